/*
 * Looks up ten views in a ReplaceFragment's inflated layout by resource id and writes them
 * straight into the fragment's fields, then nulls those fields again on unbind. The constructor
 * must run against the inflated root view before the fragment reads any bound field. Unbind may
 * run only once per binding; a second call throws.
 */
package com.example.drugbasic.Scan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.drugbasic.R;

public class ReplaceFragment_ViewBinding implements Unbinder {
  private ReplaceFragment target;

  public ReplaceFragment_ViewBinding(ReplaceFragment target, View source) {
    // The target is kept only so unbind can reach it later, and clearing it there is what marks
    // this binding as spent.
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the found view is not of the given class, so a layout missing any of these ten
    // views fails here instead of later with a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.imageView_title, "field 'imageTitle'", ImageView.class);
    target.getCorpOrderId = Utils.findRequiredViewAsType(source, R.id.scan_tv_corpOrderId, "field 'getCorpOrderId'", TextView.class);
    target.getReplaceCode = Utils.findRequiredViewAsType(source, R.id.scan_replace, "field 'getReplaceCode'", EditText.class);
    target.getReplaceCodeNew = Utils.findRequiredViewAsType(source, R.id.scan_replace_new, "field 'getReplaceCodeNew'", EditText.class);
    target.replaceInfo = Utils.findRequiredViewAsType(source, R.id.replace_scan_info, "field 'replaceInfo'", TextView.class);
    target.replaceNum = Utils.findRequiredViewAsType(source, R.id.query_replace_num, "field 'replaceNum'", TextView.class);
    target.scanInfoPoint = Utils.findRequiredViewAsType(source, R.id.scan_info_point, "field 'scanInfoPoint'", TextView.class);
    target.barHandle = Utils.findRequiredViewAsType(source, R.id.ScanCode_Admin, "field 'barHandle'", Switch.class);
    target.barReplaceBtn = Utils.findRequiredViewAsType(source, R.id.CodeAdmin_Confirm, "field 'barReplaceBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ReplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageTitle = null;
    target.getCorpOrderId = null;
    target.getReplaceCode = null;
    target.getReplaceCodeNew = null;
    target.replaceInfo = null;
    target.replaceNum = null;
    target.scanInfoPoint = null;
    target.barHandle = null;
    target.barReplaceBtn = null;
  }
}
