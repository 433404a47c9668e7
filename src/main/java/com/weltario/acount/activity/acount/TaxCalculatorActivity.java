/*
 * Computes monthly personal income tax with a seven-bracket progressive table and quick
 * deductions, then shows taxable income, rate, deduction, tax and take-home pay. calculate() runs
 * from the calculate button and reads the salary, insurance, special deduction and threshold
 * fields. Only salary is required; the other three fall back to 0 through parseDouble(). The
 * result block is made visible at the end of each successful calculation.
 */
package com.weltario.acount.activity.acount;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltario.acount.R;
import com.weltario.acount.utils.FStatusBarUtil;

import java.util.Locale;

/**
 * 个税计算器
 */
public class TaxCalculatorActivity extends AppCompatActivity {

    EditText etSalary, etInsurance, etSpecial, etThreshold;
    LinearLayout llResult;
    TextView tvTaxable, tvRate, tvDeduction, tvTax, tvNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_calc);
        FStatusBarUtil.setTransparentForImageView(this,null);
        initView();
    }

    private void initView() {
        etSalary = findViewById(R.id.taxcalc_et_salary);
        etInsurance = findViewById(R.id.taxcalc_et_insurance);
        etSpecial = findViewById(R.id.taxcalc_et_special);
        etThreshold = findViewById(R.id.taxcalc_et_threshold);
        llResult = findViewById(R.id.taxcalc_ll_result);
        tvTaxable = findViewById(R.id.taxcalc_tv_taxable);
        tvRate = findViewById(R.id.taxcalc_tv_rate);
        tvDeduction = findViewById(R.id.taxcalc_tv_deduction);
        tvTax = findViewById(R.id.taxcalc_tv_tax);
        tvNet = findViewById(R.id.taxcalc_tv_net);
    }

    /**
     * Handles the back image and the calculate button by id; any other id is ignored.
     */
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.taxcalc_iv_back:
                finish();
                break;
            case R.id.taxcalc_btn_calc:
                calculate();
                break;
        }
    }

    private void calculate() {
        String salaryStr = etSalary.getText().toString().trim();
        if (salaryStr.isEmpty()) {
            Toast.makeText(this, "请输入税前月薪", Toast.LENGTH_SHORT).show();
            return;
        }

        // Unparsable salary text is refused with a toast. The other three fields go through
        // parseDouble(), which treats blank or unparsable text as 0.
        double salary;
        try {
            salary = Double.parseDouble(salaryStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        double insurance = parseDouble(etInsurance.getText().toString().trim());
        double special = parseDouble(etSpecial.getText().toString().trim());
        double threshold = parseDouble(etThreshold.getText().toString().trim());
        // A blank, unparsable or zero threshold falls back to 5000.
        if (threshold == 0) threshold = 5000;

        // 应纳税所得额
        double taxable = salary - insurance - special - threshold;
        // Deductions larger than the salary clamp taxable income to 0, which gives 0 tax at level
        // 0.
        if (taxable < 0) taxable = 0;

        // 七级超额累进税率
        double[] rates = {0.03, 0.10, 0.20, 0.25, 0.30, 0.35, 0.45};
        // The quick deductions make adjacent brackets meet: at each boundary both levels give the
        // same tax, so 12000 gives 990 at either 10% or 20%.
        double[] deductions = {0, 210, 1410, 2660, 4410, 7160, 15160};

        int level;
        // Strict > comparisons put each boundary value in the lower bracket. For example, salary
        // 10000, insurance 1000 and a blank threshold give taxable 4000, which is level 1, so tax
        // is 4000×0.10−210 = 190.
        if (taxable > 80000) {
            level = 6;
        } else if (taxable > 55000) {
            level = 5;
        } else if (taxable > 35000) {
            level = 4;
        } else if (taxable > 25000) {
            level = 3;
        } else if (taxable > 12000) {
            level = 2;
        } else if (taxable > 3000) {
            level = 1;
        } else {
            level = 0;
        }

        double tax = taxable * rates[level] - deductions[level];
        if (tax < 0) tax = 0;

        // Only insurance and tax come out of the pay; the special deduction and threshold just
        // shrink the taxable base, so the example above nets 8810.
        double net = salary - insurance - tax;

        // 展示
        tvTaxable.setText(String.format(Locale.CHINA, "¥%.2f", taxable));
        // The rate is printed as a raw double, so level 1 shows "10.0%".
        tvRate.setText((rates[level] * 100) + "%");
        tvDeduction.setText(String.format(Locale.CHINA, "¥%.2f", deductions[level]));
        tvTax.setText(String.format(Locale.CHINA, "¥%.2f", tax));
        tvNet.setText(String.format(Locale.CHINA, "¥%.2f", net));
        llResult.setVisibility(LinearLayout.VISIBLE);
    }

    private double parseDouble(String s) {
        try { return s.isEmpty() ? 0 : Double.parseDouble(s); } catch (Exception e) { return 0; }
    }
}
