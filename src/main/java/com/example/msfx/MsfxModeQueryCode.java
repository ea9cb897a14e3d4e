package com.example.msfx;

import java.util.List;

/**
 * Wraps the list of code items, each a code with its level.
 */
public class MsfxModeQueryCode {
    private List<MsfxModeQueryCodeItem> code_full_info_dto;
}
