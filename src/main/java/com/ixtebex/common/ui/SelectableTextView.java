/*
 * Text view whose text can be selected, with suggestions off and custom action mode callbacks for
 * selection and for insertion. Each selection change is sent, as start and end, to every listener
 * registered through setOnSelectionChangedListener.
 */
package com.ixtebex.common.ui;

import app.res.Strings;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.emoji.widget.EmojiTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectableTextView extends EmojiTextView {
  /**
   * Listeners are kept in the order they were added and all of them are called on each change.
   */
  private final List<Function2<Integer, Integer, Unit>> listeners = new ArrayList();

  public SelectableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    SelectionActionModeCallback actionModeCallback = new SelectionActionModeCallback();
    setCustomSelectionActionModeCallback(actionModeCallback);
    // The insertion action mode callback setter exists only from API 23, so older devices get only
    // the selection callback.
    if (Build.VERSION.SDK_INT >= 23) {
      setCustomInsertionActionModeCallback(actionModeCallback);
    }
    setTextIsSelectable(true);
    setBackgroundResource(Strings.selectable_text_background);
  }

  @Override
  public boolean isSuggestionsEnabled() {
    return false;
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    Iterator<Function2<Integer, Integer, Unit>> it = this.listeners.iterator();
    while (it.hasNext()) {
      it.next().invoke(Integer.valueOf(selStart), Integer.valueOf(selEnd));
    }
  }

  /**
   * Despite the setter name, each call adds another listener and never replaces earlier ones, so
   * registering twice means two calls per change.
   */
  public final void setOnSelectionChangedListener(
      Function2<? super Integer, ? super Integer, Unit> newListener) {
    Intrinsics.checkNotNullParameter(newListener, "newListener");
    this.listeners.add((Function2<Integer, Integer, Unit>) newListener);
  }
}
