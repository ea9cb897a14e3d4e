/*
 * Hosts the scanning screens on a device driven through ScanManager and turns each decoded barcode
 * broadcast into a value on the shared ScanViewModel. onCreate picks one of five fragments from
 * the application's fragment-type string and observes the view model's continuous flag, which
 * switches the scanner between continuous and host triggering. onResume reopens the scanner, sets
 * one scanner property and registers the receiver for SCAN_ACTION. onPause stops decoding and
 * unregisters it, so barcodes reach StringData only between onResume and onPause.
 */
package com.example.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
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

public class FrmUrovoActivity extends AppCompatActivity {
    private ScanViewModel mViewModel;
    /**
     * LiveData taken from the activity-scoped view model; the broadcast receiver posts every
     * accepted barcode string into it.
     */
    private MutableLiveData<String> StringData;
    private ScanManager mScanManager;
    private Context mContext;
    /**
     * Broadcast action that the receiver's IntentFilter matches; it is registered in onResume.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private String barcodeStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);

        // ViewModelProvider(this) scopes the view model to this activity, so the same instance,
        // and the same StringData, survive a configuration change.
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        StringData = mViewModel.getValue();
        // after a recreation with continuous scanning on, the observer fires at start, before onResume
        initScan();

        // When the flag turns true, decoding is stopped, the thread waits 200 ms and decoding
        // restarts under continuous triggering. When it turns false, decoding stops before the
        // mode returns to host. The wait runs on the main thread, where LiveData observers are
        // called.
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bContinuous) {
                if (bContinuous) {
                    mScanManager.setTriggerMode(Triggering.CONTINUOUS);
                    mScanManager.stopDecode();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                      mScanManager.startDecode();
                } else {
                    mScanManager.stopDecode();
                    mScanManager.setTriggerMode(Triggering.HOST);
                }
            }
        });
        // Only on a first creation; after a recreation the fragment manager restores the fragment
        // that was already placed, so no second one is added.
        if (savedInstanceState == null) {
            GlobalData globaldata = (GlobalData) getApplication();
            int iFragmentType = -1;
            // Maps the strings "0" to "3" onto 0 to 3; any other string, e.g. "7", leaves -1 and
            // selects ScanTestFragment. A null string would throw NullPointerException from the
            // string switch.
            switch (globaldata.getGFragmentType()) {
                case "0":iFragmentType = 0;break;
                case "1":iFragmentType = 1;break;
                case "2":iFragmentType = 2;break;
                case "3":iFragmentType = 3;break;
                default:iFragmentType = -1;break;
            }
            switch (iFragmentType) {
                // commitNow attaches the fragment synchronously, so it exists before onCreate
                // returns.
                case 0:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanFragment.newInstance()).commitNow(); break;
                case 1:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, DeleteFragment.newInstance()).commitNow(); break;
                case 2:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ReplaceFragment.newInstance()).commitNow(); break;
                case 3:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanModeFragment.newInstance()).commitNow(); break;
                default:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanTestFragment.newInstance()).commitNow(); break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // mScanManager is assigned before openScanner is called in initScan, so it is only null if
        // the ScanManager constructor itself threw.
        if (mScanManager != null) {
            mScanManager.stopDecode();
        }
        // Pairs with the registerReceiver call in onResume, so each resume registers the receiver
        // once and each pause removes it.
        unregisterReceiver(mScanReceiver);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a new ScanManager through initScan and opens it, replacing the
        // instance created in onCreate.
        initScan();
        // setPropertyInts takes parallel arrays, so index 0 of each array forms one pair: property
        // 41 is set to 99.
        int[] propertyID = new int[1];
        int[] propertyValue = new int[1];
        propertyID[0] = 41;
        propertyValue[0] = 99;
        mScanManager.setPropertyInts(propertyID, propertyValue);
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCAN_ACTION);
        registerReceiver(mScanReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * The field is replaced before the scanner is opened. Any exception from openScanner or
     * switchOutputMode is only printed, so later calls still go to this new instance.
     */
    private void initScan() {
        try {
            mScanManager = new ScanManager();
            mScanManager.openScanner();
            mScanManager.switchOutputMode(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) stops decoding and returns to host
        // triggering. The event is still passed to super, so the normal back handling runs as
        // well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                (0 == event.getRepeatCount())) {
            Log.d("ScanTest","-------ScannerService--------------onKeyDown----back======");
            mScanManager.stopDecode();
            mScanManager.setTriggerMode(Triggering.HOST);
        }
        return super.onKeyDown(keyCode, event);
    }
    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered without a handler, so onReceive runs on the main thread
            // and setValue may be used. For example, a 12-byte array with length 8 yields the
            // first 8 bytes as a String in the default charset. A missing length gives 0 and posts
            // an empty string. A null array, a negative length or a length above the array size
            // drops the broadcast.
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barcodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            if (barcode == null || barcodelen < 0 || barcodelen > barcode.length) {
                return;
            }
            barcodeStr = new String(barcode, 0, barcodelen);
            Log.i("info","-----------" + barcodeStr);
            StringData.setValue(barcodeStr);
        }
    };
}
