package com.example.msfx;

/**
 * Groups descriptive drug fields, all held as strings, so pkg_num stays text rather than a number.
 */
public class MsfxModeQueryCodeDrugInfo {
    private String approval_licence_no;     //批准文号
    private String physic_name;
    private String exprie;
    private String pkg_spec_crit;
    private String drug_ent_base_info_id;
    private String pkg_num;
    private String physic_type_desc;
    private String prepn_type_desc;
    private String prepn_spec;
}
