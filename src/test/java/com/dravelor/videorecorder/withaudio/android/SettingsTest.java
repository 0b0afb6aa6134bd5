/*
 * Robolectric tests that launch the settings, call-recording and calling-app screens and click
 * their views as a user would. They then check what was saved in shared preferences, which labels
 * and switch images show, and which dialogs, toasts and next activity appear. Three helpers read
 * state back: a boolean preference by its string-resource key, a TextView's text, and the resource
 * behind an ImageView's drawable.
 */
package com.dravelor.videorecorder.withaudio.android;

import static com.dravelor.videorecorder.withaudio.android.Host.app;
import static com.dravelor.videorecorder.withaudio.android.Host.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dravelor.videorecorder.withaudio.android.Prefrance.SharPrefrence;
import com.dravelor.videorecorder.withaudio.android.activity.RecordListActivity;
import com.dravelor.videorecorder.withaudio.android.activity.RecordeVideoCallActivity;
import com.dravelor.videorecorder.withaudio.android.activity.RecordingSettingsActivity;
import com.dravelor.videorecorder.withaudio.android.activity.VideoSettingsActivity;
import com.dravelor.videorecorder.withaudio.android.model.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The recording settings, video settings and calling-app screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit makes a new instance of this class for every test method, so a new Host is constructed
     * before each test.
     */
    private final Host host = new Host();

    /**
     * Uses the resource's text as the key, as the app stores it; a key that was never saved reads
     * false.
     */
    private static boolean pref(int key) {
        return PrefUtils.readBooleanValue(app(), app().getString(key), false);
    }

    /**
     * An id that names a view other than a TextView fails here with ClassCastException.
     */
    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id Robolectric recorded when the drawable was created, so it compares
     * directly with R.drawable ids such as offswitch and onswitch.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordingSwitchesStartAtDefaultsAndSaveEachChange() {
        Activity activity = Robolectric.setupActivity(RecordingSettingsActivity.class);
        // Parallel arrays: index i gives a switch, the preference it writes, and its checked state
        // on a fresh launch. Touch_pre, for example, starts checked, so one click must leave the
        // vibrate preference false.
        int[] switches = {R.id.record_bubble, R.id.touch_pre, R.id.ss_shake};
        int[] keys = {R.string.preference_floating_control_key, R.string.preference_vibrate_key,
                R.string.preference_shake_gesture_key};
        boolean[] defaults = {false, true, false};
        for (int i = 0; i < switches.length; i++) {
            SwitchCompat view = activity.findViewById(switches[i]);
            assertEquals(defaults[i], view.isChecked());
            view.performClick();
            assertEquals(!defaults[i], pref(keys[i]));
        }
    }

    @Test
    public void videoSettingsDialogsSaveTheChoiceAndShowItsLabel() {
        Activity activity = Robolectric.setupActivity(VideoSettingsActivity.class);
        assertEquals("9.8 Mbps", label(activity, R.id.value_bit_rate));
        assertEquals("Microphone", label(activity, R.id.value_audio));
        assertEquals("3 seconds", label(activity, R.id.value_timer));

        // Parallel arrays: item 0 of each card's dialog must store saved[i] under keys[i] and show
        // labels[i]. The first bit-rate choice thus stores 1048576, which is 1024 × 1024, and the
        // card then reads 1 Mbps.
        int[] cards = {R.id.layout_bit_rate, R.id.layout_audio, R.id.layout_timer};
        int[] keys = {R.string.bitrate_key, R.string.audiorec_key, R.string.timer_key};
        int[] values = {R.id.value_bit_rate, R.id.value_audio, R.id.value_timer};
        String[] saved = {"1048576", "", "0"};
        String[] labels = {"1 Mbps", "No audio", "No countdown"};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            shadowOf(dialog).clickOnItem(0);
            Host.idle(0);
            assertFalse(dialog.isShowing());
            assertEquals(saved[i], PrefUtils.readStringValue(app(), app().getString(keys[i]), null));
            assertEquals(labels[i], label(activity, values[i]));
        }
    }

    @Test
    public void audioPermissionAnswerIsStored() {
        String key = app().getString(R.string.audiorec_key);
        Activity activity = Robolectric.setupActivity(VideoSettingsActivity.class);
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        // The callback is called directly with request code 1111. Grant result 0 is
        // PERMISSION_GRANTED, which must store 1 and label the audio card Microphone.
        activity.onRequestPermissionsResult(1111, permissions, new int[]{0});
        assertEquals("1", PrefUtils.readStringValue(app(), key, null));
        assertEquals("Microphone", label(activity, R.id.value_audio));
        // -1 is PERMISSION_DENIED. It must store the empty string, the same value the No audio
        // dialog entry saves.
        activity.onRequestPermissionsResult(1111, permissions, new int[]{-1});
        assertEquals("", PrefUtils.readStringValue(app(), key, null));
    }

    @Test
    public void deletingAStoredKeyWorksOnAFreshHelper() {
        // Writes through PrefUtils and deletes through a newly built SharPrefrence, so both must
        // reach the same preferences; afterwards the read falls back to its null default.
        PrefUtils.saveStringValue(app(), "kept", "1");
        new SharPrefrence(app()).delete("kept");
        assertEquals(null, PrefUtils.readStringValue(app(), "kept", null));
    }

    @Test
    public void adsStayHiddenAndTheGearOpensVideoSettingsWithoutAnAd() {
        Activity screen = Robolectric.setupActivity(RecordeVideoCallActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        screen.findViewById(R.id.img_setting).performClick();
        assertEquals(VideoSettingsActivity.class, Host.classOf(nextActivity()));
        // A fresh launch, separate from the activity that the gear click's intent would start.
        Activity settings = Robolectric.setupActivity(VideoSettingsActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.native_frame).getVisibility());
    }

    @Test
    public void callingAppSwitchIsKeptAndRowsOpenInstalledAppsOnly() {
        Activity activity = Robolectric.setupActivity(RecordListActivity.class);
        // The switch must start off, turn on after one click, and still show on in a second launch
        // of the screen, so the choice outlives the activity; Viber stays off.
        assertEquals(R.drawable.offswitch, image(activity, R.id.whatsapp_on));
        activity.findViewById(R.id.whatsapp_on).performClick();
        assertEquals(R.drawable.onswitch, image(activity, R.id.whatsapp_on));
        activity = Robolectric.setupActivity(RecordListActivity.class);
        assertEquals(R.drawable.onswitch, image(activity, R.id.whatsapp_on));
        assertEquals(R.drawable.offswitch, image(activity, R.id.viber_on));

        // Viber is not installed in the shadow package manager, so its row only shows this toast.
        activity.findViewById(R.id.relviber).performClick();
        assertEquals("Please Installed application..", ShadowToast.getTextOfLatestToast());

        // A package with no launcher activity is not enough: the click starts nothing, and the
        // toast count of two includes the Viber message above.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(info);
        activity.findViewById(R.id.relwhtsapp).performClick();
        assertEquals(null, nextActivity());
        assertEquals(2, ShadowToast.shownToastCount());
        // Only once com.whatsapp has an activity with a MAIN and LAUNCHER filter does the click
        // start an activity in that package.
        ComponentName launcher = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        activity.findViewById(R.id.relwhtsapp).performClick();
        assertEquals("com.whatsapp", nextActivity().getComponent().getPackageName());
    }
}
