/*
 * Hosts one of the scan fragments, drives a scanner through ReaderManager and receives results as
 * broadcasts. Each onResume saves the reader's active, scan-key, output and end-char settings,
 * forces its own values and registers the result receiver; onPause writes the saved settings back
 * and unregisters. The ModeType extra picks how continuous scanning works: 0 uses a main-thread
 * timer that starts a decode every 100 ms, and any other value switches the reader into its own
 * continuous mode. Each result is published into the view model's LiveData and the current decode
 * is stopped; onDestroy releases the reader.
 */
package com.example.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.scanner.impl.ReaderManager;
import com.example.drugbasic.R;
import com.example.drugbasic.Scan.DeleteFragment;
import com.example.drugbasic.Scan.ReplaceFragment;
import com.example.drugbasic.Scan.ScanFragment;
import com.example.drugbasic.Scan.ScanModeFragment;
import com.example.drugbasic.Scan.ScanTestFragment;
import com.example.drugbasic.Scan.ScanViewModel;
import com.example.varinfo.GlobalData;

public class FrmSupoinActivity extends AppCompatActivity  {
    /**
     * Comes from the launching intent's ModeType extra: 0 selects the timer path, and any other
     * value selects the reader's own continuous mode.
     */
    private int DeviceType = 0;
    /**
     * initScanner registers the receiver for this action, and onReceive ignores intents with any
     * other action.
     */
    public static final String SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast";

    /**
     * intent key value
     */
    public static final String SCN_CUST_EX_SCODE = "scannerdata";

    private ScanViewModel mViewModel;
    private MutableLiveData<String> StringData ;
    private String barcodeStr;
    private Context mContext;

    private ReaderManager readerManager;
    /**
     * These four fields hold the reader's settings from before initScanner changed them, so
     * onPause can write them back.
     */
    private int outPutMode;
    private boolean enableScankey;
    private boolean isActive;
    private int endCharMode;

