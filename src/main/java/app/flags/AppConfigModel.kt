/*
 * Builds a display-ready snapshot of one ConfigOption. It reads the current value, the stored
 * custom values and the modified state from RemoteConfig at the moment fromOption is called.
 */
package app.flags

import kotlin.reflect.KClass

data class AppConfigModel(
    val key: String,
    val description: String,
    val currentValue: String,
    val defaultValue: String,
    val options: Map<String, Any?>,
    val previouslySetOptions: Map<String, Any?>,
    val isChanged: Boolean,
    val showRandomize: Boolean,
    val type: KClass<*>,
    val isRemoteConfig: Boolean,
) {
    /**
     * True when there is anything to pick from, either preset options or custom values previously
     * stored for this key.
     */
    val hasOptions: Boolean = options.isNotEmpty() || previouslySetOptions.isNotEmpty()
    
    companion object {
        // Values pass through toString, so currentValue and defaultValue are text whatever the
        // option's type. Each label maps to the full stored string, and strings sharing their
        // first 100 characters collide on one label, where associateBy keeps the last.
        fun fromOption(constant: ConfigOption<*>): AppConfigModel =
            AppConfigModel(
                key = constant.key,
                description = constant.summary,
                currentValue = RemoteConfig.getValue(constant.key, constant).toString(),
                defaultValue = constant.defaultValue.toString(),
                options = constant.options,
                // Long values are shortened to 100 characters for their labels
                previouslySetOptions =
                    RemoteConfig.getCustomOptions(constant.key).associateBy { it.take(100) + if (it.length >= 100) "..." else "" },
                isChanged = RemoteConfig.isModified(constant),
                showRandomize = constant.showRandomize,
                type = constant.type,
                isRemoteConfig = constant.isRemoteConfig,
            )
    }
}
