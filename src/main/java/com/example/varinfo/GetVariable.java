/*
 * Maps a company choice, a screen kind or a document-mode string to the drawables, text and
 * spinner entries that the Android UI shows for warehouse inbound and outbound records. Most
 * methods are self-contained lookups: a switch picks resource IDs or strings, and the result is
 * either set straight onto the given views or returned to the caller. getWorkHouseInfo turns a
 * Chinese display label into an English mode code. getWorkStyleModePicValue turns such a code back
 * into a label or icon, and getWorkStyleModeMsfxValue turns the same code into a numeric operation
 * value. The class holds no instance state, so calls can be made in any order.
 */
package com.example.varinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.adapter.SysListViewHolder;
import com.example.drugbasic.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Declares no fields, so every method result depends only on its arguments and on the app's
 * resources.
 */
public class GetVariable {
    /**
     * Fills the given views for one company, and type selects which set of resources is used. With
     * 0, both the image and the text are set. With 1, only the image is set, from a mostly shared
     * set of drawables. With any other value, a separate per-company title drawable is set.
     * Passing a null company makes the enum switch throw a NullPointerException, which this method
     * does not catch.
     */
    public void initBasicInfo(ImageView iv, TextView tv, CompanyName company, int type) {
        // This is the only branch that touches the TextView; the other two leave tv as it is, so
        // callers that pass 1 or another value can pass a view whose text must stay unchanged.
        if (type == 0) {
            switch (company) {
                case ZZYB:
                    iv.setImageResource(R.drawable.zzhnyb_login);
                    tv.setText(R.string.zzyb_name);
                    break;
                case SXKX:
                    iv.setImageResource(R.drawable.sxkxlogin);
                    tv.setText(R.string.sxkx_name);
                    break;
                case SDLL:
                    iv.setImageResource(R.drawable.sdll_login);
                    tv.setText(R.string.sdll_name);
                    break;
                case XABZ:
                    iv.setImageResource(R.drawable.splash);
                    tv.setText(R.string.xabz_name);
                    break;
                case WHJC:
                    iv.setImageResource(R.drawable.hbjczy_title);
                    tv.setText(R.string.hbjc_name);
                    break;
                case JSRD:
                    iv.setImageResource(R.drawable.jsrd_splash);
                    tv.setText(R.string.jsrd_name);
                    break;
                case TJSSBW:
                    iv.setImageResource(R.drawable.tjssbwlogin);
                    tv.setText(R.string.tjssbw_name);
                    break;
                case CQDY:
                    iv.setImageResource(R.drawable.cqdy_login);
                    tv.setText(R.string.cqdy_name);
                    break;
                case WHSSSY:
                    iv.setImageResource(R.drawable.whsssylogin);
                    tv.setText(R.string.whsssy_name);
                    break;
                case YNJMKJ:
                    iv.setImageResource(R.drawable.ynjmkj_title);
                    tv.setText(R.string.ynjmkj_name);
                    break;
                case SHBL:
                    iv.setImageResource(R.drawable.shbl);
                    tv.setText(R.string.shbl_name);
                    break;
                case TJMEXN:
                    iv.setImageResource(R.drawable.tjxn_login);
                    tv.setText(R.string.tjxn_name);
                    break;
                case MSFX:
                    iv.setImageResource(R.drawable.msfx_login);
                    tv.setText(R.string.msfx_name);
                    break;
            }
        } else if (type == 1) {
            // Matches the type-0 images for most companies, but XABZ, JSRD and YNJMKJ get
            // different drawables here than in the type-0 branch.
            switch (company) {
                case ZZYB:
                    iv.setImageResource(R.drawable.zzhnyb_login);
                    break;
                case SXKX:
                    iv.setImageResource(R.drawable.sxkxlogin);
                    break;
                case SDLL:
                    iv.setImageResource(R.drawable.sdll_login);
                    break;
                case XABZ:
                    iv.setImageResource(R.drawable.login);
                    break;
                case WHJC:
                    iv.setImageResource(R.drawable.hbjczy_title);
                    break;
                case JSRD:
                    iv.setImageResource(R.drawable.jsrd_login_new);
                    break;
                case TJSSBW:
                    iv.setImageResource(R.drawable.tjssbwlogin);
                    break;
                case CQDY:
                    iv.setImageResource(R.drawable.cqdy_login);
                    break;
                case WHSSSY:
                    iv.setImageResource(R.drawable.whsssylogin);
                    break;
                case YNJMKJ:
                    iv.setImageResource(R.drawable.ynjmkjtitle);
                    break;
                case SHBL:
                    iv.setImageResource(R.drawable.shbl);
                    break;
                case TJMEXN:
                    iv.setImageResource(R.drawable.tjxn_login);
                    break;
                case MSFX:
                    iv.setImageResource(R.drawable.msfx_login);
                    break;
            }
        } else {
            // Reached for every type other than 0 and 1, for example 2 or -1, and sets only the
            // image.
            switch (company) {
                case ZZYB:
                    iv.setImageResource(R.drawable.zzhnyb_title);
                    break;
                case SXKX:
                    iv.setImageResource(R.drawable.sxkxtitle);
                    break;
                case SDLL:
                    iv.setImageResource(R.drawable.sdlltitle);
                    break;
                case XABZ:
                    iv.setImageResource(R.drawable.main_title_bz);
                    break;
                case WHJC:
                    iv.setImageResource(R.drawable.whjczy_title);
                    break;
                case JSRD:
                    iv.setImageResource(R.drawable.jsrd_title);
                    break;
                // TJSSBW and CQDY fall through to the MSFX case, so all three companies show the
                // same drawable in this branch.
                case TJSSBW:
                case CQDY:
                case MSFX:
                    iv.setImageResource(R.drawable.msfx_title_new);
                    break;
                case WHSSSY:
                    iv.setImageResource(R.drawable.whsssy_title);
                    break;
                case YNJMKJ:
                    iv.setImageResource(R.drawable.ynjmkj_title);
                    break;
                case SHBL:
                    iv.setImageResource(R.drawable.shbl_title);
                    break;
                case TJMEXN:
                    iv.setImageResource(R.drawable.tjxn_title);
                    break;
            }
        }
    }

