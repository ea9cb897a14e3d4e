/*
 * Maps pairs of category and subcategory names onto folders under MSFX on external storage and
 * creates them on demand. drugUpFilePath and getDrugDownFilePath choose a folder only when
 * externalStorageState reports read-write access (0). Otherwise they return the literal text
 * "null" rather than a null reference, and they return null only when mkdirs fails.
 * getDrugFileName turns a directory key into one getDrugDownFilePath call and appends the file
 * name, so the folder is created as a side effect of asking for a file.
 */
package com.example.varinfo;

import android.os.Environment;

import java.io.File;

/**
 * 文件存放路径
 */
public class SaveFilePath {
    /**
     * Computed when each instance is constructed, from the external storage directory at that
     * moment.
     */
    private final String externalStoragePath= Environment.getExternalStorageDirectory().getAbsolutePath()+"/MSFX";
    private final String otherPath="/Other";
    private final String manufacturerPath="/Manufacturer";
    private final String managePath="/Manage";
    private final String updateApkPath="/Apk";

    /**
     * 文件存放路径
     * @param filePath
     * @param subFilePath
     * @return
     */
    public String drugUpFilePath(String filePath,String subFilePath){
            // The text "null" is what callers get when storage is not writable. Joined with "/" by
            // a caller, it becomes a relative path.
            String dirname="null";
            if(externalStorageState()==0){
                switch (filePath){
                    case "Manufacturer":
                        if("Relation".equals(subFilePath)){
                            dirname=externalStoragePath+"/UpFile/Manufacturer/XMLFile/Relation";
                        }else if("Bussiness".equals(subFilePath)){
                            dirname=externalStoragePath+"/UpFile/Manufacturer/XMLFile/Bussiness";
                        }else if("ExcelFile".equals(subFilePath)){
                            dirname=externalStoragePath+"/UpFile/Manufacturer/ExcelFile";
                        }else{
                            dirname=externalStoragePath+"/UpFile/Manufacturer/XMLFile/Other";
                        }
                        break;
                    // Only the exact spelling "Manege" reaches the Manage folders. "Manage" falls
                    // to the default UpFile folder.
                    case "Manege":
                        if("Relation".equals(subFilePath)){
                        dirname=externalStoragePath+"/UpFile/Manage/XMLFile/Relation";
                        }else if("Bussiness".equals(subFilePath)){
                        dirname=externalStoragePath+"/UpFile/Manage/XMLFile/Bussiness";
                        }else if("ExcelFile".equals(subFilePath)){
                        dirname=externalStoragePath+"/UpFile/Manage/ExcelFile";
                        }else{
                            dirname=externalStoragePath+"/UpFile/Manage/XMLFile/Other";
                        }
                        break;
                    default:
                        dirname=externalStoragePath+"/UpFile";
                        break;
                }
                // An existing path is returned without checking that it is a directory. A path
                // that mkdirs cannot create gives null.
                File dirpath=new File(dirname);
                if(!dirpath.exists()){
                    if(dirpath.mkdirs()){
                        return dirname;
                    }else {
                        return  null;
                    }
                }
            }
            return  dirname;
    }

    /**
     * 下载文件路径
     * @param filePath
     * @param subFilePath
     * @return
     */
    public String getDrugDownFilePath(String filePath, String subFilePath) {
        // Same contract as drugUpFilePath: "null" text when storage is not writable, null when
        // creation fails, otherwise the folder path.
        String dirname = "null";
        if (externalStorageState() == 0) {
            switch (filePath) {
                //公用路径
                case "PublicPath":
                    if ("DataBase".equals(subFilePath)) {
                        dirname = externalStoragePath + "/DownFile/DataBase";
                    } else if ("Config".equals(subFilePath)) {
                        dirname = externalStoragePath + "/DownFile/Config";
                    } else {
                        dirname = externalStoragePath + "/DownFile/Other";
                    }
                    break;
                //生产企业
                case "Manufacturer":
                    if ("Products".equals(subFilePath)) {
                        dirname = externalStoragePath + "/DownFile/Manufacturer/Products";
                    } else if ("DrugCode".equals(subFilePath)) {
                        dirname = externalStoragePath + "/DownFile/Manufacturer/DrugCode";
                    } else {
                        dirname = externalStoragePath + "/DownFile/Manufacturer/Other";
                    }
                    break;
                case "Manege":
                    if ("DataBase".equals(subFilePath)) {
                        dirname = externalStoragePath + "/DownFile/Manage/DataBase";
                    } else if ("Config".equals(subFilePath)) {
                        dirname = externalStoragePath + "/DownFile/Manage/Config";
                    } else {
                        dirname = externalStoragePath + "/DownFile/Manage/Other";
                    }
                    break;
                case "FusionPath":
                    if ("DataBase".equals(subFilePath)) {
                        dirname = externalStoragePath + "/Fusion/DataBase";
                    } else if ("Config".equals(subFilePath)) {
                        dirname = externalStoragePath + "/Fusion/Config";
                    } else {
                        dirname = externalStoragePath + "/Fusion/Other";
                    }
                    break;
                // subFilePath is ignored here, and the folder is MSFX/Apk.
                case "UpdatePath":
                    dirname = externalStoragePath + "/Apk";
                    break;
                default:
                    dirname = externalStoragePath + "/DownFile";
                    break;
            }
            File dirpath = new File(dirname);
            // The else binds to the inner if, so an existing folder falls through to the final
            // return instead of returning null.
            if (!dirpath.exists()) if (dirpath.mkdirs()) {
                return dirname;
            } else {
                return null;
            }
        }
        return dirname;
    }

    /**
     * 文件夹分类
     * @param directoryName
     * @param filename
     * @return
     */
    public  File getDrugFileName(String directoryName, String filename) {
        // Any unrecognised key leaves path null, and the method returns null.
        String path=null;
        if (directoryName.equals("DB_Info")) {
            path=getDrugDownFilePath("PublicPath", "DataBase") + "/" + filename;
        } else if (directoryName.equals("Config_Info")) {
            path=getDrugDownFilePath("PublicPath", "Config") + "/" + filename;
        } else if (directoryName.equals("Other")) {
            path=getDrugDownFilePath("PublicPath", "Other") + "/" + filename;
        }else if(directoryName.equals("Products_XML")){
            path=getDrugDownFilePath("Manufacturer", "Products") + "/" + filename;
        } else if(directoryName.equals("DrugCodeInfo")){
            path=getDrugDownFilePath("Manufacturer", "DrugCode") + "/" + filename;
        } else if(directoryName.equals("Apk")){
            path=getDrugDownFilePath("UpdatePath", "Other") + "/" + filename;
        }
        // Once a key matches, concatenation makes the path non-null. A null or "null" folder
        // result therefore becomes the relative "null/<filename>", not a null return.
        if (null != path && !"".equals(path)) {
            return new File(path);
        }
        return null;
    }

    /**
     * 得到外部存储介质的状态 MEDIA_MOUNTED  0
     * @return
     */
    public int externalStorageState(){
        // 0 means mounted read-write, 1 read-only and 2 anything else. Callers here test only for
        // 0, so read-only storage is treated the same as absent storage.
        int state = 2;
        String sDStateType = Environment.getExternalStorageState();
		/* 检测SD卡的存在 */
        if (Environment.MEDIA_MOUNTED.equals(sDStateType)) {
			/* 检测可读可写 */
            state=0;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(sDStateType)) {
			/* 可读不可写 */
            state=1;
        }else{
            state=2;
        }
        return state;
    }
}
