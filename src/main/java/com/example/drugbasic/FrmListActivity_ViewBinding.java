/*
 * Binds FrmListActivity's five ButterKnife fields to their views by id and clears them again. The
 * one-argument constructor searches the activity's window decor view. Each lookup is required and
 * type-checked, and unbind may run only once.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class FrmListActivity_ViewBinding implements Unbinder {
  private FrmListActivity target;

  public FrmListActivity_ViewBinding(FrmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrmListActivity_ViewBinding(FrmListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainTitleBar = Utils.findRequiredViewAsType(source, R.id.main_title_bar, "field 'mainTitleBar'", AppBarLayout.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageView_title, "field 'imageViewTitle'", ImageView.class);
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
    target.tableLayoutMain = Utils.findRequiredViewAsType(source, R.id.tableLayout_main, "field 'tableLayoutMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FrmListActivity target = this.target;
    // A second unbind call finds target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state is already unbound by the time the fields
    // are nulled.
    this.target = null;

    target.toolbar = null;
    target.mainTitleBar = null;
    target.imageViewTitle = null;
    target.lvMain = null;
    target.tableLayoutMain = null;
  }
}
