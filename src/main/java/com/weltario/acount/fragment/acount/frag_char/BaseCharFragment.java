/*
 * Builds the chart screen shared by the income and expense views: a ListView whose header holds a
 * bar chart, a pie chart and a ranking strip, while the list rows show one category each.
 * onCreateView reads year, month, day and periodType from the arguments and then builds the
 * header. Building the header configures both charts and calls setAxis (which ends in the subclass
 * setYAxis) and then the subclass setAxisData. loadData queries category rows for the current
 * period, fills the adapter's list in place, and passes the same rows to the pie chart and the
 * ranking. The period fields are shared state: setDate and setPeriodType change them, and later
 * queries and axis formatters read them.
 */
package com.weltario.acount.fragment.acount.frag_char;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.weltario.acount.R;
import com.weltario.acount.adapter.acount.CharItemAdapter;
import com.weltario.acount.db.CharItemBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.db.ImageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 收入和支出的基类Fragment，封装加载数据的操作，子类根据传递过来的月份和账目类型可以展示数据
 */
public abstract class BaseCharFragment extends Fragment {
    /**
     * List rows come from mData through the adapter; the chart block is a ListView header view and
     * is not an item in mData.
     */
    ListView charLv;//展示当前月份详细数据
    List<CharItemBean> mData;
    private CharItemAdapter adapter;
    int year;//年
    int month;//月
    /**
     * Only week mode reads day: it picks which week getWeekRange and the week queries use. It
     * defaults to today's day of month when the argument is absent.
     */
    int day;

    // 周期类型：0=周，1=月，2=年
    public static final int PERIOD_WEEK = 0;
    public static final int PERIOD_MONTH = 1;
    public static final int PERIOD_YEAR = 2;
    /**
     * Holds one of the PERIOD_ constants; it decides the X axis layout, the bar count and which
     * database query loadData and the subclass run.
     */
    int periodType = PERIOD_MONTH;

    BarChart barChart;//柱状图
    TextView textView;//本年无记录标签
    PieChart pieChart;//饼图
    TextView pieEmptyTv;//无数据提示
    LinearLayout llRank;//横向排行榜容器

    // 主基调暖色系调色板（按列表顺序循环分配）
    private static final int[] PIE_COLORS = {
        Color.parseColor("#FF8A65"), Color.parseColor("#FFB74D"),
        Color.parseColor("#FFD54F"), Color.parseColor("#81C784"),
        Color.parseColor("#4FC3F7"), Color.parseColor("#7986CB"),
        Color.parseColor("#BA68C8"), Color.parseColor("#F06292"),
        Color.parseColor("#A1887F"), Color.parseColor("#90A4AE"),
        Color.parseColor("#E57373"), Color.parseColor("#4DB6AC"),
        Color.parseColor("#AED581"), Color.parseColor("#FF8A65"),
        Color.parseColor("#DCE775")
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_income_char, container, false);
        charLv = view.findViewById(R.id.frag_in_lv);
//        接收需要展示的月份
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle, since it is dereferenced
        // directly; year and month have no defaults here.
        year = bundle.getInt("year");
        month = bundle.getInt("month");
        day = bundle.getInt("day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        periodType = bundle.getInt("periodType", PERIOD_MONTH);

        // The adapter holds this same list object, so loadData changes its contents in place
        // instead of replacing it.
        mData = new ArrayList<>();
        adapter = new CharItemAdapter(getContext(), mData);
        charLv.setAdapter(adapter);

        // Runs after the date fields are read, because building the header also draws the first
        // bar chart from year, month, day and periodType.
        addLvHeaderView();

        return view;
    }

