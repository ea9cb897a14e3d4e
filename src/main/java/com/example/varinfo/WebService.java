/*
 * Turns JSON text from a server into list-item holders and plain values for the app's screens.
 * Each method parses the text with fastjson, takes the array under "Table" (the update-info method
 * reads top-level keys instead), copies named columns from each row into a holder, picks a
 * drawable resource per row, and returns the result. The class keeps no state, so the methods are
 * independent and can be called in any order. Any exception, such as malformed JSON, a missing
 * "Table" or a missing column reaching trim(), is caught and printed, and the method returns null.
 * An empty table gives null from most methods, a placeholder row from getBillList and the text
 * "NoUserCheck" from the two check methods.
 */
package com.example.varinfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.adapter.AbnormalListHolder;
import com.example.adapter.BillListHolder;
import com.example.adapter.DrugToBIllsHolder;
import com.example.adapter.QueryDrugInfoHolder;
import com.example.adapter.StockListHolder;
import com.example.drugbasic.R;
import com.example.drugbasic.bean.apkUpdateInfo;
import com.example.model.ModeUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so one instance can serve any number of calls and threads without setup.
 */
public class WebService {

    /**
     * 获取单据列表
     */
    public List<BillListHolder>getBillList(String json){
        // Gives one BillListHolder per row. An empty table still gives a one-item list, so on
        // success the caller never gets an empty list. If any row lacks one of the five columns,
        // getString returns null, trim() throws, and the whole call returns null instead of a
        // partial list.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            List<BillListHolder> items=new ArrayList<>();
            // An absent "Table" leaves jsonArray null, and size() then throws into the catch
            // below, so the result is null.
            if (jsonArray.size()>0){
                for (int i=0;i<jsonArray.size();i++){
                    String orderdate=jsonArray.getJSONObject(i).getString("PDA_OrderDate").trim();
                    String ordernum=jsonArray.getJSONObject(i).getString("PDA_OrderNum").trim();
                    String orderbz=jsonArray.getJSONObject(i).getString("PDA_OrderBZ").trim();
                    String ordertype=jsonArray.getJSONObject(i).getString("PDA_OrderType").trim();
                    String customer=jsonArray.getJSONObject(i).getString("PDA_Customer").trim();
                    // The constructor takes the values in a different order than they are read:
                    // number, customer, date, remark, type.
                    items.add(new BillListHolder(ordernum,customer,orderdate,orderbz,ordertype, R.drawable.alltype));
                }
            }else {
                // The placeholder row's text fields are the column names themselves, for example
                // "PDA_OrderNum" as the order number. Screens then show headings rather than
                // nothing.
                items.add(new BillListHolder("PDA_OrderNum","PDA_Customer","PDA_OrderDate","PDA_OrderBZ","PDA_OrderType",R.drawable.alltype));
            }
            return items;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception has been caught.
        return null;
    }

