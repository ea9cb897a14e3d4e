/*
 * Groups three string identifiers, with Lombok generating accessors, equals, hashCode and
 * toString.
 */
package com.example.msfx;

import lombok.Data;

@Data
public class MsfxModeGetEntInfo{
    private String ref_ent_id;
    private String ent_id;
    private String network_type;
}
