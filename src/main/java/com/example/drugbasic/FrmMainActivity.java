/*
 * Serves as the app's main menu screen: it locks portrait orientation, wires the toolbar and
 * navigation drawer, fills a list of functions and launches the matching screen when a list row or
 * a drawer item is picked. Both handlers record the chosen function in the shared GlobalData
 * application object, and some also set the static GlobalData.designUI before starting the next
 * activity; several branches are gated on the numeric version value held by GlobalData. The
 * maintenance row asks for a password and then resets the database on a worker thread: the
 * database file is copied to a timestamped backup folder and deleted, and customers, owners and
 * products are reloaded from config files. The worker reports back through a Handler bound to the
 * main thread, which closes the progress dialog and offers to clear two cache folders. A Honeywell
 * barcode reader is created asynchronously at startup and exposed through a static getter.
 */
package com.example.drugbasic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.adapter.SysListAdapter;
import com.example.device.FrmCilicoActivity;
import com.example.device.FrmHoneywellActivity;
import com.example.device.FrmIdataActivity;
import com.example.device.FrmIwristActivity;
import com.example.device.FrmMobydataActivity;
import com.example.device.FrmNewlandActivity;
import com.example.device.FrmPaxActivity;
import com.example.device.FrmSeuicActivity;
import com.example.device.FrmSunmiActivity;
import com.example.device.FrmSupoinActivity;
import com.example.device.FrmUrovoActivity;
import com.example.device.FrmZebraActivity;
import com.example.helper.ReadCustomers;
import com.example.helper.ReadProducts;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.ScannerHelper;
import com.example.model.ModeCorpBarData;
import com.example.model.ModeScanBarData;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;
import com.google.android.material.navigation.NavigationView;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the drawer's item listener itself, so every drawer tap is handled by
 * onNavigationItemSelected below.
 */
