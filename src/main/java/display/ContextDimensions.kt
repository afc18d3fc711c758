package display

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/** Converts density-independent pixels to whole pixels for this context's display. */
fun Context.dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).roundToInt()
