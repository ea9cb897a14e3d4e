/*
 * Assigns the update screen's five view fields from a view tree and clears them again. unbind may
 * succeed only once, because it nulls target and a second call throws.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmUpdateSoftwareActivity_ViewBinding implements Unbinder {
  private FrmUpdateSoftwareActivity target;

  /**
   * Uses the window's decor view as the root to search for every id.
   */
  public FrmUpdateSoftwareActivity_ViewBinding(FrmUpdateSoftwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrmUpdateSoftwareActivity_ViewBinding(FrmUpdateSoftwareActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // provide all five.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvShowInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_info, "field 'tvShowInfo'", TextView.class);
    target.downApkButton = Utils.findRequiredViewAsType(source, R.id.down_apk_button, "field 'downApkButton'", Button.class);
    target.downApkLine = Utils.findRequiredViewAsType(source, R.id.down_apk_line, "field 'downApkLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FrmUpdateSoftwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind finds null and throws.
    this.target = null;

    target.toolbar = null;
    target.tvInfo = null;
    target.tvShowInfo = null;
    target.downApkButton = null;
    target.downApkLine = null;
  }
}
