/*
 * Binds FrmPrinterActivity's annotated view fields and clears them again. The two-argument
 * constructor looks up the seven views by ID in the source view and assigns them to the target's
 * fields. The one-argument form searches the activity's whole window through its decor view.
 * unbind nulls the same fields; a second call throws because the target reference has already been
 * cleared.
 */
package com.example.drugbasic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrmPrinterActivity_ViewBinding implements Unbinder {
    private FrmPrinterActivity target;

    public FrmPrinterActivity_ViewBinding(FrmPrinterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FrmPrinterActivity_ViewBinding(FrmPrinterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an ID is missing from the layout or belongs to another
        // view type, so layout and field types must match. The quoted text names the field in that
        // failure's message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etDjInfo = Utils.findRequiredViewAsType(source, R.id.et_dj_info, "field 'etDjInfo'", TextView.class);
        target.scanTvCustomer = Utils.findRequiredViewAsType(source, R.id.scan_tv_customer, "field 'scanTvCustomer'", TextView.class);
        target.printPackNum = Utils.findRequiredViewAsType(source, R.id.print_pack_num, "field 'printPackNum'", EditText.class);
        target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
        target.printBegin = Utils.findRequiredViewAsType(source, R.id.print_begin, "field 'printBegin'", Button.class);
        target.tvDrugType = Utils.findRequiredViewAsType(source, R.id.tv_print_spinner_type, "field 'tvDrugType'", Spinner.class);
    }

    @Override
    public void unbind() {
        FrmPrinterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etDjInfo = null;
        target.scanTvCustomer = null;
        target.printPackNum = null;
        target.printNum = null;
        target.printBegin = null;
        target.tvDrugType = null;
    }
}
