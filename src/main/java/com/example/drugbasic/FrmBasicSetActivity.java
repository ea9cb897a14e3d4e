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
 * 基础信息设置：[BasicServer], read back by FrmLoginActivity.
 */
public class FrmBasicSetActivity extends AppCompatActivity {
    Switch swShowOwner;
    EditText etBasicInfo;
    EditText etBasicInfoId;
    EditText etBasicInfoRefId;
    EditText etBasicUserIn;
    EditText etBasicUserOut;
    EditText etBasicRefEntId;
    EditText etBasicEntId;
    private ReadIniFile readIniFile;
    private File file;
    GlobalData globaldata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_basic_set);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("基础信息设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globaldata = (GlobalData) getApplication();
        file = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
        swShowOwner = findViewById(R.id.sw_show_owner);
        etBasicInfo = findViewById(R.id.et_basic_info);
        etBasicInfoId = findViewById(R.id.et_basic_info_id);
        etBasicInfoRefId = findViewById(R.id.et_basic_info_ref_id);
        etBasicUserIn = findViewById(R.id.et_basic_user_in);
        etBasicUserOut = findViewById(R.id.et_basic_user_out);
        etBasicRefEntId = findViewById(R.id.et_basic_ref_ent_id);
        etBasicEntId = findViewById(R.id.et_basic_ent_id);
        swShowOwner.setChecked(globaldata.isGBeginOwner());
        etBasicInfo.setText(globaldata.getGBasicInfo());
        etBasicInfoId.setText(globaldata.getGBasicInfoId());
        etBasicInfoRefId.setText(globaldata.getGBasicInfoRefID());
        etBasicUserIn.setText(globaldata.getGBasicUserIn());
        etBasicUserOut.setText(globaldata.getGBasicUserOut());
        etBasicRefEntId.setText(globaldata.getGBasicRefEntId());
        etBasicEntId.setText(globaldata.getGBasicEntId());
    }

    public void btnSave(View view) {
        try {
            String basicInfo = etBasicInfo.getText().toString().trim();
            String basicInfoId = etBasicInfoId.getText().toString().trim();
            String basicInfoRefId = etBasicInfoRefId.getText().toString().trim();
            String basicUserIn = etBasicUserIn.getText().toString().trim();
            String basicUserOut = etBasicUserOut.getText().toString().trim();
            String basicRefEntId = etBasicRefEntId.getText().toString().trim();
            String basicEntId = etBasicEntId.getText().toString().trim();
            readIniFile.set("BasicServer", "ShowOwner", String.valueOf(swShowOwner.isChecked()));
            readIniFile.set("BasicServer", "BasicInfo", basicInfo);
            readIniFile.set("BasicServer", "BasicInfoId", basicInfoId);
            readIniFile.set("BasicServer", "BasicInfoRefID", basicInfoRefId);
            readIniFile.set("BasicServer", "BasicUserIn", basicUserIn);
            readIniFile.set("BasicServer", "BasicUserOut", basicUserOut);
            readIniFile.set("BasicServer", "BasicRefEntId", basicRefEntId);
            readIniFile.set("BasicServer", "BasicEntId", basicEntId);
            readIniFile.save(file);
            globaldata.setGBeginOwner(swShowOwner.isChecked());
            globaldata.setGBasicInfo(basicInfo);
            globaldata.setGBasicInfoId(basicInfoId);
            globaldata.setGBasicInfoRefID(basicInfoRefId);
            globaldata.setGBasicUserIn(basicUserIn);
            globaldata.setGBasicUserOut(basicUserOut);
            globaldata.setGBasicRefEntId(basicRefEntId);
            globaldata.setGBasicEntId(basicEntId);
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
