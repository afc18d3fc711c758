/*
 * Hosts two inflated text views and shows exactly one of them. When EmojiFontDownload reports
 * ready, the plain TextView is shown with the downloaded typeface; otherwise the AppCompatTextView
 * is shown. The choice is made once, in the constructor. Text and size setters write to both
 * views, so the visible one always has the current content.
 */
package com.ixtebex.emoji.fontdownload.ui;

import app.res.ResourceIds;
import app.res.Raws;

import app.emoji.fontdownload.EmojiFontDownload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows text with the downloaded emoji font once it is ready, otherwise through an emoji2-backed
 * AppCompatTextView.
 */
public final class CustomEmojiTextView extends FrameLayout {

  private AppCompatTextView emojiTextView;
  private TextView textView;

  public CustomEmojiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The layout must be inflated into this frame before findViewById can locate the two children.
    View.inflate(context, Raws.custom_emoji_text_view, this);
    this.emojiTextView = (AppCompatTextView) findViewById(ResourceIds.emoji_text_view);
    this.textView = (TextView) findViewById(ResourceIds.text_view);
    updateTextViews();
  }

  /** Picks the view to show depending on whether the downloaded emoji font is ready. */
  private void updateTextViews() {
    // This is the only call site of updateTextViews, so the font becoming ready later does not
    // swap the views.
    if (EmojiFontDownload.INSTANCE.isReadyToUse()) {
      emojiTextView.setVisibility(GONE);
      textView.setVisibility(VISIBLE);
      textView.setTypeface(EmojiFontDownload.INSTANCE.getTypeface());
    } else {
      emojiTextView.setVisibility(VISIBLE);
      textView.setVisibility(GONE);
    }
  }

  public void setEmojiTextSize(int textType, float textSize) {
    emojiTextView.setTextSize(textType, textSize);
    textView.setTextSize(textType, textSize);
  }

  /**
   * Reads from the plain TextView even when it is hidden, which is correct because setText writes
   * the same text to both views.
   */
  public CharSequence getText(){
    return textView.getText();
  }

  public void setText(CharSequence text) {
    textView.setText(text);
    emojiTextView.setText(text);
  }
}
