/*
 * Shows one keyboard theme preview per row and reports taps through onClick. Each row inflates a
 * ThemePreviewBinding; bind hides the background when the item is null and always installs a click
 * listener that forwards the item, null included. For a non-null theme it draws the preview
 * drawable inside a context styled by that theme, then shows a check mark when the theme matches
 * the high-contrast theme from KeyboardSettings.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.settings.KeyboardSettings
import app.ui.binding.ThemePreviewBinding
import com.bumptech.glide.Glide
import app.theme2.ThemeDefinition
import app.theme2.Theme
import com.ixtebex.themes.page.ThemePreviewImageView
import resources.loader.ContextUtils

/**
 * Adapter showing theme previews and marking the selected theme.
 */
class ThemeAdapter(
    private val themes: List<Theme>,
    private val onClick: (Theme?) -> Unit
) : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {
    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        // getOrNull makes an out-of-range position bind a null item instead of throwing.
        holder.bind(themes.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ThemePreviewBinding =
            ThemePreviewBinding.inflate(inflater, parent, false)
        return ThemeViewHolder(binding)
    }

    override fun getItemCount(): Int =
        themes.size

    inner class ThemeViewHolder(private val binding: ThemePreviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun loadBackground(imageView: ThemePreviewImageView, theme: ThemeDefinition) {
            val context = imageView.context
            val keyboardContext = binding.root.context
            // Wrapping in the theme's resolved style makes the preview drawable resolve its
            // attributes against that theme rather than the app's.
            val ctx: Context = ContextUtils.wrapContextIfAvailable(
                ContextThemeWrapper(
                    context,
                    theme.resolve(keyboardContext).resId
                )
            )
            imageView.setImageDrawable(ContextCompat.getDrawable(ctx, theme.previewDrawable))
        }

        private fun onThemeClicked(
            adapter: ThemeAdapter,
            theme: Theme?,
            view: View
        ) {
            adapter.onClick(theme)
        }

        private fun bindTheme(theme: Theme) {
            // Clearing any pending Glide request and the old drawable keeps a recycled row from
            // showing the previous theme's image.
            Glide.with(binding.root.context).clear(binding.ivKeyboardBg)
            binding.ivKeyboardBg.setImageDrawable(null)
            // Every non-null theme is assumed to be a ThemeDefinition; any other Theme subtype makes
            // this cast throw.
            loadBackground(binding.ivKeyboardBg, theme as ThemeDefinition)
            val settings: KeyboardSettings = KeyboardSettings.getInstance()
            // Selection is judged against the high-contrast theme held by the KeyboardSettings
            // singleton.
            val themeInUse: Theme = settings.getHighContrastTheme()
            val isSelected = theme.matches(themeInUse)
            binding.ivThemeSelected.setVisibility(if (isSelected) View.VISIBLE else View.GONE)
        }

        fun bind(theme: Theme?) {
            binding.ivKeyboardBg.setVisibility(if (theme != null) View.VISIBLE else View.GONE)
            // Set before the null check, so tapping an empty row still calls onClick with null.
            ViewUtils.setSafeClickListener(
                binding.root,
                { view ->
                    onThemeClicked(
                        this@ThemeAdapter,
                        theme,
                        view
                    )
                }
            )

            // A null item leaves ivThemeSelected at whatever visibility the recycled row last had.
            if (theme == null) return
            bindTheme(theme)
        }
    }
}
