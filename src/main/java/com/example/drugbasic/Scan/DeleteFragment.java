/*
 * Screen for deleting scanned trace codes and for starting trace-code replace or cancel orders. A
 * scanned value arrives through the activity-scoped ScanViewModel: its observer copies it into
 * showScanResult and, when the isCheckCode switch is on, runs startCheckData with the type chosen
 * in spinnerScanType. startCheckData checks the code with ScannerHelper, deletes it through
 * SQLiteDrugScanInfo and reports the outcome as text plus a sound. Choosing replace or cancel in
 * spinnerBarAdmin opens a dialog for an order number, checks that number against the local
 * database and launches a device-specific scanning activity chosen from GlobalData. The listeners
 * depend on sqLiteDrugScanInfo and globaldata, which are only assigned in onActivityCreated, after
 * onCreateView has bound the views.
 */
package com.example.drugbasic.Scan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.device.FrmCilicoActivity;
import com.example.device.FrmHoneywellActivity;
import com.example.device.FrmIdataActivity;
import com.example.device.FrmIwristActivity;
import com.example.device.FrmMobydataActivity;
import com.example.device.FrmNewlandActivity;
import com.example.device.FrmPaxActivity;
import com.example.device.FrmSeuicActivity;
import com.example.device.FrmSunmiActivity;
import com.example.device.FrmSupoinActivity;
import com.example.device.FrmUrovoActivity;
import com.example.device.FrmZebraActivity;
import com.example.drugbasic.R;
import com.example.helper.SQLiteDrugScanInfo;
import com.example.helper.ScannerHelper;
import com.example.helper.WebServiceUtil;
import com.example.varinfo.GetVariable;
import com.example.varinfo.GlobalData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fields bound by ButterKnife are valid only between the bind call in onCreateView and
 * unbinder.unbind() in onDestroyView.
 */
public class DeleteFragment extends Fragment {

