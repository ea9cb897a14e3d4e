/*
 * Queries a drug's details from a scanned or typed trace code. Hardware scans arrive as broadcasts
 * with SCAN_ACTION, and mScanReceiver copies them into the input box; pressing Done or Enter in
 * that box starts the same check, and both paths call startSaveData. That check accepts or rejects
 * the code and plays a right or wrong sound. For accepted codes it runs QueryDrugInfoTask, which
 * calls the GetDrugInfo web method with the code and the device ID and fills the eight result
 * views from the parsed reply. onResume opens the scanner, loads the sounds and registers the
 * receiver; onPause stops decoding, unregisters the receiver and releases the sounds, so these
 * calls stay paired across the lifecycle.
 */
package com.example.drugbasic;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.helper.ScannerHelper;
import com.example.helper.WebServiceUtil;
import com.example.msfx.ModeGetMsfxDrugInfo;
import com.example.varinfo.BusinessService;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;

import java.util.HashMap;
import java.util.Map;

/**
 * 药品查询界面
 * 扫码后查询药品信息
 * */

public class FrmQueryDrugActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Broadcast action that carries the scanner's decode results; onResume registers mScanReceiver
     * for it.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private Vibrator mVibrator;
    private ScanManager mScanManager;
    /**
     * Made in initScan apart from the scanner, so a scanner that fails to open leaves the sounds.
     */
    private SoundPool soundPool = null;
    private int soundId;
    private int wrongSound;
    /**
     * Last decoded scan, used only as the text written into the input box.
     */
    private String barcodeStr;
    private AlertDialog.Builder builder;
    @BindView(R.id.drug_scan_result)
    EditText showScanResult;
    private GetVariable variable;
    /**
     * Never assigned in this class, so the background task's failure path returns null through it.
     */
    private String result;
    @BindView(R.id.tv_drug_name)
    TextView gProductName;

    @BindView(R.id.tv_drug_customer)
    TextView gManufacturer;

    @BindView(R.id.tv_drug_pihao)
    TextView gBatch;

    @BindView(R.id.tv_drug_drug_date)
    TextView gExpireDate;

    @BindView(R.id.tv_drug_bzcj_bl)
    TextView gPkgRatio;

    @BindView(R.id.tv_drug_ypgg)
    TextView gPackageSpec;

    @BindView(R.id.tv_drug_pzwh)
    TextView gAuthorizedNo;

    @BindView(R.id.tv_drug_jixin)
    TextView gCodeLevel;
    GlobalData globaldata;
    WebServiceUtil webServiceUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_query_drug);
        ButterKnife.bind(this);
        toolbar.setTitle("药品信息查询");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        globaldata = (GlobalData) getApplication();
        webServiceUtil=new WebServiceUtil(globaldata);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Both listeners return false, so the key or editor event still goes on to the EditText's
        // default handling after the query starts.
        showScanResult.setOnEditorActionListener(
                (v, actionId, event) -> {
                    if(actionId == EditorInfo.IME_ACTION_DONE){
                        startSaveData();
                    }
                    return false;
                });
        showScanResult.setOnKeyListener(
                (v, keyCode, event) -> {
                    if ((keyCode == KeyEvent.KEYCODE_ENTER)
                            && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        startSaveData();
                    }
                    return false;
                });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.item_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home://返回键的id
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void startSaveData(){
        // Any result above zero from ScannerHelper.isDrugInfo counts as a valid code. Zero or less
        // clears all result fields and shows the not-a-trace-code message in the name field
        // instead.
        if (ScannerHelper.isDrugInfo(showScanResult.getText().toString().trim())>0){
                // Plays at full volume on both channels, with priority 0, no repeat and normal
                // rate.
                soundPool.play(soundId, 1, 1, 0, 0, 1);
                // Sends the trimmed text that the check above accepted.
                new QueryDrugInfoTask().execute(showScanResult.getText().toString().trim(),globaldata.getGDeviceID());
        }else{
            soundPool.play(wrongSound, 1, 1, 0, 0, 1);
            gProductName.setText("不是码上放心追溯码");
            gCodeLevel.setText("");
            gPackageSpec.setText("");
            gPkgRatio.setText("");
            gAuthorizedNo.setText("");
            gBatch.setText("");
            gExpireDate.setText("");
            gManufacturer.setText("");


        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mScanManager != null) {
            mScanManager.stopDecode();
        }
        // Paired with registerReceiver in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mScanReceiver);
        // initScan makes a new SoundPool on every resume.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initScan();
        // initScan swallows its exceptions, so without a scanner only typed codes are queried.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCAN_ACTION);
        registerReceiver(mScanReceiver, filter);
    }
    private void initScan() {
        try {
            mScanManager = new ScanManager();
            mScanManager.openScanner();
            // Configuration is applied only after openScanner, inside the same try, so a failed
            // open skips it.
            mScanManager.switchOutputMode(0);
            mScanManager.setPropertyInts(new int[]{0x29}, new int[]{0x63});
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A new SoundPool and a new scanner are created on every resume; onPause releases
            // the SoundPool.
            soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
            // startSaveData passes the returned IDs to play. SoundPool loads asynchronously, so a
            // scan right after resume may find a sound not yet ready.
            soundId = soundPool.load(getAssets().openFd("rightSound.ogg"), 1);
            wrongSound = soundPool.load(getAssets().openFd("wrongSound.ogg"), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Vibrates for 100 ms on every scan, before the code is checked.
            mVibrator.vibrate(100);
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barcodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            // Only the first length bytes are used, and they are decoded with the platform default
            // charset; a missing length extra gives 0 and so an empty string.
            barcodeStr = new String(barcode, 0, barcodelen);
            Log.i("info", "-----------" + barcodeStr);
            showScanResult.setText(barcodeStr);
            // The text is set first because the check and the query both read the scanned code
            // from the input box.
            startSaveData();
        }
    };
    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity hides the soft keyboard for the focused view, and the
        // event counts as handled when the keyboard was hidden.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }
        return super.onTouchEvent(event);
    }

    class QueryDrugInfoTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // params holds the code and then the device ID, in the order startSaveData passes them
            // to execute.
            try{
                Map<String, String> rpc = new HashMap<String, String>();
                rpc.put("DrugBar", params[0]);
                rpc.put("EntID", params[1]);
                return webServiceUtil.getDataInfo("GetDrugInfo", rpc);
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }
        protected void onPostExecute(String result) {
            // A null reply, from a failed call or from the catch above, is reported as a network
            // or server-address problem and leaves the previous results on screen.
            if (result==null){
                Toast.makeText(FrmQueryDrugActivity.this, "请确认WIFI是否连接，并且服务器地址正确！！", Toast.LENGTH_SHORT).show();
                return;
            }
            ModeGetMsfxDrugInfo getDrugInfoMsfx= new BusinessService().getDrugInfo(result);
            if (getDrugInfoMsfx!=null){
                gProductName.setText(getDrugInfoMsfx.getProductName());
                // Code level and package amount are joined with an underscore, so level 3 and
                // amount 10 show as 3_10.
                gCodeLevel.setText(getDrugInfoMsfx.getCodeLevel()+"_"+getDrugInfoMsfx.getPkgAmount());
                gPackageSpec.setText(getDrugInfoMsfx.getPackageSpec());
                gPkgRatio.setText(getDrugInfoMsfx.getPkgRatio());
                gAuthorizedNo.setText(getDrugInfoMsfx.getAuthorizedNo());
                gBatch.setText(getDrugInfoMsfx.getBatchInfo());
                gExpireDate.setText(getDrugInfoMsfx.getExpireDate());
                gManufacturer.setText(getDrugInfoMsfx.getManufacturer());
            }
            else {
                // When getDrugInfo returns null, a call-failed toast appears and the fields keep
                // their previous values.
                Toast.makeText(FrmQueryDrugActivity.this, "调用失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
