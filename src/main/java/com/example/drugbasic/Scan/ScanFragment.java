/*
 * Adds scanned traceability codes to the current document. Header data comes from the activity's
 * intent extras. Scans arrive through the activity-scoped ScanViewModel, whose observer puts each
 * code in the result field and passes it to startScan. startScan rejects malformed or already
 * scanned codes and writes the document header on the first accepted code. It then stores one scan
 * row filled from the local drug table and refreshes the counts, drug details and status message
 * with a matching sound.
 */
package com.example.drugbasic.Scan;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.drugbasic.FrmScanInfoActivity;
import com.example.drugbasic.R;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.ScannerHelper;
import com.example.model.ModeCorpBarData;
import com.example.model.ModeDrugCode;
import com.example.model.ModeScanBarData;
import com.example.varinfo.GlobalData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 扫码入单：设备扫到的追溯码校验后写入当前单据
 */
public class ScanFragment extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scan_result)
    EditText getResultCode;
    @BindView(R.id.et_dj_info)
    TextView getCorpOrderId;
    @BindView(R.id.tv_drug_type)
    TextView getDrugTypeName;
    @BindView(R.id.scan_tv_customer)
    TextView getCustomerName;
    @BindView(R.id.scan_info)
    TextView getScanInfo;
    @BindView(R.id.query_scan_info)
    TextView queryScanInfo;
    @BindView(R.id.scan_info_point)
    TextView scanInfoPoint;
    @BindView(R.id.tv_drug_name)
    TextView gProductName;
    @BindView(R.id.tv_drug_customer)
    TextView gManufacturer;
    @BindView(R.id.tv_drug_pihao)
    TextView tvDrugPihao;
    @BindView(R.id.tv_drug_drug_date)
    TextView tvDrugDrugDate;
    @BindView(R.id.tv_drug_bzcj_bl)
    TextView gPkgRatio;
    @BindView(R.id.tv_drug_ypgg)
    TextView gPackageSpec;
    @BindView(R.id.tv_drug_pzwh)
    TextView gAuthorizedNo;
    @BindView(R.id.tv_drug_jixin)
    TextView gCodeLevel;
    @BindView(R.id.drug_info)
    LinearLayout drugInfo;
    @BindView(R.id.query_now_info)
    TextView queryNowInfo;
    @BindView(R.id.fling_switch)
    Switch flingSwitch;
    @BindView(R.id.fling_lin)
    LinearLayout flingLin;

    private ScanViewModel mViewModel;
    private GlobalData globaldata;
    private SQLiteDrugScanInfo sqLiteDrugScanInfo;
    //单据头信息，由ScanModeFragment传入
    private Bundle bundle;
    private String corpOrderId;
    /**
     * True only until the first accepted code writes the header, so later codes skip that step.
     */
    private boolean isNewItem;
    //本次扫码数量
    private int nowNum = 0;

    private int wrongSound;
    private int pointSound;
    private int rightSound;
    /**
     * Loaded in initSoundScan; the three IDs are the error, warning and success sounds passed to
     * showPoint.
     */
    private SoundPool soundpool = null;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        ButterKnife.bind(this, view);
        initSoundScan();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        globaldata = (GlobalData) activity.getApplication();
        sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
        toolbar.setTitle(globaldata.getGDrugTypeModelName());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);

        // The extras must include CorpOrderID. The bundle is kept because startScan and the detail
        // button read more keys from it later.
        bundle = activity.getIntent().getExtras();
        corpOrderId = bundle.getString("CorpOrderID");
        isNewItem = bundle.getBoolean("IsNewItem");
        getCorpOrderId.setText(corpOrderId);
        getDrugTypeName.setText(bundle.getString("drugTypeName"));
        getCustomerName.setText(bundle.getString("CustomerName"));
        // The count comes from the database, not from this screen, so it includes codes stored
        // earlier.
        getScanInfo.setText("单据扫码数量：" + sqLiteDrugScanInfo.queryCorpOrderIdExistNum(corpOrderId));
        // Each optional panel shows only when its GlobalData setting is exactly "1".
        flingLin.setVisibility("1".equals(globaldata.getGOpenContinuityScan()) ? View.VISIBLE : View.GONE);
        drugInfo.setVisibility("1".equals(globaldata.getGShowDrugInfo()) ? View.VISIBLE : View.GONE);
        queryNowInfo.setVisibility("1".equals(globaldata.getGShowScanNowInfo()) ? View.VISIBLE : View.GONE);
        // 离开扫码界面即完成本单，ScanModeFragment收到1后准备下一单
        activity.setResult(1);

        mViewModel = new ViewModelProvider(activity).get(ScanViewModel.class);
        // Delivery stops with the view's lifecycle. The code is shown as received but trimmed
        // before validation.
        mViewModel.getValue().observe(getViewLifecycleOwner(), s -> {
            getResultCode.setText(s);
            startScan(s.trim());
        });
        // Opens the detail list for this document, passing the same ID, drug type string and
        // customer.
        queryScanInfo.setOnClickListener(v -> {
            Intent intent = new Intent(activity, FrmScanInfoActivity.class);
            intent.putExtra("CorpOrderID", corpOrderId);
            intent.putExtra("CorpOrderType", globaldata.getGDrugTypeModelString());
            intent.putExtra("CustomerName", bundle.getString("CustomerName"));
            startActivity(intent);
        });
        // The switch only forwards its state to the ViewModel, which holds the continuous-scan
        // mode.
        flingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setContinuous(isChecked));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 校验追溯码并写入单据：首个码写单据头，每个码写一条扫码记录
     */
    private void startScan(String code) {
        // Only a negative isDrugInfo result is rejected here; zero passes on.
        if (ScannerHelper.isDrugInfo(code) < 0) {
            showPoint("追溯码错误！", wrongSound);
            return;
        }
        // The duplicate check is given the current scan type along with the code. A repeat plays
        // the warning sound rather than the error sound.
        if (sqLiteDrugScanInfo.isScanDrugInfo(code, globaldata.getGScanType())) {
            showPoint("此追溯码已扫描！", pointSound);
            return;
        }
        String actDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The header records the scan type as main action, the drug type as work style, customer
        // and sender details from the extras, and the current operator.
        if (isNewItem) {
            ModeCorpBarData corp = new ModeCorpBarData();
            corp.setCorpOrderId(corpOrderId);
            corp.setMedicineStyle("1");
            corp.setMainAction(globaldata.getGScanType());
            corp.setWorkStyle(globaldata.getGDrugTypeModelString());
            corp.setPreAction("");
            corp.setAfterAction("2");
            corp.setOwnerCorpId(bundle.getString("OwnerID"));
            corp.setCustomersName(bundle.getString("CustomerName"));
            corp.setCustomerId(bundle.getString("CustomerId"));
            corp.setCorpOrderFlag("0");
            corp.setActDate(actDate);
            corp.setDrugFlag("0");
            corp.setCustomerRefId(bundle.getString("customerRefId"));
            corp.setSenderID(bundle.getString("SenderID"));
            corp.setSenderName(bundle.getString("SenderName"));
            corp.setSender(globaldata.getGCheckerAndSender());
            sqLiteDrugScanInfo.addCorpBarInfo(corp);
            // Cleared after the first write, so the header is added once per screen however many
            // codes follow.
            isNewItem = false;
        }
        String drugCode = ScannerHelper.getDrugInfoHeader(code);
        // Looks up the local drug record by the code's header; null means the drug is not in the
        // table.
        ModeDrugCode drug = sqLiteDrugScanInfo.queryDrugCodeInDb(drugCode);
        ModeScanBarData bar = new ModeScanBarData();
        bar.setCorpOrderId(corpOrderId);
        bar.setCode(code);
        bar.setMainAction(globaldata.getGScanType());
        bar.setActor(globaldata.getGCheckerAndSender());
        bar.setActDate(actDate);
        bar.setCustomersCode(bundle.getString("CustomerId"));
        bar.setCodeStatic("0");
        bar.setDrugCode(drugCode);
        if (drug != null) {
            bar.setDrugName(drug.getProductName());
            bar.setManufacturer(drug.getManufacturer());
            bar.setPkgRatio(drug.getPkgRatio());
            bar.setCodeLevel(drug.getCodeLevel());
            bar.setPackageSpec(drug.getPackageSpec());
        } else {
            // Codes for unknown drugs are still stored, marked by this name, and reported with the
            // warning sound instead of being rejected.
            bar.setDrugName("此码未激活");
        }
        sqLiteDrugScanInfo.addScanDrugInfo(bar);
        // Updates the document's stored count after the row is added.
        sqLiteDrugScanInfo.UpdateCorpBarInfoNum(corpOrderId, true, false);

        // Counts codes accepted on this screen only, unlike the database total shown on the line
        // above.
        nowNum++;
        getScanInfo.setText("单据扫码数量：" + sqLiteDrugScanInfo.queryCorpOrderIdExistNum(corpOrderId));
        queryNowInfo.setText("本次扫码数量：" + nowNum);
        gProductName.setText(bar.getDrugName());
        gManufacturer.setText(bar.getManufacturer());
        gPkgRatio.setText(bar.getPkgRatio());
        gPackageSpec.setText(bar.getPackageSpec());
        // The approval number comes straight from the drug record and is blank for unknown drugs.
        gAuthorizedNo.setText(drug != null ? drug.getAuthorizedNo() : "");
        gCodeLevel.setText(bar.getCodeLevel());
        if (drug != null) {
            showPoint("扫码成功！", rightSound);
        } else {
            showPoint("此码未激活！", pointSound);
        }
    }

    private void showPoint(String message, int sound) {
        scanInfoPoint.setText(message);
        // Plays at full volume on both channels, priority 0, no loop, normal rate.
        soundpool.play(sound, 1, 1, 0, 0, 1);
    }

    private void initSoundScan() {
        try {
            // Allows up to 4 streams at once. The following loads return the IDs later passed to
            // play.
            soundpool = new SoundPool(4, AudioManager.STREAM_NOTIFICATION, 100);
            wrongSound = soundpool.load(getActivity().getAssets().openFd("wrongSound.ogg"), 1);
            pointSound = soundpool.load(getActivity().getAssets().openFd("pointSound.ogg"), 1);
            rightSound = soundpool.load(getActivity().getAssets().openFd("rightSound.ogg"), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
