/*
 * Defines a typed configuration option and a staged builder that collects key, summary, preset
 * options and default before creating it. OptionBuilder takes the key (withKey for local,
 * withRemoteKey for remote) and the summary. It then branches to ValueOptionDefaultStage through
 * configure or withDefault, or to EnumOptionDefaultStage through withEnumValues; each of these
 * needs a default and hands off to ValueOptionBuilder or EnumOptionBuilder. Those final builders
 * can swap the default per language flavor, and their build goes through createOption, which
 * checks the collected fields and registers the new option with AppConstants. Setting the summary
 * or options before the key fails with an error.
 */
package app.flags

import app.common.LanguageFlavor
import kotlin.reflect.KClass

/**
 * Built through createOption, which registers each new instance with AppConstants.
 */
class ConfigOption<T : Any> private constructor(
    val key: String,
    val isRemoteConfig: Boolean,
    val showRandomize: Boolean,
    val summary: String,
    val options: Map<String, T>,
    val defaultValue: T,
) {
    /**
     * Taken from the runtime class of the default value, so a subclass instance used as default
     * reports the subclass rather than T.
     */
    val type: KClass<*>
        get() = defaultValue::class

    companion object {
        /**
         * Created on first use; every Boolean option built without its own options shares this one
         * map instance.
         */
        private val BOOLEAN_VALUES: Lazy<HashMap<String, Boolean>> = lazy { hashMapOf("true" to true, "false" to false) }

        @Suppress("UNCHECKED_CAST")
        private fun <T : Any> emptyOptions(type: KClass<*>): Map<String, T> =
            // Boolean starts with the true/false options; every other type starts without preset options
            when (type) {
                Boolean::class -> BOOLEAN_VALUES.value as Map<String, T>
                else -> emptyMap()
            }

        @Suppress("UNCHECKED_CAST")
        private fun <T : Any> createOption(
            key: String?,
            remoteConfig: Boolean?,
            summary: String,
            options: Map<String, T>,
            default: T?,
            showRandomize: Boolean,
        ): ConfigOption<T> {
            // Each missing required field fails with IllegalStateException via error. Empty
            // options are replaced by the preset set for the default's type, so
            // withKey("x").withDefault(false).build() ends up with the options "true" and "false".
            val keyValue = key ?: error("Key not set")
            val remoteConfigValue = remoteConfig ?: error("Remote config not set")
            val entries = options.ifEmpty { emptyOptions<T>(default!!::class) }
            val defaultValue = default ?: error("Default value not set")
            // Registration happens on every build, so calling build twice on one builder creates
            // and registers two distinct instances.
            return ConfigOption(
                keyValue,
                remoteConfigValue,
                showRandomize,
                summary,
                entries,
                defaultValue,
            ).also { configOption ->
                AppConstants.register(configOption)
            }
        }
    }

    class ValueOptionDefaultStage<T : Any>(
        private val key: String?,
        private val remoteConfig: Boolean?,
        private val summary: String,
        private val options: Map<String, T>,
        private var defaultValue: T?,
    ) {
        /**
         * Fails when no key was set, then stores the default and moves to the stage where flavor
         * overrides and randomize can be added.
         */
        fun withDefault(defaultValue: T): ValueOptionBuilder<T> {
            if (key == null) {
                error("Key not set")
            }
            this.defaultValue = defaultValue
            return toValueOptionBuilder()
        }

        /**
         * Same as withDefault.
         */
        fun withDefaultText(defaultValue: T): ValueOptionBuilder<T> = withDefault(defaultValue)

        private fun toValueOptionBuilder(): ValueOptionBuilder<T> =
            ValueOptionBuilder(
                key = key,
                remoteConfig = remoteConfig,
                summary = summary,
                defaultValue = defaultValue!!,
                options = options,
            )
    }

    class ValueOptionBuilder<T : Any>(
        private val key: String?,
        private val remoteConfig: Boolean?,
        private val summary: String,
        private val options: Map<String, T>,
        private var defaultValue: T,
    ) {
        /**
         * Stays false unless withRandomize is called, and is passed to the created option as
         * showRandomize.
         */
        private var showRandomize = false

        fun withDefault(
            defaultValue: T,
            language: LanguageFlavor,
        ) = apply {
            // Only a call whose flavor matches the running one changes the default. Non-matching
            // calls are ignored, and among several matching calls the last wins; with no match,
            // the default from the previous stage stays.
            if (language == LanguageFlavor.current()) {
                this.defaultValue = defaultValue
            }
        }

        fun withFlavorOverride(
            defaultValue: T,
            language: LanguageFlavor,
        ) = withDefault(defaultValue, language)

        fun build(): ConfigOption<T> =
            createOption(
                key = key,
                remoteConfig = remoteConfig,
                summary = summary,
                options = options,
                default = defaultValue,
                showRandomize = showRandomize,
            )

        /**
         * Same as build, including the registration.
         */
        fun register(): ConfigOption<T> = build()

        /**
         * Returns this builder, so it can be chained before or after flavor overrides.
         */
        fun withRandomize() =
            apply {
                showRandomize = true
            }
    }

    class EnumOptionDefaultStage<T : Any>(
        private val key: String?,
        private val remoteConfig: Boolean?,
        private val summary: String,
        private val options: Map<String, T>,
        private var defaultValue: T?,
    ) {
        /**
         * Stores the provider's value, not the provider itself, as the default.
         */
        fun withDefaultEnum(defaultOption: ValueProvider<T>): EnumOptionBuilder<T> {
            if (key == null) {
                error("Key not set")
            }
            defaultValue = defaultOption.value
            return toEnumOptionBuilder()
        }

        fun withDefaultEntry(defaultOption: ValueProvider<T>): EnumOptionBuilder<T> = withDefaultEnum(defaultOption)

        private fun toEnumOptionBuilder() =
            EnumOptionBuilder(
                key = key,
                remoteConfig = remoteConfig,
                summary = summary,
                defaultValue = defaultValue!!,
                options = options,
            )
    }

    class EnumOptionBuilder<T : Any>(
        private val key: String?,
        private val remoteConfig: Boolean?,
        private val summary: String,
        private val options: Map<String, T>,
        private var defaultValue: T,
    ) {
        /**
         * This builder has no setter for this flag, so enum options always build with
         * showRandomize false.
         */
        private var showRandomize = false

        fun withDefaultEnum(
            defaultEnum: ValueProvider<T>,
            language: LanguageFlavor,
        ) = apply {
            // Follows the same rule as the value builder: only the running flavor's call applies,
            // and the last matching call wins.
            if (language == LanguageFlavor.current()) {
                this.defaultValue = defaultEnum.value
            }
        }

        fun withFlavorEntry(
            defaultEnum: ValueProvider<T>,
            language: LanguageFlavor,
        ) = withDefaultEnum(defaultEnum, language)

        fun registerEnum(): ConfigOption<T> = build()

        fun build(): ConfigOption<T> =
            createOption(
                key = key,
                remoteConfig = remoteConfig,
                summary = summary,
                options = options,
                default = defaultValue,
                showRandomize = showRandomize,
            )
    }

    /**
     * First, mutable stage. remoteConfig stays null until withKey or withRemoteKey is called,
     * which is why createOption rejects an option when neither was used.
     */
    class OptionBuilder<T : Any>(
        private var key: String? = null,
        private var remoteConfig: Boolean? = null,
        private var summary: String = "",
        private var options: Map<String, T> = emptyMap(),
        private var defaultValue: T? = null,
    ) {
        /**
         * Fills a fresh insertion-ordered map through builderAction, replacing any earlier
         * options, so the option list keeps the order in which the action put the entries.
         */
        fun configure(builderAction: (MutableMap<String, T>) -> Unit): ValueOptionDefaultStage<T> {
            key ?: error("Key not set")
            options = LinkedHashMap<String, T>().apply(builderAction)
            return toValueOptionStage()
        }

        /**
         * Skips the options step, so any preset options come only from emptyOptions at build time.
         */
        fun withDefault(defaultValue: T): ValueOptionBuilder<T> = toValueOptionStage().withDefault(defaultValue)

        fun buildOptions(builderAction: (MutableMap<String, T>) -> Unit): ValueOptionDefaultStage<T> = configure(builderAction)

        fun withEntries(enumValuesGetter: () -> List<ValueProvider<T>>): EnumOptionDefaultStage<T> = withEnumValues(enumValuesGetter)

        fun withDescription(summary: String) = withSummary(summary)

        /**
         * Also marks the option as local; a later withRemoteKey or withKey overwrites both the key
         * and the flag.
         */
        fun withKey(key: String) =
            apply {
                this.key = key
                this.remoteConfig = false
            }

        /**
         * Each provider is keyed by its toString, so providers with equal strings collapse into
         * one entry holding the last one's value.
         */
        fun withEnumValues(enumValuesGetter: () -> List<ValueProvider<T>>): EnumOptionDefaultStage<T> =
            apply { options = enumValuesGetter().associate { it.toString() to it.value } }.toEnumOptionStage()

        /**
         * Same as withKey but marks the option as remote.
         */
        fun withRemoteKey(key: String) =
            apply {
                this.key = key
                this.remoteConfig = true
            }

        /**
         * Requires the key first, so the key call must come before the summary in the chain.
         */
        fun withSummary(summary: String) =
            apply {
                if (key == null) {
                    error("Key not set")
                }
                this.summary = summary
            }

        /**
         * Copies the builder's current fields into the next stage; changes to this builder
         * afterwards do not reach that stage.
         */
        private fun toEnumOptionStage() =
            EnumOptionDefaultStage(
                key = key,
                remoteConfig = remoteConfig,
                summary = summary,
                defaultValue = defaultValue,
                options = options,
            )

        private fun toValueOptionStage() =
            ValueOptionDefaultStage(
                key = key,
                remoteConfig = remoteConfig,
                summary = summary,
                defaultValue = defaultValue,
                options = options,
            )
    }
}
