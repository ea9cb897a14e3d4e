/*
 * Collects the WareHouseOut orders in state "0" and then in state "1" from the local database into
 * one list and shows them. A tap opens FrmPrinterActivity for that order with its order id,
 * customer name and the print time "now". billList is filled once in onCreate and read by position
 * in the click listener, so its order must match the adapter's rows.
 */
package com.example.drugbasic;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.adapter.BillListAdapter;
import com.example.adapter.BillListHolder;
import com.example.adapter.UpFileListHolder;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.varinfo.GetVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据打印：the scanned outbound orders; a tap opens FrmPrinterActivity for that order.
 */
public class FrmPrintInfoActivity extends AppCompatActivity {
    private final List<BillListHolder> billList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_print_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("单据打印");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SQLiteDrugScanInfo sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
        //未上传与已上传的出库单据
        for (String state : new String[]{"0", "1"}) {
            // A null result for one state is skipped, so the list may hold only the other state's
            // orders, or nothing at all.
            List<UpFileListHolder> orders = sqLiteDrugScanInfo.queryCorpList("WareHouseOut", state, true);
            if (orders == null) {
                continue;
            }
            for (UpFileListHolder order : orders) {
                // getWorkStyleModePicValue returns an Object, which is cast to String here; a
                // value of any other type would throw ClassCastException.
                billList.add(new BillListHolder(order.getTvDjId(), order.getTvDjCustomer(), "", order.getTvDjNum(),
                        (String) new GetVariable().getWorkStyleModePicValue(true, order.getTvDjType()), order.getDjImg()));
            }
        }
        ListView lvPrintBills = findViewById(R.id.lv_print_bills);
        lvPrintBills.setAdapter(new BillListAdapter(this, getLayoutInflater(), billList));
        lvPrintBills.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FrmPrintInfoActivity.this, FrmPrinterActivity.class);
                intent.putExtra("BillOrderID", billList.get(position).getBillOrder());
                intent.putExtra("BillCustomerName", billList.get(position).getBillCustomer());
                intent.putExtra("BillPrintTime", "now");
                startActivity(intent);
            }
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
