/*
 * Drives the app from SplashActivity through each screen it starts, up to ten in a row, then
 * prints the visible texts of the last screen and writes a PNG of its window. Each step runs the
 * main looper in short slices with real sleeps, so posted work and network answers land before the
 * next started activity is read.
 */
package com.pririren.lcsh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririren.lcsh.ui.account.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device does: MyApplication, then the launcher SplashActivity,
 * following every screen it opens. Prints what the last screen shows and saves a PNG of it.
 * Not part of the test run; see the README for the command (it needs -Dlcsh.api=URL of the stub server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Follows at most ten screen changes, so a chain of screens that keeps starting others
        // cannot loop forever.
        for (int i = 0; i < 10; i++) {
            // Thirty slices of 100 ms move the main looper three seconds of simulated time ahead,
            // while the 20 ms real sleeps give background threads time to answer.
            for (int t = 0; t < 30; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // No started activity means the current screen is the last one.
            if (next == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The next screen is built from the class named in the intent and receives that
            // intent, so its extras reach it.
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== screen: " + screen.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The lcsh.screenshot property overrides the path; its parent directory must already
        // exist.
        File png = new File(System.getProperty("lcsh.screenshot", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    private static void printTexts(View view) {
        // Hidden or gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
