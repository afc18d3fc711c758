/*
 * Title bar view that fills a button row with a title, either a logo or a back button, optional
 * help and settings buttons and an optional popup menu. The init block reads the styled attributes
 * once and passes each value to the same public setters that callers use later, so XML and code
 * give the same result. Back goes to the host activity's back dispatcher, help and settings run
 * the actions handed in, and popup item clicks go through a listener field that can be replaced.
 */
package com.ixtebex.common.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.common.AppUtils
import app.common.VoidAction
import app.common.ViewUtils
import app.res.ResourceIds2
import app.resources.VoiceInput
import app.ui.binding.ButtonRowBinding

class DeshToolbar
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonRowBinding.inflate(LayoutInflater.from(context), this, true)
    // Read at click time by dispatchMenuItemClick, so a listener set after setMenu still gets the
    // clicks; until one is set, every item reports unhandled by returning false.
    private var onMenuItemClickListener: ((MenuItem) -> Boolean) = { defaultMenuItemResult(it) }

    init {
        context.obtainStyledAttributes(attrs, ResourceIds2.DeshToolbar, 0, 0).apply {
            val title = getString(ResourceIds2.DeshToolbar_title)
            setTitle(title)

            // A missing icon attribute reads as -1, which fromValue turns into LOGO.
            val leftIconType = getInt(ResourceIds2.DeshToolbar_icon, -1)
            val iconType = IconType.fromValue(leftIconType)
            setIcon(iconType)

            val helpIconVisibility = getBoolean(ResourceIds2.DeshToolbar_helpIconVisibility, false)
            setHelpIconVisibility(helpIconVisibility)

            // 0 means no menu attribute was given, and setMenu then hides the menu button.
            val menuResId = getResourceId(ResourceIds2.DeshToolbar_menu, 0)
            setMenu(menuResId)

            recycle()
        }

        if (!isInEditMode) {
            context is AppCompatActivity
        }
        // The back button always uses the constructor context; callers have no setter to replace
        // this handler.
        ViewUtils.setOnClick(binding.back) { onBackClick(context, it) }
    }

    fun setTitle(title: String?) {
        binding.labelView.text = title ?: ""
    }

    fun setTitle(@StringRes titleId: Int) {
        binding.labelView.setText(titleId)
    }

    fun setIcon(iconType: IconType) {
        binding.includedBinding.root.visibility =
            if (iconType == IconType.LOGO) View.VISIBLE else View.GONE
        binding.back.visibility = if (iconType == IconType.BACK) View.VISIBLE else View.GONE
    }

    fun setSettingsIconVisibility(visible: Boolean) {
        binding.settings.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMenuVisibility(visible: Boolean) {
        binding.menu.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHelpIconVisibility(visible: Boolean) {
        binding.help.visibility = if (visible) View.VISIBLE else View.GONE;
    }

    fun setMenu(menuId: Int) {
        if (menuId != 0) {
            // A non-zero id that is not a menu resource throws IllegalArgumentException here,
            // before the menu button's visibility or handler changes.
            require(AppUtils.isMenuResource(context, menuId)) {
                "Resource ID $menuId is not a valid menu resource"
            }
        }

        if (menuId == 0) {
            setMenuVisibility(false)
        } else {
            setMenuVisibility(true)
            // Each click builds a new popup from the menuId captured here.
            ViewUtils.setOnClick(binding.menu) { showMenu(menuId, it) }
        }
    }

    fun setOnMenuItemClickListener(listener: (MenuItem) -> Boolean) {
        onMenuItemClickListener = listener
    }

    private fun defaultMenuItemResult(menuItem: MenuItem): Boolean {
        return false
    }

    fun setHelpClickListener(helpClickListener: VoidAction) {
        ViewUtils.setOnClick(binding.help) { onHelpClick(helpClickListener, it) }
    }

    fun setSettingsClickListener(settingsClickListener: VoidAction) {
        ViewUtils.setOnClick(binding.settings) { onSettingsClick(settingsClickListener, it) }
    }

    private fun onSettingsClick(listener: VoidAction, view: View) {
        listener.invoke()
    }

    private fun onHelpClick(listener: VoidAction, view: View) {
        listener.invoke()
    }

    private fun onBackClick(context: Context, view: View) {
        // Does nothing when the context is not an AppCompatActivity, for example a
        // ContextThemeWrapper around one.
        if (context is AppCompatActivity) {
            context.onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun dispatchMenuItemClick(menuItem: MenuItem): Boolean {
        return onMenuItemClickListener(menuItem)
    }

    private fun showMenu(menuId: Int, view: View) {
        val popupMenu =
            PopupMenu(ContextThemeWrapper(context, VoiceInput.popupMenuTheme), view).apply {
                inflate(menuId)
                setOnMenuItemClickListener(fun(menuItem: MenuItem): Boolean {
                    return dispatchMenuItemClick(menuItem)
                })
            }
        popupMenu.show()
    }

    enum class IconType(val value: Int) {
        BACK(0),
        LOGO(1);

        companion object {
            fun fromValue(value: Int): IconType {
                // Unknown values fall back to LOGO. For example, an absent attribute gives -1,
                // which matches neither 0 nor 1, so the logo shows and back is hidden.
                return entries.firstOrNull { it.value == value } ?: LOGO
            }
        }
    }
}
