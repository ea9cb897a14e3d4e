/*
 * Robolectric tests that start the app from its launcher intent and walk it through the splash,
 * device-select, login and main screens. mountStorage must run before any SaveFilePath lookup, and
 * saveDevice must write the maker into the config file before startFromLauncher, because the
 * startup screen reads it and picks login or device select from it. follow drives every screen
 * change: it runs the main looper, builds each activity the current one started, and stops once
 * nothing new opens for a while.
 */
package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.example.helper.ReadIniFile;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Real terminals have their storage mounted; Robolectric starts with it removed. */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Reads the existing DrugConfig.ini (if any), sets DeviceBound/Device to the maker and writes
     * it back, so other keys in the file are kept.
     */
    static void saveDevice(String maker) {
        mountStorage();
        File file = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        ReadIniFile ini = new ReadIniFile(file);
        ini.set("DeviceBound", "Device", maker);
        ini.save(file);
    }

    /** Starts the launcher and follows the screens it opens by itself; returns the last one. */
    static Activity startFromLauncher() {
        mountStorage();
        // The intent comes from the manifest's launcher entry; if the package had none this would
        // be null and activityClass would fail on it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        return follow(activity);
    }

    /** Follows the screens that open by themselves, waiting up to a second for work on other threads. */
    static Activity follow(Activity activity) {
        // The counter goes back to 0 on every new screen, so the loop ends only after 20 rounds in
        // a row with no new activity; a screen that kept starting others would never let it end.
        // Each empty round sleeps 50 ms of real time (20 × 50 ms = 1 s) for background threads,
        // while idleFor moves the looper clock on 2 s so delayed posts such as splash timers fire.
        for (int wait = 0; wait < 20; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // getNextStartedActivity removes the intent from the queue, so each started screen is
            // built once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
                wait = 0;
            } else {
                LockSupport.parkNanos(50_000_000L);
            }
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent: a null component would throw here, and a class that isn't
            // an Activity passes the unchecked cast and fails only later in buildActivity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherWithSavedMakerGoesThroughLoginToMainMenu() {
        saveDevice("Urovo");
        Activity login = startFromLauncher();
        assertTrue(login instanceof FrmLoginActivity);
        assertEquals("Urovo", ((GlobalData) login.getApplication()).getGFactoryName());
        // InitCompanyName is static, so it is set during startup rather than read from the
        // activity.
        assertEquals(com.example.varinfo.GetVariable.CompanyName.MSFX, GlobalData.InitCompanyName);

        ((EditText) login.findViewById(R.id.name)).setText("admin");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Activity main = follow(login);
        assertTrue(main instanceof FrmMainActivity);
        // no login dialog is left behind the closed login screen
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());

        ListView list = main.findViewById(R.id.lv_main);
        assertEquals(10, list.getAdapter().getCount());
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The drawer item is fired straight on the menu; the test checks only the started intent
        // and does not build the bills screen.
        drawer.getMenu().performIdentifierAction(R.id.main_bills_set, 0);
        assertEquals(FrmBillsSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunWithoutMakerOpensDeviceSelectFromSplash() {
        // No saveDevice call, so the config has no maker and startup goes to device select instead
        // of login.
        Activity screen = startFromLauncher();
        assertTrue(screen instanceof FrmDeviceSelectActivity);
        assertTrue(screen.getIntent().getBooleanExtra("FromUI", false));
        assertEquals("请先设置设备厂家", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyNameOrPassword() {
        saveDevice("Urovo");
        Activity login = startFromLauncher();
        ((EditText) login.findViewById(R.id.name)).setText("admin");
        ((EditText) login.findViewById(R.id.pwd)).setText("");
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        // Gives the click's posted work two looper seconds, so the toast and dialog dismissal have
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("用户名、密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // the screen is usable again: no loading dialog left over it
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(follow(login) instanceof FrmMainActivity);
    }

    @Test
    public void licenceStaysRefusedWithoutOrWithAnUndecryptableKey() throws Exception {
        saveDevice("Urovo");
        Activity login = startFromLauncher();
        // With no Authority.ini written yet, the licence level stays 0.
        assertEquals(0, ((GlobalData) login.getApplication()).getGVersionInfo());
        assertEquals("未授权", ((TextView) login.findViewById(R.id.mode)).getText().toString());

        File authority = new SaveFilePath().getDrugFileName("Config_Info", "Authority.ini");
        authority.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(authority)) {
            // Writes a RegisterNo that, as the test name says, can't be decrypted; the next launch
            // must still leave level 0.
            writer.write("[RegisterInfo]\nRegisterNo=3031323334353637\n");
        }
        // A second launch in the same test, so startup reads the new file instead of a value held
        // from the first run.
        login = startFromLauncher();
        assertEquals(0, ((GlobalData) login.getApplication()).getGVersionInfo());
        assertEquals("未授权", ((TextView) login.findViewById(R.id.mode)).getText().toString());
    }
}
