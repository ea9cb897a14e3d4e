/*
 * Connects the views of an authority screen to the fields of a FrmAuthorityActivity and later
 * disconnects them. The one-argument constructor searches the activity's whole window, and the
 * two-argument one searches a given root view. Both write each found view straight into a field of
 * the target, so those fields cannot be private. unbind() may be called only once: it clears the
 * stored target first and then nulls every field, so the activity no longer holds the views.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmAuthorityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings were already
   * released.
   */
  private FrmAuthorityActivity target;

  @UiThread
  public FrmAuthorityActivity_ViewBinding(FrmAuthorityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrmAuthorityActivity_ViewBinding(FrmAuthorityActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the layout must contain all ten ids with these widget types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageView_title, "field 'imageViewTitle'", ImageView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.deviceIdNew = Utils.findRequiredViewAsType(source, R.id.device_id_new, "field 'deviceIdNew'", TextView.class);
    target.authorityResult = Utils.findRequiredViewAsType(source, R.id.authority_result, "field 'authorityResult'", EditText.class);
    target.authorityButton = Utils.findRequiredViewAsType(source, R.id.authority_button, "field 'authorityButton'", Button.class);
    target.ivSysPoint = Utils.findRequiredViewAsType(source, R.id.iv_sys_point, "field 'ivSysPoint'", ImageView.class);
    target.downAuthorityButton = Utils.findRequiredViewAsType(source, R.id.down_authority_button, "field 'downAuthorityButton'", Button.class);
    target.tvShowInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_info, "field 'tvShowInfo'", TextView.class);
    target.lineButton = Utils.findRequiredViewAsType(source, R.id.line_button, "field 'lineButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmAuthorityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageViewTitle = null;
    target.deviceId = null;
    target.deviceIdNew = null;
    target.authorityResult = null;
    target.authorityButton = null;
    target.ivSysPoint = null;
    target.downAuthorityButton = null;
    target.tvShowInfo = null;
    target.lineButton = null;
  }
}
