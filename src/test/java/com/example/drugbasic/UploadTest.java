/*
 * Robolectric tests for the upload, order-detail and statistics screens, fed with orders written
 * straight into the app's SQLite store. makeOrder and makeBarAdminOrder insert the rows that
 * scanning would create; openMainItem logs in, sets the licence level on the shared application
 * object and opens one main-menu row, and follow then builds the screen it starts. The tests then
 * check the list contents, the toasts and message text, and the XML files written under
 * SaveFilePath's upload folders. In the tests shown, level 1 writes files under Manege, level 4
 * under Manufacturer, and level 0 keeps upload closed while statistics still opens.
 */
package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.adapter.BarInfoHolder;
import com.example.adapter.UpFileListHolder;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.ScannerHelper;
import com.example.model.ModeBarDataReplace;
import com.example.model.ModeCorpBarData;
import com.example.model.ModeScanBarData;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /** Stores an order the way the scanning screen does: its header, one row per code, then its count. */
    static void makeOrder(String corpOrderId, String mainAction, String workStyle, String... codes) {
        StartTest.mountStorage();
        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        // Stamped with the current time, so the statistics screen counts these orders as today's.
        String actDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ModeCorpBarData corp = new ModeCorpBarData();
        corp.setCorpOrderId(corpOrderId);
        corp.setMedicineStyle("1");
        corp.setMainAction(mainAction);
        corp.setWorkStyle(workStyle);
        corp.setCustomersName("示例客户");
        corp.setCustomerId("C001");
        corp.setCorpOrderFlag("0");
        corp.setActDate(actDate);
        corp.setDrugFlag("0");
        // The header goes in before its code rows.
        db.addCorpBarInfo(corp);
        for (String code : codes) {
            ModeScanBarData bar = new ModeScanBarData();
            bar.setCorpOrderId(corpOrderId);
            bar.setCode(code);
            bar.setMainAction(mainAction);
            bar.setActor("admin");
            bar.setActDate(actDate);
            bar.setCustomersCode("C001");
            bar.setCodeStatic("0");
            bar.setDrugName("阿莫西林胶囊");
            bar.setPackageSpec("0.25g*24粒");
            bar.setPkgRatio("1:20");
            bar.setCodeLevel("1");
            bar.setCorpBatchNo("B01");
            db.addScanDrugInfo(bar);
        }
        // Run last, after every code row exists; makeBarAdminOrder passes no codes, so its header
        // gets only this step with no rows.
        db.UpdateCorpBarInfoNum(corpOrderId, true, false);
    }

    static Activity openMainItem(int version, int position) throws InterruptedException {
        // The level is set after login but before the click, so the menu's licence check sees it.
        Activity main = SettingsTest.loginToMain();
        ((GlobalData) main.getApplication()).setGVersionInfo(version);
        ((ListView) main.findViewById(R.id.lv_main)).performItemClick(null, position, position);
        return StartTest.follow(main);
    }

    static ListAdapter orders(Activity upload) {
        // Fetched again on each call, so counts reflect whatever adapter the list holds at that
        // moment.
        return ((ListView) upload.findViewById(R.id.up_list_view)).getAdapter();
    }

    @Test
    public void uploadWritesCheckedOrdersAsXmlAndDeleteRemovesThem() throws Exception {
        makeOrder("XS0001", "WareHouseOut", "SalesWareHouseOut", "81000000000000000001", "81000000000000000002");
        makeOrder("XS0002", "WareHouseOut", "SalesWareHouseOut", "81000000000000000003");
        // Two orders are stored, XS0001 with two codes and XS0002 with one.
        Activity upload = openMainItem(1, 2);
        assertTrue(upload instanceof FrmUploadActivity);
        assertEquals(2, orders(upload).getCount());

        // Only XS0001 is checked, set on the holder directly rather than through its checkbox, so
        // delete must remove just that one.
        for (int i = 0; i < 2; i++) {
            UpFileListHolder order = (UpFileListHolder) orders(upload).getItem(i);
            order.setDjChecked("XS0001".equals(order.getTvDjId()));
        }
        upload.findViewById(R.id.del_button).performClick();
        assertEquals(1, orders(upload).getCount());
        assertEquals("XS0002", ((UpFileListHolder) orders(upload).getItem(0)).getTvDjId());

        // After the delete only XS0002 is left, so check-all plus upload gives 1 success and 0
        // failures, and the default list then empties.
        upload.findViewById(R.id.check_all).performClick();
        upload.findViewById(R.id.up_button).performClick();
        assertEquals("上传完成：成功1个，失败0个", ((TextView) upload.findViewById(R.id.msgTextViewInfo)).getText().toString());
        assertEquals(0, orders(upload).getCount());
        // The file is named after the order id and sits under the Manege/Bussiness folder used at
        // level 1.
        String xml = new String(Files.readAllBytes(new File(new SaveFilePath().drugUpFilePath("Manege", "Bussiness"),
                "XS0002.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("Code=\"81000000000000000003\""));
        // C001 was stored as both the header's customer id and each row's customer code.
        assertTrue(xml.contains("ToCorpID=\"C001\""));
        assertTrue(xml.contains("MainAction=\"WareHouseOut\""));

        ((Spinner) upload.findViewById(R.id.up_file_state)).setSelection(1);
        // Lets the spinner's selection listener reload the list; position 1 shows the uploaded
        // XS0002 again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, orders(upload).getCount());
        assertEquals("XS0002", ((UpFileListHolder) orders(upload).getItem(0)).getTvDjId());
    }

    @Test
    public void detailShowsTheOrdersDrugsAndCodesAndUploadsIt() throws Exception {
        makeOrder("XS0003", "WareHouseOut", "SalesWareHouseOut", "81000000000000000004", "81000000000000000005");
        Activity upload = openMainItem(1, 2);
        ((ListView) upload.findViewById(R.id.up_list_view)).performItemClick(null, 0, 0);
        Activity detail = StartTest.follow(upload);
        assertTrue(detail instanceof FrmScanInfoActivity);
        assertEquals("XS0003", ((TextView) detail.findViewById(R.id.tv_dj_num_scan_info)).getText().toString());
        assertEquals("示例客户", ((TextView) detail.findViewById(R.id.tv_customer_scan_info)).getText().toString());
        ListView drugs = detail.findViewById(R.id.drug_info_list_view);
        assertEquals(1, drugs.getAdapter().getCount());
        // Both codes share one drug name, spec and batch, so they fold into a single row with
        // count 2.
        assertEquals("阿莫西林胶囊  0.25g*24粒\n批号：B01  扫码数量：2", drugs.getAdapter().getItem(0));

        // Tapping the drug row opens an alert dialog listing that drug's codes.
        drugs.performItemClick(null, 0, 0);
        ListAdapter codes = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals(2, codes.getCount());
        // Only the shared prefix is checked, so the order the two codes come back in doesn't
        // matter.
        assertTrue(((BarInfoHolder) codes.getItem(0)).getDrugCode().startsWith("8100000000000000000"));

        detail.findViewById(R.id.upload_corp_btn).performClick();
        // The two screens are separate Robolectric controllers, so the detail screen's result code
        // and intent are passed by hand to the upload screen's onActivityResult, which must drop
        // the uploaded order.
        shadowOf(upload).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(0, orders(upload).getCount());
        assertTrue(new File(new SaveFilePath().drugUpFilePath("Manege", "Bussiness"), "XS0003.xml").exists());
    }

    /** A replace or cancel order as the code-handling screen stores it: a BarAdmin header and its BarDataReplace row. */
    static void makeBarAdminOrder(String corpOrderId, String state, String sourceCode, String replaceCode) {
        // No codes are passed, so only the header is stored, with the state as its work style.
        makeOrder(corpOrderId, "BarAdmin", state);
        ModeBarDataReplace row = new ModeBarDataReplace();
        row.setCorpOrderId(corpOrderId);
        row.setSourceCode(sourceCode);
        row.setReplaceCode(replaceCode);
        row.setActDate("2024-01-01 09:00:00");
        row.setCodeStatic("0");
        row.setCorpOrderState(state);
        row.setDrugCode(ScannerHelper.getDrugInfoHeader(sourceCode));
        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        // BarReplace rows go through insertBarDataReplace and any other state through
        // insertBarDataOff; each insert must report one row.
        assertEquals(1, "BarReplace".equals(state) ? db.insertBarDataReplace(row) : db.insertBarDataOff(row));
    }

    static String uploadAll(Activity upload, String type, String corpOrderId) throws Exception {
        Spinner types = upload.findViewById(R.id.spinner_file_type);
        // Picks the file type by its label; if no label matches, the spinner keeps its current
        // selection.
        for (int i = 0; i < types.getCount(); i++) {
            if (type.equals(types.getItemAtPosition(i))) types.setSelection(i);
        }
        // Lets the selection listener reload the list for the new type before check-all.
        shadowOf(Looper.getMainLooper()).idle();
        upload.findViewById(R.id.check_all).performClick();
        upload.findViewById(R.id.up_button).performClick();
        assertEquals("上传完成：成功1个，失败0个", ((TextView) upload.findViewById(R.id.msgTextViewInfo)).getText().toString());
        // Level 4 in this test, so files land under Manufacturer/Bussiness instead of Manege.
        return new String(Files.readAllBytes(new File(new SaveFilePath().drugUpFilePath("Manufacturer", "Bussiness"),
                corpOrderId + ".xml").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void replaceAndCancelOrdersUploadTheirCodesFromBarDataReplace() throws Exception {
        StartTest.mountStorage();
        OrderScanTest.addDrug();
        makeBarAdminOrder("Rep001", "BarReplace", OrderScanTest.CODE1, OrderScanTest.CODE2);
        makeBarAdminOrder("Off001", "BarOff", "81234560000000000003", "");
        Activity upload = openMainItem(4, 2);
        String xml = uploadAll(upload, "码替换单据", "Rep001");
        assertTrue(xml.contains("Code=\"" + OrderScanTest.CODE1 + "\""));
        assertTrue(xml.contains("ReplaceCode=\"" + OrderScanTest.CODE2 + "\""));
        // Counts the Data elements: one element splits the XML into 2 pieces, and 2 − 1 = 1, so
        // the order must upload exactly its one stored row.
        assertEquals(1, xml.split("<Data ").length - 1);

        xml = uploadAll(upload, "码注销单据", "Off001");
        assertTrue(xml.contains("Code=\"81234560000000000003\""));
        // The cancel order was stored with an empty replace code, and its XML must leave the
        // attribute out entirely.
        assertFalse(xml.contains("ReplaceCode"));
    }

    @Test
    public void statisticsCountTodaysOrdersAndCodesPerType() throws Exception {
        makeOrder("XS0004", "WareHouseOut", "SalesWareHouseOut", "81000000000000000006", "81000000000000000007");
        makeOrder("XS0005", "WareHouseOut", "SalesWareHouseOut", "81000000000000000008");
        makeOrder("CG0001", "WareHouseIn", "PurchaseWareHouseIn", "81000000000000000009");
        // Statistics opens at level 0, unlike upload.
        Activity statistic = openMainItem(0, 5);
        assertTrue(statistic instanceof FrmStatisticActivity);
        ListAdapter rows = ((ListView) statistic.findViewById(R.id.lv_statistic)).getAdapter();
        assertEquals(2, rows.getCount());
        // One row per work style: purchase-in has CG0001 with 1 code, and sales-out has XS0004 and
        // XS0005 with 2 + 1 = 3 codes.
        assertEquals("采购入库\n单据数量：1    扫码数量：1", rows.getItem(0));
        assertEquals("销售出库\n单据数量：2    扫码数量：3", rows.getItem(1));
    }

    @Test
    public void uploadAndDeleteRefuseWithNothingCheckedAndUploadNeedsALicence() throws Exception {
        makeOrder("XS0006", "WareHouseOut", "SalesWareHouseOut", "81000000000000000010");
        Activity upload = openMainItem(1, 2);
        // Nothing is checked yet, so both buttons only toast, the order stays listed and no XML
        // file is written.
        upload.findViewById(R.id.up_button).performClick();
        assertEquals("请选择要上传的单据！", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.del_button).performClick();
        assertEquals("请选择要删除的单据！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders(upload).getCount());
        assertFalse(new File(new SaveFilePath().drugUpFilePath("Manege", "Bussiness"), "XS0006.xml").exists());

        // At level 0 the upload row only toasts and leaves the main screen where it is.
        Activity main = openMainItem(0, 2);
        assertTrue(main instanceof FrmMainActivity);
        assertEquals("请联系厂家授权！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
