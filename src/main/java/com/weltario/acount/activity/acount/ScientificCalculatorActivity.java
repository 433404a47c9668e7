/*
 * Runs a calculator whose whole expression lives in inputStr and is shown in tvInput, with each
 * button's label routed through handleInput(). Operators are applied at once from left to right
 * with no precedence. lastValue and lastOperator hold the one pending operation, and pressing a
 * second operator or "=" evaluates it and replaces the expression with the result, so 2+3×4
 * becomes "5×" and then 20. Function keys rewrite only the trailing number through currentNumber()
 * and replaceCurrentNumber(), which share the same backward scan. After "=", justCalculated
 * decides whether the next key starts fresh or reuses the result.
 */
package com.weltario.acount.activity.acount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltario.acount.R;
import com.weltario.acount.utils.FStatusBarUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 科学计算器（表达式整体编辑模式）
 *
 * 核心特性：
 * 1. 表达式作为一个整体字符串处理
 * 2. 三角函数使用角度制
 */
public class ScientificCalculatorActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvInput;
    TextView tvResult;

    // 核心数据：表达式整体字符串
    StringBuilder inputStr = new StringBuilder("0");

    // 运算状态
    double lastValue = 0;    // 上一个操作数
    String lastOperator = "";  // 上一个运算符
    /**
     * Set only by a successful "="; the next key clears it, and a digit or dot also resets the
     * expression first.
     */
    boolean justCalculated = false;

    // 数字格式化
    DecimalFormat df = new DecimalFormat("#.##########", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scientific_calc);
        FStatusBarUtil.setTransparentForImageView(this, null);
        initView();
    }

    private void initView() {
        tvInput = findViewById(R.id.scicalc_tv_input);
        tvResult = findViewById(R.id.scicalc_tv_result);

        // 绑定所有按钮点击事件
        int[] btnIds = {
                R.id.scicalc_btn_sin, R.id.scicalc_btn_cos, R.id.scicalc_btn_tan,
                R.id.scicalc_btn_ln, R.id.scicalc_btn_log, R.id.scicalc_btn_sqrt,
                R.id.scicalc_btn_pow, R.id.scicalc_btn_pi,
                R.id.scicalc_btn_c, R.id.scicalc_btn_del, R.id.scicalc_btn_percent, R.id.scicalc_btn_div,
                R.id.scicalc_btn_7, R.id.scicalc_btn_8, R.id.scicalc_btn_9, R.id.scicalc_btn_mul,
                R.id.scicalc_btn_4, R.id.scicalc_btn_5, R.id.scicalc_btn_6, R.id.scicalc_btn_sub,
                R.id.scicalc_btn_1, R.id.scicalc_btn_2, R.id.scicalc_btn_3, R.id.scicalc_btn_add,
                R.id.scicalc_btn_0, R.id.scicalc_btn_dot, R.id.scicalc_btn_eq
        };

        // Buttons absent from the inflated layout come back null from findViewById and are
        // skipped.
        for (int id : btnIds) {
            Button btn = findViewById(id);
            if (btn != null) {
                btn.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 返回按钮
        if (v.getId() == R.id.scicalc_iv_back) {
            finish();
            return;
        }

        // Every other bound view is a Button, and its visible label doubles as the command key
        // matched in handleInput(), so label text and the case strings must stay identical.
        String btn = ((Button) v).getText().toString();
        handleInput(btn);
    }

    // ==================== 表达式处理核心方法 ====================

    /**
     * 获取表达式末尾正在输入的数字
     */
    private String currentNumber() {
        // A sign counts as a separator only when a digit precedes it, so "12+34" yields "34",
        // "12×-3" yields "-3" and a negative result "-5" stays "-5".
        int pos = inputStr.length() - 1;
        // 向前扫描找到当前数字的起始位置
        while (pos >= 0) {
            char c = inputStr.charAt(pos);
            if (c == '+' || c == '-' || c == '×' || c == '÷') {
                // 前一位是数字时视为运算符，否则（包括位于开头）视为负号
                if (pos > 0 && inputStr.charAt(pos - 1) >= '0' && inputStr.charAt(pos - 1) <= '9') {
                    break;
                }
            }
            pos--;
        }
        // An expression ending in an operator returns "": for example, "12+" stops at index 2 and
        // yields substring(3). Callers that parse the result must handle the resulting
        // NumberFormatException.
        return inputStr.substring(pos + 1);
    }

    /**
     * 替换当前数字
     */
    private void replaceCurrentNumber(String newNumber) {
        // Uses the same scan as currentNumber(), so it replaces exactly the text that method
        // returns; for "12+34" and π the result is "12+3.1415926536".
        int pos = inputStr.length() - 1;
        while (pos >= 0) {
            char c = inputStr.charAt(pos);
            if (c == '+' || c == '-' || c == '×' || c == '÷') {
                if (pos > 0 && inputStr.charAt(pos - 1) >= '0' && inputStr.charAt(pos - 1) <= '9') {
                    break;
                }
            }
            pos--;
        }
        inputStr.replace(pos + 1, inputStr.length(), newNumber);
    }

    /**
     * 处理用户输入
     */
    private void handleInput(String btn) {

        // 特殊情况：上次计算完成后输入数字，开始新计算
        if (justCalculated && isDigitOrDot(btn)) {
            // A digit or dot after a result discards that result; the switch below then turns this
            // "0" into the digit, or into "0." for a dot.
            inputStr.setLength(0);
            inputStr.append("0");
            lastValue = 0;
            lastOperator = "";
            justCalculated = false;
            tvResult.setText("0");
        }
        // 上次计算完成后继续输入运算符或函数，继续使用结果
        else if (justCalculated && !isDigitOrDot(btn)) {
            // Operators and functions keep the result in inputStr and lastValue, so a result of 20
            // followed by "+" continues from 20.
            justCalculated = false;
        }

        switch (btn) {
            case "C":
                inputStr.setLength(0);
                inputStr.append("0");
                lastValue = 0;
                lastOperator = "";
                tvInput.setText("0");
                tvResult.setText("0");
                break;

            case "←":  // 删除键：整体字符串模式，真正删除一个字符
                if (inputStr.length() > 0) {
                    char removed = inputStr.charAt(inputStr.length() - 1);
                    inputStr.deleteCharAt(inputStr.length() - 1);
                    // 删掉的是待运算的运算符时，取消该运算
                    if (lastOperator.equals(String.valueOf(removed))) {
                        lastOperator = "";
                    }
                    // 空了就恢复为"0"，否则显示删除后的结果
                    if (inputStr.length() == 0) {
                        inputStr.append("0");
                    }
                    tvInput.setText(inputStr.toString());
                }
                break;

            case "+":
            case "-":
            case "×":
            case "÷":
                handleOperator(btn);
                break;

            case "=":
                calculateResult();
                break;

            case "√":
            case "x²":
            case "sin":
            case "cos":
            case "tan":
            case "log":
            case "ln":
            case "π":
            case "%":
                handleFunction(btn);
                break;

            case ".":
                String num = currentNumber();
                if (!num.contains(".")) {
                    // After an operator the trailing number is empty, so "12+" becomes "12+0."; a
                    // number that already has a dot ignores the key.
                    if (num.isEmpty()) {
                        inputStr.append("0.");
                    } else {
                        inputStr.append(".");
                    }
                    tvInput.setText(inputStr.toString());
                }
                break;

            default:
                // 数字：如果当前是"0"则替换，否则追加
                if (inputStr.toString().equals("0")) {
                    inputStr.replace(0, inputStr.length(), btn);
                } else {
                    inputStr.append(btn);
                }
                tvInput.setText(inputStr.toString());
                break;
        }
    }

    /**
     * 判断输入是否是数字或小数点
     */
    private boolean isDigitOrDot(String btn) {
        // True only for single-character digit labels and "."; multi-character labels such as "x²"
        // or "sin" return false.
        return btn.length() == 1 && (Character.isDigit(btn.charAt(0)) || btn.equals("."));
    }

    /**
     * 处理普通运算符
     * 只保留最后一个运算符，支持中间运算结果继续计算
     */
    private void handleOperator(String op) {
        // 如果最后一个字符已经是运算符，直接替换
        if (inputStr.length() > 0) {
            char lastChar = inputStr.charAt(inputStr.length() - 1);
            // An operator pressed right after another one swaps the last character in place and
            // returns before any number is parsed or evaluated.
            if (lastChar == '+' || lastChar == '-' || lastChar == '×' || lastChar == '÷') {
                inputStr.setCharAt(inputStr.length() - 1, op.charAt(0));
                tvInput.setText(inputStr.toString());
                return;
            }
        }

        // A parse failure shows the error text and returns before lastOperator or the expression
        // change.
        try {
            // 获取当前数字
            double currentVal = Double.parseDouble(currentNumber());

            // 如果已有上一个运算符，先计算中间结果
            if (!lastOperator.isEmpty()) {
                double result = calc(lastValue, currentVal, lastOperator);
                String resultStr = df.format(result);

                // 替换当前数字为中间结果，并更新lastValue
                replaceCurrentNumber("");
                // The whole expression collapses to the intermediate result, so "2+3" followed by
                // "×" leaves inputStr as "5×" and lastValue as 5.
                inputStr.setLength(0);
                inputStr.append(resultStr);

                lastValue = result;
            } else {
                lastValue = currentVal;
            }
        } catch (NumberFormatException e) {
            // 当前数字无法解析时不记录运算符
            tvResult.setText("错误");
            return;
        }

        lastOperator = op;
        inputStr.append(op);
        tvInput.setText(inputStr.toString());
    }

    /**
     * 等号 - 计算最终结果
     */
    private void calculateResult() {
        if (lastOperator.isEmpty()) {
            return;  // 没有运算符，直接返回
        }

        try {
            // An expression ending in an operator, such as "5+", gives "" here and throws. The
            // error text is shown and the state stays untouched.
            double currentVal = Double.parseDouble(currentNumber());
            double result = calc(lastValue, currentVal, lastOperator);
            String resultStr = df.format(result);

            // tvInput keeps the full expression with the answer appended, while tvResult gets the
            // possibly shortened form from limitLen().
            tvInput.setText(inputStr.toString() + "=" + resultStr);
            tvResult.setText(limitLen(resultStr));

            // 用结果作为新的左操作数，等待下一次运算
            inputStr.setLength(0);
            inputStr.append(resultStr);
            lastOperator = "";
            lastValue = result;
            justCalculated = true;
        } catch (Exception e) {
            tvResult.setText("错误");
        }
    }

    /**
     * 执行简单运算
     */
    private double calc(double a, double b, String op) {
        switch (op) {
            case "+": return a + b;
            case "-": return a - b;
            case "×": return a * b;
            // Division by zero yields 0 instead of infinity, and an unknown operator yields the
            // right operand b.
            case "÷": return b != 0 ? a / b : 0;
            default:  return b;
        }
    }

    /**
     * 处理科学函数
     * 三角函数使用角度制
     */
    private void handleFunction(String funcName) {
        double val = 0;
        try {
            // Unparsable trailing text leaves val at 0, so sin after "12+" turns the expression
            // into "12+0".
            val = Double.parseDouble(currentNumber());
        } catch (Exception e) {
            // 忽略
        }

        double result = 0;
        switch (funcName) {
            case "π":
                // 插入圆周率
                replaceCurrentNumber(df.format(Math.PI));
                tvInput.setText(inputStr.toString());
                return;
            case "√":
                // Negative input gives 0 instead of NaN; log and ln below do the same for values
                // of 0 or less.
                result = val >= 0 ? Math.sqrt(val) : 0;
                break;
            case "x²":
                result = val * val;
                break;
            case "sin":
                // 角度转弧度后计算
                result = Math.sin(Math.toRadians(val));
                break;
            case "cos":
                // 角度转弧度后计算
                result = Math.cos(Math.toRadians(val));
                break;
            case "tan":
                // 角度转弧度后计算
                result = Math.tan(Math.toRadians(val));
                break;
            case "log":
                result = val > 0 ? Math.log10(val) : 0;
                break;
            case "ln":
                result = val > 0 ? Math.log(val) : 0;
                break;
            case "%":
                // Percent divides the trailing number by 100, so "50" becomes "0.5".
                result = val / 100;
                break;
        }

        // Only the trailing number is replaced, so "12+9" with √ becomes "12+3"; lastValue and
        // lastOperator are untouched.
        replaceCurrentNumber(df.format(result));
        tvInput.setText(inputStr.toString());
    }

    /**
     * 限制显示长度
     */
    private String limitLen(String str) {
        // Results over 15 characters switch to scientific notation with 6 decimals, so
        // "1234567890123456" becomes "1.234568E+15". Text that won't parse is cut to its first 15
        // characters.
        if (str.length() > 15) {
            try {
                return String.format("%.6E", Double.parseDouble(str));
            } catch (Exception e) {
                return str.substring(0, 15);
            }
        }
        return str;
    }
}
