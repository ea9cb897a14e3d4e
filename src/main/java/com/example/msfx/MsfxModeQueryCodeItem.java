package com.example.msfx;

/**
 * Pairs one code string with its package level, both as text.
 */
public class MsfxModeQueryCodeItem {
    private String code;
    private String package_level;
}
