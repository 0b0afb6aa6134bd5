/*
 * Each screen is built from the class its intent targets and fully set up. Its decor view tree is
 * then walked depth-first, and the collected text is printed on one line.
 */
package com.dravelor.videorecorder.withaudio.android;

import static com.dravelor.videorecorder.withaudio.android.Host.app;
import static com.dravelor.videorecorder.withaudio.android.Host.classOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here (`mvn test -Dtest=StartApp`): launches the
 * manifest's launcher activity, follows it to its next screen, and prints the text of each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Setup runs create, start and resume before the view tree is read; an intent whose class is
     * not an Activity fails in asSubclass with ClassCastException.
     */
    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup().get();
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":" + text);
        return activity;
    }

    /**
     * A view that is not VISIBLE is skipped along with all its children, and empty TextViews add
     * nothing. Buttons extend TextView, so their text is collected too, each as [text].
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void start() {
        new Host();
        open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Host.idle(1500);
        open(Host.nextActivity());
    }
}
