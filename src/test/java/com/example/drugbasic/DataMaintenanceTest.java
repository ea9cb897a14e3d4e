package com.example.drugbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.helper.ReadIniFile;
import com.example.helper.SQLiteDrugCode;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.ScanSQLiteHelper;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;
import com.example.varinfo.WebService;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Download, information and software updates, system maintenance and the licence screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataMaintenanceTest {

    /**
     * Tab-separated customer rows, each ending with a tab. There are two rows, so an import yields
     * exactly two customers, with C002 at index 1.
     */
    private static final String CUSTOMERS = "C001\t第一医药公司\tdyyy\t3200001\t\nC002\t第二医药公司\tdeyy\t3200002\t\n";
    /**
     * A single owner row, read back as owner id W01 after import.
     */
    private static final String OWNERS = "W01\t委托企业甲\twtqyj\n";
    /**
     * A single product element whose productName is what getProductsDrugName returns first once
     * the file is imported.
     */
    private static final String PRODUCTS = "<products><product productName=\"阿莫西林胶囊\" productCode=\"P01\" typeNo=\"T01\" resCode=\"8123456\" codeVersion=\"1\"/></products>";

    /**
     * The folder StubServer serves from. A file exists on the server only if a test writes it
     * here, and JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();
    /**
     * Resolves storage locations through the app's own SaveFilePath, so assertions look exactly
     * where the app writes.
     */
    private final SaveFilePath paths = new SaveFilePath();

    @Before
    public void startServer() throws Exception {
        // External storage is reported as mounted before any screen starts, so the app's paths
        // fall under Environment.getExternalStorageDirectory, which the download assertions use
        // directly.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StubServer.start(server.getRoot());
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Logs in with the file server at 127.0.0.1 and sets the licence version as a licensed device would have it. */
    private FrmMainActivity mainMenu(int version) throws InterruptedException {
        // Selects the Urovo device setting through StartTest before the launcher starts.
        StartTest.saveDevice("Urovo");
        File config = paths.getDrugFileName("Config_Info", "DrugConfig.ini");
        ReadIniFile ini = new ReadIniFile(config);
        // Points LocalServer at the loopback address. It is saved before login, the step that
        // starts the app reading the ini.
        ini.set("ServerIP", "LocalServer", "127.0.0.1");
        ini.save(config);
        Activity login = StartTest.startFromLauncher();
        ((EditText) login.findViewById(R.id.name)).setText("admin");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Login opens the main screen from a background step, so the test polls until Robolectric
        // has recorded a started activity and only then follows it.
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        FrmMainActivity main = (FrmMainActivity) StartTest.follow(login);
        ((GlobalData) main.getApplication()).setGVersionInfo(version);
        return main;
    }

    /**
     * Clicks the row at position and returns whatever activity StartTest.follow finds started from
     * main. getChildAt only reaches rows already laid out, so position must be on screen.
     */
    private static Activity item(FrmMainActivity main, int position) {
        ListView list = main.findViewById(R.id.lv_main);
        list.performItemClick(list.getChildAt(position), position, position);
        return StartTest.follow(main);
    }

    /**
     * Fires a navigation-drawer action by menu id without opening the drawer, then follows the
     * activity it started.
     */
    private static Activity drawer(FrmMainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return StartTest.follow(main);
    }

    /** Runs the main looper until the condition holds; the app's downloads run on their own threads. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 100 ms looper time plus 50 ms real sleep, roughly 10 seconds of
        // wall time. The outcome is returned rather than asserted, so a caller can either
        // assertTrue it or check the value separately.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    private static void waitForToast(String text) throws InterruptedException {
        // The trailing assertEquals turns a timeout into a failure message that shows the last
        // toast actually seen.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void select(Spinner spinner, int position) {
        // Idling after setSelection delivers the spinner's selection callback, which switches the
        // screen to the chosen type before the next button click.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * For platform AlertDialogs. The idle runs the button listener and anything it posts to the
     * main looper.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The appcompat dialog variant, with no idle. Callers follow it with waitFor or waitForToast,
     * which idle the looper themselves.
     */
    private static void clickCompat(int button) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** System maintenance (main menu item 9) with its password, confirmed. */
    private static void initialise(FrmMainActivity main) {
        // Row 9 shows a password dialog. The dialog shown by the click, not the returned activity,
        // is what the next lines use.
        item(main, 9);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.choosepage_edittext)).setText("88888888");
        password.findViewById(R.id.choosepage_sure).performClick();
        // Positive button of the confirmation shown after a correct password, which starts the
        // maintenance run.
        click(DialogInterface.BUTTON_POSITIVE);
    }

    /** A DrugCode.db whose user_version is its version, as SQLiteDrugCode reads it. */
    private static void drugDatabase(File file, int version) {
        // Creates an empty database with user_version set and no tables. Only the version header
        // matters to the version comparison on the update screen.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.setVersion(version);
        db.close();
    }

    @Test
    public void downloadSavesEachFileTypeInItsFolderAndImportsCustomersAndOwners() throws Exception {
        // Each row gives the server file name, its content, the folder under MSFX/DownFile where
        // it must land, and the toast that ends that download. The row order must match the
        // spinner entries, and getCount checks their number.
        String[][] types = {
                {"Customers.txt", CUSTOMERS, "Config", "更新往来单位完成"},
                {"DrugCode.db", "db", "DataBase", "下载完成！"},
                {"DrugConfig.ini", "[ServerIP]\nLocalServer=127.0.0.1\n", "Config", "下载完成！"},
                {"owner.txt", OWNERS, "Config", "更新委托单位完成"},
                {"products.xml", PRODUCTS, "Manufacturer/Products", "同步生产厂家药品信息完成！"},
                {"DrugCode.txt", "8123456000001\n", "Manufacturer/DrugCode", "下载完成！"},
                {"notice.txt", "其它", "Other", "下载完成！"}};
        // Licence version 7. Main-list row 3 opens the download screen.
        Activity download = item(mainMenu(7), 3);
        assertTrue(download instanceof FrmDownloadActivity);
        Spinner spinner = download.findViewById(R.id.spinner_file_type);
        assertEquals(types.length, spinner.getCount());
        for (int i = 0; i < types.length; i++) {
            // The file is placed on the server before its type is selected, then fetched with the
            // one shared download button.
            write(new File(server.getRoot(), types[i][0]), types[i][1]);
            select(spinner, i);
            // the name is typed after choosing the entry; only the other entry reads it
            ((EditText) download.findViewById(R.id.downfileName)).setText(types[i][0]);
            // Clearing toasts stops an earlier identical message, such as the repeated generic
            // completion toast, from ending the next wait early.
            ShadowToast.reset();
            download.findViewById(R.id.down_file).performClick();
            waitForToast(types[i][3]);
            File folder = new File(Environment.getExternalStorageDirectory(), "MSFX/DownFile/" + types[i][2]);
            // The saved copy must equal the server content exactly, so a download stores the bytes
            // unchanged.
            assertEquals(types[i][1], read(new File(folder, types[i][0])));
        }
        // By now the customer and owner files have also been imported into the scan database.
        // Index 1 of customer list 0 is the second row, C002.
        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        assertEquals("第二医药公司", db.getCustomer(0).get(1).getCustomerName());
        assertEquals("W01", db.getOwners().get(0).getOwnerId());
    }

    @Test
    public void downloadIsRefusedUnlicensedAndFailsForAFileTheServerLacks() throws Exception {
        // Version 0 is refused. The click starts nothing, so follow hands back the main screen
        // itself, and the refusal toast is shown.
        FrmMainActivity main = mainMenu(0);
        assertEquals(main, item(main, 3));
        assertEquals("请联系厂家授权！", ShadowToast.getTextOfLatestToast());

        ((GlobalData) main.getApplication()).setGVersionInfo(1);
        // With version 1 the screen opens. The spinner's first entry stays selected and the server
        // folder is empty, so the download fails and no Customers.txt is left behind.
        Activity download = item(main, 3);
        download.findViewById(R.id.down_file).performClick();
        waitForToast("请确认服务端已经打开,并且下载的文件存在！");
        assertFalse(paths.getDrugFileName("Config_Info", "Customers.txt").exists());
    }

    @Test
    public void updateInfoReimportsLocalFilesAndDownloadsANewerDrugDatabase() throws Exception {
        // Local files for the update screen to re-import. No server is involved for these.
        write(paths.getDrugFileName("Config_Info", "Customers.txt"), CUSTOMERS);
        write(paths.getDrugFileName("Config_Info", "owner.txt"), OWNERS);
        write(paths.getDrugFileName("Products_XML", "products.xml"), PRODUCTS);
        // Local drug database at user_version 2. The server copy carries version 3, both in its
        // user_version and in its file name under update/.
        drugDatabase(paths.getDrugFileName("DB_Info", "DrugCode.db"), 2);
        drugDatabase(new File(server.getRoot(), "update/DrugCode_3.db"), 3);

        // Main-list row 8 opens the information-update screen.
        Activity update = item(mainMenu(7), 8);
        assertTrue(update instanceof FrmUpdateInfoActivity);
        Spinner spinner = update.findViewById(R.id.spinner_file_type_update);
        // Positions 0, 3 and 4 re-import from the local files, and each must end with the success
        // toast. The assertions after the loop show that customers, owners and products were all
        // loaded.
        for (int position : new int[] {0, 3, 4}) {
            select(spinner, position);
            ShadowToast.reset();
            update.findViewById(R.id.update_file_btn).performClick();
            waitForToast("信息更新成功！");
        }
        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        assertEquals(2, db.getCustomer(0).size());
        assertEquals(1, db.getOwners().size());
        assertEquals("阿莫西林胶囊", db.getProductsDrugName().get(0));

        // Position 1 compares the local user_version 2 with the server's 3 and, because the
        // server's is higher, names version 3 in tv_show_info.
        select(spinner, 1);
        TextView info = update.findViewById(R.id.tv_show_info);
        waitFor(() -> "当前数据库有更新的版本：3".equals(info.getText().toString()));
        assertEquals("当前数据库有更新的版本：3", info.getText().toString());
        // The update button asks for confirmation in an appcompat dialog. Once it finishes, the
        // local database reports version 3.
        update.findViewById(R.id.update_db_btn).performClick();
        clickCompat(DialogInterface.BUTTON_POSITIVE);
        waitForToast("基础药品信息更新完成！");
        assertEquals("3", new SQLiteDrugCode().queryDrugCodeVersion());
    }

    @Test
    public void softwareUpdateDownloadsANewerApkAndAsksToInstallIt() throws Exception {
        // The server offers DrugBasic 1.1 under update/, and the screen reads that version from
        // the file name. The three-byte content lets the test tell when the whole file has
        // arrived.
        write(new File(server.getRoot(), "update/DrugBasic_1.1.apk"), "apk");
        FrmMainActivity main = mainMenu(1);
        Activity update = drawer(main, R.id.update_drug);
        assertTrue(update instanceof FrmUpdateSoftwareActivity);
        TextView info = update.findViewById(R.id.tv_info);
        waitFor(() -> "当前有更新的版本：1.1".equals(info.getText().toString()));
        assertEquals("当前有更新的版本：1.1", info.getText().toString());
        update.findViewById(R.id.down_apk_button).performClick();
        clickCompat(DialogInterface.BUTTON_POSITIVE);
        File apk = paths.getDrugFileName("Apk", "DrugBasic_1.1.apk");
        // Waiting for length 3, not just for the file to exist, ensures the download has finished
        // writing before the install intent is checked.
        assertTrue(waitFor(() -> apk.exists() && apk.length() == 3));
        // Installation is requested with an ACTION_VIEW intent carrying the Android
        // package-archive MIME type.
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void softwareUpdateOffersNothingWhenTheServerVersionIsNotNewer() throws Exception {
        // The server file is version 1.0, which the screen treats as not newer. It reports the
        // version as current and hides the download row.
        write(new File(server.getRoot(), "update/DrugBasic_1.0.apk"), "apk");
        Activity update = drawer(mainMenu(1), R.id.update_drug);
        TextView info = update.findViewById(R.id.tv_info);
        waitFor(() -> "当前版本为最新版本：1.0".equals(info.getText().toString()));
        assertEquals("当前版本为最新版本：1.0", info.getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.down_apk_line).getVisibility());
    }

    @Test
    public void maintenanceBacksUpRebuildsReimportsAndClearsCaches() throws Exception {
        FrmMainActivity main = mainMenu(1);
        // Local source files that the maintenance run must re-import after rebuilding the
        // database.
        write(paths.getDrugFileName("Config_Info", "Customers.txt"), CUSTOMERS);
        write(paths.getDrugFileName("Config_Info", "owner.txt"), OWNERS);
        write(paths.getDrugFileName("Products_XML", "products.xml"), PRODUCTS);
        // A sender row, which is not part of any imported file, so its absence afterwards shows
        // the tables were rebuilt.
        new SQLiteDrugScanInfo().addSenderInfo("旧发货人");
        // A cached order file in the upload folder, which clearing the cache must delete.
        File cache = new File(paths.drugUpFilePath("Manege", "Bussiness"), "order.xml");
        write(cache, "<order/>");

        initialise(main);
        // Maintenance runs in the background. Its last dialog is recognised by the text on its
        // positive button, because earlier dialogs are AlertDialogs too.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                        .getText().toString().equals("清空缓存")));
        click(DialogInterface.BUTTON_POSITIVE);

        // Each run backs up into one timestamped subfolder of the DataBase download folder.
        // Exactly one subfolder must exist, holding a non-empty DrugScanInfo.db.
        File[] backups = new File(paths.getDrugDownFilePath("PublicPath", "DataBase")).listFiles(File::isDirectory);
        assertEquals(1, backups.length);
        assertTrue(new File(backups[0], "DrugScanInfo.db").length() > 0);
        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        // Senders are gone; customers, owners and products are back from the local files; and the
        // cache file is deleted.
        assertTrue(db.getSenders().isEmpty());
        assertEquals(2, db.getCustomer(0).size());
        assertEquals(1, db.getOwners().size());
        assertEquals(1, db.getProductsDrugName().size());
        assertFalse(cache.exists());
    }

    @Test
    public void maintenanceKeepsTheDatabaseAndReportsFailureWhenTheBackupCannotBeWritten() throws Exception {
        FrmMainActivity main = mainMenu(1);
        new SQLiteDrugScanInfo().addSenderInfo("旧发货人");
        // a file in the place of each backup folder of the next minute
        long now = System.currentTimeMillis();
        // Sixty files, one for each second of the coming minute, named in the yyyyMMddHHmmss
        // pattern. Every folder name the backup could choose is already taken by a file, so
        // creating the folder fails.
        for (long time = now; time < now + 60000; time += 1000) {
            write(new File(paths.getDrugDownFilePath("PublicPath", "DataBase"),
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time))), "");
        }
        initialise(main);
        waitForToast("初始化失败，请检查...");
        // After the failure the sender added earlier is still there, so the database was not
        // rebuilt.
        assertEquals(1, new SQLiteDrugScanInfo().getSenders().size());
    }

    @Test
    public void maintenanceRefusesAWrongPassword() throws Exception {
        FrmMainActivity main = mainMenu(1);
        // Same path as initialise, but with a different password.
        item(main, 9);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.choosepage_edittext)).setText("12345678");
        password.findViewById(R.id.choosepage_sure).performClick();
        // The wrong password only raises the error toast and leaves the dialog open for another
        // try.
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isShowing());
    }

    @Test
    public void authorityShowsDeviceIdsAndTheServerRefusesRegistrationAndHasNoLicenceFile() throws Exception {
        // Licence version 0 opens the authority screen from the drawer. Both device-id fields are
        // filled, the status text starts with the unlicensed prefix, and the button row is
        // visible.
        Activity authority = drawer(mainMenu(0), R.id.main_authority);
        assertTrue(authority instanceof FrmAuthorityActivity);
        assertFalse(((TextView) authority.findViewById(R.id.device_id)).getText().toString().isEmpty());
        assertFalse(((TextView) authority.findViewById(R.id.device_id_new)).getText().toString().isEmpty());
        assertTrue(((TextView) authority.findViewById(R.id.tv_show_info)).getText().toString().startsWith("未授权--"));
        assertEquals(View.VISIBLE, authority.findViewById(R.id.line_button).getVisibility());

        // The server refuses registration. No Authority.ini is written, and the licence version in
        // GlobalData stays 0.
        authority.findViewById(R.id.authority_button).performClick();
        waitForToast("请联系厂商注册设备！");
        File licence = paths.getDrugFileName("Config_Info", "Authority.ini");
        assertFalse(licence.exists());
        assertEquals(0, ((GlobalData) authority.getApplication()).getGVersionInfo());

        // The licence download also fails, because the served folder holds no licence file.
        authority.findViewById(R.id.down_authority_button).performClick();
        waitForToast("请确认服务端打开,并且授权文件存在！");
        assertFalse(licence.exists());
    }

    @Test
    public void upgradeRebuildsEveryTableAndACreateThatFailsIsNotSwallowed() {
        SQLiteDrugScanInfo db = new SQLiteDrugScanInfo();
        // Upgrading from 1 to 2 rebuilds the tables, leaving the customer list empty. Calling
        // onCreate again on a database that already has them must let the SQLException out.
        ScanSQLiteHelper helper = ScanSQLiteHelper.getDbHelper(null);
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertTrue(db.getCustomer(0).isEmpty());
        assertThrows(SQLException.class, () -> helper.onCreate(helper.getWritableDatabase()));
    }

    @Test
    public void stockListTakesANullIsZxColumnLikeTheOtherNullColumns() {
        // A bill row whose is_zx is JSON null must still produce one list entry.
        assertEquals(1, new WebService().getSJListFromBills("{\"Table\":[{\"spid\":\"P01\",\"is_zx\":null}]}").size());
    }
}
