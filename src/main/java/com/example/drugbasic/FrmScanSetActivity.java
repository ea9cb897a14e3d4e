package com.example.drugbasic;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.helper.ReadIniFile;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import java.io.File;

/**
 * 扫描设置：[SetScanModel] (AutoCreatNo is kept by FrmBillsSetActivity), read back by FrmLoginActivity.
 */
public class FrmScanSetActivity extends AppCompatActivity {
    EditText etScanDeviceId;
    EditText etScanLicense;
    EditText etScanHeaderType;
    Switch swShowScanNowInfo;
    Switch swDrugInfoShow;
    Switch swOpenContinuityScan;
    private ReadIniFile readIniFile;
    private File file;
    GlobalData globaldata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_scan_set);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("扫描设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globaldata = (GlobalData) getApplication();
        file = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
        etScanDeviceId = findViewById(R.id.et_scan_device_id);
        etScanLicense = findViewById(R.id.et_scan_license);
        etScanHeaderType = findViewById(R.id.et_scan_header_type);
        swShowScanNowInfo = findViewById(R.id.sw_show_scan_now_info);
        swDrugInfoShow = findViewById(R.id.sw_drug_info_show);
        swOpenContinuityScan = findViewById(R.id.sw_open_continuity_scan);
        etScanDeviceId.setText(globaldata.getGScanDeviceId());
        etScanLicense.setText(globaldata.getGScanLicense());
        etScanHeaderType.setText(globaldata.getGScanHeaderType());
        swShowScanNowInfo.setChecked("1".equals(globaldata.getGShowScanNowInfo()));
        swDrugInfoShow.setChecked("1".equals(globaldata.getGShowDrugInfo()));
        swOpenContinuityScan.setChecked("1".equals(globaldata.getGOpenContinuityScan()));
    }

    public void btnSave(View view) {
        try {
            String deviceId = etScanDeviceId.getText().toString().trim();
            String license = etScanLicense.getText().toString().trim();
            String scanHeaderType = etScanHeaderType.getText().toString().trim();
            String showScanNowInfo = swShowScanNowInfo.isChecked() ? "1" : "0";
            String drugInfoShow = swDrugInfoShow.isChecked() ? "1" : "0";
            String openContinuityScan = swOpenContinuityScan.isChecked() ? "1" : "0";
            readIniFile.set("SetScanModel", "DeviceID", deviceId);
            readIniFile.set("SetScanModel", "License", license);
            readIniFile.set("SetScanModel", "ScanHeaderType", scanHeaderType);
            readIniFile.set("SetScanModel", "ShowScanNowInfo", showScanNowInfo);
            readIniFile.set("SetScanModel", "DrugInfoShow", drugInfoShow);
            readIniFile.set("SetScanModel", "OpenContinuityScan", openContinuityScan);
            readIniFile.save(file);
            globaldata.setGScanDeviceId(deviceId);
            globaldata.setGScanLicense(license);
            globaldata.setGScanHeaderType(scanHeaderType);
            globaldata.setGShowScanNowInfo(showScanNowInfo);
            globaldata.setGShowDrugInfo(drugInfoShow);
            globaldata.setGOpenContinuityScan(openContinuityScan);
            Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "写入配置文件失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
