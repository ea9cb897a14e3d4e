/*
 * Robolectric tests for the app's picker screens. They cover the owner list that comes before the
 * order header when ShowOwner is on, the sender list opened from the drawer and from an outbound
 * order header, and the customer sort comparator. Each test seeds the config ini or SQLite rows
 * before logging in, because the screens read that state when they open. Screens are reached
 * through OrderScanTest's login, orderHeader, open, back and text helpers.
 */
package com.example.drugbasic;

import static com.example.drugbasic.OrderScanTest.back;
import static com.example.drugbasic.OrderScanTest.login;
import static com.example.drugbasic.OrderScanTest.open;
import static com.example.drugbasic.OrderScanTest.orderHeader;
import static com.example.drugbasic.OrderScanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.adapter.SenderInfoHolder;
import com.example.drugbasic.Customer.PinyinComparator;
import com.example.drugbasic.Customer.SortModel;
import com.example.device.FrmUrovoActivity;
import com.example.helper.ReadIniFile;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.model.ModeOwner;
import com.example.varinfo.SaveFilePath;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** Files and the database in this test's own storage, not in ./null of the working directory. */
    @Before
    public void mountStorage() {
        // Runs before every test, so each test starts with storage mounted before any file path is
        // built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void ownerPickedBeforeTheOrderHeaderWhenShowOwnerIsSet() throws Exception {
        // The saved maker decides which header screen follows the owner pick; with Urovo it is
        // FrmUrovoActivity, as asserted below.
        StartTest.saveDevice("Urovo");
        File file = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        ReadIniFile ini = new ReadIniFile(file);
        // ShowOwner is written to the BasicServer section before login, so login sees it and the
        // order header is preceded by the owner picker.
        ini.set("BasicServer", "ShowOwner", "true");
        ini.save(file);
        ModeOwner owner = new ModeOwner();
        owner.setOwnerId("OW01");
        owner.setOwnerName("华东医药");
        // A single owner row, so position 0 of the owner list is OW01.
        new SQLiteDrugScanInfo().addOwner(Collections.singletonList(owner));

        // With ShowOwner on, orderHeader at index 0 lands on FrmOwnerActivity instead of the
        // header itself.
        Activity owners = orderHeader(login(), 0);
        assertTrue(owners instanceof FrmOwnerActivity);
        ((ListView) owners.findViewById(R.id.lv_owner)).performItemClick(null, 0, 0);
        // The item click starts the header screen, and open follows that started intent.
        Activity header = open(owners);
        assertTrue(header instanceof FrmUrovoActivity);
        // The picked owner reaches the header as the OwnerId extra, and its name is shown in a
        // visible rl_owner row.
        assertEquals("OW01", header.getIntent().getStringExtra("OwnerId"));
        assertEquals("华东医药", text(header, R.id.tv_owner));
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_owner).getVisibility());
    }

    @Test
    public void senderListFromDrawerAddsSetsDefaultAndDeletes() throws Exception {
        OrderScanTest.addCustomers();
        Activity main = login();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.main_sender, 0);
        Activity senders = open(main);
        // FormID FrmMain marks the list as opened from the drawer, which later makes a tap on a
        // row not close the screen.
        assertEquals("FrmMain", senders.getIntent().getStringExtra("FormID"));
        EditText name = senders.findViewById(R.id.et_sender);
        name.setText("北京医药公司");
        senders.findViewById(R.id.btn_add_sender).performClick();
        name.setText("安徽药业");
        senders.findViewById(R.id.btn_add_sender).performClick();
        ListView list = senders.findViewById(R.id.lv_sender);
        // Each add click inserts one row, so two adds give a count of 2.
        assertEquals(2, list.getAdapter().getCount());

        // Long-pressing position 1 opens a dialog whose first item makes that row the default. In
        // the saved list the second sender then carries ic_user_red and the first ic_user_black.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The dialog's click work is posted to the main looper and must run before the database is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<SenderInfoHolder> saved = new SQLiteDrugScanInfo().getSenders();
        assertEquals(R.drawable.ic_user_black, saved.get(0).getImgId());
        assertEquals(R.drawable.ic_user_red, saved.get(1).getImgId());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The dialog's second item deletes the long-pressed row 0, so the count drops from 2 to 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        // 从主界面打开时点选不返回
        list.performItemClick(null, 0, 0);
        assertFalse(senders.isFinishing());
        // The tap still sets result code 1, but the drawer-opened screen stays open.
        assertEquals(1, shadowOf(senders).getResultCode());
    }

    @Test
    public void senderPickedFromTheOutboundOrderHeader() throws Exception {
        OrderScanTest.addCustomers();
        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        db.addSenderInfo("北京医药公司");
        db.addSenderInfo("安徽药业");
        // Index 1 opens the outbound header, which shows the first added sender as its starting
        // value.
        Activity header = orderHeader(login(), 1);
        assertEquals("北京医药公司", text(header, R.id.tv_sender));

        header.findViewById(R.id.tv_sender).performClick();
        Activity senders = open(header);
        ((ListView) senders.findViewById(R.id.lv_sender)).performItemClick(null, 1, 1);
        // Opened from the header, a pick sets result code 4. back then hands that result to the
        // header, which shows the second sender.
        assertEquals(4, shadowOf(senders).getResultCode());
        back(header, senders);
        assertEquals("安徽药业", text(header, R.id.tv_sender));
    }

    @Test
    public void customersWithTheSameLetterCompareEqual() {
        SortModel first = new SortModel();
        first.setSortLetters("#");
        SortModel second = new SortModel();
        second.setSortLetters("#");
        // Two models with the same sort letter, here "#", must compare as 0.
        assertEquals(0, new PinyinComparator().compare(first, second));
    }
}
