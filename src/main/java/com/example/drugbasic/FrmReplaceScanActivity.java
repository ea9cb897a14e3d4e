/*
 * Holds a toolbar field marked for ButterKnife binding to R.id.toolbar.
 */
package com.example.drugbasic;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;

public class FrmReplaceScanActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
}
