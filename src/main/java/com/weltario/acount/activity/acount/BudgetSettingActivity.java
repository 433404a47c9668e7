/*
 * Lets the user view and edit a budget for today's year, month or day: a total amount plus amounts
 * for each category. onCreate records today's date, sets up the period radio group and loads the
 * stored budget for the chosen period into the total field and a category list; every period
 * change reloads both. Saving updates the matching budget row or inserts a new one, then replaces
 * its category rows with the list items that have a positive amount and closes the screen.
 * categoryList is shared between loading and saving, so saving depends on a load having run first.
 */
package com.weltario.acount.activity.acount;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.acount.R;
import com.weltario.acount.adapter.acount.BudgetCategoryAdapter;
import com.weltario.acount.db.BudgetBean;
import com.weltario.acount.db.BudgetCategoryBean;
import com.weltario.acount.db.BudgetViewBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.utils.FStatusBarUtil;
import com.weltario.acount.utils.acount.BudgetUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BudgetSettingActivity extends AppCompatActivity {
    RadioGroup rgPeriod;
    EditText etTotal;
    RecyclerView rvCategory;
    /**
     * Month is the period used at startup until the radio group reports a change.
     */
    int currentPeriodType = BudgetUtils.BUDGET_PERIOD_MONTH;
    int year, month, day;
    BudgetCategoryAdapter adapter;
    /**
     * saveBudget reads category amounts from these items, the same list handed to the adapter.
     */
    List<BudgetViewBean> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_setting);
        FStatusBarUtil.setTransparentForImageView(this, null);
        // initTime and initView must run before loadBudgetData, which queries by year, month and
        // day and writes into views that initView looks up.
        initTime();
        initView();
        loadBudgetData();
    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void initView() {
        rgPeriod = findViewById(R.id.budget_setting_rg_period);
        etTotal = findViewById(R.id.budget_setting_et_total);
        rvCategory = findViewById(R.id.budget_setting_rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        rgPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unrecognised id leaves the period unchanged but still reloads the data.
                if (checkedId == R.id.budget_setting_rb_year) {
                    currentPeriodType = BudgetUtils.BUDGET_PERIOD_YEAR;
                } else if (checkedId == R.id.budget_setting_rb_month) {
                    currentPeriodType = BudgetUtils.BUDGET_PERIOD_MONTH;
                } else if (checkedId == R.id.budget_setting_rb_day) {
                    currentPeriodType = BudgetUtils.BUDGET_PERIOD_DAY;
                }
                loadBudgetData();
            }
        });
    }

    private void loadBudgetData() {
        BudgetBean budget = DBManager.getBudgetByPeriod(currentPeriodType, year, month, day);
        // A stored budget of 0 or less shows an empty field, and saving it unchanged writes 0.
        if (budget != null && budget.getBudgetMoney() > 0) {
            etTotal.setText(BudgetUtils.formatMoney(budget.getBudgetMoney()));
        } else {
            etTotal.setText("");
        }
        
        categoryList = DBManager.calculateCategoryBudgetViewList(currentPeriodType, year, month, day, 0);
        // A new adapter is built on every load, so the adapter always wraps the current
        // categoryList.
        adapter = new BudgetCategoryAdapter(this, categoryList);
        rvCategory.setAdapter(adapter);
    }

    public void onClick(View view) {
        // Back closes the screen without saving; any other id does nothing.
        switch (view.getId()) {
            case R.id.budget_setting_iv_back:
                finish();
                break;
            case R.id.budget_setting_btn_save:
                saveBudget();
                break;
        }
    }

    private void saveBudget() {
        String totalStr = etTotal.getText().toString().trim();
        // Empty input saves 0, and non-numeric text is refused with a toast and saves nothing.
        float total;
        try {
            total = totalStr.isEmpty() ? 0 : Float.parseFloat(totalStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // The time is formatted in the device's default time zone and locale.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        
        // The budget is looked up again here, so the row matches the period selected at save time.
        BudgetBean budget = DBManager.getBudgetByPeriod(currentPeriodType, year, month, day);
        int budgetId;
        if (budget != null) {
            budget.setBudgetMoney(total);
            budget.setCreateTime(now);
            DBManager.updateBudget(budget);
            budgetId = budget.getId();
            
            // The old category rows are deleted before new ones are inserted, so a category
            // cleared to zero disappears instead of keeping its old amount.
            DBManager.deleteBudgetCategoryByBudgetId(budgetId);
        } else {
            budget = new BudgetBean();
            budget.setPeriodType(currentPeriodType);
            budget.setYear(year);
            budget.setMonth(month);
            budget.setDay(day);
            budget.setBudgetMoney(total);
            budget.setCreateTime(now);
            // insertBudget returns a long, which is narrowed to int to serve as the category rows'
            // budget id.
            budgetId = (int) DBManager.insertBudget(budget);
        }

        // 保存分类预算
        for (BudgetViewBean item : categoryList) {
            // Items with an amount of zero or less get no row.
            if (item.getCategoryBudget() > 0) {
                BudgetCategoryBean cb = new BudgetCategoryBean();
                cb.setBudgetId(budgetId);
                cb.setTypeId(item.getTypeId());
                cb.setTypeName(item.getTypeName());
                cb.setBudgetMoney(item.getCategoryBudget());
                cb.setKind(item.getKind());
                DBManager.insertBudgetCategory(cb);
            }
        }

        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // The screen closes only on this path; a parse failure returns earlier and leaves it open.
        finish();
    }
}
