/*
 * Startup screen. It reads the bound device vendor from DrugConfig.ini into GlobalData and derives
 * the licensed company name from that vendor's device IDs and registration data. It shows the name
 * with the splash image, then after one second replaces itself with either vendor selection or
 * login.
 */
package com.example.drugbasic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.example.helper.ReadIniFile;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.example.varinfo.RegisterInfo;
import com.example.varinfo.SaveFilePath;

/**
 * 闪屏：读取绑定的设备厂家和授权的公司名，然后进入登录；未绑定厂家时先进入厂家设置（FromUI）。
 */
public class FrmSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        GlobalData globaldata = (GlobalData) getApplication();
        ReadIniFile readIniFile = new ReadIniFile(new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini"));
        Object device = readIniFile.get("DeviceBound", "Device");
        // A missing key becomes an empty vendor name, so later calls get a string rather than
        // null.
        globaldata.setGFactoryName(device == null ? "" : device.toString());

        RegisterInfo registerInfo = new RegisterInfo(this);
        String factory = globaldata.getGFactoryName();
        // Kept in a static field so later screens can read it after this activity is gone.
        GlobalData.InitCompanyName = registerInfo.getCompanyName(registerInfo.getDeviceId(factory),
                registerInfo.getDeviceIdNew(factory), registerInfo.getRegister());
        new GetVariable().initBasicInfo(findViewById(R.id.iv_splash),
                findViewById(R.id.tv_splash), GlobalData.InitCompanyName, 0);

        // Only a missing Device key sends the user to vendor selection; a key that is present but
        // empty still goes to login.
        final Intent intent = new Intent(this, device == null ? FrmDeviceSelectActivity.class : FrmLoginActivity.class);
        intent.putExtra("FromUI", true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return here.
                finish();
            }
        }, 1000);
    }
}
