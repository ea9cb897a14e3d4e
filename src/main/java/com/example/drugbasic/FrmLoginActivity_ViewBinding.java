/*
 * Connects the login activity to its layout: each constructor looks up every bound view by id
 * under a root view and stores it in the matching activity field, and unbind() clears those fields
 * once.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards.
   */
  private FrmLoginActivity target;

  @UiThread
  public FrmLoginActivity_ViewBinding(FrmLoginActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrmLoginActivity_ViewBinding(FrmLoginActivity target, View source) {
    this.target = target;

    // Each lookup names the field in its message so a missing or mistyped view can be traced to
    // the field that needed it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.name, "field 'username'", EditText.class);
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'userpwd'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.versionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'versionInfo'", TextView.class);
    target.ivNameClose = Utils.findRequiredViewAsType(source, R.id.iv_name_close, "field 'ivNameClose'", ImageView.class);
    target.registerMode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'registerMode'", TextView.class);
    target.imageLogin = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmLoginActivity target = this.target;
    // A second unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, then each view field on the activity is nulled so the views
    // are no longer held through it.
    this.target = null;

    target.toolbar = null;
    target.username = null;
    target.userpwd = null;
    target.btnLogin = null;
    target.versionInfo = null;
    target.ivNameClose = null;
    target.registerMode = null;
    target.imageLogin = null;
  }
}
