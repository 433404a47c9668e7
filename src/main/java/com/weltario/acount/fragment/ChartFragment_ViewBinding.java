/*
 * Wires ChartFragment's views to its fields and click handler: the constructor looks up each view
 * id in the inflated layout, casts it, and assigns it straight into the fragment's package-private
 * fields, then routes clicks on the in, out and rill views to onViewClicked. unbind clears those
 * fields and listeners; the fragment's fields must stay reachable from this package for the
 * assignments to compile.
 */
package com.weltario.acount.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.acount.R;

public class ChartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private ChartFragment target;

    /**
     * Kept only so unbind can remove the listeners attached here.
     */
    private View btnInClickView;
    private View btnOutClickView;
    private View rillClickView;

    public ChartFragment_ViewBinding(final ChartFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // has another type, so layout and field types must agree.
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.char_tv_date, "field 'dateTv'", TextView.class);
        target.inTv = Utils.findRequiredViewAsType(source, R.id.char_tv_in, "field 'inTv'", TextView.class);
        target.outTv = Utils.findRequiredViewAsType(source, R.id.char_tv_out, "field 'outTv'", TextView.class);
        target.charVp = Utils.findRequiredViewAsType(source, R.id.char_vp, "field 'charVp'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.char_btn_in, "field 'btnIn' and method 'onViewClicked'");
        target.btnIn = Utils.castView(view, R.id.char_btn_in, "field 'btnIn'", TextView.class);
        btnInClickView = view;
        // The debouncing listener drops repeated rapid clicks before forwarding the view to
        // onViewClicked, whose switch picks the action by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.char_btn_out, "field 'btnOut' and method 'onViewClicked'");
        target.btnOut = Utils.castView(view, R.id.char_btn_out, "field 'btnOut'", TextView.class);
        btnOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rgPeriod = Utils.findRequiredViewAsType(source, R.id.char_rg_period, "field 'rgPeriod'", RadioGroup.class);
        target.rbWeek = Utils.findRequiredViewAsType(source, R.id.char_rb_week, "field 'rbWeek'", RadioButton.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.char_rb_month, "field 'rbMonth'", RadioButton.class);
        target.rbYear = Utils.findRequiredViewAsType(source, R.id.char_rb_year, "field 'rbYear'", RadioButton.class);
        // The rill view has no field; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.char_iv_rill, "method 'onViewClicked'");
        rillClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChartFragment target = this.target;
        // target is cleared before the fields, so a repeat call finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTv = null;
        target.inTv = null;
        target.outTv = null;
        target.charVp = null;
        target.btnIn = null;
        target.btnOut = null;
        target.rgPeriod = null;
        target.rbWeek = null;
        target.rbMonth = null;
        target.rbYear = null;

        // Removing the anonymous listeners, which capture the fragment, stops the views from
        // keeping it reachable.
        btnInClickView.setOnClickListener(null);
        btnInClickView = null;
        btnOutClickView.setOnClickListener(null);
        btnOutClickView = null;
        rillClickView.setOnClickListener(null);
        rillClickView = null;
    }
}
