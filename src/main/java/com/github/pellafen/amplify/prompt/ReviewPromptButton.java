/*
 * A review-prompt button that inflates its own layout into itself, then finds a text view and two
 * image views. Attributes set in XML choose which image is shown: a star-and-message drawable
 * takes precedence over a star-only drawable, and the chosen view is shown while the other is
 * hidden. An optional text appearance styles the label, and setText forwards to that label.
 */
package com.github.pellafen.amplify.prompt;

import resources.Layouts;
import resources.Styleables;
import ja.burhanrashid52.photoeditor.ViewIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReviewPromptButton extends LinearLayout {
    private TextView textView;

    public ReviewPromptButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // attachToRoot true makes this LinearLayout the parent of the inflated views, so
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(Layouts.reviewPromptButton, this, true);
        this.textView = (TextView) findViewById(ViewIds.promptButtonText);
        ImageView starAndMessageView = (ImageView) findViewById(ViewIds.starAndMessageImage);
        ImageView starOnlyImageView = (ImageView) findViewById(ViewIds.starOnlyImage);
        // attrs is null when the view is built in code, and then the layout's own images,
        // visibilities and text style stay.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.reviewPromptButton, 0, 0);
            try {
                int starAndMessageDrawableResId = attributes.getResourceId(Styleables.starAndMessageDrawable, 0);
                int starOnlyDrawableResId = attributes.getResourceId(Styleables.starOnlyDrawable, 0);
                // A resource id of 0 means the attribute was absent, so each check falls through
                // to the next option.
                if (starAndMessageDrawableResId != 0) {
                    starAndMessageView.setImageResource(starAndMessageDrawableResId);
                    starAndMessageView.setVisibility(View.VISIBLE);
                    starOnlyImageView.setVisibility(View.GONE);
                } else if (starOnlyDrawableResId != 0) {
                    starOnlyImageView.setImageResource(starOnlyDrawableResId);
                    starOnlyImageView.setVisibility(View.VISIBLE);
                    starAndMessageView.setVisibility(View.GONE);
                }
                int textAppearanceResId = attributes.getResourceId(Styleables.textAppearance, 0);
                if (textAppearanceResId != 0) {
                    this.textView.setTextAppearance(context, textAppearanceResId);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                attributes.recycle();
            }
        }
    }

    public void setText(CharSequence str) {
        this.textView.setText(str);
    }
}
