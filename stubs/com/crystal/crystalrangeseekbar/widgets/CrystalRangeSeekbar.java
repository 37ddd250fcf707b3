/*
 * Draws a bar whose lower end is always 0, because unlike the library this stub has no
 * setMinValue, with two thumbs that report their values to the listener while they are dragged.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Stands in for CrystalRangeSeekbar of com.crystal:crystalrangeseekbar, which Maven Central does not
 * serve: a horizontal bar from 0 to a maximum with two thumbs, the selected minimum (green) and
 * maximum (red), and the range between them highlighted. Dragging a thumb moves its value and tells
 * the change listener. The values set take effect on apply(), as in the library.
 */
public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density = getResources().getDisplayMetrics().density;
    private final float radius = 10 * density;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    /** 0 none, 1 the minimum thumb, 2 the maximum thumb. */
    private int dragged;
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go to View only; unlike the library, which reads its own XML attributes such
     * as minimum, maximum and colours, the stub reads none of them, so a layout can set none of
     * those values.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** Puts the start values, kept within 0..maxValue, on the thumbs, redraws and tells the listener. */
    public void apply() {
        float top = Math.max(0f, maxValue);
        selectedMin = Math.max(0f, Math.min(minStartValue, top));
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, top));
        invalidate();
        notifyChange();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener onRangeSeekbarChangeListener) {
        this.onRangeSeekbarChangeListener = onRangeSeekbarChangeListener;
        notifyChange();
    }

    private void notifyChange() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(Math.round((double) selectedMin), Math.round((double) selectedMax));
        }
    }

    private float toX(float value) {
        float width = getWidth() - 2 * radius;
        return radius + (maxValue > 0 ? value / maxValue * width : 0f);
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * radius;
        return width > 0 && maxValue > 0 ? Math.max(0f, Math.min(1f, (x - radius) / width)) * maxValue : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Math.round(200 * density) : MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(2 * radius + 8 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float half = 2 * density;
        paint.setColor(Color.LTGRAY);
        rect.set(radius, cy - half, getWidth() - radius, cy + half);
        canvas.drawRoundRect(rect, half, half, paint);
        paint.setColor(Color.rgb(33, 150, 243));
        rect.set(toX(selectedMin), cy - half, toX(selectedMax), cy + half);
        canvas.drawRect(rect, paint);
        paint.setColor(dragged == 1 ? Color.rgb(27, 94, 32) : Color.rgb(76, 175, 80));
        canvas.drawCircle(toX(selectedMin), cy, radius, paint);
        paint.setColor(dragged == 2 ? Color.rgb(183, 28, 28) : Color.rgb(244, 67, 54));
        canvas.drawCircle(toX(selectedMax), cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toX(selectedMin));
                float toMax = Math.abs(x - toX(selectedMax));
                if (Math.min(toMin, toMax) > 2 * radius) {
                    return false;
                }
                if (toMin != toMax) {
                    dragged = toMin < toMax ? 1 : 2;
                } else {
                    // Thumbs on top of each other: the one that has room to move.
                    dragged = selectedMax >= maxValue || (x < toX(selectedMin) && selectedMin > 0) ? 1 : 2;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged == 0) {
                    return false;
                }
                float value = toValue(x);
                if (dragged == 1) {
                    selectedMin = Math.min(value, selectedMax);
                } else {
                    selectedMax = Math.max(value, selectedMin);
                }
                invalidate();
                notifyChange();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == 0) {
                    return false;
                }
                dragged = 0;
                setPressed(false);
                invalidate();
                return true;
            default:
                return dragged != 0;
        }
    }
}