    //region Fields
    @BindView(R.id.imageView_title)
    ImageView imageTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.code_scan_type)
    Spinner spinnerScanType;
    @BindView(R.id.CodeAdmin_Confirm)
    Button checkCodeAdmin;
    @BindView(R.id.ScanCode_Admin)
    Switch isCheckCode;
    @BindView(R.id.DrugCodeResult)
    EditText showScanResult;
    @BindView(R.id.code_file_type)
    Spinner spinnerBarAdmin;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Assigned twice: onCreateView takes the activity-scoped instance and registers the observer
     * on it, then onActivityCreated replaces the field with a fragment-scoped one.
     */
    private ScanViewModel mViewModel;

    private AppCompatActivity app;
    private GetVariable getVariable;
    /**
     * Holds one of "Ware", "WareHouseIn" or "WareHouseOut" and is passed as the type argument of
     * deleteScanBarInfo.
     */
    private String scanTypeValue;
    private GlobalData globaldata;
    private WebServiceUtil webServiceUtil;
    private SQLiteDrugScanInfo sqLiteDrugScanInfo;
    /**
     * Reused by the replace and cancel branches; each selection builds a new dialog and overwrites
     * it.
     */
    private AlertDialog.Builder builder;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    private Unbinder unbinder;

    /**
     * Sound ids returned by SoundPool.load; of these, only wrongSound, pointSound and rightSound
     * are played in this class.
     */
    private int scanSound;
    private int wrongSound;
    private int pointSound;
    private int rightSound;
    private int alarmSound;
    private int kzurbSound;
    /**
     * Stays null until initSoundScan runs in onCreateView, so sounds can only play after the view
     * exists.
     */
    private SoundPool soundpool = null;
    //endregion

    public static DeleteFragment newInstance() {
        return new DeleteFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete, container, false);
        // Binding must come before InitView and the observer, since both touch the bound views.
        unbinder=ButterKnife.bind(this,view);
        initSoundScan();
        // Scoping the provider to the activity lets whatever posts scan results on the activity's
        // ScanViewModel reach this fragment.
        mViewModel = new ViewModelProvider(getActivity()).get(ScanViewModel.class);
        // The fragment itself is the lifecycle owner here, not its view lifecycle, so the
        // observation lasts as long as the fragment.
        mViewModel.getValue().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showScanResult.setText(s);
                // With the switch off, a scan only fills the field, and deletion waits for the
                // checkCodeAdmin button.
                if (isCheckCode.isChecked())
                    startCheckData(scanTypeValue);
            }
        });
        InitView();
        return view;
    }

    /**
     * Wires both spinners and the confirm button; it needs the bound views, so it is called after
     * ButterKnife.bind.
     */
    private void InitView() {
        // Runs on every layout pass, so the selected item keeps its blue 18sp styling whenever the
        // spinner redraws a new selection.
        spinnerBarAdmin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((TextView) spinnerBarAdmin.getSelectedView()).setTextColor(Color.BLUE);//设置颜色
                ((TextView) spinnerBarAdmin.getSelectedView()).setTextSize(18);//设置大小
            }
        });
        // Only the two admin item texts react; selecting any other item does nothing.
        spinnerBarAdmin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                if ("追溯码替换".equals(spinnerBarAdmin.getSelectedItem().toString())) {
                    // Default order number is "Rep" followed by 14 timestamp digits in
                    // yyyyMMddHHmmss form, so each second gives a different suggestion.
                    String defaultOrderId = "Rep" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                    final EditText editText = new EditText(getActivity());
                    editText.setText(defaultOrderId);
                    builder = new AlertDialog.Builder(getActivity()).setTitle("输入码替换单据号").setView(editText)
                            .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Whitespace-only input counts as empty, because the text is
                                    // trimmed before the check.
                                    if ("".equals(editText.getText().toString().trim())){
                                        Toast.makeText(getActivity(),"扫描单号不能为空！", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        // The returned code is branched on below: 0 starts a new
                                        // order, 2 means the order exists, 3 means it is full, and
                                        // any other value means another scan mode already uses it.
                                        int i=sqLiteDrugScanInfo.queryCorpOrderIdExistBarAdmin(editText.getText().toString().trim(), "BarReplace");
                                        if (i==0) {
                                            // The trimmed text is passed on, as the lookup above
                                            // used it.
                                            getActivityInfo(editText.getText().toString().trim(), "BarReplace", false);
                                        }
                                        else if (i==2){
                                            // An existing order needs explicit confirmation;
                                            // confirming passes true as CorpOrderIDExist so the
                                            // scanning activity knows it is appending.
                                            new AlertDialog.Builder(getActivity()).setTitle("提示信息")
                                                    .setIcon(R.drawable.scannew)
                                                    .setMessage("此单据已经存在，是否要继续在此单据中添加信息？")
                                                    .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            getActivityInfo(editText.getText().toString().trim(), "BarReplace", true);
                                                        }
                                                    })
                                                    .setNegativeButton("取 消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Resetting to position 0 means choosing the same
                                                            // admin item again is a real selection change, so
                                                            // the dialog can reopen.
                                                            spinnerBarAdmin.setSelection(0);
                                                        }
                                                    }).create().show();
                                        }
                                        else if (i==3){
                                            Toast.makeText(getActivity(), "此单据已满，请重新输入单据！", Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            Toast.makeText(getActivity(), "此单据已被其它扫描模式占用，请重新输入！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("取 消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling the number dialog also resets the spinner, for
                                    // the same reason as the cancel in the confirm dialog.
                                    spinnerBarAdmin.setSelection(0);
                                }
                            });
                    builder.create().show();
                } else if ("追溯码注销".equals(spinnerBarAdmin.getSelectedItem().toString())) {
                    // Same flow as the replace branch, with an "Off" prefix and the "BarOff" order
                    // type.
                    String defaultOrderId = "Off" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                    final EditText editText = new EditText(getActivity());
                    editText.setText(defaultOrderId);
                    builder = new AlertDialog.Builder(getActivity()).setTitle("输入码注销单据号").setView(editText)
                            .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if ("".equals(editText.getText().toString().trim())){
                                        Toast.makeText(getActivity(),"扫描单号不能为空！", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        // Return codes are handled exactly as in the replace
                                        // branch.
                                        int i=sqLiteDrugScanInfo.queryCorpOrderIdExistBarAdmin(editText.getText().toString().trim(), "BarOff");
                                        if (i==0) {
                                            getActivityInfo(editText.getText().toString().trim(), "BarOff", false);
                                        }
                                        else if (i==2){
                                            // Confirming again passes true so the scanning
                                            // activity appends to the existing cancel order.
                                            new AlertDialog.Builder(getActivity()).setTitle("提示信息")
                                                    .setIcon(R.drawable.scannew)
                                                    .setMessage("此单据已经存在，是否要继续在此单据中添加信息？")
                                                    .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            getActivityInfo(editText.getText().toString().trim(), "BarOff", true);
                                                        }
                                                    })
                                                    .setNegativeButton("取 消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            spinnerBarAdmin.setSelection(0);
                                                        }
                                                    }).create().show();
                                        }
                                        else if (i==3){
                                            Toast.makeText(getActivity(), "此单据已满，请重新输入单据！", Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            Toast.makeText(getActivity(), "此单据已被其它扫描模式占用，请重新输入！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("取 消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    spinnerBarAdmin.setSelection(0);
                                }
                            });
                    builder.create().show();
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) { }
        });
        // Same restyling as for spinnerBarAdmin, applied to the scan-type spinner.
        spinnerScanType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((TextView) spinnerScanType.getSelectedView()).setTextColor(Color.BLUE);//设置颜色
                ((TextView) spinnerScanType.getSelectedView()).setTextSize(18);//设置大小
            }
        });
        // The type is mapped from the item's text, not its position; any text other than the first
        // two becomes "WareHouseOut".
        spinnerScanType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("全部单据".equals(spinnerScanType.getSelectedItem().toString())) { scanTypeValue = "Ware"; }
                else if ("入库单据".equals(spinnerScanType.getSelectedItem().toString())) { scanTypeValue = "WareHouseIn"; }
                else { scanTypeValue = "WareHouseOut"; }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { scanTypeValue = "Ware"; }
        });
        // Manual trigger for startCheckData, used when the switch is off or to retry the current
        // text.
        checkCodeAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCheckData(scanTypeValue);

            }
        });
    }
    /**
     * Deletes the code in showScanResult by calling deleteScanBarInfo twice, once with false and
     * once with true, and merges the two results into one message and sound.
     */
    private void startCheckData(String type)
    {
        // Per call, result 1 means deleted, 2 means not found, and any other value leaves both
        // flags false and counts as a failure.
        boolean deleteOk=false;boolean isNullData=false;boolean deleteOk1=false;boolean isNullData1=false;
        // Only a positive value from isDrugInfo lets deletion proceed; zero or negative values
        // stop at the error branch.
        int codeType=ScannerHelper.isDrugInfo(showScanResult.getText().toString().trim());
        if (codeType>0) {
            int result= sqLiteDrugScanInfo.deleteScanBarInfo(showScanResult.getText().toString().trim(), type,false);
            if (result==1){ deleteOk=true; }
            else if (result==2) { isNullData=true; }
            int result1= sqLiteDrugScanInfo.deleteScanBarInfo(showScanResult.getText().toString().trim(), type,true);
            if (result1==1){ deleteOk1=true; }
            else if (result1==2){isNullData1=true; }
        }
        else {
            // Returns early, so an invalid code never reaches the database.
            tvMessage.setText("追溯码错误！");
            soundpool.play(wrongSound, 1, 1, 0, 0, 1);
            return;
        }
        // One successful delete is enough: results 1 and 2 still report success.
        if (deleteOk || deleteOk1)
        {
            tvMessage.setText("码删除操作成功！");
            soundpool.play(rightSound, 1, 1, 0, 0, 1);
        }
        else if (isNullData && isNullData1){
            tvMessage.setText("未发现此追溯码！");
            soundpool.play(pointSound, 1, 1, 0, 0, 1);
        }
        else {
            tvMessage.setText("码操作失败！");
            soundpool.play(wrongSound, 1, 1, 0, 0, 1);
        }
    }
    /**
     * Creates the helpers the listeners and startCheckData use and sets up the toolbar; scans or
     * selections handled before this runs would find sqLiteDrugScanInfo and globaldata still null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        AppCompatActivity activity= (AppCompatActivity) getActivity();
        globaldata= (GlobalData) getActivity().getApplication();
        getVariable=new GetVariable();
        sqLiteDrugScanInfo=new SQLiteDrugScanInfo();
        webServiceUtil=new WebServiceUtil(globaldata);

        toolbar.setTitle("追溯码处理");
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar=activity.getSupportActionBar();
        // The action bar was just set from the toolbar, so it is expected to be non-null here.
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);

        getVariable.initBasicInfo(imageTitle,null, GlobalData.InitCompanyName,2);

        // Fills spinnerBarAdmin with entries built from the version info held in GlobalData.
        getVariable.getBarAdminSpinnerList(getActivity(),globaldata.getGVersionInfo(),spinnerBarAdmin);
        // Default type used before the user picks from spinnerScanType. It matches the onNothingSelected
        // fallback.
        scanTypeValue="Ware";
    }

    private void startActivity(Class<?> openAct) {
        Intent intent = new Intent(getActivity(), openAct);
        getActivity().startActivity(intent);
    }
    /**
     * Loads the six notification sounds once per view; the SoundPool plays at most 4 streams at a
     * time.
     */
    private void initSoundScan() {
        // If opening an asset throws, the remaining loads are skipped and their sound ids stay 0;
        // the exception is only printed.
        try
        {
            soundpool=new SoundPool(4,AudioManager.STREAM_NOTIFICATION,100);
            scanSound=soundpool.load(getActivity().getAssets().openFd("scanSound.ogg"),1);
            wrongSound=soundpool.load(getActivity().getAssets().openFd("wrongSound.ogg"),1);
            pointSound=soundpool.load(getActivity().getAssets().openFd("pointSound.ogg"),1);
            rightSound=soundpool.load(getActivity().getAssets().openFd("rightSound.ogg"),1);
            alarmSound=soundpool.load(getActivity().getAssets().openFd("Alarm1.ogg"),1);
            kzurbSound=soundpool.load(getActivity().getAssets().openFd("KzurbSonar.ogg"),1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Releases the sound pool and the view bindings together, since both were created in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        soundpool.release();
        unbinder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.item_info,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id)
        {
            // The Up button finishes the whole host activity instead of popping this fragment.
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Starts the scanning activity for the configured scanner vendor and passes the order number,
     * the order type ("BarReplace" or "BarOff") and whether the order already exists.
     */
    private void getActivityInfo(String corpOrderId, String corpOrderType,boolean corpOrderIdExist) {
        // Stores "2" as the fragment type in the shared GlobalData before the launch, where code
        // outside this method can read it.
        globaldata.setGFragmentType("2");
        Intent intent=null;
        Class<?> classname;
        // Vendor is matched by exact, case-sensitive name; any name not listed falls back to
        // FrmSeuicActivity.
        switch (globaldata.getGFactoryName()) {
            case "Supoin":
                classname= FrmSupoinActivity.class;
                break;
            case "Urovo":
                classname= FrmUrovoActivity.class;
                break;
            case "iData":
                classname= FrmIdataActivity.class;
                break;
            case "Seuic":
                classname= FrmSeuicActivity.class;
                break;
            case "Pax":
                classname= FrmPaxActivity.class;
                break;
            case "MobyData":
                classname= FrmMobydataActivity.class;
                break;
            case "Cilico":
                classname= FrmCilicoActivity.class;
                break;
            case "NewLand":
                classname= FrmNewlandActivity.class;
                break;
            case "Iwrist":
                classname= FrmIwristActivity.class;
                break;
            case "Sunmi":
                classname= FrmSunmiActivity.class;
                break;
            case "Honeywell":
                classname=FrmHoneywellActivity.class;
                break;
            case "Zebra":
                classname=FrmZebraActivity.class;
                break;
            default:
                classname= FrmSeuicActivity.class;
                break;
        }
        intent = new Intent(getActivity(), classname);
        // The bundle keys CorpOrderID, CorpOrderType and CorpOrderIDExist have to match what the
        // launched activity reads.
        Bundle bundle = new Bundle();
        bundle.putString("CorpOrderID", corpOrderId);
        bundle.putString("CorpOrderType",corpOrderType);
        bundle.putBoolean("CorpOrderIDExist",corpOrderIdExist);
        intent.putExtras(bundle);
        // Started through the fragment with request code 1, so any result comes back to this
        // fragment.
        startActivityForResult(intent, 1);
    }
}
