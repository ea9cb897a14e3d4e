/*
 * Holds one result item as eleven String fields without Lombok, so this class has no getters,
 * setters, equals or toString.
 */
package com.example.msfx;

public class MsfxModeSynonyMauthsResultItem {
    private String area_desc;
    private String city_desc;
    private String crt_date;
    private String dict_region_code;
    private String ent_id;
    private String ent_name;
    private String prov_desc;
    private String ref_ent_id;
    private String syn_own_ent_id;
    private String user_ent_id;
    private String user_role_type;
}
