/*
 * Prints outbound shipping labels over Bluetooth for one order. onCreate fills the order ID and
 * customer name from the launching intent and keeps its print-time value. btnPrint checks the
 * package and copy counts typed by the user and starts a worker thread, where connectAndSendLabel
 * wraps sendTscLabel in a loading dialog and an error dialog. sendTscLabel opens the port at the
 * printer MAC held in GlobalData, sends one complete label for each copy of each package, and
 * closes the port at the end.
 */
package com.example.drugbasic;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tscdll.TSCActivity;
import com.example.util.UIHelper;
import com.example.varinfo.GlobalData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FrmPrinterActivity extends AppCompatActivity {

    @BindView(R.id.tv_print_spinner_type)
    Spinner tvDrugType;
    @BindView(R.id.print_begin)
    Button printBegin;
    @BindView(R.id.print_pack_num)
    EditText printPackNum;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.et_dj_info)
    TextView etDjInfo;
    @BindView(R.id.scan_tv_customer)
    TextView scanTvCustomer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;
    /**
     * Printer driver object; one instance serves every print run of this activity, and each run
     * opens and closes its port.
     */
    TSCActivity TscDll = new TSCActivity();
    private UIHelper helper = new UIHelper(this);
    private String BillOrderID;
    /**
     * Set only in onCreate from the BillPrintTime extra. The value "now" makes labels show the
     * time of printing; any other value is printed with a fixed time text appended to it.
     */
    private String printTime;
    private String orderTypeString;
    private String wholeDrugString;
    GlobalData globaldata;
    private int printPackageNum=0;
    private int printSingleNum=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_printer);
        ButterKnife.bind(this);
        mContext = FrmPrinterActivity.this;
        toolbar.setTitle("出库标签打印");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        globaldata=(GlobalData)getApplication();
        // Without extras the two text views keep their layout text and printTime stays null.
        Bundle bundle = this.getIntent().getExtras();
        //接收名字
        if (bundle != null) {
            etDjInfo.setText(bundle.getString("BillOrderID"));
            scanTvCustomer.setText(bundle.getString("BillCustomerName"));
            printTime=bundle.getString("BillPrintTime");
        }
    }
    public void btnPrint(View v) {
        try {
            // Empty or non-numeric input makes parseInt throw NumberFormatException, which the
            // catch below turns into the "enter a valid number" toast. Zero or negative values
            // reach the else branch instead.
            final int printPackageNum=Integer.parseInt(printPackNum.getText().toString());
            final int printSingleNum=Integer.parseInt(printNum.getText().toString());
            if (printPackageNum > 0 && printSingleNum > 0) {
                // The port and label commands run on this new thread rather than on the UI thread.
                new Thread(new Runnable() {
                    public void run() {
                        // The worker needs its own Looper so toasts and dialogs raised from it can
                        // be created; it is quit before loop(), which then handles what is already
                        // queued and returns, so the thread ends after printing.
                        Looper.prepare();
                        connectAndSendLabel(printPackageNum,printSingleNum);
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                }).start();
            } else {
                Toast.makeText(mContext, "请输入大于0的数字！", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            Toast.makeText(mContext, "请输入合法数字！", Toast.LENGTH_SHORT).show();
        }

    }
    private void connectAndSendLabel(int packageNum,int singleNum) {
        try {
            // The dialog is dismissed in finally, so it closes whether printing ends normally or
            // with an exception; an exception's message is shown in an error dialog.
            helper.showLoadingDialog("打印中...");
            sendTscLabel(globaldata.getGPrintBluetoothMac(), scanTvCustomer.getText().toString(), etDjInfo.getText().toString(), tvDrugType.getSelectedItem().toString(), packageNum, singleNum);
        } catch (Exception e) {
            helper.showErrorDialogOnGuiThread(e.getMessage());
        } finally {
            helper.dismissLoadingDialog();
        }
    }
    /**
     * packageNum is the package count and singleNum is the copy count per package, so packageNum 3
     * with singleNum 2 prints 6 labels.
     */
    private void sendTscLabel(String macAddress,String customerName,String billId,String orderType,int packageNum,int singleNum) throws InterruptedException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime=format.format(new Date(System.currentTimeMillis()));
        String hourTime;
        if (printTime.equals("now")){
            hourTime=nowTime;
        }
        else{
            hourTime=printTime+"12:23:34";
        }
        // Set before the port is opened so that JNA string conversion uses GBK encoding.
        System.setProperty("jna.encoding", "GBK");
        TscDll.openport(macAddress);
        try {
            for(int y=0;y<packageNum;y++) {
                // Built once per package, so every copy of package y shows the same "package y+1 of
                // packageNum" text.
                String fixedText = orderType + ": 共" + packageNum + " 件  第" + (y+1) + " 件";
                for(int x=0;x<singleNum;x++)
                {
                    // Each copy is a full label: the page is set up and the buffer cleared before
                    // drawing, and printlabel(1, 1) prints it, so each pass through this block
                    // prints exactly one label.
                    TscDll.setup(75, 60, 4, 12, 0, 2, 0);
                    TscDll.clearbuffer();
                    // The bar calls draw the ruling lines. The text rows at y 40, 130, 345 and 410
                    // and the barcode at y 200 each sit between two consecutive line positions (8,
                    // 120, 190, 335, 400, 468).
                    TscDll.bar("2", "8", "590", "3");
                    TscDll.bar("2", "120", "590", "3");
                    TscDll.bar("2", "190", "590", "3");
                    TscDll.bar("2", "335", "590", "3");
                    TscDll.bar("2", "400", "590", "3");
                    TscDll.bar("2", "468", "590", "3");
                    TscDll.bar("2", "2", "3", "468");
                    TscDll.bar("590", "2", "3", "468");
                    // Each TEXT command is sent in three pieces: the opening with its starting
                    // quote, the content, then the closing quote with CR LF. The pieces make up
                    // one command, so the three sends must stay together and in this order.
                    TscDll.sendcommandGB2312("TEXT 6,40,\"FONT001\",0,2,3,\"");
                    TscDll.sendcommandGB2312("To:" + customerName);
                    TscDll.sendcommandGB2312("\"\r\n");
                    TscDll.sendcommandGB2312("TEXT 6,130,\"FONT001\",0,2,3,\"");
                    TscDll.sendcommandGB2312(fixedText);
                    TscDll.sendcommandGB2312("\"\r\n");
                    TscDll.sendcommandGB2312("TEXT 6,345,\"FONT001\",0,2,3,\"");
                    TscDll.sendcommandGB2312("From:" + globaldata.getGBasicInfo());
                    TscDll.sendcommandGB2312("\"\r\n");
                    TscDll.sendcommandGB2312("TEXT 6,410,\"FONT001\",0,2,3,\"");
                    TscDll.sendcommandGB2312("复核人： " + globaldata.getGScanDeviceId());
                    TscDll.sendcommandGB2312("\"\r\n");
                    TscDll.barcode(40, 200, "128", 100, 1, 0, 3, 3, billId);
                    TscDll.printerfont(280, 420, "3", 0, 1, 1, hourTime);
                    TscDll.printlabel(1, 1);
                }
            }
        } finally {
            // The port is closed after every label has been sent, and also when a command fails.
            TscDll.closeport(2000);
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.item_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home://返回键的id
                // The toolbar's up arrow closes this screen.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
