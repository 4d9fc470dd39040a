package com.tp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Shows one label per text, left to right, going on to the next line when a line is full. */
public class LineBreakLayout extends ViewGroup {
    private final int spacing;

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /** Adds a label for each text; selectable labels can be toggled by a tap. */
    public void setLables(List<String> lables, boolean selectable) {
        for (String lable : lables) {
            TextView view = new TextView(getContext());
            view.setText(lable);
            view.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            view.setBackgroundColor(0xFFE3F2FD);
            if (selectable) {
                view.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            }
            addView(view);
        }
    }

    /** Places the children from the left, breaking lines at width; gives the height they take. */
    private int place(int width, boolean layout) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        return y + lineHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, place(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }
}
