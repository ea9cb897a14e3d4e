/*
 * Hosts one scan fragment and connects a ScannerInterface-driven scanner to the shared
 * ScanViewModel. onCreate picks the fragment from the application's fragment type and forwards the
 * ViewModel's continuous flag to continceScan. Each onResume opens and configures the scanner,
 * then registers a receiver that writes every barcode into the ViewModel's string LiveData.
 * onPause unregisters that receiver, so results arrive only while the activity is resumed.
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
import com.example.helper.ScannerInterface;
import com.example.varinfo.GlobalData;

public class FrmIdataActivity extends AppCompatActivity {
    private Context mContext;
    private ScanViewModel mViewModel;
    /**
     * The ViewModel's own LiveData. Receivers registered without a handler run on the main thread,
     * which setValue requires.
     */
    private MutableLiveData<String> StringData;
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    /**
     * Built with the activity when the instance is constructed, before onCreate. Shared by the
     * observer, initScanner and onKeyDown.
     */
    ScannerInterface Controll = new ScannerInterface(this);
    private String barcodeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);

        // 公共ViewModel传模式到扫码Fragment[写法2]
        mViewModel =(new ViewModelProvider(this)).get(ScanViewModel.class);
        StringData = mViewModel.getValue();

        // LiveData delivers only while the activity is started and replays the latest value to a
        // new observer, so after recreation the current flag reaches the scanner again.
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Controll.continceScan(aBoolean);
            }
        });

        // Only on first creation; after recreation the fragment manager restores the old fragment,
        // and replacing it would lose its state. Example: "2" shows ReplaceFragment, anything
        // outside "0" to "3" shows ScanTestFragment, and a null type throws NullPointerException
        // at the string switch.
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
    protected void onDestroy() {
        // onPause always precedes onDestroy, so the receiver is already unregistered here.
        mScanReceiver = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启扫描设备并设置扫描参数
        initScanner();
        IntentFilter filter = new IntentFilter(RES_ACTION);
        this.registerReceiver(mScanReceiver, filter);
    }

    @Override
    protected void onPause() {
        this.unregisterReceiver(mScanReceiver);
        super.onPause();
    }

    /**
     * Runs on every resume and passes false to continceScan whatever the ViewModel flag holds. A
     * throw is logged and swallowed, so later settings are skipped but onResume still registers
     * the receiver.
     */
    private void initScanner() {
        try {
            Controll.open();
            Controll.setOutputMode(1);
            Controll.enablePlayBeep(true);
            Controll.enablePlayVibrate(true);
            Controll.continceScan(false);
            Controll.intervalSet(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing "value" extra gives null, and that null is published as is.
            barcodeStr = intent.getStringExtra("value");
            StringData.setValue(barcodeStr);
        }

    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 limits this to the first press, not auto-repeats; super still handles the
        // key, so back navigation proceeds.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            Log.d("ScanTest", "-------ScannerService--------------onKeyDown----back======");
            Controll.continceScan(false);
        }
        return super.onKeyDown(keyCode, event);
    }
}
