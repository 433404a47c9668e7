/*
 * Shows how spending compares with the budget for the current day, month or year: a total summary,
 * a status line, a tinted progress bar and a per-category list. onCreate fixes the date once in
 * initTime, binds the views and loads; after that loadBudgetData runs again on each period change
 * and in onResume. Each load asks DBManager for the total view and the category list using
 * currentPeriodType and the stored year, month and day, then repaints the widgets from them.
 */
package com.weltario.acount.activity.acount;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.acount.R;
import com.weltario.acount.adapter.acount.BudgetDetailCategoryAdapter;
import com.weltario.acount.db.BudgetViewBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.utils.FStatusBarUtil;
import com.weltario.acount.utils.acount.BudgetUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 预算详情页面
 * 显示预算执行情况、支出分类明细
 */
public class BudgetDetailActivity extends AppCompatActivity {

   // 顶部视图
   RadioGroup rgPeriod;
   TextView tvPeriodTitle;

   // 总预算信息
   TextView tvTotalBudget;
   TextView tvSpent;
   TextView tvRemain;
   TextView tvPercent;
   TextView tvStatus;
   ProgressBar pb;

   // 分类预算列表
   RecyclerView rvCategory;

   // 数据
   BudgetDetailCategoryAdapter adapter;
   List<BudgetViewBean> categoryList;

