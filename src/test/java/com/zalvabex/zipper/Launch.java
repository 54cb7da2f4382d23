/*
 * Builds MainActivity from a launcher intent, prints its title and its content views as an
 * indented tree, then prints the latest dialog if one is still showing. print walks the view
 * hierarchy recursively, adding two spaces of indent per level.
 */
package com.zalvabex.zipper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: Robolectric, the host, launches MainActivity as the system would and
 * this prints what the screen shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // setup runs create, start and resume and makes the window visible, so dialogs shown
        // during launch already exist on the next lines.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        // Null when no dialog was shown at all.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            if (dialog instanceof AlertDialog) {
                System.out.println("title: " + shadowOf((AlertDialog) dialog).getTitle());
                System.out.println("message: " + shadowOf((AlertDialog) dialog).getMessage());
            }
            // The decor view also holds the dialog's title and button views.
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String line = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof CompoundButton) line += " [" + (((CompoundButton) view).isChecked() ? "on" : "off") + "]";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) line += " \"" + ((TextView) view).getText() + "\"";
        // A view with neither id nor text prints no line, yet its children still print, two spaces
        // deeper.
        if (!line.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + line.trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
