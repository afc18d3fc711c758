/*
 * Describes an experiment: the languages and condition under which it runs, a control map, one to
 * four variant maps, a channel and the event that activates it. The two factory functions differ
 * only in the activation event they set. All value maps are normalized once at construction,
 * unwrapping ValueProvider values and widening Int and Float, so readers see Long and Double.
 */
package app.flags

import app.common.LanguageFlavor

/**
 * The private constructor routes creation through the two factories. As a data class, its equality
 * includes the condition lambda, which compares by reference.
 */
data class Experiment private constructor(
    val id: String,
    private val languages: Set<LanguageFlavor>,
    private val _control: Map<String, Any?>,
    private val _variant1: Map<String, Any?>,
    private val _variant2: Map<String, Any?>?,
    private val _variant3: Map<String, Any?>?,
    private val _variant4: Map<String, Any?>?,
    private val condition: () -> Boolean,
    val channel: String,
    val activationEvent: ActivationEvent,
    val hasHalted: Boolean,
) {
    enum class ActivationEvent {
        EXPERIMENT_LOADING_COMPLETE,
        REMOTE_CONFIG_FETCH_COMPLETE,
    }

    private val activatedByRemoteConfig: Boolean = activationEvent == ActivationEvent.REMOTE_CONFIG_FETCH_COMPLETE

    companion object {
        /**
         * Sets EXPERIMENT_LOADING_COMPLETE. Variants 2 to 4 default to null, meaning absent rather
         * than empty.
         */
        fun createExperiment(
            id: String,
            languages: Set<LanguageFlavor>,
            channel: String,
            hasHalted: Boolean = false,
            control: Map<String, Any?>,
            variant1: Map<String, Any?>,
            variant2: Map<String, Any?>? = null,
            variant3: Map<String, Any?>? = null,
            variant4: Map<String, Any?>? = null,
            condition: () -> Boolean = { true },
        ): Experiment =
            Experiment(
                id = id,
                languages = languages,
                channel = channel,
                activationEvent = ActivationEvent.EXPERIMENT_LOADING_COMPLETE,
                hasHalted = hasHalted,
                _control = control,
                _variant1 = variant1,
                _variant2 = variant2,
                _variant3 = variant3,
                _variant4 = variant4,
                condition = condition,
            )

        /**
         * Same as createExperiment except that it sets REMOTE_CONFIG_FETCH_COMPLETE.
         */
        fun createRemoteExperiment(
            id: String,
            languages: Set<LanguageFlavor>,
            channel: String,
            hasHalted: Boolean = false,
            control: Map<String, Any?>,
            variant1: Map<String, Any?>,
            variant2: Map<String, Any?>? = null,
            variant3: Map<String, Any?>? = null,
            variant4: Map<String, Any?>? = null,
            condition: () -> Boolean = { true },
        ): Experiment =
            Experiment(
                id = id,
                languages = languages,
                channel = channel,
                activationEvent = ActivationEvent.REMOTE_CONFIG_FETCH_COMPLETE,
                hasHalted = hasHalted,
                _control = control,
                _variant1 = variant1,
                _variant2 = variant2,
                _variant3 = variant3,
                _variant4 = variant4,
                condition = condition,
            )
    }

    /**
     * Converted once at construction, so a later change in a ValueProvider's value is not seen
     * here. For example, "a" to 3 and "b" to 1.5f become "a" to 3L and "b" to 1.5.
     */
    val controlValues: Map<String, Any?> = convertValues(_control)
    val variant1Values: Map<String, Any?> = convertValues(_variant1)
    /**
     * Null stays null, so a missing variant stays distinct from an empty one.
     */
    val variant2Values: Map<String, Any?>? = _variant2.toConvertedToMap()
    val variant3Values: Map<String, Any?>? = _variant3.toConvertedToMap()
    val variant4Values: Map<String, Any?>? = _variant4.toConvertedToMap()

    /**
     * Evaluated on every read against the running language flavor. The condition lambda runs only
     * when the language matches, and hasHalted plays no part in this check.
     */
    val isActive: Boolean
        get() = languages.contains(LanguageFlavor.current()) && condition()

    private fun Map<String, Any?>?.toConvertedToMap() = this?.let { convertValues(it) }

    /**
     * Keys are kept as they are and only values are converted, so the result has the same size as
     * the input.
     */
    private fun convertValues(values: Map<String, Any?>) = values.entries.associate { entry -> entry.key to convertValue(entry) }

    // Unwraps value providers and widens Int to Long and Float to Double
    private fun convertValue(entry: Map.Entry<String, Any?>): Any? {
        // Unwraps a single level only: a provider's value is then widened if it is Int or Float,
        // while nested maps or lists are left as they are.
        val value = entry.value.let { if (it is ValueProvider<*>) it.value else it }
        return when (value) {
            is Int -> value.toLong()
            is Float -> value.toDouble()
            else -> value
        }
    }
}
