/*
 * Edits the scan settings. onCreate loads three text fields and three switches from the shared
 * application data. save() writes them to section SetScanModel of the ini file, saves it, and then
 * updates the shared data with the same values. btnDeviceSelect opens FrmDeviceSelectActivity
 * without extras.
 */
package com.example.drugbasic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

/**
 * 扫描设置：[SetScanModel] (AutoCreatNo is kept by FrmBillsSetActivity), read back by FrmLoginActivity.
 */
public class FrmScanSetActivity extends FrmSettingActivity {
    EditText etScanDeviceId;
    EditText etScanLicense;
    EditText etScanHeaderType;
    Switch swShowScanNowInfo;
    Switch swDrugInfoShow;
    Switch swOpenContinuityScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSetting(R.layout.activity_frm_scan_set, "扫描设置");
        etScanDeviceId = findViewById(R.id.et_scan_device_id);
        etScanLicense = findViewById(R.id.et_scan_license);
        etScanHeaderType = findViewById(R.id.et_scan_header_type);
        swShowScanNowInfo = findViewById(R.id.sw_show_scan_now_info);
        swDrugInfoShow = findViewById(R.id.sw_drug_info_show);
        swOpenContinuityScan = findViewById(R.id.sw_open_continuity_scan);
        etScanDeviceId.setText(globaldata.getGScanDeviceId());
        etScanLicense.setText(globaldata.getGScanLicense());
        etScanHeaderType.setText(globaldata.getGScanHeaderType());
        // A switch is on only when its stored value is exactly "1"; null or any other text leaves
        // it off.
        swShowScanNowInfo.setChecked("1".equals(globaldata.getGShowScanNowInfo()));
        swDrugInfoShow.setChecked("1".equals(globaldata.getGShowDrugInfo()));
        swOpenContinuityScan.setChecked("1".equals(globaldata.getGOpenContinuityScan()));
    }

    /**
     * 更换设备厂家（不带FromUI：保存后提示重启应用）
     */
    public void btnDeviceSelect(View view) {
        startActivity(new Intent(this, FrmDeviceSelectActivity.class));
    }

    @Override
    protected void save() {
        String deviceId = etScanDeviceId.getText().toString().trim();
        String license = etScanLicense.getText().toString().trim();
        String scanHeaderType = etScanHeaderType.getText().toString().trim();
        // Switches are saved as "1" or "0" to match the checks in onCreate, while the three texts
        // are saved trimmed and with no format check.
        String showScanNowInfo = swShowScanNowInfo.isChecked() ? "1" : "0";
        String drugInfoShow = swDrugInfoShow.isChecked() ? "1" : "0";
        String openContinuityScan = swOpenContinuityScan.isChecked() ? "1" : "0";
        readIniFile.set("SetScanModel", "DeviceID", deviceId);
        readIniFile.set("SetScanModel", "License", license);
        readIniFile.set("SetScanModel", "ScanHeaderType", scanHeaderType);
        readIniFile.set("SetScanModel", "ShowScanNowInfo", showScanNowInfo);
        readIniFile.set("SetScanModel", "DrugInfoShow", drugInfoShow);
        readIniFile.set("SetScanModel", "OpenContinuityScan", openContinuityScan);
        // Saving the file before updating the shared data keeps the two in step for the next read
        // of either.
        readIniFile.save(file);
        globaldata.setGScanDeviceId(deviceId);
        globaldata.setGScanLicense(license);
        globaldata.setGScanHeaderType(scanHeaderType);
        globaldata.setGShowScanNowInfo(showScanNowInfo);
        globaldata.setGShowDrugInfo(drugInfoShow);
        globaldata.setGOpenContinuityScan(openContinuityScan);
    }
}
