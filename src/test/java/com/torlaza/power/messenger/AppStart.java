/*
 * Starts the app the way a launcher would. It takes the package's launch Intent from the package
 * manager, builds that activity through its full start sequence and checks that the login submit
 * view exists. It then draws the whole window into a PNG file and prints the file's path with the
 * server port.
 */
package com.torlaza.power.messenger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the stand-in servers run, the manifest's launcher activity opens under Robolectric
 * and its first screen is written to target/screenshots/start.png.
 */
public class AppStart extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void launchesTheLauncherActivity() throws Exception {
        // Null here means the package declares no launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        // The class name in the Intent is loaded by reflection, and asSubclass throws if that
        // class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.login_submit));

        // Drawing the decor view captures the whole window, not just the content view, and NATIVE
        // graphics mode makes the canvas produce real pixels.
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // The folder may not exist yet, and without mkdirs the stream could not be opened.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails; PNG is lossless, so the quality value
            // has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Stand-in servers on 127.0.0.1:" + server.getPort() + ", "
                + launcher.getSimpleName() + " shown in " + out.getAbsolutePath());
    }
}
