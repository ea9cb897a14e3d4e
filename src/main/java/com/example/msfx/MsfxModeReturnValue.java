package com.example.msfx;

import lombok.Data;

/**
 * Lombok-backed result holder whose boolean response_success defaults to false when unset.
 */
@Data
public class MsfxModeReturnValue {
    private String model;
    private String msg_code;
    private String msg_info;
    private boolean response_success;
}
