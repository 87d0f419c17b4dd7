/*
 * Drives the app as a device would, without assertions. It resolves the package's launch intent
 * and starts that activity. Then, for up to 40 rounds, it idles 250 ms, prints the screen when its
 * text has changed, and tears down an activity that is finishing. It then starts whatever activity
 * the current one launched. The loop ends early once an activity finishes without starting
 * another, because the controller is then null.
 */
package com.melnovio.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the device's part only. It launches the manifest's launcher activity, starts
 * each activity the shown one starts, destroys the ones that finish, and prints every screen.
 * Run: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Launch extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component names the launcher activity; the unchecked cast lets any
        // activity class pass through start.
        ActivityController<Activity> controller = start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        String shown = "";
        for (int step = 0; step < 40 && controller != null; step++) {
            idle(250);
            Activity activity = controller.get();
            Dialog dialog = showingDialog();
            // A screen line is the activity's simple class name, then its shown texts in tree
            // order, then the showing dialog's texts if there is a dialog.
            String screen = activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView())
                    + (dialog == null ? "" : " dialog: " + texts(dialog.getWindow().getDecorView()));
            // Printing only on change keeps an unchanged screen from being repeated on every 250
            // ms round.
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
            }
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // followed only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (activity.isFinishing()) {
                controller.pause().stop().destroy();
                controller = null;
            }
            // An intent with no component, such as an action-only one, is not followed. The
            // current controller then stays in place, or stays null if its activity finished.
            if (next != null && next.getComponent() != null) {
                controller = start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
            }
        }
    }
}
