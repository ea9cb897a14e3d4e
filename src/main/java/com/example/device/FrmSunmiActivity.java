/*
 * Hosts one of the scan fragments, drives a bound scanner service through IScanInterface and
 * receives results as broadcasts. While resumed, the activity registers the result receiver and
 * binds the service, and onPause undoes both and stops the timer. When the view model's continuous
 * flag is true, a main-thread timer asks the service for a scan every 200 ms. Turning the flag
 * off, or releasing back, removes the timer and calls stop on the service. Non-empty results are
 * published into the view model's LiveData.
 */
package com.example.device;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.example.drugbasic.IScanInterface;
import com.example.drugbasic.R;
import com.example.drugbasic.Scan.DeleteFragment;
import com.example.drugbasic.Scan.ReplaceFragment;
import com.example.drugbasic.Scan.ScanFragment;
import com.example.drugbasic.Scan.ScanModeFragment;
import com.example.drugbasic.Scan.ScanTestFragment;
import com.example.drugbasic.Scan.ScanViewModel;
import com.example.varinfo.GlobalData;

public class FrmSunmiActivity extends AppCompatActivity  {
    private String SCANACTION = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private ScanViewModel mViewModel;
    private MutableLiveData<String> StringData ;
    private String barcodeStr;
    private Context mContext;
    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";
    /**
     * Set asynchronously when the binding connects and cleared on disconnect, so it is null
     * between bindService and onServiceConnected.
     */
    private IScanInterface scanInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        StringData =  mViewModel.getValue();
        // True schedules the first tick after 200 ms; false removes pending ticks and asks the
        // service to stop, catching only RemoteException.
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if(b){
                    handler1.postDelayed(runnable, 200);
                }
                else{
                    handler1.removeCallbacks(runnable);//关闭定时器处理
                    try {
                        scanInterface.stop();
                    } catch (RemoteException e) {
                        e.printStackTrace();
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

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter(SCANACTION);
        filter.setPriority(Integer.MAX_VALUE);
        // Registration and binding happen before the timer restarts below, though the binder
        // itself arrives later through conn.
        registerReceiver(scanReceiver, filter);
        bindService();
        super.onResume();
        // start again what onPause stopped, once: on recreation the observer has already started it
        handler1.removeCallbacks(runnable);
        if (Boolean.TRUE.equals(mViewModel.getContinuous().getValue())) handler1.postDelayed(runnable, 200);

    }

    @Override
    protected void onPause() {
        // The timer is removed first, so no tick asks for a scan after the receiver and the
        // binding are gone.
        handler1.removeCallbacks(runnable);
        unregisterReceiver(scanReceiver);
        unBindService();
        super.onPause();

    }

    BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing or empty data extras are dropped; on the main thread, setValue reaches
            // active observers at once.
            String barcode = intent.getStringExtra(DATA);
            if (barcode != null && !barcode.isEmpty()) {
                StringData.setValue(barcode);
            }

        }

    };

    /**
     * An explicit intent limited to the scanner package. BIND_AUTO_CREATE starts the service if
     * needed, and the binder arrives later in conn.
     */
    public void bindService() {
        Intent intent = new Intent();
        intent.setPackage("com.sunmi.scanner");
        intent.setAction("com.sunmi.scanner.IScanInterface");
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Needs a matching earlier bindService with the same conn; onResume and onPause keep the two
     * paired.
     */
    public void unBindService() {
        unbindService(conn);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            scanInterface = IScanInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            scanInterface = null;
        }
    };

    /**
     * Turns a RemoteException from stop into a RuntimeException thrown to the caller.
     */
    private void stopScan() throws RemoteException {
        try {
            scanInterface.stop();
        }catch (RemoteException e){
            e.rethrowAsRuntimeException();
        }
    }

    /**
     * The no-argument Handler uses the looper of the constructing thread, so ticks run on the main
     * thread.
     */
    Handler handler1 = new Handler();
    /**
     * Tick: asks the service for one scan and always reschedules itself 200 ms later. Any failure
     * is ignored, including a NullPointerException before the binder arrives, so only
     * removeCallbacks ends the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            try {
                //每隔0.2秒执行
                scanInterface.scan();
            } catch (Exception ignored) {
            }
            handler1.postDelayed(this, 200);
        }
    };

    /**
     * On back release, the timer is removed and the service is stopped; a RemoteException is
     * rethrown as a RuntimeException.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //这里进行点击事件的处理
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP){
            handler1.removeCallbacks(runnable);//关闭定时器处理
            try {
                scanInterface.stop();
            } catch (RemoteException e) {
                e.rethrowAsRuntimeException();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
