/*
 * EditText that turns off suggestions by always returning false from isSuggestionsEnabled.
 */
package com.ixtebex.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AppEditText extends AppCompatEditText {
  public AppEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean isSuggestionsEnabled() {
    return false;
  }
}
