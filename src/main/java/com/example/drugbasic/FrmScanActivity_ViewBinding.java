/*
 * Fills twenty view fields of a scan activity from its layout, one id lookup per field, and later
 * sets the same fields back to null. Construction does every lookup at once, so each id must be
 * present in the layout. Unbind may follow only once; after it, the activity holds no view
 * references from this binding.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmScanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private FrmScanActivity target;

  @UiThread
  public FrmScanActivity_ViewBinding(FrmScanActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity window can be
    // found. Calling this before the content view is set makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrmScanActivity_ViewBinding(FrmScanActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view is not of the given class. One absent or retyped view therefore stops the whole
    // binding, and fields after it stay unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The scanned-result field is the only EditText bound here; the other text fields are bound as
    // plain TextView.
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
    target.drugInfo = Utils.findRequiredViewAsType(source, R.id.drug_info, "field 'drugInfo'", LinearLayout.class);
    // Bound as Switch, so a layout that puts a view of another class under this id fails the type
    // check.
    target.flingSwitch = Utils.findRequiredViewAsType(source, R.id.fling_switch, "field 'flingSwitch'", Switch.class);
    target.flingLin = Utils.findRequiredViewAsType(source, R.id.fling_lin, "field 'flingLin'", LinearLayout.class);
    target.queryNowInfo = Utils.findRequiredViewAsType(source, R.id.query_now_info, "field 'queryNowInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity.
    FrmScanActivity target = this.target;
    // A second call finds the field already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity stops
    // referencing the views. Any field added to the constructor needs a matching line here.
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
    target.flingSwitch = null;
    target.flingLin = null;
    target.queryNowInfo = null;
  }
}
