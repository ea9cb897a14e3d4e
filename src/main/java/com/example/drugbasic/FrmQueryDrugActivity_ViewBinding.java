/*
 * Binds FrmQueryDrugActivity's toolbar, input box and eight result views by ID, and clears them
 * again. The one-argument constructor searches the activity's window from its decor view, while
 * the two-argument one searches any given root view. unbind takes the target once, sets its own
 * reference to null and then nulls every bound field, so calling it twice throws an
 * IllegalStateException.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmQueryDrugActivity_ViewBinding implements Unbinder {
    private FrmQueryDrugActivity target;

    public FrmQueryDrugActivity_ViewBinding(FrmQueryDrugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FrmQueryDrugActivity_ViewBinding(FrmQueryDrugActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time when the ID is absent from the source or its view is not
        // of the requested class, so a layout change must keep these IDs and types. The quoted
        // label names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.showScanResult = Utils.findRequiredViewAsType(source, R.id.drug_scan_result, "field 'showScanResult'", EditText.class);
        target.gProductName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'gProductName'", TextView.class);
        target.gManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_drug_customer, "field 'gManufacturer'", TextView.class);
        target.gBatch = Utils.findRequiredViewAsType(source, R.id.tv_drug_pihao, "field 'gBatch'", TextView.class);
        target.gExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_drug_drug_date, "field 'gExpireDate'", TextView.class);
        target.gPkgRatio = Utils.findRequiredViewAsType(source, R.id.tv_drug_bzcj_bl, "field 'gPkgRatio'", TextView.class);
        target.gPackageSpec = Utils.findRequiredViewAsType(source, R.id.tv_drug_ypgg, "field 'gPackageSpec'", TextView.class);
        target.gAuthorizedNo = Utils.findRequiredViewAsType(source, R.id.tv_drug_pzwh, "field 'gAuthorizedNo'", TextView.class);
        target.gCodeLevel = Utils.findRequiredViewAsType(source, R.id.tv_drug_jixin, "field 'gCodeLevel'", TextView.class);
    }

    @Override
    public void unbind() {
        FrmQueryDrugActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a later unbind call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.showScanResult = null;
        target.gProductName = null;
        target.gManufacturer = null;
        target.gBatch = null;
        target.gExpireDate = null;
        target.gPkgRatio = null;
        target.gPackageSpec = null;
        target.gAuthorizedNo = null;
        target.gCodeLevel = null;
    }
}
