/*
 * A dialog that lets the user pick a year, a year and month, or a full date on NumberPicker
 * wheels, then passes the choice to an OnRefreshListener. The year wheel lists every year from a
 * span around the current year, widened to cover the years returned by
 * DBManager.getYearListFromAccounttb. Positions on the year wheel are indices into fullYearList.
 * onCreate sets things up in a fixed sequence: it binds views and sets visibility by mode, builds
 * the year list, clamps the requested selection, fills the wheels, attaches listeners and sizes
 * the window. Month and day wheels use 0-based positions under 1-based labels; in date mode the
 * day wheel is rebuilt when year or month changes, and Confirm reports the year index plus 1-based
 * year, month and day values before closing.
 */
package com.weltario.acount.utils.acount;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.weltario.acount.R;
import com.weltario.acount.db.DBManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * 日历弹窗（自定义样式，日/月/年三级联动，年份范围基于账单数据）
 */
public class CalendarDialog extends Dialog implements View.OnClickListener {

    Button btnCancel, btnConfirm;
    NumberPicker npYear, npMonth, npDay;
    ImageView ivClose;
    LinearLayout layoutYearMonth, layoutDay;
    TextView tvTitle;
    /**
     * mode 0 shows year, month and day; mode 2 shows the year only; any other value shows year and
     * month. selectPos is an index into fullYearList, the same index that Ensure reports.
     */
    int selectPos, mode;
    /**
     * Optional receiver of the confirmed selection; onClick checks it for null before calling
     * Ensure.
     */
    OnRefreshListener onRefreshListener;
    /**
     * Lowest year on the wheel, ending as the first entry of fullYearList once initFullYearList
     * finishes.
     */
    private int fullStartYear;
    private List<Integer> fullYearList;
    /**
     * 1-based month; -1 means the current month is used, both as the default selection and in
     * Confirm when the month wheel is hidden.
     */
    int selectMonth;
    /**
     * -1 means today's day of month; the four-argument constructor leaves it at -1.
     */
    int selectDay = -1;

    /**
     * Without a day argument, selectDay stays -1, so the day defaults to today's.
     */
    public CalendarDialog(Context context, int selectPos, int selectMonth, int mode) {
        super(context);
        this.selectPos = selectPos;
        this.selectMonth = selectMonth;
        this.mode = mode;
    }

    public CalendarDialog(Context context, int selectPos, int selectMonth, int selectDay, int mode) {
        super(context);
        this.selectPos = selectPos;
        this.selectMonth = selectMonth;
        this.selectDay = selectDay;
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 设置弹窗大小：居中，宽度 88%
     */
    public void setDialogSize() {
        Window w = this.getWindow();
        if (w == null) {
            return;
        }
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is 88% of the display width, truncated; for example, a 1080 px wide display gives
        // 950 px.
        lp.width = (int) (0.88f * w.getWindowManager().getDefaultDisplay().getWidth());
        w.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar_v3);
        
        Window w = this.getWindow();
        if (w != null) {
            // Clears the window's default background, leaving only what the layout draws.
            w.setBackgroundDrawableResource(android.R.color.transparent);
        }

        initViews();
        // The order matters: initDefaultSelection looks up years in fullYearList, and
        // initNumberPickers relies on the selectPos that initDefaultSelection checks.
        initFullYearList();
        // Run after initFullYearList, because it looks up years in that list and rewrites
        // selectPos to a valid index.
        initDefaultSelection();
        initNumberPickers();
        bindEvents();
        setDialogSize();
    }

