/*
 * Loads a drawable resource as a Compose ImageBitmap.
 */
package bitmaps

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * The resource must be a BitmapDrawable; any other drawable, such as a vector, makes the cast
 * throw ClassCastException.
 */
fun ImageBitmap.Companion.loadBitmap(resources: Resources, @DrawableRes id: Int): ImageBitmap {
    return (resources.getDrawable(id, null) as BitmapDrawable).bitmap.asImageBitmap()
}
