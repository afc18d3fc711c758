/*
 * Grid layout manager whose h(state) override swaps in a fixed value for the parent's result, and
 * only while extraLayoutSpace is positive.
 */
package org.jalvino.sydavik.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingGridLayoutManager extends GridLayoutManager {


    /**
     * -1 marks the value as unset; 0 or any negative value also falls through to super.h(state).
     */
    private int extraLayoutSpace = -1;

    public PreCachingGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }




    @Override
    protected int h(RecyclerView.u state) {
        // For example, 800 makes h return 800 whatever the state, while -1 returns the parent
        // result.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return super.h(state);
    }

}
