package com.example.varinfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.model.ModeCustomer;
import com.example.model.ModeGetAuthorize;
import com.example.msfx.ModeGetMsfxCustomerList;
import com.example.msfx.ModeGetMsfxDrugInfo;
import com.example.msfx.ModeGetMsfxEntInfo;
import com.example.msfx.MsfxModeGetByRefEntId;
import com.example.msfx.MsfxModeReturnValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 解释原始返回json数据，转换为中间运算数据
 */
public class BusinessService {

    /**
     * Reads the getentinfo response; returns null on any parse or missing-field error, after
     * printing the stack trace.
     */
    public ModeGetMsfxEntInfo getEntInfo(String JsonStr) {
        try {
            ModeGetMsfxEntInfo info = new ModeGetMsfxEntInfo();
            JSONObject str = JSONObject.parseObject(JsonStr)
                    .getJSONObject("alibaba_alihealth_drug_kyt_getentinfo_response")
                    .getJSONObject("result");
            Object o4 = str.get("response_success");
            // getClass on a null key throws NullPointerException, so a missing field aborts into
            // the catch and yields null.
            o4.getClass();
            // Compared as text, so both a boolean true and the string "true" count as success.
            if("true".equals(o4.toString()))
            {
                // Re-parses the result object from its string form before reading "model".
                JSONObject jsonobj = JSONObject.parseObject(String.valueOf(str)).getJSONObject("model");
                Object o1 = jsonobj.get("ref_ent_id");
                o1.getClass();
                String ref_ent_id=o1.toString();
                info.setBasicRefEntId(ref_ent_id);
                o1 = jsonobj.get("ent_id");
                o1.getClass();
                String ent_id=o1.toString();
                info.setBasicEntId(ent_id);
            }
            // msg_info is read whether or not the call succeeded, so a response without it returns
            // null even on failure.
            o4 = str.get("msg_info");
            o4.getClass();
            info.setMsgInfo(o4.toString());
            return info;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Reads the querycode response into one drug record; returns null on any parse or
     * missing-field error.
     */
    public ModeGetMsfxDrugInfo getDrugInfo(String JsonStr) {
        try {
            ModeGetMsfxDrugInfo info = new ModeGetMsfxDrugInfo();
            JSONObject str = JSONObject.parseObject(JsonStr)
                    .getJSONObject("alibaba_alihealth_drug_code_kyt_querycode_response")
                    .getJSONObject("result");
            Object o = str.get("response_success");
            o.getClass();
            if ("true".equals(o.toString())) {
                JSONObject jsonobj = JSONObject.parseObject(String.valueOf(str)).getJSONObject("models");
                JSONArray models = jsonobj.getJSONArray("code_full_info_dto");
                // Each entry overwrites the same fields, so only the last code entry survives
                // unless an inactive one stops the loop.
                for (int k = 0; k < models.size(); k++) {
                    //获取当前是相当与最小单元，中包装 小包装的
                    String p_level = models.getJSONObject(k).getString("package_level");
                    String str_status_order = models.getJSONObject(k).getString("code_status_type_d_t_o");
                    String state = JSONObject.parseObject(str_status_order).getString("code_status");

                    // Status "E" marks the record as not activated, blanks the detail fields and
                    // stops at that entry; pkgAmount keeps any value set by an earlier entry.
                    if("E".equals(state))
                    {
                        info.setProductName("此码未激活");
                        info.setCodeLevel("");
                        info.setAuthorizedNo("");
                        info.setBatchInfo("");
                        info.setPkgRatio("");
                        info.setExpireDate("");
                        info.setManufacturer("");
                        info.setPackageSpec("");
                        break;
                    }
                    String str_code = models.getJSONObject(k).getString("code_produce_info_d_t_o");
                    String str_base = models.getJSONObject(k).getString("drug_ent_base_d_t_o");
                    String p_user_ent_dto = models.getJSONObject(k).getString("p_user_ent_d_t_o");
                    JSONArray jsonArray = JSONObject.parseObject(str_code)
                            .getJSONObject("produce_info_list").getJSONArray("produce_info_dto");
                    // Only the first produce_info_dto entry supplies batch, expiry and amount; an
                    // empty list throws and the method returns null.
                    String num = jsonArray.getJSONObject(0).getString("batch_no");
                    String date = jsonArray.getJSONObject(0).getString("expire_date");
                    String str_num = jsonArray.getJSONObject(0).getString("pkg_amount");
                    JSONObject json_base = JSONObject.parseObject(str_base);
                    JSONObject json_user = JSONObject.parseObject(p_user_ent_dto);
                    String str_name = json_base.getString("physic_name");
                    String spec = json_base.getString("pkg_spec_crit");
                    // prepn_spec is stored as the package ratio.
                    String radio = json_base.getString("prepn_spec"); //转换比例
                    String str_permiss_no = json_base.getString("approval_licence_no");
                    String str_manufacturer=json_user.getString("ent_name");
                    info.setProductName(str_name);
                    info.setCodeLevel(p_level);
                    info.setAuthorizedNo(str_permiss_no);
                    info.setBatchInfo(num);
                    info.setPkgRatio(radio);
                    info.setExpireDate(date);
                    info.setManufacturer(str_manufacturer);
                    info.setPackageSpec(spec);
                    info.setPkgAmount(str_num);
                }
                return info;
            } else {
                // On an unsuccessful response the record comes back empty rather than null.
                return info;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Unlike the other readers there is no "result" level; fields are read directly from the
     * response object.
     */
    public MsfxModeReturnValue getUploadInOutBill(String JsonStr) {
        try {
            MsfxModeReturnValue info = new MsfxModeReturnValue();
            JSONObject json = JSONObject.parseObject(JsonStr)
            .getJSONObject("alibaba_alihealth_drug_kyt_uploadinoutbill_response");
            // A missing response object gives a fixed invalid-parameter reply instead of null.
            if(json!=null)
            {
            Object o = json.get("msg_info");
            o.getClass();
                info.setMsg_info( o.toString());
        Object o1= json.get("msg_code");
            o1.getClass();
                info.setMsg_code( o1.toString());
        Object o2= json.get("model");
            o2.getClass();
                info.setModel( o2.toString());
            Object o3= json.get("response_success");
            // The cast needs a real JSON boolean; a string value throws ClassCastException and the
            // method returns null, while a missing key leaves null.
            Boolean m= (Boolean) o3;
                info.setResponse_success( m);
            }
            else {
                info.setMsg_info("非法参数");
                info.setMsg_code( "50");
                info.setModel( "isv.invalid-parameter");
                info.setResponse_success(false);
            }
            return info;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return  null;
        }
    }
    /**
     * Reads the getbyrefentid response; success is reported as text, not a boolean.
     */
    public MsfxModeGetByRefEntId getByRefEntId(String str) {
        try {
            MsfxModeGetByRefEntId info=new MsfxModeGetByRefEntId();
            // When the response key is absent, getJSONObject on null throws before the null check,
            // so that branch only covers a missing "result".
            JSONObject json = JSONObject.parseObject(str).getJSONObject("alibaba_alihealth_drug_kyt_getbyrefentid_response")
                    .getJSONObject("result");
            if(json!=null)
            {

            Object o1= json.get("msg_code");
            o1.getClass();
                info.setMsg_code( o1.toString());

            Object o = json.get("msg_info");
            o.getClass();
                info.setMsg_info( o.toString());
            Object response_success= json.get("response_success");
            response_success.getClass();
           // Every model field below is required; any one missing sends the whole call to the
           // catch and a null result.
           if("true".equals(response_success.toString()))
           {
               JSONObject jsonobj = JSONObject.parseObject(String.valueOf(json)).getJSONObject("model");
               info.setResponse_success("调用成功");
               o = jsonobj.get("ent_id");
               o.getClass();
               info.setEnt_id( o.toString());

               Object o2= jsonobj.get("ref_ent_id");
               o2.getClass();
               info.setRef_ent_id( o2.toString());

               Object o3= jsonobj.get("is_network");
               o3.getClass();
               info.setIs_network( o3.toString());

               Object o4= jsonobj.get("ent_name");
               o4.getClass();
               info.setEnt_name( o4.toString());

               Object o5= jsonobj.get("direct_manage");
               o5.getClass();
               info.setDirect_manage( o5.toString());

               Object o6= jsonobj.get("legal_org_flag");
               o6.getClass();
               info.setLegal_org_flag( o6.toString());

               Object o7= jsonobj.get("org_code");
               o7.getClass();
               info.setOrg_code( o7.toString());


               Object o8= jsonobj.get("reg_region_code");
               o8.getClass();
               info.setReg_region_code( o8.toString());

               Object o9= jsonobj.get("reg_region_detail");
               o9.getClass();
               info.setReg_region_detail( o9.toString());

               Object o10= jsonobj.get("dict_region_code");
               o10.getClass();
               info.setDict_region_code( o10.toString());

               Object o11= jsonobj.get("dict_region_detail");
               o11.getClass();
               info.setDict_region_detail( o11.toString());

               Object o12= jsonobj.get("status");
               o12.getClass();
               info.setStatus( o12.toString());

               Object o13= jsonobj.get("user_role_type_str");
               o13.getClass();
               info.setUser_role_type_str( o13.toString());

               Object o14= jsonobj.get("user_role_type");
               o14.getClass();
               info.setUser_role_type( o14.toString());

               Object o15= jsonobj.get("ent_org_type");
               o15.getClass();
               info.setEnt_org_type( o15.toString());

               Object o16= jsonobj.get("prov_name");
               o16.getClass();
               info.setProv_name( o16.toString());

               Object o17= jsonobj.get("area_name");
               o17.getClass();
               info.setArea_name( o17.toString());

               Object o18= jsonobj.get("city_name");
               o18.getClass();
               info.setCity_name( o18.toString());
           }
           else {
               // msg_code and msg_info are kept on failure; entity fields stay unset.
               info.setResponse_success("调用错误");
           }
            }
            else {
            info.setMsg_info("非法参数");
            info.setMsg_code( "50");
            info.setResponse_success("异常错误");
            }
            return info;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return  null;
        }
    }
    /**
     * Reads the listparts response into a customer list; total_num is taken as reported, not
     * counted.
     */
    public ModeGetMsfxCustomerList getCustomerList(String str){

        try
        {
            ModeGetMsfxCustomerList info=new ModeGetMsfxCustomerList();
            JSONObject json = JSONObject.parseObject(str).getJSONObject("alibaba_alihealth_drug_kyt_listparts_response")
                    .getJSONObject("result");
            if(json!=null)
            {
                Object o = json.get("msg_code");
                o.getClass();
                info.setMsg_code( o.toString());

                o = json.get("msg_info");
                o.getClass();
                info.setMsg_info( o.toString());

                Object o6= json.get("response_success");
                o6.getClass();
                if("true".equals(o6.toString())) {
                    // "model" is re-parsed twice, once for total_num and once for result_list.
                    JSONObject jsonobj = JSONObject.parseObject(String.valueOf(json)).getJSONObject("model");
                    o = jsonobj.get("total_num");
                    o.getClass();
                    info.setTotal_num(o.toString());

                    info.setResponse_success(true);

                    JSONObject jsontemp = JSONObject.parseObject(String.valueOf(json)).getJSONObject("model")
                            .getJSONObject("result_list");
                    List<ModeCustomer>  customers=new ArrayList<>();
                    JSONArray jsonArray = jsontemp.getJSONArray("p_ent_par_dto");
                    for(int k=0; k< jsonArray.size(); k++) {
                        String str_p_name=jsonArray.getJSONObject(k).getString("partner_name");
                        String str_p_id=jsonArray.getJSONObject(k).getString("partner_id");
                        String str_city=jsonArray.getJSONObject(k).getString("partner_capital_name");
                        String str_area_id=jsonArray.getJSONObject(k).getString("partner_ent_id");
                        // Third and sixth constructor arguments are fixed at 0 and "0" for every
                        // customer.
                        ModeCustomer customer=new ModeCustomer(str_p_id,str_p_name,0, str_city,str_area_id,"0");
                       customers.add(customer);
                    }
                    info.setP_ent_par_dto(customers);
                }
                else{
                    info.setResponse_success(false);
                }
            }
            else {
                info.setMsg_info("非法参数");
                info.setMsg_code( "50");
            info.setResponse_success(false);
            }
            return info;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return  null;
        }
    }



    /**
     * Only the last "ds" entry is kept, since each pass overwrites the name and value.
     */
    public ModeGetAuthorize getAuthorizeValue(String str){
        try
        {
            JSONObject json = JSONObject.parseObject(str);
            JSONArray jsonArray = json.getJSONArray("ds");
            ModeGetAuthorize authorize=new ModeGetAuthorize() ;
            String str_name="",str_vale="";
            // An empty array returns null; a missing "ds" throws and also returns null.
            if( jsonArray.size()>0) {
                for (int k = 0; k < jsonArray.size(); k++) {
                    // trim throws on a missing DeviceID or KeyValue, which ends in null.
                    str_name = jsonArray.getJSONObject(k).getString("DeviceID").trim();
                    str_vale = jsonArray.getJSONObject(k).getString("KeyValue").trim();
                }
                authorize.setCompanyName(str_name);
                authorize.setAuthorizedNo(str_vale);
                return authorize;
            }
            return null;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return  null;
        }
    }


}
