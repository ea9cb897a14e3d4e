/*
 * Sets up a scan document before scanning starts: it fills the order number from a timestamp, from
 * a per-type header or leaves it blank, shows the owner and sender rows from the launching intent
 * and the in/out scan type, and lets a trading partner be picked from an inline list or a picker
 * screen. Listeners are attached in onCreateView, but the GlobalData and database helper they read
 * are assigned in onActivityCreated. The begin button validates the number, asks the database how
 * that number is already used, and on approval launches the scan activity for the configured
 * device maker. Results from the customer picker (request 1), the sender picker (request 2) and
 * the scan screen (request 4) update the shared fields that toScanUi packs into the scan intent.
 */
package com.example.drugbasic.Scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.example.drugbasic.FrmCustomerActivity;
import com.example.drugbasic.FrmSenderActivity;
import com.example.drugbasic.R;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.ScannerHelper;
import com.example.model.ModeCustomer;
import com.example.model.ModeOwner;
import com.example.util.UIHelper;
import com.example.varinfo.GlobalData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 扫描模式选择
 */

public class ScanModeFragment extends Fragment {


    /**
     * The chosen partner's IDs are set by a list tap or by the picker result, cleared after a
     * finished scan, and sent to the scan screen; they stay empty until a partner is chosen.
     */
    private String customerId = "";
    private String customerRefId = "";
    /**
     * Built only when the type-1 customer list has rows, and rebuilt after a customer pick.
     */
    private CustomerAdapter mAdapter = null;
    /**
     * The Application cast to GlobalData, assigned in onActivityCreated; it supplies scan type,
     * device maker, document type name and order-number settings.
     */
    private GlobalData globaldata;
    private Unbinder unbinder;
    //更新数据
    MutableLiveData<Boolean> setContinuous;
    private Boolean continuous;
    private ScanViewModel mViewModel;


    //AppBar
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // 条码号
    @BindView(R.id.name)
    EditText etItemScanId;
    //往来单据
    private SQLiteDrugScanInfo sqLiteDrugScanInfo;
    //单据下拉选择
    @BindView(R.id.spinner_file_type)
    Spinner spinnerDrugType;
    // 往来单位
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    //往来单位
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Backs the inline ListView; row taps index into it by position, so it must be the same list
     * the adapter shows.
     */
    private List<ModeCustomer> mData;
    //开始扫描
    @BindView(R.id.Begin_Scan)
    Button beginScan;

