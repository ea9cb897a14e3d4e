/*
 * Holds a list of result items in the single private field result.
 */
package com.example.msfx;

import java.util.List;

public class MsfxModeSynonyMauthsResult {
    private List<MsfxModeSynonyMauthsResultItem> result;
}
