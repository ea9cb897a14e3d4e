/*
 * Declares the views of a scanning screen as fields marked with @BindView, each tied to one layout
 * id. They cover the code entry box, the order, customer and drug detail labels, and a switch with
 * its layout.
 */
package com.example.drugbasic;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;

public class FrmScanActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these fields only when ButterKnife.bind runs on this activity, and until
     * then each one is null. None may be private, because the binding assigns them directly.
     */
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
    @BindView(R.id.fling_switch)
    Switch flingSwitch;
    @BindView(R.id.fling_lin)
    LinearLayout flingLin;
    @BindView(R.id.query_now_info)
    TextView queryNowInfo;
}
