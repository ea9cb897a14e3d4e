/*
 * Binds twenty views of a ScanFragment's layout to the fragment's fields by resource id and
 * releases them on unbind. Lookups run in the constructor against the passed root view and write
 * directly into the target's fields, so those fields must be reachable from this package. After
 * unbind the target reference is gone and every bound field is null, so fragment code touching
 * them afterwards gets a NullPointerException.
 */
package com.example.drugbasic.Scan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.drugbasic.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  public ScanFragment_ViewBinding(ScanFragment target, View source) {
    this.target = target;

    // Toolbar here is the androidx appcompat class, so the layout's toolbar view must be that
    // widget or a subclass; a platform Toolbar under this id fails the type check and throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.getResultCode = Utils.findRequiredViewAsType(source, R.id.scan_result, "field 'getResultCode'", EditText.class);
    target.getCorpOrderId = Utils.findRequiredViewAsType(source, R.id.et_dj_info, "field 'getCorpOrderId'", TextView.class);
    target.getDrugTypeName = Utils.findRequiredViewAsType(source, R.id.tv_drug_type, "field 'getDrugTypeName'", TextView.class);
    target.getCustomerName = Utils.findRequiredViewAsType(source, R.id.scan_tv_customer, "field 'getCustomerName'", TextView.class);
    target.getScanInfo = Utils.findRequiredViewAsType(source, R.id.scan_info, "field 'getScanInfo'", TextView.class);
    target.queryScanInfo = Utils.findRequiredViewAsType(source, R.id.query_scan_info, "field 'queryScanInfo'", TextView.class);
    target.scanInfoPoint = Utils.findRequiredViewAsType(source, R.id.scan_info_point, "field 'scanInfoPoint'", TextView.class);
    target.gProductName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'gProductName'", TextView.class);
    target.gManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_drug_customer, "field 'gManufacturer'", TextView.class);
    target.tvDrugPihao = Utils.findRequiredViewAsType(source, R.id.tv_drug_pihao, "field 'tvDrugPihao'", TextView.class);
    target.tvDrugDrugDate = Utils.findRequiredViewAsType(source, R.id.tv_drug_drug_date, "field 'tvDrugDrugDate'", TextView.class);
    target.gPkgRatio = Utils.findRequiredViewAsType(source, R.id.tv_drug_bzcj_bl, "field 'gPkgRatio'", TextView.class);
    target.gPackageSpec = Utils.findRequiredViewAsType(source, R.id.tv_drug_ypgg, "field 'gPackageSpec'", TextView.class);
    target.gAuthorizedNo = Utils.findRequiredViewAsType(source, R.id.tv_drug_pzwh, "field 'gAuthorizedNo'", TextView.class);
    target.gCodeLevel = Utils.findRequiredViewAsType(source, R.id.tv_drug_jixin, "field 'gCodeLevel'", TextView.class);
    // drugInfo and flingLin are bound as LinearLayout, so those ids must name LinearLayout views
    // or subclasses, not merely any ViewGroup.
    target.drugInfo = Utils.findRequiredViewAsType(source, R.id.drug_info, "field 'drugInfo'", LinearLayout.class);
    target.queryNowInfo = Utils.findRequiredViewAsType(source, R.id.query_now_info, "field 'queryNowInfo'", TextView.class);
    // flingSwitch is bound as the platform android.widget.Switch, so the layout must use that type
    // or a subclass of it under this id.
    target.flingSwitch = Utils.findRequiredViewAsType(source, R.id.fling_switch, "field 'flingSwitch'", Switch.class);
    target.flingLin = Utils.findRequiredViewAsType(source, R.id.fling_lin, "field 'flingLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before clearing the fields means a repeated
    // unbind hits the null check and throws instead of silently running twice.
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment stop holding onto its view hierarchy once
    // this binding is released.
    target.toolbar = null;
    target.getResultCode = null;
    target.getCorpOrderId = null;
    target.getDrugTypeName = null;
    target.getCustomerName = null;
    target.getScanInfo = null;
    target.queryScanInfo = null;
    target.scanInfoPoint = null;
    target.gProductName = null;
    target.gManufacturer = null;
    target.tvDrugPihao = null;
    target.tvDrugDrugDate = null;
    target.gPkgRatio = null;
    target.gPackageSpec = null;
    target.gAuthorizedNo = null;
    target.gCodeLevel = null;
    target.drugInfo = null;
    target.queryNowInfo = null;
    target.flingSwitch = null;
    target.flingLin = null;
  }
}
