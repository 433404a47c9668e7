/*
 * Computes a loan repayment schedule from an amount in units of ten thousand, a term in years and
 * an annual rate in percent. A radio group picks one of two methods: equal monthly payments, or
 * equal principal with falling interest. calculate checks and converts the inputs, fills a list of
 * MonthDetail rows and three totals, then writes the totals and inflates one row per month,
 * replacing any earlier result. isEqualPayment starts true and changes only through the radio
 * group listener.
 */
package com.weltario.acount.activity.acount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltario.acount.R;
import com.weltario.acount.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MortgageCalculatorActivity extends AppCompatActivity {

    RadioGroup rgType;
    EditText etAmount, etYears, etRate;
    LinearLayout llResult, llDetail;
    TextView tvMonthly, tvTotal, tvInterest;
    /**
     * Stays true until the radio group reports a button other than the equal-payment one.
     */
    boolean isEqualPayment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_calc);
        FStatusBarUtil.setTransparentForImageView(this, null);
        initView();
    }

    private void initView() {
        rgType = findViewById(R.id.mortgage_rg_type);
        etAmount = findViewById(R.id.mortgage_et_amount);
        etYears = findViewById(R.id.mortgage_et_years);
        etRate = findViewById(R.id.mortgage_et_rate);
        llResult = findViewById(R.id.mortgage_ll_result);
        llDetail = findViewById(R.id.mortgage_ll_detail);
        tvMonthly = findViewById(R.id.mortgage_tv_monthly);
        tvTotal = findViewById(R.id.mortgage_tv_total);
        tvInterest = findViewById(R.id.mortgage_tv_interest);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the equal-payment button selects the equal-principal
                // method.
                isEqualPayment = (checkedId == R.id.mortgage_rb_equal_payment);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mortgage_iv_back:
                finish();
                break;

            case R.id.mortgage_btn_calc:
                calculate();
                break;
        }
    }

    private void calculate() {
        String amountStr = etAmount.getText().toString().trim();
        String yearsStr = etYears.getText().toString().trim();
        String rateStr = etRate.getText().toString().trim();
        // Empty fields and text that Double.parseDouble or Integer.parseInt cannot parse are
        // refused with a toast.
        if (amountStr.isEmpty() || yearsStr.isEmpty() || rateStr.isEmpty()) {
            Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
            return;
        }
        double loanAmount;
        int months;
        double monthlyRate;
        try {
            // Converts units: the amount is multiplied by 10000, years by 12, and the percent rate
            // is divided by 100 and then by 12. For example, 100, 30 and 4.9 become 1,000,000, 360
            // months and about 0.0040833 per month.
            loanAmount = Double.parseDouble(amountStr) * 10000;
            months = Integer.parseInt(yearsStr) * 12;
            monthlyRate = Double.parseDouble(rateStr) / 100 / 12;
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请填写正确的信息", Toast.LENGTH_SHORT).show();
            return;
        }
        double monthlyPay = 0;
        double totalPay = 0;
        double totalInterest = 0;
        List<MonthDetail> detailList = new ArrayList<>();
        if (isEqualPayment) {
            // Annuity payment P·r·x/(x−1) with x=(1+r)^n. For P=120000, r=0.01 and n=12,
            // x≈1.126825, giving a payment of about 10661.85.
            double x = Math.pow(1 + monthlyRate, months);
            // 零利率时本金按月平均分摊
            monthlyPay = monthlyRate == 0 ? loanAmount / months : monthlyRate * x / (x - 1) * loanAmount;
            // Totals are computed before the loop because the loop consumes loanAmount as the
            // remaining balance.
            totalPay = monthlyPay * months;
            totalInterest = totalPay - loanAmount;
            // Each month's interest is charged on the remaining balance and the rest of the fixed
            // payment repays principal, so the balance runs down toward zero by the last month.
            for (int i = 1; i <= months; i++) {
                double interest = loanAmount * monthlyRate;
                double principal = monthlyPay - interest;
                loanAmount -= principal;
                detailList.add(new MonthDetail(i, monthlyPay, principal, interest));
            }
        } else {
            // Principal is split evenly, so interest falls by principal·r each month and total
            // interest is the arithmetic series first·(n+1)/2. For P=120000, n=12 and r=0.01, that
            // gives principal 10000, first interest 1200 and total interest 7800.
            double monthPrincipal = loanAmount / months;
            double firstMonthInterest = loanAmount * monthlyRate;
            // The displayed monthly figure is the first month's payment, which is the largest in
            // this method (11200 in the example).
            monthlyPay = monthPrincipal + firstMonthInterest;
            double totalInterestPay = firstMonthInterest * (months + 1) / 2;
            totalPay = loanAmount + totalInterestPay;
            totalInterest = totalInterestPay;
            for (int i = 1; i <= months; i++) {
                double interest = loanAmount * monthlyRate;
                double monthPay = monthPrincipal + interest;
                // Interest for each month is taken on the balance before that month's principal is
                // deducted.
                loanAmount -= monthPrincipal;
                detailList.add(new MonthDetail(i, monthPay, monthPrincipal, interest));
            }
        }
        // Fixed two-decimal formatting with an explicit locale keeps the output format independent
        // of the device setting.
        tvMonthly.setText(String.format(Locale.CHINA, "¥%.2f", monthlyPay));
        tvTotal.setText(String.format(Locale.CHINA, "¥%.2f", totalPay));
        tvInterest.setText(String.format(Locale.CHINA, "¥%.2f", totalInterest));
        // Clears rows from any earlier calculation before adding the new schedule.
        llDetail.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (MonthDetail detail : detailList) {
            View itemView = inflater.inflate(R.layout.item_mortgage_month, llDetail, false);
            TextView tvMonth = itemView.findViewById(R.id.mortgage_item_tv_month);
            TextView tvPay = itemView.findViewById(R.id.mortgage_item_tv_pay);
            TextView tvPrincipal = itemView.findViewById(R.id.mortgage_item_tv_principal);
            TextView tvInterest = itemView.findViewById(R.id.mortgage_item_tv_interest);
            tvMonth.setText("第" + detail.month + "期");
            tvPay.setText(String.format(Locale.CHINA, "%.2f", detail.pay));
            tvPrincipal.setText(String.format(Locale.CHINA, "%.2f", detail.principal));
            tvInterest.setText(String.format(Locale.CHINA, "%.2f", detail.interest));
            llDetail.addView(itemView);
        }
        // The result section is revealed only after a calculation that passed validation.
        llResult.setVisibility(View.VISIBLE);
    }

    /**
     * One schedule row: the period number starting at 1, the payment, and its principal and
     * interest parts.
     */
    static class MonthDetail {
        int month;
        double pay, principal, interest;

        MonthDetail(int m, double p, double pp, double i) {
            month = m;
            pay = p;
            principal = pp;
            interest = i;
        }
    }
}
