/*
 * Hosts one of the scan fragments and feeds it barcodes read from a hardware scanner through
 * ScannerManagerHw, which is opened in onCreate and closed in onDestroy. Every read goes through
 * scanone, which blocks for up to two seconds and posts the decoded text into the view model's
 * LiveData. Reads start in two ways: each press of a listed scan key starts a one-shot thread, and
 * while the view model's continuous flag is true, a timer on a dedicated HandlerThread repeats
 * reads. Turning the flag off, or releasing back, drops pending timer ticks and stops the scanner
 * on a separate thread.
 */
package com.example.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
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
import com.pax.api.scanner.ScanResult;
import com.pax.api.scanner.hw.ScannerHwException;
import com.pax.api.scanner.hw.ScannerManagerHw;

import java.lang.reflect.Method;

public class FrmPaxActivity extends AppCompatActivity   {

    private ScanViewModel mViewModel;
    /**
     * LiveData taken from the view model; scanone posts every decoded barcode here for the
     * fragments to observe.
     */
    private MutableLiveData<String> StringData ;
    private String barcodeStr;
    private ScanResult scanResult =null;
    private Context mContext;
    private ScannerManagerHw mScannerManagerHw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        StringData =  mViewModel.getValue();
        // Runs on the main thread whenever the continuous flag changes: true schedules the first
        // timer tick 200 ms later, and false drops any pending tick and stops the hardware off the
        // main thread.
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if(b){
                    handler1.postDelayed(runnable, 200);
                }
                else{
                    handler1.removeCallbacks(runnable);//关闭定时器处理
                    new stopscan().start();
                }
            }
        });

        // Only a fresh start adds a fragment, because after recreation the fragment manager
        // restores the one already shown. The type must be non-null, since a String switch calls
        // its hashCode; "0" to "3" pick the four named fragments and any other value shows
        // ScanTestFragment.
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

        mScannerManagerHw = ScannerManagerHw.getInstance();

        // An open failure is only printed, and the activity carries on.
        try {
            mScannerManagerHw.scanOpen();
        } catch (ScannerHwException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper first drops any queued timer ticks before the scanner is closed.
        scanThread.quit();
        try {
            mScannerManagerHw.scanClose();
        } catch (ScannerHwException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan-key property is set to true only while the activity is in the foreground, and
        // onPause sets it back to false.
        setProperity("pax.ctrl.scankey.event", "true");
    }

    @Override
    protected void onPause() {
        super.onPause();
        setProperity("pax.ctrl.scankey.event", "false");
    }


    /**
     * Calls the hidden android.os.SystemProperties.set through reflection. Returns true when
     * nothing throws, and false after printing the stack trace on any exception, such as a missing
     * class or method.
     */
    public static boolean setProperity(String key, String value) {
        boolean ret = false;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("set", String.class, String.class);
            method.invoke(cls, key, value);
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key-down of a listed code starts a new read thread, so quick repeated presses can
        // run reads at the same time; key-up does nothing here, and every event still goes on to
        // normal dispatch.
        synchronized(this){
            // hardware scan keys
            if (event.getKeyCode() == 284 |
                    event.getKeyCode() == 285 |
                    event.getKeyCode() == 288 |
                    event.getKeyCode() == 287) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    new scan().start();
                }
            }
            return super.dispatchKeyEvent(event);
        }

    }


    /**
     * One-shot worker for a key press: it makes a single scanone call, then the thread ends.
     */
    class scan extends Thread {
        public void run() {
            synchronized (this) {
                scanone();

            }
        }
    }

    /**
     * Calls scanStop off the main thread; a failure is only printed.
     */
    class stopscan extends Thread {
        public void run() {
            try {
                mScannerManagerHw.scanStop();
            } catch (ScannerHwException e) {
                e.printStackTrace();
            }

        }
    }

    // scanone waits up to two seconds for a code, so the timer runs on its own thread, not the main one
    HandlerThread scanThread = new HandlerThread("scanone");
    { scanThread.start(); }
    /**
     * Built after the initializer block above, because instance initializers run in textual order
     * and getLooper needs the thread already started. Ticks therefore run on that worker thread.
     */
    Handler handler1 = new Handler(scanThread.getLooper());
    /**
     * Timer tick: one blocking read, then a reschedule 200 ms later, so the gap between reads is
     * the read time plus 200 ms. For example, a code found after 500 ms means the next read starts
     * about 700 ms after this one began. An exception ends the chain silently.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            try {
                    //每隔0.2秒执行
                    scanone();//执行定时器内容
                    // switching off may come while scanone waits, after its removeCallbacks
                    if (Boolean.TRUE.equals(mViewModel.getContinuous().getValue())) handler1.postDelayed(this, 200);
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Reads one code with a 2000 ms timeout and posts its content; any ScannerHwException is
     * swallowed and posts nothing.
     */
    public void scanone() {
        try {
            // scan-key threads and the timer may read at once, so each keeps its own result
            ScanResult scanResult = mScannerManagerHw.scanRead(2000);
            String barcodeStr = scanResult.getContent();
            // may run on a worker thread
            StringData.postValue(barcodeStr);

        } catch (ScannerHwException e) {

        }
    }

    /**
     * Releasing back does the same stop as turning continuous scanning off, then lets the default
     * key handling run.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //这里进行点击事件的处理
        if(keyCode== KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_UP){
            handler1.removeCallbacks(runnable);//关闭定时器处理
            new stopscan().start();
        }
        return super.onKeyUp(keyCode, event);
    }

}
