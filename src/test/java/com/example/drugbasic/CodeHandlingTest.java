/*
 * Robolectric tests that reach the code handling screen from the launcher through login and the
 * main menu. They then check both the on-screen messages and the rows left in SQLiteDrugScanInfo.
 * Each test starts with one known drug inserted. Delete runs on the Honeywell screen, while
 * replace and cancel run on the Urovo screen. Scans are fed through each device's simulated
 * reader, and the main looper is idled so the reads reach the UI before the assertions.
 */
package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.example.adapter.UpFileListHolder;
import com.example.device.FrmHoneywellActivity;
import com.example.device.FrmUrovoActivity;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.ScannerHelper;
import com.example.model.ModeBarReplace;
import com.example.model.ModeCorpBarData;
import com.example.model.ModeDrugCode;
import com.example.model.ModeScanBarData;
import com.example.varinfo.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 追溯码处理 (main menu item 4): delete, and the replace and cancel orders its second spinner opens. */
@RunWith(RobolectricTestRunner.class)
public class CodeHandlingTest {
    // Drug trace codes of the made-up drug 8123456 (20 digits, header of 7), and one of an unknown drug
    private static final String CODE = "81234567890123456789";
    /**
     * NEW_CODE and OTHER share CODE's header. UNKNOWN_DRUG begins with a header no inserted drug
     * has and is used to reach the 未找到此药品信息 case.
     */
    private static final String NEW_CODE = "81234560000000000001";
    private static final String OTHER = "81234560000000000002";
    private static final String UNKNOWN_DRUG = "82000000000000000001";

    private SQLiteDrugScanInfo db;

    /**
     * Runs before each test, so each test starts with this single drug row. Its codeVersion 81
     * followed by resCode 23456 reads 8123456, the header that CODE, NEW_CODE and OTHER begin
     * with.
     */
    @Before
    public void addDrug() {
        StartTest.mountStorage();
        db = new SQLiteDrugScanInfo();
        ModeDrugCode drug = new ModeDrugCode();
        drug.setProductName("测试药品");
        drug.setProductCode("P001");
        drug.setTypeNo("T001");
        drug.setPackageSpec("10片/盒");
        drug.setPkgRatio("1:10");
        drug.setCodeLevel("1");
        drug.setCodeVersion("81");
        drug.setResCode("23456");
        db.insertDrugCodeToXml(drug);
    }

    /**
     * Walks from the launcher through login to main menu position 4 and returns the screen that
     * opens. The maker is saved before launch, and the tests then assert which device screen
     * appears: Honeywell or Urovo. versionInfo is set on the application before the menu click.
     */
    private static Activity codeHandling(String maker, int versionInfo) {
        StartTest.saveDevice(maker);
        Activity login = StartTest.startFromLauncher();
        ((EditText) login.findViewById(R.id.name)).setText("admin");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Activity main = StartTest.follow(login);
        ((GlobalData) main.getApplication()).setGVersionInfo(versionInfo);
        ((ListView) main.findViewById(R.id.lv_main)).performItemClick(null, 4, 4);
        return StartTest.follow(main);
    }

    /**
     * Writes one WareHouseIn order whose count equals the number of codes, plus one scan row per
     * code with the drug header taken from that code. For example, addOrder("In001", CODE, OTHER)
     * gives count "2" and two rows.
     */
    private void addOrder(String orderId, String... codes) {
        ModeCorpBarData order = new ModeCorpBarData();
        order.setCorpOrderId(orderId);
        order.setMedicineStyle("1");
        order.setMainAction("WareHouseIn");
        order.setWorkStyle("PurchaseWareHouseIn");
        order.setCorpOrderFlag("0");
        order.setActDate("2024-01-01 09:00:00");
        order.setOrderNum(String.valueOf(codes.length));
        db.addCorpBarInfo(order);
        for (String code : codes) {
            ModeScanBarData bar = new ModeScanBarData();
            bar.setCorpOrderId(orderId);
            bar.setCode(code);
            bar.setMainAction("WareHouseIn");
            bar.setActor("admin");
            bar.setActDate("2024-01-01 09:00:00");
            bar.setCodeStatic("0");
            bar.setDrugCode(ScannerHelper.getDrugInfoHeader(code));
            db.addScanDrugInfo(bar);
        }
    }