    /**
     * Builds a new list of menu entries, each a label from string resources paired with an icon
     * ID, for the given screen kind. The order of add calls is the order in which the entries
     * appear, so any position-based click handling in callers depends on it.
     */
    public List<SysListViewHolder> mainListItem(Context context, DesignUI designUI) {
        List<SysListViewHolder> list = new ArrayList<>();
        // A null designUI makes this switch throw a NullPointerException before anything is added.
        switch (designUI) {
            case FusionMain:
                list.add(new SysListViewHolder(context.getString(R.string.fusion_main_list_in_storage), R.drawable.hezhuruku));
                list.add(new SysListViewHolder(context.getString(R.string.fusion_main_list_out_storage), R.drawable.hexiaochuku));
                list.add(new SysListViewHolder(context.getString(R.string.fusion_main_list_drug_up), R.drawable.drug_in));
                list.add(new SysListViewHolder(context.getString(R.string.fusion_main_list_drug_down), R.drawable.drug_out));
                list.add(new SysListViewHolder(context.getString(R.string.fusion_main_list_drug_check), R.drawable.search_lnventory));
                list.add(new SysListViewHolder(context.getString(R.string.fusion_main_list_msfx), R.drawable.xitongsaomiao));
                list.add(new SysListViewHolder(context.getString(R.string.fusion_main_list_drug_statistic), R.drawable.statistics));
                list.add(new SysListViewHolder(context.getString(R.string.medical_title_system_query), R.drawable.search_drug_info));
                list.add(new SysListViewHolder(context.getString(R.string.fusion_main_list_system), R.drawable.shujuguanli));
                break;
            case BasicMain:
                list.add(new SysListViewHolder(context.getString(R.string.main_list_in_storage), R.drawable.hezhuruku));
                list.add(new SysListViewHolder(context.getString(R.string.main_list_out_storage), R.drawable.hexiaochuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_list_data_upload), R.drawable.shujushangchuan));
                list.add(new SysListViewHolder(context.getString(R.string.main_list_data_down), R.drawable.shujuxiazai));
                list.add(new SysListViewHolder(context.getString(R.string.main_list_bar_admin), R.drawable.xitongsaomiao));
                list.add(new SysListViewHolder(context.getString(R.string.main_list_statistic), R.drawable.statistic));
                list.add(new SysListViewHolder(context.getString(R.string.bt_Print), R.drawable.ic_print));
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_kyt), R.drawable.ic_cloud_download_black_24dp));
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_update), R.drawable.frm_update));
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_init), R.drawable.frm_init));
                break;
            // Three entries. The Product variant below puts one extra entry in front of these same
            // three, so index 0 means different actions in the two lists.
            case BasicWareHouseIn_Business:
                list.add(new SysListViewHolder(context.getString(R.string.main_in_storage_cg), R.drawable.caigouruku));
                list.add(new SysListViewHolder(context.getString(R.string.main_in_storage_th), R.drawable.tuihuoruku));
                list.add(new SysListViewHolder(context.getString(R.string.main_in_storage_db), R.drawable.diaoboruku));
                break;
            case  BasicWareHouseIn_Product:
                list.add(new SysListViewHolder(context.getString(R.string.main_in_storage_sc), R.drawable.shengchanruku));
                list.add(new SysListViewHolder(context.getString(R.string.main_in_storage_cg), R.drawable.caigouruku));
                list.add(new SysListViewHolder(context.getString(R.string.main_in_storage_th), R.drawable.tuihuoruku));
                list.add(new SysListViewHolder(context.getString(R.string.main_in_storage_db), R.drawable.diaoboruku));
                break;
            // Eight entries. The Business list below has the same entries minus the fg one and
            // with th and zd swapped, so the two lists do not line up by index.
            case BasicWareHouseOut_Product:
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_xs), R.drawable.xiaoshouchuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_fg), R.drawable.fangongchuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_zd), R.drawable.zhidiaochuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_th), R.drawable.tuihuochuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_xh), R.drawable.xiaohuichuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_cj), R.drawable.choujianchuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_db), R.drawable.diaobochuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_jz), R.drawable.tv_drug_ypph));
                break;
            case BasicWareHouseOut_Business:
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_xs), R.drawable.xiaoshouchuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_th), R.drawable.tuihuochuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_zd), R.drawable.zhidiaochuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_xh), R.drawable.xiaohuichuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_cj), R.drawable.choujianchuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_db), R.drawable.diaobochuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_jz), R.drawable.tv_drug_ypph));
                break;
            // Five entries; the last uses the gy label while reusing the db icon.
            case FusionWareHouseOut:
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_xs), R.drawable.xiaoshouchuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_th), R.drawable.tuihuochuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_xh), R.drawable.xiaohuichuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_cj), R.drawable.choujianchuku));
                list.add(new SysListViewHolder(context.getString(R.string.main_out_storage_gy), R.drawable.diaobochuku));
                break;
            case BasicSystem:
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_server), R.drawable.frm_sys_set));
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_scanner), R.drawable.xitongsaomiao));
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_print), R.drawable.frm_print_set));
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_init), R.drawable.frm_init));
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_update), R.drawable.frm_update));
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_authority), R.drawable.authority));
                break;
            case FusionMsfx:
                list.add(new SysListViewHolder(context.getString(R.string.msfx_down_customer), R.drawable.msfx_customer));
                list.add(new SysListViewHolder(context.getString(R.string.msfx_upload_order), R.drawable.msfx_upload));
                list.add(new SysListViewHolder(context.getString(R.string.msfx_query_order), R.drawable.msfx_query_order));
                list.add(new SysListViewHolder(context.getString(R.string.msfx_drug_query), R.drawable.msfx_drug_info));
                list.add(new SysListViewHolder(context.getString(R.string.msfx_drug_relation), R.drawable.msfx_relation));
                break;
            // Handles FusionWareHouseIn_Product, FusionWareHouseIn_Business, FusionSystem,
            // LineMain and LineSystem, each of which gets this single server-settings entry.
            default:
                list.add(new SysListViewHolder(context.getString(R.string.main_sys_set_server), R.drawable.frm_sys_set));
                break;
        }

        return list;
    }

    /*获取仓库出入库信息
     *isGetString: 是否获取string信息，否则为图片资源ID*/
    public Object getWorkHouseInfo(boolean isGetString, String mode) {
        // Maps a Chinese mode label to the English mode code when isGetString is true, or to the
        // icon ID when it is false. The Object returned is therefore a String or a boxed Integer,
        // and the caller must cast it to match the flag it passed.
        try {
            // These defaults remain for labels that no case matches, so an unknown label yields an
            // empty code and an icon of 0, not a real drawable.
            String value = "";
            int bitmap = 0;
            // A null mode throws a NullPointerException in this String switch; the catch below
            // handles it and the method returns null.
            switch (mode) {
                // The "all documents" label deliberately yields an empty code, the same result as
                // an unknown label, but it has its own icon; only the icon tells the two cases
                // apart.
                case "全部出入库单据":
                    value = "";
                    bitmap = R.drawable.alltype;
                    break;
                case "生产入库":
                    value = "ProduceWareHouseIn";
                    bitmap = R.drawable.in_scrk;
                    break;
                case "采购入库":
                    value = "PurchaseWareHouseIn";
                    bitmap = R.drawable.in_cgrk;
                    break;
                case "退货入库":
                    value = "ReturnWareHouseIn";
                    bitmap = R.drawable.in_thrk;
                    break;
                case "调拨入库":
                    value = "AllocateWareHouseIn";
                    bitmap = R.drawable.in_dbrk;
                    break;
                case "退货出库":
                    value = "ReturnWareHouseOut";
                    bitmap = R.drawable.out_thck;
                    break;
                case "销售出库":
                    value = "SalesWareHouseOut";
                    bitmap = R.drawable.out_xsck;
                    break;
                case "调拨出库":
                    value = "AllocateWareHouseOut";
                    bitmap = R.drawable.out_dbck;
                    break;
                case "销毁出库":
                    value = "DestoryWareHouseOut";
                    bitmap = R.drawable.out_xhck;
                    break;
                case "抽检出库":
                    value = "CheckWareHouseOut";
                    bitmap = R.drawable.out_cjck;
                    break;
                case "直调出库":
                    value = "DirectAllocateWareHouseOut";
                    bitmap = R.drawable.out_zdck;
                    break;
                case "返工出库":
                    value = "ReworkWareHouseOut";
                    bitmap = R.drawable.out_fgck;
                    break;
                case "捐赠出库":
                    value = "GiftHouseOut";
                    bitmap =  R.drawable.out_jzck;
                    break;
                case "码替换单据":
                    value = "BarReplace";
                    bitmap =  R.drawable.bar_replace;
                    break;
                case "码注销单据":
                    value = "BarOff";
                    bitmap =  R.drawable.bar_off;
                    break;
                // The two drug entries map to UpDrug and DownDrug, but getWorkStyleModePicValue
                // has no case for those codes, so a round trip back to a label gives the empty
                // default.
                case "药品上架":
                    value = "UpDrug";
                    bitmap =  R.drawable.up_drug;
                    break;
                case "药品拣货":
                    value = "DownDrug";
                    bitmap =  R.drawable.down_drug;
                    break;
            }
            // Only one of the two computed values is returned; both are still worked out on every
            // call.
            if (isGetString) {
                return value;
            } else {
                return bitmap;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only after an exception, so null here means that mode could not be switched on,
        // as opposed to an unrecognised label.
        return null;
    }

    /**
     * 仓库入出模式赋值
     */
    public Object getWorkStyleModePicValue(boolean isGetString, String mode) {
        // Reverse of getWorkHouseInfo: it turns an English mode code into its Chinese label or
        // icon ID. For example, "SalesWareHouseOut" with isGetString false returns the out_xsck
        // drawable ID. As there, a null mode is caught and null is returned.
        try {
            String value;
            int bitmap;
            switch (mode) {
                case "ProduceWareHouseIn":
                    value = "生产入库";
                    bitmap = R.drawable.in_scrk;
                    break;
                case "PurchaseWareHouseIn":
                    value = "采购入库";
                    bitmap = R.drawable.in_cgrk;
                    break;
                case "ReturnWareHouseIn":
                    value = "退货入库";
                    bitmap = R.drawable.in_thrk;
                    break;
                case "AllocateWareHouseIn":
                    value = "调拨入库";
                    bitmap = R.drawable.in_dbrk;
                    break;
                case "ReturnWareHouseOut":
                    value = "退货出库";
                    bitmap = R.drawable.out_thck;
                    break;
                case "SalesWareHouseOut":
                    value = "销售出库";
                    bitmap = R.drawable.out_xsck;
                    break;
                case "AllocateWareHouseOut":
                    value = "调拨出库";
                    bitmap = R.drawable.out_dbck;
                    break;
                case "DestoryWareHouseOut":
                    value = "销毁出库";
                    bitmap = R.drawable.out_xhck;
                    break;
                case "CheckWareHouseOut":
                    value = "抽检出库";
                    bitmap = R.drawable.out_cjck;
                    break;
                case "DirectAllocateWareHouseOut":
                    value = "直调出库";
                    bitmap = R.drawable.out_zdck;
                    break;
                case "ReworkWareHouseOut":
                    value = "返工出库";
                    bitmap = R.drawable.out_fgck;
                    break;
                case "GiftHouseOut":
                    value = "捐赠出库";
                    bitmap = R.drawable.out_jzck;
                    break;
                case "BarReplace":
                    value = "码替换单据";
                    bitmap = R.drawable.bar_replace;
                    break;
                case "BarOff":
                    value = "码注销单据";
                    bitmap = R.drawable.bar_off;
                    break;
                // Unlike getWorkHouseInfo, unknown codes (including UpDrug and DownDrug) fall back
                // to the all-types icon rather than 0, so the icon is always a valid drawable.
                default:
                    value = "";
                    bitmap = R.drawable.alltype;
                    break;
            }

            if (isGetString) {
                return value;
            } else {
                return bitmap;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /*获取上传列表专用*/
    public void getUploadSpinnerList(Context context, int style, Spinner spinner) {
        // The array is copied into an ArrayList so the extra entries below can be appended; a
        // fixed-size list view of the array would reject add.
        List<String> listStr = filledData(context.getResources().getStringArray(R.array.file_type));
        // Extra document kinds are appended after the resource entries. Styles 6 and 7 add three,
        // styles 4 and 5 add the first two of those, and any other style adds nothing. For
        // example, with a five-item array, style 6 gives eight spinner items.
        switch (style) {
            case 6:
            case 7:
                listStr.add("码替换单据");
                listStr.add("码注销单据");
                listStr.add("关联关系单据");
                break;
            case 4:
            case 5:
                listStr.add("码替换单据");
                listStr.add("码注销单据");
                break;
        }

        // Replaces any adapter already on the spinner, so repeated calls reset its contents rather
        // than adding to them.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, listStr);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    /*获取下载列表专用*/
    public void getDownloadSpinnerList(Context context, int style, Spinner spinner) {
        // Four fixed entries come first, then style-specific ones, then a final catch-all entry.
        // Style 6 gives 4 + 2 + 1 = 7 items, style 8 gives 6, and an unmatched style such as 1
        // gives 5.
        List<String> listStr = new ArrayList<>();
        listStr.add("往来单位信息");
        listStr.add("基础药品信息");
        listStr.add("配置信息列表");
        listStr.add("委托单位信息");
        switch (style) {
            case 6:
            case 7:
                listStr.add("生产企业药品信息");
                listStr.add("追溯码信息");
                break;
            case 4:
            case 5:
                listStr.add("生产企业药品信息");
                break;
            case 8:
                listStr.add("码上放心接口信息");
                break;
        }
        // Added after the switch, so the catch-all entry is always last whatever the style.
        listStr.add("其它信息");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, listStr);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    /*获取条码管理专用*/
    public void getBarAdminSpinnerList(Context context, int style, Spinner spinner) {
        List<String> listStr = new ArrayList<>();
        listStr.add("追溯码删除");
        // Any style above 3 (for example 4 through 8) adds the cancel and replace actions; styles
        // 3 and below get only the delete action.
        if (style > 3) {
            listStr.add("追溯码注销");
            listStr.add("追溯码替换");
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, listStr);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    /**
     * 对Spinner List数据填充
     */
    private List<String> filledData(String[] dataArr) {
        // Copies the array in its original order into a new growable list; an empty array gives an
        // empty list.
        List<String> mSortList = new ArrayList<>();
        Collections.addAll(mSortList, dataArr);

        return mSortList;
    }

    /**获取仓库出入库操作值
     * 101:生产入库
     * 102:采购入库
     * 103:退货入库
     * 107:调拨入库
     * 201:销售出库
     * 202:退货出库
     * 205:销毁出库
     * 206:抽检出库
     * 209:调拨出库、直调出库、返工出库、捐赠出库
     * 100:其它
     * -1:异常
     */
    public int getWorkStyleModeMsfxValue(String mode) {
        // Starts at -1, which survives to the return only if the catch below runs; an unrecognised
        // code moves on to the second switch and becomes 100.
        int value = -1;

        try {
            // First stage: turns the mode code into an index from 0 to 11. A null mode throws here
            // and is caught, which gives -1.
            switch (mode) {
                case "ProduceWareHouseIn":
                    value = 0;
                    break;
                case "PurchaseWareHouseIn":
                    value = 1;
                    break;
                case "ReturnWareHouseIn":
                    value = 2;
                    break;
                case "AllocateWareHouseIn":
                    value = 3;
                    break;
                case "ReturnWareHouseOut":
                    value = 4;
                    break;
                case "SalesWareHouseOut":
                    value = 5;
                    break;
                case "AllocateWareHouseOut":
                    value = 6;
                    break;
                case "DestoryWareHouseOut":
                    value = 7;
                    break;
                case "CheckWareHouseOut":
                    value = 8;
                    break;
                case "DirectAllocateWareHouseOut":
                    value = 9;
                    break;
                case "ReworkWareHouseOut":
                    value = 10;
                    break;
                case "GiftHouseOut":
                    value = 11;
                    break;
            }

            // Second stage: turns the index into the operation value listed in the Javadoc. For
            // example, "GiftHouseOut" gives 11 and then 209, and "ReturnWareHouseOut" gives 4 and
            // then 202.
            switch (value) {
                case 0:
                    value = 101;
                    break;
                case 1:
                    value = 102;
                    break;
                case 2:
                    value = 103;
                    break;
                case 3:
                    value = 107;
                    break;
                case 4:
                    value = 202;
                    break;
                case 5:
                    value = 201;
                    break;
                // Four different outbound codes share 209, so the returned value cannot be mapped
                // back to a single mode.
                case 6:
                case 9:
                case 10:
                case 11:
                    value = 209;
                    break;
                case 7:
                    value = 205;
                    break;
                case 8:
                    value = 206;
                    break;
                // Covers the untouched -1 for codes that no case matched, such as "UpDrug" or
                // "BarOff", so these return 100.
                default:
                    value = 100;
                    break;
            }
        } catch (Exception ex) {
            // Keeps the -1 error value even if the first switch had already set an index before
            // the exception.
            ex.printStackTrace();
            value = -1;
        }

        return value;
    }

    /*获取IP地址*/
    private String getIPAddress(Context context) {
        // Uses the currently active network. If none exists or it is not connected, this logs and
        // returns null. Only mobile and Wi-Fi types are examined; any other connected type also
        // gives null.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // On mobile, it scans every interface in turn and returns the first IPv4 address that
            // is not a loopback address. If none is found, or the scan throws SocketException,
            // execution falls through to null.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // The instanceof check skips IPv6 addresses, so an interface that only
                            // has IPv6 is passed over.
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    Log.e("EquipmentInfoCollection", e.getMessage());
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                //  获取wifi服务
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context
                        .WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo reports the address as a packed int, which is converted to dotted form
                // below.
                return intIP2StringIP(wifiInfo.getIpAddress());
            }
        } else {
            Log.e("EC.getIPAddress","当前无网络连接,请在设置中打开网络");
        }
        // Shared exit for the no-network case, an unlisted network type and a mobile scan that
        // found nothing.
        return null;
    }

    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * mainListItem switches on these values; the values it has no case for all get its default
     * one-item list.
     */
    public enum DesignUI {
        FusionMain,
        FusionWareHouseIn_Product,
        FusionWareHouseIn_Business,
        FusionWareHouseOut,
        FusionMsfx,
        FusionSystem,
        BasicMain,
        BasicWareHouseIn_Business,
        BasicWareHouseIn_Product,
        BasicWareHouseOut_Business,
        BasicWareHouseOut_Product,
        BasicSystem,
        LineMain,
        LineSystem
    }

    /**
     * Each constant stores a string that is identical to its own constant name, as listed here.
     */
    public enum factoryName {
        Urovo("Urovo"),
        Supoin("Supoin"),
        Symbol("Symbol"),
        iData("iData"),
        Seuic("Seuic"),
        MobyData("MobyData"),
        Pax("Pax"),
        NewLand("NewLand"),
        Honeywell("Honeywell"),
        Zebra("Zebra"),
        Sunmi("Sunmi"),
        Iwrist("Iwrist"),
        Cilico("Cilico"),
        Pecen("Pecen"),
        Other("Other");

        public String getFactoryValue() {
            return factoryValue;
        }

        /**
         * Set once by the constructor from the constant's argument, and read only through
         * getFactoryValue.
         */
        private String factoryValue;

        factoryName(String factoryValue) {
            this.factoryValue = factoryValue;
        }
    }

    /**
     * Selects the per-company branding drawables and names in initBasicInfo; every constant here
     * has a case in each of that method's three switches.
     */
    public enum CompanyName {
        ZZYB,
        SXKX,
        SDLL,
        XABZ,
        WHJC,
        JSRD,
        TJSSBW,
        CQDY,
        WHSSSY,
        YNJMKJ,
        SHBL,
        TJMEXN,
        MSFX
    }
}
