/*
 * A ViewPager whose swiping an optional callback can switch off, and whose page scrolls all take
 * the same time. The constructor uses reflection to swap the superclass's private scroller for
 * FixedDurationScroller. If that fails, the exception goes to the crash reporter and the default
 * scroller stays in place. Both touch handlers ask the callback on every event and turn the event
 * away before ViewPager sees it whenever the callback returns false.
 */
package com.ixtebex.home.components;

import app.core.AppServices;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class SwipeControllableViewPager extends ViewPager {

  /**
   * When null, swiping is allowed. Otherwise it is invoked on every intercepted and touch event,
   * so it should be cheap.
   */
  private Function0<Boolean> swipeConditionCallback;

  public SwipeControllableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    injectFixedDurationScroller();
  }

  /** Replaces the pager's scroller with one that always scrolls for a fixed duration. */
  private void injectFixedDurationScroller() {
    try {
      // The field is private to ViewPager, so it is looked up by name and made accessible. If the
      // name is not found, the exception is caught and logged below.
      Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
      scrollerField.setAccessible(true);
      FixedDurationScroller scrollerInstance = new FixedDurationScroller(getContext());
      scrollerField.set(this, scrollerInstance);
    } catch (Exception ex) {
      AppServices.getCrashReporter().logException(ex);
    }
  }

  public final void setSwipeConditionCallback(Function0<Boolean> swipeConditionCallback) {
    this.swipeConditionCallback = swipeConditionCallback;
  }

  public final Function0<Boolean> getSwipeConditionCallback() {
    return this.swipeConditionCallback;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    Function0<Boolean> callback = this.swipeConditionCallback;
    if (callback != null) {
      boolean swipeBlocked = !callback.invoke();
      if (swipeBlocked) {
        // Not intercepting leaves the event to child views, so the pager never starts a drag.
        return false;
      }
    }

    try {
      // An IllegalArgumentException thrown by ViewPager is swallowed, and the event is reported as
      // intercepted.
      return super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException ignored) {
      return true;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Function0<Boolean> callback = this.swipeConditionCallback;
    if (callback != null) {
      boolean swipeBlocked = !callback.invoke();
      if (swipeBlocked) {
        // Refusing the event here stops the pager from dragging or paging for it.
        return false;
      }
    }

    try {
      return super.onTouchEvent(event);
    } catch (IllegalArgumentException ignored) {
      return true;
    }
  }

  public final class FixedDurationScroller extends Scroller {
    public FixedDurationScroller(Context context) {
      super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      // The requested duration is ignored, so every scroll lasts 300 ms with deceleration whatever
      // its distance.
      super.startScroll(startX, startY, dx, dy, 300);
    }
  }
}
