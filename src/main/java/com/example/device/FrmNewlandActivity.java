/*
 * Hosts one scan fragment and supports two scanner broadcast schemes, chosen by the launching
 * intent's ModeType extra. Type 0 listens on nlscan.action.SCANNER_RESULT and switches continuous
 * mode by sending ACTION_BAR_SCANCFG settings. Any other type listens on ACTION_BAR_SCAN and
 * emulates continuous mode with a runnable that broadcasts ACTION_BAR_TRIGSCAN every 200 ms. In
 * both schemes, mScanReceiver writes barcodes into the ViewModel's string LiveData. onCreate must
 * set DeviceType before the observer and onResume read it.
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

import com.example.drugbasic.R;
import com.example.drugbasic.Scan.DeleteFragment;
import com.example.drugbasic.Scan.ReplaceFragment;
import com.example.drugbasic.Scan.ScanFragment;
import com.example.drugbasic.Scan.ScanModeFragment;
import com.example.drugbasic.Scan.ScanTestFragment;
import com.example.drugbasic.Scan.ScanViewModel;
import com.example.varinfo.GlobalData;

public class FrmNewlandActivity extends AppCompatActivity {
    private Context mContext;
    private ScanViewModel mViewModel;
    private MutableLiveData<String> StringData;
    /**
     * The scheme selector, read in onCreate. It is 0 by default and when the intent has no extras.
     */
    private int DeviceType = 0;
    private String barcodeStr;
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 1 reads EXTRA_SCAN_DATA, and it drops the data unless EXTRA_SCAN_STATE is
            // "ok"; the constant-first equals also copes with a null state. Every other value, 0
            // included, reads SCAN_BARCODE1 and publishes it even when it is null.
            if (DeviceType == 1) {
                String code = intent.getStringExtra("EXTRA_SCAN_DATA");
                String state = intent.getStringExtra("EXTRA_SCAN_STATE");
                if ("ok".equals(state)) {
                    StringData.setValue(code);
                }
            } else {
                String BARCODE = intent.getStringExtra("SCAN_BARCODE1");
                StringData.setValue(BARCODE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);

        // 公共ViewModel传模式到扫码Fragment[写法2]
        mViewModel =(new ViewModelProvider(this)).get(ScanViewModel.class);
        StringData = mViewModel.getValue();

        Bundle bundle = this.getIntent().getExtras();
        if(null != bundle) {
            // getInt returns 0 when ModeType is missing, so extras without that key select the
            // type-0 scheme.
            DeviceType = bundle.getInt("ModeType");
        }else{
            DeviceType = 0;
        }
        // Set up after DeviceType is assigned, because the first delivery reads it. Type 0 passes
        // the flag to setContinue; other types start or cancel the trigger loop, and on false
        // nothing further is sent.
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(DeviceType == 0){
                    setContinue(aBoolean);
                }else{
                    if(aBoolean){
                        handler1.postDelayed(runnable, 200);
                    }
                    else{
                        handler1.removeCallbacks(runnable);
                    }
                }
            }
        });

        // Only on first creation; after recreation the fragment manager restores the old fragment.
        // commitNow attaches the new one before onCreate returns. Example: "1" shows
        // DeleteFragment, and any value outside "0" to "3" shows ScanTestFragment.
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

    /**
     * Overloads registerReceiver with an int. Each call registers the same mScanReceiver under the
     * action for that type: 0 gets the nlscan action, and any other value gets ACTION_BAR_SCAN.
     */
    private void registerReceiver(int type) {
        if (type == 0) {
            IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
            this.registerReceiver(mScanReceiver, filter);
        } else {
            IntentFilter filter = new IntentFilter("ACTION_BAR_SCAN");
            this.registerReceiver(mScanReceiver, filter);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered; the
     * empty catch turns that case into a no-op.
     */
    private void unRegisterReceiver() {
        try {
            this.unregisterReceiver(mScanReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterReceiver();
        handler1.removeCallbacks(runnable);
    }
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(DeviceType);
        // start again what onPause stopped, once: on recreation the observer has already started it
        handler1.removeCallbacks(runnable);
        // Only non-zero types use the loop, and a null flag counts as false. Example: type 1 with
        // the flag true, after rotation; the observer posts on start, the removal above drops that
        // post, and one chain is posted here.
        if (DeviceType != 0 && Boolean.TRUE.equals(mViewModel.getContinuous().getValue())) handler1.postDelayed(runnable, 200);
    }

    // 是否连续扫描 continue为true则为连扫模式，为false则为手动模式
    private void setContinue(boolean value) {
        // True sends EXTRA_TRIG_MODE 1 with SCAN_INTERVAL 100. False sends mode 0 and no interval.
        if(value){
            Intent sanConfigurationIntent = new Intent("ACTION_BAR_SCANCFG");
            sanConfigurationIntent.putExtra("EXTRA_TRIG_MODE", 1);
            sanConfigurationIntent.putExtra("SCAN_INTERVAL", 100);
            this.sendBroadcast(sanConfigurationIntent);
        }else{
            Intent sanConfigurationIntent = new Intent("ACTION_BAR_SCANCFG");
            sanConfigurationIntent.putExtra("EXTRA_TRIG_MODE", 0);
            this.sendBroadcast(sanConfigurationIntent);
        }
    }

    Handler handler1 = new Handler();
    /**
     * Sends one trigger broadcast and reposts itself, so each post starts a chain that repeats
     * every 200 ms until removed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent("ACTION_BAR_TRIGSCAN"));
            handler1.postDelayed(this, 200);
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back event only, this cancels the loop and sends trigger mode 0, whatever
        // DeviceType is, before super handles the key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            Log.d("ScanTest", "-------ScannerService--------------onKeyDown----back======");
            handler1.removeCallbacks(runnable);
            setContinue(false);
        }
        return super.onKeyDown(keyCode, event);
    }

}
