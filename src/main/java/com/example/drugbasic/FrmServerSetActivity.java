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
 * 服务器设置：[ServerIP] LocalServer, LocalPort, UpMode, AutoLoadMode, read back by FrmLoginActivity.
 */
public class FrmServerSetActivity extends AppCompatActivity {
    EditText etLocalServer;
    EditText etLocalPort;
    EditText etUpMode;
    Switch swAutoLoadMode;
    private ReadIniFile readIniFile;
    private File file;
    GlobalData globaldata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_server_set);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("服务器设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globaldata = (GlobalData) getApplication();
        file = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
        etLocalServer = findViewById(R.id.et_local_server);
        etLocalPort = findViewById(R.id.et_local_port);
        etUpMode = findViewById(R.id.et_up_mode);
        swAutoLoadMode = findViewById(R.id.sw_auto_load_mode);
        etLocalServer.setText(globaldata.getGIpAccess());
        etLocalPort.setText(globaldata.getGIpPort());
        etUpMode.setText(globaldata.getGUpLoadMode());
        swAutoLoadMode.setChecked("1".equals(globaldata.getGAutoUpLoad()));
    }

    public void btnSave(View view) {
        try {
            String localServer = etLocalServer.getText().toString().trim();
            String localPort = etLocalPort.getText().toString().trim();
            String upMode = etUpMode.getText().toString().trim();
            String autoLoadMode = swAutoLoadMode.isChecked() ? "1" : "0";
            readIniFile.set("ServerIP", "LocalServer", localServer);
            readIniFile.set("ServerIP", "LocalPort", localPort);
            readIniFile.set("ServerIP", "UpMode", upMode);
            readIniFile.set("ServerIP", "AutoLoadMode", autoLoadMode);
            readIniFile.save(file);
            globaldata.setGIpAccess(localServer);
            globaldata.setGIpPort(localPort);
            globaldata.setGUpLoadMode(upMode);
            globaldata.setGAutoUpLoad(autoLoadMode);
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
