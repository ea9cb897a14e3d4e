/*
 * Plain holder of six string fields; Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString.
 */
package com.example.drugbasic.bean;

import lombok.Data;

/**
 * 更新信息 update.json / druginfo.json
 */
@Data
public class apkUpdateInfo {
    private String appname;
    private String serverVersion;
    private String serverFlag;
    private String lastForce;
    private String updateurl;
    private String upgradeinfo;
}