   // 预算周期
   int currentPeriodType = BudgetUtils.BUDGET_PERIOD_MONTH;
   /**
    * Filled once in initTime; month is 1-based because Calendar.MONTH counts from 0, so January is
    * stored as 1.
    */
   int year, month, day;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_budget_detail);
      FStatusBarUtil.setTransparentForImageView(this, null);

      // initTime has to come before loading, since the period title and both queries read year,
      // month and day.
      initTime();
      initView();
      loadBudgetData();
   }

   private void initTime() {
      Calendar calendar = Calendar.getInstance();
      year = calendar.get(Calendar.YEAR);
      month = calendar.get(Calendar.MONTH) + 1;
      day = calendar.get(Calendar.DAY_OF_MONTH);
   }

   private void initView() {
      rgPeriod = findViewById(R.id.budget_detail_rg_period);
      tvPeriodTitle = findViewById(R.id.budget_detail_tv_period_title);
      
      tvTotalBudget = findViewById(R.id.budget_detail_tv_total_budget);
      tvSpent = findViewById(R.id.budget_detail_tv_spent);
      tvRemain = findViewById(R.id.budget_detail_tv_remain);
      tvPercent = findViewById(R.id.budget_detail_tv_percent);
      tvStatus = findViewById(R.id.budget_detail_tv_status);
      pb = findViewById(R.id.budget_detail_pb);
      
      rvCategory = findViewById(R.id.budget_detail_rv_category);
      rvCategory.setLayoutManager(new LinearLayoutManager(this));
      
      // 周期选择
      rgPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An unmatched checked id keeps the previous period but still reloads.
            if (checkedId == R.id.budget_detail_rb_year) {
               currentPeriodType = BudgetUtils.BUDGET_PERIOD_YEAR;
            } else if (checkedId == R.id.budget_detail_rb_month) {
               currentPeriodType = BudgetUtils.BUDGET_PERIOD_MONTH;
            } else if (checkedId == R.id.budget_detail_rb_day) {
               currentPeriodType = BudgetUtils.BUDGET_PERIOD_DAY;
            }
            loadBudgetData();
         }
      });
   }

   /**
    * 加载预算数据
    */
   private void loadBudgetData() {
      // 更新周期标题
      String periodTitle;
      // The title narrows with the period: day shows year, month and day, month leaves out the
      // day, and any other type shows only the year.
      if (currentPeriodType == BudgetUtils.BUDGET_PERIOD_DAY) {
         periodTitle = year + "年" + month + "月" + day + "日";
      } else if (currentPeriodType == BudgetUtils.BUDGET_PERIOD_MONTH) {
         periodTitle = year + "年" + month + "月";
      } else {
         periodTitle = year + "年";
      }
      tvPeriodTitle.setText(periodTitle);
      
      // 加载总预算
      BudgetViewBean totalBudgetView = DBManager.calculateBudgetView(currentPeriodType, year, month, day);
      
      // 更新总预算显示
      float totalBudget = totalBudgetView.getBudgetMoney();
      float spent = totalBudgetView.getSpentMoney();
      float remain = totalBudgetView.getRemainMoney();
      float percent = totalBudgetView.getPercent();
      
      tvTotalBudget.setText("¥" + BudgetUtils.formatMoney(totalBudget));
      tvSpent.setText("¥" + BudgetUtils.formatMoney(spent));
      tvRemain.setText("¥" + BudgetUtils.formatMoney(remain));

      // A budget of zero or less counts as unset, and the labels turn grey whatever has been
      // spent.
      if (totalBudget <= 0) {
         // 未设置预算
         tvPercent.setText("未设置");
         tvPercent.setTextColor(Color.parseColor("#7D7D7D"));
         tvRemain.setTextColor(Color.parseColor("#7D7D7D"));
         tvStatus.setText("请先设置预算");
         tvStatus.setTextColor(Color.parseColor("#7D7D7D"));
      } else if (totalBudgetView.isOverBudget()) {
         // 超支状态
         tvPercent.setText("超支 " + String.format("%.1f%%", (spent - totalBudget) / totalBudget * 100));
         // The overspend text shows the excess as a share of the budget, e.g. budget 500 and spent
         // 600 give (600 - 500) / 500 * 100 = 20.0%; the same getBudgetColor value tints all three
         // labels.
         tvPercent.setTextColor(BudgetUtils.getBudgetColor(this, 3));
         tvRemain.setTextColor(BudgetUtils.getBudgetColor(this, 3));
         tvStatus.setText("已超支，请注意控制支出！");
         tvStatus.setTextColor(BudgetUtils.getBudgetColor(this, 3));
      } else {
         // 正常预算
         tvPercent.setText(BudgetUtils.formatPercent(percent));
         int budgetColor = BudgetUtils.getBudgetColorByPercent(this, totalBudget, spent);
         tvPercent.setTextColor(budgetColor);
         tvRemain.setTextColor(budgetColor);
         
         // Codes 0 to 2 pick the message; any other value leaves the status text from the last
         // load in place while its colour is still updated.
         int status = BudgetUtils.getBudgetStatus(totalBudget, spent);
         switch (status) {
            case 0:
               tvStatus.setText("预算充足");
               break;
            case 1:
               tvStatus.setText("预算即将不足，请注意");
               break;
            case 2:
               tvStatus.setText("预算紧张，请控制支出");
               break;
         }
         tvStatus.setTextColor(budgetColor);
      }
      
      // 设置进度条
      pb.setProgress((int) percent);
      int prbColor = BudgetUtils.getBudgetColorByPercent(this, totalBudget, spent);
      pb.getProgressDrawable().setColorFilter(prbColor, PorterDuff.Mode.SRC_IN);
      
      // 加载分类预算列表
      categoryList = DBManager.calculateCategoryBudgetViewList(currentPeriodType, year, month, day, 0);
      adapter = new BudgetDetailCategoryAdapter(this, categoryList);
      rvCategory.setAdapter(adapter);
   }

   /**
    * Back closes the screen; settings opens BudgetSettingActivity, and the reload in onResume then
    * shows any budget changed there.
    */
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.budget_detail_iv_back:
            finish();
            break;
         case R.id.budget_detail_tv_setting:
            startActivity(new Intent(this, BudgetSettingActivity.class));
            break;
      }
   }

   @Override
   protected void onResume() {
      // Android also calls this right after onCreate, so on first display loadBudgetData runs a
      // second time with the same inputs.
      super.onResume();
      // 页面返回时刷新数据
      loadBudgetData();
   }
}
