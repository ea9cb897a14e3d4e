package com.example.drugbasic;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;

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
}
