/*
 * Manages the sender list kept in the local database. A sender is added from the text box, and a
 * long press offers setting it as default or deleting it. A tap returns the sender's name, but
 * only when the screen was opened with FormID FrmScanMode. Every change reloads the list and sets
 * result code 1, while a tap sets code 4. Because the last setResult before finish wins, a tap
 * after a change reports 4.
 */
package com.example.drugbasic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.adapter.SenderInfoHolder;
import com.example.adapter.SysListAdapter;
import com.example.adapter.SysListViewHolder;
import com.example.helper.SQLiteDrugScanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货人档案：添加、删除、设默认；由单据头打开时点选发货人返回
 */
public class FrmSenderActivity extends AppCompatActivity {
    private SQLiteDrugScanInfo sqLiteDrugScanInfo;
    /**
     * Replaced on each loadSenders call. The click handlers read this field by position, so they
     * always index the list the current adapter was built from.
     */
    private List<SenderInfoHolder> senders;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sender);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("发货人");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
        listView = findViewById(R.id.lv_sender);
        loadSenders();

        final EditText etSender = findViewById(R.id.et_sender);
        findViewById(R.id.btn_add_sender).setOnClickListener(v -> {
            String name = etSender.getText().toString().trim();
            if ("".equals(name)) {
                Toast.makeText(this, "发货人不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The sender is inserted first and then checked with queryDefaultSender(false, name).
            // A null answer deletes the new row again, so a rejected name leaves the list
            // unchanged.
            sqLiteDrugScanInfo.addSenderInfo(name);
            // 单据头只认与往来单位同名的发货人
            if (sqLiteDrugScanInfo.queryDefaultSender(false, name) == null) {
                sqLiteDrugScanInfo.deleteSenderInfo(name);
                Toast.makeText(this, "发货人必须是往来单位！", Toast.LENGTH_SHORT).show();
                return;
            }
            etSender.setText("");
            listChanged();
        });
        //单据头选择发货人
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A tap in any other mode does nothing.
            if ("FrmScanMode".equals(getIntent().getStringExtra("FormID"))) {
                Intent intent = new Intent();
                intent.putExtra("SenderName", senders.get(position).getSenderName());
                setResult(4, intent);
                finish();
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            final String name = senders.get(position).getSenderName();
            new AlertDialog.Builder(this).setTitle(name)
                    .setItems(new String[]{"设为默认发货人", "删除"}, (dialog, which) -> {
                        if (which == 0) {
                            sqLiteDrugScanInfo.updateSenderInfo(name);
                        } else {
                            sqLiteDrugScanInfo.deleteSenderInfo(name);
                        }
                        listChanged();
                    }).show();
            // Returning true consumes the long press, so the item click handler does not also run.
            return true;
        });
    }

    /**
     * 发货人有变动时返回1，单据头重新载入默认发货人
     */
    private void listChanged() {
        setResult(1);
        loadSenders();
    }

    private void loadSenders() {
        senders = sqLiteDrugScanInfo.getSenders();
        List<SysListViewHolder> items = new ArrayList<>();
        for (SenderInfoHolder sender : senders) {
            items.add(new SysListViewHolder(sender.getSenderName(), sender.getImgId()));
        }
        listView.setAdapter(new SysListAdapter(this, R.layout.m_main_list, items));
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
