package app.gif

import app.flags.ValueProvider

/**
 * The service GIF search and trending results come from; chosen by the "gif_source" experiment.
 */
enum class GifSource(private val configValue: Long) : ValueProvider<Long> {
    /**
     * getValue returns these numbers; changing one remaps existing config values.
     */
    TENOR(0L),
    KLIPY(1L);

    override fun getValue(): Long = configValue
}
