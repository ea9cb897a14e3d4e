/*
 * Context wrapper that places databases in the directory SaveFilePath returns for
 * PublicPath/DataBase. Code that opens databases through this wrapper reads and writes there
 * instead of in the app's private database folder.
 */
package com.example.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import java.io.File;

/**
 * 数据库存放在外部存储 MSFX/DownFile/DataBase 目录下
 */
public class DBContext extends ContextWrapper {

    public DBContext(Context base) {
        // A null base falls back to the application-wide context from GlobalData.
        super(base != null ? base : GlobalData.getContext());
    }

    @Override
    public File getDatabasePath(String name) {
        return new File(new SaveFilePath().getDrugDownFilePath("PublicPath", "DataBase"), name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // The mode flags are ignored, and the file is opened or created directly at the redirected
        // path.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
