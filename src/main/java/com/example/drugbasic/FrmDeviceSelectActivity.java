/*
 * Lets the user pick which scanner maker's screen the app should use, stores that choice in an INI
 * config file, and opens a test screen for the chosen maker. onCreate binds the views, loads the
 * config file, reads whether the screen was opened with the FromUI flag, then shows the stored
 * maker and the phone's system details. getDeviceInfo records the phone's brand in deviceBrand,
 * which btnSave later compares with the spinner choice: a match saves at once, a mismatch asks
 * first. After saving, the app restarts itself when opened with FromUI, otherwise it asks the user
 * to restart.
 */
package com.example.drugbasic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.example.helper.ReadIniFile;
import com.example.helper.SysUtil;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import java.io.File;

public class FrmDeviceSelectActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView_title)
    ImageView imageViewTitle;
    @BindView(R.id.spinner_file_type)
    Spinner spinnerFileType;
    @BindView(R.id.tv_show_info)
    TextView tvShowInfo;
    @BindView(R.id.rb_one_scan_header)
    RadioButton rbOneScanHeader;
    @BindView(R.id.rb_two_scan_header)
    RadioButton rbTwoScanHeader;
    @BindView(R.id.tv_message)
    TextView tvMessage;


    /**
     * Brand reported by SysUtil, set in getDeviceInfo; btnSave compares it case-insensitively with
     * the spinner text.
     */
    private String deviceBrand;
    private SaveFilePath saveFilePath = new SaveFilePath();
    /**
     * Config INI file read by InitDeviceInfo and written by btnSave; it may not exist yet before
     * the first save.
     */
    private File file;
    private ReadIniFile readIniFile;
    private Context mContext;
    private GlobalData globaldata;
    /**
     * Set from the FromUI extra; when true a successful save restarts the whole app instead of
     * showing a toast.
     */
    private boolean isSplash = false; //判断是否从闪屏过来
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device_select);
        // Must run right after setContentView so the @BindView fields are filled before any of
        // them are used below.
        ButterKnife.bind(this);
        mContext = this;
        // The cast throws ClassCastException unless the app's Application object is a GlobalData.
        globaldata = (GlobalData)getApplication();

        new GetVariable().initBasicInfo(imageViewTitle, null, GlobalData.InitCompanyName,2);
        toolbar.setTitle("设备厂家");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Both file and readIniFile must be set before InitDeviceInfo and the save button use
        // them.
        file = saveFilePath.getDrugFileName("Config_Info", "DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A missing FromUI key yields false, so the screen then shows a toast after saving
            // instead of restarting.
            isSplash=bundle.getBoolean("FromUI");
        }
        InitDeviceInfo();
        getDeviceInfo();

    }

    /**
     * Shows the maker stored under section DeviceBound, key Device, and preselects it in the
     * spinner; without the file or the key it shows the prompt to set one. Errors are only
     * printed, leaving the message text as it was.
     */
    private void InitDeviceInfo() {
        try {
            if(file.exists()){
                if(readIniFile.get("DeviceBound", "Device")!=null){
                    String strText=readIniFile.get("DeviceBound", "Device").toString();
                    tvMessage.setText("当前设置厂家： "+strText);
                    setSpinnerItemSelectedByValue(spinnerFileType,strText);
                }
                else {
                    tvMessage.setText("请先设置设备厂家");
                }
            }else {
                tvMessage.setText("请先设置设备厂家");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the system-details text for tvShowInfo and records deviceBrand. The identifier is the
     * IMEI when SysUtil returns one, else the UUID; if reading the IMEI throws, the UUID is tried,
     * and if that throws too the method shows the error text and returns before deviceBrand is
     * set.
     */
    private void getDeviceInfo() {
        String strDevice;
        try {
            strDevice = null;
            try {
                if (SysUtil.getIMEI(getApplication()) != null)
                    strDevice = SysUtil.getIMEI(getApplication());
                else {
                    strDevice = SysUtil.getUUID(getApplication());
                }
            } catch (Exception ex1) {

                try {
                    strDevice = SysUtil.getUUID(getApplication());
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    tvShowInfo.setText("系统信息获取错误");
                    return;
                }
            }

            deviceBrand=SysUtil.getDeviceBrand();
            String strMessage = "系统参数：\n";

            strMessage = strMessage + "手机厂商：" + SysUtil.getDeviceBrand() + "\n";
            strMessage = strMessage + "手机型号：" + SysUtil.getSystemModel() + "\n";
            strMessage = strMessage + "手机IMEI：" + strDevice + "\n";
            strMessage = strMessage + "设备ID：" + SysUtil.getSN() + "\n";

            strMessage = strMessage + "系统语言：" + SysUtil.getSystemLanguage() + "\n";
            strMessage = strMessage + "系统版本号：" + SysUtil.getSystemVersion() + "\n";
            tvShowInfo.setText(strMessage);
        } catch (Exception ex) {
            ex.printStackTrace();
            tvShowInfo.setText("系统信息获取错误");
        }
    }
    /**
     * Relaunches the app's launcher activity and then kills this process, so the new process reads
     * the saved device maker afresh. getLaunchIntentForPackage can return null, in which case the
     * NullPointerException is caught and only printed, and the process keeps running.
     */
    private void restartApp() {
        try{
            Intent mStartActivity = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mStartActivity.putExtra("REBOOT","reboot");
            startActivity(mStartActivity);
            android.os.Process.killProcess(android.os.Process.myPid());
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Selects the first adapter item whose toString equals value exactly and case-sensitively; for
     * example a stored Zebra selects the item Zebra but zebra selects nothing. With no match the
     * spinner keeps its current selection. A null value throws NullPointerException, which
     * InitDeviceInfo catches.
     */
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter apsAdapter = spinner.getAdapter(); // 得到SpinnerAdapter对象
        int k = apsAdapter.getCount();
        for (int i = 0; i < k; i++) {
            if (value.equals(apsAdapter.getItem(i).toString())) {
                // The true argument asks the spinner to animate the change.
                spinner.setSelection(i, true);// 默认选中项
                break;
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.item_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home and simply
        // closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Saves the spinner's maker to the config file. When it matches deviceBrand ignoring case, for
     * example brand HONEYWELL and item Honeywell, it saves at once; otherwise it asks in a dialog
     * and saves only on the positive button.
     */
    public void btnSave(View v) {
        try {
            if (deviceBrand.toLowerCase().equals(this.spinnerFileType.getSelectedItem().toString().toLowerCase())) {
                readIniFile.set("DeviceBound", "Device", this.spinnerFileType.getSelectedItem().toString());
                // An exception here (for example missing storage permission) skips the message and
                // restart and shows the save-failed toast. The dialog's onClick runs later, so it
                // catches its own exceptions the same way.
                readIniFile.save(file);
                tvMessage.setText("当前设置厂家： " + this.spinnerFileType.getSelectedItem().toString());
                // Restart only when opened with FromUI; otherwise the saved maker takes effect
                // once the user restarts the app.
                if (isSplash) {
                    restartApp();
                } else {
                    Toast.makeText(mContext, "保存成功,请重启当前应用！", Toast.LENGTH_SHORT).show();
                }
            } else {
                // show() returns at once, so this method ends before the user answers; the save
                // happens later in the listener below.
                new AlertDialog.Builder(mContext).setTitle("信息提示")
                        .setIcon(R.drawable.scannew)
                        .setMessage("选择的厂家与系统获取厂家不同，是否设置？")

                        .setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        try {
                                            // The spinner is read again when the button is tapped,
                                            // so this saves whatever is selected at that moment.
                                            readIniFile.set("DeviceBound", "Device", spinnerFileType.getSelectedItem().toString());
                                            readIniFile.save(file);
                                            tvMessage.setText("当前设置厂家： " + spinnerFileType.getSelectedItem().toString());
                                            if (isSplash) {
                                                restartApp();
                                            } else {
                                                Toast.makeText(mContext, "保存成功,请重启当前应用！", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            Toast.makeText(mContext, "保存失败，请确认是否打开权限！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    // Cancel does nothing; the dialog closes and the file stays
                                    // unchanged.
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                }).create().show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, "保存失败，请确认是否打开权限！", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the scanner test screen for the maker currently selected in the spinner, which need
     * not be the saved one. Pecen and Urovo share FrmUrovoActivity, and any name not listed falls
     * back to FrmSeuicActivity.
     */
    public void btnScan(View v) {
        try {
            // The fragment type in GlobalData is reset to -1 before any scanner screen starts.
            globaldata.setGFragmentType("-1");
            Class scannerClass;
            switch (this.spinnerFileType.getSelectedItem().toString()) {
                case "Pecen":
                case "Urovo":
                    scannerClass = FrmUrovoActivity.class;
                    break;
                case "Supoin":
                    scannerClass = FrmSupoinActivity.class;
                    break;
                case "NewLand":
                    scannerClass = FrmNewlandActivity.class;
                    break;
                case "iData":
                    scannerClass = FrmIdataActivity.class;
                    break;
                case "Seuic":
                    scannerClass = FrmSeuicActivity.class;
                    break;
                case "MobyData":
                    scannerClass = FrmMobydataActivity.class;
                    break;
                case "Pax":
                    scannerClass = FrmPaxActivity.class;
                    break;
                case "Cilico":
                    scannerClass = FrmCilicoActivity.class;
                    break;
                case "Iwrist":
                    scannerClass = FrmIwristActivity.class;
                    break;
                case "Sunmi":
                    scannerClass = FrmSunmiActivity.class;
                    break;
                case "Honeywell":
                    scannerClass = FrmHoneywellActivity.class;
                    break;
                case "Zebra":
                    scannerClass = FrmZebraActivity.class;
                    break;
                default:
                    scannerClass = FrmSeuicActivity.class;
                    break;
            }
            // Calls the private Class overload below, not the Activity's Intent method.
            startActivity(scannerClass);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, "不能打开，请联系设备厂商", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds an explicit intent for cls and starts it from this activity.
     */
    private void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }
}
