/*
 * Holds a number with a source code and a replacement code; Lombok generates its accessors,
 * equals, hashCode and toString.
 */
package com.example.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ModeBarReplace {

    private String sourceCode;
    private int number;
    private String replaceCode;

    /**
     * The parameter order puts number first, unlike the field order; because this constructor is
     * declared, the class has no no-argument constructor.
     */
    public ModeBarReplace(int number, String sourceCode, String replaceCode) {
        this.number = number;
        this.sourceCode = sourceCode;
        this.replaceCode = replaceCode;
    }
}
