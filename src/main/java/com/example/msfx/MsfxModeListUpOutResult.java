package com.example.msfx;

import java.util.List;

/**
 * Wraps the list of bill rows, which stays null until assigned.
 */
public class MsfxModeListUpOutResult {
    private List<MsfxModeListUpOutResultList> msfxModeListUpOutResultLists;
}
