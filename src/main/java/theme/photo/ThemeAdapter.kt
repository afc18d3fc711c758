/*
 * Shows keyboard themes in a RecyclerView as a title row, one card per visible theme, and a
 * trailing show-more row. The constructor fixes a row limit and whether the list starts expanded;
 * visibleCount turns these into the number of cards shown. Binding a card loads a preview picked
 * by the theme's subtype, sets its download and selected markers, and sends clicks to
 * ThemeAdapterListener. The show-more row calls back into its adapter to expand the list, and a
 * full rebind then refreshes every row.
 */
package theme.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.res.R
import app.settings.KeyboardSettings
import app.theme2.ColorTheme
import app.theme2.CustomPhotoTheme
import app.theme2.DownloadablePhotoTheme
import app.theme2.HighContrastThemes
import app.theme2.Theme
import app.theme2.ThemeDefinition
import app.ui.binding.ItemIconTextBinding
import app.ui.binding.LabelBinding
import app.ui.binding.ThemeCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.ixtebex.themes.page.ThemePreviewImageView
import kotlin.math.min

class ThemeAdapter(
    private val themesTitle: String,
    private val listener: ThemeAdapterListener,
    themes: List<Theme>,
    gridOption: ThemeAdapterItems,
    showAllItems: Boolean,
    private val compact: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var themes: List<Theme> = themes
    /**
     * Placeholder value only; the init block always replaces it with a value that depends on
     * gridOption and the constructor flag.
     */
    private var showAllItems: Boolean = true
    /**
     * Set once in init and not recomputed by setThemes, so later lists are cut at the limit worked
     * out for the first list.
     */
    private val limit: Int

    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_ITEM = 2
        private const val TYPE_SHOW_MORE = 3
    }

    interface ThemeAdapterListener {
        fun isDownloading(theme: DownloadablePhotoTheme): Boolean
        fun onThemeSelected(theme: Theme)
        fun onDefaultSelected()
    }

    sealed interface ThemeAdapterItems {
        data object ShowAll : ThemeAdapterItems
        /**
         * For example, a spanCount of 3 gives a limit of 6, which is two grid rows.
         */
        data class ShowLimited(private val spanCount: Int) : ThemeAdapterItems {
            val limit = spanCount * 2
        }
    }

    /**
     * For example, 10 themes with a limit of 6 show 6 cards while collapsed and 10 once expanded.
     */
    private val visibleCount: Int
        get() = if (showAllItems) themes.size else min(themes.size, limit)

    init {
        when (gridOption) {
            ThemeAdapterItems.ShowAll -> {
                limit = themes.size
                this.showAllItems = true
            }
            is ThemeAdapterItems.ShowLimited -> {
                // Here showAllItems is the constructor parameter, which hides the property inside
                // init; the property is reached through this.
                if (showAllItems) {
                    limit = themes.size
                    this.showAllItems = true
                } else {
                    limit = gridOption.limit
                    // Start expanded when the selected theme would fall outside the limited rows.
                    this.showAllItems = if (themes.size > limit) {
                        // When the selected theme is not in the list, the index is -1, so the list
                        // starts collapsed.
                        val index = themes.indexOfFirst { it.matches(KeyboardSettings.getInstance().highContrastTheme) }
                        index >= limit
                    } else true
                }
            }
        }
    }

    private fun showAll() {
        showAllItems = true
        // A full refresh is needed because the item count grows and the show-more row must be
        // rebound to hide itself.
        notifyDataSetChanged()
    }

    fun indexOfTheme(theme: Theme): Int {
        return themes.indexOfFirst { it.matches(theme) }
    }

    fun setThemes(themes: List<Theme>) {
        this.themes = themes
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Two extra rows for the title and the show-more row, so an empty list still yields a
        // count of 2.
        return visibleCount + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                TYPE_TITLE
            }

            // Checked after position 0, so with an empty list position 1 is the show-more row.
            itemCount - 1 -> {
                TYPE_SHOW_MORE
            }

            else -> {
                TYPE_ITEM
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ThemeViewHolder -> {
                // Cards occupy positions 1 to visibleCount, so the title row is subtracted to get
                // the list index.
                holder.bind(themes[position - 1], compact)
            }
            is ShowMoreViewHolder -> {
                // When every theme is shown, the row's height is set to 0, which hides it.
                holder.setCollapsed(showAllItems)
            }
            is TitleViewHolder -> {
                holder.bindTitle(themesTitle)
            }
            else -> throw IllegalArgumentException("Unknown ViewHolder type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleViewHolder(binding)
            }
            TYPE_ITEM -> {
                val binding = ThemeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ThemeViewHolder(binding)
            }
            TYPE_SHOW_MORE -> {
                val binding = ItemIconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShowMoreViewHolder(binding)
            }
            else -> throw IllegalArgumentException()
        }
    }

    inner class ThemeViewHolder(private val binding: ThemeCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(theme: Theme, compact: Boolean) {
            binding.apply {
                tvThemeName.visibility = if (compact) View.VISIBLE else View.GONE
                llThemePreview.visibility = View.VISIBLE
                // The add-photo placeholder card is drawn without a border.
                border.visibility = if (theme == HighContrastThemes.addPhotoThemeDefault) View.GONE else View.VISIBLE
                bindTheme(theme)
            }
        }

        private fun setDefinitionPreview(view: ThemePreviewImageView, definition: ThemeDefinition) {
            val previewCtx = view.context
            val cardCtx = binding.root.context
            // Wraps the preview's context in the definition's resolved style, so the preview
            // drawable's theme attributes resolve against that theme's colours.
            val drawable = ContextThemeWrapper(previewCtx, definition.resolve(cardCtx).resId).run {
                ContextCompat.getDrawable(this, definition.previewDrawable)
            }
            view.setImageDrawable(drawable)
        }

        private fun bindTheme(theme: Theme) {
            val context = binding.root.context
            // Holders are recycled, so any pending load and the old image are cleared first.
            // Otherwise a previous theme's preview could show or arrive late.
            Glide.with(context).clear(binding.ivKeyboardBg)
            binding.ivKeyboardBg.setImageDrawable(null)
            when (theme) {
                is DownloadablePhotoTheme -> {
                    Glide.with(context)
                        .load(theme.fullImageUrl)
                        .placeholder(R.drawable.placeholder)
                        .into(binding.ivKeyboardBg)
                }
                is ThemeDefinition -> setDefinitionPreview(binding.ivKeyboardBg, theme)

                is CustomPhotoTheme -> {
                    val file = HighContrastThemes.getCroppedFile(context, theme.id)
                    // Using the file's modification time as the cache key makes Glide reload after
                    // the cropped image is rewritten at the same path.
                    val signature = ObjectKey("${file.lastModified()}")
                    Glide.with(context)
                        .load(file)
                        .signature(signature)
                        .placeholder(R.drawable.placeholder)
                        .into(binding.ivKeyboardBg)
                }
                is ColorTheme -> {
                    Glide.with(context)
                        .load(theme.borderRes)
                        .placeholder(R.drawable.placeholder)
                        .into(binding.ivKeyboardBg)
                }
            }

            // Set on every bind so the listener refers to the theme now in this holder.
            ViewUtils.setFirstClickListener(binding.root) {
                handleClick(theme)
            }

            // A downloadable theme shows one of three states: a loading view while downloading, a
            // download overlay while not yet downloaded, and neither once downloaded. Other themes
            // clear both, because the holder may have shown them before.
            if (theme is DownloadablePhotoTheme) {
                if (listener.isDownloading(theme)) {
                    binding.ivThemeDownloadOverlay.visibility = View.GONE
                    binding.flLoading.visibility = View.VISIBLE
                } else {
                    if (!theme.isDownloaded) {
                        binding.ivThemeDownloadOverlay.visibility = View.VISIBLE
                        binding.flLoading.visibility = View.GONE
                    } else {
                        binding.ivThemeDownloadOverlay.visibility = View.GONE
                        binding.flLoading.visibility = View.GONE
                    }
                }
            } else {
                binding.ivThemeDownloadOverlay.visibility = View.GONE
                binding.flLoading.visibility = View.GONE
            }

            val selected = KeyboardSettings.getInstance().highContrastTheme
            val isSelected = theme.matches(selected)
            binding.ivThemeSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
            binding.tvThemeName.text = theme.name
        }

        private fun handleClick(theme: Theme) {
            // When dark UI mode is on, a bordered theme is refused with a toast, and the listener
            // is not called.
            if (theme.isBordered && KeyboardSettings.getInstance().isDarkUiMode) {
                val message = "Please turn off Dark mode on your phone to use a light theme"
                val toast = Toast.makeText(binding.root.context, message, Toast.LENGTH_LONG)
                toast.show()
                return
            }
            // The add-photo placeholder is reported as onDefaultSelected rather than as a normal
            // selection.
            if (theme == HighContrastThemes.addPhotoThemeDefault) {
                listener.onDefaultSelected()
            } else {
                listener.onThemeSelected(theme)
            }
        }
    }

    class ShowMoreViewHolder(private val binding: ItemIconTextBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder. The cast holds because only ThemeAdapter
            // creates this holder type.
            ViewUtils.setFirstClickListener(binding.btnShowMore) {
                (bindingAdapter as ThemeAdapter).showAll()
            }
        }

        fun setCollapsed(collapsed: Boolean) {
            binding.root.updateLayoutParams {
                // Height 0 hides the row while keeping it as the last adapter position.
                height = if (collapsed) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    class TitleViewHolder(private val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(themesTitle: String) {
            binding.textView.text = themesTitle
        }
    }
}