    //货主
    private String OwnerName = "";
    /**
     * Filled from the launching intent only when its IsOwner extra is true, otherwise empty; only
     * OwnerRefId is passed on to the scan screen.
     */
    private String OwnerRefId = "";
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.rl_owner)
    RelativeLayout rlOwner;

    @BindView(R.id.tv_sender)
    TextView tvSender;
    @BindView(R.id.rl_sender)
    RelativeLayout rlSender;
    /**
     * Sender record from SQLite, replaced by each queryDefaultSender call and possibly null.
     */
    private ModeOwner modeOwner;
    /**
     * Empty for warehouse-in scans; otherwise filled from the stored default sender or from the
     * sender picker result.
     */
    private String SenderName = "";
    private String SenderID = "";
    /**
     * Only ever set to true, from the launching intent, and sent to the scan screen as
     * IsOwnerBill.
     */
    private boolean IsOwner = false;
    private UIHelper helper;
    /**
     * Takes no arguments; the fragment's state comes from the host activity's intent and from
     * GlobalData.
     */
    public static ScanModeFragment newInstance() {
        return new ScanModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_mode, container, false);
        // Binding must happen before any @BindView field is used below; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        helper = new UIHelper(getActivity());

        //更新界面数据
        mViewModel = new ViewModelProvider(getActivity()).get(ScanViewModel.class);
        // Observing with getViewLifecycleOwner removes the observer when the view is destroyed.
        mViewModel.getValue().observe(getViewLifecycleOwner(), new Observer<String>() {
            // Each value posted to the activity-scoped view model overwrites the order-number box,
            // including a number generated in onActivityCreated.
            @Override
            public void onChanged(final String s) {
                //更新界面UI
                etItemScanId.setText(s);
            }
        });

        //修改单据下拉字体颜色和大小
        spinnerDrugType.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Runs on every layout pass, so whichever spinner item is currently selected
                    // is restyled to blue 18sp text.
                    @Override
                    public void onGlobalLayout() {
                        ((TextView) spinnerDrugType.getSelectedView()).setTextColor(Color.BLUE);
                        ((TextView) spinnerDrugType.getSelectedView()).setTextSize(18);
                    }
                });
        // Only attaches listeners; they use globaldata and sqLiteDrugScanInfo, which are assigned
        // in onActivityCreated before the user can tap.
        initScanMode();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the reference with a fragment-scoped view model; the observer registered in
        // onCreateView remains on the activity-scoped instance.
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        setHasOptionsMenu(true);
        // The host must be an AppCompatActivity for this cast and the support action bar calls
        // below.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        globaldata = (GlobalData) getActivity().getApplication();
        sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
        modeOwner = new ModeOwner();
        // The document type name is shown as the title and also drives order-number generation
        // below.
        toolbar.setTitle(globaldata.getGDrugTypeModelName());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);

        //判断自动生成单号或自定义单号以CorpOrderId值来判断，1为自动生成，2为自定义，其它为手输。
        if ("1".equals(globaldata.getGAutoCreateCorpId())) {
            // Auto mode: In/Out, an optional device ID and a 14-digit yyyyMMddHHmmss stamp.
            createItemNum();
        }else if ("2".equals(globaldata.getGAutoCreateCorpId())) {
            // Custom mode: the header configured for this document type name.
            customizeItemNum(globaldata.getGDrugTypeModelName());
        }else {
            etItemScanId.setText("");
        }

        // Must follow the globaldata and sqLiteDrugScanInfo assignments, since it reads the scan
        // type and queries the default sender.
        getActivityBundle();
        // new时实例化，不是空指针
        mData = new ArrayList<>();
        //初始化listview往来单位内容
        mData = sqLiteDrugScanInfo.getCustomer(1);
        // With no type-1 customers no adapter is set, so the inline list stays empty.
        if (mData != null && mData.size() > 0) {
            // 实例化自定义ArrayAdapter用来填充
            mAdapter = new CustomerAdapter(getActivity(), R.layout.m_customer_list, mData);
            // 绑定到ListView
            listView.setAdapter(mAdapter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    //添加菜单键
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.item_info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int MenuId = item.getItemId();
        // The Up arrow enabled in onActivityCreated finishes the host activity instead of
        // navigating.
        if (MenuId == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads owner extras from the host intent and configures the sender row from the scan type.
     */
    private void getActivityBundle() {
        //获取Bundle的信息
        try {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                //传递货主信息
                if (bundle.getBoolean("IsOwner")) {
                    IsOwner = true;
                    rlOwner.setVisibility(View.VISIBLE);
                    OwnerName = bundle.getString("OwnerName");
                    OwnerRefId = bundle.getString("OwnerId");
                    tvOwner.setText(bundle.getString("OwnerName"));
                } else {
                    rlOwner.setVisibility(View.GONE);
                    OwnerName = "";
                    OwnerRefId = "";
                }
            } else {
                OwnerName = "";
                OwnerRefId = "";
            }

            //判断是入库还是出库
            if ("WareHouseIn".equals(globaldata.getGScanType())) {
                //入库
                SenderName = "";
                // Warehouse-in has no sender; every other scan type shows the sender row.
                SenderID = "";
                rlSender.setVisibility(View.GONE);
            } else {
                //出库
                rlSender.setVisibility(View.VISIBLE);
                //实例化发货人档案
                modeOwner = sqLiteDrugScanInfo.queryDefaultSender(true, "1");
                // A null result means no default sender is stored, so the sender picker opens at
                // once under request code 2.
                if (modeOwner == null) {
                    //SQLite暂无数据
                    openSenderActivity();
                } else {
                    SenderName = modeOwner.getOwnerName();
                    SenderID = modeOwner.getOwnerId();
                    tvSender.setText(modeOwner.getOwnerName());
                }
            }

        } catch (Exception e) {
            // Any failure here is logged and shown as a toast; fields keep whatever values were
            // set before it.
            e.printStackTrace();
            Toast.makeText(getActivity(), "调用Activity参数失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private void initScanMode() {
        //选择往来单位
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Selecting a row copies its name to the label and both IDs to the fields.
            tvCustomer.setText(mData.get(position).getCustomerName());
            customerId = mData.get(position).getCustomerId();
            customerRefId = mData.get(position).getCustomerPartNerEntId();
        });

        //切换客户档案
        tvCustomer.setOnClickListener(view -> {
            // The picker opens only when the type-2 customer list, a different list from the
            // inline type-1 list, has at least one row.
            try {
                helper.showLoadingDialog("正在载入...");
                //传递客户档案的类型
                List<ModeCustomer> mData = sqLiteDrugScanInfo.getCustomer(2);
                if (mData.size() > 0) {
                    Intent customer = new Intent(getActivity(), FrmCustomerActivity.class);
                    //动态添加数据
                    Bundle bundle = new Bundle();
                    // These extras identify this form to the picker; its answer arrives as request
                    // 1 with result code 3.
                    bundle.putString("CustomerName", "1");
                    bundle.putString("FormID", "FrmScanMode");
                    bundle.putString("CorpOrderId", "1");
                    customer.putExtras(bundle);
                    startActivityForResult(customer,1);
                } else {
                    Toast.makeText(getActivity(), "没有找到任何往来单位信息，请先下载往来单位信息！！", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "载入往来单位失败！", Toast.LENGTH_SHORT).show();
            } finally {
                // Closes the loading dialog straight after the launch attempt, whether or not it
                // succeeded.
                helper.dismissLoadingDialog();
            }
        });

        //切换发货人档案
        tvSender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSenderActivity();
            }
        });

        //进入条码扫描界面
        beginScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //此处需要跳转到扫描界面

                //判断是否启用往来单位(字符串的比较用equals)
                if ("".equals(tvCustomer.getText().toString().trim()) && globaldata.isGUseMsfxKyt()) {
                    // Checks run in order: a customer is required only when isGUseMsfxKyt is on,
                    // then the number must be non-empty, then free of Chinese characters, then the
                    // database check.
                    Toast.makeText(getActivity(), "往来单位不能为空！", Toast.LENGTH_SHORT).show();
                } else if ("".equals(etItemScanId.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "扫描单号不能为空！", Toast.LENGTH_SHORT).show();
                } else if (ScannerHelper.isContainChinese(etItemScanId.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "单号中不能有中文！", Toast.LENGTH_SHORT).show();
                } else {
                    // Returns a status for the trimmed number under the current scan type and
                    // document type; codes not listed below do nothing.
                    int IsExist = sqLiteDrugScanInfo.queryCorpOrderIdExist(
                            etItemScanId.getText().toString().trim(), globaldata.getGScanType(),
                            globaldata.getGDrugTypeModelString());
                    switch (IsExist) {
                        // Code 0 starts a new document with IsNewItem true; code 2 asks first and,
                        // if confirmed, continues the existing document with IsNewItem false.
                        case 0:
                            // 当前单号在其它模式下未使用
                            toScanUi(true);
                            break;
                        case 1:
                            //相反的操作已存在，单据不能使用
                            Toast.makeText(getActivity(), "相反的操作已存在，单据不能使用！", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            //此单据已存在，提示是否在此单据中继续扫描
                            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle("信息提示")
                                    .setIcon(R.drawable.scannew)
                                    .setMessage("扫描单号重复，是否继续在此单据中扫描?")
                                    .setPositiveButton("确认", (DialogInterface, i) -> {
                                        //当前单据继续开始扫码
                                        toScanUi(false);
                                    })
                                    .setNegativeButton("取消", (DialogInterface, i) -> {
                                    }).create();
                            // Cancel leaves the form unchanged.
                            dialog.show();
                            break;
                        case 3:
                            //相同的其它模式下单据已存在，单据不能使用
                            Toast.makeText(getActivity(), "相同的其它模式下单据已存在，单据不能使用！", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Toast.makeText(getActivity(), "已删除的单据不能重复使用！", Toast.LENGTH_SHORT).show();
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 创建入库条码号
     */
    private void createItemNum() {
        // The stamp is 14 digits; for example, a type name ending in 入库 with device-ID mode "1"
        // and device ID D1 gives "InD1" followed by the 14 digits.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String DrugName = globaldata.getGDrugTypeModelName();
        // Only the last two characters decide In or Out; a name ending in neither leaves the box
        // unchanged.
        DrugName = DrugName.substring(DrugName.length() - 2);
        if ("入库".equals(DrugName)) {
            if ("1".equals(globaldata.getGAddDeviceID())) {
                etItemScanId.setText("In" + globaldata.getGScanDeviceId() + time);
            } else {
                etItemScanId.setText("In" + time);
            }
        } else if ("出库".equals(DrugName)) {
            if ("1".equals(globaldata.getGAddDeviceID())) {
                etItemScanId.setText("Out" + globaldata.getGScanDeviceId() + time);
            } else {
                etItemScanId.setText("Out" + time);
            }
        }
    }

    /**
     * 执行意图
     *
     * @param cls
     */
    private void startActivity(Class<?> cls) {
        // 打开新Activity
        Intent intent = new Intent(getActivity(), cls);
        // Starts cls from the host activity with no extras and no result expected.
        getActivity().startActivity(intent);
    }

    /**
     * 自定义单据头自动生单
     *
     * @param drugType
     */
    private void customizeItemNum(String drugType) {
        // 自定义条码号
        String headCode = "";
        // Matches the full type name; any name not listed falls back to the getGHeaderGyck header,
        // and for example 销售出库 uses getGHeaderXsck.
        switch(drugType) {
            case "生产入库":
                headCode = globaldata.getGHeaderScrk();
                break;
            case "采购入库":
                headCode = globaldata.getGHeaderCgrk();
                break;
            case "退货入库":
                headCode = globaldata.getGHeaderThrk();
                break;
            case "调拨入库":
                headCode = globaldata.getGHeaderGyrk();
                break;
            case "销售出库":
                headCode = globaldata.getGHeaderXsck();
                break;
            case "退货出库":
                headCode = globaldata.getGHeaderThck();
                break;
            case "销毁出库":
                headCode = globaldata.getGHeaderXhck();
                break;
            case "抽检出库":
                headCode = globaldata.getGHeaderCjck();
                break;
            case "调拨出库":
                headCode = globaldata.getGHeaderDbck();
                break;
            case "捐赠出库":
                headCode = globaldata.getGHeaderJzck();
                break;
            case "直调出库":
                headCode = globaldata.getGHeaderZdck();
                break;
            default:
                headCode = globaldata.getGHeaderGyck();
                break;
        }
        // Here the device ID goes before the header, unlike createItemNum where it follows In/Out;
        // device D1 with header XS gives D1XS.
        if ("1".equals(globaldata.getGAddDeviceID())) {
            etItemScanId.setText(globaldata.getGScanDeviceId() + headCode);
        } else {
            etItemScanId.setText(headCode);
        }
    }

    /**
     * 打开发货人档案
     */
    private void openSenderActivity() {
        try {
            helper.showLoadingDialog("正在载入...");
            //传递发货人档案的类型
            Intent frmSenderActivity = new Intent(getActivity(), FrmSenderActivity.class);
            //动态添加数据
            Bundle bundle = new Bundle();
            bundle.putString("FormID", "FrmScanMode");
            frmSenderActivity.putExtras(bundle);
            // Request code 2: result 4 carries the chosen SenderName, and result 1 makes
            // onActivityResult restart the host activity.
            startActivityForResult(frmSenderActivity,2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "载入发货人失败！", Toast.LENGTH_SHORT).show();
        } finally {
            helper.dismissLoadingDialog();
        }
    }

    /**
     * 跳转到扫码界面
     */
    private void toScanUi(boolean IsNewItem) {
        //Tab的切换
        globaldata.setGFragmentType("0");
        // The device maker setting chooses the scan activity; unknown names fall back to the Seuic
        // one.
        Class<?> targetClass;
        switch (globaldata.getGFactoryName()) {
            case "Seuic":
                targetClass = FrmSeuicActivity.class;
                break;
            case "Supoin":
                targetClass = FrmSupoinActivity.class;
                break;
            case "MobyData":
                targetClass = FrmMobydataActivity.class;
                break;
            case "NewLand":
                targetClass = FrmNewlandActivity.class;
                break;
            case "Urovo":
                targetClass = FrmUrovoActivity.class;
                break;
            case "iData":
                targetClass = FrmIdataActivity.class;
                break;
            case "Pax":
                targetClass = FrmPaxActivity.class;
                break;
            case "Cilico":
                targetClass = FrmCilicoActivity.class;
                break;
            case "Iwrist":
                targetClass = FrmIwristActivity.class;
                break;
            case "Sunmi":
                targetClass = FrmSunmiActivity.class;
                break;
            case "Honeywell":
                targetClass = FrmHoneywellActivity.class;
                break;
            case "Zebra":
                targetClass = FrmZebraActivity.class;
                break;
            default:
                targetClass = FrmSeuicActivity.class;
                break;
        }
        Intent ScanIntent = new Intent(getActivity(), targetClass);
        //动态添加数据
        Bundle bundle = new Bundle();
        // The scan activity must read these exact, case-sensitive keys; customer name and order
        // number are trimmed and taken from the views at launch time.
        bundle.putBoolean("IsNewItem", IsNewItem);
        bundle.putBoolean("IsOwnerBill", IsOwner);
        bundle.putString("OwnerID", OwnerRefId);
        bundle.putString("SenderID", SenderID);
        bundle.putString("SenderName", SenderName);
        bundle.putString("CustomerId", customerId);
        bundle.putString("customerRefId", customerRefId);
        bundle.putString("CustomerName", tvCustomer.getText().toString().trim());
        bundle.putString("CorpOrderID", etItemScanId.getText().toString().trim());
        // Requires the spinner to have a selected item.
        bundle.putString("drugTypeName", spinnerDrugType.getSelectedItem().toString());
        ScanIntent.putExtras(bundle);
        // Request code 4: result 1 resets the form for the next document.
        startActivityForResult(ScanIntent,4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Handles request 1 with result 3 as a customer choice, 2/1 by finishing and
            // restarting the host with the same intent, 2/4 as a sender choice, 4/1 as a finished
            // scan, and closes the host for any other result that was not cancelled.
            helper.dismissLoadingDialog();
            //相应ActivityResult
            if (requestCode == 1 && resultCode == 3) {
                //更新往来单位档案
                customerRefId = data.getStringExtra("customerRefId");
                // Result 3 carries customerRefId, customerId and customerName extras.
                customerId = data.getStringExtra("customerId");
                tvCustomer.setText(data.getStringExtra("customerName"));

                //重新加载listview的往来单位
                sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
                // The inline list is reloaded and bound to a new adapter so row positions match
                // mData again.
                mData = sqLiteDrugScanInfo.getCustomer(1);
                // 实例化自定义ArrayAdapter用来填充
                mAdapter = new CustomerAdapter(getActivity(), R.layout.m_customer_list, mData);
                // 绑定到ListView
                listView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

            } else if (requestCode == 2 && resultCode == 1) {
                //关闭了当前窗口
                getActivity().finish();
                //重新加载启动当前窗口
                startActivity(getActivity().getIntent());
            } else if (requestCode == 2 && resultCode == 4) {
                // Looks up the sender named in the returned SenderName extra; when none is found
                // both sender fields are emptied, while the label keeps its old text.
                modeOwner = sqLiteDrugScanInfo.queryDefaultSender(false,
                        data.getStringExtra("SenderName"));
                if (modeOwner != null) {
                    SenderName = modeOwner.getOwnerName();
                    SenderID = modeOwner.getOwnerId();
                    tvSender.setText(modeOwner.getOwnerName());
                } else {
                    SenderName = "";
                    SenderID = "";
                }
            } else if (requestCode == 4 && resultCode == 1) {
                //先初始化Item主信息
                if ("1".equals(globaldata.getGAutoCreateCorpId())) {
                    //自动生单
                    createItemNum();
                }else if ("2".equals(globaldata.getGAutoCreateCorpId())) {
                    // After a finished scan a fresh number is produced the same way as in
                    // onActivityCreated; owner and sender are kept.
                    customizeItemNum(globaldata.getGDrugTypeModelName());
                }else {
                    etItemScanId.setText("");
                }
                // The customer is cleared, so the next document needs a new pick wherever one is
                // required.
                customerId = "";
                customerRefId = "";
                tvCustomer.setText("");
            } else if (resultCode != Activity.RESULT_CANCELED) {
                // Every other request/result pair closes the host activity; a cancelled picker or
                // scan screen returns to this form.
                getActivity().finish();
            }
        } catch (Exception e) {
            // Failures such as missing result data are only logged.
            e.printStackTrace();
        }
    }

    //往来单位列表适配器
    private static class CustomerAdapter extends ArrayAdapter {
        /**
         * Raw ArrayAdapter over ModeCustomer rows; each row shows only the customer name.
         */
        CustomerAdapter(Context context, int id, List<ModeCustomer> customerInfos) {
            super(context, id, customerInfos);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ModeCustomer modeCustomer = (ModeCustomer) getItem(position);

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.m_customer_list,
                    null);
            TextView tvTitle = convertView.findViewById(R.id.tv_title);

            tvTitle.setText(modeCustomer.getCustomerName());

            String customerId = modeCustomer.getCustomerId();
            return convertView;
        }
    }

}
