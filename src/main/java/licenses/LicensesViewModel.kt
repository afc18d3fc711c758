package licenses

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.res.Themes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xc.c_2
import yc.f_2

class LicensesViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Holds null until the first load finishes, so observers must accept a null value.
     */
    private val libs: MutableLiveData<List<f_2>> = MutableLiveData(null)

    init {
        loadLibs()
    }

    /**
     * Observe this [LiveData] to e.g. update the UI.
     */
    fun getLibs(): LiveData<List<f_2>> = libs

    private fun loadLibs() = viewModelScope.launch(Dispatchers.Default) {
        val libList = mutableListOf<f_2>()
        // On failure, libraries added before the exception are kept and still posted.
        try {
            // Libraries from the builder first, then the ones from the embedded license file
            val license = zc.a_2.d(
                c_2.b_2(), getApplication<Application>(), Themes).a()
            libList.addAll(license.f())
            LicenseLoader.loadLicenses(getApplication<Application>()) { libList.add(this) }
        } catch (ex: Exception) {
            fe.a_2.a.b(ex)
        }
        // Removes libraries without a license URL, including embedded entries whose URL was
        // absent.
        libList.removeAll { hasNoLicense(it) }
        if (libList.size > 1) {
            libList.sortWith(LicenseNameComparator())
        }
        // postValue is needed because this runs on a background dispatcher, not the main thread.
        libs.postValue(libList)
    }

    private fun hasNoLicense(library: f_2) = LicenseLoader.getLicenseUrl(library) == null

    /**
     * Compares libraries by their name disregarding the case.
     */
    private class LicenseNameComparator : Comparator<f_2> {
        /**
         * Case is ignored, so names differing only in case compare equal and keep their relative
         * order.
         */
        override fun compare(p0: f_2, p1: f_2): Int {
            val p0lc = p0.i().lowercase()
            val p1lc = p1.i().lowercase()
            return p0lc.compareTo(p1lc)
        }
    }
}
