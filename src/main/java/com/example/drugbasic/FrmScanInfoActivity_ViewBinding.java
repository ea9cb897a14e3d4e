/*
 * Binds nine view fields of a scan-info activity and releases them on unbind. The fields include a
 * list view, an upload button with its container, and a message text with its container. Unbind
 * clears the target reference first and throws if it is called again.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmScanInfoActivity_ViewBinding implements Unbinder {
  private FrmScanInfoActivity target;

  @UiThread
  public FrmScanInfoActivity_ViewBinding(FrmScanInfoActivity target) {
    // Defaults the search root to the window's decor view, which requires the layout to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrmScanInfoActivity_ViewBinding(FrmScanInfoActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws at once with the quoted field name, leaving
    // later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as ImageView, so only an image view under this id passes the type check.
    target.workStyleMode = Utils.findRequiredViewAsType(source, R.id.iv_dj_num_scan_mode, "field 'workStyleMode'", ImageView.class);
    target.corpOrderId = Utils.findRequiredViewAsType(source, R.id.tv_dj_num_scan_info, "field 'corpOrderId'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_scan_info, "field 'customerName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.drug_info_list_view, "field 'listview'", ListView.class);
    target.uploadCorpBtn = Utils.findRequiredViewAsType(source, R.id.upload_corp_btn, "field 'uploadCorpBtn'", Button.class);
    target.uploadCorpLinear = Utils.findRequiredViewAsType(source, R.id.upload_corp_linear, "field 'uploadCorpLinear'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.linearMessage = Utils.findRequiredViewAsType(source, R.id.linear_message, "field 'linearMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmScanInfoActivity target = this.target;
    // Guards against a second unbind, because the target field is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.workStyleMode = null;
    target.corpOrderId = null;
    target.customerName = null;
    target.listview = null;
    target.uploadCorpBtn = null;
    target.uploadCorpLinear = null;
    target.tvMessage = null;
    target.linearMessage = null;
  }
}
