/*
 * Linear layout manager that returns the parent a() and b() results only while prefetchEnabled is
 * true, and lets a caller replace the h(state) result with a fixed positive value through
 * setExtraLayoutSpace.
 */
package org.jalvino.sydavik.controller;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLayoutManager extends LinearLayoutManager {


    /**
     * -1 means unset, and any value of 0 or below makes h return the parent result.
     */
    private int extraLayoutSpace = -1;
    /**
     * Starts true, so a() and b() return exactly the parent results until the flag becomes false.
     */
    private boolean prefetchEnabled = true;

    public PreCachingLayoutManager(Context context) {
        super(context);
    }



    @Override
    public boolean a() {
        // only allowed while prefetching is enabled
        return prefetchEnabled && super.a();
    }

    @Override
    public boolean b() {
        // only allowed while prefetching is enabled
        return prefetchEnabled && super.b();
    }

    @Override
    protected int h(RecyclerView.u state) {
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return super.h(state);
    }

    /**
     * Read on the next h(state) call: 600 makes h return 600, while 0 or -1 restores the parent
     * value.
     */
    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }
}
