/*
 * Fills the annotated view fields of FrmDeviceSelectActivity by id and clears them again. The
 * one-argument constructor searches the activity window's decor view. Each lookup throws if the id
 * is absent or the view has the wrong type, so a layout missing any of these seven views fails at
 * bind time rather than later in the activity.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmDeviceSelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private FrmDeviceSelectActivity target;

  public FrmDeviceSelectActivity_ViewBinding(FrmDeviceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrmDeviceSelectActivity_ViewBinding(FrmDeviceSelectActivity target, View source) {
    this.target = target;

    // The description string only feeds the error message when the view is not found or has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageView_title, "field 'imageViewTitle'", ImageView.class);
    target.spinnerFileType = Utils.findRequiredViewAsType(source, R.id.spinner_file_type, "field 'spinnerFileType'", Spinner.class);
    target.tvShowInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_info, "field 'tvShowInfo'", TextView.class);
    target.rbOneScanHeader = Utils.findRequiredViewAsType(source, R.id.rb_one_scan_header, "field 'rbOneScanHeader'", RadioButton.class);
    target.rbTwoScanHeader = Utils.findRequiredViewAsType(source, R.id.rb_two_scan_header, "field 'rbTwoScanHeader'", RadioButton.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  /**
   * Nulls each bound field so the activity no longer holds the views; a second call throws
   * IllegalStateException because target was already cleared.
   */
  @Override
  public void unbind() {
    FrmDeviceSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageViewTitle = null;
    target.spinnerFileType = null;
    target.tvShowInfo = null;
    target.rbOneScanHeader = null;
    target.rbTwoScanHeader = null;
    target.tvMessage = null;
  }
}
