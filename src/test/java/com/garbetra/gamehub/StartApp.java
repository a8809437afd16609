/*
 * Runs the app headless until its screens stop changing. A polling loop advances the main looper
 * in 50 ms steps alongside the wall clock and builds each activity the current one starts. The run
 * counts as settled after 6 s with no new screen and no change in visible text, with a 60 s cap.
 * texts() feeds both the change check and the final printout, and draw() renders the same window
 * and dialog into the bitmap saved at the end.
 */
package com.garbetra.gamehub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbetra.gamehub.activities.OneSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start (README "Start"): launches OneSplashActivity against the backend stand-in, follows the
 * screens the app opens until it settles, prints the visible texts of the screen it reached and
 * saves it as target/start-screen.png. -Dstart.mobile=NUMBER starts logged in as that user.
 * Not part of the normal test run (surefire exclude); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        ShadowLog.stream = System.out; // the app's log, as logcat shows it
        Context app = RuntimeEnvironment.getApplication();
        // An empty start.mobile, the default, stores null under mobile, which removes the key, so
        // the app starts logged out. commit() writes synchronously, so the value is in place
        // before the splash screen reads it.
        String mobile = System.getProperty("start.mobile", "");
        app.getSharedPreferences("USER_LOGIN", Context.MODE_PRIVATE).edit()
                .putString("mobile", mobile.isEmpty() ? null : mobile).commit();
        System.out.println("START: " + (mobile.isEmpty() ? "logged out" : "logged in as " + mobile));

        // setup() creates, starts and resumes the activity, as a launch would.
        Activity screen = Robolectric.buildActivity(OneSplashActivity.class, new Intent(app, OneSplashActivity.class)).setup().get();
        String shown = "";
        // settled holds the last time something changed. The loop stops 6 s after that or at end,
        // 60 s after the start, whichever comes first.
        long settled = System.currentTimeMillis();
        long end = settled + 60000;
        while (System.currentTimeMillis() - settled < 6000 && System.currentTimeMillis() < end) {
            // The app's clock runs with the wall clock, so its delayed tasks run too.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The real sleep gives background threads, such as the app's network calls, time to
            // make progress before the next looper step.
            Thread.sleep(50);
            // getNextStartedActivity consumes the recorded intent, so each started screen is
            // handled once; intents without a component are ignored.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The app opened another of its screens: start it as Android would.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("START: " + screen.getClass().getSimpleName() + " -> " + cls.getSimpleName());
                // The previous screen is left as it is; only the newest one is polled and
                // reported.
                screen = Robolectric.buildActivity(cls, next).setup().get();
                settled = System.currentTimeMillis();
            }
            // Joining with | gives one string per state, so any change in the order, count or
            // wording of visible texts resets the settle time.
            String now = String.join("|", texts(screen));
            if (!now.equals(shown)) {
                shown = now;
                settled = System.currentTimeMillis();
            }
        }

        System.out.println("START: screen reached: " + screen.getClass().getSimpleName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            draw(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: saved " + png.getAbsolutePath());
    }

    /** The texts the user sees: the screen's, then a showing dialog's, then the last toast. */
    private static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<String>();
        collect(screen.getWindow().getDecorView(), texts);
        // The latest dialog may already be dismissed, hence the isShowing check before its texts
        // are added.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        // The latest toast's text is recorded whether or not that toast would still be on screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.add("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown() is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and typed text are collected;
        // empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first by index, so texts come out in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The screen's window, and a showing dialog centred over it on a dimmed background. */
    private static Bitmap draw(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // A window that has not been laid out has zero size. The fallback 720 x 1280 px equals the
        // configured 360 x 640 dp at xhdpi's 2x density.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes down first because pixels the window does not draw would otherwise stay
        // transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // The dialog is given exactly 90% of the width and at most the full height, e.g. 648
            // px of 720. It is laid out at the origin and then moved to the centre.
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
            // Draws translucent black over the whole screen, under the dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // For a 648 px wide dialog on a 720 px screen the left offset is (720 - 648) / 2 = 36
            // px; the vertical offset is centred the same way.
            canvas.translate((width - dialogView.getMeasuredWidth()) / 2f, (height - dialogView.getMeasuredHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
