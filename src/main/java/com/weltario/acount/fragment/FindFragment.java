/*
 * Shows a summary screen with this month's bill totals, the monthly budget and the asset totals,
 * and opens other account screens when their cards or buttons are tapped. Each time the fragment
 * resumes it recomputes the current year and month, then refreshes the three panels from DBManager
 * in turn, so the figures reflect edits made in the screens it launched. The bill and budget
 * panels depend on year and month being set first, while the asset panel reads totals that take no
 * period. Taps from every listed view reach one handler, which picks the screen to open by view
 * id.
 */
package com.weltario.acount.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.lib.fragment.BaseFragment;

import com.weltario.acount.R;
import com.weltario.acount.activity.acount.AssetEditActivity;
import com.weltario.acount.activity.acount.AssetManagerActivity;
import com.weltario.acount.activity.acount.BudgetDetailActivity;
import com.weltario.acount.activity.acount.HistoryActivity;
import com.weltario.acount.activity.acount.LedgerActivity;
import com.weltario.acount.activity.acount.MortgageCalculatorActivity;
import com.weltario.acount.activity.acount.ScientificCalculatorActivity;
import com.weltario.acount.activity.acount.TaxCalculatorActivity;
import com.weltario.acount.activity.acount.TypeBeanActivity;
import com.weltario.acount.db.BudgetViewBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.utils.acount.BudgetUtils;

import java.util.Calendar;

public class FindFragment extends BaseFragment {

    @BindView(R.id.find_tv_bill_outcome)
    TextView tvBillOutcome;
    @BindView(R.id.find_tv_bill_income)
    TextView tvBillIncome;
    @BindView(R.id.find_tv_bill_balance)
    TextView tvBillBalance;

    @BindView(R.id.find_tv_budget_total)
    TextView tvBudgetTotal;
    @BindView(R.id.find_tv_budget_spent)
    TextView tvBudgetSpent;
    @BindView(R.id.find_tv_budget_remain)
    TextView tvBudgetRemain;
    @BindView(R.id.find_pb_budget)
    ProgressBar pbBudget;
    @BindView(R.id.find_tv_budget_percent)
    TextView tvBudgetPercent;

    @BindView(R.id.find_tv_asset_total)
    TextView tvAssetTotal;
    @BindView(R.id.find_tv_asset_liability)
    TextView tvAssetLiability;
    @BindView(R.id.find_tv_asset_net)
    TextView tvAssetNet;
    @BindView(R.id.find_btn_asset_add)
    TextView btnAssetAdd;
    @BindView(R.id.find_btn_asset_all)
    TextView btnAssetAll;

    /**
     * Current calendar year and 1-based month, shared by refreshMonthBill and refreshBudget and
     * written only by initTime.
     */
    int year;
    int month;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData(Bundle arguments) {
        initTime();
    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so the +1 turns January into 1. Year and month are read
        // again on each resume.
        month = calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        initTime();
        // initTime runs first so that a month that ended while the fragment was paused is not
        // shown on return; the three refreshes do not depend on each other.
        refreshMonthBill();
        refreshBudget();
        refreshAsset();
    }

    private void refreshMonthBill() {
        // The last argument picks the kind of record: 0 fills the outcome figure and 1 the income
        // figure.
        float outcome = DBManager.getSumMoneyOneMonth(year, month, 0);
        float income = DBManager.getSumMoneyOneMonth(year, month, 1);
        // Balance can be negative: income 500 and outcome 620.5 give -120.5, shown as ¥-120.50.
        float balance = income - outcome;
        // %.2f rounds to two places using the default locale, so the decimal mark can be a comma
        // on some devices.
        tvBillOutcome.setText("\u00A5" + String.format("%.2f", outcome));
        tvBillIncome.setText("\u00A5" + String.format("%.2f", income));
        tvBillBalance.setText("\u00A5" + String.format("%.2f", balance));
    }

    private void refreshBudget() {
        // Asks for the monthly budget period of the current year and month; the returned bean
        // already carries total, spent, remaining and percentage, so nothing is derived here.
        BudgetViewBean budget = DBManager.calculateBudgetView(BudgetUtils.BUDGET_PERIOD_MONTH, year, month, 0);
        float total = budget.getBudgetMoney();
        float spent = budget.getSpentMoney();
        float remain = budget.getRemainMoney();
        // The cast drops the fraction and only the upper end is capped, so 45.9 shows 45% and an
        // overspent 137.2 shows a full bar and 100%.
        int percent = (int) budget.getPercent();
        if (percent > 100) percent = 100;

        tvBudgetTotal.setText("\u00A5" + String.format("%.2f", total));
        tvBudgetSpent.setText("\u00A5" + String.format("%.2f", spent));
        tvBudgetRemain.setText("\u00A5" + String.format("%.2f", remain));
        pbBudget.setProgress(percent);
        tvBudgetPercent.setText(percent + "%");
    }

    /**
     * Asset totals ignore year and month; net is read from DBManager rather than computed from the
     * other two here.
     */
    private void refreshAsset() {
        float totalAsset = DBManager.getTotalAsset();
        float totalLiability = DBManager.getTotalLiability();
        float netAsset = DBManager.getNetAsset();

        tvAssetTotal.setText("\u00A5" + String.format("%.2f", totalAsset));
        tvAssetLiability.setText("\u00A5" + String.format("%.2f", totalLiability));
        tvAssetNet.setText("\u00A5" + String.format("%.2f", netAsset));
    }

    /**
     * Left empty because every panel is loaded in onResume instead.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * One handler for all tappable views; the binding class wires each listed id to it, and an id
     * that matches no case does nothing.
     */
    @OnClick({R.id.find_btn_asset_add, R.id.find_btn_asset_all, R.id.find_card_monthbill, R.id.find_card_budget,
            R.id.find_tv_asset_detail,
            R.id.find_func_category, R.id.find_func_ledger, R.id.find_func_mortgage,
            R.id.find_func_sci_calc, R.id.find_func_tax_calc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_btn_asset_add:
                startActivity(new Intent(mContext, AssetEditActivity.class));
                break;
            // Falls through so the 'all' button and the detail link open the same asset list.
            case R.id.find_btn_asset_all:
            case R.id.find_tv_asset_detail:
                startActivity(new Intent(mContext, AssetManagerActivity.class));
                break;
            case R.id.find_card_monthbill:
                startActivity(new Intent(mContext, HistoryActivity.class));
                break;
            case R.id.find_card_budget:
                startActivity(new Intent(mContext, BudgetDetailActivity.class));
                break;
            case R.id.find_func_category:
                startActivity(new Intent(mContext, TypeBeanActivity.class));
                break;
            case R.id.find_func_ledger:
                startActivity(new Intent(mContext, LedgerActivity.class));
                break;
            case R.id.find_func_mortgage:
                startActivity(new Intent(mContext, MortgageCalculatorActivity.class));
                break;
            case R.id.find_func_sci_calc:
                startActivity(new Intent(mContext, ScientificCalculatorActivity.class));
                break;
            case R.id.find_func_tax_calc:
                startActivity(new Intent(mContext, TaxCalculatorActivity.class));
                break;
        }
    }
}
