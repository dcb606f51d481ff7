/*
 * Drives MainActivity through one picker round trip under Robolectric. Clicking the button only
 * records the started request, and receiveResult feeds results back into onActivityResult. A
 * cancel is sent first, then a five-byte temp file as a file Uri, and the editor intent's path
 * must name a byte-for-byte copy of it.
 */
package com.mirilor.emojiphotostickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensEditorWithItsCopyAndBackingOutOpensNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnChoosePhoto).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());

        // The cancel uses the same request before the OK result, so the later check shows that
        // only the OK result starts an activity.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        File picked = File.createTempFile("picked", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(picked.toPath(), bytes);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), editor.getComponent().getClassName());
        File copy = new File(editor.getStringExtra(Constants.CROPED_IMAGE_PATH));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}
