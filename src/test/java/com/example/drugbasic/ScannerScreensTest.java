package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.device.FrmCilicoActivity;
import com.example.device.FrmIdataActivity;
import com.example.device.FrmMobydataActivity;
import com.example.device.FrmNewlandActivity;
import com.example.device.FrmPaxActivity;
import com.example.device.FrmSunmiActivity;
import com.example.device.FrmSupoinActivity;
import com.example.device.FrmUrovoActivity;
import com.example.helper.ReadIniFile;
import com.example.varinfo.SaveFilePath;
import com.pax.api.scanner.hw.ScannerManagerHw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Device select (opened by the launcher while no maker is saved): save the maker, and the scan test of each delivery. */
@RunWith(RobolectricTestRunner.class)
public class ScannerScreensTest {
    private static final String CODE = "81234567890123456789";

    private static Activity deviceSelect(String maker) {
        Activity select = StartTest.startFromLauncher();
        Spinner makers = select.findViewById(R.id.spinner_file_type);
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CODE, ((TextView) screen.findViewById(R.id.scan_result)).getText().toString());
    }

    @Test
    public void savingTheMakerFromTheLauncherWritesItAndRestarts() {
        Activity select = deviceSelect("Seuic");
        ((FrmDeviceSelectActivity) select).btnSave(null);
        // Robolectric's brand is not Seuic: the screen asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReadIniFile ini = new ReadIniFile(new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini"));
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
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 285));
        // the scan key reads on a worker thread
        assertShown(StartTest.follow(screen));
    }

    @Test
    public void idataResultBroadcast() {
        Activity screen = scanTest("iData", FrmIdataActivity.class);
        screen.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", CODE));
        assertShown(screen);
    }

    @Test
    public void newlandResultBroadcast() {
        Activity screen = scanTest("NewLand", FrmNewlandActivity.class);
        screen.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", CODE));
        assertShown(screen);
    }

    @Test
    public void mobydataDecodeWedgeBroadcast() {
        Activity screen = scanTest("MobyData", FrmMobydataActivity.class);
        screen.sendBroadcast(new Intent(FrmMobydataActivity.ACTION_BROADCAST_RECEIVER)
                .addCategory(FrmMobydataActivity.CATEGORY_BROADCAST_RECEIVER)
                .putExtra(FrmMobydataActivity.EXTRA_BARCODE_STRING, CODE));
        assertShown(screen);
    }
}
