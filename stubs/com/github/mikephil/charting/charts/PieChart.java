// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: slices in the
// set's colours with their labels and formatted values, the hole with the centre text, and the
// legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    boolean usePercentValues;
    boolean drawHole = true;
    int holeColor = Color.WHITE;
    float holeRadius = 50f;
    float transparentCircleRadius = 55f;
    int transparentCircleColor = Color.WHITE;
    int transparentCircleAlpha = 100;
    float rotationAngle = 270f;
    String centerText = "";
    float centerTextSize = 12f;
    int centerTextColor = Color.BLACK;
    float entryLabelTextSize = 13f;
    int entryLabelColor = Color.WHITE;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Ignored, since there is no touch handling here; MPAndroidChart lets the user spin the pie
     * when this is true.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * Ignored here; MPAndroidChart takes Highlight objects and draws those slices highlighted.
     */
    public void highlightValues(Object[] highs) {
    }

    /**
     * A null text throws here, while MPAndroidChart treats null as an empty centre text.
     */
    public void setCenterText(CharSequence text) {
        centerText = text.toString();
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /**
     * Ignored: the centre text keeps the shared paint's typeface, unlike MPAndroidChart, which
     * uses the given one.
     */
    public void setCenterTextTypeface(Typeface typeface) {
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    @Override
    void drawData(Canvas canvas, RectF content) {
        PieDataSet set = data.getDataSet();
        // The legend is always drawn vertically at the right here, whatever alignment or
        // orientation it was given; MPAndroidChart honours those settings.
        if (legend.isEnabled()) {
            // 图例在右侧：每个分类一个色块和名称
            float legendLeft = content.right - content.width() * 0.3f;
            float y = content.top + dp(legend.getTextSize());
            for (int i = 0; i < set.getEntries().size(); i++) {
                paint.setColor(set.getColor(i));
                canvas.drawRect(legendLeft, y - dp(legend.getFormSize()), legendLeft + dp(legend.getFormSize()), y, paint);
                paint.setTextAlign(android.graphics.Paint.Align.LEFT);
                paint.setTextSize(dp(legend.getTextSize()));
                paint.setColor(legend.getTextColor());
                canvas.drawText(set.getEntries().get(i).getLabel(), legendLeft + dp(legend.getFormSize() + 4), y, paint);
                y += paint.getFontSpacing();
            }
            content.right = legendLeft;
        }
        float radius = Math.min(content.width(), content.height()) / 2;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0;
        for (PieEntry e : set.getEntries()) total += e.getY();
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = total > 0 ? e.getY() / total * 360f : 0;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float labelRadius = radius * (drawHole ? (1 + holeRadius / 100f) / 2 : 0.65f);
            float lx = cx + (float) Math.cos(mid) * labelRadius;
            float ly = cy + (float) Math.sin(mid) * labelRadius;
            String value = set.format(usePercentValues ? e.getY() / total * 100f : e.getY(), e, 0);
            drawLines(canvas, e.getLabel(), lx, ly, entryLabelTextSize, entryLabelColor);
            drawLines(canvas, value, lx, ly + dp(entryLabelTextSize), set.getValueTextSize(), set.getValueTextColor());
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        drawLines(canvas, centerText, cx, cy, centerTextSize, centerTextColor);
    }
}
