// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: bars scaled to
// the left axis maximum, each with its formatted value, and the x axis labels below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    final XAxis xAxis = new XAxis();
    final YAxis axisLeft = new YAxis();
    final YAxis axisRight = new YAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Does nothing here; MPAndroidChart draws a grey shadow across each bar's full height when
     * this is true.
     */
    public void setDrawBarShadow(boolean draw) {
    }

    /**
     * Ignored: values always sit above the bar here, while MPAndroidChart draws them inside the
     * bar when this is false.
     */
    public void setDrawValueAboveBar(boolean above) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    /**
     * Ignored here; MPAndroidChart widens the x range by half a bar width on each side when this
     * is true.
     */
    public void setFitBars(boolean fit) {
    }

    @Override
    void drawData(Canvas canvas, RectF content) {
        // 底部留给两行 x 轴标签
        paint.setTextSize(dp(xAxis.getTextSize()));
        content.bottom -= paint.getFontSpacing() * 2.5f;
        float xMin = xAxis.getAxisMinimum();
        float xMax = xAxis.getAxisMaximum();
        float yMax = axisLeft.getAxisMaximum();
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : ((DataSet<BarEntry>) set).getEntries()) {
                if (Float.isNaN(xMax) || e.getX() > xMax) xMax = e.getX();
                if (Float.isNaN(yMax) || e.getY() > yMax) yMax = e.getY();
            }
        }
        // 每个 x 位置占一格，柱子居中
        float slot = content.width() / (xMax - xMin + 1);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            DataSet<BarEntry> set = (DataSet<BarEntry>) data.getDataSets().get(s);
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float cx = content.left + (e.getX() - xMin + 0.5f) * slot;
                float top = yMax > 0 ? content.bottom - e.getY() / yMax * content.height() : content.bottom;
                float half = slot * data.getBarWidth() / 2;
                paint.setColor(set.getColor(i));
                canvas.drawRect(cx - half, top, cx + half, content.bottom, paint);
                String value = set.format(e.getY(), e, s);
                drawLines(canvas, value, cx, top - dp(2), set.getValueTextSize(), set.getValueTextColor());
            }
        }
        if (!xAxis.isEnabled()) return;
        int count = xAxis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = count > 1 ? xMin + i * (xMax - xMin) / (count - 1) : xMin;
            float x = content.left + (value - xMin + 0.5f) * slot;
            float y = content.bottom + paint.getFontSpacing();
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
            drawLines(canvas, xAxis.getFormattedLabel(value), x, y, xAxis.getTextSize(), xAxis.getTextColor());
            canvas.restore();
        }
    }
}
