package com.jaltalio.photoeditor.indianphotoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the launcher activity that the manifest names, as a device would, and writes
 * a screenshot of its window to target/screenshot.png. Not named *Test, so plain `mvn test` skips
 * it; run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no MAIN/LAUNCHER activity in the manifest this is null and the next line throws.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create through resume and makes the window visible, so the decor view has a
        // size.
        Activity activity = Robolectric.buildActivity(launcher, start).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG ignores the quality argument.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launched " + launcher.getSimpleName() + " -> target/screenshot.png");
    }
}
