package com.example.msfx;

/**
 * Pairs a ref_ent_id with an entity name, both as strings.
 */
public class MsfxModeQueryCodeManage {
    private String ref_ent_id;
    private String ent_name;
}
