/*
 * Connects DeleteFragment's view fields to its layout. The constructor looks up eight views by ID
 * in the given root and assigns each one, failing with a message that names the field if a view is
 * missing or has the wrong type. unbind sets the fields back to null and drops the target
 * reference, so a second unbind throws instead of running again.
 */
package com.example.drugbasic.Scan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.drugbasic.R;

public class DeleteFragment_ViewBinding implements Unbinder {
  private DeleteFragment target;

  @UiThread
  public DeleteFragment_ViewBinding(DeleteFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time, not later, when the ID is absent from the layout or the
    // view's class does not match the field.
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.imageView_title, "field 'imageTitle'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerScanType = Utils.findRequiredViewAsType(source, R.id.code_scan_type, "field 'spinnerScanType'", Spinner.class);
    target.checkCodeAdmin = Utils.findRequiredViewAsType(source, R.id.CodeAdmin_Confirm, "field 'checkCodeAdmin'", Button.class);
    target.isCheckCode = Utils.findRequiredViewAsType(source, R.id.ScanCode_Admin, "field 'isCheckCode'", Switch.class);
    target.showScanResult = Utils.findRequiredViewAsType(source, R.id.DrugCodeResult, "field 'showScanResult'", EditText.class);
    target.spinnerBarAdmin = Utils.findRequiredViewAsType(source, R.id.code_file_type, "field 'spinnerBarAdmin'", Spinner.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteFragment target = this.target;
    // This guard makes unbind work only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitle = null;
    target.toolbar = null;
    target.spinnerScanType = null;
    target.checkCodeAdmin = null;
    target.isCheckCode = null;
    target.showScanResult = null;
    target.spinnerBarAdmin = null;
    target.tvMessage = null;
  }
}
