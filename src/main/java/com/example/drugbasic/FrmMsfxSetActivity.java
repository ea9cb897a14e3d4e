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
 * 快易通设置：[MsfxServerInfo], read back by FrmLoginActivity.
 */
public class FrmMsfxSetActivity extends AppCompatActivity {
    Switch swUseMsfxKyt;
    Switch swMsfxScanGetDrugInfo;
    Switch swMsfxUploadBills;
    Switch swMsfxAutoSplitBills;
    EditText etMsfxServerIp;
    EditText etMsfxServerPort;
    private ReadIniFile readIniFile;
    private File file;
    GlobalData globaldata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_msfx_set);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("快易通设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globaldata = (GlobalData) getApplication();
        file = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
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

    public void btnSave(View view) {
        try {
            String msfxServerIp = etMsfxServerIp.getText().toString().trim();
            String msfxServerPort = etMsfxServerPort.getText().toString().trim();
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
