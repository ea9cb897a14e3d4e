/*
 * Hosts one of the scan fragments and receives barcodes from a separate scanner service that talks
 * to the app only through broadcasts. Each onResume sends a settings broadcast naming the action
 * the service should use for results, then registers a receiver for that action; onPause
 * unregisters it. Continuous scanning is not driven here: changes to the view model flag, and the
 * first back press, are forwarded to the service as settings broadcasts.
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

public class FrmSeuicActivity extends AppCompatActivity {

    private ScanViewModel mViewModel;
    private MutableLiveData<String> StringData ;
    private String barcodeStr;
    private Context mContext;

    /**
     * Extra key under which setContinue sends the continuous flag to the service.
     */
    private final String TYPE_SCAN_CONTINUE = "scan_continue";
    private final String ACTION_SCANNER_APP_SETTINGS = "com.android.scanner.service_settings";
    private final String TYPE_BARCODE_BROADCAST_ACTION = "action_barcode_broadcast";
    /**
     * Result action: initScan hands it to the service and the receiver filters on it, so both must
     * use this same value.
     */
    private String SCANACTION = "com.android.server.scannerservice.broadcast";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        StringData =  mViewModel.getValue();
        // Every change of the flag, including the current value delivered when observation starts
        // if one is set, is passed straight to the service.
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                setContinue(b);//此时扫描是否持续由页面变更状态为准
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

    @Override
    protected void onResume() {
        // The service is told the result action before the receiver is registered; the maximum
        // priority only affects ordered broadcasts.
        initScan();
        IntentFilter filter = new IntentFilter(SCANACTION);
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(scanReceiver, filter);
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Pairs with the registration in each onResume, so the receiver is registered only while
        // the activity is in the foreground.
        unregisterReceiver(scanReceiver);
        super.onPause();

    }
    
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, hence setValue rather than postValue. A broadcast without
            // the scannerdata extra publishes null.
            barcodeStr = intent.getStringExtra("scannerdata");
            StringData.setValue(barcodeStr);

        }

    };
    
    /**
     * The service gets the flag only through this broadcast; nothing here waits for or checks a
     * reply.
     */
    private void setContinue(boolean isContinue) {
        sendBroadcast(newIntent().putExtra(TYPE_SCAN_CONTINUE, isContinue));
    }

    private Intent newIntent() {
        return new Intent(ACTION_SCANNER_APP_SETTINGS);
    }

    /**
     * A failure to send is only printed.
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
        // Only the first down event of a held back key sends the stop; auto-repeats have a repeat
        // count above zero and are skipped before default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if (event.getRepeatCount() == 0) {
                Log.d("ScanTest", "-------ScannerService--------------onKeyDown----back======");
                setContinue(false);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
