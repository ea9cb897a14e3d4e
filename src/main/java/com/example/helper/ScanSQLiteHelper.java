/*
 * Defines and builds the local SQLite schema for scanned barcode records: order headers, scanned
 * codes and a second copy of their layout for upload, trading units, owners, senders, a drug
 * catalogue, and logs of replaced and cancelled codes. Callers get one shared helper through
 * getDbHelper. The SQLiteOpenHelper base then calls onCreate when the database has no schema and
 * onUpgrade when DB_VERSION exceeds the stored version. onCreate runs the static DDL strings,
 * tables first and then indexes. onUpgrade drops the nine tables onCreate builds and rebuilds them
 * through onCreate, so an upgrade keeps no rows.
 */
package com.example.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScanSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Stays null until the first getDbHelper call, then is returned by every later call.
     */
    private static ScanSQLiteHelper dbHelper;
    /** 数据库名 */
    private static final String DB_NAME = "DrugScanInfo.db";

    /** 数据库版本 */
    private static final int DB_VERSION = 1;

    private static final String MSFX_CUSTOMER =
            "CREATE TABLE msfx_Customer\n" +
                    "(\n" +
                    "[ID]                integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[CustomerId]        NVARCHAR(60)     NOT NULL,           --单位编码\n" +
                    "[CustomerName]      NVARCHAR(100)    ,                   --单位名称\n" +
                    "[CustomerRefEntId]  NVARCHAR(100)    ,                   --ref_ent_id\n" +
                    "[CustomerNum]       integer          ,                   --选择次数\n" +
                    "[CustomerSpell]     NVARCHAR(60)                         --单位拼音\n" +
                    ")";
    private static final String MSFX_CUSTOMER_INDEX =
            "create index IF NOT EXISTS msfx_CustomerRefId_Index on msfx_Customer(CustomerRefEntId)";



    /**
     * One row per order. CorpOrderID is UNIQUE ON CONFLICT IGNORE, so inserting a second row with
     * an order number already present is silently skipped and the first row is kept, with no error
     * thrown. Each column line ends in \n because a SQL -- comment runs to the end of its line;
     * without the newline it would swallow the following columns and the closing parenthesis.
     */
    private static final String CORP_BAR_DATA =
            "CREATE TABLE CorpBarData\n" +
                    "(\n" +
                    "[ID]                integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[CorpOrderID]       NVARCHAR(100)    NOT NULL UNIQUE ON CONFLICT IGNORE,     --单据号码\n" +
                    "[MedicineStyle]     NVARCHAR(100)    NOT NULL,     --仪器类型\n" +
                    "[MainAction]        NVARCHAR(100)    NOT NULL,     --出入库类型\n" +
                    "[WorkStyle]         NVARCHAR(30)     NOT NULL,     --工作模式\n" +
                    "[PreAction]         NVARCHAR(100)    ,             --前置动作名称\n" +
                    "[AfterAction]       NVARCHAR(100)    ,             --后置动作名称\n" +
                    "[OwnerCorpID]       NVARCHAR(100)    ,             --委托客户名称\n" +
                    "[CustomersName]     NVARCHAR(100)    ,             --往来单位名称\n" +
                    "[CustomerID]        NVARCHAR(100)    ,             --往来单位ID\n" +
                    "[UpperCorpOrderID]  NVARCHAR(100)    ,             --上游企业出库单号\n" +
                    "[CorpOrderFlag]     NVARCHAR(1)      ,             --单据标志\n" +

                    "[ActDate]           DATETIME         NOT NULL,     --创建时间 \n" +
                    "[DrugFlag]          NVARCHAR(10)     ,             --药品标志\n" +

                    "[CustomerRefID]     NVARCHAR(100)    ,             --往来单位ID\n" +
                    "[SenderID]          NVARCHAR(100)    ,             --配送单位ID\n" +
                    "[SenderName]        NVARCHAR(100)    ,             --配送单位名称\n" +
                    "[SenderChecker]     NVARCHAR(100)    ,             --收发货人\n" +
                    "[SenderAddress]     NVARCHAR(100)    ,             --发货地址\n" +
                    "[CheckerAddress]    NVARCHAR(100)    ,             --收货地址\n" +

                    "[OrderNum]          NVARCHAR(100)    ,             --数量\n" +

                    "[Memo1]             NVARCHAR(100)    ,             --Memo\n" +
                    "[Memo2]             NVARCHAR(100)                  --Memo\n" +
                    ")";
    /**
     * Serves lookups of an order header by CorpOrderID.
     */
    private static final String CORP_BAR_DATA_INDEX =
            "create index IF NOT EXISTS CorpOrderID_Index on CorpBarData(CorpOrderID)";


    /**
     * One row per scanned code within an order. The square brackets quote identifiers. SQLite
     * gives NVARCHAR(n) TEXT affinity without enforcing the length, so a 150-character Code is
     * stored whole. DATETIME gets NUMERIC affinity, so ActDate keeps whatever value and format the
     * inserting code supplies.
     */
    private static final String SCAN_BAR_DATA =
            "CREATE TABLE ScanBarData\n" +
                    "(\n" +
                    "[ID]                integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[CorpOrderID]       NVARCHAR(100)    NOT NULL,    --单据号码\n" +
                    "[Code]              NVARCHAR(100)    NOT NULL,    --电子监管码\n" +
                    "[MainAction]        NVARCHAR(100)    NOT NULL,    --出入库类型\n" +
                    "[Actor]             NVARCHAR(30)     NOT NULL,    --用户名编号\n" +
                    "[WrongCode]         NVARCHAR(100)    ,            --错误码\n" +
                    "[ActDate]           DATETIME         NOT NULL,    --扫描时间 \n" +
                    "[CustomersCode]     NVARCHAR(100)    ,            --往来单位编码\n" +
                    "[SourceCode]        NVARCHAR(100)    ,            --原码\n" +
                    "[ReplaceCode]       NVARCHAR(100)    ,            --替换码\n" +
                    "[CorpProductID]     NVARCHAR(100)    ,            --生产编号\n" +
                    "[CorpBatchNo]       NVARCHAR(100)    ,            --批号编号\n" +
                    "[ProduceDate]       NVARCHAR(30)     ,            --有效日期\n" +
                    "[DrugName]          NVARCHAR(100)    ,            --药名名称\n" +
                    "[Manufacturer]      NVARCHAR(100)    ,            --生产厂家\n" +

                    "[PkgRatio]          NVARCHAR(100)    ,            --包装比例\n" +
                    "[CodeLevel]         NVARCHAR(100)    ,            --追溯码级别\n" +
                    "[CodeNum]           NVARCHAR(100)    ,            --追溯码数量\n" +
                    "[PackageSpec]       NVARCHAR(100)    ,            --药品规格\n" +
                    "[CodeStatic]        NVARCHAR(100)    ,            --码状态 0：正常 1：删除 2:已导出\n" +
                    "[TypeNo]            NVARCHAR(100)    ,            --药名子类码\n" +

                    "[DrugCode]          NVARCHAR(100)    ,            --药名本位码\n" +
                    "[DrugPackage]       NVARCHAR(20)     ,            --包装类型\n" +

                    "[DrugID]            NVARCHAR(50)                  --商品ID\n" +
                    ")";
    /**
     * Index on Code alone, for finding a code regardless of which order it was scanned into.
     */
    private static final String SCAN_BAR_DATA_INDEX =
            "create index IF NOT EXISTS Code_Index on ScanBarData(Code)";
    /**
     * Makes the pair (Code, CorpOrderID) unique. The same code scanned twice into order A is
     * rejected under the default ABORT conflict handling, while the same code in orders A and B
     * gives two rows. It lacks IF NOT EXISTS, so it would throw if the index already existed. That
     * cannot happen here, because onCreate runs only on an empty database or after onUpgrade has
     * dropped ScanBarData, and dropping a table drops its indexes.
     */
    private static final String SCAN_BAR_DATA_INDEX_UNION =
            "CREATE UNIQUE INDEX INDEX_UNION_ID ON ScanBarData(Code,CorpOrderID)";

    /**
     * Same columns, in the same order, as ScanBarData. No unique (Code, CorpOrderID) index is
     * created for this table, so a code may appear more than once per order here.
     */
    private static final String SCAN_BAR_DATA_UPLOAD =
            "CREATE TABLE ScanBarDataUpload\n" +
                    "(\n" +
                    "[ID]                integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[CorpOrderID]       NVARCHAR(100)    NOT NULL,    --单据号码\n" +
                    "[Code]              NVARCHAR(100)    NOT NULL,    --电子监管码\n" +
                    "[MainAction]        NVARCHAR(100)    NOT NULL,    --出入库类型\n" +
                    "[Actor]             NVARCHAR(30)     NOT NULL,    --用户名编号\n" +
                    "[WrongCode]         NVARCHAR(100)    ,            --错误码\n" +
                    "[ActDate]           DATETIME         NOT NULL,    --扫描时间 \n" +
                    "[CustomersCode]     NVARCHAR(100)    ,            --往来单位编码\n" +
                    "[SourceCode]        NVARCHAR(100)    ,            --原码\n" +
                    "[ReplaceCode]       NVARCHAR(100)    ,            --替换码\n" +
                    "[CorpProductID]     NVARCHAR(100)    ,            --生产编号\n" +
                    "[CorpBatchNo]       NVARCHAR(100)    ,            --批号编号\n" +
                    "[ProduceDate]       NVARCHAR(30)     ,            --有效日期\n" +
                    "[DrugName]          NVARCHAR(100)    ,            --药名名称\n" +
                    "[Manufacturer]      NVARCHAR(100)    ,            --生产厂家\n" +
                    "[PkgRatio]          NVARCHAR(100)    ,            --包装比例\n" +
                    "[CodeLevel]         NVARCHAR(100)    ,            --追溯码级别\n" +
                    "[CodeNum]           NVARCHAR(100)    ,            --追溯码数量\n" +
                    "[PackageSpec]       NVARCHAR(100)    ,            --药品规格\n" +
                    "[CodeStatic]        NVARCHAR(100)    ,            --码状态 0：正常 1：删除 2:已导出\n" +
                    "[TypeNo]            NVARCHAR(100)    ,            --药名子类码\n" +

                    "[DrugCode]          NVARCHAR(100)    ,            --药名本位码\n" +
                    "[DrugPackage]       NVARCHAR(20)     ,            --包装类型\n" +

                    "[DrugID]            NVARCHAR(50)                  --商品ID\n" +
                    ")";
    /**
     * Index names share one namespace per database, so this index needs its own name even though
     * it covers a Code column just as Code_Index does on ScanBarData.
     */
    private static final String SCAN_BAR_DATA_UPLOAD_INDEX =
            "create index IF NOT EXISTS Code_Upload_Index on ScanBarDataUpload(Code)";

    /**
     * Only CustomerId is required, and it carries no UNIQUE constraint, so the same unit can be
     * inserted more than once as separate rows.
     */
    private static final String CUSTOMER =
            "CREATE TABLE Customer\n" +
                    "(\n" +
                    "[ID]                integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[CustomerId]        NVARCHAR(60)     NOT NULL,           --单位编码\n" +
                    "[CustomerName]      NVARCHAR(100)    ,                   --单位名称\n" +
                    "[CustomerRefEntId]  NVARCHAR(100)    ,                   --ref_ent_id\n" +
                    "[CustomerNum]       integer          ,                   --选择次数\n" +
                    "[CustomerSpell]     NVARCHAR(60)     ,                   --单位拼音\n" +
                    "[SenderUnit]        NVARCHAR(10)     ,                   --授权配送单位\n" +
                    "[Memo]              NVARCHAR(100)                        --备注\n" +
                    ")";
    /**
     * Serves queries that filter or sort trading units by CustomerSpell.
     */
    private static final String CUSTOMER_INDEX =
            "create index IF NOT EXISTS CustomerSpell_Index on Customer(CustomerSpell)";


    /**
     * OwnerId is required but not unique, so duplicate owners are kept as separate rows, unlike
     * senders.
     */
    private static final String OWNER =
            "CREATE TABLE Owner\n" +
                    "(\n" +
                    "[ID]             integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[OwnerId]        NVARCHAR(60)     NOT NULL,           --单位编码\n" +
                    "[OwnerName]      NVARCHAR(100)    ,                   --单位名称\n" +
                    "[OwnerSpell]     NVARCHAR(60)     ,                   --单位拼音\n" +
                    "[Memo]           NVARCHAR(100)                        --备注\n" +
                    ")";
    /**
     * Serves queries that filter or sort owners by OwnerSpell.
     */
    private static final String OWNER_INDEX =
            "create index IF NOT EXISTS OwnerSpell_Index on Owner(OwnerSpell)";

    /**
     * SenderName is UNIQUE ON CONFLICT IGNORE, so inserting a name that exists leaves the existing
     * row, with its DefaultSender and Memo, unchanged. No index statement is defined for this
     * table; the UNIQUE constraint gives SQLite an automatic index on SenderName.
     */
    private static final String SENDER =
            "CREATE TABLE Sender\n" +
                    "(\n" +
                    "[ID]             integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[SenderName]     NVARCHAR(100)    NOT NULL UNIQUE ON CONFLICT IGNORE,    --单位名称\n" +
                    "[DefaultSender]  NVARCHAR(10)     ,                   --是否默认\n" +
                    "[Memo]           NVARCHAR(100)                        --备注\n" +
                    ")";


    /**
     * Drug catalogue rows. productName, productCode and typeNo are NOT NULL, so an insert missing
     * any of them fails with a constraint error.
     */
    private static final String DRUG_CODE =
            "CREATE TABLE DrugCode\n" +
                    "(\n" +
                    "[ID]                 integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[comment]            NVARCHAR(100)    ,            --扩展属性\n" +
                    "[productName]        NVARCHAR(100)    NOT NULL,    --药品名称\n" +

                    "[productCode]        NVARCHAR(100)    NOT NULL,    --药品通用名编码\n" +
                    "[typeNo]             NVARCHAR(100)    NOT NULL,    --药品子类编号\n" +
                    "[authorizedNo]       NVARCHAR(100)    ,            --批准文号\n" +
                    "[type]               NVARCHAR(100)    ,            --剂型\n" +
                    "[spec]               NVARCHAR(100)    ,            --制剂规格\n" +

                    "[packageSpec]        NVARCHAR(100)    ,            --包装规格\n" +
                    "[packUnit]           NVARCHAR(100)    ,            --计量单位\n" +
                    "[physicDetailType]   NVARCHAR(100)    ,            --药品明细类型\n" +
                    "[codeLevel]          NVARCHAR(100)    ,            --包装层级\n" +
                    "[pkgRatio]           NVARCHAR(100)    ,            --包装比例\n" +

                    "[resCode]            NVARCHAR(30)     ,            --码资源\n" +
                    "[codeVersion]        NVARCHAR(20)     ,            --码资源产品编码\n" +

                    "[DrugCode]           NVARCHAR(50)                  --药品本位码\n" +
                    ")";
    /**
     * Serves lookups of catalogue rows by the DrugCode column, which may be null and is not
     * unique.
     */
    private static final String DRUG_CODE_INDEX =
            "create index IF NOT EXISTS DrugCode_Index on DrugCode(DrugCode)";


    /**
     * Each row links a SourceCode to a ReplaceCode within an order. SourceCode, ReplaceCode,
     * ActDate and CorpOrderState must all be present, so an insert missing any of them fails with
     * a constraint error.
     */
    private static final String BAR_DATA_REPLACE =
            "CREATE TABLE BarDataReplace\n" +
                    "(\n" +
                    "[ID]                integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[CorpOrderID]       NVARCHAR(100)    NOT NULL,    --单据号码\n" +
                    "[SourceCode]        NVARCHAR(100)    NOT NULL,    --原码\n" +
                    "[ReplaceCode]       NVARCHAR(100)    NOT NULL,    --替换码\n" +
                    "[ActDate]           DATETIME         NOT NULL,    --扫描时间 \n" +
                    "[Actor]             NVARCHAR(30)     ,            --用户名编号\n" +
                    "[CodeStatic]        NVARCHAR(100)    ,            --码状态 0：正常 1：删除\n" +
                    "[Memo1]             NVARCHAR(100)    ,            --memo1\n" +
                    "[Memo2]             NVARCHAR(100)    ,            --memo2\n" +
                    "[Memo3]             NVARCHAR(100)    ,            --memo3\n" +
                    "[CorpOrderState]    NVARCHAR(100)    NOT NULL,    --单据状态 替换还是注销\n" +
                    "[DrugCode]          NVARCHAR(50)                  --药品本位码\n" +
                    ")";
    /**
     * One index per code column, so a replacement can be found from either the original code or
     * the new one.
     */
    private static final String BAR_DATA_REPLACE_INDEX =
            "create index IF NOT EXISTS SourceCode_Index on BarDataReplace(SourceCode)";
    private static final String BAR_DATA_REPLACE_CODE_INDEX =
            "create index IF NOT EXISTS ReplaceCode_Index on BarDataReplace(ReplaceCode)";

    /**
     * Same layout as BarDataReplace without ReplaceCode and CorpOrderState; SourceCode,
     * CorpOrderID and ActDate are required.
     */
    private static final String BAR_DATA_OFF =
            "CREATE TABLE BarDataOff\n" +
                    "(\n" +
                    "[ID]                integer          PRIMARY KEY AUTOINCREMENT,\n" +
                    "[CorpOrderID]       NVARCHAR(100)    NOT NULL,    --单据号码\n" +
                    "[SourceCode]        NVARCHAR(100)    NOT NULL,    --原码\n" +
                    "[ActDate]           DATETIME         NOT NULL,    --扫描时间 \n" +
                    "[Actor]             NVARCHAR(30)     ,            --用户名编号\n" +
                    "[CodeStatic]        NVARCHAR(100)    ,            --码状态 0：正常 1：删除\n" +
                    "[Memo1]             NVARCHAR(100)    ,            --memo1\n" +
                    "[Memo2]             NVARCHAR(100)    ,            --memo2\n" +
                    "[Memo3]             NVARCHAR(100)    ,             --memo3\n" +
                    "[DrugCode]          NVARCHAR(50)                  --药品本位码\n" +
                    ")";
    private static final String BAR_DATA_OFF_INDEX =
            "create index IF NOT EXISTS SourceCodeOff_Index on BarDataOff(SourceCode)";

    /**
     * Lazy accessor: the first call builds the helper with the given context, and each later call
     * returns that same object and ignores its argument. Building the helper does not open the
     * file. SQLiteOpenHelper opens it, and runs onCreate or onUpgrade if needed, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public static ScanSQLiteHelper getDbHelper(Context context) {
        if (dbHelper == null) {
            dbHelper = new ScanSQLiteHelper(context);
        }
        return dbHelper;
    }

    /**
     * Private, so instances come only through getDbHelper. The null factory makes queries return
     * the default cursor type.
     */
    private ScanSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        // All CREATE TABLE statements run before any CREATE INDEX, because an index needs its
        // table to exist already. If one statement throws, the error is printed and thrown on, so
        // the framework rolls the schema back and does not commit the version.
        try{
            // The CREATE TABLE statements have no IF NOT EXISTS. This works because the framework
            // calls onCreate only for a database whose stored version is 0, and onUpgrade calls it
            // only after dropping these tables, so none of them exists yet.
            database.execSQL(CORP_BAR_DATA);
            database.execSQL(SCAN_BAR_DATA);
            database.execSQL(SCAN_BAR_DATA_UPLOAD);
            database.execSQL(CUSTOMER);
            database.execSQL(OWNER);
            database.execSQL(DRUG_CODE);
            database.execSQL(BAR_DATA_REPLACE);
            database.execSQL(BAR_DATA_OFF);
            database.execSQL(SENDER);

            database.execSQL(SCAN_BAR_DATA_INDEX);
            database.execSQL(SCAN_BAR_DATA_UPLOAD_INDEX);
            database.execSQL(CUSTOMER_INDEX);
            database.execSQL(DRUG_CODE_INDEX);
            database.execSQL(CORP_BAR_DATA_INDEX);
            database.execSQL(BAR_DATA_REPLACE_INDEX);
            database.execSQL(BAR_DATA_REPLACE_CODE_INDEX);
            database.execSQL(BAR_DATA_OFF_INDEX);
            database.execSQL(OWNER_INDEX);
            // Runs last, after the other tables and indexes.
            database.execSQL(SCAN_BAR_DATA_INDEX_UNION);

        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * SQLiteOpenHelper runs this inside one transaction together with the version update. If
     * onCreate throws partway, the drops are rolled back as well and the stored version stays at
     * its old value.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // The framework calls onUpgrade only when the stored version is below DB_VERSION, so this
        // test holds on every framework call and matters only for a direct call. Example: stored
        // version 1 with DB_VERSION raised to 2 drops all nine tables, then rebuilds them empty.
        if (newVersion > oldVersion) {
            database.execSQL("drop table if exists CorpBarData");
            database.execSQL("drop table if exists ScanBarData");
            database.execSQL("drop table if exists ScanBarDataUpload");
            database.execSQL("drop table if exists Customer");
            database.execSQL("drop table if exists Owner");
            database.execSQL("drop table if exists DrugCode");
            database.execSQL("drop table if exists BarDataReplace");
            database.execSQL("drop table if exists BarDataOff");
            database.execSQL("drop table if exists Sender");
            // Recreates the tables and indexes on the same open database and in the same
            // transaction. The indexes went with their tables in the drops above.
            onCreate(database);
        }
    }


}