    // Broadcast Receiver：Receive scan results and display them
    private BroadcastReceiver scanDataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Publishes on the main thread, then stops the running decode; in timer mode, the next
            // tick starts a new one.
            if (intent.getAction().equals(SCN_CUST_ACTION_SCODE)) {
                try {
                    barcodeStr = intent.getStringExtra(SCN_CUST_EX_SCODE);

                    StringData.setValue(barcodeStr);
                    readerManager.stopScanAndDecode();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ScannerService", e.toString());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        StringData =  mViewModel.getValue();
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            // getInt returns 0 when the key is absent, so a bundle without ModeType also selects
            // the timer path.
            DeviceType = bundle.getInt ("ModeType");
        }
        else
        {
            DeviceType = 0;
        }

        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // Timer path: true starts the first tick after 200 ms, and false cancels ticks and
                // stops decoding. Reader path: mode 4 with 200 ms between scans, or mode 0 to
                // leave it.
                if(b) {
                    //开启扫描的时候，先判断设备
                    if (DeviceType == 0) {
                        handler1.postDelayed(runnable, 200);
                    } else {

                        readerManager.setScanMode(4);// 设置连续扫瞄模式
                        readerManager.setContinueBetweenTime(200);
                    }
                }
                else{
                    if (DeviceType == 0) {
                        handler1.removeCallbacks(runnable);//关闭定时器处理
                        readerManager.stopScanAndDecode();
                    }
                    else {
                        readerManager.setScanMode(0);// 设置单次扫瞄模式
                    }
                }

            }
        });

        // Fragment choice runs only on a fresh start; a global type of "0" to "3" picks a named
        // fragment, and anything else picks the test fragment.
        if (savedInstanceState == null) {
            String Strid= ((GlobalData) this.getApplication()).getGFragmentType();
            switch (Strid){
                case "0":
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanFragment.newInstance()).commitNow();
                    break;
                case "1":
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, DeleteFragment.newInstance()).commitNow();
                    break;
                case "2":
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ReplaceFragment.newInstance()).commitNow();
                    break;
                case "3":
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanModeFragment.newInstance()).commitNow();
                    break;
                default:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanTestFragment.newInstance()).commitNow();
                    break;
            }
        }
    }

    // Initialization scanner
    private void initScanner() {
        // Any exception skips the remaining steps and is only printed, so the settings after that
        // point stay as they were.
        try {
            IntentFilter filter = new IntentFilter(
                    SCN_CUST_ACTION_SCODE);
            registerReceiver(scanDataReceiver, filter);

            // Each setting is read before it is changed, so its field keeps the value that onPause
            // restores.
            readerManager = ReaderManager.getInstance();

            // get active
            isActive = readerManager.GetActive();
            // set active True: support scanner
            if (!isActive) {
                readerManager.SetActive(true);
            }

            // get enableScankey property
            enableScankey = readerManager.isEnableScankey();
            Log.d("ScanTest", "-------ScannerService----------enableScankey---"+enableScankey);
            // set enableScankey property  True: support scan key to trigger scan, False: don't support.
            if (!enableScankey) {
                readerManager.setEnableScankey(true);

                Log.d("ScanTest", "-------ScannerService----------isEnableScankey---"+readerManager.isEnableScankey());
            }

            // get output mode (Keyboard/Broadcast)
            outPutMode = readerManager.getOutPutMode();

            // set output mode (Keyboard/Broadcast)
            if(outPutMode != 2) {
                readerManager.setOutPutMode(2);
            }

            // The end-char mode follows the same pattern: it is remembered, then forced to 3 if it
            // differs.
            endCharMode = readerManager.getEndCharMode();
            if(endCharMode != 3){
                readerManager.setEndCharMode(3);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initScanner runs on every resume, so the original settings are read again after onPause
        // has restored them.
        initScanner();
        // start again what onPause stopped, once: on recreation the observer has already started it
        handler1.removeCallbacks(runnable);
        if (DeviceType == 0 && Boolean.TRUE.equals(mViewModel.getContinuous().getValue())) handler1.postDelayed(runnable, 200);
    }

    @Override
    protected void onPause() {
        Log.i(getClass().getName(), "onPause");

        super.onPause();
        // Undoes initScanner in this order: receiver removed, timer stopped, then each saved
        // setting written back; it needs readerManager set by an earlier initScanner.
        unregisterReceiver(scanDataReceiver);
        handler1.removeCallbacks(runnable);
        // recover old output mode
        readerManager.setOutPutMode(outPutMode);
        readerManager.setEndCharMode(endCharMode);
        readerManager.setEnableScankey(enableScankey);
        readerManager.SetActive(isActive);
    }

    @Override
    protected void onDestroy() {
        Log.d("ScanTest", "-------ScannerService----------onDestroy");
        // Setting the field to null after Release also ends the timer loop, which checks for null
        // before each tick.
        readerManager.Release();
        readerManager = null;
        super.onDestroy();
    }
    /**
     * The no-argument Handler uses the looper of the constructing thread, so ticks run on the main
     * thread.
     */
    Handler handler1 = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Without a reader, the tick neither scans nor reschedules, which ends the loop.
            // outPutMode holds the pre-initScanner value, so if that was not 2, every tick sets 2
            // again. After the first tick, which is scheduled at 200 ms, ticks repeat every 100
            // ms.
            if(null != readerManager){
                if(outPutMode != 2) {
                    readerManager.setOutPutMode(2);
                    Log.d("btnScan", "-------ScannerService-----------------setOutPutMode(2)--------");
                }
                //每隔0.1秒执行
                readerManager.beginScanAndDeocde();
                handler1.postDelayed(this, 100);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a held back key acts, and repeats are skipped; it mirrors
        // the observer's off branch for the selected mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (event.getRepeatCount() == 0) {
                Log.d("ScanTest", "-------ScannerService--------------onKeyDown----back======");

                if(DeviceType == 0){
                    handler1.removeCallbacks(runnable);//关闭定时器处理
                    readerManager.stopScanAndDecode();
                }
                else{
                    readerManager.setScanMode(0);
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
