@file:JvmName("QuickMessagesCopy")

package app.stickers.config

import com.ixtebex.quickmessages.QuickMessages

/** A copy of these quick messages holding only [content]; every other field stays as it is. */
fun QuickMessages.withContent(content: List<QuickMessages.Message>): QuickMessages =
    copy(content = content)
