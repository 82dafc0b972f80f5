/*
 * Starts the local BackendServer and puts its base URL in the selsalor.server system property
 * before any screen exists. Robolectric then builds the manifest's launcher activity and, in turn,
 * every activity each one starts, until none is queued. After the main looper is idled, the last
 * screen's decor view is drawn into an ARGB bitmap and saved as a PNG, and the server is stopped.
 */
package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selsalor.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the back-end stand-in on 127.0.0.1, then Robolectric (the host) builds the
 * launcher activity with the manifest's Application and follows the screens it opens. Saves what
 * shows to target/start.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // The port is read from the selsalor.port system property and is 18080 when the property
        // is unset.
        BackendServer server = BackendServer.start(Integer.getInteger("selsalor.port", 18080));
        // This is set before the first activity is built, so anything that reads selsalor.server
        // during startup sees this server.
        System.setProperty("selsalor.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next;
        // Each started activity is built in turn, and shown is replaced each time. When nothing
        // more is queued, it holds the last screen in the chain, for example home after the
        // launcher and login.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("Showing " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp-xhdpi qualifier
        // sets to about 720 × 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }
}
