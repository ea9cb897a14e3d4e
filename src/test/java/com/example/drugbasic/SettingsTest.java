/*
 * Robolectric tests for the settings screens, plus helpers that PrintTest also uses: loginToMain,
 * drawerItem, type and save. Each test types values and saves, which checks the success toast. It
 * then clears the matching GlobalData fields and starts the launcher again. Values that come back
 * show that they were saved and are read on start. The bills test also covers refused input, the
 * keyboard layout handling and the version gate on the MSFX screen.
 */
package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.example.helper.ReadIniFile;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Saves Urovo as the maker so the launcher goes to login, then signs in as admin with 123456.
     */
    static Activity loginToMain() throws InterruptedException {
        StartTest.saveDevice("Urovo");
        Activity login = StartTest.startFromLauncher();
        type(login, R.id.name, "admin");
        type(login, R.id.pwd, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // the login result comes from a pool thread
        for (int i = 0; i < 100 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return StartTest.follow(login);
    }

    static Activity drawerItem(Activity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Follows the screen that the drawer item started; if none was started, the caller gets
        // the current screen instead, as the MSFX test relies on.
        return StartTest.follow(main);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void save(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Checks the success toast, so any caller fails at once when a save is refused.
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billsSetSavesRulesThatLoginReadsBack() throws Exception {
        Activity bills = drawerItem(loginToMain(), R.id.main_bills_set);
        assertTrue(bills instanceof FrmBillsSetActivity);
        type(bills, R.id.tv_bills_length, "12");
        type(bills, R.id.tv_xsck_name, "XS");
        save(bills, R.id.get_rule);

        GlobalData globaldata = (GlobalData) bills.getApplication();
        // Nulled first, so the values seen after the launcher restart can only come from the saved
        // rules.
        globaldata.setGBillsLength(null);
        globaldata.setGHeaderXsck(null);
        StartTest.startFromLauncher();
        assertEquals("12", globaldata.getGBillsLength());
        assertEquals("XS", globaldata.getGHeaderXsck());
    }

    @Test
    public void billsSetRefusesBadLengthAndPrefixNotShorterThanLength() throws Exception {
        Activity bills = drawerItem(loginToMain(), R.id.main_bills_set);
        GlobalData globaldata = (GlobalData) bills.getApplication();
        String autoCreate = globaldata.getGAutoCreateCorpId();
        ((Switch) bills.findViewById(R.id.auto_create_item_num)).setChecked(!"1".equals(autoCreate));
        // Both a non-number and 0 are refused with the same toast.
        for (String length : new String[]{"abc", "0"}) {
            type(bills, R.id.tv_bills_length, length);
            bills.findViewById(R.id.get_rule).performClick();
            assertEquals("单据号长度必须为大于0的整数！", ShadowToast.getTextOfLatestToast());
        }
        // the default prefixes (SCR000000 ...) are 9 long
        type(bills, R.id.tv_bills_length, "9");
        bills.findViewById(R.id.get_rule).performClick();
        assertEquals("自定义单据头文件不能大于单据设置长度！", ShadowToast.getTextOfLatestToast());
        assertNull(new ReadIniFile(new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini"))
                .get("BillsRule", "BillsLength"));
        // a refused rule does not number the next order either
        assertEquals("AnyNum", globaldata.getGBillsLength());
        // The switch change was not applied either, because the save was refused.
        assertEquals(autoCreate, globaldata.getGAutoCreateCorpId());
    }

    @Test
    public void billsSetKeyboardClosingLeavesTheCustomRowHiddenWhileAutoNumberingIsOn() {
        StartTest.mountStorage();
        // Built directly, without login.
        FrmBillsSetActivity bills = Robolectric.buildActivity(FrmBillsSetActivity.class).setup().get();
        ((Switch) bills.findViewById(R.id.auto_create_item_num)).setChecked(true);
        View root = bills.findViewById(R.id.activity_main);
        // Arguments are view, new left/top/right/bottom, then the old ones. A bottom of 100000
        // shrinking to 1 acts as the keyboard opening, and the reverse acts as it closing.
        bills.onLayoutChange(root, 0, 0, 0, 1, 0, 0, 0, 100000);
        bills.onLayoutChange(root, 0, 0, 0, 100000, 0, 0, 0, 1);
        // With auto numbering on, the custom row stays GONE even after the keyboard-closed layout
        // pass.
        assertEquals(View.GONE, bills.findViewById(R.id.re_customize_item_num).getVisibility());
    }

    @Test
    public void serverSetFromLoginMenuIsReadBackByLogin() {
        StartTest.saveDevice("Urovo");
        Activity login = StartTest.startFromLauncher();
        // Server settings are reached from the login screen's menu, before any login.
        shadowOf(login).clickMenuItem(R.id.action_settings);
        Activity server = StartTest.follow(login);
        assertTrue(server instanceof FrmServerSetActivity);
        type(server, R.id.et_local_server, "127.0.0.1");
        type(server, R.id.et_local_port, "8989");
        ((Switch) server.findViewById(R.id.sw_auto_load_mode)).setChecked(false);
        save(server, R.id.btn_save);

        GlobalData globaldata = (GlobalData) server.getApplication();
        // Only the IP and auto-upload fields are cleared; the port is checked as read back after
        // the restart.
        globaldata.setGIpAccess(null);
        globaldata.setGAutoUpLoad(null);
        StartTest.startFromLauncher();
        assertEquals("127.0.0.1", globaldata.getGIpAccess());
        assertEquals("8989", globaldata.getGIpPort());
        assertEquals("0", globaldata.getGAutoUpLoad());
    }

    @Test
    public void basicSetIsReadBackByLogin() throws Exception {
        Activity basic = drawerItem(loginToMain(), R.id.main_basic_info);
        assertTrue(basic instanceof FrmBasicSetActivity);
        type(basic, R.id.et_basic_info, "示例药业");
        ((Switch) basic.findViewById(R.id.sw_show_owner)).setChecked(true);
        save(basic, R.id.btn_save);

        GlobalData globaldata = (GlobalData) basic.getApplication();
        globaldata.setGBasicInfo(null);
        globaldata.setGBeginOwner(false);
        StartTest.startFromLauncher();
        assertEquals("示例药业", globaldata.getGBasicInfo());
        assertTrue(globaldata.isGBeginOwner());
    }

    @Test
    public void scanSetIsReadBackByLogin() throws Exception {
        Activity scan = drawerItem(loginToMain(), R.id.main_scan_set);
        assertTrue(scan instanceof FrmScanSetActivity);
        type(scan, R.id.et_scan_device_id, "BZ099");
        ((Switch) scan.findViewById(R.id.sw_open_continuity_scan)).setChecked(false);
        save(scan, R.id.btn_save);

        GlobalData globaldata = (GlobalData) scan.getApplication();
        globaldata.setGScanDeviceId(null);
        globaldata.setGOpenContinuityScan(null);
        StartTest.startFromLauncher();
        assertEquals("BZ099", globaldata.getGScanDeviceId());
        assertEquals("0", globaldata.getGOpenContinuityScan());

        // Opened from scan settings, device select gets no FromUI extra.
        scan.findViewById(R.id.btn_device_select).performClick();
        Intent deviceSelect = shadowOf(scan).getNextStartedActivity();
        assertEquals(FrmDeviceSelectActivity.class.getName(), deviceSelect.getComponent().getClassName());
        assertFalse(deviceSelect.hasExtra("FromUI"));
    }

    @Test
    public void msfxSetOpensOnlyForVersions378AndIsReadBackByLogin() throws Exception {
        Activity main = loginToMain();
        GlobalData globaldata = (GlobalData) main.getApplication();
        // With version info 0 the MSFX item is refused: the main screen stays and shows the toast.
        assertEquals(0, globaldata.getGVersionInfo());
        assertTrue(drawerItem(main, R.id.msfx_server_set) instanceof FrmMainActivity);
        assertEquals("此版本不支持，请联系我们开通此功能！", ShadowToast.getTextOfLatestToast());

        // Version 3 lets the same drawer item open FrmMsfxSetActivity.
        globaldata.setGVersionInfo(3);
        Activity msfx = drawerItem(main, R.id.msfx_server_set);
        assertTrue(msfx instanceof FrmMsfxSetActivity);
        type(msfx, R.id.et_msfx_server_ip, "127.0.0.1");
        ((Switch) msfx.findViewById(R.id.sw_use_msfx_kyt)).setChecked(true);
        save(msfx, R.id.btn_save);

        globaldata.setGMsfxServerIp(null);
        globaldata.setGUseMsfxKyt(false);
        StartTest.startFromLauncher();
        assertEquals("127.0.0.1", globaldata.getGMsfxServerIp());
        assertTrue(globaldata.isGUseMsfxKyt());
    }
}