    /** Picks a replace or cancel order on the delete screen, gives its number and returns the screen it opens. */
    private static Activity openOrder(Activity delete, String mode, String orderId) {
        // The entry is matched by its text. The dialog only appears after the main looper is
        // idled, and the EditText filled here is that dialog's view. If no entry matches, the
        // selection is unchanged.
        Spinner spinner = delete.findViewById(R.id.code_file_type);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (mode.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(orderId);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return StartTest.follow(delete);
    }

    /**
     * Fills the old and new code fields, presses confirm and returns the prompt text, so one line
     * can check each refusal.
     */
    private static String confirm(Activity screen, String oldCode, String newCode) {
        ((EditText) screen.findViewById(R.id.scan_replace)).setText(oldCode);
        ((EditText) screen.findViewById(R.id.scan_replace_new)).setText(newCode);
        screen.findViewById(R.id.CodeAdmin_Confirm).performClick();
        return ((TextView) screen.findViewById(R.id.scan_info_point)).getText().toString();
    }

    @Test
    public void deleteRemovesAScannedCodeFromEveryOrderOnHoneywell() {
        // CODE sits in both orders so the test can see that delete reaches every order, not just
        // one.
        addOrder("In001", CODE, OTHER);
        addOrder("In002", CODE, NEW_CODE);
        Activity screen = codeHandling("Honeywell", 0);
        assertTrue(screen instanceof FrmHoneywellActivity);
        // The read goes to the shared barcode object, and idling the looper lets it reach the code
        // field.
        FrmMainActivity.getBarcodeObject().simulateRead(CODE);
        shadowOf(Looper.getMainLooper()).idle();
        EditText code = screen.findViewById(R.id.DrugCodeResult);
        assertEquals(CODE, code.getText().toString());

        TextView message = screen.findViewById(R.id.tv_message);
        screen.findViewById(R.id.CodeAdmin_Confirm).performClick();
        assertEquals("码删除操作成功！", message.getText().toString());
        assertFalse(db.isScanDrugInfo(CODE, "WareHouseIn"));
        List<UpFileListHolder> orders = db.queryCorpList("WareHouseIn", "0", true);
        assertEquals(2, orders.size());
        // Both orders drop from two codes to one.
        assertEquals("1", orders.get(0).getTvDjNum());
        assertEquals("1", orders.get(1).getTvDjNum());

        // Confirming again with the code that is now gone gives the not-found message, and a
        // five-digit code is refused as a malformed code.
        screen.findViewById(R.id.CodeAdmin_Confirm).performClick();
        assertEquals("未发现此追溯码！", message.getText().toString());
        code.setText("12345");
        screen.findViewById(R.id.CodeAdmin_Confirm).performClick();
        assertEquals("追溯码错误！", message.getText().toString());
    }

    @Test
    public void replaceWritesOldAndNewCodeUnderABarAdminOrderAndRefusesUsedOrUnknownCodes() {
        Activity screen = openOrder(codeHandling("Urovo", 4), "追溯码替换", "Rep001");
        assertTrue(screen instanceof FrmUrovoActivity);
        assertEquals("Rep001", ((TextView) screen.findViewById(R.id.scan_tv_corpOrderId)).getText().toString());
        // Two reads in a row, after which the second one is found in the new code field.
        android.device.ScanManager.simulateRead(screen, CODE);
        android.device.ScanManager.simulateRead(screen, NEW_CODE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NEW_CODE, ((EditText) screen.findViewById(R.id.scan_replace_new)).getText().toString());
        screen.findViewById(R.id.CodeAdmin_Confirm).performClick();
        assertEquals("码替换成功！", ((TextView) screen.findViewById(R.id.scan_info_point)).getText().toString());
        List<ModeBarReplace> replaced = db.getModeBarReplace("Rep001");
        assertEquals(1, replaced.size());
        assertEquals(CODE, replaced.get(0).getSourceCode());
        assertEquals(NEW_CODE, replaced.get(0).getReplaceCode());
        // The replace order is listed under BarReplace with a count of one code.
        List<UpFileListHolder> orders = db.queryCorpList("BarReplace", "0", false);
        assertEquals("Rep001", orders.get(0).getTvDjId());
        assertEquals("1", orders.get(0).getTvDjNum());

        // Each refusal is checked in turn: an old code already replaced, a new code already used,
        // a code whose header matches no drug, and a malformed new code. The final count of 1
        // shows none of them was stored.
        assertEquals("原追溯码已替换！", confirm(screen, CODE, OTHER));
        assertEquals("新追溯码已使用！", confirm(screen, OTHER, NEW_CODE));
        assertEquals("未找到此药品信息！", confirm(screen, UNKNOWN_DRUG, OTHER));
        assertEquals("追溯码错误！", confirm(screen, OTHER, "123"));
        assertEquals(1, db.queryCorpOrderIdNum("Rep001"));
    }

    @Test
    public void cancelWritesEachCodeOnceAndItsNumberIsThenTakenForReplace() {
        Activity delete = codeHandling("Urovo", 4);
        Activity screen = openOrder(delete, "追溯码注销", "Off001");
        ((Switch) screen.findViewById(R.id.ScanCode_Admin)).setChecked(true);
        TextView message = screen.findViewById(R.id.scan_info_point);
        // With the ScanCode_Admin switch on, a read alone completes the cancel, and no confirm
        // click is made.
        android.device.ScanManager.simulateRead(screen, CODE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("码注销成功！", message.getText().toString());
        assertEquals("1", db.queryCorpList("BarOff", "0", false).get(0).getTvDjNum());
        // Reading the same code again is refused, so each code is cancelled only once.
        android.device.ScanManager.simulateRead(screen, CODE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("此追溯码已注销！", message.getText().toString());

        // After the cancel screen closes, reusing its number Off001 for a replace order is refused
        // with a toast. The order number stays bound to the mode that first took it.
        screen.finish();
        openOrder(delete, "追溯码替换", "Off001");
        assertEquals("此单据已被其它扫描模式占用，请重新输入！", ShadowToast.getTextOfLatestToast());
    }
}
