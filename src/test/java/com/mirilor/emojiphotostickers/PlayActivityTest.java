/*
 * Exercises PlayActivity under Robolectric on a 40×30 PNG that start writes and passes by path.
 * addSticker performs the real round trip through ObjectActivity, and touch sends one synthetic
 * MotionEvent straight to a sticker, so each test builds its gesture event by event. Wherever the
 * activity posts or delays work, the main looper is advanced by hand with ShadowLooper. Tests that
 * need real JPEG encoding switch to native graphics.
 */
package com.mirilor.emojiphotostickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * Set by start; a test that calls start twice replaces both the controller and the activity.
     */
    private ActivityController<PlayActivity> controller;
    private PlayActivity activity;

    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // PNG ignores the quality argument, so the blank bitmap is stored losslessly and gives the
        // editor a real decodable file.
        File photo = new File(app.getFilesDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(app, PlayActivity.class).putExtra(Constants.CROPED_IMAGE_PATH, photo.getPath());
        controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Generic so callers get the view type they assign to without a cast.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Picks the first food sticker in ObjectActivity and hands its result back, as the app does. */
    private ImageView addSticker() {
        view(R.id.btnGoggles).performClick();
        // getNextStartedActivityForResult removes the entry it returns, so later calls see only
        // later starts.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ObjectActivity picker = Robolectric.buildActivity(ObjectActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.gvObjects);
        grid.performItemClick(null, 0, 0);
        // The picker's own result code and intent are passed back, so the sticker id comes from
        // the grid as it would in the app.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs main-looper work due within 100 ms so layout has given the new sticker its size
        // before tests read it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RelativeLayout playLayout = view(R.id.playLayout);
        // The newest sticker is taken to be the last child of playLayout, so the activity must
        // append picked stickers there.
        return (ImageView) playLayout.getChildAt(playLayout.getChildCount() - 1);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0, and each call sends a single event.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void opensWithPhotoTitleFontAndBanner() throws Exception {
        start();
        ImageView photo = view(R.id.ivUserImage);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
        TextView title = view(R.id.title_text);
        // For a typeface made from an asset, Robolectric's shadow records the asset path as the
        // family name, so this checks which font file was loaded.
        assertEquals("LeckerliOne-Regular.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(View.VISIBLE, view(R.id.adViewplay).getVisibility());
    }

    @Test
    public void bannerIsGoneWithoutNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        assertEquals(View.GONE, view(R.id.adViewplay).getVisibility());
    }

    @Test
    public void interstitialShowsFiveSecondsAfterOpening() throws Exception {
        start();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("LARGE ADD").isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Into display true", ShadowLog.getLogsForTag("LARGE ADD").get(1).msg);
    }

    @Test
    public void leavingBeforeFiveSecondsCancelsInterstitial() throws Exception {
        start();
        // Pausing and stopping before the five seconds pass must drop the pending show; idling ten
        // seconds then proves nothing was left queued.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("LARGE ADD").isEmpty());
    }

    @Test
    public void categoryButtonsOpenPickerWithTheirCodes() throws Exception {
        start();
        // These codes match ObjectActivityTest's table: goggles 101 food, mouth 105 nature, wig
        // 103 celebration, cap 106 people, moustaches 102 activity.
        int[][] buttons = {{R.id.btnGoggles, 101}, {R.id.btnMouth, 105}, {R.id.btnWig, 103},
                {R.id.btncap, 106}, {R.id.btnMoustaches, 102}};
        for (int[] button : buttons) {
            view(button[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(ObjectActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(button[1], started.getIntExtra(Constants.OBJECT_TYPE, 0));
        }
    }

    @Test
    public void pickedStickerIsAddedAtTheRightEdge() throws Exception {
        start();
        ImageView sticker = addSticker();
        assertNotNull(sticker.getDrawable());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        // RelativeLayout stores TRUE (-1) at a rule's index when that rule is added without an
        // anchor.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
    }

    @Test
    public void backingOutOfPickerAddsNothing() throws Exception {
        start();
        RelativeLayout playLayout = view(R.id.playLayout);
        int children = playLayout.getChildCount();
        view(R.id.btnMouth).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel with null data must leave the layout untouched.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(children, playLayout.getChildCount());
    }

    @Test
    public void draggingMovesSticker() throws Exception {
        start();
        ImageView sticker = addSticker();
        int width = sticker.getWidth();
        assertTrue(width > 0);
        // The expected position is x = 300 - width / 2 and y = 400 - width - 80, so a 60-px
        // sticker lands at (270, 260). width / 2 is integer division, so a 75-px sticker gives x =
        // 263.
        touch(sticker, MotionEvent.ACTION_MOVE, 300, 400);
        assertEquals(300 - width / 2, sticker.getX(), 0);
        assertEquals(400 - width - 80, sticker.getY(), 0);
    }

    @Test
    public void pressShowsSeekBarsThatSizeAndRotateSticker() throws Exception {
        start();
        ImageView sticker = addSticker();
        SeekBar size = view(R.id.seekbarSize);
        SeekBar rotation = view(R.id.seekbarRotation);
        assertEquals(View.INVISIBLE, size.getVisibility());
        assertEquals(View.INVISIBLE, rotation.getVisibility());
        // The bars start INVISIBLE, not GONE, and the first press on a sticker shows both.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.VISIBLE, size.getVisibility());
        assertEquals(View.VISIBLE, rotation.getVisibility());
        // setProgress calls the change listener even when the change does not come from the user.
        // Progress 33 must give 195 px in both dimensions, and progress 25 a rotation of -90
        // degrees.
        size.setProgress(33);
        assertEquals(195, sticker.getLayoutParams().width);
        assertEquals(195, sticker.getLayoutParams().height);
        rotation.setProgress(25);
        assertEquals(-90, sticker.getRotation(), 0);
    }

    @Test
    public void doublePressHidesSticker() throws Exception {
        start();
        ImageView sticker = addSticker();
        // DOWN, UP, DOWN on the same sticker with no move between counts as a double press and
        // hides it with GONE.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_UP, 10, 10);
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.GONE, sticker.getVisibility());
    }

    @Test
    public void dragOrOtherStickerBetweenPressesKeepsSticker() throws Exception {
        start();
        ImageView first = addSticker();
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        // A move between the presses, or a press on another sticker, resets the count, so neither
        // sequence below hides the first sticker.
        touch(first, MotionEvent.ACTION_MOVE, 200, 300);
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.VISIBLE, first.getVisibility());
        ImageView second = addSticker();
        touch(second, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.VISIBLE, first.getVisibility());
    }

    @Test
    public void tappingPhotoHidesSeekBars() throws Exception {
        start();
        touch(addSticker(), MotionEvent.ACTION_DOWN, 10, 10);
        // A click on the photo, not a touch, is what hides the bars.
        view(R.id.ivUserImage).performClick();
        assertEquals(View.INVISIBLE, view(R.id.seekbarSize).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.seekbarRotation).getVisibility());
    }

    @Test
    public void cancelAndBackCloseWithLeftSlide() throws Exception {
        start();
        view(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.left_slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_slide_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // start runs again because the first activity is already finishing; after back, only the
        // enter animation is checked again.
        start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.left_slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneSavesJpegAndOpensShare() throws Exception {
        // Robolectric's default state is not mounted, which the next test relies on to reach the
        // toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        touch(addSticker(), MotionEvent.ACTION_DOWN, 10, 10);
        view(R.id.done).performClick();
        assertEquals(View.INVISIBLE, view(R.id.seekbarSize).getVisibility());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Emoji"), saved.getParentFile());
        // The name is Emoji, then digits, then .jpg, for example Emoji1234.jpg; the number is not
        // pinned.
        assertTrue(saved.getName().matches("Emoji\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile reads only the header and fills outMimeType,
        // outWidth and outHeight without returning a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved JPEG has exactly playLayout's size.
        assertEquals(view(R.id.playLayout).getWidth(), options.outWidth);
        assertEquals(view(R.id.playLayout).getHeight(), options.outHeight);
    }

    @Test
    public void doneWithoutStorageToastsAndSharesNothing() throws Exception {
        start();
        view(R.id.done).performClick();
        // Without storage the activity shows a toast and still starts ShareActivity, only with no
        // data, which ShareActivity shows as an empty picture.
        assertEquals("You Dont have SD card!!", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertNull(share.getData());
        // A write that fails (a plain file stands where the Emoji folder goes) shares nothing either.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "Emoji").createNewFile();
        view(R.id.done).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity().getData());
    }
}
