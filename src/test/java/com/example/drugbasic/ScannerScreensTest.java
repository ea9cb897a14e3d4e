/*
 * Robolectric tests for the device select screen and each maker's scan test screen. deviceSelect
 * picks a maker in the spinner of the screen the launcher opens, and scanTest moves on to that
 * maker's scan screen. Each maker test feeds CODE through a simulated SDK call, a bound service or
 * a broadcast, and assertShown checks the scan_result text. screen() builds a scan screen directly
 * so lifecycle tests can pause, recreate and destroy it, after continuous() turns continuous
 * scanning on through the screen's ScanViewModel. Saving the maker, and a save that fails, are
 * tested as well.
 */
package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.example.device.FrmCilicoActivity;
import com.example.device.FrmHoneywellActivity;
import com.example.device.FrmIdataActivity;
import com.example.device.FrmMobydataActivity;
import com.example.device.FrmNewlandActivity;
import com.example.device.FrmPaxActivity;
import com.example.device.FrmSunmiActivity;
import com.example.device.FrmSupoinActivity;
import com.example.device.FrmUrovoActivity;
import com.example.drugbasic.Scan.ScanViewModel;
import com.example.helper.ReadIniFile;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;
import com.pax.api.scanner.hw.ScannerManagerHw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

/** Device select (opened by the launcher while no maker is saved): save the maker, and the scan test of each delivery. */
@RunWith(RobolectricTestRunner.class)
public class ScannerScreensTest {
    /**
     * Every reader path must show this exact string in scan_result.
     */
    private static final String CODE = "81234567890123456789";

    private static Activity deviceSelect(String maker) {
        Activity select = StartTest.startFromLauncher();
        Spinner makers = select.findViewById(R.id.spinner_file_type);
        // If no spinner entry equals the maker, the spinner keeps its default and scanTest's class
        // check fails.
        for (int i = 0; i < makers.getCount(); i++) {
            if (maker.equals(makers.getItemAtPosition(i))) makers.setSelection(i);
        }
        return select;
    }

    /** 扫描测试 on the chosen maker's screen. */
    private static Activity scanTest(String maker, Class<?> screenClass) {
        Activity select = deviceSelect(maker);
        ((FrmDeviceSelectActivity) select).btnScan(null);
        Activity screen = StartTest.follow(select);
        assertEquals(screenClass, screen.getClass());
        return screen;
    }

    private static void assertShown(Activity screen) {
        // Scan results reach the view through posted work, so the looper runs before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CODE, ((TextView) screen.findViewById(R.id.scan_result)).getText().toString());
    }

    /** The scan test screen built directly, so that the test can pause, recreate and destroy it. */
    private static ActivityController<? extends Activity> screen(Class<? extends Activity> screenClass, Intent intent) {
        StartTest.mountStorage();
        ((GlobalData) RuntimeEnvironment.getApplication()).setGFragmentType("-1");
        // setup() takes the activity through create, start and resume, so its scan code is active
        // when returned.
        return Robolectric.buildActivity(screenClass, intent).setup();
    }

    /** What ScanFragment's continuous-scan switch does. */
    private static void continuous(Activity screen) {
        // The provider is keyed to the screen's own ViewModel store, so this is the same
        // ScanViewModel instance the screen observes.
        new ViewModelProvider((ViewModelStoreOwner) screen).get(ScanViewModel.class).setContinuous(true);
    }

    @Test
    public void savingTheMakerFromTheLauncherWritesItAndRestarts() {
        Activity select = deviceSelect("Seuic");
        ((FrmDeviceSelectActivity) select).btnSave(null);
        // Robolectric's brand is not Seuic: the screen asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReadIniFile ini = new ReadIniFile(new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini"));
        // The maker is stored under DeviceBound/Device. The process is then killed, and the next
        // started activity, carrying REBOOT=reboot, is the login screen.
        assertEquals("Seuic", ini.get("DeviceBound", "Device").toString());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(select).peekNextStartedActivity();
        assertEquals("reboot", restart.getStringExtra("REBOOT"));
        assertTrue(StartTest.follow(select) instanceof FrmLoginActivity);
    }

