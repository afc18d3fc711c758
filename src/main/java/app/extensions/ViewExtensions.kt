package app.extensions

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.res.R
import com.airbnb.lottie.LottieAnimationView

/**
 * Removes this view from its parent ViewGroup, if it has one.
 */
fun View.removeFromParent(): Boolean {
    val group = parent as? ViewGroup ?: return false
    group.removeView(this)
    return true
}

/**
 * Sets the Lottie animation only if the given raw resource ID
 * differs from the last animation set via this helper.
 *
 * The last applied resource is kept in a view tag.
 */
fun LottieAnimationView.setAnimationIfChanged(@RawRes animationRes: Int) {
    // A missing tag, or one that is not an Int, reads as null, so the first call always applies
    // the animation.
    val lastRes = getTag(R.id.lottie_animation_res) as? Int
    if (lastRes != animationRes) {
        setAnimation(animationRes)
        // The tag is written only after setAnimation returns, so a throwing call leaves the old
        // resource recorded.
        setTag(R.id.lottie_animation_res, animationRes)
    }
}

/**
 * Sets the background tint color of the view only if it changed.
 *
 * Stores the last applied color in the tag to avoid redundant updates.
 */
fun View.setBackgroundTintIfChanged(@ColorInt color: Int) {
    // This is the same tag-as-cache pattern, with its own tag key so it does not clash with the
    // other cached values.
    val lastColor = getTag(R.id.res_0x7f0a01ee_p) as? Int
    if (lastColor != color) {
        backgroundTintList = ColorStateList.valueOf(color)
        setTag(R.id.res_0x7f0a01ee_p, color)
    }
}

/**
 * Sets the bottom margin of the view if it differs from the current one.
 */
fun View.setBottomMargin(newBottom: Int) {
    // Missing margin params count as a zero margin, so asking for 0 on such a view does nothing.
    val currentBottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    if (newBottom != currentBottom) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = newBottom
        // Assigning layoutParams back is what requests a new layout; changing the field alone
        // would not.
        layoutParams = params
    }
}

/**
 * Sets the bottom padding while keeping left, top, and right padding unchanged.
 */
fun View.setPaddingBottom(newPaddingBottom: Int) {
    setPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        newPaddingBottom
    )
}

/**
 * Sets the card background color only if it has changed.
 *
 * Compares against the card's default background color.
 */
fun CardView.setCardBackgroundColorIfChanged(@ColorInt color: Int) {
    // Only the default color is compared, so a per-state color list holding the same default is
    // left in place.
    if (cardBackgroundColor.defaultColor != color) {
        setCardBackgroundColor(color)
    }
}

/**
 * Sets the end margin (considers layout direction) only if it has changed.
 */
fun View.setMarginEnd(newEnd: Int) {
    val currentEnd = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
    if (newEnd != currentEnd) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = newEnd
        layoutParams = params
    }
}

/**
 * Sets the foreground drawable of the view if it has changed.
 *
 * Uses a tag to store the last set resource and only updates when necessary.
 * Works only on API 23+.
 */
fun View.setForegroundIfChanged(@DrawableRes foregroundResId: Int) {
    // Below API 23 the call does nothing and the tag is not written.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val lastResId = getTag(R.id.res_0x7f0a01fa_p) as? Int
        if (lastResId != foregroundResId) {
            // Resource ID 0 clears the foreground, and 0 is then cached so repeated clears are
            // skipped.
            foreground = if (foregroundResId != 0) {
                ContextCompat.getDrawable(context, foregroundResId)
            } else {
                null
            }
            setTag(R.id.res_0x7f0a01fa_p, foregroundResId)
        }
    }
}

/**
 * Sets the height of the view if it differs from the current value.
 */
fun View.setHeight(newHeight: Int) {
    // Sizes may be the MATCH_PARENT or WRAP_CONTENT constants; they are compared as raw values
    // like any pixel size.
    if (newHeight != layoutParams.height) {
        val params = layoutParams
        params.height = newHeight
        layoutParams = params
    }
}

/**
 * Sets the horizontal padding (left and right) while keeping the vertical padding.
 */
fun View.setHorizontalPadding(newHorizontalPadding: Int) {
    setPadding(
        newHorizontalPadding,
        paddingTop,
        newHorizontalPadding,
        paddingBottom
    )
}

/**
 * Sets the tint color of an ImageView if it differs from the last set value.
 *
 * Uses a tag to store the last color and skip redundant updates.
 */
fun ImageView.setImageTintIfChanged(@ColorInt tintColor: Int) {
    val lastColor = getTag(R.id.res_0x7f0a01e5_p) as? Int
    if (lastColor != tintColor) {
        imageTintList = ColorStateList.valueOf(tintColor)
        setTag(R.id.res_0x7f0a01e5_p, tintColor)
    }
}

/**
 * Sets the layout margins (start, top, end, bottom) if any of them differs from the current ones.
 *
 * Missing margin layout params count as all-zero margins.
 */
fun View.setMargins(
    marginStart: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
    marginTop: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    marginEnd: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
    marginBottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    // Missing margin params count as all zeros, so a request for all-zero margins on such a view
    // needs no update.
    val needsUpdate =
        marginStart != (params?.marginStart ?: 0) ||
                marginTop != (params?.topMargin ?: 0) ||
                marginEnd != (params?.marginEnd ?: 0) ||
                marginBottom != (params?.bottomMargin ?: 0)

    if (needsUpdate) {
        val newParams = layoutParams as ViewGroup.MarginLayoutParams
        newParams.marginStart = marginStart
        newParams.topMargin = marginTop
        newParams.marginEnd = marginEnd
        newParams.bottomMargin = marginBottom
        // Start and end are set instead of left and right so right-to-left layouts mirror them.
        layoutParams = newParams
    }
}

/**
 * Sets both width and height of the view if they differ from current layout parameters.
 */
fun View.setSize(
    width: Int,
    height: Int = width
) {
    // Height defaults to width, so setSize(48) gives a 48 by 48 view.
    val params = layoutParams
    if (width != params.width || height != params.height) {
        params.width = width
        params.height = height
        layoutParams = params
    }
}

/**
 * Sets the start margin (considers layout direction) only if it has changed.
 */
fun View.setMarginStart(newStart: Int) {
    val currentStart = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    if (newStart != currentStart) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = newStart
        layoutParams = params
    }
}

/**
 * Sets the top padding
 * while keeping the other padding values the same.
 */
fun View.setPaddingTop(newPaddingTop: Int) {
    setPadding(
        paddingLeft,
        newPaddingTop,
        paddingRight,
        paddingBottom
    )
}

/**
 * Sets both the top and bottom padding of the view to the given value.
 */
fun View.setVerticalPadding(newVerticalPadding: Int) {
    setPadding(
        paddingLeft,
        newVerticalPadding,
        paddingRight,
        newVerticalPadding
    )
}

/**
 * Sets the width of the view if it differs from the current value.
 */
fun View.setWidth(newWidth: Int) {
    if (newWidth != layoutParams.width) {
        val params = layoutParams
        params.width = newWidth
        layoutParams = params
    }
}
