/*
 * Looks up each @BindView view of FrmDownloadActivity by id inside a source view and assigns it to
 * the matching field, and unbind() clears those fields. ButterKnife.bind(activity) in onCreate
 * uses the one-argument constructor, which searches the window's decor view.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmDownloadActivity_ViewBinding implements Unbinder {
  private FrmDownloadActivity target;

  @UiThread
  public FrmDownloadActivity_ViewBinding(FrmDownloadActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrmDownloadActivity_ViewBinding(FrmDownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that quotes the field description if the id
    // is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageView_title, "field 'imageViewTitle'", ImageView.class);
    target.downfileName = Utils.findRequiredViewAsType(source, R.id.downfileName, "field 'downfileName'", EditText.class);
    target.spinnerFileType = Utils.findRequiredViewAsType(source, R.id.spinner_file_type, "field 'spinnerFileType'", Spinner.class);
    target.downFile = Utils.findRequiredViewAsType(source, R.id.down_file, "field 'downFile'", Button.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.msfxDownCustomer = Utils.findRequiredViewAsType(source, R.id.msfx_down_customer, "field 'msfxDownCustomer'", Button.class);
    target.linDownCustomer = Utils.findRequiredViewAsType(source, R.id.lin_down_customer, "field 'linDownCustomer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmDownloadActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.toolbar = null;
    target.imageViewTitle = null;
    target.downfileName = null;
    target.spinnerFileType = null;
    target.downFile = null;
    target.linear1 = null;
    target.linear2 = null;
    target.msfxDownCustomer = null;
    target.linDownCustomer = null;
  }
}
