/*
 * A RecyclerView laid out as a vertical grid whose column count follows its width. The constructor
 * reads the platform columnWidth attribute and installs a one-span GridLayoutManager. Each measure
 * pass then divides the measured width by that column width to set the span count.
 */
package com.example.android.softkeyboard.gifskey;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutofitRecyclerView extends RecyclerView {

    // --- Fields -------------------------------------------------------------

    private int columnWidth = -1;
    private GridLayoutManager gridLayoutManager;


    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // Gives -1 when the attribute is absent, which keeps the grid at one span because
            // onMeasure only adjusts for positive widths.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }


        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division rounds down: 1080 px wide with 300 px columns gives 3 spans, and a
            // view narrower than one column still gets 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            gridLayoutManager.setSpanCount(spanCount);
        }
    }

}
