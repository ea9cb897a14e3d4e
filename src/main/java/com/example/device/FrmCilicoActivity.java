/*
 * Hosts one of several scan fragments, chosen from the application's fragment type, and feeds
 * barcodes from the device scanner service into the ScanViewModel's string LiveData. onResume
 * configures the scanner for broadcast delivery and registers a receiver whose results are posted
 * to that LiveData; onPause unregisters it. When the view model's continuous flag is true, a
 * handler loop sends a scan-trigger broadcast every 200 ms until the flag turns false, the
 * activity pauses or back is pressed.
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
import com.olc.scan.ScanManager;

public class FrmCilicoActivity extends AppCompatActivity {
    private Context mContext;
    private ScanViewModel mViewModel;
    private ScanManager sm;
    private String barcodeStr;
    private MutableLiveData<String> StringData;
    /**
     * The action onResume registers the receiver for and onReceive checks; each result carries the
     * code in the BARCODE extra.
     */
    String m_Broadcastname = "com.barcode.sendBroadcast";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);


        // Scoped to this activity, so the same view model and its values survive recreation on a
        // configuration change.
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        StringData = mViewModel.getValue();//获取viewModel中的value值
// 扫描状态监听事件
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean continuous) {
                if (continuous) {
                    // One post is enough to keep scanning, because the runnable reposts itself; a
                    // second post here would start a second, interleaved loop.
                    handler1.postDelayed(runnable, 200);
                } else {
                    handler1.removeCallbacks(runnable); // 从消息队列中移除一个任务
                }
            }
        });

        // Only on first creation; after recreation the fragment manager restores the fragment
        // already shown, so it is not replaced again.
        if (savedInstanceState == null) {
            // The application object must be a GlobalData, or this cast throws.
            String gType = ((GlobalData) FrmCilicoActivity.this.getApplication()).getGFragmentType();
            int iFragmentType = -1;
            // Any type other than "0" to "3" leaves iFragmentType at -1 and falls to the test fragment. A
            // null type throws here, since switching on a null String fails.
            switch (gType) {
                case "0":
                    iFragmentType = 0;
                    break;
                case "1":
                    iFragmentType = 1;
                    break;
                case "2":
                    iFragmentType = 2;
                    break;
                case "3":
                    iFragmentType = 3;
                    break;
            }
            switch (iFragmentType) {
                // 扫 添
                case 0:
                    // commitNow runs the transaction at once, so the fragment is attached before
                    // onCreate returns.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, ScanFragment.newInstance())
                            .commitNow();
                    break;
                // 扫 删
                case 1:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, DeleteFragment.newInstance())
                            .commitNow();
                    break;
                // 扫 替
                case 2:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, ReplaceFragment.newInstance())
                            .commitNow();
                    break;
                // 扫 检
                case 3:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, ScanModeFragment.newInstance())
                            .commitNow();
                    break;
                // 预留 待定
                default:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentInfo, ScanTestFragment.newInstance())
                            .commitNow();
                    break;
            }
        }


    }

    /**
     * Runs on every onResume. Any exception, including a failed service lookup, is caught and
     * printed, so the activity keeps running without a configured scanner.
     */
    private void initScanner() {
        try {
            sm = (ScanManager)getSystemService("olc_service_scan");
            sm.setBarcodeReceiveModel(2); //设置接收模式 1为键盘 : 2为广播
            // Both side scan keys are switched on.
            sm.setScanSwitchLeft(true);
            sm.setScanSwitchRight(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The receiver is registered only in onResume and removed in onPause, so barcodes
            // arrive only while the activity is in the foreground.
            if(intent.getAction().equals(m_Broadcastname)){
                barcodeStr = intent.getStringExtra("BARCODE");
                // Empty codes are dropped; a missing extra gives null, which passes this check and
                // is posted as null.
                if(!"".equals(barcodeStr)){
                    // setValue needs the main thread; a receiver registered without a handler runs
                    // onReceive there.
                    StringData.setValue(barcodeStr);
                }
            }
        }
    };

    Handler handler1 = new Handler();
    /**
     * Each run sends the scan-trigger broadcast and reposts itself, so after a first post at 0 ms
     * triggers go out at about 200, 400, 600 ms and on, until removeCallbacks is called.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent it = new Intent();// 扫描
            it.setAction("com.barcode.sendBroadcastScan");
            sendBroadcast(it);
            handler1.postDelayed(this, 200);
        }
    };

    @Override
    protected void onPause() {
        // Pairs with registerReceiver in onResume; the two calls must stay balanced, since
        // unregistering a receiver that is not registered throws.
        unregisterReceiver(scanReceiver);
        handler1.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initScanner();
        //广播绑定方式
        IntentFilter filter = new IntentFilter();
        filter.addAction(m_Broadcastname);
        registerReceiver(scanReceiver,filter);
        // start again what onPause stopped, once: on recreation the observer has already started it
        handler1.removeCallbacks(runnable);
        if (Boolean.TRUE.equals(mViewModel.getContinuous().getValue())) handler1.postDelayed(runnable, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, not auto-repeats, stops the loop; super is still called so
        // the default back handling goes ahead.
        if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){
            Log.d("ScanTest", "-------ScannerService--------------onKeyDown----back======");

            handler1.removeCallbacks(runnable);
        }
        return super.onKeyDown(keyCode, event);
    }

}