    /**
     * 给ListView添加头布局：柱状图 + 饼图 + 排行榜
     */
    private void addLvHeaderView() {
        // Inflated with a null parent because addHeaderView attaches it; every chart field below
        // is looked up in this header, not in the fragment root.
        View headerView = getLayoutInflater().inflate(R.layout.item_charfrag_top, null);
        if (charLv != null) {
            charLv.addHeaderView(headerView);
        }
        barChart = headerView.findViewById(R.id.item_charfrag_char);
        pieChart = headerView.findViewById(R.id.item_charfrag_pie);
        textView = headerView.findViewById(R.id.item_charfrag_top_tv);
        pieEmptyTv = headerView.findViewById(R.id.item_charfrag_pie_empty);
        llRank = headerView.findViewById(R.id.item_charfrag_ll_rank);

        // ==================== 柱状图配置 ====================
        if (barChart != null) {
            barChart.getDescription().setEnabled(false);
            barChart.setExtraOffsets(10f, 10f, 10f, 10f);
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(true);
            barChart.setPinchZoom(false);
            barChart.setDrawGridBackground(false);
            barChart.setNoDataText("暂无数据");
            // 开启 setFitBars 后，条形图的x轴 [起点,终点] 位置各有条形图宽度的一半空间用于完整展示条形图
            barChart.setFitBars(true);
            // 首次装配轴和数据
            setAxis(year, month);
            // setAxis also calls setYAxis, so this pair sets both axes and then lets the subclass
            // load the bars.
            setAxisData(year, month);
        }

        // ==================== 饼图配置 ====================
        if (pieChart != null) {
            pieChart.getDescription().setEnabled(false);
            pieChart.setExtraOffsets(12f, 8f, 12f, 8f);
            // Slice values become percentages of the total, and the value formatter in loadPieData
            // labels them.
            pieChart.setUsePercentValues(true);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(Color.WHITE);
            // Hole radius 52 and ring radius 56 are percentages of the pie radius, which leaves a
            // thin tinted ring around the centre total.
            pieChart.setHoleRadius(52f);
            pieChart.setTransparentCircleRadius(56f);
            pieChart.setTransparentCircleColor(Color.parseColor("#FFF3E0"));
            pieChart.setTransparentCircleAlpha(90);
            pieChart.setRotationAngle(0);
            pieChart.setRotationEnabled(true);
            pieChart.setHighlightPerTapEnabled(true);
            pieChart.setNoDataText("暂无分类数据");

            // 中心总计文字在 loadPieData 中更新

            // 图例
            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            // The legend is drawn outside the pie on the right, with one entry per slice named
            // after its category.
            legend.setDrawInside(false);
            legend.setTextSize(11f);
            legend.setXEntrySpace(6f);
            legend.setYEntrySpace(2f);
            legend.setYOffset(0f);
            legend.setFormSize(10f);
            legend.setTextColor(Color.parseColor("#5A5A5A"));

            // Entry labels are the category names passed to each PieEntry, drawn in white on the
            // slice.
            pieChart.setEntryLabelTextSize(10f);
            pieChart.setEntryLabelColor(Color.WHITE);
        }
    }

