/*
 * Holds one bill status record as flat String fields, so dates, flags and ids stay as text with no
 * parsing or validation.
 */
package com.example.msfx;

import lombok.Data;

@Data
public class MsfxModeSearchStatusBill {
    private String store_inout_seq_no;
    private String short_file_name;
    private String physic_type;
    private String upload_file_name;
    private String from_user_name;
    private String role_type;
    private String ic_code;
    private String ref_user_name;
    private String result_type;
    private String upload_flag;
    private String process_flag;
    private String bill_code;
    private String bill_type;
    private String to_user_name;
    private String from_user_id;
    private String from_ref_user_id;
    private String to_user_id;
    private String ref_user_id;
    private String to_ref_user_id;
    private String user_id;
    private String process_info;
    private String crt_date;
    private String bill_time;
    private String process_date;
}
