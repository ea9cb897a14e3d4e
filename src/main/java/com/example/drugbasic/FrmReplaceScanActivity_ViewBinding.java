/*
 * Looks up the toolbar in an activity's view tree and stores it in the activity's toolbar field,
 * then sets that field back to null on unbind. Each binding object can be unbound only once.
 */
package com.example.drugbasic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmReplaceScanActivity_ViewBinding implements Unbinder {
  private FrmReplaceScanActivity target;

  @UiThread
  public FrmReplaceScanActivity_ViewBinding(FrmReplaceScanActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrmReplaceScanActivity_ViewBinding(FrmReplaceScanActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmReplaceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
