/*
 * Device record of five string fields; Lombok @Data supplies accessors, equality and toString.
 */
package com.example.model;

import lombok.Data;

/**
 * 机器信息
 */
@Data
public class ModelXmlFileInfo {
    private String deviceId;
    private String deviceLicense;
    private String xmlVersion;
    private String workName;
    private String mainAction;
}
