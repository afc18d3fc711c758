/*
 * Holds one lazily built table that maps alternate hex code point sequences to another sequence.
 * Keys and values are lowercase hex code points joined by commas with no spaces, so lookups must
 * use that exact spelling. The table is created on the first call to getVariantMap, and every
 * later call returns that same HashMap instance. Most entries drop a trailing fe0f, while the
 * entries containing 200d instead add an fe0f after the first code point.
 */
package emoji

class SkinToneVariantMap {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still run
         * createVariantMap only once.
         */
        private val lazyVariantMap = lazy { createVariantMap() }

        /**
         * Returns the shared mutable map itself, not a copy, so an entry added or removed through
         * it is seen by all later callers.
         */
        @JvmStatic
        fun getVariantMap(): HashMap<String, String> = lazyVariantMap.value

        // Alternate code point sequences and the sequence each one maps to.
        private fun createVariantMap(): HashMap<String, String> {
            // Each assignment overwrites any earlier value for the same key, so a repeated key
            // keeps its last entry. No value in the table is also a key, so one lookup gives the
            // final sequence.
            val variantMap = hashMapOf<String, String>()
            // Each base here has five entries, one per second code point 1f3fb through 1f3ff. The
            // key is that sequence plus a trailing fe0f, and the value is the same sequence
            // without it.
            variantMap["1f590,1f3fb,fe0f"] = "1f590,1f3fb"
            variantMap["1f590,1f3fc,fe0f"] = "1f590,1f3fc"
            variantMap["1f590,1f3fd,fe0f"] = "1f590,1f3fd"
            variantMap["1f590,1f3fe,fe0f"] = "1f590,1f3fe"
            variantMap["1f590,1f3ff,fe0f"] = "1f590,1f3ff"
            // Unlike the 1f590 group, 270b also has an entry without a second code point, mapping
            // the bare base plus fe0f to the bare base.
            variantMap["270b,fe0f"] = "270b"
            variantMap["270b,1f3fb,fe0f"] = "270b,1f3fb"
            variantMap["270b,1f3fc,fe0f"] = "270b,1f3fc"
            variantMap["270b,1f3fd,fe0f"] = "270b,1f3fd"
            variantMap["270b,1f3fe,fe0f"] = "270b,1f3fe"
            variantMap["270b,1f3ff,fe0f"] = "270b,1f3ff"
            // 270c and 261d follow the five-entry pattern with no bare-base entry.
            variantMap["270c,1f3fb,fe0f"] = "270c,1f3fb"
            variantMap["270c,1f3fc,fe0f"] = "270c,1f3fc"
            variantMap["270c,1f3fd,fe0f"] = "270c,1f3fd"
            variantMap["270c,1f3fe,fe0f"] = "270c,1f3fe"
            variantMap["270c,1f3ff,fe0f"] = "270c,1f3ff"
            variantMap["261d,1f3fb,fe0f"] = "261d,1f3fb"
            variantMap["261d,1f3fc,fe0f"] = "261d,1f3fc"
            variantMap["261d,1f3fd,fe0f"] = "261d,1f3fd"
            variantMap["261d,1f3fe,fe0f"] = "261d,1f3fe"
            variantMap["261d,1f3ff,fe0f"] = "261d,1f3ff"
            // 270a again has the extra bare-base entry before its five toned ones.
            variantMap["270a,fe0f"] = "270a"
            variantMap["270a,1f3fb,fe0f"] = "270a,1f3fb"
            variantMap["270a,1f3fc,fe0f"] = "270a,1f3fc"
            variantMap["270a,1f3fd,fe0f"] = "270a,1f3fd"
            variantMap["270a,1f3fe,fe0f"] = "270a,1f3fe"
            variantMap["270a,1f3ff,fe0f"] = "270a,1f3ff"
            variantMap["270d,1f3fb,fe0f"] = "270d,1f3fb"
            variantMap["270d,1f3fc,fe0f"] = "270d,1f3fc"
            variantMap["270d,1f3fd,fe0f"] = "270d,1f3fd"
            variantMap["270d,1f3fe,fe0f"] = "270d,1f3fe"
            variantMap["270d,1f3ff,fe0f"] = "270d,1f3ff"
            // 1f575 has its five toned entries plus the two 200d entries below.
            variantMap["1f575,1f3fb,fe0f"] = "1f575,1f3fb"
            variantMap["1f575,1f3fc,fe0f"] = "1f575,1f3fc"
            variantMap["1f575,1f3fd,fe0f"] = "1f575,1f3fd"
            variantMap["1f575,1f3fe,fe0f"] = "1f575,1f3fe"
            variantMap["1f575,1f3ff,fe0f"] = "1f575,1f3ff"
            // For these keys fe0f is not dropped: the value keeps the trailing fe0f and adds one
            // after the first code point, so a four-element key becomes a five-element value.
            variantMap["1f575,200d,2642,fe0f"] = "1f575,fe0f,200d,2642,fe0f"
            variantMap["1f575,200d,2640,fe0f"] = "1f575,fe0f,200d,2640,fe0f"
            // 1f574 has only the five toned entries.
            variantMap["1f574,1f3fb,fe0f"] = "1f574,1f3fb"
            variantMap["1f574,1f3fc,fe0f"] = "1f574,1f3fc"
            variantMap["1f574,1f3fd,fe0f"] = "1f574,1f3fd"
            variantMap["1f574,1f3fe,fe0f"] = "1f574,1f3fe"
            variantMap["1f574,1f3ff,fe0f"] = "1f574,1f3ff"
            // 1f3cc, 26f9 and 1f3cb each repeat the 1f575 layout: five toned entries followed by
            // the 2642 and 2640 pair.
            variantMap["1f3cc,1f3fb,fe0f"] = "1f3cc,1f3fb"
            variantMap["1f3cc,1f3fc,fe0f"] = "1f3cc,1f3fc"
            variantMap["1f3cc,1f3fd,fe0f"] = "1f3cc,1f3fd"
            variantMap["1f3cc,1f3fe,fe0f"] = "1f3cc,1f3fe"
            variantMap["1f3cc,1f3ff,fe0f"] = "1f3cc,1f3ff"
            variantMap["1f3cc,200d,2642,fe0f"] = "1f3cc,fe0f,200d,2642,fe0f"
            variantMap["1f3cc,200d,2640,fe0f"] = "1f3cc,fe0f,200d,2640,fe0f"
            variantMap["26f9,1f3fb,fe0f"] = "26f9,1f3fb"
            variantMap["26f9,1f3fc,fe0f"] = "26f9,1f3fc"
            variantMap["26f9,1f3fd,fe0f"] = "26f9,1f3fd"
            variantMap["26f9,1f3fe,fe0f"] = "26f9,1f3fe"
            variantMap["26f9,1f3ff,fe0f"] = "26f9,1f3ff"
            variantMap["26f9,200d,2642,fe0f"] = "26f9,fe0f,200d,2642,fe0f"
            variantMap["26f9,200d,2640,fe0f"] = "26f9,fe0f,200d,2640,fe0f"
            variantMap["1f3cb,1f3fb,fe0f"] = "1f3cb,1f3fb"
            variantMap["1f3cb,1f3fc,fe0f"] = "1f3cb,1f3fc"
            variantMap["1f3cb,1f3fd,fe0f"] = "1f3cb,1f3fd"
            variantMap["1f3cb,1f3fe,fe0f"] = "1f3cb,1f3fe"
            variantMap["1f3cb,1f3ff,fe0f"] = "1f3cb,1f3ff"
            variantMap["1f3cb,200d,2642,fe0f"] = "1f3cb,fe0f,200d,2642,fe0f"
            variantMap["1f3cb,200d,2640,fe0f"] = "1f3cb,fe0f,200d,2640,fe0f"
            // From here on, every entry is a single code point with a trailing fe0f, mapped to
            // that code point alone.
            variantMap["2615,fe0f"] = "2615" // hot beverage
            variantMap["26ea,fe0f"] = "26ea" // church
            variantMap["26f2,fe0f"] = "26f2" // fountain
            variantMap["26fa,fe0f"] = "26fa" // tent
            variantMap["26fd,fe0f"] = "26fd" // fuel
            variantMap["2693,fe0f"] = "2693" // anchor
            variantMap["26f5,fe0f"] = "26f5" // sailboat
            variantMap["231b,fe0f"] = "231b" // hourglass
            variantMap["23f3,fe0f"] = "23f3" // hourglass not done
            variantMap["231a,fe0f"] = "231a" // watch
            variantMap["23f0,fe0f"] = "23f0" // alarm
            variantMap["2b50,fe0f"] = "2b50" // star
            variantMap["26c5,fe0f"] = "26c5" // sun/cloud
            variantMap["2614,fe0f"] = "2614" // umbrella/raindrops
            variantMap["26a1,fe0f"] = "26a1" // lightning
            variantMap["26c4,fe0f"] = "26c4" // snowman
            variantMap["2728,fe0f"] = "2728" // sparkle
            variantMap["26bd,fe0f"] = "26bd" // soccer ball
            variantMap["26be,fe0f"] = "26be" // baseball
            variantMap["26f3,fe0f"] = "26f3" // golf
            variantMap["267f,fe0f"] = "267f" // wheelchair
            variantMap["26d4,fe0f"] = "26d4" // no entry
            // The twelve consecutive code points 2648 through 2653 follow, then 26ce.
            variantMap["2648,fe0f"] = "2648" // ♈
            variantMap["2649,fe0f"] = "2649" // ♉
            variantMap["264a,fe0f"] = "264a" // ♊
            variantMap["264b,fe0f"] = "264b" // ♋
            variantMap["264c,fe0f"] = "264c" // ♌
            variantMap["264d,fe0f"] = "264d" // ♍
            variantMap["264e,fe0f"] = "264e" // ♎
            variantMap["264f,fe0f"] = "264f" // ♏
            variantMap["2650,fe0f"] = "2650" // ♐
            variantMap["2651,fe0f"] = "2651" // ♑
            variantMap["2652,fe0f"] = "2652" // ♒
            variantMap["2653,fe0f"] = "2653" // ♓
            variantMap["26ce,fe0f"] = "26ce" // ophiuchus
            variantMap["23e9,fe0f"] = "23e9" // fast forward
            variantMap["23ea,fe0f"] = "23ea" // fast backward
            variantMap["23eb,fe0f"] = "23eb" // fast up
            variantMap["23ec,fe0f"] = "23ec" // fast down
            variantMap["2b55,fe0f"] = "2b55" // hollow red circle
            variantMap["2705,fe0f"] = "2705" // ✅
            variantMap["274c,fe0f"] = "274c" // X marker
            variantMap["274e,fe0f"] = "274e" // cross mark button
            variantMap["2795,fe0f"] = "2795" // +
            variantMap["2796,fe0f"] = "2796" // -
            variantMap["2797,fe0f"] = "2797" // ÷
            variantMap["27b0,fe0f"] = "27b0" // loop
            variantMap["27bf,fe0f"] = "27bf" // double loop
            variantMap["2753,fe0f"] = "2753" // ?
            variantMap["2754,fe0f"] = "2754" // ?
            variantMap["2755,fe0f"] = "2755" // !
            variantMap["2757,fe0f"] = "2757" // !
            // The last six entries pair 26aa and 26ab with 2b1c and 2b1b, then 25fd and 25fe, all
            // in the same single-code-point form.
            variantMap["26aa,fe0f"] = "26aa" // ⚪
            variantMap["2b1c,fe0f"] = "2b1c" // ⬜
            variantMap["26ab,fe0f"] = "26ab" // ⚫
            variantMap["2b1b,fe0f"] = "2b1b" // ⬛
            variantMap["25fd,fe0f"] = "25fd" // small white square
            variantMap["25fe,fe0f"] = "25fe" // small black square
            // The built map becomes the lazy value and is never rebuilt.
            return variantMap
        }
    }
}
