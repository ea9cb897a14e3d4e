package com.example.msfx;

/**
 * Carries one partner row: identifiers, partner names, region and location names, status, type and
 * level, and the codes and names recorded at creation and last modification. Every field is a
 * String.
 */
public class MsfxModeListPartsResultList {
    private String p_ent_par_id;
    private String ent_id;
    private String partner_id;
    private String partner_name;
    private String partner_ent_id;
    private String prov_name;
    private String status;
    private String ent_prov_code;
    private String partner_type;
    private String partner_level;
    private String area_name;
    private String city_name;
    private String crt_ic_code;
    private String crt_ic_name;
    /**
     * Dates are plain text, so ordering them compares characters rather than times.
     */
    private String crt_date;
    private String last_mod_date;
    private String mod_ic_code;
    private String mod_ic_name;
    private String partner_capital_name;
    private String is_network;
    private String ref_ent_id;
}
