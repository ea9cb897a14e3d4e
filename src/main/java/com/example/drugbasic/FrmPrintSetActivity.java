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
 * 打印设置：[PrinterInfo] BluetoothMac, PrinterName, OpenPrinter, PrinterPagNum, read back by FrmLoginActivity.
 */
public class FrmPrintSetActivity extends AppCompatActivity {
    EditText etBluetoothMac;
    EditText etPrinterName;
    Switch swOpenPrinter;
    EditText etPrinterPagNum;
    private ReadIniFile readIniFile;
    private File file;
    GlobalData globaldata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_print_set);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("打印设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globaldata = (GlobalData) getApplication();
        file = new SaveFilePath().getDrugFileName("Config_Info", "DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
        etBluetoothMac = findViewById(R.id.et_bluetooth_mac);
        etPrinterName = findViewById(R.id.et_printer_name);
        swOpenPrinter = findViewById(R.id.sw_open_printer);
        etPrinterPagNum = findViewById(R.id.et_printer_pag_num);
        etBluetoothMac.setText(globaldata.getGPrintBluetoothMac());
        etPrinterName.setText(globaldata.getGPrintDeviceName());
        swOpenPrinter.setChecked("1".equals(globaldata.getGPrintOpen()));
        etPrinterPagNum.setText(globaldata.getGPrintPagNum());
    }

    public void btnSave(View view) {
        try {
            String bluetoothMac = etBluetoothMac.getText().toString().trim();
            String printerName = etPrinterName.getText().toString().trim();
            String openPrinter = swOpenPrinter.isChecked() ? "1" : "0";
            String printerPagNum = etPrinterPagNum.getText().toString().trim();
            readIniFile.set("PrinterInfo", "BluetoothMac", bluetoothMac);
            readIniFile.set("PrinterInfo", "PrinterName", printerName);
            readIniFile.set("PrinterInfo", "OpenPrinter", openPrinter);
            readIniFile.set("PrinterInfo", "PrinterPagNum", printerPagNum);
            readIniFile.save(file);
            globaldata.setGPrintBluetoothMac(bluetoothMac);
            globaldata.setGPrintDeviceName(printerName);
            globaldata.setGPrintOpen(openPrinter);
            globaldata.setGPrintPagNum(printerPagNum);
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
