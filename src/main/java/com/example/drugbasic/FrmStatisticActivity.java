/*
 * Shows per-document-type counts for a date range. Both date fields start at today, and tapping
 * either opens a date picker with loadData as its callback. loadData queries the order statistics
 * for the range and renders each type as a two-line text row in a plain ListView.
 */
package com.example.drugbasic;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.helper.SQLiteDrugScanInfo;
import com.example.model.ModeStatistic;
import com.example.util.UIHelper;
import com.example.varinfo.GetVariable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 单据统计：起止日期内各单据类型的单据数量和扫码数量
 */
public class FrmStatisticActivity extends AppCompatActivity {
    TextView tvBeginDate;
    TextView tvEndDate;
    ListView lvStatistic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_statistic);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("单据统计");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvBeginDate = findViewById(R.id.tv_Begin_Date);
        tvEndDate = findViewById(R.id.tv_End_Date);
        lvStatistic = findViewById(R.id.lv_statistic);
        // Uses the same yyyy-MM-dd form that loadData passes straight into the query as the range
        // bounds.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        tvBeginDate.setText(today);
        tvEndDate.setText(today);
        tvBeginDate.setOnClickListener(v -> new UIHelper(this).pickDate(tvBeginDate, this::loadData));
        tvEndDate.setOnClickListener(v -> new UIHelper(this).pickDate(tvEndDate, this::loadData));
        loadData();
    }

    /**
     * Builds a new adapter on each call instead of updating rows, so every date change shows a
     * fresh list.
     */
    private void loadData() {
        List<String> rows = new ArrayList<>();
        List<ModeStatistic> statistics = new SQLiteDrugScanInfo().getOrderStatistic(tvBeginDate.getText().toString(),
                tvEndDate.getText() + " 23:59:59", "");
        // A null result is treated like no rows and leaves an empty list.
        if (statistics != null) {
            for (ModeStatistic statistic : statistics) {
                // The first line is the display name for the work style code; the second holds the
                // order count and the scanned-code count.
                rows.add(new GetVariable().getWorkStyleModePicValue(true, statistic.getWorkStyle())
                        + "\n单据数量：" + statistic.getOrderNum() + "    扫码数量：" + statistic.getScanNum());
            }
        }
        lvStatistic.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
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
