/*
 * Wraps a list of partner rows, which stays null until assigned.
 */
package com.example.msfx;

import java.util.List;

public class MsfxModeListPartsResult {
    private List<MsfxModeListPartsResultList> p_ent_par_dto;
}
