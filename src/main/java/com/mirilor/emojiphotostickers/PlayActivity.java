/*
 * Lets the user place, drag, resize, rotate and hide emoji stickers over a cropped photo, then
 * save the composite and open the share screen. onCreate sets up the title font and banner ad,
 * loads the photo from the CROPED_IMAGE_PATH extra, and wires every click. It also schedules an
 * interstitial five seconds later, and onStop cancels that callback. Each category button starts
 * ObjectActivity for a result, and onActivityResult passes the returned drawable id to
 * touchedImage. That method adds a sticker whose touches select it through lastIdImage, which both
 * seekbars act on. The done button renders playLayout to a bitmap, saves it as a JPEG and starts
 * ShareActivity with the file's Uri.
 */
package com.mirilor.emojiphotostickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.utils.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class PlayActivity extends Activity {


    /**
     * Each launch uses its own code, but onActivityResult does not branch on the code.
     */
    private static final int REQEST_CODE_GOGGLE = 2;
    private static final int REQUEST_CODE_CAP = 5;
    private static final int REQEST_CODE_MOUTH = 4;
    private static final int REQEST_CODE_MOUSTACHES = 3;
    private static final int REQEST_CODE_WIG = 1;
    SeekBar seekbarSize;
    SeekBar seekbarRotation;
    RelativeLayout relativeLayout;
    int currentIdTable;
    /**
     * The view id of the most recently touched sticker, which both seekbars look up; it is 0 until
     * a sticker is touched.
     */
    int lastIdImage = 0;
    /**
     * Goes up for each added sticker, goes down when a double tap hides one, and resets after a
     * save.
     */
    int currentNumberOfImages = 0;
    ImageView tmp;
    /**
     * The time of the last ACTION_DOWN on a sticker, zeroed by any move so that a drag breaks a
     * double tap.
     */
    long lastclic = 0;
    /**
     * The id of the sticker that received the last touch event of any kind.
     */
    int lastId = 0;
    boolean flags;
    int mWidth;
    int mHeight;
    Handler handler;
    AdRequest adRequest;
    AdView adView;
    TranslateAnimation anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_activity_play);
        TextView tvTitle = findViewById(R.id.title_text);

        Typeface face = Typeface.createFromAsset(getAssets(), "LeckerliOne-Regular.ttf");
        tvTitle.setTypeface(face);
        // The result is ignored; the call binds adViewplay and shows or hides it.
        isNetworkConnected();

        seekbarSize = findViewById(R.id.seekbarSize);
        seekbarRotation = findViewById(R.id.seekbarRotation);
        relativeLayout = findViewById(R.id.playLayout);
        Display display = getWindowManager().getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();

        setCropedImage();
        handleClicks();

        handler = new Handler();
        // Once 5000 ms pass, a new LargeAddShow starts loading an interstitial and shows it when
        // ready.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new LargeAddShow(PlayActivity.this);

            }
        }, 5000);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the slide transition is applied
        // afterwards.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
    }


    private boolean isNetworkConnected() {
        adView = findViewById(R.id.adViewplay);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network hides the banner, and no ad is requested.
        if (ni == null) {
            adView.setVisibility(View.GONE);
            return false;
        } else
            adView.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder()
                // Add a test device to show Test Ads
               .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
               .build();
        adView.loadAd(adRequest);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending callback on this handler, so leaving within five
        // seconds stops the interstitial.
        handler.removeCallbacksAndMessages(null);
    }

    private void setCropedImage() {
        // getExtras() must be non-null for this lookup.
        String imgPath = getIntent().getExtras().getString(Constants.CROPED_IMAGE_PATH);
        if (imgPath != null) {
            Bitmap myBitmap =null;
            try {
                // decodeFile returns null for a missing or undecodable file, and
                // setImageBitmap(null) then leaves the view empty.
                myBitmap = BitmapFactory.decodeFile(imgPath);
            }catch (Exception e){

            }

            ImageView imageView = findViewById(R.id.ivUserImage);
            imageView.setImageBitmap(myBitmap);
        }
    }

    private void handleClicks() {
        findViewById(R.id.ivUserImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the photo deselects the sticker by hiding both seekbars.
                seekbarSize.setVisibility(View.INVISIBLE);
                seekbarRotation.setVisibility(View.INVISIBLE);

            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seekbars are hidden before the layout is rendered for saving.
                seekbarSize.setVisibility(View.INVISIBLE);
                seekbarRotation.setVisibility(View.INVISIBLE);

                Intent intent = new Intent(PlayActivity.this, ShareActivity.class);
                // saveImage returns null when storage is not mounted or the write fails, so
                // ShareActivity can receive an intent with no data.
                intent.setData(saveImage(getFinalBitmap()));

                startActivity(intent);
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

            }
        });


        findViewById(R.id.btnGoggles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayActivity.this, ObjectActivity.class);
                intent.putExtra(Constants.OBJECT_TYPE, Constants.GOGGLES);
                // ObjectActivity's grid category is chosen by the OBJECT_TYPE extra put here.
                startActivityForResult(intent, REQEST_CODE_GOGGLE);
            }
        });


        findViewById(R.id.btnMouth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayActivity.this, ObjectActivity.class);
                intent.putExtra(Constants.OBJECT_TYPE, Constants.MOUTH);
                startActivityForResult(intent, REQEST_CODE_MOUTH);
            }
        });


        findViewById(R.id.btnWig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayActivity.this, ObjectActivity.class);
                intent.putExtra(Constants.OBJECT_TYPE, Constants.WIG);
                startActivityForResult(intent, REQEST_CODE_WIG);
            }
        });

        findViewById(R.id.btncap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayActivity.this, ObjectActivity.class);
                intent.putExtra(Constants.OBJECT_TYPE, Constants.CAP);
                startActivityForResult(intent, REQUEST_CODE_CAP);

            }
        });



        seekbarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean arg2) {
                // The selected sticker is looked up again on each change, so the seekbar follows
                // whichever sticker was touched last.
                tmp = findViewById(lastIdImage);
                tmp.requestLayout();
                // Side length = 500*p/100 + 30 pixels, with width matching height to keep the
                // sticker square; p=0 gives 30 and p=50 gives 280.
                tmp.getLayoutParams().height = (500 * progresValue / 100) + 30;
                tmp.getLayoutParams().width = (500 * progresValue / 100) + 30;

            }
        });

        seekbarRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean arg2) {
                tmp = findViewById(lastIdImage);
                tmp.requestLayout();
                // Degrees = p*3.6 - 180, cast to int: p=0 gives -180, p=50 gives 0 and p=33 gives
                // -61.
                tmp.setRotation((int) ((progresValue * 3.6 - 180)));


            }
        });

        findViewById(R.id.btnMoustaches).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayActivity.this, ObjectActivity.class);
                intent.putExtra(Constants.OBJECT_TYPE, Constants.MOUSCTACHES);
                startActivityForResult(intent, REQEST_CODE_MOUSTACHES);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "Inside on activity result");
        // Data is read only on RESULT_OK; leaving ObjectActivity with back returns RESULT_CANCELED
        // and adds nothing.
        if (resultCode == Activity.RESULT_OK) {
            // The value is a drawable id from ObjectActivity's arrays, which can be 0 if that name
            // lookup failed.
            int objectID = data.getExtras().getInt(Constants.OBJECT_ID);
            touchedImage(objectID);
            Log.i("TAG", " received object id = " + objectID);
            BitmapFactory.decodeResource(getResources(), objectID);
        }
    }

    // Adds a draggable sticker; a quick double tap on it hides it
    @SuppressLint("ClickableViewAccessibility")
    void touchedImage(int id) {


        currentNumberOfImages++;
        currentIdTable = 1;
        final ImageView iv = new ImageView(getApplicationContext());
        iv.setImageResource(id);
        iv.setClickable(true);
        // A generated unique id lets findViewById(lastIdImage) find this sticker and lets lastId
        // tell stickers apart.
        iv.setId(View.generateViewId());
        RelativeLayout rl = findViewById(R.id.playLayout);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A new sticker keeps its natural size and starts at the right edge of playLayout.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl.addView(iv, lp);
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw coordinates are relative to the screen, not to the layout.
                final int x = (int) event.getRawX();
                final int y = (int) event.getRawY();


                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The sticker is centred horizontally on the finger and placed its width plus
                    // 80 px above it; with a width of 100 and the finger at (300, 600), the
                    // sticker lands at (250, 420).
                    iv.setX(x - (iv.getWidth() / 2));
                    iv.setY(y - iv.getWidth() - 80);
                    seekbarRotation.bringToFront();
                    seekbarSize.bringToFront();
                    lastclic = 0;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Pressing a sticker selects it for the seekbars and brings it above the other
                    // stickers.
                    lastIdImage = iv.getId();


                    seekbarSize.setVisibility(View.VISIBLE);
                    seekbarRotation.setVisibility(View.VISIBLE);
                    iv.bringToFront();

                    // A double tap is a press on the same sticker within 500 ms of its previous
                    // press, with no move in between. An ACTION_UP also updates lastId, so a down,
                    // up, down sequence on one sticker qualifies.
                    if (lastId == iv.getId()) {

                        if (System.currentTimeMillis() - lastclic < 500) {
                            // The sticker is hidden with GONE but stays a child of the layout.
                            iv.setVisibility(View.GONE);

                            seekbarSize.setVisibility(View.INVISIBLE);
                            seekbarRotation.setVisibility(View.INVISIBLE);

                            // The guard keeps the count from going below zero.
                            if(currentNumberOfImages!=0)
                            currentNumberOfImages--;


                        }
                    }
                    lastclic = System.currentTimeMillis();
                }
                lastId = iv.getId();
                // Returning true consumes the press, so this listener keeps receiving the MOVE and
                // UP events that follow.
                return true;
            }
        });


    }


    /**
     * Writes the bitmap as JPEG at quality 100 to Emoji/Emoji<millis>.jpg in external storage. The
     * Uri is set only after a full write, so a write that throws returns null; the image count
     * resets only after a full write.
     */
    private Uri saveImage(Bitmap bitmapToBeSaved) {
        // The Uri stays null unless the code reaches the write, as the existing doc explains.
        Uri output_file_uri=null;
        try {
            Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED);
            if (isSDPresent) {

                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Emoji");
                if (f.exists() == false) {
                    // mkdir's result is not checked; a missing folder makes FileOutputStream
                    // throw, and the catch returns null.
                    f.mkdir();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The bitmap is compressed into memory first, then written to the file in one
                // call.
                bitmapToBeSaved.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                PreferenceManager.getDefaultSharedPreferences(this);
                // The current time in milliseconds makes each save's name distinct from earlier
                // ones.
                String filename = "Emoji" + (new Date().getTime()) + ".jpg";

                File output_file = new File(f, filename);

                FileOutputStream fos = new FileOutputStream(output_file);
                fos.write(bytes.toByteArray());
                fos.flush();
                fos.close();
                output_file_uri = Uri.fromFile(output_file);

                // Asks the media scanner to index the new file so gallery apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, output_file_uri));
                currentNumberOfImages = 0;

            } else {
                // No mounted storage shows a toast and returns null.
                Toast.makeText(this, "You Dont have SD card!!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    return output_file_uri;
    }

    private Bitmap getFinalBitmap() {
        View v = findViewById(R.id.playLayout);
        // The drawing cache must be enabled before it is built; the returned bitmap is the view's
        // own cache, holding what the layout showed at that moment.
        v.setDrawingCacheEnabled(true);

        // Render the play layout into its drawing cache
        v.buildDrawingCache();
        return v.getDrawingCache();
    }
}
