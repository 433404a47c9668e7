/*
 * Shows income and expense totals for a chosen week, month or year and hosts two chart fragments
 * in a ViewPager, with expense on page 0 and income on page 1. The fields year, month, day and
 * periodType drive everything. loadSummary queries DBManager, passing 1 for the income figures and
 * 0 for the expense figures, and notifySetDate pushes the same period into both fragments. Changes
 * come from the period radio group or the calendar dialog, and each updates the fields and then
 * calls loadSummary followed by notifySetDate. The in/out buttons and page swipes both keep the
 * button styling matched to the visible page.
 */
package com.weltario.acount.activity.acount;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weltario.acount.R;
import com.weltario.acount.adapter.acount.CharVPAdapter;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.fragment.acount.frag_char.BaseCharFragment;
import com.weltario.acount.fragment.acount.frag_char.IncomeCharFragment;
import com.weltario.acount.fragment.acount.frag_char.OutcomeCharFragment;
import com.weltario.acount.utils.acount.CalendarDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthOrYearCharActivity extends AppCompatActivity {

    /**
     * Working date; month is 1-based because initTime adds 1 to Calendar.MONTH.
     */
    private int year, month, day;
    TextView dateTv, inTv, outTv;
    List<Fragment> charFragList;
    ViewPager charVp;
    Button btn_in, btn_out;
    private CharVPAdapter adapter;
    private IncomeCharFragment incomeCharFragment;
    private OutcomeCharFragment outcomeCharFragment;
    RadioGroup rgPeriod;
    RadioButton rbWeek, rbMonth, rbYear;
    /**
     * The screen opens in month mode until the radio group reports another choice.
     */
    private int periodType = BaseCharFragment.PERIOD_MONTH;
    /**
     * Both are -1 until the calendar dialog returns a choice; they are handed back to the dialog
     * when it next opens.
     */
    int selectPos = -1;
    int selectMonth = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_char);
        // Views must exist before loadSummary writes text, and the date must be set before
        // loadSummary and initFrag read it.
        initView();
        initTime();
        //默认加载月方式
        loadSummary();
        initFrag();
        setVPSelectListener();
    }

    private void setVPSelectListener() {
        charVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the button highlight matched when the user swipes between pages.
                setBtnStyle(position);
            }
        });
    }

    /**
     * One Bundle carries the starting period to both fragments; later changes reach them through
     * notifySetDate, not through arguments. The list order fixes the page indices used by onClick
     * and setBtnStyle: expense at 0, income at 1.
     */
    private void initFrag() {
        charFragList = new ArrayList<>();
        incomeCharFragment = new IncomeCharFragment();
        outcomeCharFragment = new OutcomeCharFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        bundle.putInt("periodType", periodType);
        incomeCharFragment.setArguments(bundle);
        outcomeCharFragment.setArguments(bundle);
        charFragList.add(outcomeCharFragment);
        charFragList.add(incomeCharFragment);
        adapter = new CharVPAdapter(getSupportFragmentManager(), charFragList);
        charVp.setAdapter(adapter);
    }

    private void loadSummary() {
        float inMoney, outMoney;
        int inItem, outItem;
        String dateStr;
        // In week mode, getWeekRange supplies the start and end days for the label. Calendar
        // months are 0-based, hence the +1, so a range from 3 to 9 March reads 3月3日-3月9日 周账单.
        if (periodType == BaseCharFragment.PERIOD_WEEK) {
            inMoney = DBManager.getSumMoneyOneWeek(year, month, day, 1);
            outMoney = DBManager.getSumMoneyOneWeek(year, month, day, 0);
            inItem = DBManager.getCountItemOneWeek(year, month, day, 1);
            outItem = DBManager.getCountItemOneWeek(year, month, day, 0);
            Calendar[] range = DBManager.getWeekRange(year, month, day);
            Calendar weekStart = range[0];
            Calendar weekEnd = range[1];
            dateStr = (weekStart.get(Calendar.MONTH) + 1) + "月" + weekStart.get(Calendar.DAY_OF_MONTH) + "日-" +
                    (weekEnd.get(Calendar.MONTH) + 1) + "月" + weekEnd.get(Calendar.DAY_OF_MONTH) + "日 周账单";
        } else if (periodType == BaseCharFragment.PERIOD_YEAR) {
            inMoney = DBManager.getSumMoneyOneYear(year, 1);
            outMoney = DBManager.getSumMoneyOneYear(year, 0);
            inItem = DBManager.getCountItemOneYear(year, 1);
            outItem = DBManager.getCountItemOneYear(year, 0);
            dateStr = year + "年账单";
        } else {
            inMoney = DBManager.getSumMoneyOneMonth(year, month, 1);
            outMoney = DBManager.getSumMoneyOneMonth(year, month, 0);
            inItem = DBManager.getCountItemOneMonth(year, month, 1);
            outItem = DBManager.getCountItemOneMonth(year, month, 0);
            dateStr = year + "年" + month + "月份账单";
        }
        dateTv.setText(dateStr);
        // The float is concatenated directly, so amounts appear in Java's float text form, for
        // example 12.5, not with fixed decimals.
        inTv.setText("共" + inItem + "笔收入，￥ " + inMoney);
        outTv.setText("共" + outItem + "笔支出，￥ " + outMoney);
    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Only fragments that are attached and have a view are updated; a fragment that fails the
     * check receives nothing here. Week mode also passes the day, while month and year pass only
     * year and month.
     */
    private void notifySetDate() {
        if (incomeCharFragment != null && incomeCharFragment.isAdded() && incomeCharFragment.getView() != null) {
            if (periodType == BaseCharFragment.PERIOD_WEEK) {
                incomeCharFragment.setPeriodType(periodType);
                incomeCharFragment.setDate(year, month, day);
            } else {
                incomeCharFragment.setPeriodType(periodType);
                incomeCharFragment.setDate(year, month);
            }
        }
        if (outcomeCharFragment != null && outcomeCharFragment.isAdded() && outcomeCharFragment.getView() != null) {
            if (periodType == BaseCharFragment.PERIOD_WEEK) {
                outcomeCharFragment.setPeriodType(periodType);
                outcomeCharFragment.setDate(year, month, day);
            } else {
                outcomeCharFragment.setPeriodType(periodType);
                outcomeCharFragment.setDate(year, month);
            }
        }
    }

    private void initView() {
        dateTv = findViewById(R.id.char_tv_date);
        inTv = findViewById(R.id.char_tv_in);
        outTv = findViewById(R.id.char_tv_out);
        charVp = findViewById(R.id.char_vp);
        btn_in = findViewById(R.id.char_btn_in);
        btn_out = findViewById(R.id.char_btn_out);
        rgPeriod = findViewById(R.id.char_rg_period);
        rbWeek = findViewById(R.id.char_rb_week);
        rbMonth = findViewById(R.id.char_rb_month);
        rbYear = findViewById(R.id.char_rb_year);

        // Any checked id other than week or year maps to month mode.
        rgPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.char_rb_week) {
                    periodType = BaseCharFragment.PERIOD_WEEK;
                } else if (checkedId == R.id.char_rb_year) {
                    periodType = BaseCharFragment.PERIOD_YEAR;
                } else {
                    periodType = BaseCharFragment.PERIOD_MONTH;
                }
                loadSummary();
                notifySetDate();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.char_btn_in:
                // Sets the style directly and then moves the pager, whose listener also styles the
                // buttons when the page actually changes.
                setBtnStyle(1);
                charVp.setCurrentItem(1);
                break;

            case R.id.char_btn_out:
                setBtnStyle(0);
                charVp.setCurrentItem(0);
                break;

            case R.id.char_iv_back:
                finish();
                break;

            case R.id.char_iv_rill:
                showCalendarDialog();
                break;
        }
    }

    private void showCalendarDialog() {
        // Passes the remembered selection plus the current day and period so the dialog can match
        // the active mode.
        CalendarDialog calendarDialog = new CalendarDialog(MonthOrYearCharActivity.this, selectPos, selectMonth, day, periodType);
        calendarDialog.show();
        calendarDialog.setDialogSize();
        calendarDialog.setOnRefreshListener(new CalendarDialog.OnRefreshListener() {
            @Override
            public void Ensure(int selectPos, int selectYear, int selectMonth, int selectDay) {
                // The chosen month is kept both as the remembered selection and as the working
                // month, and then the summary and charts reload for the new date.
                MonthOrYearCharActivity.this.selectPos = selectPos;
                MonthOrYearCharActivity.this.selectMonth = selectMonth;
                MonthOrYearCharActivity.this.year = selectYear;
                MonthOrYearCharActivity.this.month = selectMonth;
                MonthOrYearCharActivity.this.day = selectDay;
                loadSummary();
                notifySetDate();
            }
        });
    }


    /**
     * 改变按钮样式
     *
     * @param position 位置
     */
    private void setBtnStyle(int position) {
        // Position 0 highlights the expense button; any other value highlights income, and the
        // selected button gets white text.
        if (position == 0) {
            btn_out.setSelected(true);
            btn_out.setTextColor(Color.WHITE);
            btn_in.setSelected(false);
            btn_in.setTextColor(getResources().getColor(R.color.color_warm_text));
        } else {
            btn_in.setSelected(true);
            btn_in.setTextColor(Color.WHITE);
            btn_out.setSelected(false);
            btn_out.setTextColor(getResources().getColor(R.color.color_warm_text));
        }
    }
}
