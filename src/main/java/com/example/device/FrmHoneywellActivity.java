/*
 * Hosts one of several scan fragments, chosen from the application's fragment type, and feeds
 * barcodes from a Honeywell BarcodeReader into the ScanViewModel's string LiveData. The reader
 * comes from FrmMainActivity; onCreate attaches this activity as barcode and trigger listener and
 * applies the decoder settings. onResume claims the reader and onPause releases it, while
 * onDestroy removes the listeners. Scanning runs either by toggling on each trigger press, through
 * triggerState, or, while the view model's continuous flag is true, by a handler loop that
 * restarts decoding every 200 ms.
 */
package com.example.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.example.drugbasic.FrmMainActivity;
import com.example.drugbasic.R;
import com.example.drugbasic.Scan.DeleteFragment;
import com.example.drugbasic.Scan.ReplaceFragment;
import com.example.drugbasic.Scan.ScanFragment;
import com.example.drugbasic.Scan.ScanModeFragment;
import com.example.drugbasic.Scan.ScanTestFragment;
import com.example.drugbasic.Scan.ScanViewModel;
import com.example.varinfo.GlobalData;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import java.util.HashMap;
import java.util.Map;

public class FrmHoneywellActivity extends AppCompatActivity  implements BarcodeReader.BarcodeListener, BarcodeReader.TriggerListener {
    private ScanViewModel mViewModel;
    private Context mContext;
    private MutableLiveData<String> StringData;
    private BarcodeReader barcodeReader;
    private String barcodeStr;
    /**
     * True when aim, light and decode were last switched on; onTriggerEvent flips it and
     * continuousScanning sets it directly.
     */
    private boolean triggerState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);

        // 初始化viewModel的 value 用于收集 扫描到的内码
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        StringData = mViewModel.getValue();//获取viewModel中的value值,（用来传递数据）
        // 扫描状态监听事件
        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean continuous) {
                if (continuous) {
                    // The first restart comes after 300 ms, and the runnable then repeats every
                    // 200 ms.
                    handler1.postDelayed(runnable, 300);
                } else {
                    handler1.removeCallbacks(runnable); // 从消息队列中移除一个任务
                    // The loop's last step leaves decoding on, so scanning is switched off
                    // explicitly when continuous mode ends.
                    continuousScanning(false);
                }
            }
        });
        //初始化主界面
        if (savedInstanceState == null) {
            // Types "0" to "3" pick the add, delete, replace and check fragments; any other value
            // falls to the test fragment, and a null type throws in the String switch.
            String gType = ((GlobalData) FrmHoneywellActivity.this.getApplication()).getGFragmentType();
            int iFragmentType = -1;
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
        // Runs on every creation, including recreation, after the fragment has been chosen.
        initHoneywellScan();

    }

    /** 扫描配置初始化**Honeywell*/
    private void initHoneywellScan() {
        try {
            // The reader may be null when none was created, in which case nothing is registered
            // and continuousScanning does nothing.
            barcodeReader = FrmMainActivity.getBarcodeObject();
            // Register bar code event listener
            if (barcodeReader != null) {
                // Decoded barcodes now arrive in onBarcodeEvent.
                barcodeReader.addBarcodeListener(this);

                    // set the trigger mode to client control
                    try {
                        // With client control the hardware trigger does not scan by itself;
                        // presses reach onTriggerEvent, which drives aim, light and decode. If the
                        // property is rejected, a toast is shown and the trigger listener is still
                        // registered.
                        barcodeReader.setProperty("TRIG_CONTROL_MODE",
                                "clientControl");
                    } catch (UnsupportedPropertyException e) {
                        Toast.makeText(this,
                                "Failed to apply properties", Toast.LENGTH_SHORT).show();
                    }
                    // register trigger state change listener
                    barcodeReader.addTriggerListener(this);

                // All decoder settings are collected and applied in one setProperties call;
                // anything it throws is caught by the outer catch and printed.
                Map<String, Object> properties = new HashMap<String, Object>();
// Set Symbologies On/Off
                properties.put("DEC_CODE128_ENABLED", true);
                properties.put("DEC_GS1_128_ENABLED", true);
                properties.put("DEC_QR_ENABLED", true);
                properties.put("DEC_CODE39_ENABLED", true);
                properties.put("DEC_DATAMATRIX_ENABLED", true);
                properties.put("DEC_UPCA_ENABLE", true);
                properties.put("DEC_EAN13_ENABLED", true);
                properties.put("DEC_AZTEC_ENABLED", true);
                properties.put("DEC_CODABAR_ENABLED", true);
                properties.put("DEC_I25_ENABLED", true);
                properties.put("DEC_PDF417_ENABLED", true);
// Set Max Code 39 barcode length
                properties.put("DEC_CODE39_MAX_LENGTH", 10);
// Turn on window decode mode
                properties.put("DEC_WINDOW_MODE", true);
// Disable bad read notification
                properties.put("NTF_BAD_READ_ENABLED", false);
// Apply the settings
                barcodeReader.setProperties(properties);

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     *  * Honeywell扫描触发键响应
     *  */
    @Override
    public void onTriggerEvent(TriggerStateChangeEvent triggerStateChangeEvent) {
        // Only presses are handled, releases are ignored, so each press toggles scanning: from
        // false, a press turns all three on and sets triggerState to true, and the next press
        // turns them off. If a call throws, triggerState is not flipped.
        if (triggerStateChangeEvent.getState()) {
            try {
                barcodeReader.aim(!triggerState);
                barcodeReader.light(!triggerState);
                barcodeReader.decode(!triggerState);
                triggerState = !triggerState;
            } catch (ScannerNotClaimedException e) {
                e.printStackTrace();
            } catch (ScannerUnavailableException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (barcodeReader != null) {
            // claim the scanner object so that no other apps can use it
            try {
                // Without the claim the reader's aim, light and decode calls fail with
                // ScannerNotClaimedException, which is caught and printed in the callers.
                barcodeReader.claim();
            } catch (ScannerUnavailableException e) {
                e.printStackTrace();
                Toast.makeText(this, "Scanner unavailable", Toast.LENGTH_SHORT).show();
            }
        }
        // start again what onPause stopped, once: on recreation the observer has already started it
        handler1.removeCallbacks(runnable);
        if (Boolean.TRUE.equals(mViewModel.getContinuous().getValue())) handler1.postDelayed(runnable, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loop is stopped before the claim is released, so it does not keep calling into a
        // reader this activity no longer holds.
        handler1.removeCallbacks(runnable);
        if (barcodeReader != null) {
            // release the scanner claim so that other apps can use it
            barcodeReader.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listeners added in initHoneywellScan; the reader itself is not closed here,
        // as it is obtained from FrmMainActivity.
        if (barcodeReader != null) {
            // unregister barcode event listener
            barcodeReader.removeBarcodeListener(this);

            // unregister trigger state change listener
            barcodeReader.removeTriggerListener(this);
        }
    }
    /**
     * * 连续扫描
     */
    public void continuousScanning(boolean on){
        // Does nothing when no reader was obtained.
        if (barcodeReader == null) return;
        try {
            barcodeReader.light(on);
            barcodeReader.aim(on);
            barcodeReader.decode(on);
        } catch (ScannerUnavailableException e) {
            e.printStackTrace();
        } catch (ScannerNotClaimedException e) {
            e.printStackTrace();
        }
        // Set even if a call above threw, so it records the requested state, not a confirmed one.
        triggerState = on;
    }

    @Override
    public void onBarcodeEvent(final BarcodeReadEvent event) {
        // setValue must run on the main thread, so the result is posted there whatever thread
        // delivers the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                barcodeStr = event.getBarcodeData();
                StringData.setValue(barcodeStr);
            }
        });
    }

    /**
     * Failed reads are ignored; bad-read notification is also switched off in the reader settings.
     */
    @Override
    public void onFailureEvent(BarcodeFailureEvent event) {
    }

    /**
     * Handler 固定频率 执行扫描
     */
    Handler handler1 = new Handler();
    /**
     * Each run switches scanning off, reposts itself and switches it on again, so decoding
     * restarts every 200 ms; after the first post at 300 ms restarts come at about 300, 500, 700
     * ms.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            continuousScanning(false);
            handler1.postDelayed(this,200);
            continuousScanning(true);
        }
    };



}
