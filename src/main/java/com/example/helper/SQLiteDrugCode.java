/*
 * Reports the DrugCode.db version as a string, read from SQLite's user_version.
 */
package com.example.helper;

import android.database.sqlite.SQLiteDatabase;

import com.example.varinfo.SaveFilePath;

import java.io.File;

/**
 * 基础药品库 DrugCode.db
 */
public class SQLiteDrugCode {

    /**
     * 库版本为 DrugCode.db 的 user_version，库不存在时为 0
     */
    public String queryDrugCodeVersion() {
        File file = new SaveFilePath().getDrugFileName("DB_Info", "DrugCode.db");
        if (!file.exists()) {
            return "0";
        }
        // The database is opened read-only and closed in finally, so the check does not change the
        // file. A file that is not a valid database makes openDatabase throw.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return String.valueOf(db.getVersion());
        } finally {
            db.close();
        }
    }
}
