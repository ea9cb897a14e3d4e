/*
 * Shows the update screen: on creation it fetches an update description over HTTP in a background
 * task, compares the server version with the installed one, and then either shows the release
 * notes and a download row or reports that the installed version is the latest. The download URL
 * taken from the fetched info is kept in a field. The download button reads that field when
 * pressed and passes it to a confirmation dialog, whose positive button hands it to
 * AppInfoUpdate.downLoadApk.
 */
package com.example.drugbasic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.drugbasic.bean.apkUpdateInfo;
import com.example.helper.AppInfoUpdate;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;
import com.example.varinfo.WebService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FrmUpdateSoftwareActivity extends AppCompatActivity {

    //注解绑定模式
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_show_info)
    TextView tvShowInfo;
    @BindView(R.id.down_apk_button)
    Button downApkButton;
    @BindView(R.id.down_apk_line)
    LinearLayout downApkLine;

    private AlertDialog.Builder mDialog;
    private ProgressDialog dialog;
    /**
     * Set only in onPostExecute, when the server version counts as newer; until then it stays
     * null.
     */
    private String downApkUrl;
    SaveFilePath saveFilePath;
    /**
     * Comes from casting getApplication, so the application class must be GlobalData or onCreate
     * fails with a ClassCastException.
     */
    GlobalData globaldata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_update_software);
        // Must run before any bound field is touched, because the toolbar and other views are null
        // until ButterKnife assigns them here.
        ButterKnife.bind(this);
        toolbar.setTitle("软件升级");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must follow the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        saveFilePath = new SaveFilePath();
        globaldata = (GlobalData) getApplication();
        //获取网络数据及版知信息
        initUpdateInfo();

        //升级包下载
        downApkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so the URL is whatever the last fetch stored by
                // then.
                normalUpdate(FrmUpdateSoftwareActivity.this, downApkUrl);
            }
        });

    }

    //获取网络数据及版知信息
    private void initUpdateInfo() {
        try {
            ReadHttpGet read = new ReadHttpGet();
            // execute runs doInBackground on a worker thread and onPostExecute on the main thread,
            // so network and parse errors surface there, not in this try block.
            read.execute("http://update-server.example:8082/update/update.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载导航菜单项目
        getMenuInflater().inflate(R.menu.item_info, menu);
        //return true:为显示(非隐藏)
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the Up arrow enabled in onCreate; finishing returns to the previous
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    //下载APK文件
    private void normalUpdate(final Context context, final String downUrl) {
        mDialog = new AlertDialog.Builder(context);
        mDialog.setTitle("下载更新文件！");
        mDialog.setIcon(R.drawable.scannew);
        mDialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The download starts only when the user confirms with the positive button.
                AppInfoUpdate.downLoadApk(context, downUrl);
            }
        })
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    //获取更新网络数据
    class ReadHttpGet extends AsyncTask<String, Integer, String> {

        /**
         * Has three outcomes: the body text on HTTP 200, an empty string for any other status, and
         * null when any exception is thrown.
         */
        protected String doInBackground(String... param) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(param[0]);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // 5 × 1000 = 5000 ms, which limits only connecting; no read timeout is set.
                conn.setConnectTimeout(5 * 1000);
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    return readInputStreamToString(inputStream);
                } else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // finally runs after the return value has been computed, so the body is fully read
                // before the connection is dropped.
                if (conn != null) conn.disconnect();
            }
        }

        //执行完毕后，则更新UI
        protected void onPostExecute(String result) {
            // Null means doInBackground threw. An empty string or the read-failure text is not
            // null, so it still goes to the parser.
            if (result != null) {
                WebService updateUtils = new WebService();
                apkUpdateInfo updateApkInfo = updateUtils.getUpdateApkInfo(result);
                String strVersionLocal = AppInfoUpdate.getLocalVersion(FrmUpdateSoftwareActivity.this);//本机版本

                String strVersionServer = updateApkInfo.getServerVersion();//服务器版本
                // Only a result of -1 is treated as an update being available. A result of 0, 1 or
                // any other value shows the installed version as the latest.
                int compareStatus = AppInfoUpdate.compareVersion(strVersionLocal, strVersionServer);
                if (compareStatus == -1) {
                    tvInfo.setText("当前有更新的版本：" + strVersionServer);
                    tvShowInfo.setVisibility(View.VISIBLE);
                    downApkLine.setVisibility(View.VISIBLE);

                    tvShowInfo.setText(updateApkInfo.getUpgradeinfo());
                    downApkUrl = updateApkInfo.getUpdateurl();
                } else {
                    tvInfo.setText("当前版本为最新版本：" + strVersionLocal);
                    tvShowInfo.setVisibility(View.GONE);
                    downApkLine.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(FrmUpdateSoftwareActivity.this, "未发现需要更新的版本，请确认WIFI是否连接！",
                        Toast.LENGTH_SHORT).show();
            }

        }

        //通过流文件读取数据
        private String readInputStreamToString(InputStream inputStream) {
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // Reads in chunks of up to 1024 bytes; for example, a 2500-byte body arrives as
                // 1024 + 1024 + 452 bytes before read returns -1.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
                inputStream.close();
                output.close();
                // Decodes with the platform default charset, which on Android is UTF-8.
                return new String(output.toByteArray());

            } catch (IOException e) {
                e.printStackTrace();
                // Returned in place of a body, so onPostExecute passes this text to
                // getUpdateApkInfo like a response.
                return "获取数据失败";
            }

        }
    }
}
