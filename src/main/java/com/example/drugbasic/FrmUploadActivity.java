package com.example.drugbasic;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import com.example.library_pullandrefresh.PullToRefreshSwipeMenuListView;

public class FrmUploadActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner_file_type)
    Spinner spinner1;
    @BindView(R.id.up_file_state)
    Spinner spinner2;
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
}
