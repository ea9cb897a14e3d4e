/*
 * Shows every customer returned by getCustomer(0) in a list sorted by PinyinComparator and hands
 * the tapped one back to the caller. Each customer is wrapped in a SortModel with a sort letter
 * taken from its spell text. names is built from the already sorted list, so a list position
 * indexes both names and mData. A tap calls updateCustomer with the customer id, returns result
 * code 3 with the partner ent id, id and name, and closes the screen.
 */
package com.example.drugbasic;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.drugbasic.Customer.PinyinComparator;
import com.example.drugbasic.Customer.SortModel;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.model.ModeCustomer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 往来单位选择：按拼音首字母排列，选中的单位返回单据头并计入常用次数
 */
public class FrmCustomerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("往来单位");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final SQLiteDrugScanInfo sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
        final List<SortModel> mData = new ArrayList<>();
        for (ModeCustomer customer : sqLiteDrugScanInfo.getCustomer(0)) {
            SortModel sortModel = new SortModel();
            sortModel.setCustomer(customer);
            // A null spell becomes empty, and trimming and upper-casing let "  zhang" give "Z".
            // The regex needs at least one character, so substring(0, 1) never runs on an empty
            // spell; "123ABC" and "" both get "#".
            String spell = customer.getCustomerSpell() == null ? "" : customer.getCustomerSpell().trim().toUpperCase();
            // 拼音不以字母开头的排在最后
            sortModel.setSortLetters(spell.matches("[A-Z].*") ? spell.substring(0, 1) : "#");
            mData.add(sortModel);
        }
        Collections.sort(mData, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (SortModel sortModel : mData) {
            names.add(sortModel.getCustomer().getCustomerName());
        }

        ListView listView = findViewById(R.id.lv_customer);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.m_customer_list, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ModeCustomer customer = mData.get(position).getCustomer();
            sqLiteDrugScanInfo.updateCustomer(customer.getCustomerId());
            Intent intent = new Intent();
            intent.putExtra("customerRefId", customer.getCustomerPartNerEntId());
            intent.putExtra("customerId", customer.getCustomerId());
            intent.putExtra("customerName", customer.getCustomerName());
            // The caller must check for code 3 to read these three extras.
            setResult(3, intent);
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
