/*
 * Shared base for the settings screens. A subclass calls initSetting from onCreate, which inflates
 * its layout, sets up the toolbar with a back arrow and loads DrugConfig.ini into readIniFile. The
 * subclass then implements save to write its own keys, and btnSave runs save and shows a success
 * or failure toast.
 */
package com.example.drugbasic;

import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.helper.ReadIniFile;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import java.io.File;

/**
 * 设置界面的公共部分：工具栏、DrugConfig.ini 和保存按钮；子类在 save() 中写入自己的配置段和全局变量。
 */
public abstract class FrmSettingActivity extends AppCompatActivity {
    protected ReadIniFile readIniFile;
    protected File file;
    protected GlobalData globaldata;

    /**
     * Must run before any use of the three fields, since this is the only place they are assigned.
     */
    protected void initSetting(int layoutId, String title) {
        setContentView(layoutId);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globaldata = (GlobalData) getApplication();
        file = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
    }

    protected abstract void save();

    /**
     * Takes a View so it can act as a click handler. Any exception from save, including write
     * errors, is caught here and shown as the failure toast rather than propagating.
     */
    public void btnSave(View view) {
        try {
            save();
            Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "写入配置文件失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
