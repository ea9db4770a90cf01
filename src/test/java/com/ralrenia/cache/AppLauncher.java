/*
 * Runs the app from launch to home against the local server. Each distinct screen is printed as
 * its activity class name plus its visible texts, and a PNG of it is saved under target/. show()
 * runs after every step of waitFor, so a screen is printed and drawn again only when that line
 * changes.
 */
package com.ralrenia.cache;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (README "Start"): the start flow against the server stand-in, printing each screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTest {
    private String shown = "";

    @Test
    public void start() {
        System.out.println("server stand-in at " + origin);
        launch(origin);
        show();
        // show() always returns true, so only homeShown() ends the wait; show() is there for its
        // printing.
        waitFor(() -> show() && homeShown());
    }

    private boolean show() {
        Activity activity = current();
        String screen = activity.getClass().getSimpleName() + ": " + String.join(" | ", texts());
        if (!screen.equals(shown)) {
            System.out.println(shown = screen);
            View root = activity.getWindow().getDecorView();
            String file = "target/" + activity.getClass().getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("  saved " + file);
            } catch (Throwable e) {
                System.out.println("  (no picture: " + e + ")");
            }
        }
        return true;
    }
}
