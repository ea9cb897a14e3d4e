/*
 * Lists the owners from the local database and, on a tap, opens the scanning screen that matches
 * the device maker, carrying the owner along. The list rows are built in the same order as owners,
 * so the tapped position indexes owners directly. Before starting the next screen it sets the
 * fragment type in the shared application data to "3". It then copies every extra this screen was
 * started with and adds the owner flag, name and id. Finally it finishes, so back navigation skips
 * the owner list.
 */
package com.example.drugbasic;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.adapter.SenderInfoHolder;
import com.example.adapter.SysListAdapter;
import com.example.adapter.SysListViewHolder;
import com.example.device.FrmCilicoActivity;
import com.example.device.FrmHoneywellActivity;
import com.example.device.FrmIdataActivity;
import com.example.device.FrmIwristActivity;
import com.example.device.FrmMobydataActivity;
import com.example.device.FrmNewlandActivity;
import com.example.device.FrmPaxActivity;
import com.example.device.FrmSeuicActivity;
import com.example.device.FrmSunmiActivity;
import com.example.device.FrmSupoinActivity;
import com.example.device.FrmUrovoActivity;
import com.example.device.FrmZebraActivity;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.varinfo.GlobalData;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主选择：选中后带货主信息打开设备的单据头界面
 */
public class FrmOwnerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_owner);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("选择货主");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final List<SenderInfoHolder> owners = new SQLiteDrugScanInfo().getOwners();
        List<SysListViewHolder> items = new ArrayList<>();
        for (SenderInfoHolder owner : owners) {
            items.add(new SysListViewHolder(owner.getSenderName(), owner.getImgId()));
        }
        ListView listView = findViewById(R.id.lv_owner);
        listView.setAdapter(new SysListAdapter(this, R.layout.m_main_list, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            GlobalData globaldata = (GlobalData) getApplication();
            globaldata.setGFragmentType("3");
            Class<?> targetClass;
            // A switch on a String throws NullPointerException when the factory name is null, so
            // the name must be set before a tap. Any unlisted name, such as "Other", falls back to
            // FrmSeuicActivity.
            switch (globaldata.getGFactoryName()) {
                case "Urovo": targetClass = FrmUrovoActivity.class; break;
                case "Supoin": targetClass = FrmSupoinActivity.class; break;
                case "NewLand": targetClass = FrmNewlandActivity.class; break;
                case "iData": targetClass = FrmIdataActivity.class; break;
                case "Seuic": targetClass = FrmSeuicActivity.class; break;
                case "MobyData": targetClass = FrmMobydataActivity.class; break;
                case "Pax": targetClass = FrmPaxActivity.class; break;
                case "Cilico": targetClass = FrmCilicoActivity.class; break;
                case "Iwrist": targetClass = FrmIwristActivity.class; break;
                case "Sunmi": targetClass = FrmSunmiActivity.class; break;
                case "Honeywell": targetClass = FrmHoneywellActivity.class; break;
                case "Zebra": targetClass = FrmZebraActivity.class; break;
                default: targetClass = FrmSeuicActivity.class; break;
            }
            Intent intent = new Intent(this, targetClass);
            // BillType等由FrmListActivity传入的信息一并带上
            intent.putExtras(getIntent());
            intent.putExtra("IsOwner", true);
            intent.putExtra("OwnerName", owners.get(position).getSenderName());
            intent.putExtra("OwnerId", owners.get(position).getOwnerId());
            startActivity(intent);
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
