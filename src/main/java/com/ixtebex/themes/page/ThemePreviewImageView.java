/*
 * Image view whose height always follows its measured width at a fixed 0.614 ratio, so only the
 * width comes from the parent's measure spec.
 */
package com.ixtebex.themes.page;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ThemePreviewImageView extends AppCompatImageView {

    public ThemePreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast truncates toward zero: a 500px width gives a height of 307px.
        final int height = (int) (getMeasuredWidth() * 0.614);
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
