/*
 * Edits the server address, port, upload mode and auto-upload flag. onCreate fills the inputs from
 * the shared GlobalData values. save runs from the base class's save button: it writes the four
 * values to the ServerIP section of the config file, then copies them back into GlobalData.
 */
package com.example.drugbasic;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Switch;

/**
 * 服务器设置：[ServerIP] LocalServer, LocalPort, UpMode, AutoLoadMode, read back by FrmLoginActivity.
 */
public class FrmServerSetActivity extends FrmSettingActivity {
    EditText etLocalServer;
    EditText etLocalPort;
    EditText etUpMode;
    Switch swAutoLoadMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSetting(R.layout.activity_frm_server_set, "服务器设置");
        etLocalServer = findViewById(R.id.et_local_server);
        etLocalPort = findViewById(R.id.et_local_port);
        etUpMode = findViewById(R.id.et_up_mode);
        swAutoLoadMode = findViewById(R.id.sw_auto_load_mode);
        etLocalServer.setText(globaldata.getGIpAccess());
        etLocalPort.setText(globaldata.getGIpPort());
        etUpMode.setText(globaldata.getGUpLoadMode());
        // The switch is on only for the exact string "1"; null or any other value leaves it off.
        swAutoLoadMode.setChecked("1".equals(globaldata.getGAutoUpLoad()));
    }

    @Override
    protected void save() {
        String localServer = etLocalServer.getText().toString().trim();
        String localPort = etLocalPort.getText().toString().trim();
        String upMode = etUpMode.getText().toString().trim();
        // Stored as "1" or "0", the same encoding onCreate reads back into the switch.
        String autoLoadMode = swAutoLoadMode.isChecked() ? "1" : "0";
        readIniFile.set("ServerIP", "LocalServer", localServer);
        readIniFile.set("ServerIP", "LocalPort", localPort);
        readIniFile.set("ServerIP", "UpMode", upMode);
        readIniFile.set("ServerIP", "AutoLoadMode", autoLoadMode);
        // The file is written before GlobalData is updated. If setting or saving throws, btnSave
        // shows the failure toast and the in-memory values keep their old contents.
        readIniFile.save(file);
        globaldata.setGIpAccess(localServer);
        globaldata.setGIpPort(localPort);
        globaldata.setGUpLoadMode(upMode);
        globaldata.setGAutoUpLoad(autoLoadMode);
    }
}
