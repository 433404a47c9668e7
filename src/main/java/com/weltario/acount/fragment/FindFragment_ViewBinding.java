package com.weltario.acount.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.acount.R;

/**
 * Connects FindFragment's fields to views in the given layout and sends the listed clicks to
 * onViewClicked. unbind reverses both.
 */
public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;
    private View viewSource7;
    private View viewSource8;
    private View viewSource9;

    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        // The quoted text names the field or method in that exception.
        View view;
        // 月度账单
        target.tvBillOutcome = Utils.findRequiredViewAsType(source, R.id.find_tv_bill_outcome, "field 'tvBillOutcome'", TextView.class);
        target.tvBillIncome = Utils.findRequiredViewAsType(source, R.id.find_tv_bill_income, "field 'tvBillIncome'", TextView.class);
        target.tvBillBalance = Utils.findRequiredViewAsType(source, R.id.find_tv_bill_balance, "field 'tvBillBalance'", TextView.class);
        // 预算概览
        target.tvBudgetTotal = Utils.findRequiredViewAsType(source, R.id.find_tv_budget_total, "field 'tvBudgetTotal'", TextView.class);
        target.tvBudgetSpent = Utils.findRequiredViewAsType(source, R.id.find_tv_budget_spent, "field 'tvBudgetSpent'", TextView.class);
        target.tvBudgetRemain = Utils.findRequiredViewAsType(source, R.id.find_tv_budget_remain, "field 'tvBudgetRemain'", TextView.class);
        target.pbBudget = Utils.findRequiredViewAsType(source, R.id.find_pb_budget, "field 'pbBudget'", ProgressBar.class);
        target.tvBudgetPercent = Utils.findRequiredViewAsType(source, R.id.find_tv_budget_percent, "field 'tvBudgetPercent'", TextView.class);
        // 资产概览
        target.tvAssetTotal = Utils.findRequiredViewAsType(source, R.id.find_tv_asset_total, "field 'tvAssetTotal'", TextView.class);
        target.tvAssetLiability = Utils.findRequiredViewAsType(source, R.id.find_tv_asset_liability, "field 'tvAssetLiability'", TextView.class);
        target.tvAssetNet = Utils.findRequiredViewAsType(source, R.id.find_tv_asset_net, "field 'tvAssetNet'", TextView.class);
        // A single lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.find_btn_asset_add, "field 'btnAssetAdd' and method 'onViewClicked'");
        target.btnAssetAdd = Utils.castView(view, R.id.find_btn_asset_add, "field 'btnAssetAdd'", TextView.class);
        viewSource = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // dispatched, so a double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener holds target, which keeps the fragment reachable from this view
                // until unbind detaches it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_btn_asset_all, "field 'btnAssetAll' and method 'onViewClicked'");
        target.btnAssetAll = Utils.castView(view, R.id.find_btn_asset_all, "field 'btnAssetAll'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cards and shortcut entries have no field, so only their listener is bound.
        view = Utils.findRequiredView(source, R.id.find_card_monthbill, "method 'onViewClicked'");
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_card_budget, "method 'onViewClicked'");
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_tv_asset_detail, "method 'onViewClicked'");
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_category, "method 'onViewClicked'");
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_ledger, "method 'onViewClicked'");
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_mortgage, "method 'onViewClicked'");
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_sci_calc, "method 'onViewClicked'");
        viewSource8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_tax_calc, "method 'onViewClicked'");
        viewSource9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind throws, because the first call clears target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 月度账单
        target.tvBillOutcome = null;
        target.tvBillIncome = null;
        target.tvBillBalance = null;
        // 预算概览
        target.tvBudgetTotal = null;
        target.tvBudgetSpent = null;
        target.tvBudgetRemain = null;
        target.pbBudget = null;
        target.tvBudgetPercent = null;
        // 资产概览
        target.tvAssetTotal = null;
        target.tvAssetLiability = null;
        target.tvAssetNet = null;
        target.btnAssetAdd = null;
        target.btnAssetAll = null;

        // Each anonymous listener captures the fragment, so detaching it drops the view's
        // reference to the fragment. The constructor sets every viewSource or throws, so none is
        // null on the first unbind.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
    }
}
