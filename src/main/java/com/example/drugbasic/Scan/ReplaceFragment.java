/*
 * Records barcode replacement or deactivation for one document. Scanned codes arrive through the
 * activity-scoped ScanViewModel and fill the source field, then the new-code field for replacement
 * documents. startBarAdmin validates them, inserts a row, writes the document header on the first
 * success and refreshes the count. The document ID, its type and whether its header already exists
 * come from the host activity's intent extras. Every outcome ends in showResult, which plays a
 * sound and clears both inputs for the next pair.
 */
package com.example.drugbasic.Scan;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.drugbasic.R;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.ScannerHelper;
import com.example.model.ModeBarDataReplace;
import com.example.model.ModeCorpBarData;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 追溯码替换 / 注销：扫描原码（替换时再扫描新码），写入 BarDataReplace，单据头以 "BarAdmin" 记入 CorpBarData。
 */
public class ReplaceFragment extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView_title)
    ImageView imageTitle;
    @BindView(R.id.scan_tv_corpOrderId)
    TextView getCorpOrderId;
    @BindView(R.id.scan_replace)
    EditText getReplaceCode;
    @BindView(R.id.scan_replace_new)
    EditText getReplaceCodeNew;
    @BindView(R.id.replace_scan_info)
    TextView replaceInfo;
    @BindView(R.id.query_replace_num)
    TextView replaceNum;
    @BindView(R.id.scan_info_point)
    TextView scanInfoPoint;
    @BindView(R.id.ScanCode_Admin)
    Switch barHandle;
    @BindView(R.id.CodeAdmin_Confirm)
    Button barReplaceBtn;

    private SQLiteDrugScanInfo sqLiteDrugScanInfo;
    private String corpOrderId;
    private String corpOrderType;
    /**
     * Starts from the intent value and becomes true after the first header write, so the header is
     * added at most once per screen.
     */
    private boolean corpOrderExist;
    private int wrongSound;
    private int rightSound;
    /**
     * Created in initSoundScan; the two sound fields hold the IDs that load returned.
     */
    private SoundPool soundpool = null;

    public static ReplaceFragment newInstance() {
        return new ReplaceFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replace, container, false);
        ButterKnife.bind(this, view);
        initSoundScan();
        // 先填原码，替换单据再填新码；打开开关时码齐即处理
        new ViewModelProvider(getActivity()).get(ScanViewModel.class).getValue().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                boolean isReplace = "BarReplace".equals(corpOrderType);
                if (!isReplace || "".equals(getReplaceCode.getText().toString().trim())) {
                    getReplaceCode.setText(s);
                } else {
                    getReplaceCodeNew.setText(s);
                }
                // With the switch off, nothing is processed automatically and the confirm button
                // becomes the trigger.
                if (barHandle.isChecked() && (!isReplace || !"".equals(getReplaceCodeNew.getText().toString().trim())))
                    startBarAdmin();
            }
        });
        barReplaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBarAdmin();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
        Bundle bundle = activity.getIntent().getExtras();
        corpOrderId = bundle.getString("CorpOrderID");
        corpOrderType = bundle.getString("CorpOrderType");
        // Tells startBarAdmin whether a header for this ID is already stored.
        corpOrderExist = bundle.getBoolean("CorpOrderIDExist");

        GetVariable getVariable = new GetVariable();
        toolbar.setTitle((String) getVariable.getWorkStyleModePicValue(true, corpOrderType));
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        getVariable.initBasicInfo(imageTitle, null, GlobalData.InitCompanyName, 2);

        getCorpOrderId.setText(corpOrderId);
        // Non-replacement documents hide the new-code field's container, since they need only a
        // source code.
        if (!"BarReplace".equals(corpOrderType)) {
            ((View) getReplaceCodeNew.getParent()).setVisibility(View.GONE);
        }
        // Shows the count already stored for this document before any new scan.
        replaceNum.setText("已扫码数：" + sqLiteDrugScanInfo.queryCorpOrderIdNum(corpOrderId));
    }

    private void startBarAdmin() {
        String sourceCode = getReplaceCode.getText().toString().trim();
        String replaceCode = getReplaceCodeNew.getText().toString().trim();
        boolean isReplace = "BarReplace".equals(corpOrderType);
        // An isDrugInfo result of zero or below counts as invalid here. The new code is checked
        // only for replacement documents.
        if (ScannerHelper.isDrugInfo(sourceCode) <= 0 || (isReplace && ScannerHelper.isDrugInfo(replaceCode) <= 0)) {
            showResult("追溯码错误！", false);
            return;
        }
        String actDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ModeBarDataReplace modeBarDataReplace = new ModeBarDataReplace();
        modeBarDataReplace.setCorpOrderId(corpOrderId);
        modeBarDataReplace.setSourceCode(sourceCode);
        // Deactivation stores an empty replacement code.
        modeBarDataReplace.setReplaceCode(isReplace ? replaceCode : "");
        modeBarDataReplace.setActDate(actDate);
        modeBarDataReplace.setCodeStatic("0");
        modeBarDataReplace.setCorpOrderState(corpOrderType);
        // The drug code comes from the header of the source code.
        modeBarDataReplace.setDrugCode(ScannerHelper.getDrugInfoHeader(sourceCode));
        // Meaning of the insert result, as the switch messages show: 1 success, 2 source already
        // replaced or deactivated, 3 new code already in use, 9 drug not found, anything else a
        // general failure.
        int result = isReplace ? sqLiteDrugScanInfo.insertBarDataReplace(modeBarDataReplace)
                : sqLiteDrugScanInfo.insertBarDataOff(modeBarDataReplace);
        switch (result) {
            case 1:
                // The header is written with MainAction BarAdmin and the document type as its work
                // style; the upload screen checks for BarAdmin to read these codes from the
                // replacement table.
                if (!corpOrderExist) {
                    ModeCorpBarData corpModel = new ModeCorpBarData();
                    corpModel.setCorpOrderId(corpOrderId);
                    corpModel.setMedicineStyle("1");
                    corpModel.setMainAction("BarAdmin");
                    corpModel.setWorkStyle(corpOrderType);
                    corpModel.setCustomersName("");
                    corpModel.setCorpOrderFlag("0");
                    corpModel.setActDate(actDate);
                    corpModel.setDrugFlag("0");
                    sqLiteDrugScanInfo.addCorpBarInfo(corpModel);
                    corpOrderExist = true;
                }
                // Updates the document's stored count before the display reads it back.
                sqLiteDrugScanInfo.UpdateCorpBarInfoNum(corpOrderId, false, false);
                replaceNum.setText("已扫码数：" + sqLiteDrugScanInfo.queryCorpOrderIdNum(corpOrderId));
                replaceInfo.setText(isReplace ? sourceCode + " → " + replaceCode : sourceCode);
                showResult(isReplace ? "码替换成功！" : "码注销成功！", true);
                break;
            case 9:
                showResult("未找到此药品信息！", false);
                break;
            case 2:
                showResult(isReplace ? "原追溯码已替换！" : "此追溯码已注销！", false);
                break;
            case 3:
                showResult("新追溯码已使用！", false);
                break;
            default:
                showResult("码操作失败！", false);
                break;
        }
    }

    /**
     * Runs on success and failure alike, so a rejected pair has to be scanned again starting from
     * the source code.
     */
    private void showResult(String message, boolean ok) {
        scanInfoPoint.setText(message);
        // Plays at full volume on both channels, priority 0, no loop, normal rate.
        soundpool.play(ok ? rightSound : wrongSound, 1, 1, 0, 0, 1);
        getReplaceCode.setText("");
        getReplaceCodeNew.setText("");
    }

    private void initSoundScan() {
        try {
            // Allows at most 4 simultaneous streams on the notification stream.
            soundpool = new SoundPool(4, AudioManager.STREAM_NOTIFICATION, 100);
            wrongSound = soundpool.load(getActivity().getAssets().openFd("wrongSound.ogg"), 1);
            rightSound = soundpool.load(getActivity().getAssets().openFd("rightSound.ogg"), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