    /**
     * 查询单据
     */
    public List<QueryDrugInfoHolder>getDrugFromBillList (String json){
        // Unlike getBillList, an empty table returns null here, not a list, so callers must check
        // for null even when parsing succeeds.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0){
                List<QueryDrugInfoHolder> list=new ArrayList<>();
                for (int i=0;i<jsonArray.size();i++){
                    String spid=jsonArray.getJSONObject(i).getString("PDA_SPID").trim();
                    String nameS=jsonArray.getJSONObject(i).getString("PDA_Name").trim();
                    String numS=jsonArray.getJSONObject(i).getString("PDA_Num").trim();
                    String sccj=jsonArray.getJSONObject(i).getString("PDA_SCCJ").trim();
                    String dj=jsonArray.getJSONObject(i).getString("PDA_DJ").trim();
                    String jeS=jsonArray.getJSONObject(i).getString("PDA_SPJE").trim();
                    String specS=jsonArray.getJSONObject(i).getString("PDA_SHPGG").trim();
                    String spbh=jsonArray.getJSONObject(i).getString("PDA_SPBH").trim();
                    String spdw=jsonArray.getJSONObject(i).getString("PDA_SPDW").trim();
                    String spPzwh=jsonArray.getJSONObject(i).getString("PDA_SPPZWH").trim();
                    String packNum=jsonArray.getJSONObject(i).getString("PDA_Pack_Num").trim();
                    // Builds ready-to-show label strings. For example, dj "12.5", spdw "盒" and jeS
                    // "25" give "商品单价： 12.5  盒  金额： 25", with two spaces between the parts.
                    String code = "商品编号： " + spbh;
                    String money = "商品单价： " + dj + "  " + spdw +"  "+ "金额： " + jeS;
                    String scgg = "商品规格： " + specS;
                    String pzwh = "批准文号： " + spPzwh;
                    String number = "商品数量： " + numS + "  "+ "件装量： " + packNum;

                    // Holds a drawable resource id, not the status text.
                    int spzt;
                    // A present PDA_SPZT of "2" maps to finish_all, "1" to part_finish and any
                    // other value, such as "0", to no_finish. Rows without the column get the
                    // neutral tv_drug_name icon.
                    if (jsonArray.getJSONObject(i).containsKey("PDA_SPZT")) {
                        String ztS = jsonArray.getJSONObject(i).getString("PDA_SPZT").trim();

                        if ("2".equals(ztS)) {
                            spzt = R.drawable.finish_all;
                        } else if ("1".equals(ztS)) {
                            spzt = R.drawable.part_finish;
                        } else {
                            spzt = R.drawable.no_finish;
                        }
                    } else {
                        spzt = R.drawable.tv_drug_name;
                    }
                    // The raw quantity numS is passed along with the formatted "number" label, so
                    // the holder can use the bare value apart from its display text.
                    list.add(new QueryDrugInfoHolder(spid,nameS,sccj,numS,code,money,scgg,pzwh,number,R.drawable.ic_chevron_right,spzt));
                }
                return list;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 商品——相关单据
     */
    public List<DrugToBIllsHolder>getBillsFromDrug(String json){
        // Lists the documents that contain a given item, one DrugToBIllsHolder per row. An empty
        // table returns null, and a row missing any of the thirteen columns makes the whole call
        // return null.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0) {
                List<DrugToBIllsHolder> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    String djbh = jsonArray.getJSONObject(i).getString("PDA_Djbh").trim();
                    String djrq = jsonArray.getJSONObject(i).getString("PDA_Djrq").trim();
                    String djManufaturer = jsonArray.getJSONObject(i).getString("PDA_DjManufacturer").trim();
                    String djRemark = jsonArray.getJSONObject(i).getString("PDA_DjRemark").trim();
                    String spmch = jsonArray.getJSONObject(i).getString("PDA_Djmx_spmch").trim();
                    String shl = jsonArray.getJSONObject(i).getString("PDA_Djmx_shl").trim();
                    String shcd = jsonArray.getJSONObject(i).getString("PDA_Djmx_shpchd").trim();
                    String dj = jsonArray.getJSONObject(i).getString("PDA_Djmx_dj").trim();
                    String je = jsonArray.getJSONObject(i).getString("PDA_Djmx_je").trim();
                    String shpgg = jsonArray.getJSONObject(i).getString("PDA_Djmx_shpgg").trim();
                    String spbh = jsonArray.getJSONObject(i).getString("PDA_Djmx_spbh").trim();
                    String dw = jsonArray.getJSONObject(i).getString("PDA_Djmx_dw").trim();
                    String pzwh = jsonArray.getJSONObject(i).getString("PDA_Djmx_pizhwh").trim();
                    // Each label joins a Chinese caption to its value. textShl joins spec and
                    // quantity, for example shpgg "10g" and shl "3" give "商品规格： 10g  数量： 3".
                    // textPlace shows the shpchd column under the manufacturer caption.
                    String textName = "商品名称： " + spmch;
                    String textShl = "商品规格： " + shpgg + "  " + "数量： " + shl;
                    String textMoney = "商品单价： " + dj + "  " + dw + "  " + "金额： " + je;
                    String textCode = "批准文号： " + pzwh + " " + "编号： " + spbh;
                    String textPlace = "生产厂家： " + shcd;
                    // The raw quantity shl is passed as well as textShl. The document-level fields
                    // come first and the formatted labels after.
                    list.add(new DrugToBIllsHolder(djbh, djrq, djManufaturer, djRemark, shl, textName, textShl, textMoney, textCode, textPlace, R.drawable.ic_chevron_right));
                }
                return list;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 商品——相关库位货位
     */
    public List<StockListHolder>getStockFromDrug(String json){
        // Lists stock locations for an item. The location comes from PDA_DrugJWH and the status
        // text from PDA_DrugStore. Every row gets an empty extra-info string and the tv_drug_name
        // icon.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0){
                List<StockListHolder>list=new ArrayList<>();
                for (int i=0;i<jsonArray.size();i++){
                    String spid=jsonArray.getJSONObject(i).getString("PDA_SPID").trim();
                    String spbh=jsonArray.getJSONObject(i).getString("PDA_SPBH").trim();
                    String spname=jsonArray.getJSONObject(i).getString("PDA_Name").trim();
                    String spgg=jsonArray.getJSONObject(i).getString("PDA_SPGG").trim();
                    String spdw=jsonArray.getJSONObject(i).getString("PDA_SPDW").trim();
                    String spcd=jsonArray.getJSONObject(i).getString("PDA_SPCD").trim();
                    String jwh=jsonArray.getJSONObject(i).getString("PDA_DrugJWH").trim();
                    String shl=jsonArray.getJSONObject(i).getString("PDA_Num").trim();
                    String pihao=jsonArray.getJSONObject(i).getString("PDA_Pihao").trim();
                    String sxrq=jsonArray.getJSONObject(i).getString("PDA_SXRQ").trim();
                    String spzt=jsonArray.getJSONObject(i).getString("PDA_DrugStore").trim();
                    String packNum = jsonArray.getJSONObject(i).getString("PDA_Pack_Num").trim();
                    // The argument order differs from the read order: location and status text
                    // come before spec, quantity and unit. packNum fills the twelfth slot.
                    list.add(new StockListHolder(spid,spbh,spname,jwh,spzt,spgg,shl,spdw,pihao,sxrq,spcd,packNum,"", R.drawable.tv_drug_name));
                }
                return list;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 库位——相关库位货位
     */
    public List<StockListHolder>getStockFromJwh(String json){
        // Same shape as getStockFromDrug, but the location is read from "jwh", the status text
        // from "huowname", and a PDA_Info column is also required. A row without any of these
        // makes the whole call return null.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0){
                List<StockListHolder>list=new ArrayList<>();
                for (int i=0;i<jsonArray.size();i++){
                    String spid=jsonArray.getJSONObject(i).getString("PDA_SPID").trim();
                    String spbh=jsonArray.getJSONObject(i).getString("PDA_SPBH").trim();
                    String spname=jsonArray.getJSONObject(i).getString("PDA_Name").trim();
                    String spgg=jsonArray.getJSONObject(i).getString("PDA_SPGG").trim();
                    String spdw=jsonArray.getJSONObject(i).getString("PDA_SPDW").trim();
                    String spcd=jsonArray.getJSONObject(i).getString("PDA_SPCD").trim();
                    String jwh=jsonArray.getJSONObject(i).getString("jwh").trim();
                    String shl=jsonArray.getJSONObject(i).getString("PDA_Num").trim();
                    String pihao=jsonArray.getJSONObject(i).getString("PDA_Pihao").trim();
                    String sxrq=jsonArray.getJSONObject(i).getString("PDA_SXRQ").trim();
                    String spzt=jsonArray.getJSONObject(i).getString("huowname").trim();
                    String packNum = jsonArray.getJSONObject(i).getString("PDA_Pack_Num").trim();
                    String PDAInfo = jsonArray.getJSONObject(i).getString("PDA_Info").trim();
                    // An info value of exactly "无" picks the tv_pills_name icon, and every other
                    // value picks tv_drug_name. The info text itself is stored either way.
                    if ("无".equals(PDAInfo)) {
                        list.add(new StockListHolder(spid, spbh, spname, jwh, spzt, spgg, shl, spdw, pihao, sxrq, spcd,packNum,PDAInfo,R.drawable.tv_pills_name));
                    } else {

                        list.add(new StockListHolder(spid, spbh, spname, jwh, spzt, spgg, shl, spdw, pihao, sxrq, spcd,packNum,PDAInfo, R.drawable.tv_drug_name));
                    }

                }
                return list;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 实际单据明细List
     */
    public List<StockListHolder>getSJListFromBills(String json){
        // Reads lowercase column names and, unlike the other list methods, treats every text
        // column as optional. A missing key or a null value both become "", so only a bad JSON
        // body or a missing "Table" leads to null.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0){
                List<StockListHolder>list=new ArrayList<>();
                for (int i=0;i<jsonArray.size();i++){
                    // Defaults apply when a column is absent. For example, a row with no "pihao"
                    // key keeps pihao as "", and the other fields are still filled.
                    String spid = "";
                    String spbh = "";
                    String spname = "";
                    String spgg = "";
                    String spdw = "";
                    String spcd = "";
                    String shl = "";
                    String jwh = "";
                    String pihao = "";
                    String sxrq = "";
                    String spzt = "";
                    int is_zx ;
                    String jlgg = "";
                    // Each check reads the value twice, once to test for null and once to trim it.
                    // The two reads must stay together so that trim() is never called on null.
                    if (jsonArray.getJSONObject(i).containsKey("spid")){
                        spid=jsonArray.getJSONObject(i).getString("spid") == null ? "" : jsonArray.getJSONObject(i).getString("spid").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("spbh")){
                        spbh=jsonArray.getJSONObject(i).getString("spbh") == null ? "" : jsonArray.getJSONObject(i).getString("spbh").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("spmch")){
                        spname=jsonArray.getJSONObject(i).getString("spmch") == null ? "" : jsonArray.getJSONObject(i).getString("spmch").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("shpgg")){
                        spgg=jsonArray.getJSONObject(i).getString("shpgg") == null ? "" : jsonArray.getJSONObject(i).getString("shpgg").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("dw")){
                        spdw=jsonArray.getJSONObject(i).getString("dw") == null ? "" : jsonArray.getJSONObject(i).getString("dw").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("shpchd")){
                        spcd=jsonArray.getJSONObject(i).getString("shpchd") == null ? "" : jsonArray.getJSONObject(i).getString("shpchd").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("shl")){
                        shl=jsonArray.getJSONObject(i).getString("shl") == null ? "" : jsonArray.getJSONObject(i).getString("shl").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("jwh")){
                        jwh=jsonArray.getJSONObject(i).getString("jwh") == null ? "" : jsonArray.getJSONObject(i).getString("jwh").trim();

                    }if (jsonArray.getJSONObject(i).containsKey("pihao")){
                        pihao=jsonArray.getJSONObject(i).getString("pihao") == null ? "" : jsonArray.getJSONObject(i).getString("pihao").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("sxrq")){
                        sxrq=jsonArray.getJSONObject(i).getString("sxrq") == null ? "" : jsonArray.getJSONObject(i).getString("sxrq").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("huowname")){
                        spzt=jsonArray.getJSONObject(i).getString("huowname") == null ? "" : jsonArray.getJSONObject(i).getString("huowname").trim();
                    }if (jsonArray.getJSONObject(i).containsKey("jlgg")){
                        jlgg=jsonArray.getJSONObject(i).getString("jlgg") == null ? "" : jsonArray.getJSONObject(i).getString("jlgg").trim();
                    }
                    // A present is_zx of "是" maps to finished and any other value, null included, to
                    // not finished, while an absent column gets the neutral icon.
                    if (jsonArray.getJSONObject(i).containsKey("is_zx")){
                        String iszx=jsonArray.getJSONObject(i).getString("is_zx") == null ? "" : jsonArray.getJSONObject(i).getString("is_zx").trim();
                        if ("是".equals(iszx)){
                            is_zx = R.drawable.finish_all;
                        }else {
                            is_zx = R.drawable.no_finish;
                        }
                    }else {
                        is_zx = R.drawable.tv_drug_name;
                    }
                    // jlgg goes into the twelfth slot, which getStockFromDrug and getStockFromJwh
                    // fill with PDA_Pack_Num. is_zx is the icon chosen above.
                    list.add(new StockListHolder(spid,spbh,spname,jwh,spzt,spgg,shl,spdw,pihao,sxrq,spcd,jlgg,"",is_zx));
                }
                return list;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取异常
     */
    public List<AbnormalListHolder>getAbnormalList(String json){
        // Values are copied without trim(), so a missing column does not throw. Its null is simply
        // stored in the holder, and every row gets the tv_drug_name icon.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0){
                List<AbnormalListHolder>list=new ArrayList<>();
                for (int i=0;i<jsonArray.size();i++){

                    // Surrounding spaces in these values are kept as received, unlike the trimmed
                    // fields of the other list methods.
                    String id = jsonArray.getJSONObject(i).getString("id");
                    String spid = jsonArray.getJSONObject(i).getString("spid");
                    String spbh = jsonArray.getJSONObject(i).getString("spbh");
                    String drugName = jsonArray.getJSONObject(i).getString("drugName");
                    String spgg = jsonArray.getJSONObject(i).getString("spgg");
                    String schcd = jsonArray.getJSONObject(i).getString("schcd");
                    String jwh = jsonArray.getJSONObject(i).getString("jwh");
                    String shl = jsonArray.getJSONObject(i).getString("shl");
                    String pihao = jsonArray.getJSONObject(i).getString("pihao");
                    String sxrq = jsonArray.getJSONObject(i).getString("sxrq");
                    String oldInfo = jsonArray.getJSONObject(i).getString("old_info");
                    String newInfo = jsonArray.getJSONObject(i).getString("new_info");
                    String changeType = jsonArray.getJSONObject(i).getString("changeType");

                    // The constructor order is id, name, spid, spbh, location, change type, old
                    // and new info, quantity, batch, date, origin, spec and icon. This differs
                    // from the read order above.
                    list.add(new AbnormalListHolder(id, drugName, spid,spbh,jwh,changeType
                            ,oldInfo,newInfo,shl,pihao,sxrq,
                            schcd,spgg,
                            R.drawable.tv_drug_name));
                }
                return list;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取用户信息
     */
    public ModeUserInfo getUserInfo(String json){
        // Only the first row is read, and any further rows are ignored. Values are stored
        // untrimmed and may be null when a column is missing. An empty table returns null.
        JSONArray jsonArray;
        try {
            // Created before parsing, so on failure the object is discarded and null is returned
            // instead.
            ModeUserInfo modeUserInfo = new ModeUserInfo();
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0){
                modeUserInfo.setUserId(jsonArray.getJSONObject(0).getString("PDA_UserId"));
                modeUserInfo.setUserCode(jsonArray.getJSONObject(0).getString("PDA_UserCode"));
                modeUserInfo.setUserName(jsonArray.getJSONObject(0).getString("PDA_UserName"));
                modeUserInfo.setUserPwd(jsonArray.getJSONObject(0).getString("PDA_UserPwd"));
                modeUserInfo.setUserRule(jsonArray.getJSONObject(0).getString("PDA_UserRule"));
                modeUserInfo.setUserRemark(jsonArray.getJSONObject(0).getString("PDA_UserRemark"));
                return modeUserInfo;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取校验用户，返回userName
     */
    public String getCheckOrderUserInfo(String json) {
        // Has three possible results: the trimmed user name from the first row, "NoUserCheck" for
        // an empty table, and null for any failure. Callers must tell all three apart.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0){
                // If the first row has no PDA_UserName, trim() throws and the method returns null,
                // not "NoUserCheck".
                return jsonArray.getJSONObject(0).getString("PDA_UserName").trim();
            }else {
                return "NoUserCheck";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JSONObject is one single object !!
     * 获取APP更新信息
     */
    public apkUpdateInfo getUpdateApkInfo(String json) {
        // Reads keys straight from the top-level object, not from a "Table" array. A missing key
        // sets that field to null instead of failing, so only a body that does not parse as a JSON
        // object gives null.
        JSONObject jsonObject;
        try {
            apkUpdateInfo info = new apkUpdateInfo();
            jsonObject = JSONObject.parseObject(json);
            // Every value is copied as a string, including the version and flag fields. Any
            // numeric comparison is left to the caller.
            info.setAppname(jsonObject.getString("appname"));
            info.setServerVersion(jsonObject.getString("serverVersion"));
            info.setServerFlag(jsonObject.getString("serverFlag"));
            info.setLastForce(jsonObject.getString("lastForce"));
            info.setUpdateurl(jsonObject.getString("updateurl"));
            info.setUpgradeinfo(jsonObject.getString("upgradeinfo"));
            return info;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     *  获取校验单据状态：
     */
    public String getCheckOrderState(String json) {
        // Follows the same pattern as getCheckOrderUserInfo but returns the first row's trimmed
        // STATE value. An empty table also gives "NoUserCheck", so callers compare against that
        // text here too.
        JSONArray jsonArray;
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            jsonArray = jsonObject.getJSONArray("Table");
            if (jsonArray.size()>0){
                // A first row without STATE makes trim() throw, so the method returns null.
                return jsonArray.getJSONObject(0).getString("STATE").trim();
            }else {
                return "NoUserCheck";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
