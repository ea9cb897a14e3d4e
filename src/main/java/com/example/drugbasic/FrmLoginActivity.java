/*
 * Runs the login screen. On creation it binds the views and reads the registration data to set a
 * version level and the version text. It then loads settings from an INI file into the shared
 * GlobalData application object, or fixed defaults when the file is absent, and lets the version
 * level override one display setting. Pressing login checks that both fields are non-empty, shows
 * two loading dialogs and starts a background task on a short-lived thread pool. That task posts a
 * message to a main-thread Handler, which closes the dialogs, shows a toast and, on success,
 * replaces this screen with the main activity.
 */
package com.example.drugbasic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.helper.AppInfoUpdate;
import com.example.helper.ReadIniFile;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.WebServiceUtil;
import com.example.util.UIHelper;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.example.varinfo.RegisterInfo;
import com.example.varinfo.SaveFilePath;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

/**
 * Every BindView field is null until ButterKnife.bind runs in onCreate, so no view may be touched
 * from a field initializer or before that call.
 */
public class FrmLoginActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name)
    EditText username;
    @BindView(R.id.pwd)
    EditText userpwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.version_info)
    TextView versionInfo;
    @BindView(R.id.iv_name_close)
    ImageView ivNameClose;
    @BindView(R.id.mode)
    TextView registerMode;

    @BindView(R.id.imageView)
    ImageView imageLogin;

    private static final int REQUEST_PERMISSION_CODE = 1000;
    private File file;
    private ReadIniFile readIniFile;
    WebServiceUtil webServiceUtil;
    /**
     * Builds the path of the configuration file opened in onCreate; it is created with the
     * activity, so it is ready before onCreate runs.
     */
    SaveFilePath saveFilePath=new SaveFilePath();
    /**
     * Assigned in onCreate from getApplication(); the settings written into it here are the ones
     * later screens read through the same application object.
     */
    GlobalData globaldata;

    private Context mContext;
    private static final int MSG_SUCCESS=100;
    private static final int MSG_FAILURE=101;

    SQLiteDrugScanInfo sqLiteDrugScanInfo;
    /**
     * Built with this activity at construction; its loading dialog is opened on each login click
     * and closed by the handler or by the empty-field branch.
     */
    private UIHelper helper = new UIHelper(this);

    /**
     * Assigned in startLogin before the task is submitted, so when the task's message reaches the
     * handler, dismiss() finds it set.
     */
    ProgressDialog progressDialog;
    RegisterInfo registerInfo;

    /**
     * Created with no Looper argument while the activity is being built on the main thread, so
     * handleMessage runs there and may change dialogs, show toasts and start activities.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg){
            switch (msg.what) {
                // Both the helper dialog and the ProgressDialog were opened for this login, so
                // both are closed; finishing before starting the main screen removes login from
                // the back stack, so Back from the main screen does not return here.
                case MSG_SUCCESS:
                    progressDialog.dismiss();
                    helper.dismissLoadingDialog();
                    Toast.makeText(mContext,"登录成功！",Toast.LENGTH_SHORT).show();
                    FrmLoginActivity.this.finish();
                    startActivity(new Intent(mContext,FrmMainActivity.class));
                    break;
                // On failure the screen stays open with the fields unchanged, so the user can
                // correct them and press login again.
                case MSG_FAILURE:
                    progressDialog.dismiss();
                    helper.dismissLoadingDialog();
                    Toast.makeText(mContext,"登录失败！\n请检查用户名或密码是否有误.",Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };
    //定义线程名字
    private static ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("thread-call-runner-%d").build();
    //线程池
    private static ExecutorService executorService = new ThreadPoolExecutor(1, 10, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), namedThreadFactory);

    /**
     * onCreate calls initLogin, which declares the checked ParseException, and an override cannot
     * add a throws clause; SneakyThrows lets the exception pass through without one.
     */
    @SneakyThrows
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_login);
        // Must come before any use of toolbar, username, imageLogin or the other bound views
        // below.
        ButterKnife.bind(this);
        mContext=this;
        toolbar.setTitle("系统登录");
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was called on
        // the line above.
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.drawable.sys_login);

         // The cast succeeds only when the application class is GlobalData; otherwise onCreate
         // fails with a ClassCastException.
         globaldata=(GlobalData)getApplication();

        webServiceUtil = new WebServiceUtil(globaldata);
        registerInfo=new RegisterInfo(FrmLoginActivity.this);
        sqLiteDrugScanInfo=new SQLiteDrugScanInfo();
        // Resolves the configuration file once; initReadIniFileInfo later branches on whether it
        // exists.
        file=saveFilePath.getDrugFileName("Config_Info","DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
        GetVariable getVariable = new GetVariable();
        getVariable.initBasicInfo(imageLogin,null,GlobalData.InitCompanyName,1);

        // Sets GVersionInfo and the version texts; it has to run before the check at the end of
        // onCreate, which reads GVersionInfo.
        initLogin();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String usernames, passwords;
                // The dialog opens before the fields are checked, so the empty-field branch below
                // must close it again.
                helper.showLoadingDialog("正在登录...");
                usernames = username.getText().toString().trim();
                passwords = userpwd.getText().toString().trim();
                // Both values are trimmed first, so a field of only spaces counts as empty; for
                // example "  " and "abc" give the empty-field toast and no login.
                if (usernames.length() > 0 && passwords.length() > 0) {
                    startLogin(usernames,passwords);
                } else {
                    helper.dismissLoadingDialog();
                    Toast.makeText(mContext,"用户名、密码不能为空！",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Runs after initLogin so the version-level check below can override the DrugInfoShow
        // value this call may have just loaded.
        initReadIniFileInfo();
        // Version levels below 4 force drug-info display off, whatever the file said; for example
        // level 2 with DrugInfoShow set to 1 ends as "0".
        if(globaldata.getGVersionInfo()<4){
            globaldata.setGShowDrugInfo("0");
        }
    }

    //Toolbar设置
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared main menu is reused: the settings item is renamed for server settings and the
        // two other items are hidden.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem itemA =menu.findItem(R.id.action_settings);
        itemA.setTitle("服务器设置");
        MenuItem item1=menu.findItem(R.id.action1_settings);
        MenuItem item2=menu.findItem(R.id.action2_settings);
        item1.setVisible(false);
        item2.setVisible(false);

        // Returning true makes the menu appear.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Only the settings item opens another screen; the toolbar home item closes this one,
            // and true is returned for every item, so each selection counts as handled.
            startActivity(FrmServerSetActivity.class);
        }
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default: break;
        }
        return true;
    }

    /**
     * Convenience overload that wraps a class in an explicit Intent; this.startActivity(intent)
     * resolves to the Activity overload taking an Intent, not back to this method.
     */
    private void startActivity(Class<?> c) {
        Intent intent=new Intent(this, c);
        this.startActivity(intent);
    }


    //初始化参数
    private void initReadIniFileInfo(){
        try {
            // The device id is stored first and in both branches, whether or not the configuration
            // file exists.
            globaldata.setGDeviceID(registerInfo.getDeviceId(globaldata.getGFactoryName()));

            // With no file, a fixed set of defaults is written. Settings not in this list, such as
            // printer, bill-header and Msfx values, keep whatever GlobalData already holds.
            if(!file.exists()){
                globaldata.setGAutoUpLoad("1");
                globaldata.setGUpLoadMode("1");
                globaldata.setGIpAccess("192.168.1.100");
                globaldata.setGIpPort("1005");
                globaldata.setGScanDeviceId("BZ010");
                globaldata.setGScanLicense("1001122");
                globaldata.setGAutoCreateCorpId("1");
                globaldata.setGShowDrugInfo("0");
                globaldata.setGBasicRefEntId("320000000000141504");
                globaldata.setGBasicEntId("00000000000018604190");
                globaldata.setGBeginOwner(false);
                globaldata.setGOpenContinuityScan("1");
                globaldata.setGBasicInfo("企业名称");
                globaldata.setGBasicInfoId("BZ0000001");
                globaldata.setGBasicInfoRefID("02900000001");
                globaldata.setGBasicUserIn("demouser");
                globaldata.setGBasicUserOut("admin");
                // The login fields are also prefilled, but only when no configuration file exists.
                username.setText("admin");
                userpwd.setText("123456");
            }else{//从本地配置文档读取配置参数
                 // Each key follows one pattern: when the section/key lookup returns non-null, its
                 // toString() is stored; otherwise a fixed fallback is stored.
                 if(readIniFile.get("ServerIP","LocalServer")!=null){
                     globaldata.setGIpAccess(readIniFile.get("ServerIP","LocalServer").toString());
                 }else {
                     globaldata.setGIpAccess("192.168.1.100");
                 }
                if(readIniFile.get("ServerIP","LocalPort")!=null){
                    globaldata.setGIpPort(readIniFile.get("ServerIP","LocalPort").toString());
                }else {
                    globaldata.setGIpPort("1005");
                }
                if(readIniFile.get("ServerIP","UpMode")!=null){
                    globaldata.setGUpLoadMode(readIniFile.get("ServerIP","UpMode").toString());
                }else {
                    globaldata.setGUpLoadMode("1");
                }
                if(readIniFile.get("ServerIP","AutoLoadMode")!=null){
                    globaldata.setGAutoUpLoad(readIniFile.get("ServerIP","AutoLoadMode").toString());
                }else {
                    globaldata.setGAutoUpLoad("1");
                }
                if(readIniFile.get("SetScanModel","DeviceID")!=null){
                    globaldata.setGScanDeviceId(readIniFile.get("SetScanModel","DeviceID").toString());
                }else {
                    globaldata.setGScanDeviceId("BZ010");
                }
                if(readIniFile.get("SetScanModel","License")!=null){
                    globaldata.setGScanLicense(readIniFile.get("SetScanModel","License").toString());
                }else {
                    globaldata.setGScanLicense("1001122");
                }
                if(readIniFile.get("SetScanModel","AutoCreatNo")!=null){
                    globaldata.setGAutoCreateCorpId(readIniFile.get("SetScanModel","AutoCreatNo").toString());
                }else{
                    globaldata.setGAutoCreateCorpId("1");
                }
                if(readIniFile.get("SetScanModel","ScanHeaderType")!=null){
                    globaldata.setGScanHeaderType(readIniFile.get("SetScanModel","ScanHeaderType").toString());
                }else {
                    globaldata.setGScanHeaderType("1");
                }
                if(readIniFile.get("SetScanModel","ShowScanNowInfo")!=null){
                    globaldata.setGShowScanNowInfo(readIniFile.get("SetScanModel","ShowScanNowInfo").toString());
                }else {
                    globaldata.setGShowScanNowInfo("0");
                }
                if(readIniFile.get("SetScanModel","DrugInfoShow")!=null){
                    globaldata.setGShowDrugInfo(readIniFile.get("SetScanModel","DrugInfoShow").toString());
                }else {
                    globaldata.setGShowDrugInfo("0");
                }
                if(readIniFile.get("SetScanModel","OpenContinuityScan")!=null){
                    globaldata.setGOpenContinuityScan(readIniFile.get("SetScanModel","OpenContinuityScan").toString());
                }else {
                    globaldata.setGOpenContinuityScan("1");
                }

                if(readIniFile.get("BasicServer","ShowOwner")!=null){
                    // Boolean.parseBoolean is true only for "true" in any letter case; a stored
                    // "1" or "yes" gives false.
                    globaldata.setGBeginOwner(Boolean.parseBoolean(readIniFile.get("BasicServer","ShowOwner").toString()));
                }else {
                    globaldata.setGBeginOwner(false);
                }
                if(readIniFile.get("BasicServer","BasicInfo")!=null){
                    globaldata.setGBasicInfo(readIniFile.get("BasicServer","BasicInfo").toString());
                }else {
                    globaldata.setGBasicInfo("DEMOCO");
                }
                if(readIniFile.get("BasicServer","BasicInfoId")!=null){
                    globaldata.setGBasicInfoId(readIniFile.get("BasicServer","BasicInfoId").toString());
                }else {
                    globaldata.setGBasicInfoId("BZ0000001");
                }
                if(readIniFile.get("BasicServer","BasicInfoRefID")!=null){
                    globaldata.setGBasicInfoRefID(readIniFile.get("BasicServer","BasicInfoRefID").toString());
                }else {
                    globaldata.setGBasicInfoRefID("02900000002");
                }
                if(readIniFile.get("BasicServer","BasicUserIn")!=null){
                    globaldata.setGBasicUserIn(readIniFile.get("BasicServer","BasicUserIn").toString());
                }else{
                    globaldata.setGBasicUserIn("demouser");
                }
                if(readIniFile.get("BasicServer","BasicUserOut")!=null){
                    globaldata.setGBasicUserOut(readIniFile.get("BasicServer","BasicUserOut").toString());
                }else{
                    globaldata.setGBasicUserOut("admin");
                }
                if(readIniFile.get("BasicServer","BasicRefEntId")!=null){
                    globaldata.setGBasicRefEntId(readIniFile.get("BasicServer","BasicRefEntId").toString());
                }else{
                    globaldata.setGBasicRefEntId("123456789");
                }
                if(readIniFile.get("BasicServer","BasicEntId")!=null){
                    globaldata.setGBasicEntId(readIniFile.get("BasicServer","BasicEntId").toString());
                }else{
                    globaldata.setGBasicEntId("987654321");
                }

                if(readIniFile.get("MsfxServerInfo","UserMsfxKyt")!=null){
                    globaldata.setGUseMsfxKyt(Boolean.parseBoolean(readIniFile.get("MsfxServerInfo", "UserMsfxKyt").toString()));
                }else
                {
                    globaldata.setGUseMsfxKyt(false);
                }

                if(readIniFile.get("MsfxServerInfo","MsfxScanGetDrugInfo")!=null){
                    globaldata.setGMsfxScanGetDrugInfo(Boolean.parseBoolean(readIniFile.get("MsfxServerInfo", "MsfxScanGetDrugInfo").toString()));
                }else
                {
                    globaldata.setGMsfxScanGetDrugInfo(false);
                }
                if(readIniFile.get("MsfxServerInfo","MsfxUploadBills")!=null){
                    globaldata.setGMsfxUploadBills(Boolean.parseBoolean(readIniFile.get("MsfxServerInfo", "MsfxUploadBills").toString()));
                }else
                {
                    globaldata.setGMsfxUploadBills(false);
                }
                if(readIniFile.get("MsfxServerInfo","MsfxAutoSplitBills")!=null){
                    globaldata.setGMsfxAutoSplitBills(Boolean.parseBoolean(readIniFile.get("MsfxServerInfo", "MsfxAutoSplitBills").toString()));
                }else
                {
                    globaldata.setGMsfxAutoSplitBills(false);
                }
                if(readIniFile.get("MsfxServerInfo","MsfxServerIp")!=null){
                    globaldata.setGMsfxServerIp(readIniFile.get("MsfxServerInfo", "MsfxServerIp").toString());
                }else
                {
                    globaldata.setGMsfxServerIp("www.server.example");
                }
                if(readIniFile.get("MsfxServerInfo","MsfxServerPort")!=null){
                    globaldata.setGMsfxServerPort(readIniFile.get("MsfxServerInfo", "MsfxServerPort").toString());
                }else
                {
                    globaldata.setGMsfxServerPort("8045");
                }

                if(readIniFile.get("PrinterInfo","BluetoothMac")!=null){
                    globaldata.setGPrintBluetoothMac(readIniFile.get("PrinterInfo", "BluetoothMac").toString());
                }else
                {
                    globaldata.setGPrintBluetoothMac("33:22:11:11");
                }
                if(readIniFile.get("PrinterInfo","PrinterName")!=null){
                    globaldata.setGPrintDeviceName(readIniFile.get("PrinterInfo", "PrinterName").toString());
                }else
                {
                    globaldata.setGPrintDeviceName("0");
                }
                if(readIniFile.get("PrinterInfo","OpenPrinter")!=null){
                    globaldata.setGPrintOpen(readIniFile.get("PrinterInfo", "OpenPrinter").toString());
                }else
                {
                    globaldata.setGPrintOpen("0");
                }
                if(readIniFile.get("PrinterInfo","PrinterPagNum")!=null){
                    globaldata.setGPrintPagNum(readIniFile.get("PrinterInfo", "PrinterPagNum").toString());
                }else
                {
                    globaldata.setGPrintPagNum("0");
                }

                if(readIniFile.get("BillsRule","AddDeviceID")!=null){
                    globaldata.setGAddDeviceID(readIniFile.get("BillsRule", "AddDeviceID").toString());
                }else
                {
                    globaldata.setGAddDeviceID("0");
                }
                if(readIniFile.get("BillsRule","BillsLength")!=null){
                    globaldata.setGBillsLength(readIniFile.get("BillsRule", "BillsLength").toString());
                }else
                {
                    globaldata.setGBillsLength("AnyNum");
                }

                if(readIniFile.get("BillsRule","BillsScrkName")!=null){
                    globaldata.setGHeaderScrk(readIniFile.get("BillsRule", "BillsScrkName").toString());
                }else
                {
                    globaldata.setGHeaderScrk("SCR000000");
                }
                if(readIniFile.get("BillsRule","BillsCgrkName")!=null){
                    globaldata.setGHeaderCgrk(readIniFile.get("BillsRule", "BillsCgrkName").toString());
                }else
                {
                    globaldata.setGHeaderCgrk("CGR000000");
                }
                if(readIniFile.get("BillsRule","BillsThrkName")!=null){
                    globaldata.setGHeaderThrk(readIniFile.get("BillsRule", "BillsThrkName").toString());
                }else
                {
                    globaldata.setGHeaderThrk("THR000000");
                }
                if(readIniFile.get("BillsRule","BillsGyrkName")!=null){
                    globaldata.setGHeaderGyrk(readIniFile.get("BillsRule", "BillsGyrkName").toString());
                }else
                {
                    globaldata.setGHeaderGyrk("GYR000000");
                }
                if(readIniFile.get("BillsRule","BillsXsckName")!=null){
                    globaldata.setGHeaderXsck(readIniFile.get("BillsRule", "BillsXsckName").toString());
                }else
                {
                    globaldata.setGHeaderXsck("XSC000000");
                }
                if(readIniFile.get("BillsRule","BillsThckName")!=null){
                    globaldata.setGHeaderThck(readIniFile.get("BillsRule", "BillsThckName").toString());
                }else
                {
                    globaldata.setGHeaderThck("THC000000");
                }
                if(readIniFile.get("BillsRule","BillsXhckName")!=null){
                    globaldata.setGHeaderXhck(readIniFile.get("BillsRule", "BillsXhckName").toString());
                }else
                {
                    globaldata.setGHeaderXhck("XHC000000");
                }
                if(readIniFile.get("BillsRule","BillsCjckName")!=null){
                    globaldata.setGHeaderCjck(readIniFile.get("BillsRule", "BillsCjckName").toString());
                }else
                {
                    globaldata.setGHeaderCjck("CJC000000");
                }
                if(readIniFile.get("BillsRule","BillsGyckName")!=null){
                    globaldata.setGHeaderGyck(readIniFile.get("BillsRule", "BillsGyckName").toString());
                }else
                {
                    globaldata.setGHeaderGyck("GYC000000");
                }
            }
        } catch (Exception e) {
            // Any exception stops reading at that key: settings applied before it stay set and
            // later ones keep their previous values.
            e.printStackTrace();
        }
    }

    private void startLogin(String usernames, String userpwds) {
        // Stored in the field so the handler can dismiss it once the background task reports back.
        progressDialog = ProgressDialog.show(mContext, "信息提示", "正在登录中......");
        //创建线程池
        ExecutorService pool = new ThreadPoolExecutor(1, 10, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), namedThreadFactory);
        // The pool gets its own thread named through namedThreadFactory; the task is the only work
        // it runs.
        pool.submit(new taskRunnable());
        // shutdown() lets the submitted task finish but accepts no more work, so the pool's thread
        // ends after the task.
        pool.shutdown();
    }

    /**
     * Runs on the pool thread and talks to the UI only through the handler.
     */
    class taskRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Waits 300 ms, then posts MSG_SUCCESS; the task takes no input, so the result
                // does not depend on the entered name or password.
                Thread.sleep(300);
                handler.sendEmptyMessage(MSG_SUCCESS);
            } catch (Exception e) {
                // If the sleep is interrupted, no message is posted and both loading dialogs stay
                // open.
                e.printStackTrace();
            }
        }
    }


    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 初始化登陆
     * 根据注册信息判断授权版本及有效期
     */
   private void initLogin() throws ParseException {
     // Derives the version from the device ids and the registration record, shows it, and sets
     // GVersionInfo from it and the expiry date; any failure falls back to level 0 with the plain
     // version text.
     try {
         RegisterInfo registerInfo1=new RegisterInfo(this);
         // Both device-id forms are built from the factory name held in GlobalData, which is read
         // before initReadIniFileInfo runs.
         RegisterInfo.Version version = registerInfo1.getVersion(registerInfo1.getDeviceId(globaldata.getGFactoryName()),registerInfo1.getDeviceIdNew(globaldata.getGFactoryName()),registerInfo1.getRegister());
         registerMode.setText(version.getVersionValue());
         Date onDate = new Date();
         // The expiry comes back as text in year/month/day form separated by slashes, matching the
         // pattern parsed on the next line.
         String useDate = registerInfo1.getSoftWareUseTime(registerInfo1.getDeviceId(globaldata.getGFactoryName()),registerInfo1.getRegister());
         // Parsing gives midnight at the start of that day in the default time zone; text that
         // does not fit the pattern throws and goes to the catch below.
         Date endDate = new  SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).parse(useDate);

         // The version text records whether the device is registered; it may be replaced below
         // when the licence has expired.
         if (version != RegisterInfo.Version.Unauthorized){
             versionInfo.setText("Version "+AppInfoUpdate.getLocalVersion(mContext));
         }
         else
         {
             versionInfo.setText("Unregistered "+AppInfoUpdate.getLocalVersion(mContext));
         }

         // Because the end date is midnight at the start of the expiry day, at any time on that
         // day onDate is no longer before it, so the expiry day already counts as expired.
         if( onDate.before(endDate))
         {
             // Only ordinals 1 to 8 are kept as the level; for example ordinal 3 gives level 3,
             // while ordinal 0 or 9 gives 0.
             if(version.ordinal()>0 && version.ordinal()<9)
                globaldata.setGVersionInfo(version.ordinal());
             else
                globaldata.setGVersionInfo(0);
         }
         else
         {
             // Expiry resets the level to 0 and replaces the version text set above with the
             // expired message.
             globaldata.setGVersionInfo(0);
             versionInfo.setText("授权已过期");
         }
     }
     catch (Exception e){
         // Level 0 makes onCreate force drug-info display off, because 0 is below 4.
         globaldata.setGVersionInfo(0);
         String currentVersion=AppInfoUpdate.getLocalVersion(mContext) ;
         String name = "Version "+currentVersion;
         versionInfo.setText(name);
         e.printStackTrace();
     }
    }
}
