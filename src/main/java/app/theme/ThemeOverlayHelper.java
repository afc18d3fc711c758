package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Helper for applying theme overlays and resource overrides based on layout attributes.
 */
public class ThemeOverlayHelper {

  /**
   * Index order matters: getThemeAttr prefers index 0 (android:theme) over index 1 (app:theme).
   */
  private static final int[] THEME_ATTRS =
      new int[] {
        android.R.attr.theme, androidx.appcompat.R.attr.theme,
      };

  private static final int[] OVERLAY_ATTRS =
      new int[] {com.google.android.material.R.attr.materialThemeOverlay};

  /**
   * Gets the theme attribute from the attribute set.
   *
   * @param context The context.
   * @param attrs The attribute set.
   * @return The theme resource ID, or 0 if not found.
   */
  private static int getThemeAttr(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    int theme = typedArray.getResourceId(0, 0);
    int appCompatTheme = typedArray.getResourceId(1, 0);
    // The array is recycled before returning, so only the copied ints leave this method.
    typedArray.recycle();
    return theme != 0 ? theme : appCompatTheme;
  }

  /**
   * Retrieves resource IDs for the given attributes.
   *
   * @param context The context.
   * @param attrs The attribute set.
   * @param resAttrs The attributes to retrieve resource IDs for.
   * @param defStyleAttr The default style attribute.
   * @param defStyleRes The default style resource.
   * @return An array of resource IDs corresponding to the attributes.
   */
  private static int[] getResourceIds(
      Context context, AttributeSet attrs, int[] resAttrs, int defStyleAttr, int defStyleRes) {
    int[] resourceIds = new int[resAttrs.length];

    // An empty attribute list skips the lookup and yields an empty array, so the loop in
    // wrapContextWithStyles applies nothing.
    if (resAttrs.length > 0) {
      TypedArray a =
          context.obtainStyledAttributes(attrs, resAttrs, defStyleAttr, defStyleRes);

      for (int i = 0; i < resAttrs.length; i++) {
        resourceIds[i] = a.getResourceId(i, 0);
      }

      a.recycle();
    }

    return resourceIds;
  }

  /**
   * Extracts the theme overlay ID from the given attributes.
   *
   * @param context The context to retrieve attribute values from.
   * @param attrs The attribute set for the view.
   * @param defStyleAttr Default style attribute.
   * @param defStyleRes Default style resource.
   * @return The theme overlay resource ID, or 0 if not found.
   */
  private static int getOverlayThemeId(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // OVERLAY_ATTRS has exactly one entry, so index 0 is always present. A missing overlay gives
    // 0.
    return getResourceIds(context, attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes)[0];
  }

  /**
   * Wraps the given context with a theme overlay based on the layout attributes.
   *
   * @param context The base context.
   * @param attrs The attribute set containing layout attributes.
   * @param defStyleAttr A default style attribute.
   * @param defStyleRes A default style resource.
   * @return The wrapped context with the theme overlay applied, or the original context if no overlay
   *     is specified.
   */
  public static Context wrapContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    return wrapContextWithStyles(context, attrs, defStyleAttr, defStyleRes, new int[0]);
  }

  /**
   * Wraps the given context with a theme overlay and applies additional style attributes.
   *
   * @param context The base context.
   * @param attrs The attribute set containing layout attributes.
   * @param defStyleAttr A default style attribute.
   * @param defStyleRes A default style resource.
   * @param customStyle Additional style attributes to apply.
   * @return The wrapped context with the theme overlay and styles applied, or the original context
   *     if no overlay is specified or the context already uses it.
   */
  public static Context wrapContextWithStyles(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      int[] customStyle) {
    int overlayThemeId = getOverlayThemeId(context, attrs, defStyleAttr, defStyleRes);
    // If the context already wraps this same overlay, it is returned unchanged, so nested views do
    // not stack the overlay again.
    boolean isWrapper = context instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeId;
    if (overlayThemeId == 0 || isWrapper) {
      return context;
    }
    Context themeContext = new ContextThemeWrapper(context, overlayThemeId);
    // The custom styles are resolved against the original context, not the new overlay context.
    int[] resourceIds = getResourceIds(context, attrs, customStyle, defStyleAttr, defStyleRes);

    for (int id : resourceIds) {
      if (id != 0) {
        // force=true lets each style override values that the overlay already set. Zero ids are
        // skipped.
        themeContext.getTheme().applyStyle(id, true);
      }
    }

    // The view's own theme attribute is applied last, so it overrides both the overlay and the
    // custom styles.
    int themeAttr = getThemeAttr(context, attrs);
    if (themeAttr != 0) {
      themeContext.getTheme().applyStyle(themeAttr, true);
    }
    return themeContext;
  }
}
