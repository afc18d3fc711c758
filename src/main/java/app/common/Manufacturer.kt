/*
 * Maps Build.MANUFACTURER to an enum constant by an exact, case-sensitive match against each
 * constant's listed names. currentManufacturer is the first constant in declaration order whose
 * names contain it, or null when none does. Some constants accept several spellings; for example,
 * HUAWEI matches both "HUAWEI" and "HONOR".
 */
package app.common

import android.os.Build

/**
 * parsedName is read only by the isCurrent initializer, which runs once for each constant.
 */
enum class Manufacturer(vararg parsedName: String) {
    SAMSUNG("samsung"),
    VIVO("vivo"),
    XIAOMI("Xiaomi"),
    OPPO("OPPO"),
    REALME("realme"),
    ONE_PLUS("OnePlus"),
    HUAWEI("HUAWEI", "HONOR"),
    INFINIX("INFINIX MOBILITY LIMITED", "INFINIX"),
    MOTOROLA("motorola"),
    TECNO("TECNO MOBILE LIMITED", "TECNO"),
    NOKIA("HMD Global"),
    ITEL("itel", "ITEL MOBILE LIMITED"),
    LENOVO("Lenovo"),
    GOOGLE("Google"),
    LAVA("LAVA"),
    LG("LGE", "LG Electronics"),
    ASUS("asus"),
    SYMPHONY("Symphony"),
    SONY("Sony"),
    JIO("Jio"),
    ZTE("ZTE"),
    WALTON("WALTON"),
    TCL("TCL"),
    MICROMAX("Micromax"),
    NOTHING("Nothing"),
    GIONEE("GIONEE"),
    HTC("HTC"),
    PANASONIC("PANASONIC"),
    LE("LeMobile", "lephone", "Letv"),
    YU("YU"),
    BLACKBERRY("BlackBerry"),
    MEIZU("Meizu"),
    AMAZON("Amazon"),
    SPICE("Spice"),
    VODAFONE("Vodafone");

    /**
     * Whether this is the current device's manufacturer.
     */
    private val isCurrent = parsedName.contains(Build.MANUFACTURER)

    companion object {
        /**
         * the current device manufacturer.
         */
        @JvmField
        val currentManufacturer: Manufacturer? = Manufacturer.entries.firstOrNull { it.isCurrent }
    }
}
