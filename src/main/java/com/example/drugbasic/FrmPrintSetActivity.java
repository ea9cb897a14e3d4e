/*
 * Edits the printer settings. onCreate loads them from the shared application data, and save()
 * writes them to section PrinterInfo of the ini file, saves it, and then updates the shared data.
 */
package com.example.drugbasic;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Switch;

/**
 * 打印设置：[PrinterInfo] BluetoothMac, PrinterName, OpenPrinter, PrinterPagNum, read back by FrmLoginActivity.
 */
public class FrmPrintSetActivity extends FrmSettingActivity {
    EditText etBluetoothMac;
    EditText etPrinterName;
    Switch swOpenPrinter;
    EditText etPrinterPagNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSetting(R.layout.activity_frm_print_set, "打印设置");
        etBluetoothMac = findViewById(R.id.et_bluetooth_mac);
        etPrinterName = findViewById(R.id.et_printer_name);
        swOpenPrinter = findViewById(R.id.sw_open_printer);
        etPrinterPagNum = findViewById(R.id.et_printer_pag_num);
        etBluetoothMac.setText(globaldata.getGPrintBluetoothMac());
        etPrinterName.setText(globaldata.getGPrintDeviceName());
        // Only the exact text "1" turns the switch on; null, "0" or "true" leave it off.
        swOpenPrinter.setChecked("1".equals(globaldata.getGPrintOpen()));
        etPrinterPagNum.setText(globaldata.getGPrintPagNum());
    }

    @Override
    protected void save() {
        String bluetoothMac = etBluetoothMac.getText().toString().trim();
        String printerName = etPrinterName.getText().toString().trim();
        // Stored as "1" or "0" to match the check in onCreate, so saving and reloading keeps the
        // switch state.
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
    }
}
