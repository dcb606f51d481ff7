/*
 * Follows the app's real entry path. The launcher intent comes from the package manager, and open
 * turns each intent into its activity class by name and runs setup. screenshot idles the looper
 * briefly, draws the decor view into an ARGB bitmap and writes it as PNG. Without the photo
 * property it stops after the launcher shot; with it, the click's recorded request is answered
 * with a file Uri and the editor that starts is captured.
 */
package com.mirilor.emojiphotostickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app on its Android host here, Robolectric, through its launcher intent and saves the
 * screen to target/launcher.png. Given -Dphoto=FILE it answers the image request with that file,
 * as a gallery would, and saves the editor that opens to target/editor.png. `mvn test` leaves it
 * out; run it with: mvn test -Dtest=RunApp -Dphoto=some.jpg
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screenshot(launcher, "launcher.png");

        String photo = System.getProperty("photo");
        if (photo == null) {
            return;
        }
        launcher.findViewById(R.id.btnChoosePhoto).performClick();
        Intent request = shadowOf(launcher).getNextStartedActivity();
        // getAbsoluteFile makes a path relative to the working directory still yield a full file
        // Uri.
        Intent picked = new Intent().setData(Uri.fromFile(new File(photo).getAbsoluteFile()));
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, picked);
        screenshot(open(shadowOf(launcher).getNextStartedActivity()), "editor.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // A component naming no loadable class throws ClassNotFoundException, and one that is not
        // an Activity fails in asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        // Pending main-looper work runs first so layout has sized the decor view; a zero width or
        // height would make createBitmap throw.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File file = new File("target", name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("RunApp: wrote " + file);
    }
}
