/*
 * Covers the drug query and customer download that DrugConfig.ini's UserMsfxKyt switch enables,
 * with StubServer answering service calls from files under soap/ in a temporary folder. mainMenu
 * writes the switch and a BasicRefEntId, logs in through SettingsTest and overwrites the licence
 * version. queryScreen then walks main row 7 and list row 3 to the query screen. Codes arrive
 * either as typed text plus Enter or through ScanManager.simulateRead. waitFor idles the looper
 * until the background answer fills the fields, which assertFields compares in FIELDS order.
 */
package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.device.ScanManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.helper.ReadIniFile;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.model.ModeCustomer;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** 快易通 (versions 3, 7, 8): drug query and customer sync through the SOAP service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MsfxTest {

    /**
     * Tab-separated drug rows served as drugs.txt. The first two rows carry full details for code
     * heads 8123456 and 8765432. The third is a complete 20-digit code marked E with every other
     * detail empty.
     */
    private static final String DRUGS = "8123456\tA\t1\t阿莫西林胶囊\t甲制药有限公司\tB2301\t2026-01-31\t10\t0.25g\t0.25g*24粒/盒\t国药准字H20000001\n"
            + "8765432\tA\t3\t布洛芬缓释胶囊\t乙药业股份公司\tC0712\t2025-06-30\t200\t0.3g\t0.3g*20粒/盒\t国药准字H10900089\n"
            + "81234560000000000009\tE\t1\t\t\t\t\t\t\t\t\n";
    /**
     * Ids of the eight fields, in the order assertFields expects its values.
     */
    private static final int[] FIELDS = {R.id.tv_drug_name, R.id.tv_drug_customer, R.id.tv_drug_pihao, R.id.tv_drug_drug_date,
            R.id.tv_drug_bzcj_bl, R.id.tv_drug_ypgg, R.id.tv_drug_pzwh, R.id.tv_drug_jixin};

    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        // Mounts external storage through StartTest so the app's files go where SaveFilePath
        // resolves them.
        StartTest.mountStorage();
        StubServer.start(server.getRoot());
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void serverFile(String name, String text) throws Exception {
        // Every file for the service lives under soap/ of the served folder.
        File file = new File(server.getRoot(), "soap/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Logs in with 快易通 switched on in DrugConfig.ini and sets the licence version as a licensed device has it. */
    private static FrmMainActivity mainMenu(int version) throws Exception {
        File config = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        config.getParentFile().mkdirs();
        ReadIniFile ini = new ReadIniFile(config);
        // Turns the feature on in the config.
        ini.set("MsfxServerInfo", "UserMsfxKyt", "true");
        // Sets the enterprise id the customer download keeps. All the download test's rows but one
        // carry this id.
        ini.set("BasicServer", "BasicRefEntId", "320000000000141504");
        ini.save(config);
        // Logs in through SettingsTest, then overrides the licence version so the argument decides
        // what is allowed.
        FrmMainActivity main = (FrmMainActivity) SettingsTest.loginToMain();
        ((GlobalData) main.getApplication()).setGVersionInfo(version);
        return main;
    }

    private static Activity click(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
        return StartTest.follow(screen);
    }

    private static Activity queryScreen() throws Exception {
        // Under version 3, main row 7 opens a list screen, and row 3 of that list opens the drug
        // query.
        Activity list = click(mainMenu(3), R.id.lv_main, 7);
        assertTrue(list instanceof FrmListActivity);
        Activity query = click(list, R.id.lv_main, 3);
        assertTrue(query instanceof FrmQueryDrugActivity);
        return query;
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void typeAndEnter(Activity query, String code) throws InterruptedException {
        EditText input = query.findViewById(R.id.drug_scan_result);
        input.setText(code);
        // Only the ACTION_DOWN of Enter is sent, and the query screen starts its lookup from it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static void assertFields(Activity query, String... expected) throws InterruptedException {
        // Waits only for the name field to reach its expected text, then compares all eight fields
        // in FIELDS order.
        waitFor(() -> expected[0].equals(text(query, R.id.tv_drug_name)));
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(expected[i], text(query, FIELDS[i]));
        }
    }

    @Test
    public void drugQueryFillsTheFieldsForTypedAndScannedCodesAndClearsThemForANonTraceCode() throws Exception {
        serverFile("drugs.txt", DRUGS);
        Activity query = queryScreen();
        // A typed 20-digit code whose first seven digits match the first row of drugs.txt, so
        // every field comes from that row.
        typeAndEnter(query, "81234561234567890123");
        assertFields(query, "阿莫西林胶囊", "甲制药有限公司", "B2301", "2026-01-31", "0.25g", "0.25g*24粒/盒", "国药准字H20000001", "1_10");

        // The scanner path copies the code into the input field and queries it just like a typed
        // code.
        ScanManager.simulateRead(query, "87654329876543210987");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("87654329876543210987", text(query, R.id.drug_scan_result));
        assertFields(query, "布洛芬缓释胶囊", "乙药业股份公司", "C0712", "2025-06-30", "0.3g", "0.3g*20粒/盒", "国药准字H10900089", "3_200");

        // A 13-digit code is rejected as not a trace code. The name shows the rejection text and
        // the other seven fields are cleared.
        typeAndEnter(query, "6901234567890");
        assertFields(query, "不是码上放心追溯码", "", "", "", "", "", "", "");
    }

    @Test
    public void drugQueryShowsWhatBusinessServiceMakesOfUnknownAndInactiveCodes() throws Exception {
        serverFile("drugs.txt", DRUGS);
        Activity query = queryScreen();
        // the service answers an unknown code unsuccessfully: BusinessService gives an empty record
        typeAndEnter(query, "81111111111111111111");
        assertTrue(waitFor(() -> text(query, R.id.tv_drug_jixin).equals("null_null")));
        assertEquals("", text(query, R.id.tv_drug_name));

        // Exactly the third row's code. Its E marking produces the not-activated name, with _null
        // in tv_drug_jixin.
        typeAndEnter(query, "81234560000000000009");
        assertFields(query, "此码未激活", "", "", "", "", "", "", "_null");
    }

    @Test
    public void kuaiYiTongIsRefusedForVersionsNotLicensed() throws Exception {
        // Versions 0 and 4 are both refused. The click opens nothing, so the same main screen
        // comes back with the refusal toast.
        for (int version : new int[]{0, 4}) {
            FrmMainActivity main = mainMenu(version);
            assertSame(main, click(main, R.id.lv_main, 7));
            assertEquals("此版本不支持，请联系我们开通此功能！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void customerDownloadFetchesEveryPageAndReplacesTheCustomerTable() throws Exception {
        // One row for another enterprise id, then 1001 rows for the configured one. The saved
        // count of exactly 1001 shows that the foreign row was dropped and every page was fetched.
        StringBuilder customers = new StringBuilder("320000000000999999\tX01\t别家客户\tbjkh\t3299999\n");
        for (int i = 1; i <= 1001; i++) {
            customers.append("320000000000141504\tC").append(i).append("\t客户").append(i).append("\tkh\t32").append(i).append('\n');
        }
        serverFile("customers.txt", customers.toString());
        // A pre-existing customer OLD. It must not survive, so the download replaces the table
        // rather than appending to it.
        new SQLiteDrugScanInfo().addCustomer(Collections.singletonList(new ModeCustomer("OLD", "旧客户", 0, "jkh", "1", "0")));

        // Under version 3, main row 3 opens the download screen with its own customer button.
        Activity download = click(mainMenu(3), R.id.lv_main, 3);
        assertTrue(download instanceof FrmDownloadActivity);
        download.findViewById(R.id.msfx_down_customer).performClick();
        assertTrue(waitFor(() -> "更新往来单位完成！".equals(ShadowToast.getTextOfLatestToast())));

        List<ModeCustomer> saved = new SQLiteDrugScanInfo().getCustomer(0);
        assertEquals(1001, saved.size());
        // The saved order follows the server order: C1 first, and index 1000 is row 1001, whose
        // partner id is 32 followed by 1001.
        assertEquals("C1", saved.get(0).getCustomerId());
        assertEquals("客户1001", saved.get(1000).getCustomerName());
        assertEquals("321001", saved.get(1000).getCustomerPartNerEntId());
    }
}
