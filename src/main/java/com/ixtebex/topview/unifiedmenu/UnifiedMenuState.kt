/*
 * Builds the unified menu's icon list from feature availability and from whether the menu itself
 * is doing the rendering. create appends icons in a fixed order, and lastIcon is taken from the
 * end of that list unless voice typing is available outside the menu, in which case it is null.
 */
package com.ixtebex.topview.unifiedmenu

import talrerel.TalreRel
import talrerel.TalreRel.Feature

data class UnifiedMenuState(
    val icons: List<UnifiedMenuIcon>,
    val lastIcon: UnifiedMenuIcon?,
    val isInsideUnifiedMenu: Boolean,
) {
    enum class UnifiedMenuIcon {
        STICKER,
        CLIPBOARD,
        CUSTOM_FONT,
        TRANSLATION,
        DYNAMIC_RIGHT_ICON,
        MIC
    }

    companion object {
        fun create(insideUnifiedMenu: Boolean): UnifiedMenuState {
            val all = mutableListOf(
                UnifiedMenuIcon.STICKER,
                UnifiedMenuIcon.CLIPBOARD,
            )

            if (TalreRel.isAvailable(Feature.CUSTOM_FONT)) {
                all.add(UnifiedMenuIcon.CUSTOM_FONT)
            }
            all.add(UnifiedMenuIcon.TRANSLATION)
            all.add(UnifiedMenuIcon.DYNAMIC_RIGHT_ICON)

            // MIC requires both voice typing and insideUnifiedMenu, so whenever it is added it
            // also becomes lastIcon.
            if (TalreRel.isAvailable(Feature.ANY_VOICE_TYPING) && insideUnifiedMenu) {
                all.add(UnifiedMenuIcon.MIC)
            }

            // we only show the last icon if voice typing is disabled or we are
            // rendering inside the unified menu.
            val last = when (
                !insideUnifiedMenu && TalreRel.isAvailable(Feature.ANY_VOICE_TYPING)
            ) {
                // Example: outside the menu with voice typing available, MIC is absent and
                // lastIcon is null; without voice typing, lastIcon is DYNAMIC_RIGHT_ICON, and
                // last() cannot throw because STICKER and CLIPBOARD are always present.
                true -> null
                else -> all.last()
            }

            return UnifiedMenuState(all, last, insideUnifiedMenu)
        }
    }
}
