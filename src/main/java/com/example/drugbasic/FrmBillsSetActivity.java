/*
 * Edits the bill-numbering settings: the number length, a header text for each of nine bill types,
 * the numbering mode and whether to add a device ID. initViews copies the current values from the
 * GlobalData application object into the form. btnTest checks the form, then writes each value
 * both into the ini data held by readIniFile and into GlobalData before saving the file. The two
 * mode switches show and hide each other's rows and the header section through onCheckedChanged.
 * onLayoutChange treats a drop of the root's bottom edge by more than a third of the screen as the
 * soft keyboard opening and hides the save bar.
 */
package com.example.drugbasic;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.helper.MathHelper;
import com.example.helper.ReadIniFile;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import java.io.File;

import org.xutils.common.util.LogUtil;

public class FrmBillsSetActivity extends AppCompatActivity implements View.OnLayoutChangeListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.auto_create_item_num)
    Switch autoCreateItemNum;
    @BindView(R.id.customize_item_num)
    Switch customizeItemNum;
    @BindView(R.id.tv_bills_length)
    EditText tvBillsLength;
    @BindView(R.id.get_rule)
    Button saveButton;
    @BindView(R.id.tv_bills_info)
    TextView tvBillsInfo;
    @BindView(R.id.set_bills_info)
    LinearLayout setBillsInfo;
    @BindView(R.id.tv_scrk_name)
    EditText tvScrkName;
    @BindView(R.id.tv_cgrk_name)
    EditText tvCgrkName;
    @BindView(R.id.tv_thrk_name)
    EditText tvThrkName;
    @BindView(R.id.tv_gyrk_name)
    EditText tvGyrkName;
    @BindView(R.id.tv_xsck_name)
    EditText tvXsckName;
    @BindView(R.id.tv_thck_name)
    EditText tvThckName;
    @BindView(R.id.tv_xhck_name)
    EditText tvXhckName;
    @BindView(R.id.tv_cjck_name)
    EditText tvCjckName;
    @BindView(R.id.tv_gyck_name)
    EditText tvGyckName;
    @BindView(R.id.re_auto_create_item_num)
    RelativeLayout reAutoCreateItemNum;
    @BindView(R.id.re_customize_item_num)
    RelativeLayout reCustomizeItemNum;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin_save)
    LinearLayout linSave;
    @BindView(R.id.add_device_num)
    Switch addDeviceNum;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * Holds the parsed ini content; the set calls in btnTest only change it in memory until save
     * writes it back to the file.
     */
    private ReadIniFile readIniFile;
    /**
     * The config file that saveFilePath gives for Config_Info and DrugConfig.ini, read at creation
     * and written again on save.
     */
    private File file;
    SaveFilePath saveFilePath = new SaveFilePath();
    /**
     * The Application object, so values set on it outlive this activity.
     */
    GlobalData globaldata;

    //获取屏幕的高度
    int screenHeight;
    // 判断键盘显示隐藏阀值
    int keyHeight;
    /**
     * Used as the context for every Toast shown here.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_bills_set);
        // Must follow setContentView and come before any use of the bound fields, which stay null
        // until bound.
        ButterKnife.bind(this);
        toolbar.setTitle("单据设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mContext = FrmBillsSetActivity.this;
        // The cast only succeeds when the app's Application class is GlobalData; otherwise
        // onCreate throws ClassCastException.
        globaldata = (GlobalData) getApplication();
        //获取配置文件信息
        file = saveFilePath.getDrugFileName("Config_Info", "DrugConfig.ini");
        readIniFile = new ReadIniFile(file);
        //获取屏幕的高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // 阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // With a 1920-pixel screen keyHeight is 640, so the root must shrink by more than 640
        // pixels for onLayoutChange to count it as the keyboard; the root view reports every
        // resize the keyboard causes.
        activityMain.addOnLayoutChangeListener(this);
        // Registered before initViews so the setChecked calls there fire onCheckedChanged and set
        // the first row visibility; setChecked on a switch already in that state fires nothing.
        autoCreateItemNum.setOnCheckedChangeListener(this);
        customizeItemNum.setOnCheckedChangeListener(this);
        initViews();
    }

    /**
     * Compares the old and new bottom edge of the root, and ignores any layout where either is
     * zero, as in the first layout. Example with keyHeight 640: bottom going from 1920 to 1100, a
     * drop of 820, counts as opening, 1100 back to 1920 counts as closing, and a change of 300
     * does nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LogUtil.i("=======软键盘弹起");
            //软键盘弹起时需要执行的操作
            linSave.setVisibility(View.GONE);
            // While typing, the save bar and the custom-mode row are hidden and the header section
            // ends up visible, so the header fields being edited stay on screen.
            reCustomizeItemNum.setVisibility(View.GONE);
            setBillsInfo.setVisibility(View.GONE);
            //设置自定义单据头部分可见
            setBillsInfo.setVisibility(View.VISIBLE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LogUtil.i("=======软键盘关闭");
            //软键盘关闭时需要执行的操作
            linSave.setVisibility(View.VISIBLE);
            // On close the custom-number row and the header section follow the numbering mode
            // again, as onCheckedChanged left them.
            reCustomizeItemNum.setVisibility(autoCreateItemNum.isChecked() ? View.GONE : View.VISIBLE);
            setBillsInfo.setVisibility(customizeItemNum.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A switch that is turned on hides the other switch's row, so from the UI only one mode
        // can be on at a time; turning it off brings the other row back.
        switch (buttonView.getId()) {
            case R.id.auto_create_item_num:
                if (isChecked) {
                    reCustomizeItemNum.setVisibility(View.GONE);
                    // Automatic mode also hides the header section; only the custom switch shows
                    // it again.
                    setBillsInfo.setVisibility(View.GONE);
                } else {
                    reCustomizeItemNum.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.customize_item_num:
                if (isChecked) {
                    reAutoCreateItemNum.setVisibility(View.GONE);
                    setBillsInfo.setVisibility(View.VISIBLE);
                } else {
                    setBillsInfo.setVisibility(View.GONE);
                    reAutoCreateItemNum.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.item_info, menu);
        // Returning true shows the item_info menu in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //应用内返回主页操作
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow, enabled in onCreate, closes this screen without saving
            // anything.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A stored "AnyNum" shows as an empty length field, which btnTest reads back as AnyNum. Mode
     * "1" turns on automatic numbering, "2" custom, and any other value, null included, leaves
     * both off. The device ID switch is on only for "1". An exception stops filling partway and is
     * only printed.
     */
    private void initViews() {
        try {
            //初始化单据设置信息
            if ("AnyNum".equals(globaldata.getGBillsLength())) {
                tvBillsLength.setText("");
            } else {
                tvBillsLength.setText(globaldata.getGBillsLength());
            }
            tvScrkName.setText(globaldata.getGHeaderScrk());
            tvCgrkName.setText(globaldata.getGHeaderCgrk());
            tvThrkName.setText(globaldata.getGHeaderThrk());
            tvGyrkName.setText(globaldata.getGHeaderGyrk());
            tvXsckName.setText(globaldata.getGHeaderXsck());
            tvThckName.setText(globaldata.getGHeaderThck());
            tvXhckName.setText(globaldata.getGHeaderXhck());
            tvCjckName.setText(globaldata.getGHeaderCjck());
            tvGyckName.setText(globaldata.getGHeaderGyck());
            //编号生成规则
            if ("1".equals(globaldata.getGAutoCreateCorpId())) {
                autoCreateItemNum.setChecked(true);
            } else if ("2".equals(globaldata.getGAutoCreateCorpId())) {
                customizeItemNum.setChecked(true);
            } else {
                autoCreateItemNum.setChecked(false);
                customizeItemNum.setChecked(false);
            }
            //是否添加设备号
            if ("1".equals(globaldata.getGAddDeviceID())) {
                addDeviceNum.setChecked(true);
            } else {
                addDeviceNum.setChecked(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存单据信息
     */
    public void btnTest(View view) {
        // Saves the form. GlobalData and the file change only after every check has passed, so a
        // refused rule leaves the numbering as it was.
        try {
            int intLength = 0;
            // Sets intLength for the header check below. Empty text means no fixed length: AnyNum
            // is stored and intLength becomes 9999, so any realistic header passes. Otherwise the
            // text must pass MathHelper.isNumeric and be above zero, so "12" gives 12. "0" or a
            // negative number shows the toast and returns before any header or mode is set.
            if ("".equals(tvBillsLength.getText().toString().trim())) {
                readIniFile.set("BillsRule", "BillsLength", "AnyNum");
                intLength = 9999;
            } else if (MathHelper.isNumeric(tvBillsLength.getText().toString().trim())
                    && Integer.parseInt(tvBillsLength.getText().toString().trim()) > 0) {
                intLength = Integer.parseInt(tvBillsLength.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsLength", tvBillsLength.getText().toString().trim());
            } else {
                Toast.makeText(mContext, "单据号长度必须为大于0的整数！", Toast.LENGTH_SHORT).show();
                return;
            }
            //判断自定义文件是否正确
            if (tvScrkName.getText().toString().trim().length() >= intLength
                    || tvCgrkName.getText().toString().trim().length() >= intLength
                    || tvThrkName.getText().toString().trim().length() >= intLength
                    || tvGyrkName.getText().toString().trim().length() >= intLength
                    || tvXsckName.getText().toString().trim().length() >= intLength
                    || tvThckName.getText().toString().trim().length() >= intLength
                    || tvXhckName.getText().toString().trim().length() >= intLength
                    || tvCjckName.getText().toString().trim().length() >= intLength
                    || tvGyckName.getText().toString().trim().length() >= intLength) {
                // Every header must be strictly shorter than intLength. With length 8, a
                // 7-character header passes but an 8-character one fails, and a single failing
                // header stops the save before any header is stored.
                Toast.makeText(mContext, "自定义单据头文件不能大于单据设置长度！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Headers are trimmed the same way for the file and for GlobalData, so both hold
                // identical text.
                readIniFile.set("BillsRule", "BillsScrkName", tvScrkName.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsCgrkName", tvCgrkName.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsThrkName", tvThrkName.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsGyrkName", tvGyrkName.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsXsckName", tvXsckName.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsThckName", tvThckName.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsXhckName", tvXhckName.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsCjckName", tvCjckName.getText().toString().trim());
                readIniFile.set("BillsRule", "BillsGyckName", tvGyckName.getText().toString().trim());

                globaldata.setGHeaderScrk(tvScrkName.getText().toString().trim());
                globaldata.setGHeaderCgrk(tvCgrkName.getText().toString().trim());
                globaldata.setGHeaderThrk(tvThrkName.getText().toString().trim());
                globaldata.setGHeaderGyrk(tvGyrkName.getText().toString().trim());
                globaldata.setGHeaderXsck(tvXsckName.getText().toString().trim());
                globaldata.setGHeaderThck(tvThckName.getText().toString().trim());
                globaldata.setGHeaderXhck(tvXhckName.getText().toString().trim());
                globaldata.setGHeaderCjck(tvCjckName.getText().toString().trim());
                globaldata.setGHeaderGyck(tvGyckName.getText().toString().trim());
            }
            //自动创建编号
            if (autoCreateItemNum.isChecked()) {
                readIniFile.set("SetScanModel", "AutoCreatNo", "1");
                globaldata.setGAutoCreateCorpId("1");

            } else if (customizeItemNum.isChecked()) {
                readIniFile.set("SetScanModel", "AutoCreatNo", "2");
                globaldata.setGAutoCreateCorpId("2");

            } else {
                readIniFile.set("SetScanModel", "AutoCreatNo", "0");
                globaldata.setGAutoCreateCorpId("0");
            }
            //是否添加设备号到配置文件
            if (addDeviceNum.isChecked()) {
                readIniFile.set("BillsRule", "AddDeviceID", "1");
                globaldata.setGAddDeviceID("1");
            } else {
                readIniFile.set("BillsRule", "AddDeviceID", "0");
                globaldata.setGAddDeviceID("0");
            }
            // GlobalData gets the same length value as the file, with empty text stored as AnyNum.
            if ("".equals(tvBillsLength.getText().toString().trim())) {
                globaldata.setGBillsLength("AnyNum");
            } else {
                globaldata.setGBillsLength(tvBillsLength.getText().toString().trim());
            }
            // Writes every value set above in one go. An exception from any step, this one
            // included, skips the success toast and shows the failure toast instead.
            readIniFile.save(file);
            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, "写入配置文件失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When a view has focus, a touch reaching the activity hides the keyboard and returns
     * hideSoftInputFromWindow's result instead of the default handling; otherwise the default
     * applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
