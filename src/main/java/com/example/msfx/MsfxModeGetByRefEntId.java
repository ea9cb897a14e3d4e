/*
 * Holds entity details such as names, region codes, role types and location names, together with
 * msg_code, msg_info and response_success. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for every field.
 */
package com.example.msfx;

import lombok.Data;

@Data
public class MsfxModeGetByRefEntId {
    private String ent_id;
    private String ref_ent_id;
    private String is_network;
    private String ent_name;
    private String direct_manage;
    private String legal_org_flag;
    private String org_code;
    private String reg_region_code;
    private String reg_region_detail;
    private String dict_region_code;
    private String dict_region_detail;
    private String status;
    private String user_role_type_str;
    private String user_role_type;
    private String ent_org_type;
    private String prov_name;
    private String area_name;
    private String city_name;
    private String msg_code;
    private String msg_info;
    /**
     * Unlike the boolean in MsfxModeReturnValue, this field is a String, so callers compare its
     * text rather than test a flag.
     */
    private String response_success;
}
