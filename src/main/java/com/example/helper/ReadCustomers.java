/*
 * Parses tab-separated text files into ModeCustomer and ModeOwner lists. Both readers share
 * readLines, which collects rows of at least two columns, and column, which returns a trimmed
 * optional column or an empty string.
 */
package com.example.helper;

import com.example.model.ModeCustomer;
import com.example.model.ModeOwner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取往来单位 Customers.txt 与委托单位 owner.txt：UTF-8，每行一个单位，各列以Tab分隔
 */
public class ReadCustomers {

    /**
     * 每行：单位编码、单位名称、单位拼音、ref_ent_id、授权配送单位
     */
    public List<ModeCustomer> ReadTxtFile(File file, int customerNum) {
        List<ModeCustomer> customers = new ArrayList<>();
        for (String[] s : readLines(file)) {
            // The first two columns are taken untrimmed, while later columns are trimmed and
            // default to "". Every customer gets the same customerNum passed in.
            customers.add(new ModeCustomer(s[0], s[1], customerNum, column(s, 2), column(s, 3), column(s, 4)));
        }
        return customers;
    }

    /**
     * 每行：企业编号、企业名称、企业简称
     */
    public List<ModeOwner> ReadOwnerTxtFile(File file) {
        List<ModeOwner> owners = new ArrayList<>();
        for (String[] s : readLines(file)) {
            ModeOwner owner = new ModeOwner();
            owner.setOwnerId(s[0]);
            owner.setOwnerName(s[1]);
            owner.setOwnerSpell(column(s, 2));
            owners.add(owner);
        }
        return owners;
    }

    /**
     * 少于两列（编码、名称）的行跳过
     */
    private List<String[]> readLines(File file) {
        List<String[]> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // String.split drops trailing empty fields, so a row ending in tabs yields fewer
                // columns; column covers this with its "" default.
                String[] s = line.split("\t");
                if (s.length >= 2) {
                    lines.add(s);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file is logged, and the rows read so far (possibly none) are
            // returned. Callers therefore get a possibly empty list rather than an exception.
            e.printStackTrace();
        }
        return lines;
    }

    private static String column(String[] s, int i) {
        return i < s.length ? s[i].trim() : "";
    }
}
