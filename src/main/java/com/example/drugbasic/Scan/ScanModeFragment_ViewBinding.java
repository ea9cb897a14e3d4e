/*
 * Fills the fragment's @BindView fields by looking up each ID in the inflated view and casting it
 * to the field's declared type. unbind clears the stored target first and then nulls every view
 * field, so the fragment stops holding the views; a second call throws because the target is
 * already null. ScanModeFragment keeps this object as its Unbinder and calls unbind in
 * onDestroyView.
 */
package com.example.drugbasic.Scan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.drugbasic.R;

public class ScanModeFragment_ViewBinding implements Unbinder {
  private ScanModeFragment target;

  @UiThread
  public ScanModeFragment_ViewBinding(ScanModeFragment target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type throws IllegalStateException, and the field
    // description appears only in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etItemScanId = Utils.findRequiredViewAsType(source, R.id.name, "field 'etItemScanId'", EditText.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.beginScan = Utils.findRequiredViewAsType(source, R.id.Begin_Scan, "field 'beginScan'", Button.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.rlOwner = Utils.findRequiredViewAsType(source, R.id.rl_owner, "field 'rlOwner'", RelativeLayout.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.rlSender = Utils.findRequiredViewAsType(source, R.id.rl_sender, "field 'rlSender'", RelativeLayout.class);
    target.spinnerDrugType = Utils.findRequiredViewAsType(source, R.id.spinner_file_type, "field 'spinnerDrugType'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the null check above.
    this.target = null;

    target.toolbar = null;
    target.etItemScanId = null;
    target.tvCustomer = null;
    target.listView = null;
    target.beginScan = null;
    target.tvOwner = null;
    target.rlOwner = null;
    target.tvSender = null;
    target.rlSender = null;
    target.spinnerDrugType = null;
  }
}
