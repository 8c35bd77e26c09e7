/*
 * Takes the launch intent that the package manager reports for the app and loads its activity
 * class by name. Robolectric then runs that activity through create, start and resume. print walks
 * the window's view tree depth first and writes one line per visible text, giving a text picture
 * of the first screen.
 */
package com.velreria.majalahwanita;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as the manifest declares it (MyApplication, then the launcher
 * activity) and prints the texts the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the lifecycle up to resume, so views filled in during onResume appear too.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // An invisible or gone view ends the walk for its whole subtree, matching what a user
        // would see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Only an EditText adds its hint; for example, an empty field with hint Email prints "
            // EditText:  (Email)".
            String hint = view instanceof EditText && textView.getHint() != null ? " (" + textView.getHint() + ")" : "";
            // Views with neither text nor a hint are skipped, which keeps the listing short.
            if (textView.getText().length() > 0 || hint.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + textView.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
