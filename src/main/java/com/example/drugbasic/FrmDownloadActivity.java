/*
 * Lets the user fetch a chosen data file from a server reached through the stored access address,
 * or sync the customer list page by page from a web service, then saves the results to device
 * storage and to the local store behind SQLiteDrugScanInfo. onCreate binds the views, fills the
 * file-type spinner and, based on globaldata.isGUseMsfxKyt(), enables either the spinner-driven
 * file download or only the customer-sync button. The spinner listener sets spinnerSelectValue and
 * downFilePath, which the download button reads to build the request. downloadFile runs on a
 * worker thread, sends kilobyte progress through handler to the dialog, and on success some files
 * are parsed into the store. QueryCustomerTask requests one page at a time and chains the next
 * while a page reports 1000 entries, with pageValue and isDeleteCustomer carrying state between
 * pages.
 */
package com.example.drugbasic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.helper.ReadCustomers;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.WebServiceUtil;
import com.example.model.ModeCustomer;
import com.example.model.ModeOwner;
import com.example.msfx.ModeGetMsfxCustomerList;
import com.example.util.UIHelper;
import com.example.varinfo.BusinessService;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;
import com.example.varinfo.SaveFilePath;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrmDownloadActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView_title)
    ImageView imageViewTitle;
    @BindView(R.id.downfileName)
    EditText downfileName;
    @BindView(R.id.spinner_file_type)
    Spinner spinnerFileType;
    @BindView(R.id.down_file)
    Button downFile;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.msfx_down_customer)
    Button msfxDownCustomer;
    @BindView(R.id.lin_down_customer)
    LinearLayout linDownCustomer;
    private Context mContext;  //定义一个全局的Context变量
    GlobalData globaldata;
    /**
     * spinnerSelectValue is the file name sent as the downfilename query value, and it also picks
     * the post-download parsing; downFilePath is the local folder the file is written into. The
     * spinner listener sets both.
     */
    String spinnerSelectValue,downFilePath;
    //保存文件路径定义
    SaveFilePath savefilepath;
    /**
     * Each download click replaces this with a new worker thread.
     */
    private Thread mThread; //线程
    /**
     * A new dialog is created on each download click, and downloadFile and handler also use it
     * from the worker side.
     */
    private ProgressDialog dialog; //进度条
    /**
     * Page number sent as "page" to GetCustomerEntIdToCompany; it starts at 1 and goes back to 1
     * whenever a sync chain ends.
     */
    private int pageValue;
    /**
     * True for the first page request so addCustomer replaces old rows; chained pages set it false
     * so they append.
     */
    private boolean isDeleteCustomer; // 是否是初次下载删除历史记录
    SQLiteDrugScanInfo sqLiteDrugScanInfo;
    WebServiceUtil webServiceUtil;
    private UIHelper helper = new UIHelper(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_download);
        ButterKnife.bind(this);
        mContext=this;
        toolbar.setTitle("数据下载");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //添加默认的返回图标
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        savefilepath = new SaveFilePath();
        globaldata = (GlobalData) getApplication();
        GetVariable getVariable = new GetVariable();
        pageValue = 1;
        isDeleteCustomer = false;
        webServiceUtil = new WebServiceUtil(globaldata);
        getVariable.initBasicInfo(imageViewTitle, null, GlobalData.InitCompanyName, 2);
        //设置文件保存的名称的下拉框
        getVariable.getDownloadSpinnerList(FrmDownloadActivity.this, globaldata.getGVersionInfo(), spinnerFileType);
        // Must run after ButterKnife.bind, because it attaches listeners to the bound spinner and
        // button.
        InitServer();

        // In this mode only the paged customer sync is usable, so the file picker and download
        // button are disabled and the sync row is shown.
        if (globaldata.isGUseMsfxKyt()) {
            spinnerFileType.setEnabled(false);
            downFile.setEnabled(false);
            linDownCustomer.setVisibility(View.VISIBLE);
        } else {
            spinnerFileType.setEnabled(true);
            downFile.setEnabled(true);
            linDownCustomer.setVisibility(View.GONE);
        }

        msfxDownCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加指定地址的往来单位信息
                isDeleteCustomer = true;
                helper.showLoadingDialog("正在同步往来单位");
                // Parameter order is company ent id, device id, page; doInBackground maps them to
                // CompanyEntId, EntID and page in that order. The first request is always page
                // "1".
                new QueryCustomerTask().execute(new String[]{globaldata.getGBasicRefEntId(), globaldata.getGDeviceID(),"1"});
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.item_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void InitServer() {
        try {
            // Runs on every layout pass and restyles whichever item view is currently shown as
            // selected.
            spinnerFileType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ((TextView) spinnerFileType.getSelectedView()).setTextColor(Color.BLUE);//设置选中文本颜色
                    ((TextView) spinnerFileType.getSelectedView()).setTextSize(18);
                }
            });
            spinnerFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The displayed label decides the server file name and the local folder. For
                    // example, choosing 往来单位信息 gives Customers.txt stored under the
                    // PublicPath/Config folder. A label not listed here leaves both values as they
                    // were.
                    switch (spinnerFileType.getSelectedItem().toString()) {
                        case "基础药品信息":
                            spinnerSelectValue = "DrugCode.db";
                            downFilePath = savefilepath.getDrugDownFilePath("PublicPath", "DataBase");
                            break;
                        case "往来单位信息":
                            spinnerSelectValue = "Customers.txt";
                            downFilePath = savefilepath.getDrugDownFilePath("PublicPath", "Config");
                            break;
                        case "委托单位信息":
                            spinnerSelectValue = "owner.txt";
                            downFilePath = savefilepath.getDrugDownFilePath("PublicPath", "Config");
                            break;
                        case "生产企业药品信息":
                            spinnerSelectValue = "products.xml";
                            downFilePath = savefilepath.getDrugDownFilePath("Manufacturer", "Products");
                            break;
                        case "配置信息列表":
                            spinnerSelectValue = "DrugConfig.ini";
                            downFilePath = savefilepath.getDrugDownFilePath("PublicPath", "Config");
                            break;
                        case "追溯码信息":
                            spinnerSelectValue = "DrugCode.txt";
                            downFilePath = savefilepath.getDrugDownFilePath("Manufacturer", "DrugCode");
                            break;
                        case "其它信息":
                            // The name typed after choosing this entry is read again when download is pressed.
                            spinnerSelectValue = downfileName.getText().toString().trim();
                            downFilePath = savefilepath.getDrugDownFilePath("PublicPath", "Other");
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Only the file name gets a fallback here; downFilePath keeps its last value.
                    spinnerSelectValue = "Customers.txt";
                }
            });

            downFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //文件下载与保存
                        if ("其它信息".equals(spinnerFileType.getSelectedItem().toString())) {
                            spinnerSelectValue = downfileName.getText().toString().trim();
                        }
                        savefilepath.getDrugDownFilePath("PublicPath", "Config");
                        // Only a state of 0 proceeds to the download; any other value shows the
                        // no-storage toast.
                        if (savefilepath.externalStorageState() == 0) {
                            dialog = new ProgressDialog(mContext);
                            dialog.setTitle("信息提示");
                            // The two text files that are imported afterwards get a spinning
                            // indicator; every other file shows a horizontal bar measured in
                            // kilobytes.
                            if ("Customers.txt".equals(spinnerSelectValue) || "owner.txt".equals(spinnerSelectValue)) {
                                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置进度条样式圆圈形式
                            } else {
                                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条水平样式
                            }
                            dialog.setCanceledOnTouchOutside(false); //禁止触摸其他地方关闭此进度条
                            dialog.setIcon(R.drawable.scannew);//显示图标
                            dialog.setMessage("正在下载中...");
                            dialog.setIndeterminate(false);//是否为不明显状态
                            dialog.setCancelable(false);//是否可以按回退键取消
                            // Both numbers are kilobytes, because downloadFile sets the max and
                            // progress values divided by 1024.
                            dialog.setProgressNumberFormat("%1d kb /%2d kb");//设置实时进度条现实1 M /3M
                            dialog.show();
                            final String url = "http://" + globaldata.getGIpAccess() + ":8989/?downfilename=" + spinnerSelectValue;
                            // Network and file I/O run off the main thread, since Android rejects
                            // network calls made on the UI thread.
                            mThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // False covers a non-200 response, a malformed URL and any I/O
                                    // error.
                                    if (downloadFile(url, spinnerSelectValue, downFilePath) == false) {
                                        dialog.dismiss();
                                        // Toasts must be shown from the UI thread, so the worker
                                        // posts them through runOnUiThread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext, "请确认服务端已经打开,并且下载的文件存在！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        dialog.dismiss();
                                        String info = "";
                                        // The customer text file is read back from the Config_Info
                                        // location, turned into ModeCustomer entries and stored
                                        // with the single-argument addCustomer. This parsing and
                                        // storing happens on the worker thread.
                                        if ("Customers.txt".equals(spinnerSelectValue)) {
                                            sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
                                            List<ModeCustomer> customers = new ArrayList<ModeCustomer>();
                                            ReadCustomers readcustomers = new ReadCustomers();
                                            File filePath = savefilepath.getDrugFileName("Config_Info", "Customers.txt");
                                            customers = readcustomers.ReadTxtFile(filePath, 1);
                                            sqLiteDrugScanInfo.addCustomer(customers);
                                            info = "更新往来单位完成";
                                        } else if ("owner.txt".equals(spinnerSelectValue)) {
                                            sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
                                            List<ModeOwner> owners = new ArrayList<>();
                                            ReadCustomers readcustomers = new ReadCustomers();
                                            File filePath = savefilepath.getDrugFileName("Config_Info", "owner.txt");
                                            owners = readcustomers.ReadOwnerTxtFile(filePath);
                                            sqLiteDrugScanInfo.addOwner(owners);
                                            info = "更新委托单位完成";
                                        } else if ("products.xml".equals(spinnerSelectValue)) {
                                            info = "同步生产厂家药品信息完成！";
                                        } else {
                                            info = "下载完成！";
                                        }
                                        // A final copy is needed so the anonymous Runnable can
                                        // capture the message.
                                        final String pointInfo = info;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext, pointInfo, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            });
                            mThread.start();
                        } else {
                            Toast.makeText(mContext, "没找到外部存储设备，请联系厂商！", Toast.LENGTH_SHORT).show();
                        }
                    } finally {

                    }
                }
            });
        } catch (Exception ex) {
            // This catch only covers errors raised while attaching the listeners, not errors
            // thrown later inside their callbacks.
            Toast.makeText(mContext, "请先配置服务器！", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }

    /**
     * Created during activity construction on the main thread, so its callback runs on the main
     * looper; msg.what carries the kilobytes read so far.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dialog.setProgress(msg.what);
            // Returning false lets Handler.handleMessage run afterwards as well.
            return false;
        }
    });

    //下载方法
    private boolean downloadFile(String url, String filename, String filepath) {
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        try {
            URL downloadUrl = new URL(url);
            //开启连接
            connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            // Any other status skips the copy and ends at the final return false, after the
            // finally block has run.
            if (connection.getResponseCode() == 200) {

                //获得输入流
                is = new BufferedInputStream(connection.getInputStream());
                //输出文件
                File file = new File(filepath + File.separatorChar + filename);
                // Missing folders are created so that opening the FileOutputStream does not fail
                // on a fresh device.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                //总长度
                int count = connection.getContentLength();
                //设置进度条的总长度
                dialog.setMax(count / 1024);
                fos = new FileOutputStream(file);
                byte[] buff = new byte[1024];
                //单次读到的数量
                int len;
                //已经读到的数量累加
                int sum = 0;
                // The body is copied in chunks of up to 1024 bytes. After each chunk the running
                // total in kilobytes is posted; after three full chunks sum is 3072, so 3 is sent.
                while ((len = is.read(buff)) != -1) {
                    sum += len; //直接累加就可以获得已经读到的数量然后给进度条
                    fos.write(buff, 0, len);
                    handler.sendEmptyMessage(sum / 1024);
                }
                is.close();
                fos.close();
                fos.flush();
                return true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, success included, so the dialog is dismissed and the streams and
            // connection are released even after an exception.
            dialog.dismiss(); //消失
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) connection.disconnect();
        }
        return false;
    }

    /**
     * doInBackground runs the web call off the UI thread; onPostExecute runs on the UI thread, so
     * it may touch views and start the next page task.
     */
    class QueryCustomerTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                Map<String,String> paramMap = new HashMap<String,String>();
                paramMap.put("CompanyEntId",params[0]);
                paramMap.put("EntID", params[1]);
                paramMap.put("page", params[2]);
                // The raw response string is handed back to onPostExecute. Null there means the
                // request failed.
                return webServiceUtil.getDataInfo("GetCustomerEntIdToCompany", paramMap);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (result != null) {
                    sqLiteDrugScanInfo = new SQLiteDrugScanInfo();
                    BusinessService businessService = new BusinessService();
                    // Parses the response into a customer list; a null result leads to the "no
                    // customer data" branch.
                    ModeGetMsfxCustomerList customerList = businessService.getCustomerList(result);
                    if (customerList != null) {
                        int pageNum = 0;
                        if (customerList.isResponse_success()) {
                            // A non-numeric total_num throws and lands in the catch below, which
                            // resets the paging state.
                            pageNum = Integer.parseInt(customerList.getTotal_num()) ;
                            List<ModeCustomer> customers = new ArrayList<ModeCustomer>();
                            customers = customerList.getP_ent_par_dto();
                            sqLiteDrugScanInfo.addCustomer(customers, isDeleteCustomer); // 除首次下载删除老数据外，其他都不删除
                        } else {
                            Toast.makeText(mContext, customerList.getMsg_info(), Toast.LENGTH_SHORT).show();
                        }
                        // A count of exactly 1000 is treated as a full page, so the next page is
                        // requested in append mode. For example, page 1 reporting 1000 starts page
                        // 2; if page 2 reports 340, the sync ends. A failed response leaves
                        // pageNum at 0, so the chain ends after its message.
                        if (pageNum == 1000) {
                            pageValue = pageValue + 1;
                            isDeleteCustomer = false;
                            new QueryCustomerTask().execute(new String[]{globaldata.getGBasicRefEntId(), globaldata.getGDeviceID(), String.valueOf(pageValue)});
                        } else {
                            // Every ending branch resets the page to 1, sets the delete flag back
                            // to true and closes the loading dialog, so the next sync starts
                            // clean.
                            pageValue = 1;
                            isDeleteCustomer = true;
                            helper.dismissLoadingDialog();
                            Toast.makeText(mContext, "更新往来单位完成！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        pageValue = 1;
                        isDeleteCustomer = true;
                        helper.dismissLoadingDialog();
                        Toast.makeText(mContext, "未找到往来单位信息，请先添加！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    pageValue = 1;
                    isDeleteCustomer = true;
                    helper.dismissLoadingDialog();
                    Toast.makeText(mContext, "请确认WIFI是否连接，并且服务器地址正确！！", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                pageValue = 1;
                isDeleteCustomer = true;
                helper.dismissLoadingDialog();
                Toast.makeText(mContext, "出现异常错误！" + ex.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
