package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixtebex.voice.support.VoiceSupport
import com.ixtebex.voice.support.VoiceSupportAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The step the voice-typing guide shows: what still stands between the keyboard and a working
 * recogniser (install, enable, permission) or that voice typing is ready.
 */
class VoiceExplainerViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableState = MutableLiveData<VoiceSupportAction>()
    val state: LiveData<VoiceSupportAction> = mutableState

    /**
     * Checks voice support again, off the main thread since it queries the package manager. With
     * [showTtsInstructionsOnly] only the Google speech recogniser is considered, without the
     * fallback to the search app.
     */
    fun load(showTtsInstructionsOnly: Boolean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                VoiceSupport.checkVoiceSupport(getApplication(), showTtsInstructionsOnly)
            }
            mutableState.value = result.action
        }
    }
}
