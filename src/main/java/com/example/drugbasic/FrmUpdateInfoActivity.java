/*
 * Lets the user pick a data category from a spinner and then either import a local file into the
 * SQLite store or check a server for a newer drug-code database. Selecting an item sets
 * spinnerSelectValue and downFilePath and shows or hides the file and database panels. The
 * drug-code entry instead starts ReadHttpGet, which fetches version JSON, compares it with the
 * local database version and keeps the download URL for the update button. The file button runs
 * the import on a worker thread through taskRunnable, which posts to handler so the progress
 * dialog is closed on the main thread.
 */
package com.example.drugbasic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.drugbasic.bean.apkUpdateInfo;
import com.example.helper.AppInfoUpdate;
import com.example.helper.ReadCustomers;
import com.example.helper.ReadProducts;
import com.example.helper.SQLiteDrugCode;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;
import com.example.varinfo.WebService;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The listeners and background tasks talk only through the instance fields below, so their values
 * depend on the order of user actions.
 */
public class FrmUpdateInfoActivity extends AppCompatActivity {

    @BindView(R.id.update_db_btn)
    Button updateDbBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_show_info)
    TextView tvShowInfo;
    @BindView(R.id.update_file_lv)
    LinearLayout updateFileLv;
    @BindView(R.id.update_db_lv)
    LinearLayout updateDbLv;
    private Context mContext;
    /**
     * These are the only message codes taskRunnable posts and handler reacts to.
     */
    private static final int MSG_SUCCESS = 100;
    private static final int MSG_FAILURE = 101;

    private SQLiteDrugScanInfo sqLiteDrugScanInfo;
    private SaveFilePath saveFilePath;
    /**
     * spinnerSelectValue holds the file name of the chosen category and is read when the file
     * button is clicked, not when the item is selected.
     */
    private String downFilePath, spinnerSelectValue;//更新下载信息文件的地址
    private Spinner spinner;
    /**
     * Created by the file button and dismissed by handler, so it must exist before a task posts
     * its message.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only in ReadHttpGet.onPostExecute when the server reports a newer version; it stays null
     * until then and is passed unchanged to normalUpdate.
     */
    private String downDrugInfoUrl;
    private AlertDialog.Builder mDialog;
    private GlobalData globaldata;

    private Thread mThread;

    /**
     * The static factory names worker threads thread-call-runner-0, thread-call-runner-1 and so
     * on; its counter keeps rising across clicks and activity instances.
     */
    private static ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
            .setNameFormat("thread-call-runner-%d").build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_update_info);
        // Binding must follow setContentView, because the bound views (toolbar among them) come
        // from that layout and are used just below.
        ButterKnife.bind(this);

        spinner = findViewById(R.id.spinner_file_type_update);
        mContext = this;
        toolbar.setTitle("信息更新");
        setSupportActionBar(toolbar);
        //显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        saveFilePath = new SaveFilePath();
        // The cast only works if the manifest declares GlobalData as the application class.
        globaldata = (GlobalData) getApplication();
        //显示标题图片控制
        ImageView logo = findViewById(R.id.imageView_title);
        GetVariable getVariable = new GetVariable();
        getVariable.initBasicInfo(logo, null, globaldata.InitCompanyName, 2);

        //显示Spinner控件内容
        getVariable.getDownloadSpinnerList(FrmUpdateInfoActivity.this, globaldata.getGVersionInfo(), spinner);

        InitServer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.item_info, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void InitServer() {
        try {
            // Runs on every layout pass and restyles whatever view is selected, so the spinner's
            // item view must be a TextView and an item must be selected.
            spinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ((TextView) spinner.getSelectedView()).setTextColor(Color.BLUE);
                    ((TextView) spinner.getSelectedView()).setTextSize(18);
                }
            });


            //Spinner监听事件
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The match is on the visible label text; a label not listed here leaves
                    // spinnerSelectValue and downFilePath at their earlier values.
                    String spinnerSelect = spinner.getSelectedItem().toString();

                    switch (spinnerSelect) {
                        case "往来单位信息":
                            spinnerSelectValue = "Customers.txt";
                            downFilePath = saveFilePath.getDrugDownFilePath("PublicPath", "Config");
                            updateDbLv.setVisibility(View.GONE);
                            updateFileLv.setVisibility(View.VISIBLE);
                            tvShowInfo.setVisibility(View.GONE);
                            break;
                        case "委托单位信息":
                            spinnerSelectValue = "owner.txt";
                            downFilePath = saveFilePath.getDrugDownFilePath("PublicPath", "Config");
                            updateDbLv.setVisibility(View.GONE);
                            updateFileLv.setVisibility(View.VISIBLE);
                            tvShowInfo.setVisibility(View.GONE);
                            break;
                        case "基础药品信息":
                            spinnerSelectValue = "DrugCode.db";
                            downFilePath = saveFilePath.getDrugDownFilePath("PublicPath", "DataBase");
                            updateDbLv.setVisibility(View.GONE);
                            updateFileLv.setVisibility(View.GONE);
                            tvShowInfo.setVisibility(View.GONE);
                            // Both panels stay hidden here until the server check in
                            // initUpdateInfo shows the database panel for a newer version.
                            initUpdateInfo();
                            break;
                        case "配置信息列表":
                            spinnerSelectValue = "DrugConfig.ini";
                            downFilePath = saveFilePath.getDrugDownFilePath("PublicPath", "Config");
                            updateDbLv.setVisibility(View.GONE);
                            updateFileLv.setVisibility(View.VISIBLE);
                            tvShowInfo.setVisibility(View.GONE);
                            break;
                        case "生产企业药品信息":
                            spinnerSelectValue = "products.xml";
                            downFilePath = saveFilePath.getDrugDownFilePath("Manufacturer", "Products");
                            updateDbLv.setVisibility(View.GONE);
                            updateFileLv.setVisibility(View.VISIBLE);
                            tvShowInfo.setVisibility(View.GONE);
                            break;
                        case "追溯码信息":
                            spinnerSelectValue = "DrugCode.txt";
                            downFilePath = saveFilePath.getDrugDownFilePath("Manufacturer", "DrugCode");
                            updateDbLv.setVisibility(View.GONE);
                            updateFileLv.setVisibility(View.VISIBLE);
                            tvShowInfo.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Falls back to the customer file so the file button still has a value to
                    // send.
                    spinnerSelectValue = "Customers.txt";
                }
            });
            //下载文件
            Button btnUpdateFile = findViewById(R.id.update_file_btn);
            btnUpdateFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A return value of 0 is taken to mean external storage is available; any
                    // other value only shows a toast.
                    if (saveFilePath.externalStorageState() == 0) {
                    progressDialog = ProgressDialog.show(mContext, "提示", "正在更新信息中......");
                    // A fresh pool is built for each click; shutdown after the single submit lets
                    // that task finish, and the pool's threads then end.
                    ExecutorService executor = new ThreadPoolExecutor(1, 10, 0L,
                            TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(), namedThreadFactory);
                    // The value is copied into the task at click time, so changing the spinner
                    // while the import runs does not affect it.
                    executor.submit(new taskRunnable(spinnerSelectValue));
                    executor.shutdown();
                    } else {
                        Toast.makeText(mContext, "没找到外部存储设备，请联系厂商！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            updateDbBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses whatever URL the last version check stored.
                    normalUpdate(mContext, downDrugInfoUrl);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a worker thread; it maps the file name to an index and then chooses the import. For
     * example "owner.txt" gives 1, so owner.txt is read from Config_Info and passed to addOwner.
     * Names such as "DrugConfig.ini" or "DrugCode.db" give -1 and do nothing, yet taskRunnable
     * still posts MSG_SUCCESS.
     */
    private void initDbBase(String spinnerSelectValue) {
        int typeIndex;
        sqLiteDrugScanInfo = new SQLiteDrugScanInfo();

        switch (spinnerSelectValue) {
            case "Customers.txt":
                typeIndex = 0;
                break;
            case "owner.txt":
                typeIndex = 1;
                break;
            case "products.xml":
                typeIndex = 2;
                break;
            case "DrugCode.txt":
                typeIndex = 3;
                break;
            default:
                typeIndex = -1;
        }
        switch (typeIndex) {
            case 0:
                ReadCustomers readCustomersDB = new ReadCustomers();
                sqLiteDrugScanInfo.addCustomer(readCustomersDB.ReadTxtFile(saveFilePath.getDrugFileName("Config_Info", "Customers.txt"), 1));

                break;
            case 1:
                ReadCustomers readOwnerDB = new ReadCustomers();
                sqLiteDrugScanInfo.addOwner(readOwnerDB.ReadOwnerTxtFile(saveFilePath.getDrugFileName("Config_Info", "owner.txt")));
                break;
            case 2:

                File fileXML = saveFilePath.getDrugFileName("Products_XML", spinnerSelectValue);
                ReadProducts readProducts = new ReadProducts();
                // Existing XML-derived drug-code rows are deleted before the new file is parsed,
                // so a parse failure part way through leaves a partial set.
                sqLiteDrugScanInfo.deleteDrugCodeToXml();
                readProducts.readParseXmlNew(fileXML);

                break;
            case 3:
                // For the trace-code file only the selection fields are set again; no file is read
                // on this branch.
                this.spinnerSelectValue = "DrugCode.txt";
                downFilePath = saveFilePath.getDrugDownFilePath("Manufacturer", "DrugCode");
                break;
            default:
        }
    }

    /**
     * Each instance carries its own copy of the selected file name, taken at click time, so it
     * does not depend on the activity field.
     */
    class taskRunnable implements Runnable {
        String inSpinnerInfo;

        taskRunnable(String inSpinner) {
            inSpinnerInfo = inSpinner;
        }

        public void run() {
            try {

                initDbBase(inSpinnerInfo);

                // The success message is posted only after this 300 ms pause; an exception thrown
                // during the import or the pause posts MSG_FAILURE instead.
                Thread.sleep(300);
                handler.sendEmptyMessage(MSG_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_FAILURE);
            }
        }
    }

    /**
     * The no-argument Handler is bound to the thread that creates the activity, the main thread,
     * so dismiss and Toast run where the UI allows them.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FrmUpdateInfoActivity.MSG_SUCCESS:
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "信息更新成功！", Toast.LENGTH_SHORT).show();

                    break;
                case FrmUpdateInfoActivity.MSG_FAILURE:
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "初始化失败，请检查...", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @SuppressLint("NewApi")
    private void initUpdateInfo() {
        try {
            String urlStr = "http://update.example:8082/update/druginfo.json";
            new ReadHttpGet().execute(urlStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground returns null on any exception, an empty string on a non-200 status, and the
     * body otherwise; onPostExecute then runs on the main thread.
     */
    class ReadHttpGet extends AsyncTask<String, Integer, String> {

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            HttpURLConnection connection = null;
            try {
                //使用HttpURLConnection和服务器建立链接
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Only the connect timeout is set, so a slow response can still block the read for
                // the connection's default time.
                connection.setConnectTimeout(5000);
                //服务器返回代码===200  则返回数据流，否则返回空字符串
                if (connection.getResponseCode() == 200) {
                    //读取返回的数据
                    InputStream inputStream = connection.getInputStream();
                    result = readInputStreamToString(inputStream);
                } else {
                    result = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The disconnect runs in finally, so the connection is released on both the
                // success and the exception paths.
                if (connection != null) connection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a null result skips parsing, so an empty body or the error text from
            // readInputStreamToString still reaches getUpdateApkInfo.
            if (result != null) {
                WebService webService = new WebService();
                apkUpdateInfo updateApkInfo = webService.getUpdateApkInfo(result);
                SQLiteDrugCode sqLiteDrugCode = new SQLiteDrugCode();
                String verInfo = sqLiteDrugCode.queryDrugCodeVersion();
                String serverInfo = updateApkInfo.getServerVersion();
                // A result of -1 is treated as the server version being newer, and any other value
                // as up to date.
                int compareStatus = AppInfoUpdate.compareVersion(verInfo, serverInfo);
                if (compareStatus == -1) {
                    tvShowInfo.setVisibility(View.VISIBLE);
                    updateDbLv.setVisibility(View.VISIBLE);
                    tvShowInfo.setText("当前数据库有更新的版本：" + serverInfo);
                    downDrugInfoUrl = updateApkInfo.getUpdateurl();
                } else {
                    tvShowInfo.setText("当前数据库为最新版本：" + verInfo);
                    tvShowInfo.setVisibility(View.VISIBLE);
                    updateDbLv.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(mContext, "未发现需要更新的版本，请确认WIFI是否连接！", Toast.LENGTH_SHORT).show();
            }
        }

        @SuppressLint("NewApi")
        private String readInputStreamToString(InputStream inputStream) {
            String result = null;
            try {
                //内存流
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                //将输入流转移到内存流
                byte[] temp = new byte[1024];
                int len;
                while ((len = inputStream.read(temp)) != -1) {
                    bos.write(temp, 0, len);
                }
                //关闭流
                inputStream.close();
                bos.close();
                //将内存流转换为字符串
                byte[] data = bos.toByteArray();
                result = new String(data);
            } catch (IOException e) {
                e.printStackTrace();
                result = "获取数据失败";
            }
            return result;
        }


    }


    /**
     * Builds a confirmation dialog whose positive button hands the context and the URL to
     * AppInfoUpdate.downLoadDrugInfo; downUrl is used inside the listener, so it must stay
     * effectively final.
     */
    private void normalUpdate(final Context context, String downUrl) {

        mDialog = new AlertDialog.Builder(context);
        mDialog.setTitle("下载基础药品信息！");
        mDialog.setIcon(R.drawable.scannew);
        mDialog.setPositiveButton("立即更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppInfoUpdate.downLoadDrugInfo(context, downUrl);
                    }
                });
        mDialog.setNegativeButton("暂不更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // When it is not cancelable, back and outside taps cannot close it, so the user must pick
        // one of the two buttons.
        mDialog.setCancelable(false).create().show();
    }

    /**
     * This overload builds an explicit Intent from this activity to the given class.
     */
    private void startActivity(Class<?> cls) {
        /** 根据包(Package)和类(Class)名来创建这个Intent */
        Intent intent = new Intent(FrmUpdateInfoActivity.this, cls);
        startActivity(intent);
    }
}
