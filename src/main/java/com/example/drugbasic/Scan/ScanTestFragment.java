/*
 * Shows the latest code held by the activity-scoped ScanViewModel in a text view, under a toolbar
 * titled 扫描测试. The fragment only reads the value; other code in the same activity sets it.
 */
package com.example.drugbasic.Scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.example.drugbasic.R;

/**
 * 扫描测试：显示设备扫描头读到的内容。
 */
public class ScanTestFragment extends Fragment {

    public static ScanTestFragment newInstance() {
        return new ScanTestFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_test, container, false);
        ((Toolbar) view.findViewById(R.id.toolbar)).setTitle("扫描测试");
        final TextView scanResult = view.findViewById(R.id.scan_result);
        // The provider is keyed to the activity, so this fragment gets the same ScanViewModel
        // instance as the activity and its other fragments. LiveData hands a newly active observer
        // the current value, so a code set before this screen opened shows at once.
        new ViewModelProvider(getActivity()).get(ScanViewModel.class).getValue().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                scanResult.setText(s);
            }
        });
        return view;
    }
}
