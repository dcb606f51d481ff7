/*
 * Reads the intent's data Uri once in onCreate, shows it in the image view and captures that same
 * final Uri in the share listener, so the stream shared is the picture displayed. The send type is
 * image/jpeg whatever the file holds, and the chooser title is the share string.
 */
package com.mirilor.emojiphotostickers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picture PlayActivity saved, whose Uri is the intent's data, and shares it as a JPEG
 * through a chooser. With no data it opens with no picture.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_activity_share);
        final Uri imageUri = getIntent().getData();
        ((ImageView) findViewById(R.id.ivShareImage)).setImageURI(imageUri);

        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
