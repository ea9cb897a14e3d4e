/*
 * Runs one label print from settings to printer output. It saves a Bluetooth MAC in the print
 * settings and seeds one outbound order. It then opens the print bill list from row 6 of the main
 * list and picks the order. On the printer screen it checks input validation, then the TSC
 * commands recorded in the static TSCActivity.sent. Those commands are cut into labels at each
 * setup command and checked one label at a time. printing() scans live thread stacks to show that
 * the print worker ends.
 */
package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.helper.SQLiteDrugScanInfo;
import com.example.model.ModeCorpBarData;
import com.example.tscdll.TSCActivity;
import com.example.varinfo.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    @Test
    public void labelRunSendsOneLabelPerPackageAndCopyToTheSavedPrinter() throws Exception {
        Activity main = SettingsTest.loginToMain();
        Activity printSet = SettingsTest.drawerItem(main, R.id.main_print_set);
        assertTrue(printSet instanceof FrmPrintSetActivity);
        SettingsTest.type(printSet, R.id.et_bluetooth_mac, "00:11:22:33:44:55");
        SettingsTest.save(printSet, R.id.btn_save);
        ((GlobalData) main.getApplication()).setGPrintBluetoothMac(null);

        ModeCorpBarData order = new ModeCorpBarData();
        order.setCorpOrderId("XSC000000001");
        order.setMedicineStyle("1");
        order.setMainAction("WareHouseOut");
        order.setWorkStyle("SalesWareHouseOut");
        order.setCustomersName("示例客户");
        order.setCorpOrderFlag("0");
        order.setActDate("2024-01-02 10:00:00");
        order.setOrderNum("3");
        // One saved order, so the print bill list shows exactly one entry.
        new SQLiteDrugScanInfo().addCorpBarInfo(order);

        main = SettingsTest.loginToMain();
        ListView mainList = main.findViewById(R.id.lv_main);
        // Row 6 of the main list opens the print info screen followed below.
        mainList.performItemClick(null, 6, 6);
        Activity printInfo = StartTest.follow(main);
        ListView bills = printInfo.findViewById(R.id.lv_print_bills);
        assertEquals(1, bills.getAdapter().getCount());
        bills.performItemClick(null, 0, 0);
        Activity printer = StartTest.follow(printInfo);
        assertEquals("XSC000000001", ((TextView) printer.findViewById(R.id.et_dj_info)).getText().toString());
        assertEquals("示例客户", ((TextView) printer.findViewById(R.id.scan_tv_customer)).getText().toString());

        // sent is static and lives across tests, so it is emptied before this run's commands are
        // counted.
        TSCActivity.sent.clear();
        // A package count of 0 fails the "greater than 0" check, and an empty count fails the
        // number check. Neither reaches the printer, so sent stays empty.
        SettingsTest.type(printer, R.id.print_pack_num, "0");
        SettingsTest.type(printer, R.id.print_num, "1");
        printer.findViewById(R.id.print_begin).performClick();
        assertEquals("请输入大于0的数字！", ShadowToast.getTextOfLatestToast());
        SettingsTest.type(printer, R.id.print_pack_num, "");
        printer.findViewById(R.id.print_begin).performClick();
        assertEquals("请输入合法数字！", ShadowToast.getTextOfLatestToast());
        assertTrue(TSCActivity.sent.isEmpty());

        // 2 packages times 3 copies gives the 6 labels counted below.
        SettingsTest.type(printer, R.id.print_pack_num, "2");
        SettingsTest.type(printer, R.id.print_num, "3");
        printer.findViewById(R.id.print_begin).performClick();
        // Printing runs off the main thread, so the test idles the looper and sleeps up to 200
        // times 50 ms, about 10 s, until the closeport command shows up.
        for (int i = 0; i < 200 && !TSCActivity.sent.contains("closeport 2000"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A snapshot taken after closeport, so everything below checks one fixed list.
        List<String> sent = new ArrayList<>(TSCActivity.sent);
        assertEquals("openport 00:11:22:33:44:55", sent.get(0));
        List<List<String>> labels = new ArrayList<>();
        for (String command : sent) {
            // Each setup command starts a new label. Commands before the first setup, such as
            // openport, belong to no label.
            if (command.startsWith("setup")) {
                labels.add(new ArrayList<String>());
            }
            if (!labels.isEmpty()) {
                labels.get(labels.size() - 1).add(command);
            }
        }
        assertEquals(6, labels.size());
        for (int i = 0; i < labels.size(); i++) {
            List<String> label = labels.get(i);
            assertTrue(label.contains("sendcommandGB2312 To:示例客户"));
            assertTrue(label.contains("sendcommandGB2312 From:DEMOCO"));
            assertTrue(label.contains("barcode 40,200,128,100,1,0,3,3,XSC000000001"));
            // Copies of one package are printed back to back, so i / 3 + 1 gives the package
            // number; for example i = 4 gives 4 / 3 + 1 = 2, the second of 2 packages.
            assertTrue(label.toString().contains("共2 件  第" + (i / 3 + 1) + " 件"));
            assertTrue(label.contains("printlabel 1,1"));
        }
        // the print thread ends once the labels are sent
        for (int i = 0; i < 100 && printing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(printing());
    }

    /** Whether a thread still runs in the print screen's worker. */
    private static boolean printing() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // The "$" suffix matches nested and anonymous classes of FrmPrinterActivity found
                // in any frame of any thread.
                if (frame.getClassName().startsWith(FrmPrinterActivity.class.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }
}
