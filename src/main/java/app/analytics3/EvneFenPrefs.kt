/*
 * Records which setup steps were already logged, in the private preferences file eccs_pref, and
 * decides whether a step event may still be sent. One instance is created lazily and shared;
 * init(context) must run before any step check, since the preferences field is lateinit and
 * reading it earlier throws.
 */
package app.analytics3

import android.content.Context
import android.content.SharedPreferences
import app.flags.RemoteConfig
import app.settings.KeyboardSettings

class EvneFenPrefs {

    companion object {
        /**
         * Order matters: shouldTrack treats a later index as a later step.
         */
        private val eccsSteps = listOf(
            "eccs_enable_step_shown_logged",
            "eccs_enable_step_clicked",
            "eccs_enable_step_completed",
            "eccs_choose_step_shown_logged",
            "eccs_choose_step_clicked",
            "eccs_setup_completed",
        )

        private val lazyInstance = lazy {
            EvneFenPrefs()
        }

        @JvmStatic
        val instance: EvneFenPrefs
            get() = lazyInstance.value

        @JvmStatic
        fun init(context: Context) {
            instance.initPrefs(context)
        }

        private fun isAnalyticsEnabled(): Boolean {
            // The first version code defaults to 0 when unrecorded, which disables tracking; 11222
            // gives false, while 11223 with the remote flag on gives true.
            return KeyboardSettings.getInstance().getFirstAppVersionCode(0) > 11222 &&
                    RemoteConfig.getBoolean("enable_easy_config_data_analytics")
        }

        // A step is tracked only if neither it nor any later step was recorded yet.
        fun shouldTrack(key: String): Boolean {
            // For eccs_choose_step_clicked, at index 4, indices 4 and 5 are checked; an unknown
            // key returns false before the remote flag is read.
            val startAt = eccsSteps.indexOf(key)
            if (startAt == -1) return false
            if (!isAnalyticsEnabled()) {
                return false
            }
            for (i in startAt until eccsSteps.size) {
                if (instance.isStepDone(eccsSteps[i])) {
                    return false
                }
            }
            return true
        }
    }

    private lateinit var context: Context
    private lateinit var evneFenAnalyticsPref: SharedPreferences

    private fun initPrefs(context: Context) {
        this.context = context
        evneFenAnalyticsPref =
            context.getSharedPreferences("eccs_pref", Context.MODE_PRIVATE)
    }

    fun isStepDone(key: String): Boolean {
        return evneFenAnalyticsPref.getBoolean(key, false)
    }

    fun markStepDone(key: String) {
        // apply writes to disk asynchronously, but getBoolean on the same preferences sees the new
        // value at once.
        evneFenAnalyticsPref.edit()?.putBoolean(key, true)?.apply()
    }

    fun setFlag(key: String, value: Boolean) {
        evneFenAnalyticsPref.edit()?.putBoolean(key, value)?.apply()
    }

}
