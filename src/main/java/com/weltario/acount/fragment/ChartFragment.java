/*
 * Shows income and expense statistics for a chosen week, month or year: a summary header read
 * straight from DBManager, and a ViewPager holding the expense page at index 0 and the income page
 * at index 1. year, month and day are shared state: initTime seeds them with today, and the period
 * radio group, the calendar dialog and onResume each rerun loadSummary and then notifySetDate,
 * which pushes the date into whichever child fragments are attached. initData must run initTime
 * before initFrag, because the child fragments' arguments copy those values.
 */
package com.weltario.acount.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.lib.fragment.BaseFragment;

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

/**
 * 统计表
 */

public class ChartFragment extends BaseFragment {
    /**
     * Pager pages in order; the adapter reads this list, so indexes 0 and 1 must match setBtnStyle
     * and onViewClicked.
     */
    List<Fragment> charFragList;
    @BindView(R.id.char_tv_date)
    TextView dateTv;
    @BindView(R.id.char_tv_in)
    TextView inTv;
    @BindView(R.id.char_tv_out)
    TextView outTv;
    @BindView(R.id.char_vp)
    ViewPager charVp;
    @BindView(R.id.char_btn_in)
    TextView btnIn;
    @BindView(R.id.char_btn_out)
    TextView btnOut;
    @BindView(R.id.char_rg_period)
    RadioGroup rgPeriod;//周期
    @BindView(R.id.char_rb_week)
    RadioButton rbWeek;
    @BindView(R.id.char_rb_month)
    RadioButton rbMonth;
    @BindView(R.id.char_rb_year)
    RadioButton rbYear;
    //标记年月日
    private int year;
    /**
     * month is 1-based, January being 1, unlike Calendar.MONTH; the header labels print it as is.
     */
    private int month;
    private int day;
    // 0 周, 1 月, 2 年
    private int periodType = BaseCharFragment.PERIOD_MONTH;


    private CharVPAdapter adapter;
    private IncomeCharFragment incomeCharFragment;
    private OutcomeCharFragment outcomeCharFragment;

