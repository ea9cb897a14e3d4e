/*
 * Binds the five annotated view fields of FrmUpdateInfoActivity by looking up each id under a root
 * view, and sets them back to null on unbind.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmUpdateInfoActivity_ViewBinding implements Unbinder {
  private FrmUpdateInfoActivity target;

  public FrmUpdateInfoActivity_ViewBinding(FrmUpdateInfoActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FrmUpdateInfoActivity_ViewBinding(FrmUpdateInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
    // description string is used in its message.
    target.updateDbBtn = Utils.findRequiredViewAsType(source, R.id.update_db_btn, "field 'updateDbBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShowInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_info, "field 'tvShowInfo'", TextView.class);
    target.updateFileLv = Utils.findRequiredViewAsType(source, R.id.update_file_lv, "field 'updateFileLv'", LinearLayout.class);
    target.updateDbLv = Utils.findRequiredViewAsType(source, R.id.update_db_lv, "field 'updateDbLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FrmUpdateInfoActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateDbBtn = null;
    target.toolbar = null;
    target.tvShowInfo = null;
    target.updateFileLv = null;
    target.updateDbLv = null;
  }
}
