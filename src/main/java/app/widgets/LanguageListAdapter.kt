/*
 * Flattens three language lists into one RecyclerView list: base languages first, then a header
 * followed by the recent languages if there are any, then a plain row and the supported languages.
 * Header positions and the total count are computed once at construction, and getItemViewType,
 * getLanguageAt and onBindViewHolder all map positions through them. The radio button can be
 * checked only above the supported section, and getSectionLetter returns letters only within it.
 */
package app.widgets

import app.common.ViewUtils
import app.res.StringRes
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemLanguageBinding
import app.ui.binding.ItemLanguageSectionHeaderBinding
import app.ui.binding.PlainViewBinding
import com.ixtebex.translation.Language
import java.util.Locale

class LanguageListAdapter(
    private val baseLanguages: List<Language>,
    private val recentLanguages: List<Language>,
    private val supportedLanguages: List<Language>,
    private val onLanguageSelected: (Language) -> Unit,
    private val currentSelectedLanguage: Language,
) : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

    /**
     * Example: with 2 base and 3 recent languages, the recent header is at 2, recent rows at 3 to
     * 5, the plain row at 6 and supported rows from 7. With no recent languages this is -1, which
     * no position matches.
     */
    private val recentHeaderPosition: Int =
        if (recentLanguages.isNotEmpty()) baseLanguages.size else -1
    private val supportedHeaderPosition: Int =
        baseLanguages.size + if (recentLanguages.isNotEmpty()) recentLanguages.size + 1 else 0
    /**
     * One row is added for the plain row before the supported languages, and one more for the
     * recent header only when recent languages exist.
     */
    private val itemCount: Int =
        baseLanguages.size +
                (if (recentLanguages.isNotEmpty()) recentLanguages.size + 1 else 0) +
                1 +
                supportedLanguages.size

    private fun getLanguageAt(position: Int): Language {
        if (position < baseLanguages.size) return baseLanguages[position]
        if (recentLanguages.isNotEmpty()) {
            val recentViewPos = baseLanguages.size + 1
            if (position in recentViewPos until recentViewPos + recentLanguages.size) {
                return recentLanguages[position - recentViewPos]
            }
            val supportedViewPos = recentViewPos + recentLanguages.size + 1
            if (position >= supportedViewPos) return supportedLanguages[position - supportedViewPos]
        } else {
            val supportedViewPos = baseLanguages.size + 1
            if (position >= supportedViewPos) return supportedLanguages[position - supportedViewPos]
        }
        // Reached for the recent header and the plain row, which carry no language.
        throw IndexOutOfBoundsException("Invalid position: $position for adapter")
    }

    fun getSectionLetter(position: Int): String =
        if (getItemViewType(position) == 0) {
            val language = getLanguageAt(position)
            // Base and recent rows, up to and including the plain row, get no letter; header rows
            // are already excluded by the view type check.
            if (position < supportedHeaderPosition + 1) ""
            else language.name.getOrNull(0)?.toString()?.uppercase(Locale.ROOT) ?: ""
        } else ""

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The plain row has nothing to bind.
        if (getItemViewType(position) == 1) return
        if (getItemViewType(position) == 2) {
            (holder.binding as ItemLanguageSectionHeaderBinding).apply { textView.setText(StringRes.recent_languages) }
            return
        }
        val language = getLanguageAt(position)
        (holder.binding as ItemLanguageBinding).apply {
            // The position check stops a language that also appears in the supported list from
            // being checked a second time there.
            rbSelected.setChecked(language == currentSelectedLanguage && position < supportedHeaderPosition)
            text.setText(language.name)
            ViewUtils.setClickListener(clRoot) { onLanguageSelected(getLanguageAt(position)) }
            ViewUtils.setClickListener(rbSelected) { onLanguageSelected(getLanguageAt(position)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            when (viewType) {
                2 -> ItemLanguageSectionHeaderBinding.inflate(inflater, parent, false)
                1 -> PlainViewBinding.inflate(inflater, parent, false)
                else -> ItemLanguageBinding.inflate(inflater, parent, false)
            }
        return LanguageViewHolder(binding)
    }

    override fun getItemCount() = itemCount

    // 0: language row, 1: plain row before the supported languages, 2: recent languages header
    override fun getItemViewType(position: Int): Int =
        when (position) {
            recentHeaderPosition -> 2
            supportedHeaderPosition -> 1
            else -> 0
        }

    class LanguageViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object
}
