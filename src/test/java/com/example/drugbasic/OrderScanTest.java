/*
 * Walks inbound and outbound orders from the main menu through the Urovo scan screen, checking
 * what each scan stores through SQLiteDrugScanInfo. Robolectric keeps no back stack here, so open
 * builds each next activity from the last started intent and pauses the screen it came from. back
 * delivers a finished screen's result to its starter, resumes the starter and destroys the
 * finished one. The static screens map links each built activity to its controller between those
 * calls. Scans are sent as the scanner's decode broadcast, and the drug and customers are inserted
 * directly into the database before login.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.example.device.FrmUrovoActivity;
import com.example.drugbasic.Scan.ScanViewModel;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.model.ModeCorpBarData;
import com.example.model.ModeCustomer;
import com.example.model.ModeDrugCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderScanTest {

    /** Files and the database in this test's own storage, not in ./null of the working directory. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }
    // 码上放心20位码：前7位8123456为药品的码头（codeVersion 8 + resCode 123456）
    static final String CODE1 = "81234560000000000001";
    /**
     * Same code head as CODE1 with a different serial, so it counts as a second code for the same
     * drug.
     */
    static final String CODE2 = "81234560000000000002";

    /**
     * The same login as the other tests, but it follows the main screen after a fixed sleep
     * instead of polling.
     */
    static Activity login() throws InterruptedException {
        StartTest.saveDevice("Urovo");
        Activity login = StartTest.startFromLauncher();
        ((EditText) login.findViewById(R.id.name)).setText("admin");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // 登录线程等待300毫秒后才打开主界面
        Thread.sleep(600);
        return StartTest.follow(login);
    }

    /** Main menu item (0 inbound, 1 outbound), then the first order type: the maker's screen it opens. */
    static Activity orderHeader(Activity main, int item) {
        // Item 0 or 1 of the main list opens an order-type list, and its first row opens the order
        // header built by the second open.
        ListView menu = main.findViewById(R.id.lv_main);
        menu.performItemClick(null, item, item);
        Activity list = open(main);
        ((ListView) list.findViewById(R.id.lv_main)).performItemClick(null, 0, 0);
        return open(list);
    }

    /**
     * Controller for each activity built by open, so back and later opens can drive its lifecycle.
     * back removes an entry when it destroys the screen.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    /** Builds the screen that from started last; from goes to the background as on a device. */
    static Activity open(Activity from) {
        // Idling first makes sure a start posted by the click has been recorded before the intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Activities not built here have no controller and are left alone, as are screens already
        // finishing.
        if (screens.containsKey(from) && !from.isFinishing()) {
            screens.get(from).pause();
        }
        ActivityController<? extends Activity> screen =
                Robolectric.buildActivity(StartTest.activityClass(intent), intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void back(Activity from, Activity finished) {
        // The screen must have called finish, or it has no result to hand back.
        assertTrue(finished.isFinishing());
        ActivityController<? extends Activity> screen = screens.remove(finished);
        // Pausing the finished screen, delivering its result and resuming the starter, before
        // stopping and destroying the finished one, follows the order of a return on a device.
        screen.pause();
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        if (screens.containsKey(from) && !from.isFinishing()) {
            screens.get(from).resume();
        }
        screen.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Urovo scanner's decode broadcast. */
    static void scan(String code) {
        // Action, barcode bytes and length extras as the scan screen's receiver reads them. The
        // idle delivers the broadcast.
        Intent intent = new Intent("android.intent.ACTION_DECODE_DATA");
        intent.putExtra("barcode", code.getBytes());
        intent.putExtra("length", code.length());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void addDrug() {
        // Stored through insertDrugCodeToXml, so scans of CODE1 and CODE2 resolve to this product
        // and its package spec appears in the detail list.
        ModeDrugCode drug = new ModeDrugCode();
        drug.setProductName("阿莫西林胶囊");
        drug.setProductCode("P001");
        drug.setTypeNo("T001");
        drug.setPackageSpec("24粒/盒");
        drug.setPkgRatio("1:10");
        drug.setCodeLevel("1");
        drug.setCodeVersion("8");
        drug.setResCode("123456");
        new SQLiteDrugScanInfo().insertDrugCodeToXml(drug);
    }

    static void addCustomers() {
        // C001 is later accepted as sender and C002 is picked as customer. Their ref ids, REF001
        // and REF002, are what the order rows must carry.
        new SQLiteDrugScanInfo().addCustomer(Arrays.asList(
                new ModeCustomer("C001", "北京医药公司", 0, "BJYYGS", "REF001", "0"),
                new ModeCustomer("C002", "安徽药业", 0, "AHYY", "REF002", "0")));
    }

    @Test
    public void inboundOrderScannedFromMainMenu() throws Exception {
        addDrug();
        Activity header = orderHeader(login(), 0);
        assertTrue(header instanceof FrmUrovoActivity);
        // The header prefills an order number, and for inbound it starts with In.
        String orderId = text(header, R.id.name);
        assertTrue(orderId.startsWith("In"));

        header.findViewById(R.id.Begin_Scan).performClick();
        Activity scanScreen = open(header);
        assertEquals(orderId, text(scanScreen, R.id.et_dj_info));
        ((Switch) scanScreen.findViewById(R.id.fling_switch)).setChecked(true);
        // Reads the continuous flag from the activity's ScanViewModel, confirming that the switch
        // reached it.
        assertTrue(new ViewModelProvider((FrmUrovoActivity) scanScreen).get(ScanViewModel.class)
                .getContinuous().getValue());
        // Two distinct codes make the count 2. A repeat of CODE1 is reported as already scanned,
        // and a five-digit code as a wrong trace code.
        scan(CODE1);
        scan(CODE2);
        assertEquals("扫码成功！", text(scanScreen, R.id.scan_info_point));
        assertEquals("单据扫码数量：2", text(scanScreen, R.id.scan_info));
        scan(CODE1);
        assertEquals("此追溯码已扫描！", text(scanScreen, R.id.scan_info_point));
        scan("12345");
        assertEquals("追溯码错误！", text(scanScreen, R.id.scan_info_point));

        // 查看扫描明细: this order's drugs, an absent batch number shown empty
        scanScreen.findViewById(R.id.query_scan_info).performClick();
        // The detail screen is built straight from the recorded intent, not through open, because
        // only its list is read.
        Intent detailIntent = shadowOf(scanScreen).getNextStartedActivity();
        assertEquals(orderId, detailIntent.getStringExtra("CorpOrderID"));
        Activity detail = Robolectric.buildActivity(FrmScanInfoActivity.class, detailIntent).setup().get();
        assertEquals("阿莫西林胶囊  24粒/盒\n批号：  扫码数量：2",
                ((ListView) detail.findViewById(R.id.drug_info_list_view)).getAdapter().getItem(0));

        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        // Two rows for this order, so neither the repeat nor the bad code was stored. The order is
        // recorded as an inbound purchase.
        assertEquals(2, db.queryCorpOrderIdExistNum(orderId));
        ModeCorpBarData corp = db.getCompanyEntId(orderId);
        assertEquals("WareHouseIn", corp.getMainAction());
        assertEquals("PurchaseWareHouseIn", corp.getWorkStyle());
        assertEquals("阿莫西林胶囊", db.queryDrugStatistic(orderId, false).get(0).getDrugName());

        // Home closes the scan screen. After back, the header is still open with a number starting
        // In.
        shadowOf(scanScreen).clickMenuItem(android.R.id.home);
        back(header, scanScreen);
        assertFalse(header.isFinishing());
        assertTrue(text(header, R.id.name).startsWith("In"));
    }

    @Test
    public void outboundOrderTakesSenderAndCustomer() throws Exception {
        addDrug();
        addCustomers();
        Activity header = orderHeader(login(), 1);
        // 没有默认发货人：发货人档案自动打开
        Activity senders = open(header);
        assertTrue(senders instanceof FrmSenderActivity);
        ((EditText) senders.findViewById(R.id.et_sender)).setText("钱塘物流发货部");
        // A name that is not a customer is refused with a toast, and the list stays empty.
        senders.findViewById(R.id.btn_add_sender).performClick();
        assertEquals("发货人必须是往来单位！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) senders.findViewById(R.id.lv_sender)).getAdapter().getCount());
        ((EditText) senders.findViewById(R.id.et_sender)).setText("北京医药公司");
        senders.findViewById(R.id.btn_add_sender).performClick();
        shadowOf(senders).clickMenuItem(android.R.id.home);
        back(header, senders);
        // Returning from the sender list makes the header start again, so open builds the new
        // header, which shows the accepted sender.
        header = open(header);
        assertEquals("北京医药公司", text(header, R.id.tv_sender));

        // a picker left without a choice returns to the form
        header.findViewById(R.id.tv_customer).performClick();
        // A customer picker closed with Home and no choice. Its empty result must leave the header
        // open.
        Activity cancelled = open(header);
        shadowOf(cancelled).clickMenuItem(android.R.id.home);
        back(header, cancelled);
        assertFalse(header.isFinishing());

        header.findViewById(R.id.tv_customer).performClick();
        Activity customers = open(header);
        ListView list = customers.findViewById(R.id.lv_customer);
        // 按拼音首字母：安徽药业（A）在北京医药公司（B）之前
        list.performItemClick(null, 0, 0);
        back(header, customers);
        assertEquals("安徽药业", text(header, R.id.tv_customer));
        // Choosing a customer also fills the header's list with one row.
        assertEquals(1, ((ListView) header.findViewById(R.id.list_view)).getAdapter().getCount());

        String orderId = text(header, R.id.name);
        header.findViewById(R.id.Begin_Scan).performClick();
        Activity scanScreen = open(header);
        // The chosen customer is carried to the scan screen. One scan stores an outbound order
        // with C002's id and ref id, and C001 as sender.
        assertEquals("安徽药业", text(scanScreen, R.id.scan_tv_customer));
        scan(CODE1);
        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        ModeCorpBarData corp = db.getCompanyEntId(orderId);
        assertEquals("WareHouseOut", corp.getMainAction());
        assertEquals("C002", corp.getCustomerId());
        assertEquals("REF002", corp.getCustomerRefId());
        assertEquals("C001", db.getModeScanBarDataSender(orderId, false).get(0).getSenderId());

        shadowOf(scanScreen).clickMenuItem(android.R.id.home);
        back(header, scanScreen);
        // After the scan screen returns, the customer field is cleared. An order typed as Out002
        // must then store an empty ref id, not REF002.
        assertEquals("", text(header, R.id.tv_customer));
        // 下一单不再带上一单往来单位的ref_ent_id
        ((EditText) header.findViewById(R.id.name)).setText("Out002");
        header.findViewById(R.id.Begin_Scan).performClick();
        open(header);
        scan(CODE2);
        assertEquals("", db.getCompanyEntId("Out002").getCustomerRefId());
    }

    @Test
    public void beginScanRefusesEmptyChineseOrOtherTypeOrderNumbers() throws Exception {
        // An existing outbound order Out001, so reusing its number on the inbound form triggers
        // the opposite-operation check.
        ModeCorpBarData outbound = new ModeCorpBarData();
        outbound.setCorpOrderId("Out001");
        outbound.setMedicineStyle("1");
        outbound.setMainAction("WareHouseOut");
        outbound.setWorkStyle("SalesWareHouseOut");
        outbound.setActDate("2024-01-05 09:30:12");
        new SQLiteDrugScanInfo().addCorpBarInfo(outbound);
        Activity header = orderHeader(login(), 0);
        EditText orderId = header.findViewById(R.id.name);

        // Three refusals in turn: an empty number, one containing Chinese, and one belonging to
        // the opposite operation. Each shows its toast, and none starts the scan screen.
        orderId.setText("");
        header.findViewById(R.id.Begin_Scan).performClick();
        assertEquals("扫描单号不能为空！", ShadowToast.getTextOfLatestToast());
        orderId.setText("In单号1");
        header.findViewById(R.id.Begin_Scan).performClick();
        assertEquals("单号中不能有中文！", ShadowToast.getTextOfLatestToast());
        orderId.setText("Out001");
        header.findViewById(R.id.Begin_Scan).performClick();
        assertEquals("相反的操作已存在，单据不能使用！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(header).getNextStartedActivity());
    }
}
