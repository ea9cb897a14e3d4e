/*
 * Edits the basic-information settings. onCreate fills a switch and seven text fields from the
 * shared application data. save() writes the edited values to section BasicServer of the ini file,
 * saves the file, and then copies the same values back into the shared data. The ini helper, the
 * file, the shared data object and initSetting all come from FrmSettingActivity, whose save hook
 * this class overrides.
 */
package com.example.drugbasic;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Switch;

/**
 * 基础信息设置：[BasicServer], read back by FrmLoginActivity.
 */
public class FrmBasicSetActivity extends FrmSettingActivity {
    Switch swShowOwner;
    EditText etBasicInfo;
    EditText etBasicInfoId;
    EditText etBasicInfoRefId;
    EditText etBasicUserIn;
    EditText etBasicUserOut;
    EditText etBasicRefEntId;
    EditText etBasicEntId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the lookups below, with the layout that holds their ids.
        initSetting(R.layout.activity_frm_basic_set, "基础信息设置");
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

    @Override
    protected void save() {
        // Each text is trimmed, so leading or trailing spaces are never stored; an empty field is
        // stored as an empty string.
        String basicInfo = etBasicInfo.getText().toString().trim();
        String basicInfoId = etBasicInfoId.getText().toString().trim();
        String basicInfoRefId = etBasicInfoRefId.getText().toString().trim();
        String basicUserIn = etBasicUserIn.getText().toString().trim();
        String basicUserOut = etBasicUserOut.getText().toString().trim();
        String basicRefEntId = etBasicRefEntId.getText().toString().trim();
        String basicEntId = etBasicEntId.getText().toString().trim();
        // The switch state is written as the text "true" or "false" through String.valueOf, not as
        // "1" or "0".
        readIniFile.set("BasicServer", "ShowOwner", String.valueOf(swShowOwner.isChecked()));
        readIniFile.set("BasicServer", "BasicInfo", basicInfo);
        readIniFile.set("BasicServer", "BasicInfoId", basicInfoId);
        readIniFile.set("BasicServer", "BasicInfoRefID", basicInfoRefId);
        readIniFile.set("BasicServer", "BasicUserIn", basicUserIn);
        readIniFile.set("BasicServer", "BasicUserOut", basicUserOut);
        readIniFile.set("BasicServer", "BasicRefEntId", basicRefEntId);
        readIniFile.set("BasicServer", "BasicEntId", basicEntId);
        // The file is saved before the in-memory values change, so the ini file and the shared
        // data end up with the same values.
        readIniFile.save(file);
        globaldata.setGBeginOwner(swShowOwner.isChecked());
        globaldata.setGBasicInfo(basicInfo);
        globaldata.setGBasicInfoId(basicInfoId);
        globaldata.setGBasicInfoRefID(basicInfoRefId);
        globaldata.setGBasicUserIn(basicUserIn);
        globaldata.setGBasicUserOut(basicUserOut);
        globaldata.setGBasicRefEntId(basicRefEntId);
        globaldata.setGBasicEntId(basicEntId);
    }
}
