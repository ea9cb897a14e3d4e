/*
 * Hosts the same scanning screens as the Urovo variant without any scanner calls. It fetches the
 * activity-scoped ScanViewModel and its LiveData, then on first creation places one of five
 * fragments chosen from the application's fragment-type string.
 */
package com.example.device;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.example.drugbasic.R;
import com.example.drugbasic.Scan.DeleteFragment;
import com.example.drugbasic.Scan.ReplaceFragment;
import com.example.drugbasic.Scan.ScanFragment;
import com.example.drugbasic.Scan.ScanModeFragment;
import com.example.drugbasic.Scan.ScanTestFragment;
import com.example.drugbasic.Scan.ScanViewModel;
import com.example.varinfo.GlobalData;

public class FrmZebraActivity extends AppCompatActivity  {
    private Context mContext;
    private ScanViewModel mViewModel;
    private MutableLiveData<String> StringData;
    private String barcodeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_device);

        // Scoped to this activity, so the view model and its LiveData persist across configuration
        // changes.
        mViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        StringData = mViewModel.getValue();

        mViewModel.getContinuous().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bContinuous) {
            }
        });

        // Runs only on a first creation; a recreated activity gets its fragment back from the
        // fragment manager.
        if (savedInstanceState == null) {
            GlobalData globaldata = (GlobalData) getApplication();
            int iFragmentType = -1;
            // "0" to "3" select Scan, Delete, Replace and ScanMode fragments; any other string,
            // e.g. "5", falls to -1 and ScanTestFragment. A null string would make the string
            // switch throw NullPointerException.
            switch (globaldata.getGFragmentType()) {
                case "0":iFragmentType = 0;break;
                case "1":iFragmentType = 1;break;
                case "2":iFragmentType = 2;break;
                case "3":iFragmentType = 3;break;
                default:iFragmentType = -1;break;
            }
            switch (iFragmentType) {
                case 0:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanFragment.newInstance()).commitNow(); break;
                case 1:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, DeleteFragment.newInstance()).commitNow(); break;
                case 2:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ReplaceFragment.newInstance()).commitNow(); break;
                case 3:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanModeFragment.newInstance()).commitNow(); break;
                default:getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInfo, ScanTestFragment.newInstance()).commitNow(); break;
            }
        }
    }

}
