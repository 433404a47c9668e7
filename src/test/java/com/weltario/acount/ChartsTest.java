/*
 * Saves four dated records through the record screen, then checks that the chart tab and the
 * standalone chart activity show the same results. The checks cover the summary lines, the daily,
 * monthly and weekly bars, the pie, the ranking, the ratio list, and the calendar used to change
 * period. The helpers read values straight from the MPAndroidChart data and from the rows the
 * screens build. A last test checks the week range arithmetic in DBManager directly.
 */
package com.weltario.acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.weltario.acount.activity.acount.MonthOrYearCharActivity;
import com.weltario.acount.activity.acount.RecordActivity;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.fragment.ChartFragment;
import com.weltario.acount.utils.acount.PercentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    final Calendar now = Calendar.getInstance();
    /**
     * Read once when the test object is made, so every date below agrees with the records saved in
     * records().
     */
    final int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, today = now.get(Calendar.DAY_OF_MONTH);
    /**
     * A second day in the same month that is never today, so each day's bar holds a single record.
     */
    final int otherDay = today == 1 ? 2 : 1;
    MainActivity main;

    /** An outcome (or income) saved through the record screen on the given date. */
    void record(int page, String type, String money, int y, int m, int d) {
        View home = main.findViewById(R.id.main_btn_edit);
        AppStartTest.tap(home);
        RecordActivity record = AppStartTest.follow(main, RecordActivity.class);
        ((ViewPager) record.findViewById(R.id.record_vp)).setCurrentItem(page);
        View view = record.getSupportFragmentManager().getFragments().get(page).getView();
        // Tapping the time text opens the date picker for that record page.
        view.findViewById(R.id.frag_record_tv_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The DatePicker month is zero-based, so m − 1 is passed.
        picker.updateDate(y, m - 1, d);
        // tap also idles the looper, so the chosen date is applied before the page is filled.
        AppStartTest.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppStartTest.fillRecord(record, page, type, money, null);
    }

    @Before
    public void records() {
        main = Robolectric.setupActivity(MainActivity.class);
        // This month holds outcomes of 30 today and 20 on otherDay, plus an income of 8000 today.
        record(0, "餐饮", "30", year, month, today);
        record(0, "交通", "20", year, month, otherDay);
        record(1, "薪资", "8000", year, month, today);
        // An outcome of 100 on the same day a year earlier, seen only after the calendar moves
        // back a year.
        record(0, "购物", "100", year - 1, month, today);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The bar values of a chart page, by x position. */
    static float[] bars(View page) {
        // Only the first data set of the bar chart is read.
        List<BarEntry> entries = ((BarDataSet) ((BarChart) page.findViewById(R.id.item_charfrag_char)).getData().getDataSets().get(0)).getEntries();
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) values[i] = entries.get(i).getY();
        return values;
    }

    static String rank(View page, int row) {
        LinearLayout rank = page.findViewById(R.id.item_charfrag_ll_rank);
        return text(rank.getChildAt(row), R.id.item_char_rank_tv_name);
    }

    void pickInCalendar(View screen, int yearsBack, int monthsBack) {
        AppStartTest.tap(screen.findViewById(R.id.char_iv_rill));
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker years = dialog.findViewById(R.id.dialog_cal_np_year);
        years.setValue(years.getValue() - yearsBack);
        NumberPicker months = dialog.findViewById(R.id.dialog_cal_np_month);
        // Steps the month value back with wrap-around: 5 with monthsBack 1 gives 4, and 0 gives
        // 11.
        months.setValue((months.getValue() + 12 - monthsBack) % 12);
        dialog.findViewById(R.id.dialog_cal_btn_confirm).performClick();
    }

    /** Checks one chart screen: its summary, both pages, the period modes, and the calendar. */
    void checkCharts(View screen, FragmentManager pages) {
        assertEquals(year + "年" + month + "月份账单", text(screen, R.id.char_tv_date));
        // Two outcomes this month: 30 + 20 = 50.
        assertEquals("共2笔支出，￥ 50.0", text(screen, R.id.char_tv_out));
        assertEquals("共1笔收入，￥ 8000.0", text(screen, R.id.char_tv_in));
        View out = pages.getFragments().get(0).getView();
        View in = pages.getFragments().get(1).getView();
        float[] outBars = bars(out);
        // In month mode there is one bar per day of the month, at index day − 1.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), outBars.length);
        assertEquals(30f, outBars[today - 1], 0.01);
        assertEquals(20f, outBars[otherDay - 1], 0.01);
        assertEquals(8000f, bars(in)[today - 1], 0.01);
        PieChart pie = out.findViewById(R.id.item_charfrag_pie);
        assertEquals(2, pie.getData().getDataSet().getEntries().size());
        // The pie center shows the outcome total with two decimals.
        assertEquals("总计\n￥50.00", pie.getCenterText());
        // The ranking is ordered by amount, so 餐饮 (30) comes before 交通 (20).
        assertEquals("餐饮", rank(out, 0));
        assertEquals("交通", rank(out, 1));
        // 明细列表：表头之后每个分类一行，占比保留两位小数
        ListView rows = out.findViewById(R.id.frag_in_lv);
        assertEquals(3, rows.getAdapter().getCount());
        // Row 0 is a header and each type follows: 30/50 = 60.00% and 20/50 = 40.00%.
        assertEquals("60.00%", text(rows.getAdapter().getView(1, null, rows), R.id.item_charfrag_tv_ratio));
        assertEquals("40.00%", text(rows.getAdapter().getView(2, null, rows), R.id.item_charfrag_tv_ratio));
        // A zero total gives 0.00% rather than a division by zero.
        assertEquals("0.00%", PercentUtils.percent(0, 0));

        ((android.widget.RadioButton) screen.findViewById(R.id.char_rb_year)).setChecked(true);
        assertEquals(year + "年账单", text(screen, R.id.char_tv_date));
        assertEquals(12, bars(out).length);
        // In year mode there are 12 bars, and this month's bar holds the 50 total.
        assertEquals(50f, bars(out)[month - 1], 0.01);
        ((android.widget.RadioButton) screen.findViewById(R.id.char_rb_week)).setChecked(true);
        assertTrue(text(screen, R.id.char_tv_date).endsWith("日 周账单"));
        // Week mode shows seven bars, and its title ends with 日 周账单.
        assertEquals(7, bars(out).length);

        ((android.widget.RadioButton) screen.findViewById(R.id.char_rb_year)).setChecked(true);
        // Returns to year mode first, so moving back one year shows the whole of last year: only
        // the 100 outcome for 购物.
        pickInCalendar(screen, 1, 0);
        assertEquals((year - 1) + "年账单", text(screen, R.id.char_tv_date));
        assertEquals("共1笔支出，￥ 100.0", text(screen, R.id.char_tv_out));
        assertEquals("购物", rank(out, 0));

        ((android.widget.RadioButton) screen.findViewById(R.id.char_rb_month)).setChecked(true);
        pickInCalendar(screen, 0, 1);
        // The year picked earlier stays, and the month moves back one: month 3 shows as 2, and
        // month 1 wraps to 12.
        assertEquals((year - 1) + "年" + ((month + 10) % 12 + 1) + "月份账单", text(screen, R.id.char_tv_date));
        // That month has no records, so the empty-state text, the empty pie view and the ranking
        // placeholder are shown.
        assertEquals(View.VISIBLE, out.findViewById(R.id.item_charfrag_top_tv).getVisibility());
        assertEquals(View.VISIBLE, out.findViewById(R.id.item_charfrag_pie_empty).getVisibility());
        assertEquals("暂无排行数据", ((TextView) ((LinearLayout) out.findViewById(R.id.item_charfrag_ll_rank)).getChildAt(0)).getText().toString());
    }

    @Test
    public void chartTab() {
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(1);
        ChartFragment chart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChartFragment) chart = (ChartFragment) f;
        }
        // The fragment is resumed here directly so it loads the seeded records before the checks.
        chart.onResume();
        checkCharts(chart.getView(), chart.getChildFragmentManager());
    }

    @Test
    public void monthOrYearCharActivityByIntent() {
        // The intent carries no extras, so the activity starts on its default period, which the
        // checks show is the current month.
        Intent intent = new Intent().setClassName(main, MonthOrYearCharActivity.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(MonthOrYearCharActivity.class, intent).setup().get();
        checkCharts(activity.getWindow().getDecorView(), activity.getSupportFragmentManager());
        // The back icon finishes the activity.
        activity.findViewById(R.id.char_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weekRangeRunsMondayToSundayAcrossMonthAndYear() {
        // 2025-01-01 是星期三：本周为 2024-12-30 至 2025-01-05
        Calendar[] range = DBManager.getWeekRange(2025, 1, 1);
        assertEquals(2024, range[0].get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, range[0].get(Calendar.MONTH));
        assertEquals(30, range[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(5, range[1].get(Calendar.DAY_OF_MONTH));
        // 星期日属于前一个星期一开始的那周
        Calendar[] sunday = DBManager.getWeekRange(2025, 1, 5);
        assertEquals(30, sunday[0].get(Calendar.DAY_OF_MONTH));
    }
}
