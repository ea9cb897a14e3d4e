/*
 * Hosts one scan fragment and drives the scanner service only through broadcasts: settings go out
 * as extras on ACTION_SCANNER_APP_SETTINGS, and results come back on SCANACTION. onResume first
 * tells the service to use SCANACTION, then registers scanReceiver for it. Each barcode is written
 * into the ViewModel's string LiveData. The ViewModel's continuous flag is forwarded through
 * setContinue, and the back key sends false before leaving.
 */
package com.example.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.example.drugbasic.R;
import com.example.drugbasic.Scan.DeleteFragment;
import com.example.drugbasic.Scan.ReplaceFragment;
import com.example.drugbasic.Scan.ScanFragment;
import com.example.drugbasic.Scan.ScanModeFragment;
import com.example.drugbasic.Scan.ScanTestFragment;
import com.example.drugbasic.Scan.ScanViewModel;
import com.example.varinfo.GlobalData;

public class FrmIwristActivity extends AppCompatActivity {
    private Context mContext;
    private ScanViewModel mViewModel;
    private MutableLiveData<String> StringData;

    private final String TYPE_SCAN_CONTINUE = "scan_continue";
    private final String ACTION_SCANNER_APP_SETTINGS = "com.android.scanner.service_settings";
    private final String BARCODE_SEND_MODE = "barcode_send_mode";
    /**
     * Extra key whose value is the action the service should broadcast results under; initScan
     * sets it to SCANACTION so that it matches the filter registered in onResume.
     */
    private final String TYPE_BARCODE_BROADCAST_ACTION = "action_barcode_broadcast";//键值对
    private final String SCANACTION = "com.android.server.scannerservice.broadcast";
    private String barcodeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);

        // 公共ViewModel传模式到扫码Fragment[写法2]
        mViewModel =(new ViewModelProvider(this)).get(ScanViewModel.class);
        StringData = mViewModel.getValue();

        // Runs once the activity starts and again after recreation with the latest value, so the
        // service's mode follows the ViewModel.
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setContinue(aBoolean);
            }
        });

        // Only on first creation; after recreation the fragment manager restores the old fragment.
        // commitNow attaches the new one before onCreate returns. Example: "3" shows
        // ScanModeFragment, and any unlisted value shows ScanTestFragment.
        if (savedInstanceState == null) {
            String gType = ((GlobalData)getApplication()).getGFragmentType();
            switch(gType){
                case "0":
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, ScanFragment.newInstance())
                            .commitNow();
                    return;
                case "1":
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, DeleteFragment.newInstance())
                            .commitNow();
                    return;
                case "2":
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, ReplaceFragment.newInstance())
                            .commitNow();
                    return;
                case "3":
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, ScanModeFragment.newInstance())
                            .commitNow();
                    return;
                default:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, ScanTestFragment.newInstance())
                            .commitNow();
            }
        }

    }
    @Override
    protected void onResume() {
        //设置扫描结果广播的Action
        initScan();
        // 注册广播接收
        IntentFilter filter = new IntentFilter(SCANACTION);
        // Priority matters only for ordered broadcasts, where it lets this receiver run ahead of
        // lower-priority ones.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(scanReceiver, filter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume; results broadcast while the activity is paused
        // are not received.
        unregisterReceiver(scanReceiver);
        super.onPause();
    }

    // 扫描广播接收器
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The barcode arrives in the "scannerdata" extra; a missing extra yields null, which
            // is still published.
            barcodeStr = intent.getStringExtra("scannerdata");
            StringData.setValue(barcodeStr);
        }

    };

    // 是否连续扫描 continue为true则为连扫模式，为false则为手动模式
    private void setContinue(boolean value) {
        // One settings broadcast per change, carrying the flag as a boolean extra under
        // scan_continue. No reply is awaited.
        sendBroadcast(newIntent().putExtra(TYPE_SCAN_CONTINUE, value));
    }
    private Intent newIntent() {
        return new Intent(ACTION_SCANNER_APP_SETTINGS);
    }

    /**
     * Exceptions from sendBroadcast are logged and ignored, so onResume still goes on to register
     * the receiver.
     */
    private void initScan() {
        try {
            sendBroadcast(newIntent().putExtra(TYPE_BARCODE_BROADCAST_ACTION, SCANACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, not its auto-repeats, sends false; super still handles the
        // key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            Log.d("ScanTest", "-------ScannerService--------------onKeyDown----back======");
            setContinue(false);
        }
        return super.onKeyDown(keyCode, event);
    }

}
