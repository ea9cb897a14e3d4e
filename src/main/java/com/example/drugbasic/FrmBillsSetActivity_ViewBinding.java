/*
 * Binds the activity's annotated view fields for ButterKnife. The constructors look up each view
 * by its id under a root view and assign it to the matching field of the activity. unbind clears
 * every field again. One instance serves one activity, and unbind may run only once.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmBillsSetActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null afterwards marks the bindings as cleared.
     */
    private FrmBillsSetActivity target;

    public FrmBillsSetActivity_ViewBinding(FrmBillsSetActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public FrmBillsSetActivity_ViewBinding(FrmBillsSetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source or the view is not of
        // the given type; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.autoCreateItemNum = Utils.findRequiredViewAsType(source, R.id.auto_create_item_num, "field 'autoCreateItemNum'", Switch.class);
        target.customizeItemNum = Utils.findRequiredViewAsType(source, R.id.customize_item_num, "field 'customizeItemNum'", Switch.class);
        target.tvBillsLength = Utils.findRequiredViewAsType(source, R.id.tv_bills_length, "field 'tvBillsLength'", EditText.class);
        target.tvScrkName = Utils.findRequiredViewAsType(source, R.id.tv_scrk_name, "field 'tvScrkName'", EditText.class);
        target.tvCgrkName = Utils.findRequiredViewAsType(source, R.id.tv_cgrk_name, "field 'tvCgrkName'", EditText.class);
        target.tvThrkName = Utils.findRequiredViewAsType(source, R.id.tv_thrk_name, "field 'tvThrkName'", EditText.class);
        target.tvGyrkName = Utils.findRequiredViewAsType(source, R.id.tv_gyrk_name, "field 'tvGyrkName'", EditText.class);
        target.tvXsckName = Utils.findRequiredViewAsType(source, R.id.tv_xsck_name, "field 'tvXsckName'", EditText.class);
        target.tvThckName = Utils.findRequiredViewAsType(source, R.id.tv_thck_name, "field 'tvThckName'", EditText.class);
        target.tvXhckName = Utils.findRequiredViewAsType(source, R.id.tv_xhck_name, "field 'tvXhckName'", EditText.class);
        target.tvCjckName = Utils.findRequiredViewAsType(source, R.id.tv_cjck_name, "field 'tvCjckName'", EditText.class);
        target.tvGyckName = Utils.findRequiredViewAsType(source, R.id.tv_gyck_name, "field 'tvGyckName'", EditText.class);
        target.addDeviceNum = Utils.findRequiredViewAsType(source, R.id.add_device_num, "field 'addDeviceNum'", Switch.class);
        // saveButton is only looked up here; this class attaches no click listener to it.
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.get_rule, "field 'saveButton'", Button.class);
        target.tvBillsInfo = Utils.findRequiredViewAsType(source, R.id.tv_bills_info, "field 'tvBillsInfo'", TextView.class);
        target.setBillsInfo = Utils.findRequiredViewAsType(source, R.id.set_bills_info, "field 'setBillsInfo'", LinearLayout.class);
        target.reAutoCreateItemNum = Utils.findRequiredViewAsType(source, R.id.re_auto_create_item_num, "field 'reAutoCreateItemNum'", RelativeLayout.class);
        target.reCustomizeItemNum = Utils.findRequiredViewAsType(source, R.id.re_customize_item_num, "field 'reCustomizeItemNum'", RelativeLayout.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.linSave = Utils.findRequiredViewAsType(source, R.id.lin_save, "field 'linSave'", LinearLayout.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied and then cleared before the fields are nulled, so a second unbind
        // throws instead of running again.
        FrmBillsSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the activity no longer keeps these views reachable after
        // unbind.
        target.toolbar = null;
        target.autoCreateItemNum = null;
        target.customizeItemNum = null;
        target.tvBillsLength = null;
        target.tvScrkName = null;
        target.tvCgrkName = null;
        target.tvThrkName = null;
        target.tvGyrkName = null;
        target.tvXsckName = null;
        target.tvThckName = null;
        target.tvXhckName = null;
        target.tvCjckName = null;
        target.tvGyckName = null;
        target.addDeviceNum = null;
        target.saveButton = null;
        target.tvBillsInfo = null;
        target.setBillsInfo = null;
        target.reAutoCreateItemNum = null;
        target.reCustomizeItemNum = null;
        target.lin = null;
        target.linSave = null;
        target.activityMain = null;
    }
}
