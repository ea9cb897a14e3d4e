/*
 * Shows the drugs of one order with their scan counts and a total, and lists a drug's codes in a
 * dialog when that drug is tapped. The order id, order type and customer name arrive as intent
 * extras. The type chooses the icon and, together with the upload state, decides which queries
 * fill the list and the dialog. The upload panel shows only while queryCorpOrderIdExistNum finds
 * the order. Its button returns the starting intent with RESULT_OK, so the caller can upload that
 * order.
 */
package com.example.drugbasic;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.adapter.BarInfoAdapter;
import com.example.adapter.BarInfoHolder;
import com.example.adapter.DrugStatisticHolder;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.varinfo.GetVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据明细：单据的药品及扫码数量，点击药品列出其追溯码
 */
public class FrmScanInfoActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_dj_num_scan_mode)
    ImageView workStyleMode;
    @BindView(R.id.tv_dj_num_scan_info)
    TextView corpOrderId;
    @BindView(R.id.tv_customer_scan_info)
    TextView customerName;
    @BindView(R.id.drug_info_list_view)
    ListView listview;
    @BindView(R.id.upload_corp_btn)
    Button uploadCorpBtn;
    @BindView(R.id.upload_corp_linear)
    LinearLayout uploadCorpLinear;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.linear_message)
    LinearLayout linearMessage;

    SQLiteDrugScanInfo sqLiteDrugScanInfo;
    String orderId;
    String corpOrderType;
    boolean isBarAdmin;
    boolean isUpload;
    List<DrugStatisticHolder> drugList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_scan_info);
        ButterKnife.bind(this);
        toolbar.setTitle("单据明细");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
        orderId = getIntent().getStringExtra("CorpOrderID");
        corpOrderType = getIntent().getStringExtra("CorpOrderType");
        corpOrderId.setText(orderId);
        customerName.setText(getIntent().getStringExtra("CustomerName"));
        workStyleMode.setImageResource((int) new GetVariable().getWorkStyleModePicValue(false, corpOrderType));
        // 码替换、码注销单据的码在BarDataReplace中；已上传单据的码在ScanBarDataUpload中
        isBarAdmin = "BarReplace".equals(corpOrderType) || "BarOff".equals(corpOrderType);
        // An order counts as uploaded when queryCorpOrderIdExistNum returns 0 for it; a count of 1
        // or more leaves isUpload false and shows the upload panel.
        isUpload = sqLiteDrugScanInfo.queryCorpOrderIdExistNum(orderId) == 0;
        drugList = isBarAdmin ? sqLiteDrugScanInfo.queryDrugBarAdminStatistic(orderId)
                : sqLiteDrugScanInfo.queryDrugStatistic(orderId, isUpload);
        List<String> rows = new ArrayList<>();
        // codeNum adds up the parsed getDrugNum of every drug, while each row shows
        // getDrugScanNum. For two drugs with "3" and "5" the message reads 扫码总数：8. A null or
        // non-numeric count throws NumberFormatException, and an empty list gives 0.
        int codeNum = 0;
        for (DrugStatisticHolder drug : drugList) {
            rows.add(drug.getDrugName() + "  " + drug.getDrugPackageSpec() + "\n批号：" + (drug.getDrugBatchNo() == null ? "" : drug.getDrugBatchNo()) + "  " + drug.getDrugScanNum());
            codeNum += Integer.parseInt(drug.getDrugNum());
        }
        listview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        tvMessage.setText("扫码总数：" + codeNum);
        uploadCorpLinear.setVisibility(isUpload ? View.GONE : View.VISIBLE);

        listview.setOnItemClickListener((parent, view, position, id) -> {
            DrugStatisticHolder drug = drugList.get(position);
            // For BarReplace and BarOff orders the last argument is true for BarReplace and false
            // for BarOff. A null code list is shown as an empty dialog list.
            List<BarInfoHolder> codes = isBarAdmin
                    ? sqLiteDrugScanInfo.queryReplaceBarInfoList(orderId, drug.getDrugName(), drug.getDrugPackageSpec(), "BarReplace".equals(corpOrderType))
                    : sqLiteDrugScanInfo.queryBarInfoList(orderId, drug.getDrugName(), drug.getDrugPackageSpec(), isUpload);
            new AlertDialog.Builder(this)
                    .setTitle(drug.getDrugName())
                    .setAdapter(new BarInfoAdapter(this, codes == null ? new ArrayList<>() : codes), null)
                    .setPositiveButton("确 定", null)
                    .show();
        });
        // 由上传列表上传本单据
        uploadCorpBtn.setOnClickListener(v -> {
            // The result carries the intent this screen was started with, so the caller gets back
            // the same order id and type extras.
            setResult(RESULT_OK, getIntent());
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
