package app.ui

/**
 * One stored setting change, posted by SettingsViewModel.setSetting: the setting's key and its new
 * value (Boolean or Int).
 */
data class SettingChangeEvent(val key: String, val value: Any)
