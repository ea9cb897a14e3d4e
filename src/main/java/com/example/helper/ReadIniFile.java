/*
 * Holds an ini file in memory as sections of key/value pairs; the constructor loads it once and
 * save writes it back whole. LinkedHashMaps keep sections and keys in first-seen order, so a load
 * and save round trip keeps the layout. Whitespace around names and values is trimmed, though, and
 * lines that are neither headers nor key=value are lost.
 */
package com.example.helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * 读写ini配置文件：[Section] 下为 key=value
 */
public class ReadIniFile {
    private final Map<String, Map<String, Object>> sections = new LinkedHashMap<>();

    @SneakyThrows
    public ReadIniFile(File file) {
        // A missing file leaves the config empty, so get returns null until set adds values.
        if (!file.exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim();
                } else if (section != null && line.contains("=")) {
                    int i = line.indexOf('=');
                    set(section, line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
        }
    }

    public Object get(String section, String key) {
        Map<String, Object> values = sections.get(section);
        return values == null ? null : values.get(key);
    }

    public void set(String section, String key, Object value) {
        Map<String, Object> values = sections.get(section);
        if (values == null) {
            values = new LinkedHashMap<>();
            sections.put(section, values);
        }
        values.put(key, value);
    }

    @SneakyThrows
    public void save(File file) {
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            for (Map.Entry<String, Map<String, Object>> section : sections.entrySet()) {
                writer.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, Object> value : section.getValue().entrySet()) {
                    // Values are written through string concatenation, so a null value is saved as
                    // "null".
                    writer.write(value.getKey() + "=" + value.getValue() + "\n");
                }
            }
        }
    }
}