    /**
     * 设置X轴
     */
    protected void setAxis(int year, int month) {
        // Both null checks let setDate call this before onCreateView has built the header.
        if (barChart == null) return;
        XAxis xAxis = barChart.getXAxis();
        if (xAxis == null) {
            return;
        }
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//x轴上的网格线
        // Granularity 1 keeps ticks on whole indices, which the formatters round to slot
        // positions.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#7D7D7D"));
        xAxis.setYOffset(8);
        xAxis.setXOffset(0);
        xAxis.setAvoidFirstLastClipping(true);

        // Week mode has seven slots, 0..6; each label is the date of range[0] plus idx days,
        // followed by a weekday name.
        if (periodType == PERIOD_WEEK) {
            xAxis.setLabelCount(7, true);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(6);
            final Calendar[] range = DBManager.getWeekRange(year, month, day);
            final String[] weekLabels = {"一", "二", "三", "四", "五", "六", "日"};
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int idx = Math.round(value);
                    if (idx < 0 || idx >= 7) {
                        return "";
                    }
                    // Cloned so that adding days does not move range[0]; e.g. range[0] on March 10
                    // with idx 2 gives 3/12. Calendar months are 0-based, hence the +1.
                    Calendar cal = (Calendar) range[0].clone();
                    cal.add(Calendar.DAY_OF_MONTH, idx);
                    return (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH)
                            + "\n周" + weekLabels[idx];
                }
            });
        } else if (periodType == PERIOD_YEAR) {
            // Year mode has twelve slots, 0..11, and slot 0 is labelled month 1.
            xAxis.setLabelCount(12, true);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(11);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int idx = Math.round(value);
                    if (idx < 0 || idx >= 12) return "";
                    return (idx + 1) + "月";
                }
            });
        } else {
            Calendar calendar = Calendar.getInstance();
            // month is 1..12 but Calendar months are 0-based. Setting day 1 lets getActualMaximum
            // return the month length, e.g. 29 for February in a leap year.
            calendar.set(year, month - 1, 1);
            final int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // 最多显示16个标签，超过则自动跳过部分
            int labelCount = Math.min(16, daysInMonth);
            // The label count is forced to at most 16, so a 31-day month gets labels at slots 0,
            // 2, 4 … 30 and the odd days are skipped.
            xAxis.setLabelCount(labelCount, true);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(daysInMonth - 1);
            xAxis.setTextSize(8f);
            xAxis.setLabelRotationAngle(-30f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int idx = Math.round(value);
                    // idx is the 0-based day slot, and the label is the day number idx+1.
                    if (idx < 0 || idx >= daysInMonth) return "";
                    return "" + (idx + 1);
                }
            });
        }

        // The Y range is left to the subclass, which knows which amounts to query.
        setYAxis(year, month);
    }

    /**
     * Stores the new period and rebuilds only the bar chart; clear() drops the old entries before
     * the axes are rebuilt. The pie chart, ranking and list change only when loadData runs.
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        if (barChart == null) return;
        barChart.clear();
        barChart.invalidate();
        setAxis(year, month);
        setAxisData(year, month);
    }

    /**
     * Same as the two-argument form, but it also replaces day, which only week mode reads.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        if (barChart == null) return;
        barChart.clear();
        barChart.invalidate();
        setAxis(year, month);
        setAxisData(year, month);
    }

    /**
     * Only stores the type. Axis and data change on the next setDate or loadData call.
     */
    public void setPeriodType(int type) {
        this.periodType = type;
    }

    public int getPeriodType() {
        return periodType;
    }

    /**
     * 兼容旧接口
     */
    public Boolean getYear() {
        // True only in year mode; week and month both give false.
        return periodType == PERIOD_YEAR;
    }

    public void setYear(Boolean isYear) {
        // Maps the boolean onto periodType, so false selects month and never week; nothing is
        // redrawn.
        this.periodType = isYear ? PERIOD_YEAR : PERIOD_MONTH;
    }

    /**
     * 加载数据
     */
    public void loadData(int year, int month, int kind) {
        // Does nothing until onCreateView has made the list and adapter. Week mode reads day from
        // the field, since there is no day parameter.
        if (mData == null || adapter == null) return;
        // 从数据库获取数据
        List<CharItemBean> tempData;
        if (periodType == PERIOD_YEAR) {
            tempData = DBManager.getCharListFromAccountYeartb(year, kind);
        } else if (periodType == PERIOD_MONTH) {
            tempData = DBManager.getCharListFromAccounttb(year, month, kind);
        } else {
            tempData = DBManager.getCharListFromAccountWeektb(year, month, day, kind);
        }
        // clear then addAll keep the list object the adapter holds; a null query result leaves it
        // empty.
        mData.clear();
        if (tempData != null) mData.addAll(tempData);
        adapter.notifyDataSetChanged();
        // Null becomes an empty list so the pie chart and ranking take their empty branches.
        if (tempData == null) {
            tempData = new ArrayList<>();
        }
        // 更新饼图
        loadPieData(tempData);
        // 更新排行榜
        loadRankList(tempData);
    }

    /**
     * 加载饼图数据
     */
    protected void loadPieData(List<CharItemBean> tempData) {
        // Empty input hides the chart, shows the empty label and drops the old data, so an old
        // total is not left in the centre.
        if (pieChart == null || pieEmptyTv == null) return;
        if (tempData == null || tempData.isEmpty()) {
            pieChart.setVisibility(View.GONE);
            pieEmptyTv.setVisibility(View.VISIBLE);
            // 空数据时清空中心文字
            pieChart.setCenterText("");
            pieChart.setData(null);
            pieChart.invalidate();
        } else {
            pieChart.setVisibility(View.VISIBLE);
            pieEmptyTv.setVisibility(View.GONE);
            // 有数据时设置中心点总计
            float totalMoney = 0f;
            // Sums all category totals for the centre text, e.g. 12.5 and 7.5 show as 20.00.
            for (CharItemBean item : tempData) {
                totalMoney += item.getTotal();
            }
            pieChart.setCenterText("总计\n￥" + String.format("%.2f", totalMoney));
            pieChart.setCenterTextSize(13f);
            pieChart.setCenterTextColor(Color.parseColor("#192126"));
            pieChart.setCenterTextTypeface(null);

            List<PieEntry> entries = new ArrayList<>();
            for (int i = 0; i < tempData.size(); i++) {
                CharItemBean bean = tempData.get(i);
                // One slice per category in list order; the slice value is the raw total, which
                // the chart turns into a percentage.
                entries.add(new PieEntry(bean.getTotal(), bean.getTypeName()));
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(2.5f);
            dataSet.setSelectionShift(5f);
            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                // Colours cycle through the 15 entries of PIE_COLORS by index, so slice i matches
                // ranking bar i, and the 16th slice reuses the first colour.
                colors.add(PIE_COLORS[i % PIE_COLORS.length]);
            }
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            DecimalFormat df= new DecimalFormat("##0.0");
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // value is already a percentage, and slices under 3.5 get no label: 3.4 gives
                    // an empty string, while 12.34 gives 12.3%.
                    if (value < 3.5f) return "";
                    return df.format(value) + "%";
                }
            });
            data.setValueTextSize(10f);
            data.setValueTextColor(Color.WHITE);
            pieChart.setData(data);
            // Clears any earlier tap highlight, since its index may not match the new entries.
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }
    }

    /**
     * 加载横向排行榜 — 使用主基调暖色
     */
    protected void loadRankList(List<CharItemBean> tempData) {
        if (llRank == null) return;
        // The strip is rebuilt from scratch on each call, so repeated loads do not stack rows.
        llRank.removeAllViews();

        if (tempData == null || tempData.isEmpty()) {
            TextView emptyTv = new TextView(getContext());
            emptyTv.setText("暂无排行数据");
            emptyTv.setTextSize(14f);
            emptyTv.setTextColor(Color.parseColor("#9E9E9E"));
            emptyTv.setGravity(android.view.Gravity.CENTER);
            emptyTv.setPadding(0, 20, 0, 20);
            llRank.addView(emptyTv);
            return;
        }

        // 计算总额用于占比
        float totalMoney = 0f;
        for (CharItemBean bean : tempData) {
            totalMoney += bean.getTotal();
        }

        // 排行榜颜色与饼图一致
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Shows at most the first ten rows, ranked in the order the query returned them.
        int maxDisplay = Math.min(tempData.size(), 10); // 最多显示10项
        for (int i = 0; i < maxDisplay; i++) {
            CharItemBean bean = tempData.get(i);
            View itemView = inflater.inflate(R.layout.item_char_rank, llRank, false);

            ImageView ivIcon = itemView.findViewById(R.id.item_char_rank_iv);
            TextView tvRank = itemView.findViewById(R.id.item_char_rank_tv_rank);
            TextView tvName = itemView.findViewById(R.id.item_char_rank_tv_name);
            TextView tvPercent = itemView.findViewById(R.id.item_char_rank_tv_percent);
            TextView tvMoney = itemView.findViewById(R.id.item_char_rank_tv_money);
            View barBg = itemView.findViewById(R.id.item_char_rank_bar_bg);
            View barFg = itemView.findViewById(R.id.item_char_rank_bar_fg);

            // 排名序号
            int rankNum = i + 1;
            tvRank.setText(String.valueOf(rankNum));
            // Ranks 1 to 3 get their own badge colours; every later rank gets a grey badge.
            if (rankNum == 1) {
                tvRank.setBackgroundColor(Color.parseColor("#FFD700"));
                tvRank.setTextColor(Color.WHITE);
            } else if (rankNum == 2) {
                tvRank.setBackgroundColor(Color.parseColor("#C0C0C0"));
                tvRank.setTextColor(Color.WHITE);
            } else if (rankNum == 3) {
                tvRank.setBackgroundColor(Color.parseColor("#CD7F32"));
                tvRank.setTextColor(Color.WHITE);
            } else {
                tvRank.setBackgroundColor(Color.parseColor("#F0F0F0"));
                tvRank.setTextColor(Color.parseColor("#7D7D7D"));
            }

            // 图标
            try {
                // A resource id of 0, or any exception during the lookup, hides the icon instead
                // of failing the row.
                int resId = ImageUtils.getImageId(bean.getsImageId());
                if (resId != 0) {
                    ivIcon.setImageResource(resId);
                    ivIcon.setVisibility(View.VISIBLE);
                } else {
                    ivIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ivIcon.setVisibility(View.GONE);
            }

            // 分类名
            tvName.setText(bean.getTypeName());
            // 占比
            float percent = totalMoney > 0 ? (bean.getTotal() * 100f / totalMoney) : 0f;
            // The share uses the same total as the pie chart, e.g. 30 of 120 gives 25.0%; a zero
            // total yields 0.
            tvPercent.setText(String.format("%.1f%%", percent));
            // 金额
            tvMoney.setText("￥" + String.format("%.2f", bean.getTotal()));

            // 进度条颜色与饼图一致
            int barColor = PIE_COLORS[i % PIE_COLORS.length];
            barFg.setBackgroundColor(barColor);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) barFg.getLayoutParams();
            // The fill width is a layout weight equal to the percent, floored at 0.5 so a 0% share
            // still gets a nonzero weight.
            lp.weight = Math.max(percent, 0.5f);
            barFg.setLayoutParams(lp);

            llRank.addView(itemView);
        }
    }

    /**
     * Fills the bar chart for the current periodType; called when the header is built and from
     * setDate.
     */
    protected abstract void setAxisData(int year, int month);
    /**
     * Sets the Y range; called at the end of every setAxis.
     */
    protected abstract void setYAxis(int year, int month);
}
