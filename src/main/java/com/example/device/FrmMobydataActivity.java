/*
 * Hosts one scan fragment and talks to a decode service entirely by broadcast. Results arrive on a
 * fixed action and category, and scanReceiver writes each barcode string into the ViewModel's
 * LiveData. Continuous scanning is emulated: while the ViewModel flag is true, runnable sends a
 * start-decode broadcast every 200 ms through handler1. Clearing the flag or pressing back cancels
 * the runnable and sends stop-decode. onPause unregisters the receiver and cancels the loop, and
 * onResume restores both.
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

public class FrmMobydataActivity extends AppCompatActivity {
    private Context mContext;
    private ScanViewModel mViewModel;
    private MutableLiveData<String> StringData;

    public static final String ACTION_BROADCAST_RECEIVER = "com.android.decodewedge.decode_action";
    public static final String CATEGORY_BROADCAST_RECEIVER = "com.android.decodewedge.decode_category";
    public static final String EXTRA_BARCODE_STRING = "com.android.decode.intentwedge.barcode_string";
    public static final String EXTRA_BARCODE_DATA = "com.android.decode.intentwedge.barcode_data"; // not yet
    public static final String EXTRA_BARCODE_TYPE = "com.android.decode.intentwedge.barcode_type"; // not yet
    private String barcodeStr;

    public static final String ACTION_START_DECODE = "com.datalogic.decode.action.START_DECODE";
    public static final String ACTION_STOP_DECODE = "com.datalogic.decode.action.STOP_DECODE";
    /**
     * Created while the activity is constructed on the main thread, so runnable runs on the main
     * looper alongside the lifecycle callbacks.
     */
    Handler handler1 = new Handler();
    /**
     * Reposts itself after each start-decode, so a single post becomes a chain that repeats every
     * 200 ms until removeCallbacks drops it.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            startDecode();
            handler1.postDelayed(this, 200);  // 每200ms重新触发一次解码
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);

        // 公共ViewModel传模式到扫码Fragment[写法2]
        mViewModel =(new ViewModelProvider(this)).get(ScanViewModel.class);
        StringData = mViewModel.getValue();
        // True schedules the first trigger after 200 ms. False cancels any pending trigger and
        // also sends an explicit stop-decode.
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean)
                    handler1.postDelayed(runnable, 200);
                else{
                    handler1.removeCallbacks(runnable);
                    stopDecode();
                }
            }
        });

        // Only on first creation; after recreation the fragment manager restores the old fragment.
        // Example: "0" shows ScanFragment, and any value outside "0" to "3" shows
        // ScanTestFragment.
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
        super.onResume();
        // An intent matches when its action is ACTION_BROADCAST_RECEIVER and every category it
        // carries is listed here.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BROADCAST_RECEIVER);
        filter.addCategory(CATEGORY_BROADCAST_RECEIVER);
        registerReceiver(scanReceiver, filter);
        // start again what onPause stopped, once: on recreation the observer has already started it
        handler1.removeCallbacks(runnable);
        // Boolean.TRUE.equals treats a never-set, null flag as false. Example: the flag is true
        // and the screen rotates; onStart delivers true and posts runnable, the removal above
        // drops it, and this line posts it once, leaving one 200 ms chain instead of two.
        if (Boolean.TRUE.equals(mViewModel.getContinuous().getValue())) handler1.postDelayed(runnable, 200);
    }
    @Override
    protected void onPause() {
        Log.i(this.getClass().getName(), "onPause");
        // The receiver and the loop stop together, so no start-decode is sent while nothing
        // listens for results.
        super.onPause();
        unregisterReceiver(scanReceiver);
        handler1.removeCallbacks(runnable);
    }
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the string extra is read; if it is absent, null is published.
            barcodeStr = intent.getStringExtra(EXTRA_BARCODE_STRING);
            StringData.setValue(barcodeStr);
        }
    };
    /**
     * An action-only broadcast with no extras, sent once each time the flag turns false or back is
     * pressed.
     */
    private void stopDecode() {
        Intent stopDecodeIntent = new Intent();
        stopDecodeIntent.setAction(ACTION_STOP_DECODE);
        sendBroadcast(stopDecodeIntent);
    }
    /**
     * The same action-only form; runnable sends it every 200 ms while continuous scanning is on.
     */
    private void startDecode() {
        Intent startDecodeIntent = new Intent();
        startDecodeIntent.setAction(ACTION_START_DECODE);
        sendBroadcast(startDecodeIntent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back event only, the loop is cancelled before stop-decode is sent, so no
        // later tick restarts decoding; super still handles the key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            Log.d("ScanTest", "-------ScannerService--------------onKeyDown----back======");
            handler1.removeCallbacks(runnable);
            stopDecode();
        }
        return super.onKeyDown(keyCode, event);
    }
}
