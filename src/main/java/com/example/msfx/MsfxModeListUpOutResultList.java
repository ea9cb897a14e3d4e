package com.example.msfx;

/**
 * Carries one bill row: bill identity and time, sender and receiver, product and producer details,
 * counts and batch number. Dates come both as raw strings and as separate *_format strings.
 */
public class MsfxModeListUpOutResultList {
    /**
     * Being an int, bill_out_id reads as 0 when never set.
     */
    private int bill_out_id;
    private String bill_time;
    private String bill_type;
    private String bill_code;
    private String from_ent_name;
    private String from_ref_user_id;
    private String from_user_name;
    private String to_user_name;
    private String to_ref_user_id;
    private String physic_info;
    private String prepn_spec;
    /**
     * prepn_count, prepn_unit and code_count are ints, so a missing value reads as 0 rather than
     * null.
     */
    private int prepn_count;
    private int prepn_unit;
    private int code_count;
    private String pkg_spec;
    private String physic_name;
    private String produce_ent_name;
    private String produce_date;
    private String exprie_date;
    private String drug_ent_base_info_id;
    private String produce_date_format;
    private String exprie_date_format;
    private String bill_time_format;
    private String produce_batch_no;
}
