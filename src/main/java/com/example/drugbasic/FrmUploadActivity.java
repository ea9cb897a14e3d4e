/*
 * Lists stored documents filtered by type and either upload state or a date range plus trading
 * partner. The user ticks documents to export each one as an XML file or to mark them deleted.
 * Every filter change, the customer picker's result and every export or delete end in loadData,
 * which refills the shared orderList behind the adapter. The detail screen can also hand back a
 * single document ID, which goes through the same uploadOrders path as the ticked ones.
 */
package com.example.drugbasic;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.adapter.UpFileAdapter;
import com.example.adapter.UpFileListHolder;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.XmlDemo;
import com.example.library_pullandrefresh.PullToRefreshSwipeMenuListView;
import com.example.model.ModeBarReplace;
import com.example.model.ModeScanBarData;
import com.example.model.ModelXmlFileInfo;
import com.example.util.UIHelper;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据上传：按单据类型、状态、日期和往来单位列出单据，勾选的单据写成XML文件或删除
 */
public class FrmUploadActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner_file_type)
    Spinner spinnerFileType;
    @BindView(R.id.up_file_state)
    Spinner spinnerFileState;
    @BindView(R.id.upProgressBar)
    ProgressBar upProgressBar;
    @BindView(R.id.upProgressBarLine)
    LinearLayout upProgressLinear;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.up_button)
    Button btnUpload;
    @BindView(R.id.del_button)
    Button btnDelete;
    @BindView(R.id.up_list_view)
    PullToRefreshSwipeMenuListView lvData;
    @BindView(R.id.msgTextViewInfo)
    TextView msgTextViewInfo;
    @BindView(R.id.list_Bottom)
    LinearLayout listBottom;
    @BindView(R.id.linear_bill_state)
    LinearLayout linearBillState;
    @BindView(R.id.tv_Begin_Date)
    TextView tvBeginDate;
    @BindView(R.id.tv_End_Date)
    TextView tvEndDate;
    @BindView(R.id.linear_date)
    LinearLayout linearDate;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.linear_customer)
    LinearLayout linearCustomer;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.linear_message)
    LinearLayout linearMessage;

    /**
     * Application-wide settings: the version number chooses the spinner items and export folder,
     * and the device ID and license go into each XML header.
     */
    GlobalData globaldata;
    SQLiteDrugScanInfo sqLiteDrugScanInfo;
    GetVariable getVariable;
    /**
     * Backing list for upFileAdapter. It is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    List<UpFileListHolder> orderList = new ArrayList<>();
    UpFileAdapter upFileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_upload);
        ButterKnife.bind(this);
        toolbar.setTitle("数据上传");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globaldata = (GlobalData) getApplication();
        sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
        getVariable = new GetVariable();
        // The version number decides which document types appear in the type spinner.
        getVariable.getUploadSpinnerList(this, globaldata.getGVersionInfo(), spinnerFileType);
        upFileAdapter = new UpFileAdapter(this, orderList);
        lvData.setAdapter(upFileAdapter);
        tvMessage.setText("没有符合条件的单据");

        // One listener serves both spinners, so any change to type or state reruns the query.
        AdapterView.OnItemSelectedListener reload = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinnerFileType.setOnItemSelectedListener(reload);
        spinnerFileState.setOnItemSelectedListener(reload);
        tvBeginDate.setOnClickListener(v -> new UIHelper(this).pickDate(tvBeginDate, this::loadData));
        tvEndDate.setOnClickListener(v -> new UIHelper(this).pickDate(tvEndDate, this::loadData));
        // Request code 3 pairs with the branch in onActivityResult that reads customerName back.
        linearCustomer.setOnClickListener(v -> startActivityForResult(new Intent(this, FrmCustomerActivity.class), 3));
        // Applies the box's new state to every listed order, so ticking it selects all and
        // unticking clears all.
        checkAll.setOnClickListener(v -> {
            for (UpFileListHolder order : orderList) {
                order.setDjChecked(checkAll.isChecked());
            }
            upFileAdapter.notifyDataSetChanged();
        });
        btnUpload.setOnClickListener(v -> {
            List<String> checked = getCheckedOrders();
            if (checked.isEmpty()) {
                Toast.makeText(this, "请选择要上传的单据！", Toast.LENGTH_SHORT).show();
            } else {
                uploadOrders(checked);
            }
        });
        // Deletes go one ID at a time through the database helper, followed by a reload so the
        // list matches the database.
        btnDelete.setOnClickListener(v -> {
            List<String> checked = getCheckedOrders();
            if (checked.isEmpty()) {
                Toast.makeText(this, "请选择要删除的单据！", Toast.LENGTH_SHORT).show();
                return;
            }
            for (String corpOrderId : checked) {
                sqLiteDrugScanInfo.updateDeleteCorpBarInfo(corpOrderId);
            }
            loadData();
            Toast.makeText(this, "删除成功！", Toast.LENGTH_SHORT).show();
        });
        // Request code 1 lets the detail screen return an order ID to upload.
        lvData.setOnItemClickListener((parent, view, position, id) -> {
            UpFileListHolder order = orderList.get(position);
            Intent intent = new Intent(this, FrmScanInfoActivity.class);
            intent.putExtra("CorpOrderID", order.getTvDjId());
            intent.putExtra("CorpOrderType", order.getTvDjType());
            intent.putExtra("CustomerName", order.getTvDjCustomer());
            startActivityForResult(intent, 1);
        });
        loadData();
    }

    /**
     * 选定起止日期时按日期和往来单位查询，否则按上传状态查询
     */
    private void loadData() {
        // Maps the selected spinner text to the work style code used by the queries and by the
        // BarReplace and BarOff check below.
        String workStyle = (String) getVariable.getWorkHouseInfo(true, spinnerFileType.getSelectedItem().toString());
        // 码替换、码注销单据记在BarAdmin下
        boolean isWareHouse = !"BarReplace".equals(workStyle) && !"BarOff".equals(workStyle);
        List<UpFileListHolder> list;
        // Dates take priority over state: the state spinner is ignored only when both date views
        // hold text.
        if (tvBeginDate.length() > 0 && tvEndDate.length() > 0) {
            list = sqLiteDrugScanInfo.queryCorpListBefore(workStyle, tvBeginDate.getText().toString(),
                    tvEndDate.getText() + " 23:59:59", tvCustomer.getText().toString(), isWareHouse);
        } else {
            // The state filter is the spinner position as a string, so the first entry gives "0".
            list = sqLiteDrugScanInfo.queryCorpList(workStyle, String.valueOf(spinnerFileState.getSelectedItemPosition()), isWareHouse);
        }
        orderList.clear();
        if (list != null) {
            orderList.addAll(list);
        }
        // Unticks select-all because the rows it applied to have just been replaced.
        checkAll.setChecked(false);
        upFileAdapter.notifyDataSetChanged();
        // The empty-list message appears only when the query returned nothing or null.
        linearMessage.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Collects IDs in list order. An empty result makes the upload and delete buttons show a toast
     * instead of acting.
     */
    private List<String> getCheckedOrders() {
        List<String> checked = new ArrayList<>();
        for (UpFileListHolder order : orderList) {
            if (order.isDjChecked()) {
                checked.add(order.getTvDjId());
            }
        }
        return checked;
    }

    /**
     * 每个单据写成一个XML文件，写成功的单据标为已上传
     */
    private void uploadOrders(List<String> corpOrderIds) {
        // Version numbers above 3 export to the Manufacturer folder and 3 or below to Manege; for
        // example, 4 goes to Manufacturer and 3 to Manege.
        String path = new SaveFilePath().drugUpFilePath(globaldata.getGVersionInfo() > 3 ? "Manufacturer" : "Manege", "Bussiness");
        upProgressLinear.setVisibility(View.VISIBLE);
        // Progress is counted in documents, advancing one step per order whether it succeeds or
        // not.
        upProgressBar.setMax(corpOrderIds.size());
        int success = 0;
        for (int i = 0; i < corpOrderIds.size(); i++) {
            String corpOrderId = corpOrderIds.get(i);
            // Header data for the XML, carrying this device's ID and license.
            ModelXmlFileInfo info = sqLiteDrugScanInfo.getModelXmlFileInfo(corpOrderId,
                    globaldata.getGScanDeviceId(), globaldata.getGScanLicense());
            List<ModeScanBarData> bars = new ArrayList<>();
            // 码替换、码注销单据的码在BarDataReplace中
            if ("BarAdmin".equals(info.getMainAction())) {
                // Each replacement row becomes one bar entry that holds both the old code and its
                // new code.
                for (ModeBarReplace row : sqLiteDrugScanInfo.getModeBarReplace(corpOrderId)) {
                    ModeScanBarData bar = new ModeScanBarData();
                    bar.setCorpOrderId(corpOrderId);
                    bar.setCode(row.getSourceCode());
                    bar.setReplaceCode(row.getReplaceCode());
                    bars.add(bar);
                }
            } else {
                // 已上传单据的码在ScanBarDataUpload中
                boolean isUpload = sqLiteDrugScanInfo.queryCorpOrderIdExistNum(corpOrderId) == 0;
                bars = sqLiteDrugScanInfo.getModeScanBarDataSender(corpOrderId, isUpload);
            }
            // Because of &&, the state update runs only after the file is written, and an order
            // counts as a success only when both calls return true. The file is named after the
            // order ID.
            if (XmlDemo.instance().createXmlList(path + "/" + corpOrderId + ".xml", bars, info)
                    && sqLiteDrugScanInfo.updateItemState(corpOrderId)) {
                success++;
            }
            upProgressBar.setProgress(i + 1);
        }
        // Example: with 3 orders of which 2 pass, the summary reads 成功2个，失败1个.
        msgTextViewInfo.setText("上传完成：成功" + success + "个，失败" + (corpOrderIds.size() - success) + "个");
        // Reloads so the list reflects the changed upload states under the current filter.
        loadData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals a choice with result code 3, not RESULT_OK. Any other result leaves
        // the customer filter unchanged.
        if (requestCode == 3 && resultCode == 3) {
            tvCustomer.setText(data.getStringExtra("customerName"));
            loadData();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // 明细界面的上传单据
            List<String> corpOrderIds = new ArrayList<>();
            corpOrderIds.add(data.getStringExtra("CorpOrderID"));
            // A single returned order goes through the same export and progress path as a batch of
            // one.
            uploadOrders(corpOrderIds);
        }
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