    /**
     * Last dialog choice, -1 until the calendar dialog confirms one; handed back to CalendarDialog
     * each time it opens.
     */
    int selectPos = -1;
    int selectMonth = -1;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_chart;
    }

    /**
     * Order matters: initTime fills the date before initFrag copies it into arguments, and
     * setBtnStyle(0) marks the expense button because the pager starts on page 0.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTime();
        initFrag();
        initView();
        setVPSelectListener();
        setBtnStyle(0);
    }

    @Override
    protected void lazyLoad() {

    }

    //初始化时间
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and month becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

    }

    private void initView() {
        rgPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than week or year falls back to month.
                if (checkedId == R.id.char_rb_week) {
                    periodType = BaseCharFragment.PERIOD_WEEK;
                } else if (checkedId == R.id.char_rb_year) {
                    periodType = BaseCharFragment.PERIOD_YEAR;
                } else {
                    periodType = BaseCharFragment.PERIOD_MONTH;
                }

                // Fragments not yet added are skipped; their arguments still hold the periodType
                // copied in initFrag.
                if (incomeCharFragment != null && incomeCharFragment.isAdded()) {
                    incomeCharFragment.setPeriodType(periodType);
                }
                if (outcomeCharFragment != null && outcomeCharFragment.isAdded()) {
                    outcomeCharFragment.setPeriodType(periodType);
                }
                // Refresh the header first, then let the child pages reload the same date in the
                // new period.
                loadSummary();
                notifySetDate();
            }
        });

    }

    private void setVPSelectListener() {
        charVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setBtnStyle(position);
            }
        });
    }

    //让Fragment加载显示指定的月份的统计数据
    private void notifySetDate() {
        // Both isAdded and a non-null view are required, so a page the ViewPager has not created
        // yet is skipped instead of being handed a date before its view exists.
        if (incomeCharFragment != null && incomeCharFragment.isAdded() && incomeCharFragment.getView() != null) {
            // Week mode passes day too, since the week is found from a day; month and year modes
            // pass only year and month.
            if (periodType == BaseCharFragment.PERIOD_WEEK) {
                incomeCharFragment.setDate(year, month, day);
            } else {
                incomeCharFragment.setDate(year, month);
            }
        }
        if (outcomeCharFragment != null && outcomeCharFragment.isAdded() && outcomeCharFragment.getView() != null) {
            if (periodType == BaseCharFragment.PERIOD_WEEK) {
                outcomeCharFragment.setDate(year, month, day);
            } else {
                outcomeCharFragment.setDate(year, month);
            }
        }
    }

    private void initFrag() {
        charFragList = new ArrayList<>();
        incomeCharFragment = new IncomeCharFragment();
        outcomeCharFragment = new OutcomeCharFragment();


        // One Bundle instance is shared by both fragments, so both start from the same date and
        // period.
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        bundle.putInt("periodType", periodType);
        incomeCharFragment.setArguments(bundle);
        outcomeCharFragment.setArguments(bundle);

        // Expense first: page 0 is expenses and page 1 income, matching setBtnStyle and
        // onViewClicked.
        charFragList.add(outcomeCharFragment);
        charFragList.add(incomeCharFragment);

        // The child fragment manager ties the pages to this fragment's lifecycle.
        adapter = new CharVPAdapter(getChildFragmentManager(), charFragList);
        charVp.setAdapter(adapter);
        loadSummary();
    }

    private void loadSummary() {
        float inMoney;
        float outMoney;
        int inCount;
        int outCount;
        // The last argument 1 asks for income and 0 for expense, in every branch.
        if (periodType == BaseCharFragment.PERIOD_WEEK) {
            inMoney = DBManager.getSumMoneyOneWeek(year, month, day, 1);
            outMoney = DBManager.getSumMoneyOneWeek(year, month, day, 0);
            inCount = DBManager.getCountItemOneWeek(year, month, day, 1);
            outCount = DBManager.getCountItemOneWeek(year, month, day, 0);

            Calendar[] weekRange = DBManager.getWeekRange(year, month, day);
            Calendar c1 = weekRange[0];
            Calendar c2 = weekRange[1];
            // The label is built from the range's two ends, adding 1 to the zero-based month: a
            // range from March 10 to March 16 prints 3月10日-3月16日 周账单.
            dateTv.setText((c1.get(Calendar.MONTH) + 1) + "月" + c1.get(Calendar.DAY_OF_MONTH) + "日-" +
                    (c2.get(Calendar.MONTH) + 1) + "月" + c2.get(Calendar.DAY_OF_MONTH) + "日" + " 周账单");
        } else if (periodType == BaseCharFragment.PERIOD_YEAR) {
            inMoney = DBManager.getSumMoneyOneYear(year, 1);
            outMoney = DBManager.getSumMoneyOneYear(year, 0);
            inCount = DBManager.getCountItemOneYear(year, 1);
            outCount = DBManager.getCountItemOneYear(year, 0);
            dateTv.setText(year + "年账单");
        } else {//默认月模式
            inMoney = DBManager.getSumMoneyOneMonth(year, month, 1);
            outMoney = DBManager.getSumMoneyOneMonth(year, month, 0);
            inCount = DBManager.getCountItemOneMonth(year, month, 1);
            outCount = DBManager.getCountItemOneMonth(year, month, 0);
            dateTv.setText(year + "年" + month + "月份账单");
        }

        // Float amounts are concatenated as is: 3 entries totalling 120.5 show 共3笔收入，￥ 120.5.
        inTv.setText("共" + inCount + "笔收入，￥ " + inMoney);
        outTv.setText("共" + outCount + "笔支出，￥ " + outMoney);

    }


    @Override
    public void onResume() {
        // Re-reads the database on each resume, so the header and pages reflect records changed
        // while this fragment was away.
        super.onResume();
        loadSummary();
        notifySetDate();
    }

    @OnClick({R.id.char_btn_in, R.id.char_btn_out, R.id.char_iv_rill})
    public void onViewClicked(View view) {
        // The explicit setBtnStyle is needed because setCurrentItem on the page already shown does
        // not fire onPageSelected; on a real page change the style is simply set twice.
        switch (view.getId()) {
            case R.id.char_btn_in:
                setBtnStyle(1);
                charVp.setCurrentItem(1); //让ViewPager显示对应的页面
                break;
            case R.id.char_btn_out:
                setBtnStyle(0);
                charVp.setCurrentItem(0);
                break;
            case R.id.char_iv_rill:
                showCalendarDialog();
                break;
        }
    }

    //显示日历选择对话框
    private void showCalendarDialog() {
        // Passes the last confirmed selection, -1 before any, with the current day and period.
        CalendarDialog dialog = new CalendarDialog(mContext, selectPos, selectMonth, day, periodType);
        dialog.show();
        dialog.setDialogSize();
        dialog.setOnRefreshListener(new CalendarDialog.OnRefreshListener() {
            @Override
            public void Ensure(int selectPos, int selectYear, int selectMonth, int select_day) {
                // The confirmed choice replaces the shared date; month takes selectMonth directly,
                // so it has to be 1-based like the value initTime sets.
                ChartFragment.this.selectPos = selectPos;
                ChartFragment.this.selectMonth = selectMonth;
                ChartFragment.this.year = selectYear;
                ChartFragment.this.month = selectMonth;
                ChartFragment.this.day = select_day;
                // Same refresh pair as a period change: header first, then the child pages.
                loadSummary();
                notifySetDate();
            }
        });
    }


    //Button按钮设置被选择的按钮的状态
    private void setBtnStyle(int page) {
        // Any page other than 0 counts as income; the selected button gets white text and the
        // other the warm text color.
        if (page == 0) {//支出页面
            btnOut.setSelected(true);
            btnOut.setTextColor(Color.WHITE);
            btnIn.setSelected(false);
            btnIn.setTextColor(getResources().getColor(R.color.color_warm_text));
        } else {
            btnIn.setSelected(true);
            btnIn.setTextColor(Color.WHITE);
            btnOut.setSelected(false);
            btnOut.setTextColor(getResources().getColor(R.color.color_warm_text));
        }
    }
}
