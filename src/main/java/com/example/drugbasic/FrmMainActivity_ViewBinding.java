/*
 * Binds the title image and toolbar of a FrmMainActivity by id, either from its window or from a
 * given root view, and unbind() clears both fields. A second unbind() throws
 * IllegalStateException, because the first call nulls the target.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmMainActivity_ViewBinding implements Unbinder {
  private FrmMainActivity target;

  @UiThread
  public FrmMainActivity_ViewBinding(FrmMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrmMainActivity_ViewBinding(FrmMainActivity target, View source) {
    this.target = target;

    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageView_title, "field 'imageViewTitle'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewTitle = null;
    target.toolbar = null;
  }
}
