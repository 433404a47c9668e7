/*
 * Tests the mortgage, scientific and tax calculator screens by typing into their fields, pressing
 * their buttons, and comparing the formatted result texts and toasts with worked values.
 */
package com.weltario.acount;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltario.acount.activity.acount.MortgageCalculatorActivity;
import com.weltario.acount.activity.acount.ScientificCalculatorActivity;
import com.weltario.acount.activity.acount.TaxCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mortgageBothRepaymentKinds() {
        Activity a = Robolectric.setupActivity(MortgageCalculatorActivity.class);
        // The asserted results match a principal of 1,000,000, so an amount of 100 is read as 100
        // × 10,000.
        type(a, R.id.mortgage_et_amount, "100");
        type(a, R.id.mortgage_et_years, "30");
        type(a, R.id.mortgage_et_rate, "4.9");
        a.findViewById(R.id.mortgage_btn_calc).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mortgage_ll_result).getVisibility());
        // Equal instalments at 4.9%/12 per month over 360 months give 5307.27 a month.
        assertEquals("¥5307.27", text(a, R.id.mortgage_tv_monthly));
        // One detail row per month: 30 × 12 = 360.
        assertEquals(360, ((LinearLayout) a.findViewById(R.id.mortgage_ll_detail)).getChildCount());

        ((RadioButton) a.findViewById(R.id.mortgage_rb_equal_principal)).setChecked(true);
        a.findViewById(R.id.mortgage_btn_calc).performClick();
        // With equal principal the first month pays 1,000,000/360 = 2777.78 plus 1,000,000 ×
        // 0.049/12 = 4083.33, so 6861.11.
        assertEquals("¥6861.11", text(a, R.id.mortgage_tv_monthly));
        // Total interest under equal principal is 4083.33 × 361/2 = 737041.67.
        assertEquals("¥737041.67", text(a, R.id.mortgage_tv_interest));

        // A lone "." is not a number, so calculating shows an error toast instead of results.
        type(a, R.id.mortgage_et_rate, ".");
        a.findViewById(R.id.mortgage_btn_calc).performClick();
        assertEquals("请填写正确的信息", ShadowToast.getTextOfLatestToast());
    }

    static void press(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    @Test
    public void scientificCalculatorKeys() {
        Activity a = Robolectric.setupActivity(ScientificCalculatorActivity.class);
        press(a, R.id.scicalc_btn_1, R.id.scicalc_btn_2, R.id.scicalc_btn_add, R.id.scicalc_btn_3,
                R.id.scicalc_btn_mul, R.id.scicalc_btn_2, R.id.scicalc_btn_eq);
        // 按键顺序逐步计算：(12+3)×2
        assertEquals("30", text(a, R.id.scicalc_tv_result));
        press(a, R.id.scicalc_btn_c, R.id.scicalc_btn_3, R.id.scicalc_btn_0, R.id.scicalc_btn_sin);
        // sin is applied to the typed 30 in degrees and replaces the input with 0.5.
        assertEquals("0.5", text(a, R.id.scicalc_tv_input));
        // 负数结果继续运算：2-5=-3，再 +1
        press(a, R.id.scicalc_btn_c, R.id.scicalc_btn_2, R.id.scicalc_btn_sub, R.id.scicalc_btn_5, R.id.scicalc_btn_eq,
                R.id.scicalc_btn_add, R.id.scicalc_btn_1, R.id.scicalc_btn_eq);
        assertEquals("-2", text(a, R.id.scicalc_tv_result));
        // 删掉运算符后不再有待运算的运算符
        press(a, R.id.scicalc_btn_c, R.id.scicalc_btn_5, R.id.scicalc_btn_add, R.id.scicalc_btn_del,
                R.id.scicalc_btn_3, R.id.scicalc_btn_eq);
        // Deleting the + leaves 5 followed by 3 in the input, and with no operator waiting, =
        // leaves the result at 0.
        assertEquals("53", text(a, R.id.scicalc_tv_input));
        assertEquals("0", text(a, R.id.scicalc_tv_result));
    }

    @Test
    public void taxCalculator() {
        Activity a = Robolectric.setupActivity(TaxCalculatorActivity.class);
        // A lone "." is rejected with a toast before any result is shown.
        type(a, R.id.taxcalc_et_salary, ".");
        a.findViewById(R.id.taxcalc_btn_calc).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(a, R.id.taxcalc_et_salary, "20000");
        type(a, R.id.taxcalc_et_insurance, "2000");
        a.findViewById(R.id.taxcalc_btn_calc).performClick();
        // The assertions imply that 5000 is deducted beyond the insurance: 20000 − 2000 − 5000 =
        // 13000 taxable.
        assertEquals("¥13000.00", text(a, R.id.taxcalc_tv_taxable));
        assertEquals("20.0%", text(a, R.id.taxcalc_tv_rate));
        // 13000 × 20% = 2600; the asserted tax of 1190 means 1410 is subtracted at this rate.
        assertEquals("¥1190.00", text(a, R.id.taxcalc_tv_tax));
        // Net pay is salary minus insurance minus tax: 20000 − 2000 − 1190 = 16810.
        assertEquals("¥16810.00", text(a, R.id.taxcalc_tv_net));
    }
}