    /**
     * 初始化控件 & 按模式显隐布局
     */
    private void initViews() {
        tvTitle = findViewById(R.id.dialog_cal_tv_title);
        ivClose = findViewById(R.id.dialog_cal_iv_close);
        btnCancel = findViewById(R.id.dialog_cal_btn_cancel);
        btnConfirm = findViewById(R.id.dialog_cal_btn_confirm);
        npYear = findViewById(R.id.dialog_cal_np_year);
        npMonth = findViewById(R.id.dialog_cal_np_month);
        npDay = findViewById(R.id.dialog_cal_np_day);
        layoutYearMonth = findViewById(R.id.dialog_cal_layout_year_month);
        layoutDay = findViewById(R.id.dialog_cal_layout_day);

        // 按模式配置标题和显隐
        if (mode == 0) {
            // 自动定位当前周/日：显示年月日三级选择
            tvTitle.setText("选择日期（自动定位该周）");
            layoutYearMonth.setVisibility(View.VISIBLE);
            layoutDay.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            // 年模式
            tvTitle.setText("选择年份");
            layoutYearMonth.setVisibility(View.VISIBLE);
            npMonth.setVisibility(View.GONE);
            layoutDay.setVisibility(View.GONE);
        } else {
            // 月模式
            tvTitle.setText("选择月份");
            layoutYearMonth.setVisibility(View.VISIBLE);
            layoutDay.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化完整年份列表：根据账单数据确定范围
     * <p>
     * 流程：
     * 1. 查询账单表中已有记录的年份 → 确定数据范围基准
     * 2. 向前默认展示 80 年（当前年 -80）
     * 3. 向后默认展示 20 年（当前年 +20）
     * 4. 取最小/最大年份作为边界，生成连续年份列表
     */
    private void initFullYearList() {
        // The result may be null, and null entries are skipped below.
        List<Integer> dataYears = DBManager.getYearListFromAccounttb();
        
        // 使用 TreeSet 自动排序去重
        TreeSet<Integer> yearSet = new TreeSet<>();
        
        // 获取当前年份和默认范围
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y, the range starts as Y-80 to Y+20, 101 years; a record in an earlier
        // or later year pushes the matching bound out to that year.
        int defaultStart = currentYear - 80;
        int defaultEnd = currentYear + 20;
        
        // 初始化边界值
        fullStartYear = defaultStart;
        int actualEnd = defaultEnd;
        
        // 将数据库中的年份加入集合
        if (dataYears != null) {
            for (Integer year : dataYears) {
                if (year != null) {
                    yearSet.add(year);
                    // 更新边界
                    if (year < fullStartYear) {
                        fullStartYear = year;
                    }
                    if (year > actualEnd) {
                        actualEnd = year;
                    }
                }
            }
        }
        
        // 填充默认范围内缺失的年份（空白年份也显示）
        for (int year = fullStartYear; year <= actualEnd; year++) {
            // Filling every year between the bounds makes the list contiguous; the TreeSet drops
            // duplicates of data years already added.
            yearSet.add(year);
        }
        
        // 转换为排序后的列表
        fullYearList = new ArrayList<>(yearSet);
        Collections.sort(fullYearList);
        fullStartYear = fullYearList.get(0);
    }

    /**
     * 确定默认选中：传入年份索引；月份从 1 计；日从 1 计
     * 若未传入天，使用当前日期
     */
    private void initDefaultSelection() {
        int selectYear;
        // An out-of-range selectPos falls back to the current year instead of failing in get().
        if (selectPos >= 0 && selectPos < fullYearList.size()) {
            selectYear = fullYearList.get(selectPos);
        } else {
            selectYear = Calendar.getInstance().get(Calendar.YEAR);
        }
        // 传入 -1 时使用当前日期，否则使用传入值（1-12 / 1-31）
        int finalMonth = selectMonth == -1 ? (Calendar.getInstance().get(Calendar.MONTH) + 1) : selectMonth;
        int finalDay = selectDay == -1 ? (Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) : selectDay;
        
        // The year is looked up again by value; if it is missing, the current year is tried, then
        // the middle of the list.
        int posInFullList = fullYearList.indexOf(selectYear);
        if (posInFullList < 0) {
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            posInFullList = fullYearList.indexOf(thisYear);
            if (posInFullList < 0) {
                posInFullList = fullYearList.size() / 2;
            }
        }
        // From here on selectPos is a valid index, which npYear.setValue relies on.
        selectPos = posInFullList;
        selectMonth = finalMonth;
        selectDay = finalDay;
    }

    /**
     * 初始化 NumberPicker 数据与事件
     * 年不循环滚动；月、日循环滚动；日根据年月动态最大值，支持联动
     */
    private void initNumberPickers() {
        // 年份轴
        int yearCount = fullYearList.size();
        String[] years = new String[yearCount];
        for (int i = 0; i < fullYearList.size(); i++) {
            years[i] = fullYearList.get(i) + "年";
        }
        npYear.setMinValue(0);
        // Wheel values run 0..size-1 and map one-to-one onto fullYearList, so the wheel value is
        // the year's index.
        npYear.setMaxValue(yearCount - 1);
        npYear.setDisplayedValues(years);
        npYear.setValue(selectPos);
        // 年份不循环滚动
        npYear.setWrapSelectorWheel(false);
        setNumberPickerTextColor(npYear);

        if (npMonth.getVisibility() != View.GONE) {
            // 月份轴
            String[] months = new String[12];
            for (int i = 0; i < 12; i++) {
                // Labels 01月 to 12月 sit at positions 0 to 11, so month m is at position m-1.
                months[i] = String.format("%02d月", i + 1);
            }
            npMonth.setMinValue(0);
            npMonth.setMaxValue(11);
            npMonth.setDisplayedValues(months);
            // Clamps to the wheel's range; for example, selectMonth 13 lands on position 11 and 0
            // lands on position 0.
            npMonth.setValue(Math.max(0, Math.min(11, selectMonth - 1)));
            npMonth.setWrapSelectorWheel(true);
            setNumberPickerTextColor(npMonth);
        }

        if (layoutDay.getVisibility() == View.VISIBLE) {
            // 日期轴（最大天数随年月变化）
            initDayDisplayedValues(fullYearList.get(selectPos), selectMonth, selectDay);
        }

        if (layoutDay.getVisibility() == View.VISIBLE) {
            // 年或月变化时，更新日期轴
            NumberPicker.OnValueChangeListener changeListener = (picker, oldVal, newVal) -> {
                int yearVal = fullYearList.get(npYear.getValue());
                // The fallback to January applies only if the month wheel is hidden.
                int monthVal = npMonth.getVisibility() != View.GONE ? (npMonth.getValue() + 1) : 1;
                int dayVal = npDay.getValue() + 1;
                Calendar calendar = Calendar.getInstance();
                // Day 1 keeps set() from rolling over, because day 31 in a 30-day month would move
                // the date into the next month.
                calendar.set(yearVal, monthVal - 1, 1); // 设置年月用于计算该月最大天数
                int maxDay = calendar.getActualMaximum(Calendar.DATE);
                if (dayVal > maxDay) dayVal = maxDay;
                initDayDisplayedValues(yearVal, monthVal, dayVal);
            };
            // Listeners are attached only when the day wheel is shown; other modes have nothing to
            // keep in sync.
            npYear.setOnValueChangedListener(changeListener);
            if (npMonth.getVisibility() != View.GONE) npMonth.setOnValueChangedListener(changeListener);
        }
    }

    /**
     * 按年月初始化日 NumberPicker 的展示值与最大值
     *
     * @param year  年
     * @param month 月（1-12）
     * @param day   目标天（会裁剪到该月最大天数）
     */
    private void initDayDisplayedValues(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 avoids rollover here as well; February in a leap year gives 29 entries.
        calendar.set(year, month - 1, 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DATE);
        String[] days = new String[daysInMonth];
        for (int i = 0; i < daysInMonth; i++) {
            days[i] = String.format("%02d日", i + 1);
        }
        npDay.setMinValue(0);
        npDay.setMaxValue(daysInMonth - 1);
        npDay.setDisplayedValues(days);
        int dayVal = day > daysInMonth ? daysInMonth : day;
        // Turns the day into a position clamped to the wheel; for example, day 31 in a 30-day
        // month becomes position 29, and day 0 or less becomes position 0.
        npDay.setValue(Math.max(0, Math.min(daysInMonth - 1, dayVal - 1)));
        npDay.setWrapSelectorWheel(true);
        setNumberPickerTextColor(npDay);
    }

    /**
     * 绑定按钮事件（含顶部关闭）
     */
    private void bindEvents() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // The close icon is optional in the layout, so it is wired only if found.
        if (ivClose != null) ivClose.setOnClickListener(v -> cancel());
    }

    /**
     * 点击回调（取消/确定）
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cal_btn_cancel:
                cancel();
                break;
            case R.id.dialog_cal_btn_confirm:
                // The wheel value is also the index into fullYearList, and it is reported as
                // Ensure's first argument.
                int newPos = npYear.getValue();
                int yearValue = fullYearList.get(newPos);
                // 月份：月选择器可见时从 0–11 映射为 1–12，否则用默认/当前月
                int monthValue = npMonth.getVisibility() != View.GONE ? (npMonth.getValue() + 1)
                        : (selectMonth == -1 ? (Calendar.getInstance().get(Calendar.MONTH) + 1) : selectMonth);
                // 日：仅当日选择器可见时取 1–31，否则沿用默认/当前日
                int dayValue = layoutDay.getVisibility() == View.VISIBLE ? (npDay.getValue() + 1)
                        : (selectDay == -1 ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : selectDay);
                // The dialog still closes when no listener is set.
                if (onRefreshListener != null) {
                    onRefreshListener.Ensure(newPos, yearValue, monthValue, dayValue);
                }
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * 设置 NumberPicker 文本颜色
     */
    private static void setNumberPickerTextColor(NumberPicker numberPicker) {
        // Clears the private divider field by reflection; any failure is swallowed and the default
        // divider stays.
        try {
            // 去掉选中分割线
            final Field f = NumberPicker.class.getDeclaredField("mSelectionDivider");
            f.setAccessible(true);
            f.set(numberPicker, null);
        } catch (Throwable ignored) {
        }
        // NumberPicker.setTextColor exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= 29) {
            // Android 10+ 可直接设置文本颜色
            try {
                numberPicker.setTextColor(Color.parseColor("#192126"));
            } catch (Throwable ignored) {
            }
        }
        try {
            // 通过反射修改滚轮内部 Paint 颜色
            final Field[] fields = NumberPicker.class.getDeclaredFields();
            for (Field f : fields) {
                // Recolours every field that holds a Paint, including the wheel paint, so text
                // colour also changes below API 29.
                if (f.getName().startsWith("mSelectorWheelPaint") || f.getType().getName().contains("Paint")) {
                    f.setAccessible(true);
                    Object wheelPaint = f.get(numberPicker);
                    if (wheelPaint instanceof Paint) {
                        ((Paint) wheelPaint).setColor(Color.parseColor("#192126"));
                    }
                }
            }
            // Forces a redraw so the changed Paint colours show at once.
            numberPicker.invalidate();
        } catch (Throwable ignored) {
        }
    }

    /**
     * 刷新回调接口
     */
    public interface OnRefreshListener {
        /**
         * 确定时回调
         *
         * @param selectPos   选中的年份轴索引
         * @param selectYear  选中的年份值
         * @param selectMonth 选中的月份（1–12）
         * @param selectDay   选中的日（1–该月天数）
         */
        void Ensure(int selectPos, int selectYear, int selectMonth, int selectDay);
    }
}
