/*
 * Looks up twenty views of FrmUploadActivity by id, casts each to its declared type and stores it
 * in the matching field. unbind later sets the same twenty fields to null. Binding must happen
 * before the activity uses any of these fields. Unbinding is allowed once, because the target
 * reference is dropped first and a second call throws IllegalStateException.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library_pullandrefresh.PullToRefreshSwipeMenuListView;

public class FrmUploadActivity_ViewBinding implements Unbinder {
  private FrmUploadActivity target;

  /**
   * With no root given, the search starts at the activity window's decor view, which covers the
   * whole content layout.
   */
  public FrmUploadActivity_ViewBinding(FrmUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrmUploadActivity_ViewBinding(FrmUploadActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so the layout must
    // contain all twenty ids with matching view classes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerFileType = Utils.findRequiredViewAsType(source, R.id.spinner_file_type, "field 'spinnerFileType'", Spinner.class);
    // Field names and ids differ here and below: spinnerFileState reads up_file_state,
    // upProgressLinear reads upProgressBarLine, btnUpload reads up_button, btnDelete reads
    // del_button and lvData reads up_list_view.
    target.spinnerFileState = Utils.findRequiredViewAsType(source, R.id.up_file_state, "field 'spinnerFileState'", Spinner.class);
    target.upProgressBar = Utils.findRequiredViewAsType(source, R.id.upProgressBar, "field 'upProgressBar'", ProgressBar.class);
    target.upProgressLinear = Utils.findRequiredViewAsType(source, R.id.upProgressBarLine, "field 'upProgressLinear'", LinearLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.up_button, "field 'btnUpload'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.del_button, "field 'btnDelete'", Button.class);
    // Typed as the library's pull-to-refresh list, so the layout view must be that class or a
    // subclass.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.up_list_view, "field 'lvData'", PullToRefreshSwipeMenuListView.class);
    target.msgTextViewInfo = Utils.findRequiredViewAsType(source, R.id.msgTextViewInfo, "field 'msgTextViewInfo'", TextView.class);
    // Resource ids are case-sensitive, so list_Bottom and tv_Begin_Date must match the layout's
    // spelling exactly.
    target.listBottom = Utils.findRequiredViewAsType(source, R.id.list_Bottom, "field 'listBottom'", LinearLayout.class);
    target.linearBillState = Utils.findRequiredViewAsType(source, R.id.linear_bill_state, "field 'linearBillState'", LinearLayout.class);
    target.tvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_Begin_Date, "field 'tvBeginDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_End_Date, "field 'tvEndDate'", TextView.class);
    target.linearDate = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'linearDate'", LinearLayout.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.linearCustomer = Utils.findRequiredViewAsType(source, R.id.linear_customer, "field 'linearCustomer'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.linearMessage = Utils.findRequiredViewAsType(source, R.id.linear_message, "field 'linearMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FrmUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the null check.
    this.target = null;

    // After this, every bound field reads null, so the activity must not touch these views once
    // unbound.
    target.toolbar = null;
    target.spinnerFileType = null;
    target.spinnerFileState = null;
    target.upProgressBar = null;
    target.upProgressLinear = null;
    target.checkAll = null;
    target.btnUpload = null;
    target.btnDelete = null;
    target.lvData = null;
    target.msgTextViewInfo = null;
    target.listBottom = null;
    target.linearBillState = null;
    target.tvBeginDate = null;
    target.tvEndDate = null;
    target.linearDate = null;
    target.ivName = null;
    target.tvCustomer = null;
    target.linearCustomer = null;
    target.tvMessage = null;
    target.linearMessage = null;
  }
}
