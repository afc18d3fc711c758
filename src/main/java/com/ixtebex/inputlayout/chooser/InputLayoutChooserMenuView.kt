/*
 * Hosts the input-layout chooser menu. It inflates a list layout into this frame, and setUpMenu
 * connects that layout to the given controller: a recycler list of modes, a tap on the root that
 * hides the chooser, and a settings row. Pixel sizes are read once from dimension resources at
 * construction. setMenuPosition moves only the inner menu container, so the root keeps covering
 * the frame.
 */
package com.ixtebex.inputlayout.chooser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LinearListBinding
import app.keyboard.ImeService
import app.keyboard.chooser.InputLayoutChooserController
import app.keyboard.chooser.ModeAdapter
import inputlayout.picker.InputMode
import app.res.Dimens
import app.common.ViewUtils


/**
 * A menu for choosing the input layout. It lists the available modes and links to the settings.
 */
class InputLayoutChooserMenuView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    // Inflated with this frame as parent during construction, so the binding's views exist before
    // setUpMenu is called.
    private val binding: LinearListBinding =
        LinearListBinding.inflate(LayoutInflater.from(context), this)
    val keyOffsetPx: Int = resources.getDimensionPixelSize(Dimens.chooserKeyOffset)
    val chooserMenuWidth: Int = resources.getDimensionPixelSize(Dimens.chooserMenuWidth)
    val chooserMenuItemHeight: Int = resources.getDimensionPixelSize(Dimens.chooserMenuItemHeight)
    val chooserMenuItemPadding: Int = resources.getDimensionPixelSize(Dimens.chooserMenuItemPadding)
    val chooserMenuPadding: Int = resources.getDimensionPixelSize(Dimens.chooserMenuPadding)

    fun setUpMenu(
        deshSoftKeyboard: ImeService,
        controller: InputLayoutChooserController,
        modes: List<InputMode>,
    ) {
        // Each call builds a new adapter and layout manager, which replace any set by an earlier
        // call.
        val adapter = ModeAdapter(deshSoftKeyboard, controller, modes)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.itemAnimator = null
        // Clicking the root view hides the chooser
        val backButton = binding.root
        ViewUtils.setClickListener(backButton) { controller.hide() }
        // Setting settings on click listener
        val settingsButton = binding.llLayoutChooserMenuSetting
        ViewUtils.setOnClick(settingsButton) { controller.openSettings() }
    }

    // x and y are set on the menu container relative to this frame, so only the menu moves while
    // the surrounding root stays where it is.
    fun setMenuPosition(x: Float, y: Float) {
        binding.llInputMenuRoot.x = x
        binding.llInputMenuRoot.y = y
    }

    fun getMenuView(): LinearLayout {
        return binding.llInputMenuRoot
    }
}
