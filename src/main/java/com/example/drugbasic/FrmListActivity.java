/*
 * Shows a list of warehouse tasks for the current design mode and, when a row is tapped, opens the
 * scanning screen that fits that task. The rows come from GetVariable for GlobalData.designUI, so
 * the row positions in the click handler must match that list. A tap first picks the target
 * screen: the owner screen, or the screen for the configured device maker. It then writes the
 * chosen bill type into the shared GlobalData application object and into the intent extras,
 * launches the screen and closes this one. A nested AsyncTask queries a web service for company
 * entity IDs and shows its message as a toast.
 */
package com.example.drugbasic;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.adapter.SysListAdapter;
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
import com.example.helper.WebServiceUtil;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

/**
 * Entry menu for the inbound and outbound flows; every row choice is handed on through the
 * GlobalData application object, which the next screen reads.
 */
public class FrmListActivity extends AppCompatActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate through FrmListActivity_ViewBinding; each of these
     * ids must exist in activity_frm_list or binding fails.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_title_bar)
    AppBarLayout mainTitleBar;
    @BindView(R.id.imageView_title)
    ImageView imageViewTitle;
    /**
     * onCreate sets the adapter on a local ListView found again by the same id, not on this bound
     * field, so both refer to the same view.
     */
    @BindView(R.id.lv_main)
    ListView lvMain;
    @BindView(R.id.tableLayout_main)
    LinearLayout tableLayoutMain;

    /**
     * The activity itself, kept so the anonymous click listener and the AsyncTask can build
     * intents and toasts.
     */
    private Context mContext;
    /**
     * Used by the click handler to build the parameter string for each bill type through
     * getWorkHouseInfo(true, name).
     */
    GetVariable getVariable;
    /**
     * The Application object cast to GlobalData; state written here outlives this activity and is
     * read by the screen launched next.
     */
    GlobalData globaldata;
    /**
     * Used only by QueryAddressTask to call the web service.
     */
    WebServiceUtil webServiceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because the binding looks up views in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_list);
        ButterKnife.bind(this);

        mContext = this;
        // Must be assigned before the next line, which reads the design UI type from it for the
        // toolbar title.
        globaldata = (GlobalData) getApplication();
        toolbar.setTitle(globaldata.getGDesignUIType());
        getVariable = new GetVariable();

        // 顶部为后退按钮
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //显示后退按钮  true false
        getSupportActionBar().setHomeButtonEnabled(true);

        // A second GetVariable instance, used only to set up the title image and the list rows.
        GetVariable variable = new GetVariable();
        variable.initBasicInfo(imageViewTitle, null, GlobalData.InitCompanyName, 2);
        // Each row comes from mainListItem for the current designUI; the position numbers in the
        // click handler below assume this order.
        SysListAdapter myListAdapter = new SysListAdapter(mContext, R.layout.m_main_list,
                variable.mainListItem(this, GlobalData.designUI));

        ListView lvMain = findViewById(R.id.lv_main);
        lvMain.setAdapter(myListAdapter);
        // 设置item单击事件监听 AdapterView（抽象类）
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                Bundle bundle = new Bundle();
                try {
                    // When owner selection comes first, the owner screen is opened, and this
                    // branch adds no owner fields to the bundle.
                    if (globaldata.isGBeginOwner()) {
                        intent = new Intent(mContext, FrmOwnerActivity.class);
                    } else {
                        // The fragment type is set to "3" only on the device path; the owner path
                        // leaves it unchanged.
                        globaldata.setGFragmentType("3");
                        String factoryName = globaldata.getGFactoryName();
                        Class<?> targetClass;
                        // String switch, case-sensitive and exact; "Pax" opens FrmPaxActivity, but
                        // "pax" or any unknown maker falls to the default Seuic screen. A null
                        // factory name throws NullPointerException here.
                        switch (factoryName) {
                            case "Urovo":
                                targetClass = FrmUrovoActivity.class;
                                break;
                            case "Supoin":
                                targetClass = FrmSupoinActivity.class;
                                break;
                            case "NewLand":
                                targetClass = FrmNewlandActivity.class;
                                break;
                            case "iData":
                                targetClass = FrmIdataActivity.class;
                                break;
                            case "Seuic":
                                targetClass = FrmSeuicActivity.class;
                                break;
                            case "MobyData":
                                targetClass = FrmMobydataActivity.class;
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
                        intent = new Intent(mContext, targetClass);
                        // The device screens receive IsOwner false along with the literal strings
                        // "OwnerName" and "OwnerId" as owner name and id.
                        bundle.putBoolean("IsOwner", false);
                        bundle.putString("OwnerName", "OwnerName");
                        bundle.putString("OwnerId", "OwnerId");
                    }

                    //设置相关公共 数据
                    switch (GlobalData.designUI) {
                        case BasicWareHouseIn_Product:  //生产-入库
                            // Inbound modes take the checker and sender from the inbound basic
                            // user.
                            globaldata.setGScanType("WareHouseIn");  //业务类型，入库、盘点、出库
                            globaldata.setGCheckerAndSender(globaldata.getGBasicUserIn());
                            switch (position) {
                                case 0:  // 生产入库
                                    globaldata.setGFusionType("生产入库");
                                    bundle.putString("BillType", "生产入库");
                                    globaldata.setGDrugTypeModelName("生产入库");  //全局 标识
                                    // getWorkHouseInfo's result is turned into a string with
                                    // String.valueOf and stored for the next screen as its
                                    // parameter info.
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "生产入库")));  //参数信息
                                    break;
                                case 1:  // 采购入库
                                    globaldata.setGFusionType("采购入库");
                                    bundle.putString("BillType", "采购入库");
                                    globaldata.setGDrugTypeModelName("采购入库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "采购入库")));
                                    break;
                                case 2:  // 退货入库
                                    globaldata.setGFusionType("退货入库");
                                    bundle.putString("BillType", "退货入库");
                                    globaldata.setGDrugTypeModelName("退货入库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "退货入库")));
                                    break;
                                case 3:  // 调拨入库
                                    globaldata.setGFusionType("调拨入库");
                                    bundle.putString("BillType", "调拨入库");
                                    globaldata.setGDrugTypeModelName("调拨入库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "调拨入库")));
                                    break;
                            }
                            // Extras are added only after the inner switch, so BillType is in the
                            // bundle when the intent is sent.
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                            // This activity finishes right after the launch, so going back from
                            // the scanning screen skips this list.
                            finish();  //销毁自己.销毁当前页面，打开新页面
                            break;
                        // Business inbound has no production row, so 采购入库 is row 0 here and row 1
                        // in production inbound.
                        case BasicWareHouseIn_Business:
                            globaldata.setGScanType("WareHouseIn");
                            globaldata.setGCheckerAndSender(globaldata.getGBasicUserIn());
                            switch (position) {
                                // Example: in this mode, tapping row 0 sets FusionType, BillType
                                // and the model name to 采购入库, and the model string to
                                // getWorkHouseInfo(true, "采购入库").
                                case 0:  // 采购入库
                                    globaldata.setGFusionType("采购入库");
                                    bundle.putString("BillType", "采购入库");
                                    globaldata.setGDrugTypeModelName("采购入库");  //全局 标识
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "采购入库")));  //参数信息
                                    break;
                                case 1:  // 退货入库
                                    globaldata.setGFusionType("退货入库");
                                    bundle.putString("BillType", "退货入库");
                                    globaldata.setGDrugTypeModelName("退货入库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "退货入库")));
                                    break;
                                case 2:  // 调拨入库
                                    globaldata.setGFusionType("调拨入库");
                                    bundle.putString("BillType", "调拨入库");
                                    globaldata.setGDrugTypeModelName("调拨入库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "调拨入库")));
                                    break;
                            }
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                            finish();  //销毁自己.销毁当前页面，打开新页面
                            break;
                        // Outbound modes set the scan type to WareHouseOut and take the checker
                        // and sender from the outbound basic user.
                        case BasicWareHouseOut_Business:
                            globaldata.setGScanType("WareHouseOut");
                            globaldata.setGCheckerAndSender(globaldata.getGBasicUserOut());
                            // Business outbound order: sale 0, return 1, direct transfer 2,
                            // destruction 3, sampling 4, transfer 5, donation 6.
                            switch (position) {
                                case 0:  // 销售出库
                                    globaldata.setGFusionType("销售出库");
                                    bundle.putString("BillType", "销售出库");
                                    globaldata.setGDrugTypeModelName("销售出库");  //全局 标识
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "销售出库")));  //参数信息
                                    break;
                                case 1:  // 退货出库
                                    globaldata.setGFusionType("退货出库");
                                    bundle.putString("BillType", "退货出库");
                                    globaldata.setGDrugTypeModelName("退货出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "退货出库")));
                                    break;
                                case 2:  // 直调出库
                                    globaldata.setGFusionType("直调出库");
                                    bundle.putString("BillType", "直调出库");
                                    globaldata.setGDrugTypeModelName("直调出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "直调出库")));
                                    break;
                                case 3:  // 销毁出库
                                    globaldata.setGFusionType("销毁出库");
                                    bundle.putString("BillType", "销毁出库");
                                    globaldata.setGDrugTypeModelName("销毁出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "销毁出库")));
                                    break;
                                case 4:  // 抽检出库
                                    globaldata.setGFusionType("抽检出库");
                                    bundle.putString("BillType", "抽检出库");
                                    globaldata.setGDrugTypeModelName("抽检出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "抽检出库")));
                                    break;
                                case 5:  // 调拨出库
                                    globaldata.setGFusionType("调拨出库");
                                    bundle.putString("BillType", "调拨出库");
                                    globaldata.setGDrugTypeModelName("调拨出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "调拨出库")));
                                    break;
                                case 6:  // 捐赠出库
                                    globaldata.setGFusionType("捐赠出库");
                                    bundle.putString("BillType", "捐赠出库");
                                    globaldata.setGDrugTypeModelName("捐赠出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "捐赠出库")));
                                    break;
                            }
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                            finish();  //销毁自己.销毁当前页面，打开新页面
                            break;
                        // Product outbound uses the same outbound user and scan type as business
                        // outbound; only the row-to-bill-type mapping differs.
                        case BasicWareHouseOut_Product:
                            globaldata.setGScanType("WareHouseOut");
                            globaldata.setGCheckerAndSender(globaldata.getGBasicUserOut());
                            // Product outbound has a rework entry at position 1 and lists direct
                            // transfer before return (GetVariable's list), so destruction and the
                            // rows after it are one higher than in business outbound: 4 here, 3 there.
                            switch (position) {
                                case 0:  // 销售出库
                                    globaldata.setGFusionType("销售出库");
                                    bundle.putString("BillType", "销售出库");
                                    globaldata.setGDrugTypeModelName("销售出库");  //全局 标识
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "销售出库")));  //参数信息
                                    break;
                                case 1:  // 返工出库
                                    globaldata.setGFusionType("返工出库");
                                    bundle.putString("BillType", "返工出库");
                                    globaldata.setGDrugTypeModelName("返工出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "返工出库")));
                                    break;
                                case 2:  // 直调出库
                                    globaldata.setGFusionType("直调出库");
                                    bundle.putString("BillType", "直调出库");
                                    globaldata.setGDrugTypeModelName("直调出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "直调出库")));
                                    break;
                                case 3:  // 退货出库
                                    globaldata.setGFusionType("退货出库");
                                    bundle.putString("BillType", "退货出库");
                                    globaldata.setGDrugTypeModelName("退货出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "退货出库")));
                                    break;
                                case 4:  // 销毁出库
                                    globaldata.setGFusionType("销毁出库");
                                    bundle.putString("BillType", "销毁出库");
                                    globaldata.setGDrugTypeModelName("销毁出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "销毁出库")));
                                    break;
                                case 5:  // 抽检出库
                                    globaldata.setGFusionType("抽检出库");
                                    bundle.putString("BillType", "抽检出库");
                                    globaldata.setGDrugTypeModelName("抽检出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "抽检出库")));
                                    break;
                                case 6:  // 调拨出库
                                    globaldata.setGFusionType("调拨出库");
                                    bundle.putString("BillType", "调拨出库");
                                    globaldata.setGDrugTypeModelName("调拨出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "调拨出库")));
                                    break;
                                case 7:  // 捐赠出库
                                    globaldata.setGFusionType("捐赠出库");
                                    bundle.putString("BillType", "捐赠出库");
                                    globaldata.setGDrugTypeModelName("捐赠出库");
                                    globaldata.setGDrugTypeModelString(String.valueOf(getVariable.getWorkHouseInfo(true, "捐赠出库")));
                                    break;
                            }
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                            finish();  //销毁自己.销毁当前页面，打开新页面
                            break;
                        // In this mode only row 3 does anything: it opens the drug query screen
                        // through the private helper below. The intent and bundle built above are
                        // not sent, no globals are set, and this activity stays open.
                        case FusionMsfx:
                            switch (position) {
                                case 3:
                                    startActivity(FrmQueryDrugActivity.class);
                                    break;
                            }
                            break;
                    }
                } finally {

                }
            }
        });
    }

    //展示了标题栏需要的内容
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the item_info menu to the toolbar; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.item_info, menu);
        return true;
    }

    //标题选项，处理后退按钮点击的动作, 按钮生效点击的时候
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; it closes this screen and returns
        // to the previous one in the back stack.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();   //销毁自己.销毁当前页面，打开新页面
                return true;
        }
        // Any other menu item gets the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a screen by class with an empty intent and no extras; used for the query screen in
     * FusionMsfx mode.
     */
    private void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    //查询单表的WebService接口异步任务
    class QueryAddressTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                HashMap<String, String> inParam = new HashMap<String, String>();
                // The request map has a single CustomerName entry, passed to getDataInfo with the
                // service method name.
                inParam.put("CustomerName", "Sample Customer Co.");
                return webServiceUtil.getDataInfo("Msfx_kyt_GetCompanyEntId", inParam);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                JSONObject msObject = JSONObject.parseObject(result).getJSONObject("alibaba_alihealth_drug_kyt_yy_getentinfo_response");
                JSONObject resultObject = msObject.getJSONObject("result");
                Object responseSuccess = resultObject.get("response_success");
                if ("true".equals(responseSuccess.toString())) {
                    // The model is read after parsing the result object's string form again;
                    // ref_ent_id and ent_id are only held in locals here.
                    JSONObject model = JSONObject.parseObject(String.valueOf(resultObject)).getJSONObject("model");
                    Object refEntId = model.get("ref_ent_id");
                    String refEntId_Str = refEntId.toString();
                    Object entId = model.get("ent_id");
                    String entId_Str = entId.toString();
                }
                Object msgInfo = resultObject.get("msg_info");
                Toast.makeText(mContext, msgInfo.toString(), Toast.LENGTH_SHORT).show();
            } else {
                // Shown only for a null result, which also covers any exception thrown in
                // doInBackground.
                Toast.makeText(FrmListActivity.this.mContext, "请确认WIFI是否连接，并且服务器地址正确！！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
