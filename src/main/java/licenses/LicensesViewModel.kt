/*
 * Builds the library list for the licenses screen: on creation it gathers libraries from the
 * AboutLibraries builder and the embedded license file on a background dispatcher, drops those
 * without a license URL, sorts them by name ignoring case and posts them to LiveData. Observers
 * see null until loading finishes.
 */
package licenses

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppServices
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.util.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LicensesViewModel(app: Application) : AndroidViewModel(app) {
    private val libs: MutableLiveData<List<Library>> = MutableLiveData(null)

    init {
        loadLibs()
    }

    /**
     * Observe this [LiveData] to e.g. update the UI.
     */
    fun getLibs(): LiveData<List<Library>> = libs

    private fun loadLibs() = viewModelScope.launch(Dispatchers.Default) {
        val libList = mutableListOf<Library>()
        // An exception stops the gathering but keeps the libraries already added, so a partial
        // list can still be posted.
        try {
            // Libraries from the builder first, then the ones from the embedded license file
            val license = Libs.Builder().withContext(getApplication<Application>()).build()
            libList.addAll(license.libraries)
            LicenseLoader.loadLicenses(getApplication<Application>()) { libList.add(this) }
        } catch (ex: Exception) {
            AppServices.getCrashReporter().logException(ex)
        }
        // Because the check uses the URL, an entry with license text but a blank URL is dropped
        // too.
        libList.removeAll { hasNoLicense(it) }
        if (libList.size > 1) {
            libList.sortWith(LicenseNameComparator())
        }
        // postValue is used because this runs off the main thread; if nothing loaded, an empty
        // list is posted.
        libs.postValue(libList)
    }

    private fun hasNoLicense(library: Library) = LicenseLoader.getLicenseUrl(library) == null

    /**
     * Compares libraries by their name disregarding the case.
     */
    private class LicenseNameComparator : Comparator<Library> {
        override fun compare(p0: Library, p1: Library): Int {
            // Lowercasing first makes "okhttp" and "OkHttp" compare as equal (0).
            val p0lc = p0.name.lowercase()
            val p1lc = p1.name.lowercase()
            return p0lc.compareTo(p1lc)
        }
    }
}
