package com.ixtebex.vellabex

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import style.TileStyle
import tiles.DataType

/**
 * Strip of promoted tiles shown above the keys: a list of tiles laid out as the response's data
 * type asks (a horizontal row, or a vertical list), drawn by [AppSuggestionsAdapter].
 */
class VellaBexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel sizes of the tiles, worked out once from the screen density: card and image corner
     * radii, margins and paddings, tile heights and the title's text sizes.
     */
    data class Sizes(
        val height: Int,
        val compactHeight: Int,
        val cardRadius: Float,
        val imageRadius: Float,
        val previewRadius: Float,
        val productCardRadius: Float,
        val actionCornerRadius: Float,
        val searchCornerRadius: Float,
        val horizontalPadding: Int,
        val largeVerticalPadding: Int,
        val largeMargin: Int,
        val largeHorizontalPadding: Int,
        val smallVerticalPadding: Int,
        val smallMargin: Int,
        val smallHorizontalPadding: Int,
        val itemVerticalMargin: Int,
        val firstItemMargin: Int,
        val itemMargin: Int,
        val bottomMargin: Int,
        val titleTextSize: Float,
        val minTextSize: Float,
        val maxTextSize: Int,
        val autoSizeMin: Int,
        val autoSizeStep: Int,
    ) {
        companion object {
            @JvmStatic
            fun create(context: Context): Sizes {
                val metrics = context.resources.displayMetrics
                fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)
                fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics)
                return Sizes(
                    height = dp(88f).toInt(),
                    compactHeight = dp(64f).toInt(),
                    cardRadius = dp(12f),
                    imageRadius = dp(8f),
                    previewRadius = dp(8f),
                    productCardRadius = dp(12f),
                    actionCornerRadius = dp(12f),
                    searchCornerRadius = dp(20f),
                    horizontalPadding = dp(8f).toInt(),
                    largeVerticalPadding = dp(8f).toInt(),
                    largeMargin = dp(6f).toInt(),
                    largeHorizontalPadding = dp(8f).toInt(),
                    smallVerticalPadding = dp(4f).toInt(),
                    smallMargin = dp(3f).toInt(),
                    smallHorizontalPadding = dp(4f).toInt(),
                    itemVerticalMargin = dp(8f).toInt(),
                    firstItemMargin = dp(8f).toInt(),
                    itemMargin = dp(4f).toInt(),
                    bottomMargin = dp(4f).toInt(),
                    titleTextSize = sp(13f),
                    minTextSize = sp(9f),
                    maxTextSize = sp(13f).toInt(),
                    autoSizeMin = sp(9f).toInt(),
                    autoSizeStep = 1,
                )
            }
        }
    }

    val sizes: Sizes = Sizes.create(context)

    private val tilesList = RecyclerView(context).apply {
        overScrollMode = OVER_SCROLL_NEVER
        itemAnimator = null
    }

    private var adapter: AppSuggestionsAdapter? = null

    init {
        addView(tilesList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Connects the tile clicks: [onClickItem] gets the tapped tile, [onClickCloseSearch] runs when
     * the search tile is closed.
     */
    fun bind(
        coroutineScope: CoroutineScope,
        onClickItem: (AppSuggestionModel) -> Unit,
        onClickCloseSearch: () -> Unit,
    ) {
        val newAdapter = AppSuggestionsAdapter(coroutineScope, sizes, onClickItem, onClickCloseSearch)
        adapter = newAdapter
        tilesList.adapter = newAdapter
    }

    /** Shows the tiles of [response]; vertical data types list them top to bottom. */
    fun showTiles(response: VellaBexResponse, query: String, style: TileStyle, onShown: () -> Unit) {
        val type = response.dataType
        tilesList.layoutManager = LinearLayoutManager(
            context,
            if (type.isVertical()) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            false,
        )
        adapter?.submitSuggestions(response.data, query, type, style, response.showLargeStaticIcons, onShown)
    }

    fun updateSearchQuery(query: String) {
        adapter?.updateSearchQuery(query)
    }

    fun clear() {
        adapter?.submitSuggestions(emptyList(), "", DataType.HORIZONTAL, TileStyle.DEFAULT, false) {}
    }
}
