/*
 * Turns raw JSON response strings into model objects: each public method parses one response
 * shape, walks down to its result node by fixed key names, and copies fields into a new model
 * through setters. The methods share no state and can be called in any order. Required fields are
 * checked by calling getClass() on them, so a missing key throws, and every method catches any
 * exception, prints its stack trace and returns null instead of a model.
 */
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
     * Reads the entity lookup response: ref_ent_id and ent_id are copied only when
     * response_success is true. A missing response or result key throws NullPointerException
     * inside the try and makes the method return null.
     */
    public ModeGetMsfxEntInfo getEntInfo(String jsonStr) {
        try {
            ModeGetMsfxEntInfo info = new ModeGetMsfxEntInfo();
            JSONObject result = JSONObject.parseObject(jsonStr)
                    .getJSONObject("alibaba_alihealth_drug_kyt_getentinfo_response")
                    .getJSONObject("result");
            Object field = result.get("response_success");
            // getClass() throws NullPointerException when the key is absent, so a missing field
            // becomes a null return through the catch below.
            field.getClass();
            // Comparing the string form accepts both a JSON boolean true and the text "true";
            // anything else skips the model fields.
            if("true".equals(field.toString()))
            {
                // The result is serialized back to text and parsed again before model is read;
                // both model fields are then required.
                JSONObject jsonobj = JSONObject.parseObject(String.valueOf(result)).getJSONObject("model");
                Object modelField = jsonobj.get("ref_ent_id");
                modelField.getClass();
                info.setBasicRefEntId(modelField.toString());
                modelField = jsonobj.get("ent_id");
                modelField.getClass();
                info.setBasicEntId(modelField.toString());
            }
            // msg_info is read on both paths, so an unsuccessful call still returns a model
            // carrying just the message.
            field = result.get("msg_info");
            field.getClass();
            info.setMsgInfo(field.toString());
            return info;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Reads a drug code query by walking every code_full_info_dto entry and writing into the same
     * model each time, so with entries A then B, neither in state E, the returned model holds B's
     * name, batch and dates. An unsuccessful response returns an empty model rather than null.
     */
    public ModeGetMsfxDrugInfo getDrugInfo(String jsonStr) {
        try {
            ModeGetMsfxDrugInfo info = new ModeGetMsfxDrugInfo();
            JSONObject result = JSONObject.parseObject(jsonStr)
                    .getJSONObject("alibaba_alihealth_drug_code_kyt_querycode_response")
                    .getJSONObject("result");
            Object success = result.get("response_success");
            success.getClass();
            if ("true".equals(success.toString())) {
                JSONObject jsonobj = JSONObject.parseObject(String.valueOf(result)).getJSONObject("models");
                JSONArray models = jsonobj.getJSONArray("code_full_info_dto");
                for (int k = 0; k < models.size(); k++) {
                    //获取当前是相当与最小单元，中包装 小包装的
                    String p_level = models.getJSONObject(k).getString("package_level");
                    // The status DTO arrives as a JSON string and is parsed separately to reach
                    // code_status.
                    String str_status_order = models.getJSONObject(k).getString("code_status_type_d_t_o");
                    String state = JSONObject.parseObject(str_status_order).getString("code_status");

                    // State E writes a fixed notice into the product name, blanks the other fields
                    // and leaves the loop, so later entries are never read; the package amount is
                    // not reset here and keeps any value set by an earlier entry.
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
                    // The produce, base and user DTOs also arrive as JSON text and are each parsed
                    // on their own below.
                    String str_code = models.getJSONObject(k).getString("code_produce_info_d_t_o");
                    String str_base = models.getJSONObject(k).getString("drug_ent_base_d_t_o");
                    String p_user_ent_dto = models.getJSONObject(k).getString("p_user_ent_d_t_o");
                    // Only the first produce_info_dto element supplies batch number, expiry date
                    // and package amount; an empty array throws and the method returns null.
                    JSONArray jsonArray = JSONObject.parseObject(str_code)
                            .getJSONObject("produce_info_list").getJSONArray("produce_info_dto");
                    String batchNo = jsonArray.getJSONObject(0).getString("batch_no");
                    String date = jsonArray.getJSONObject(0).getString("expire_date");
                    String pkgAmount = jsonArray.getJSONObject(0).getString("pkg_amount");
                    JSONObject json_base = JSONObject.parseObject(str_base);
                    JSONObject json_user = JSONObject.parseObject(p_user_ent_dto);
                    String str_name = json_base.getString("physic_name");
                    String spec = json_base.getString("pkg_spec_crit");
                    String ratio = json_base.getString("prepn_spec"); //转换比例
                    String str_permiss_no = json_base.getString("approval_licence_no");
                    String str_manufacturer=json_user.getString("ent_name");
                    info.setProductName(str_name);
                    info.setCodeLevel(p_level);
                    info.setAuthorizedNo(str_permiss_no);
                    info.setBatchInfo(batchNo);
                    info.setPkgRatio(ratio);
                    info.setExpireDate(date);
                    info.setManufacturer(str_manufacturer);
                    info.setPackageSpec(spec);
                    info.setPkgAmount(pkgAmount);
                }
                return info;
            } else {
                return info;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Reads an upload response that has no result wrapper. If the response key itself is absent,
     * the method returns a model with fixed failure values, code 50, instead of null.
     */
    public MsfxModeReturnValue getUploadInOutBill(String jsonStr) {
        try {
            MsfxModeReturnValue info = new MsfxModeReturnValue();
            JSONObject json = JSONObject.parseObject(jsonStr)
            .getJSONObject("alibaba_alihealth_drug_kyt_uploadinoutbill_response");
            if(json!=null)
            {
            Object msgInfo = json.get("msg_info");
            msgInfo.getClass();
                info.setMsg_info( msgInfo.toString());
        Object msgCode= json.get("msg_code");
            msgCode.getClass();
                info.setMsg_code( msgCode.toString());
        Object model= json.get("model");
            model.getClass();
                info.setModel( model.toString());
            Object success= json.get("response_success");
                // The cast requires response_success to be a JSON boolean; a string value throws
                // ClassCastException and the method returns null. This field has no getClass()
                // check.
                info.setResponse_success( (Boolean) success);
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
     * Reads the lookup-by-reference-id response, storing the outcome as a text label rather than a
     * boolean. A missing response key throws and yields null, while a present response without
     * result reaches the else branch with fixed failure values.
     */
    public MsfxModeGetByRefEntId getByRefEntId(String str) {
        try {
            MsfxModeGetByRefEntId info=new MsfxModeGetByRefEntId();
            JSONObject json = JSONObject.parseObject(str).getJSONObject("alibaba_alihealth_drug_kyt_getbyrefentid_response")
                    .getJSONObject("result");
            if(json!=null)
            {

            Object msgCode= json.get("msg_code");
            msgCode.getClass();
                info.setMsg_code( msgCode.toString());

            Object value = json.get("msg_info");
            value.getClass();
                info.setMsg_info( value.toString());
            Object response_success= json.get("response_success");
            response_success.getClass();
           // On success every model field below is required; any one missing aborts the parse and
           // returns null, discarding the message fields already set.
           if("true".equals(response_success.toString()))
           {
               JSONObject jsonobj = JSONObject.parseObject(String.valueOf(json)).getJSONObject("model");
               info.setResponse_success("调用成功");
               value = jsonobj.get("ent_id");
               value.getClass();
               info.setEnt_id( value.toString());

               Object refEntId= jsonobj.get("ref_ent_id");
               refEntId.getClass();
               info.setRef_ent_id( refEntId.toString());

               Object isNetwork= jsonobj.get("is_network");
               isNetwork.getClass();
               info.setIs_network( isNetwork.toString());

               Object entName= jsonobj.get("ent_name");
               entName.getClass();
               info.setEnt_name( entName.toString());

               Object directManage= jsonobj.get("direct_manage");
               directManage.getClass();
               info.setDirect_manage( directManage.toString());

               Object legalOrgFlag= jsonobj.get("legal_org_flag");
               legalOrgFlag.getClass();
               info.setLegal_org_flag( legalOrgFlag.toString());

               Object orgCode= jsonobj.get("org_code");
               orgCode.getClass();
               info.setOrg_code( orgCode.toString());


               Object regRegionCode= jsonobj.get("reg_region_code");
               regRegionCode.getClass();
               info.setReg_region_code( regRegionCode.toString());

               Object regRegionDetail= jsonobj.get("reg_region_detail");
               regRegionDetail.getClass();
               info.setReg_region_detail( regRegionDetail.toString());

               Object dictRegionCode= jsonobj.get("dict_region_code");
               dictRegionCode.getClass();
               info.setDict_region_code( dictRegionCode.toString());

               Object dictRegionDetail= jsonobj.get("dict_region_detail");
               dictRegionDetail.getClass();
               info.setDict_region_detail( dictRegionDetail.toString());

               Object status= jsonobj.get("status");
               status.getClass();
               info.setStatus( status.toString());

               Object userRoleTypeStr= jsonobj.get("user_role_type_str");
               userRoleTypeStr.getClass();
               info.setUser_role_type_str( userRoleTypeStr.toString());

               Object userRoleType= jsonobj.get("user_role_type");
               userRoleType.getClass();
               info.setUser_role_type( userRoleType.toString());

               Object entOrgType= jsonobj.get("ent_org_type");
               entOrgType.getClass();
               info.setEnt_org_type( entOrgType.toString());

               Object provName= jsonobj.get("prov_name");
               provName.getClass();
               info.setProv_name( provName.toString());

               Object areaName= jsonobj.get("area_name");
               areaName.getClass();
               info.setArea_name( areaName.toString());

               Object cityName= jsonobj.get("city_name");
               cityName.getClass();
               info.setCity_name( cityName.toString());
           }
           else {
               // On failure msg_code and msg_info keep the values from the response and only the
               // label is set.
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
     * Reads the partner list response; on success total_num comes from model and each
     * p_ent_par_dto entry becomes one ModeCustomer, kept in response order.
     */
    public ModeGetMsfxCustomerList getCustomerList(String str){

        try
        {
            ModeGetMsfxCustomerList info=new ModeGetMsfxCustomerList();
            JSONObject json = JSONObject.parseObject(str).getJSONObject("alibaba_alihealth_drug_kyt_listparts_response")
                    .getJSONObject("result");
            if(json!=null)
            {
                Object value = json.get("msg_code");
                value.getClass();
                info.setMsg_code( value.toString());

                value = json.get("msg_info");
                value.getClass();
                info.setMsg_info( value.toString());

                Object success= json.get("response_success");
                success.getClass();
                // Failure still returns a model, with the message fields from the response and
                // response_success false.
                if("true".equals(success.toString())) {
                    JSONObject jsonobj = JSONObject.parseObject(String.valueOf(json)).getJSONObject("model");
                    value = jsonobj.get("total_num");
                    value.getClass();
                    info.setTotal_num(value.toString());

                    info.setResponse_success(true);

                    // The model node is fetched again from a second parse of the same serialized
                    // result, so it holds the same content as above.
                    JSONObject resultList = JSONObject.parseObject(String.valueOf(json)).getJSONObject("model")
                            .getJSONObject("result_list");
                    List<ModeCustomer>  customers=new ArrayList<>();
                    JSONArray jsonArray = resultList.getJSONArray("p_ent_par_dto");
                    for(int k=0; k< jsonArray.size(); k++) {
                        String str_p_name=jsonArray.getJSONObject(k).getString("partner_name");
                        String str_p_id=jsonArray.getJSONObject(k).getString("partner_id");
                        String str_city=jsonArray.getJSONObject(k).getString("partner_capital_name");
                        String str_area_id=jsonArray.getJSONObject(k).getString("partner_ent_id");
                        // Arguments go in by position: partner_id, partner_name, a fixed 0,
                        // partner_capital_name, partner_ent_id and a fixed "0". Keys absent from
                        // an entry pass through as null, since getString does not throw for them.
                        ModeCustomer customer=new ModeCustomer(str_p_id,str_p_name,0, str_city,str_area_id,"0");
                       customers.add(customer);
                    }
                    // An empty p_ent_par_dto array stores an empty list; a missing one throws and
                    // the method returns null.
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
     * Reads the ds array and keeps only the last element's DeviceID and KeyValue, trimmed; for
     * example entries (A, 1) then (B, 2) give company name B and authorized number 2.
     */
    public ModeGetAuthorize getAuthorizeValue(String str){
        try
        {
            JSONObject json = JSONObject.parseObject(str);
            JSONArray jsonArray = json.getJSONArray("ds");
            ModeGetAuthorize authorize=new ModeGetAuthorize() ;
            String str_name="",str_vale="";
            // An empty array returns null without a model; a missing DeviceID or KeyValue also
            // ends in null, because trim on a null value throws.
            if( jsonArray.size()>0) {
                for (int k = 0; k < jsonArray.size(); k++) {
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