public class FrmMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Message codes the worker thread posts to handler; the value chosen decides which branch of
     * handleMessage runs.
     */
    private static final int MSG_SUCCESS = 100;
    private static final int MSG_FAILURE = 101;
    GlobalData globaldata;
    SaveFilePath saveFilePath;
    @BindView(R.id.imageView_title)
    ImageView imageViewTitle;
    private Context mContext;
    private AidcManager manager;
    /**
     * Static so that other screens can reach it through getBarcodeObject; it is assigned only
     * inside the AidcManager callback registered in onCreate.
     */
    private static BarcodeReader barcodeReader;
    /**
     * Counts back presses inside the two-second window used by onBackPressed; a delayed runnable
     * sets it back to 0.
     */
    int pressBackNum = 0;
    /**
     * Shown when the reset starts and dismissed by handler on either outcome, so it has to be
     * assigned before the worker can post a message.
     */
    ProgressDialog progressDialog;
    private AlertDialog.Builder builderDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Names worker threads thread-call-runner-0, thread-call-runner-1 and so on. Because the
     * factory is static, the counter keeps rising across every executor that MainInitView creates.
     */
    private static ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
            .setNameFormat("thread-call-runner-%d")
            .build();

    /**
     * Returns null until the AidcManager callback has run, because the reader is only built once
     * the manager has been created asynchronously.
     */
    public static BarcodeReader getBarcodeObject() {
        return barcodeReader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_main);
        ButterKnife.bind(this);

        // Casts the application object, so the manifest must declare GlobalData as the application
        // class, or this line throws ClassCastException.
        globaldata = (GlobalData) getApplication();
        // Assigned here rather than at the declaration further down, where the field starts as
        // null; it is ready before any list click can run.
        sqLiteDrugScanInfo = new SQLiteDrugScanInfo();

        /*第一步：工具栏*/
        setSupportActionBar(toolbar);
        /*第二步：左侧滑动，需要Toolbar 引入相关依赖*/
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        mContext = this;
        saveFilePath = new SaveFilePath();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // AidcManager.create reports the manager through a callback instead of returning it, so
        // barcodeReader stays null until onCreated runs.
        AidcManager.create(this, new AidcManager.CreatedCallback() {
            @Override
            public void onCreated(AidcManager aidcManager) {
                manager = aidcManager;
                barcodeReader = manager.createBarcodeReader();
            }
        });

        // Links the toolbar's navigation button to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        GetVariable getVariable = new GetVariable();
        getVariable.initBasicInfo(imageViewTitle, null, GlobalData.InitCompanyName, 2);
        /*第三步：导航栏*/
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Registers this activity, so drawer taps reach onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        //功能列表
        final SysListAdapter sysListAdapter = new SysListAdapter(mContext, R.layout.m_main_list,
                getVariable.mainListItem(FrmMainActivity.this, GetVariable.DesignUI.BasicMain));
        ListView lv_main = findViewById(R.id.lv_main);
        lv_main.setAdapter(sysListAdapter);
        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 9 follow the order of entries that mainListItem returns for
                // DesignUI.BasicMain. Reordering that list changes which branch each row runs, and
                // any other position does nothing.
                switch (position) {
                    //核注入库
                    case 0:
                        // Version values 4 to 7 select the product-style inbound UI, and every
                        // other value selects the business-style one. For example, version 5 gives
                        // BasicWareHouseIn_Product and version 8 gives BasicWareHouseIn_Business.
                        if (globaldata.getGVersionInfo() > 3 && globaldata.getGVersionInfo() < 8) {
                            if (globaldata.getGVersionInfo() < 8) {
                                GlobalData.designUI = GetVariable.DesignUI.BasicWareHouseIn_Product;
                            }
                        } else {
                            GlobalData.designUI = GetVariable.DesignUI.BasicWareHouseIn_Business;
                        }
                        globaldata.setGDesignUIType("核注入库");
                        startActivity(new Intent(FrmMainActivity.this.mContext, FrmListActivity.class));
                        break;
                    //核销出库
                    case 1:
                        // Uses the same split as inbound: versions 4 to 7 get the product-style
                        // outbound UI, and all other values get the business-style one.
                        if (globaldata.getGVersionInfo() > 3 && globaldata.getGVersionInfo() < 8) {
                            if (globaldata.getGVersionInfo() > 3 && globaldata.getGVersionInfo() < 8) {
                                GlobalData.designUI = GetVariable.DesignUI.BasicWareHouseOut_Product;
                            }
                        } else {
                            GlobalData.designUI = GetVariable.DesignUI.BasicWareHouseOut_Business;
                        }
                        globaldata.setGDesignUIType("核销出库");
                        startActivity(new Intent(FrmMainActivity.this.mContext, FrmListActivity.class));
                        break;
                    //数据上传
                    case 2:
                        globaldata.setGDesignUIType("数据上传");
                        // Upload opens only for version values 1 to 7; 0, 8 or any other value
                        // shows the authorization toast instead.
                        if (globaldata.getGVersionInfo() > 0 && globaldata.getGVersionInfo() < 8) {
                            startActivity(new Intent(FrmMainActivity.this.mContext, FrmUploadActivity.class));
                        } else {
                            Toast.makeText(mContext, "请联系厂家授权！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    //数据下载
                    case 3:
                        globaldata.setGDesignUIType("数据下载");
                        // Applies the same 1 to 7 version gate as the upload row.
                        if (globaldata.getGVersionInfo() > 0 && globaldata.getGVersionInfo() < 8) {
                            startActivity(new Intent(FrmMainActivity.this.mContext, FrmDownloadActivity.class));
                        } else {
                            Toast.makeText(mContext, "请联系厂家授权！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    //追溯信息处理
                    case 4:
                        globaldata.setGDesignUIType("追溯码处理");
                        globaldata.setGFragmentType("1");
                        Class goToNext;
                        // Picks the device-specific scanning screen from the factory name stored
                        // in GlobalData. Names are matched case-sensitively, so "urovo" would not
                        // match "Urovo", and any unlisted name falls back to the Seuic screen.
                        switch (globaldata.getGFactoryName()) {
                            case "Urovo":
                                goToNext = FrmUrovoActivity.class;
                                break;
                            case "Supoin":
                                goToNext = FrmSupoinActivity.class;
                                break;
                            case "NewLand":
                                goToNext = FrmNewlandActivity.class;
                                break;
                            case "iData":
                                goToNext = FrmIdataActivity.class;
                                break;
                            case "Seuic":
                                goToNext = FrmSeuicActivity.class;
                                break;
                            case "MobyData":
                                goToNext = FrmMobydataActivity.class;
                                break;
                            case "Pax":
                                goToNext = FrmPaxActivity.class;
                                break;
                            case "Cilico":
                                goToNext = FrmCilicoActivity.class;
                                break;
                            case "Iwrist":
                                goToNext = FrmIwristActivity.class;
                                break;
                            case "Sunmi":
                                goToNext = FrmSunmiActivity.class;
                                break;
                            case "Honeywell":
                                goToNext = FrmHoneywellActivity.class;
                                break;
                            case "Zebra":
                                goToNext = FrmZebraActivity.class;
                                break;
                            default:
                                goToNext = FrmSeuicActivity.class;
                                break;
                        }
                        // Calls the private startActivity(Class) overload defined at the end of
                        // this class.
                        startActivity(goToNext);
                        break;
                    //单据统计
                    case 5:
                        globaldata.setGDesignUIType("单据统计");
                        startActivity(new Intent(FrmMainActivity.this.mContext, FrmStatisticActivity.class));
                        break;
                    //单据打印
                    case 6:
                        globaldata.setGDesignUIType("单据打印");
                        startActivity(new Intent(FrmMainActivity.this.mContext, FrmPrintInfoActivity.class));
                        break;
                    //快易通接口
                    case 7:
                        // Versions 3, 7 and 8 open the interface screen, and 0 to 2 and 4 to 6
                        // show the not-supported toast. Any other value, such as 9, matches no
                        // case, so nothing happens.
                        switch (globaldata.getGVersionInfo()) {
                            case 0:
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 6:
                                Toast.makeText(FrmMainActivity.this, "此版本不支持，请联系我们开通此功能！", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                            case 7:
                            case 8:

                                GlobalData.designUI = GetVariable.DesignUI.FusionMsfx;
                                globaldata.setGDesignUIType("快易通接口");
                                startActivity(new Intent(FrmMainActivity.this.mContext, FrmListActivity.class));
                                break;
                        }
                        break;
                    //信息更新
                    case 8:
                        globaldata.setGDesignUIType("信息更新");
                        startActivity(new Intent(FrmMainActivity.this.mContext, FrmUpdateInfoActivity.class));
                        break;
                    //系统维护
                    case 9:
                        // Opens only the password dialog; the reset itself starts after a correct
                        // password and a second confirmation.
                        MainInitView();
                        break;
                }
            }
        });
    }

    //验证
    private void addbills() {
        for (int i = 0; i < 82; i++) {
            insertSqlOrder("SalesWareHouseOut", "OUT20220228012" + 3 + i, "500");
            List<ModeScanBarData> listBars = new ArrayList<>();
            for (int j = 0; j < 500; j++) {
                ModeScanBarData barData = insertSqlBar("861069401010101011" + j, "OUT20220228012" + 3 + i);
                listBars.add(barData);
            }
            sqLiteDrugScanInfo.addBarList(listBars);
        }
        for (int i = 0; i < 45; i++) {
            insertSqlOrder("PurchaseWareHouseIn", "IN20211223123" + 4 + i, "500");
            List<ModeScanBarData> listBars = new ArrayList<>();
            for (int j = 0; j < 500; j++) {
                ModeScanBarData barData = insertSqlBar("870069401010101011" + j, "IN20211223123" + 4 + i);
                listBars.add(barData);
            }
            sqLiteDrugScanInfo.addBarList(listBars);
        }
    }

    private void addbills1() {
        for (int i = 0; i < 10; i++) {
            insertSqlOrder("ReturnWareHouseOut", "OUT20201221112" + 22 + i, "10000");
            List<ModeScanBarData> listBars = new ArrayList<>();
            for (int j = 0; j < 100; j++) {
                ModeScanBarData barData = insertSqlBar("812369401010101011" + j, "OUT20201221112" + 22 + i);
                listBars.add(barData);
            }
            sqLiteDrugScanInfo.addBarList(listBars);
        }
        for (int i = 0; i < 3; i++) {
            insertSqlOrder("DestoryWareHouseOut", "OUT20201221112" + 33 + i, "100");
            List<ModeScanBarData> listBars = new ArrayList<>();
            for (int j = 0; j < 100; j++) {
                ModeScanBarData barData = insertSqlBar("822369401010101011" + j, "OUT20201221112" + 33 + i);
                listBars.add(barData);
            }
            sqLiteDrugScanInfo.addBarList(listBars);
        }
    }

    private void addbills2() {
        for (int i = 0; i < 4; i++) {
            insertSqlOrder("ReturnWareHouseIn", "IN2021122122321" + 2 + i, "200");
            List<ModeScanBarData> listBars = new ArrayList<>();
            for (int j = 0; j < 200; j++) {
                ModeScanBarData barData = insertSqlBar("810069401010101011" + j, "IN2021122122321" + 2 + i);
                listBars.add(barData);
            }
            sqLiteDrugScanInfo.addBarList(listBars);
        }
    }

    private SQLiteDrugScanInfo sqLiteDrugScanInfo = null;

    //验证订单明细写入
    private void insertSqlOrder(String sBusiness, String sOrderId, String num) {
        // Builds one order header from the given business type, order id and count plus fixed
        // values, and writes it through a new SQLiteDrugScanInfo. Any exception is printed and not
        // passed on to the caller.
        try {
            SQLiteDrugScanInfo modeDrugScanInfo = new SQLiteDrugScanInfo();
            ModeCorpBarData modeCorpBarData = new ModeCorpBarData();
            String sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            modeCorpBarData.setCorpOrderId(sOrderId);
            modeCorpBarData.setMedicineStyle("1");
            modeCorpBarData.setMainAction("WareHouseIn");
            modeCorpBarData.setWorkStyle(sBusiness);
            modeCorpBarData.setPreAction("");
            modeCorpBarData.setAfterAction("2");
            modeCorpBarData.setOwnerCorpId("");
            modeCorpBarData.setCustomersName("测试客户");
            modeCorpBarData.setCustomerId("G0163");
            modeCorpBarData.setUpperCorpOrderId(null);
            modeCorpBarData.setCorpOrderFlag("0");
            modeCorpBarData.setActDate(sTime);
            modeCorpBarData.setDrugFlag("0");
            modeCorpBarData.setCustomerRefId("G0163");
            modeCorpBarData.setSenderAddress("sample-address");
            modeCorpBarData.setSenderID("G0163");
            modeCorpBarData.setOrderNum(num);
            modeDrugScanInfo.addCorpBarInfo(modeCorpBarData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //验证订单明细写入
    private ModeScanBarData insertSqlBar(String code, String sOrderId) {
        // Only fills in a scan record and returns it without writing it; callers collect the
        // records and store them together with one addBarList call. Returns null if building the
        // record throws.
        try {
            SQLiteDrugScanInfo modeDrugScanInfo = new SQLiteDrugScanInfo();
            ModeScanBarData modeScanBarData = new ModeScanBarData();
            String sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            modeScanBarData.setCorpOrderId(sOrderId);
            modeScanBarData.setCode(code);
            modeScanBarData.setMainAction("WareHouseIn");
            modeScanBarData.setActor("admin");
            modeScanBarData.setActDate(sTime);
            modeScanBarData.setCustomersCode("G0163");
            modeScanBarData.setDrugName("赖氨酸磷酸氢钙颗粒");
            modeScanBarData.setManufacturer("陕西诚信制药有限公司");
            modeScanBarData.setPkgRatio("1:40");
            modeScanBarData.setCodeLevel("1");
            modeScanBarData.setPackageSpec("48袋/盒");
            modeScanBarData.setCodeStatic("0");
            modeScanBarData.setTypeNo(null);
            modeScanBarData.setDrugCode(ScannerHelper.getDrugInfoHeader(code));
            modeScanBarData.setDrugPackage(null);
            return modeScanBarData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu from item_info; returning true makes the menu appear.
        getMenuInflater().inflate(R.menu.item_info, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        try {
            // Each branch only starts a screen or shows a dialog. After the switch the drawer is
            // closed for every item, including IDs that match no case.
            switch (item.getItemId()) {
                case R.id.main_authority:
                    startActivity(new Intent(mContext, FrmAuthorityActivity.class));
                    break;
                case R.id.main_bills_set:
                    startActivity(new Intent(mContext, FrmBillsSetActivity.class));
                    break;
                case R.id.main_print_set:
                    startActivity(new Intent(mContext, FrmPrintSetActivity.class));
                    break;
                case R.id.main_sender:
                    // Starts FrmSenderActivity for a result with request code 1, carrying a FormID
                    // extra set to FrmMain.
                    Intent intent = new Intent(mContext, FrmSenderActivity.class);
                    //用Bundle携带数据
                    Bundle bundle = new Bundle();
                    //传递数据给FrmSenderActivity
                    bundle.putString("FormID", "FrmMain");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.main_basic_info:
                    startActivity(new Intent(mContext, FrmBasicSetActivity.class));
                    break;
                case R.id.main_scan_set:
                    startActivity(new Intent(mContext, FrmScanSetActivity.class));
                    break;
                case R.id.msfx_server_set:
                    // Uses the same version gate as the interface row in the list: 3, 7 and 8 open
                    // the settings, 0 to 2 and 4 to 6 get the toast, and other values do nothing.
                    switch (globaldata.getGVersionInfo()) {
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                        case 6:
                            Toast.makeText(this, "此版本不支持，请联系我们开通此功能！", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                        case 7:
                        case 8:
                            startActivity(new Intent(mContext, FrmMsfxSetActivity.class));
                            break;
                    }
                    break;
                case R.id.main_server_set:
                    startActivity(new Intent(mContext, FrmServerSetActivity.class));
                    break;
                case R.id.main_back:
                    // Exiting needs confirmation, and only the positive button finishes the
                    // activity. The dialog does not block, so the drawer is closed below before
                    // the user answers.
                    new AlertDialog.Builder(mContext).setTitle("信息提示").setIcon(R.drawable.scannew).setMessage("确认退出药溯管家系统吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(mContext, "您已取消退出!", Toast.LENGTH_SHORT).show();
                        }
                    }).create().show();
                    break;
                case R.id.update_drug:
                    startActivity(new Intent(mContext, FrmUpdateSoftwareActivity.class));
                    break;
            }
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    //系统维护
    private void MainInitView() {
        // Builds a custom password dialog. The dialog is created from an empty builder and then
        // given the inflated bz_dialog view.
        builderDialog = new AlertDialog.Builder(mContext);
        View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.bz_dialog, null);
        TextView cancelButton = dialog_view.findViewById(R.id.choosepage_cancel);  //取消
        TextView sureButton = dialog_view.findViewById(R.id.choosepage_sure);    //确定
        TextView pointInfo = dialog_view.findViewById(R.id.pointInfo);
        pointInfo.setText("填写初始化密码");
        final EditText edittext = dialog_view.findViewById(R.id.choosepage_edittext);
        edittext.setTransformationMethod(PasswordTransformationMethod.getInstance());//输入时呈现点状
        final Dialog dialog = builderDialog.create();
        // AlertDialog installs its own layout when it is first shown, so the custom view is set on
        // the window after show() to replace that layout.
        dialog.show();
        //处理弹窗软键盘
        dialog.getWindow().setContentView(dialog_view);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field, which
        // keeps the soft keyboard from appearing; clearing the flag lets the password field open
        // the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before it is compared, so surrounding spaces still match. A
                // wrong entry keeps the dialog open and only shows a toast.
                if ("88888888".equals(edittext.getText().toString().trim())) {
                    dialog.dismiss();
                    // A second confirmation warns that data cannot be recovered; only its positive
                    // button starts the reset.
                    new AlertDialog.Builder(mContext).setTitle("确定要初始化？").setIcon(R.drawable.scannew).setMessage("数据初始化后数据不可恢复，初始前请先导出所有单据！").setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The progress dialog is assigned before the task is submitted, so
                            // handler always finds it set when the worker reports.
                            progressDialog = ProgressDialog.show(mContext, "提示", "正在初始化中......");
                            taskRunnable tRunnable = new taskRunnable();
                            // With one core thread and an unbounded queue the pool never grows
                            // past one thread. Calling shutdown right after submit refuses new
                            // tasks but lets the submitted reset run to the end, and then the
                            // thread exits.
                            ThreadPoolExecutor executorfill = new ThreadPoolExecutor(1, 10, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), namedThreadFactory);
                            executorfill.submit(tRunnable);
                            executorfill.shutdown();
                        }
                    }).setNegativeButton("取 消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                } else {
                    Toast.makeText(mContext, "密码错误！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    // 在2秒内按下返回键两次才会退出
    @Override
    public void onBackPressed() {
        // A first press shows the hint and schedules the counter reset 2000 ms later, and a second
        // press before that reset runs the default back action and finish. For example, presses at
        // 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms each only show the hint.
        pressBackNum++;
        if (1 == pressBackNum) {
            Toast.makeText(mContext, getString(R.string.press_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延时操作
                    pressBackNum = 0;
                }
            }, 2000);
        } else if (2 == pressBackNum) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * A Handler built without a looper binds to the looper of the thread that constructs the
     * activity, so messages the worker sends are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {//此方法在ui线程运行
            switch (msg.what) {
                case MSG_SUCCESS:
                    progressDialog.dismiss();
                    // On success the user decides whether to delete the cache folders; cancelling
                    // leaves them in place.
                    new AlertDialog.Builder(mContext).setTitle("信息提示").setIcon(R.drawable.scannew).setMessage("数据初始化完成！，是否清空缓存文件？").setPositiveButton("清空缓存", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAllFile();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                    break;
                case MSG_FAILURE:
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "初始化失败，请检查...", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    //线程
    class taskRunnable implements Runnable {
        @Override
        public void run() {
            // initDbBase wraps every failure in RuntimeException, so an error in the backup, the
            // delete or any reload ends up in this catch.
            try {
                initDbBase();
                Thread.sleep(300);
                // If anything throws before this line, the failure message is sent instead.
                handler.sendEmptyMessage(MSG_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_FAILURE);
            }
        }
    }

    //删除所有缓存文件
    private void deleteAllFile() {
        // Clears two cache directories whose paths come from SaveFilePath: first the business
        // upload folder, then the Excel folder. The second deletion runs regardless of how the
        // first went, since no result is checked.
        String sFileHeadPath = saveFilePath.drugUpFilePath("Manege", "Bussiness");
        File filePathHead = new File(sFileHeadPath);
        ScannerHelper.deleteDirWholeFile(filePathHead);

        String sFilePath = saveFilePath.drugUpFilePath("Manufacturer", "ExcelFile");
        File filePath = new File(sFilePath);
        ScannerHelper.deleteDirWholeFile(filePath);
    }

    //备份数据库，并重新导入客户、委托方及产品信息
    private void initDbBase() {
        try {
            // Locates the live database file through SaveFilePath. The steps that follow copy it,
            // delete it and then refill the tables from config files.
            File oldDBInfo = saveFilePath.getDrugFileName("DB_Info", "DrugScanInfo.db");
            // The 14-digit timestamp names the backup folder, so resets made in different seconds
            // each get their own folder under the DataBase download path.
            String sTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String sFilePath = saveFilePath.getDrugDownFilePath("PublicPath", "DataBase");
            sFilePath = sFilePath + "/" + sTime + "/";
            File filePath = new File(sFilePath);
            // mkdirs also creates any missing parent folders of the timestamped path.
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            File newDBInfo = new File(filePath, "DrugScanInfo.db");
            // The copy runs only when no backup file exists at that path yet. Try-with-resources
            // closes both streams even when a read or write throws.
            if (!newDBInfo.exists()) {
                try (InputStream is = new FileInputStream(oldDBInfo);//读取文件输入
                     OutputStream os = new FileOutputStream(newDBInfo)) {//保存文件输出
                    //边读边写文件
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                    //关闭输入输出流对象
                    is.close();
                    os.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    throw e;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            // A failed copy has thrown above, so the live database is deleted only once it is
            // backed up.
            oldDBInfo.delete();
            // Reloads in a fixed order: customers, then owners, then products. An exception in any
            // step leaves the try, so the remaining steps are skipped.
            SQLiteDrugScanInfo sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
            //获取客户信息
            ReadCustomers readCustomers = new ReadCustomers();
            File customersFile = saveFilePath.getDrugFileName("Config_Info", "Customers.txt");
            // Customers come from Customers.txt, read with the argument 1, and owners come from
            // owner.txt; both files are in the Config_Info folder.
            sqLiteDrugScanInfo.addCustomer(readCustomers.ReadTxtFile(customersFile, 1));
            //获取委托方信息
            File ownerFile = saveFilePath.getDrugFileName("Config_Info", "owner.txt");
            sqLiteDrugScanInfo.addOwner(readCustomers.ReadOwnerTxtFile(ownerFile));
            //读取产品xml
            File xmlFile = saveFilePath.getDrugFileName("Products_XML", "products.xml");
            ReadProducts readProducts = new ReadProducts();
            // deleteDrugCodeToXml runs before readParseXmlNew parses products.xml, so keep this
            // order if either call is moved.
            sqLiteDrugScanInfo.deleteDrugCodeToXml();
            readProducts.readParseXmlNew(xmlFile);
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps checked exceptions in a single unchecked type, so taskRunnable can catch it
            // and send MSG_FAILURE.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds an explicit Intent for the given activity class and starts it from this activity; the
     * factory-name branch uses it.
     */
    private void startActivity(Class<?> activity) {
        Intent intent = new Intent(FrmMainActivity.this, activity);
        FrmMainActivity.this.startActivity(intent);
    }
}
