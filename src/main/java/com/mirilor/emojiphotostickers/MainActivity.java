/*
 * Runs a two-step hand-off. The button starts a GET_CONTENT request limited to images, and the
 * result callback streams the returned content into one fixed file under the app's files
 * directory. It then starts PlayActivity with that file's path, so a later pick replaces the
 * earlier copy.
 */
package com.mirilor.emojiphotostickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher screen. It asks the system for an image, copies the chosen one into a file of the app
 * and opens PlayActivity with that file's path.
 */
public class MainActivity extends Activity {

    private static final int REQUEST_CODE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_activity_main);

        findViewById(R.id.btnChoosePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker returns RESULT_CANCELED and opens nothing.
        if (resultCode == RESULT_OK) {
            // The name is fixed and FileOutputStream truncates an existing file, so each pick
            // overwrites the previous photo.
            File photo = new File(getFilesDir(), "photo");
            try {
                // data.getData() is the content Uri the picker returned. A failed open, read or
                // write throws IOException, which is logged and returns without starting the
                // editor.
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(photo);
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, and each pass copies up to 8192 bytes; a
                // 20,000-byte image takes three passes of 8192, 8192 and 3616.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                Log.e("TAG", "could not copy the chosen photo", e);
                return;
            }
            Intent intent = new Intent(this, PlayActivity.class);
            // The editor receives a plain file path, not the picker's Uri.
            intent.putExtra(Constants.CROPED_IMAGE_PATH, photo.getPath());
            startActivity(intent);
        }
    }
}