    @Test
    public void confirmedMakerThatCannotBeSavedShowsTheFailure() {
        Activity select = deviceSelect("Seuic");
        File config = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        // A directory now sits at the ini path, so writing the file fails and the failure toast is
        // shown.
        config.delete();
        config.mkdirs();
        ((FrmDeviceSelectActivity) select).btnSave(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存失败，请确认是否打开权限！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urovoScanManager() {
        Activity screen = scanTest("Urovo", FrmUrovoActivity.class);
        android.device.ScanManager.simulateRead(screen, CODE);
        assertShown(screen);
    }

    @Test
    public void cilicoScanManager() {
        Activity screen = scanTest("Cilico", FrmCilicoActivity.class);
        com.olc.scan.ScanManager.simulateRead(screen, CODE);
        assertShown(screen);
    }

    /** Seuic and Iwrist listen for the same broadcast that Supoin's reader sends. */
    @Test
    public void supoinReaderManager() {
        Activity screen = scanTest("Supoin", FrmSupoinActivity.class);
        com.android.scanner.impl.ReaderManager.simulateRead(screen, CODE);
        assertShown(screen);
    }

    @Test
    public void sunmiScannerService() {
        Activity screen = scanTest("Sunmi", FrmSunmiActivity.class);
        IScanInterface.simulateRead(screen, CODE);
        assertShown(screen);
    }

    @Test
    public void paxScannerPolledOnScanKey() {
        Activity screen = scanTest("Pax", FrmPaxActivity.class);
        ScannerManagerHw.getInstance().simulateRead(CODE);
        // The key event with code 285 starts the read.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 285));
        // the scan key reads on a worker thread
        assertShown(StartTest.follow(screen));
    }

    @Test
    public void paxContinuousReadsWaitOffTheMainThreadAndEndWithTheScreen() throws Exception {
        ActivityController<? extends Activity> screen = screen(FrmPaxActivity.class, new Intent());
        continuous(screen.get());
        // The main looper idles for 200 ms of virtual time, and the real elapsed time must stay
        // under 1.5 s even though a read waits up to two seconds.
        long start = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // no code yet: the read waits up to two seconds, but not on the main thread
        assertTrue(System.nanoTime() - start < 1_500_000_000L);
        ScannerManagerHw.getInstance().simulateRead(CODE);
        // Half a second of real time lets the waiting read pick up the code and post it.
        LockSupport.parkNanos(500_000_000L);
        assertShown(screen.get());
        // After destroy a second code is queued. If a read from the destroyed screen had consumed
        // it, scanRead(0) would no longer return CODE.
        screen.pause().stop().destroy();
        ScannerManagerHw.getInstance().simulateRead(CODE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LockSupport.parkNanos(500_000_000L);
        // no read of the gone screen took it
        assertEquals(CODE, ScannerManagerHw.getInstance().scanRead(0).getContent());
    }

    @Test
    public void sunmiBackKeyClosesTheScreen() {
        // Binds a stub for the scanner component, so the Sunmi screen's bindService connects
        // without a real service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.sunmi.scanner", "Scanner"), new IScanInterface.Stub() {
                    public void scan() {
                    }

                    public void stop() {
                    }
                });
        Activity screen = scanTest("Sunmi", FrmSunmiActivity.class);
        // Both the down and the up event are sent, the full back key press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    /** The repeating scan task leaves the main thread's queue while the screen is away and comes back with it. */
    @Test
    public void continuousScanPausesWithTheScreen() {
        // The static Honeywell reader is cleared, so the Honeywell screen runs here with no
        // reader.
        ReflectionHelpers.setStaticField(FrmMainActivity.class, "barcodeReader", null); // no Honeywell reader
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (Class<? extends Activity> maker : Arrays.asList(FrmCilicoActivity.class, FrmMobydataActivity.class,
                FrmNewlandActivity.class, FrmSupoinActivity.class, FrmSunmiActivity.class, FrmHoneywellActivity.class)) {
            // Newland's mode 1 scans with the repeating task, Supoin's mode 0
            int mode = maker == FrmNewlandActivity.class ? 1 : 0;
            ActivityController<? extends Activity> screen = screen(maker, new Intent().putExtra("ModeType", mode));
            continuous(screen.get());
            // One second of virtual time lets the repeating task run and reschedule itself.
            main.idleFor(Duration.ofSeconds(1));
            screen.pause();
            main.idleFor(Duration.ofSeconds(1));
            // Duration.ZERO from getNextScheduledTaskTime means nothing is queued, so pausing
            // removed the repeating task.
            assertEquals(maker.getSimpleName(), Duration.ZERO, main.getNextScheduledTaskTime());
            screen.resume();
            main.idle();
            // After resume a task is scheduled again, so continuous scanning restarted.
            assertTrue(maker.getSimpleName(), main.getNextScheduledTaskTime().toMillis() > 0);
            // Each screen is destroyed before the next maker, so its task cannot show up in the
            // next maker's checks.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void urovoRecreatedWhileScanningContinuously() {
        ActivityController<? extends Activity> screen = screen(FrmUrovoActivity.class, new Intent());
        continuous(screen.get());
        // recreate replaces the instance, and screen.get() returns the new one; the read must
        // reach it.
        screen.recreate();
        android.device.ScanManager.simulateRead(screen.get(), CODE);
        assertShown(screen.get());
    }

    @Test
    public void idataResultBroadcast() {
        Activity screen = scanTest("iData", FrmIdataActivity.class);
        // iData results arrive as this broadcast action with the code in the value extra.
        screen.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", CODE));
        assertShown(screen);
    }

    @Test
    public void newlandResultBroadcast() {
        Activity screen = scanTest("NewLand", FrmNewlandActivity.class);
        // Newland puts the code in SCAN_BARCODE1 of its result broadcast.
        screen.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", CODE));
        assertShown(screen);
    }

    @Test
    public void mobydataDecodeWedgeBroadcast() {
        Activity screen = scanTest("MobyData", FrmMobydataActivity.class);
        // The MobyData broadcast must carry both the action and the category the screen registers
        // for.
        screen.sendBroadcast(new Intent(FrmMobydataActivity.ACTION_BROADCAST_RECEIVER)
                .addCategory(FrmMobydataActivity.CATEGORY_BROADCAST_RECEIVER)
                .putExtra(FrmMobydataActivity.EXTRA_BARCODE_STRING, CODE));
        assertShown(screen);
    }
}
