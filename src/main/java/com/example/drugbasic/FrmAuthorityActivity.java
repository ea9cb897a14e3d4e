/*
 * Shows the device's authorization state and lets the user obtain a new authorization in one of
 * two ways. The first sends a device ID to the GetDeviceRegister web service in an AsyncTask; the
 * second downloads Authority.ini from the configured host on port 8989 on a worker thread. Each
 * path derives a RegisterInfo.Version from the device IDs and a register value and stores its
 * ordinal through GlobalData.setGVersionInfo. Ordinal 0 reveals the button row for authorizing;
 * other accepted values hide it. Both paths first require DrugConfig.ini to exist and the external
 * storage state to be 0.
 */
package com.example.drugbasic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.helper.DecryptDES;
import com.example.helper.HttpConnectionUtil;
import com.example.helper.ReadIniFile;
import com.example.helper.WebServiceUtil;
import com.example.model.ModeGetAuthorize;
import com.example.varinfo.BusinessService;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.example.varinfo.RegisterInfo;
import com.example.varinfo.SaveFilePath;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FrmAuthorityActivity extends AppCompatActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView_title)
    ImageView imageViewTitle;
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.device_id_new)
    TextView deviceIdNew;
    @BindView(R.id.authority_result)
    EditText authorityResult;
    @BindView(R.id.authority_button)
    Button authorityButton;
    @BindView(R.id.iv_sys_point)
    ImageView ivSysPoint;
    @BindView(R.id.down_authority_button)
    Button downAuthorityButton;
    @BindView(R.id.tv_show_info)
    TextView tvShowInfo;
    @BindView(R.id.line_button)
    LinearLayout lineButton;

    private SaveFilePath saveFilePath;
    /**
     * file (DrugConfig.ini) is only checked for existence before either path runs; fileAuthority
     * (Authority.ini) is written after a successful web-service authorization.
     */
    private File file, fileAuthority;
    private WebServiceUtil webServiceUtil;
    private GlobalData globaldata;
    private Context mContext;
    private RegisterInfo registerInfo;
    /**
     * Holds the most recent download thread; each tap on the download button replaces it with a
     * new one.
     */
    private Thread mThread;
    private ReadIniFile iniFileAuthority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_authority);
        // Must run before the toolbar and other bound views are used below.
        ButterKnife.bind(this);
        mContext = this;
        toolbar.setTitle("系统授权");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        saveFilePath = new SaveFilePath();
        globaldata = (GlobalData) getApplication();
        registerInfo = new RegisterInfo(FrmAuthorityActivity.this);
        webServiceUtil = new WebServiceUtil(globaldata);
        GetVariable getVariable = new GetVariable();
        getVariable.initBasicInfo(imageViewTitle, null, GlobalData.InitCompanyName, 2);

        file = saveFilePath.getDrugFileName("Config_Info", "DrugConfig.ini");
        fileAuthority = saveFilePath.getDrugFileName("Config_Info", "Authority.ini");
        // initAuthority shows the current state and also attaches the download button's listener.
        initAuthority();
        authorityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DecryptDES();
                try {
                    if (file.exists()) {
                        saveFilePath.getDrugDownFilePath("PublicPath", "Config");
                        // Only state 0 continues to the web-service query; any other state shows
                        // the storage message.
                        if (saveFilePath.externalStorageState() == 0) {
                            // Sends the text of the deviceId view, which initAuthority fills from
                            // getDeviceIdNew, not getDeviceId.
                            startSaveData(deviceId.getText().toString().trim());
                        } else {
                            Toast.makeText(mContext, "没找到外部存储设备，请联系厂商！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "请先配置服务器信息！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Confirming only makes the button row visible again and cancelling does nothing.
        // Returning false leaves the long click unconsumed.
        tvShowInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(mContext)
                        .setTitle("信息提示")
                        .setIcon(R.drawable.scannew)
                        .setMessage("此软件已授权，是否要重新授权？")
                        .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                lineButton.setVisibility(View.VISIBLE);

                            }
                        })
                        .setNegativeButton("取 消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).create().show();
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.item_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // The home button, enabled as up navigation in onCreate, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Builds the version from both device IDs and the stored register value and publishes its
     * ordinal globally. It shows version text plus use time, e.g. ordinal 0 shows the button row
     * and ordinal 3 hides it. Note that deviceIdNew displays getDeviceId and deviceId displays
     * getDeviceIdNew.
     */
    private void initAuthority() {
        RegisterInfo.Version version = registerInfo.getVersion(registerInfo.getDeviceId(globaldata.getGFactoryName()),
                registerInfo.getDeviceIdNew(globaldata.getGFactoryName()), registerInfo.getRegister());
        deviceIdNew.setText(registerInfo.getDeviceId(globaldata.getGFactoryName()));
        deviceId.setText(registerInfo.getDeviceIdNew(globaldata.getGFactoryName()));
        globaldata.setGVersionInfo(version.ordinal());
        deviceId.setTextColor(Color.BLUE);
        String wholeDay = registerInfo.getSoftWareUseTime(registerInfo.getDeviceId(globaldata.getGFactoryName()), registerInfo.getRegister());
        tvShowInfo.setText(version.getVersionValue() + "--" + wholeDay);
        if (version.ordinal() == 0) {
            lineButton.setVisibility(View.VISIBLE);
        } else {
            lineButton.setVisibility(View.GONE);
        }
        downAuthorityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (file.exists()) {
                    final String filePath = saveFilePath.getDrugDownFilePath("PublicPath", "Config");
                    if (saveFilePath.externalStorageState() == 0) {
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Boolean bResult = HttpConnectionUtil.downloadFile("http://" + globaldata.getGIpAccess() + ":8989/?downfilename=Authority.ini","Authority.ini", filePath);
                                if (bResult) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "下载授权文件成功", Toast.LENGTH_SHORT).show();
                                            // Re-derives the version after the download, using the
                                            // same calls as initAuthority.
                                            readAuthorityFile();
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "请确认服务端打开,并且授权文件存在！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                        mThread.start();
                    } else {
                        Toast.makeText(mContext, "没找到外部存储设备，请联系厂商！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请先配置服务器信息！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Repeats the version and use-time display from initAuthority, but inside a try. Any exception
     * resets the global version to 0 and shows the unrecognized-value text.
     */
    private void readAuthorityFile() {
        try {
            RegisterInfo.Version version = registerInfo.getVersion(registerInfo.getDeviceId(globaldata.getGFactoryName()),
                    registerInfo.getDeviceIdNew(globaldata.getGFactoryName()), registerInfo.getRegister());
            String wholeDay = registerInfo.getSoftWareUseTime(registerInfo.getDeviceId(globaldata.getGFactoryName()), registerInfo.getRegister());

            tvShowInfo.setText(version.getVersionValue() + "--" + wholeDay);
            globaldata.setGVersionInfo(version.ordinal());
            if (version.ordinal() == 0) {
                lineButton.setVisibility(View.VISIBLE);
            } else {
                lineButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            globaldata.setGVersionInfo(0);
            tvShowInfo.setText("未能识别的授权值！");
            e.printStackTrace();
        }
    }

    /**
     * execute runs doInBackground on a background thread, then onPostExecute on the main thread
     * with its result.
     */
    private void startSaveData(String strGetDeviceID) {
        new QueryAuthorizeTask().execute(strGetDeviceID);
    }

    class QueryAuthorizeTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Stays null if the call throws; onPostExecute treats null as a connection or
            // server-address problem.
            String strRecordData = null;
            try {

                Map<String, String> rawParams = new HashMap<String, String>();
                // The service receives a single parameter named "DeviceID".
                rawParams.put("DeviceID", params[0]);
                strRecordData = webServiceUtil.getDataInfo("GetDeviceRegister", rawParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return strRecordData;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {
                BusinessService bService = new BusinessService();
                ModeGetAuthorize modeGetAuthorize = new ModeGetAuthorize();
                // A null parse result means the device is not registered with the service.
                modeGetAuthorize = bService.getAuthorizeValue(s);
                if (modeGetAuthorize != null) {
                    try {
                        // Created before validation, so a failure opening the ini file lands in
                        // the catch and resets the version to 0.
                        iniFileAuthority = new ReadIniFile(fileAuthority);
                        RegisterInfo.Version version;
                        // The version uses the authorized number from the response, while the use
                        // time below still uses the previously stored register value.
                        version = registerInfo.getVersion(registerInfo.getDeviceId(globaldata.getGFactoryName()), registerInfo.getDeviceIdNew(globaldata.getGFactoryName()), modeGetAuthorize.getAuthorizedNo());
                        String wholeDay = registerInfo.getSoftWareUseTime(registerInfo.getDeviceId(globaldata.getGFactoryName()), registerInfo.getRegister());

                        // Only ordinals 1 to 8 are accepted. Only then is the number written to
                        // RegisterNo in section RegisterInfo of Authority.ini and saved. An
                        // ordinal of 0 or 9, for example, sets the version to 0, shows the button
                        // row and reports an error.
                        if (version.ordinal() > 0 && version.ordinal() < 9) {
                            tvShowInfo.setText(version.getVersionValue() + "--" + wholeDay);
                            globaldata.setGVersionInfo(version.ordinal());
                            lineButton.setVisibility(View.GONE);
                            iniFileAuthority.set("RegisterInfo", "RegisterNo", modeGetAuthorize.getAuthorizedNo());
                            iniFileAuthority.save(fileAuthority);
                        } else {
                            globaldata.setGVersionInfo(0);
                            lineButton.setVisibility(View.VISIBLE);
                            tvShowInfo.setText("授权信息错误");
                        }
                    } catch (Exception e) {
                        // Any failure while building the version or saving the file leaves the
                        // device unauthorized (version 0).
                        globaldata.setGVersionInfo(0);
                        tvShowInfo.setText("未能识别的授权值！");
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, "请联系厂商注册设备！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "请确认WIFI是否连接，并且服务器地址正确！！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
