package licenses

import android.content.Context
import app.common.AppUtils
import com.google.gson.reflect.TypeToken
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

object LicenseLoader {

    /**
     * Load licenses from the embedded JSON file and supply each of them as a library to [onCompute]
     */
    fun loadLicenses(context: Context, onCompute: Library.() -> Unit) {
        // A missing or unreadable asset yields null here, and then no library is supplied at all.
        val embeddedLicenses = AppUtils.readJsonAsset<List<Map<String, Any>>>(context,
            FILE_NAME,
            object : TypeToken<List<Map<String, Any>>>(){})

        embeddedLicenses?.forEach { licenseMap ->
            // A broken entry is skipped, the remaining ones are still supplied
            runCatching {
                // A missing "lib_license" makes the cast fail and the entry is skipped, while a
                // missing URL or content becomes an empty string.
                val license = License(
                    licenseMap["lib_license"] as String,
                    (licenseMap["lib_license_url"] ?: "") as String,
                    null,
                    null,
                    (licenseMap["lib_license_content"] ?: "") as String,
                    System.currentTimeMillis().toString())
                // "lib_name" is required in the same way; a missing name skips the entry.
                Library(
                    System.currentTimeMillis().toString(),
                    null,
                    licenseMap["lib_name"] as String,
                    null,
                    null,
                    persistentListOf(),
                    null,
                    null,
                    persistentSetOf(license),
                ).onCompute()
            }
        }
    }

    /**
     * Only the first license of a library is used. Null is returned when both text parts are
     * blank.
     */
    fun getLicenseText(library: Library): String? {
        val license = library.licenses.firstOrNull() ?: return null
        // Joins the non-blank text parts of the license with HTML line breaks
        val builder = StringBuilder()
        if (!license.name.isNullOrBlank()) {
            builder.append(license.name).append("<br><br>")
        }
        if (!license.licenseContent.isNullOrBlank()) {
            builder.append(license.licenseContent).append("<br><br>")
        }
        val result = builder.toString()
        return if (result.isEmpty()) null else result
    }

    /** Get URL to the full license text. */
    fun getLicenseUrl(library: Library): String? {
        val license = library.licenses.firstOrNull() ?: return null
        // A blank URL counts as no license, and the view model then drops the library from the
        // list.
        return if (license.url.isNullOrBlank()) null else license.url
    }

    private const val FILE_NAME = "embedded_lib_licenses.json"
}
