package inputlayout.picker

/**
 * Another installed keyboard offered in the input layout picker: its label (null when neither
 * the keyboard nor its app has one), its package and its input method id. Picking it switches the
 * system to that input method.
 */
data class ImeSwitchRequest(
    val label: String?,
    val packageName: String,
    val id: String,
) {
    /** Package of the keyboard switched to; the switch-feedback config matches on it. */
    val switchTo: String
        get() = packageName

    /** Name shown for the keyboard switched to in the feedback texts. */
    val keyboardName: String
        get() = label ?: packageName
}
