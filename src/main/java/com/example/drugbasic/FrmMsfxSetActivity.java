/*
 * Edits the Msfx service settings. onCreate loads four switches and the server address and port
 * from the shared application data. save() writes them to section MsfxServerInfo of the ini file,
 * saves it, and then updates the shared data with the same values.
 */
package com.example.drugbasic;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Switch;

/**
 * 快易通设置：[MsfxServerInfo], read back by FrmLoginActivity.
 */
public class FrmMsfxSetActivity extends FrmSettingActivity {
    Switch swUseMsfxKyt;
    Switch swMsfxScanGetDrugInfo;
    Switch swMsfxUploadBills;
    Switch swMsfxAutoSplitBills;
    EditText etMsfxServerIp;
    EditText etMsfxServerPort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSetting(R.layout.activity_frm_msfx_set, "快易通设置");
        swUseMsfxKyt = findViewById(R.id.sw_use_msfx_kyt);
        swMsfxScanGetDrugInfo = findViewById(R.id.sw_msfx_scan_get_drug_info);
        swMsfxUploadBills = findViewById(R.id.sw_msfx_upload_bills);
        swMsfxAutoSplitBills = findViewById(R.id.sw_msfx_auto_split_bills);
        etMsfxServerIp = findViewById(R.id.et_msfx_server_ip);
        etMsfxServerPort = findViewById(R.id.et_msfx_server_port);
        swUseMsfxKyt.setChecked(globaldata.isGUseMsfxKyt());
        swMsfxScanGetDrugInfo.setChecked(globaldata.isGMsfxScanGetDrugInfo());
        swMsfxUploadBills.setChecked(globaldata.isGMsfxUploadBills());
        swMsfxAutoSplitBills.setChecked(globaldata.isGMsfxAutoSplitBills());
        etMsfxServerIp.setText(globaldata.getGMsfxServerIp());
        etMsfxServerPort.setText(globaldata.getGMsfxServerPort());
    }

    @Override
    protected void save() {
        // Address and port are stored as trimmed text with no format check; a port typed as " 8080
        // " is saved as "8080".
        String msfxServerIp = etMsfxServerIp.getText().toString().trim();
        String msfxServerPort = etMsfxServerPort.getText().toString().trim();
        // The first switch is stored under the key UserMsfxKyt, so anything reading this section
        // must use that spelling; every switch is written as "true" or "false".
        readIniFile.set("MsfxServerInfo", "UserMsfxKyt", String.valueOf(swUseMsfxKyt.isChecked()));
        readIniFile.set("MsfxServerInfo", "MsfxScanGetDrugInfo", String.valueOf(swMsfxScanGetDrugInfo.isChecked()));
        readIniFile.set("MsfxServerInfo", "MsfxUploadBills", String.valueOf(swMsfxUploadBills.isChecked()));
        readIniFile.set("MsfxServerInfo", "MsfxAutoSplitBills", String.valueOf(swMsfxAutoSplitBills.isChecked()));
        readIniFile.set("MsfxServerInfo", "MsfxServerIp", msfxServerIp);
        readIniFile.set("MsfxServerInfo", "MsfxServerPort", msfxServerPort);
        readIniFile.save(file);
        globaldata.setGUseMsfxKyt(swUseMsfxKyt.isChecked());
        globaldata.setGMsfxScanGetDrugInfo(swMsfxScanGetDrugInfo.isChecked());
        globaldata.setGMsfxUploadBills(swMsfxUploadBills.isChecked());
        globaldata.setGMsfxAutoSplitBills(swMsfxAutoSplitBills.isChecked());
        globaldata.setGMsfxServerIp(msfxServerIp);
        globaldata.setGMsfxServerPort(msfxServerPort);
    }
}
