/*
 * Starts the launcher activity through the same launch intent a home screen would use, so
 * whichever activity the manifest marks as the launcher is the one shown. Once the activity is
 * resumed and posted work has run, a showing dialog takes over as the top window, because it sits
 * above the activity. print walks the chosen window's view tree depth first, and the saved picture
 * takes the top view's laid-out width and height.
 */
package com.game.quick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start, not a test: plays the device's part under Robolectric. It starts the manifest's
 * launcher activity, runs the main looper, prints what the screen shows and saves a picture of the
 * top window to target/launcher.png. Run it with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage answers null when the manifest has no launcher activity, and
        // the next line would then throw a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its decor view is attached and laid out before it is read.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + launcher.getName());
        // The latest dialog may already have been dismissed, so it replaces the activity's window
        // only while isShowing() is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = activity.getWindow().getDecorView();
        print(top);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            top = dialog.getWindow().getDecorView();
            print(top);
        }
        // createBitmap throws IllegalArgumentException when the width or the height is 0, which
        // happens if the top view has not been laid out.
        Bitmap picture = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(picture));
        // The path is relative to the JVM's working directory, and the stream fails with
        // FileNotFoundException if there is no target folder there.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/launcher.png");
    }

    private static void print(View view) {
        // Both INVISIBLE and GONE end the walk, so nothing under a hidden view is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The order of these checks matters. Buttons and edit fields are TextViews and print their
        // text. android.webkit.WebView is itself a ViewGroup, so it must be tested before the
        // generic case to print its URL instead of its children.
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            // The shadow gives null when nothing has been loaded, and that prints as "null".
            System.out.println("WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
