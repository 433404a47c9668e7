/*
 * Connects FindFragment's annotated fields and its click handler to the views of an inflated
 * layout, and later undoes that link. The constructor looks up each required id under the source
 * view, casts it where the fragment declares a field, and stores each clickable view so unbind can
 * reach it again. Every click listener is a debouncing wrapper that forwards the tapped view to
 * FindFragment.onViewClicked, which then switches on its id. unbind may run only once: it clears
 * the fragment's fields and detaches every listener so the views and the fragment stop referencing
 * each other.
 */
package com.weltario.acount.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.acount.R;

/**
 * Implements Unbinder so the owner can release all bindings with one call.
 */
public class FindFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private FindFragment target;

    /**
     * Kept only so unbind can remove each listener; the card and function views have no field in
     * the fragment and are reachable only through these.
     */
    private View btnAssetAddClickView;
    private View btnAssetAllClickView;
    private View monthBillClickView;
    private View budgetCardClickView;
    private View assetDetailClickView;
    private View categoryClickView;
    private View ledgerClickView;
    private View mortgageClickView;
    private View sciCalcClickView;
    private View taxCalcClickView;

    /**
     * Each lookup throws if its id is absent under source or has the wrong type, naming the field
     * or method in the message, so a layout mismatch fails here rather than later as a null field.
     */
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        // Reused for each clickable view before it is saved into its own field.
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
        // The two asset buttons are both a field and a click target, so the view is looked up once
        // and then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.find_btn_asset_add, "field 'btnAssetAdd' and method 'onViewClicked'");
        target.btnAssetAdd = Utils.castView(view, R.id.find_btn_asset_add, "field 'btnAssetAdd'", TextView.class);
        btnAssetAddClickView = view;
        // The debouncing wrapper ignores any further click, on this or another bound view, until
        // the main thread has moved past the first, so a quick double tap opens one screen, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_btn_asset_all, "field 'btnAssetAll' and method 'onViewClicked'");
        target.btnAssetAll = Utils.castView(view, R.id.find_btn_asset_all, "field 'btnAssetAll'", TextView.class);
        btnAssetAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The views from here on are only click targets, so they are found without a cast and kept
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.find_card_monthbill, "method 'onViewClicked'");
        monthBillClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_card_budget, "method 'onViewClicked'");
        budgetCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Routes to the same handler case as the 'all' button, which opens the asset list.
        view = Utils.findRequiredView(source, R.id.find_tv_asset_detail, "method 'onViewClicked'");
        assetDetailClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_category, "method 'onViewClicked'");
        categoryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_ledger, "method 'onViewClicked'");
        ledgerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_mortgage, "method 'onViewClicked'");
        mortgageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_sci_calc, "method 'onViewClicked'");
        sciCalcClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_func_tax_calc, "method 'onViewClicked'");
        taxCalcClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Copies target into a local before clearing it, so the fragment's fields can still be nulled
     * after this.target is reset.
     */
    @Override
    public void unbind() {
        FindFragment target = this.target;
        // A second call fails fast instead of touching views that were already released.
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
        // reference to the fragment. The constructor sets every click view or throws, so none is
        // null on the first unbind.
        btnAssetAddClickView.setOnClickListener(null);
        btnAssetAddClickView = null;
        btnAssetAllClickView.setOnClickListener(null);
        btnAssetAllClickView = null;
        monthBillClickView.setOnClickListener(null);
        monthBillClickView = null;
        budgetCardClickView.setOnClickListener(null);
        budgetCardClickView = null;
        assetDetailClickView.setOnClickListener(null);
        assetDetailClickView = null;
        categoryClickView.setOnClickListener(null);
        categoryClickView = null;
        ledgerClickView.setOnClickListener(null);
        ledgerClickView = null;
        mortgageClickView.setOnClickListener(null);
        mortgageClickView = null;
        sciCalcClickView.setOnClickListener(null);
        sciCalcClickView = null;
        taxCalcClickView.setOnClickListener(null);
        taxCalcClickView = null;
    }
}
