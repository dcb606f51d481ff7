/*
 * Checks both ShareActivity paths. With a file Uri for a small JPEG, the image view gets a
 * drawable and the share button starts a chooser wrapping an image/jpeg ACTION_SEND whose stream
 * is that Uri. With a bare intent the view stays empty. Native graphics mode lets the JPEG really
 * be encoded and decoded.
 */
package com.mirilor.emojiphotostickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Test
    public void showsPictureAndSharesItAsJpeg() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Emoji1.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        // A real 20×20 JPEG is written so setImageURI has a decodable file.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        Uri uri = Uri.fromFile(picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).setData(uri);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.ivShareImage)).getDrawable());

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser wraps the send intent under EXTRA_INTENT of an ACTION_CHOOSER intent, so
        // it is unwrapped before its fields are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void opensWithNoPictureWithoutData() {
        // buildActivity without an intent supplies one with no data, so getData is null.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertNull(((ImageView) activity.findViewById(R.id.ivShareImage)).getDrawable());
    }
}
