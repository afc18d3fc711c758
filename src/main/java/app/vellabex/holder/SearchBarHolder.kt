/*
 * Binds a suggestion row that shows either a plain item or, for a search-query item, an inline
 * search field with a close icon. Blank and search-query rows get no foreground and no row click.
 * Other rows send taps to fnOnClickItem, and the close icon always calls fnOnClickCloseSearch.
 * Vertical spacing comes from spacer views chosen by compact mode, query type and top alignment.
 * Every spacer is set in each branch, so a recycled row never keeps an earlier row's spacers.
 * Image loading is handed last to AppSuggestionsAdapter.loadImage, which here also gets the footer
 * frame.
 */
package app.vellabex.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setAnimationIfChanged
import app.extensions.setForegroundIfChanged
import app.extensions.setImageTintIfChanged
import app.extensions.setMargins
import app.ui.binding.KeyboardPanelBinding
import app.common.ViewUtils
import com.ixtebex.vellabex.AppSuggestionModel
import com.ixtebex.vellabex.AppSuggestionsAdapter
import com.ixtebex.vellabex.AppSuggestionsAdapter.AppSuggestionRecyclerViewModel
import com.ixtebex.vellabex.VellaBexView
import kotlinx.coroutines.CoroutineScope

class SearchBarHolder(
    private val binding: KeyboardPanelBinding,
    private val coroutineScope: CoroutineScope,
    private val fnOnClickItem: (AppSuggestionModel) -> Unit,
    private val fnOnClickCloseSearch: () -> Unit,
    private val sizes: VellaBexView.Sizes,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: AppSuggestionRecyclerViewModel) {
        // The first row gets top margin and the last row bottom margin, the same rule as the other
        // list holders.
        binding.root.setMargins(
            marginTop = if (model.isFirstItem) sizes.itemVerticalMargin else 0,
            marginBottom = if (model.isLastItem) sizes.itemVerticalMargin else 0,
        )

        // Blank and query rows are not selectable as items, so they lose the foreground and the
        // row listener.
        if (model.item.isBlankItemType || model.item.isSearchQuery) {
            binding.root.setForegroundIfChanged(0)
            ViewUtils.setOnceClickListener(binding.root, null) // clear click listeners
        } else {
            binding.root.setForegroundIfChanged(model.style.foregroundColor)
            ViewUtils.setOnceClickListener(binding.root) { fnOnClickItem(model.item) }
        }
        // The close listener is attached on every bind, whatever the item type.
        ViewUtils.setOnceClickListener(binding.ivCloseSearch) { fnOnClickCloseSearch() }

        binding.cardView.radius =
            if (AppSuggestionsAdapter.hasPreviewImage(model.item)) sizes.searchCornerRadius else 0f

        // INVISIBLE keeps the divider's space, so blank rows take the same height as normal ones.
        // A divider shows only between non-blank rows that are not last.
        binding.divider5.visibility =
            if (!model.isLastItem && !model.item.isBlankItemType) View.VISIBLE else View.INVISIBLE
        binding.rightContainer.visibility =
            if (!model.item.isBlankItemType) View.VISIBLE else View.INVISIBLE
        // A top-aligned row shows exactly one of these two spacers, standard or compact; a row
        // that is not top-aligned shows neither.
        binding.vFirstPromotionStandardPaddingTop.isVisible =
            model.isTopAligned && !model.isVerticalCompact
        binding.vFirstPromotionCompactPaddingTop.isVisible =
            model.isTopAligned && model.isVerticalCompact
        // Three spacer pairs are used. Non-compact rows get the standard pair, compact query rows
        // the search-query pair and other compact rows the compact pair. For example, a compact
        // plain item shows only vCompactPaddingTop and vCompactPaddingBottom.
        if (model.isVerticalCompact) {
            binding.vStandardPaddingTop.isVisible = false
            binding.vStandardPaddingBottom.isVisible = false
            if (model.item.isSearchQuery) {
                binding.vCompactPaddingTop.isVisible = false
                binding.vCompactPaddingBottom.isVisible = false
                binding.vCompactPaddingSearchQueryTop.isVisible = true
                binding.vCompactPaddingSearchQueryBottom.isVisible = true
            } else {
                binding.vCompactPaddingSearchQueryTop.isVisible = false
                binding.vCompactPaddingSearchQueryBottom.isVisible = false
                binding.vCompactPaddingTop.isVisible = true
                binding.vCompactPaddingBottom.isVisible = true
            }
        } else {
            binding.vCompactPaddingTop.isVisible = false
            binding.vCompactPaddingSearchQueryTop.isVisible = false
            binding.vCompactPaddingSearchQueryBottom.isVisible = false
            binding.vCompactPaddingBottom.isVisible = false
            binding.vStandardPaddingTop.isVisible = true
            binding.vStandardPaddingBottom.isVisible = true
        }

        if (model.item.isSearchQuery) {
            binding.tvAppName.isVisible = false
            binding.tvSubTitle.isVisible = false
            binding.dummySearchContainer.isVisible = true
            // setSelection must come after setText, since setting the text resets the cursor.
            // Passing the length twice puts a collapsed cursor at the end, so "abc" gives
            // selection 3 to 3.
            binding.searchInput.setText(model.item.brandOrEmpty)
            // Focus is requested on each bind of a query row, not only on the first.
            binding.searchInput.requestFocus()
            binding.searchInput.setSelection(
                model.item.brandOrEmpty.length,
                model.item.brandOrEmpty.length,
            )
            binding.flSearchIconForEditText.isVisible = true
            binding.ivCloseSearch.isVisible = true
            binding.ivSearchIcon.isVisible = false
        } else {
            // Only this branch sets tvSubTitle's text; the query branch just hides it.
            binding.tvAppName.isVisible = true
            binding.dummySearchContainer.isVisible = false
            binding.tvAppName.text = model.item.brandOrEmpty
            binding.tvSubTitle.text = model.item.subtitleOrEmpty
            binding.tvSubTitle.isVisible = model.item.subtitleOrEmpty.isNotEmpty()
            binding.flSearchIconForEditText.isVisible = false
            binding.ivSearchIcon.isVisible = true
        }

        // textColor drives the texts, the input and every icon tint. The divider uses
        // backgroundColor instead.
        binding.tvAppName.setTextColor(model.style.textColor)
        binding.searchInput.setTextColor(model.style.textColor)
        binding.tvSubTitle.setTextColor(model.style.textColor)
        binding.ivSearchIcon.setImageTintIfChanged(model.style.textColor)
        binding.ivSearchIconForEditText.setImageTintIfChanged(model.style.textColor)
        binding.ivSearchIconForEditTextBg.setImageTintIfChanged(model.style.textColor)
        binding.divider5.setBackgroundColor(model.style.backgroundColor)
        binding.lottiePromotedTile.setAnimationIfChanged(model.style.animationRes)
        binding.ivCloseSearch.setImageTintIfChanged(model.style.textColor)

        // Arguments are passed by position here. frameFooter fills the slot the other holders
        // leave null, followed by the loading lottie, the preview lottie and the error view.
        AppSuggestionsAdapter.loadImage(
            model.item,
            coroutineScope,
            binding.ivAppIcon,
            binding.frameFooter,
            binding.lottiePromotedTile,
            binding.appIconPreviewLottie,
            binding.errorPreview,
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            coroutineScope: CoroutineScope,
            onClick: (AppSuggestionModel) -> Unit,
            onClickCloseSearch: () -> Unit,
            sizes: VellaBexView.Sizes,
        ): SearchBarHolder {
            // false leaves attaching to RecyclerView, as in the other holders' create methods.
            val binding =
                KeyboardPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SearchBarHolder(binding, coroutineScope, onClick, onClickCloseSearch, sizes)
        }
    }
}
