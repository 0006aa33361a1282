/*
 * Launches Splash_activity under Robolectric and prints its visible view tree, then the latest
 * dialog's tree if that dialog is showing. print walks depth first, skipping any view that is not
 * VISIBLE together with its children, and writes one indented line per view with its class name,
 * its resource entry name when it has an id, and its text when it is a TextView.
 */
package com.ixrevel.quit_tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrevel.quit_tracker.Activity.Splash_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host: the launcher activity under Robolectric, printing its screen and the
 * dialog that it waits on. Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // Runs queued main-looper work so a dialog shown after setup exists before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + splash.getClass().getSimpleName());
        print(splash.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id carry View.NO_ID, which is -1, so only positive ids are looked up by
        // name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level adds two spaces of indent to show nesting.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
