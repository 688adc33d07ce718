/*
 * Walks through the app's first screens and reports each one instead of asserting anything.
 * Starting from the launcher, it waits for each screen to start the next, then prints that
 * screen's visible texts and saves a 1080 by 1920 PNG of it; on the main screen it does the same
 * for every bottom tab. The walk stops after three screens, when a screen starts nothing within
 * the wait, or when a screen starts something outside the app.
 */
package com.dratedor.oversea.comic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratedor.oversea.comic.ui.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * The app's start, with Robolectric as its host: the stand-in API server runs, the launcher starts from the
 * launch intent and each screen it opens starts in turn. Prints what each screen shows and saves a picture
 * of it to target/screens. Run with: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() {
        // Reading the server starts it and sets its URL property before Robolectric builds the
        // Application for the test.
        AppStart.INSTANCE.getServer();
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppStart.INSTANCE.launcher();
        // At most three screens are shown, which bounds a chain of screens that keep starting
        // others.
        for (int step = 0; screen != null && step < 3; step++) {
            Activity current = screen;
            // Waits up to a minute for the screen to start another one. A screen that starts
            // nothing is still shown after that wait, and then the walk ends.
            idle(() -> shadowOf(current).peekNextStartedActivity() != null);
            show(current, current.getClass().getSimpleName());
            if (current instanceof MainActivity) {
                showTabs((MainActivity) current);
            }
            // Only the first queued intent is followed; any later ones are left unread.
            Intent next = shadowOf(current).getNextStartedActivity();
            // An intent with no component names no screen of the app, so it is printed, and the
            // walk ends there.
            if (next != null && next.getComponent() == null) {
                System.out.println("  leaves the app: " + next);
            }
            screen = next == null || next.getComponent() == null ? null : open(next);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // As in AppStart.next, the screen class is loaded by the component's name and then fully
        // set up through Robolectric.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until [done] holds, as AppStart does for the tests. */
    private static void idle(java.util.function.BooleanSupplier done) {
        AppStart.INSTANCE.idleUntil(done::getAsBoolean);
    }

    /** Switches the main screen to each of its bottom tabs, as a tap does, and shows each. */
    private static void showTabs(MainActivity main) throws Exception {
        // TAB_ITEMS and TAB_FRAGMENTS are read at the same position, so TAB_FRAGMENTS needs at
        // least as many entries as TAB_ITEMS.
        for (int position = 0; position < MainActivity.TAB_ITEMS.length; position++) {
            try {
                main.binding.bottomNav.findViewById(MainActivity.TAB_ITEMS[position]).performClick();
                // There is no condition to wait for, so the looper simply runs for three seconds
                // of wall-clock time to let the tab load.
                long settled = System.currentTimeMillis() + 3_000;
                idle(() -> System.currentTimeMillis() > settled);
            } catch (Exception e) {
                // A tab page that fails is named, and the start goes on to the next tab.
                System.out.println("MainActivity-" + MainActivity.TAB_FRAGMENTS[position].getSimpleName() + " fails: " + e);
            }
            // Runs even after a failure, so every tab gets a printed line and a picture.
            show(main, "MainActivity-" + MainActivity.TAB_FRAGMENTS[position].getSimpleName());
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(name + " shows: " + texts);
        // The decor view is measured and laid out at a fixed 1080 by 1920 before drawing, so every
        // picture has the same size whatever the window's size was.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // With GraphicsMode NATIVE, the draw renders real pixels into the bitmap.
        root.draw(new Canvas(picture));
        // The screen name becomes the file name, so a later run overwrites the same picture.
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is missing; the path is relative to the working directory
        // of the test run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone hides its whole subtree, so nothing under it is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out here, unlike AppStart.texts, which keeps them.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
