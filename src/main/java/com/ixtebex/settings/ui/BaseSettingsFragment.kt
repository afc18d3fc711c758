/*
 * Base class for settings screens that keeps the toolbar, the on-screen keyboard and the scroll
 * position in step with setting changes. On view creation it observes the activity-scoped view
 * model's update stream, adds a layout listener that refreshes the toolbar, and binds every
 * HighlightableSettingItem directly inside R.id.list. Each bound item reports changes through a
 * callback that writes a scroll offset into private LiveData, and an observer of that LiveData
 * smooth-scrolls the root scroll view. Changes to keyboard-related keys can also focus the search
 * field and show the keyboard. onDestroyView removes the listener and the observers again.
 */
package com.ixtebex.settings.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.AppUtils
import app.res.R
import app.settings.KeyboardSettings
import app.ui.SettingChangeEvent
import app.ui.SettingsViewModel
import com.ixtebex.home.HomeActivity
import kotlin.math.max

/**
 * Base class for settings fragments containing common boilerplate.
 */
abstract class BaseSettingsFragment(@LayoutRes fragmentLayout: Int) :
    Fragment(fragmentLayout) {
    protected val prefs: KeyboardSettings = KeyboardSettings.getInstance()
    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * update stream.
     */
    protected val viewModel by activityViewModels<SettingsViewModel>()

    /**
     * Starts at 0, and any value of 0 or less is ignored by onScrollOffsetChanged, so it means "do
     * not scroll".
     */
    private val _scrollOffset = MutableLiveData(0)
    private val scrollOffset: LiveData<Int> = _scrollOffset

    /**
     * Runs on every layout pass of the root view, but only refreshes the toolbar while a view with
     * id keyboard_test exists in the activity content; the host must be a HomeActivity or the cast
     * throws.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _,_,_,_,_,_,_,_,_ ->
        val contentView = requireActivity().findViewById<View>(android.R.id.content)
        val menuItem = contentView?.findViewById<View?>(R.id.keyboard_test)

        if (menuItem != null) {
            (requireActivity() as HomeActivity).updateToolbar()
        }
    }

    private fun observeSettingChanges() {
        viewModel.updatesLiveData.observe(viewLifecycleOwner) { handleSettingChange(it) }
    }

    private fun handleSettingChange(update: SettingChangeEvent) {
        onSettingUpdated(update.key)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start observing any setting changes so the UI stays current.
        observeSettingChanges()

        // Refresh the toolbar on layout changes.
        addLayoutListener()

        val list = view.findViewById<ViewGroup>(R.id.list)
        // The layout must contain R.id.list, otherwise the !! throws.
        bindSettingItems(list!!)
        // Registered after binding, so offsets written by item callbacks are acted on; the initial
        // 0 causes no scroll.
        scrollOffset.observe(viewLifecycleOwner) { offset -> onScrollOffsetChanged(offset) }
    }

    private fun onScrollOffsetChanged(offset: Int) {
        if (offset > 0) {
            scrollToOffset(offset)
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).updateToolbar()
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as HomeActivity).updateToolbar()
    }

    override fun onStop() {
        super.onStop()

        //ensure the keyboard is hidden when navigating out of this fragment
        AppUtils.hideKeyboard(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        //All these listeners may be re-registered in onViewCreated if the fragment is recreated
        requireView().removeOnLayoutChangeListener(layoutChangeListener)
        // LiveData.removeObservers(owner) drops every observer tied to this view lifecycle owner,
        // including ones added by subclasses.
        removeObservers()
    }

    /**
     * Looks up the search field and, only if it is an EditText and the fragment is resumed,
     * focuses it and shows the keyboard when the keyboard is already visible or the change was
     * keyboard-related.
     */
    private fun hideKeyboardIfNeeded(activity: Activity, isKeyboardSetting: Boolean) {
        val editText = activity.findViewById<View>(android.R.id.content)
            ?.findViewById<View>(R.id.search)
        if (editText is EditText) {
            if ((AppUtils.isImeVisible(editText) || isKeyboardSetting) && isResumed) {
                AppUtils.focusAndShowKeyboard(activity, editText)
            }
        }
    }

    private fun removeObservers() {
        viewModel.updatesLiveData.removeObservers(viewLifecycleOwner)
    }

    private fun addLayoutListener() {
        requireView().addOnLayoutChangeListener(layoutChangeListener)
        requireView()
    }


    /**
     * Called for every setting change emitted by the view model.
     */
    protected open fun onSettingUpdated(keyId: String) {
        val isKeyboardSetting = isKeyboardSettingKey(keyId)
        hideKeyboardIfNeeded(requireActivity(), isKeyboardSetting)
    }

    /**
     * Exact string match against KEYBOARD_SETTING_KEYS.
     */
    private fun isKeyboardSettingKey(key: String) = key in KEYBOARD_SETTING_KEYS


    /**
     * Does nothing once the view is destroyed or if there is no NestedScrollView with id root.
     */
    private fun scrollToOffset(offset: Int) {
        val view = view
        if (view != null) {
            val scrollView: NestedScrollView? = view.findViewById(R.id.root)
            scrollView?.smoothScrollTo(0, offset)
        }
    }

    /**
     * Walks backwards from the child just before this item: for an item at index 3 it checks 2, 1,
     * 0, and at index 0 max(-1, 0) makes it check index 0 itself. It returns the top of the first
     * visible child found while the item is not available; otherwise it falls back to the item's
     * own top.
     */
    private fun getTopOfNextVisibleSibling(view: HighlightableSettingItem): Int {
        val parent = view.view.parent as ViewGroup
        val index = max(parent.indexOfChild(view.view) - 1, 0)
        for (i in index downTo 0) {
            val sibling = parent.getChildAt(i)
            if (sibling.visibility == View.VISIBLE && view.isAvailable.not()) {
                return sibling.top
            }
        }
        return view.view.top
    }

    /**
     * Only direct children of the list are bound. When several items return true from bindSetting,
     * the last one wins; with items at indexes 1 and 4 both returning true, only the one at 4 is
     * disabled after the loop.
     */
    private fun bindSettingItems(list: ViewGroup) {
        var highlightableSettingItem: HighlightableSettingItem? = null
        for (i in 0 until list.childCount) {
            val view = list.getChildAt(i)
            if (view is HighlightableSettingItem) {
                val isLast = view.bindSetting(requireActivity(),
                    viewModel,
                    viewLifecycleOwner,
                    { updateScrollOffset(view, it) })
                if (isLast) {
                    highlightableSettingItem = view
                }
            }
        }

        highlightableSettingItem?.setEnabledState(false)
    }

    /**
     * Keyboard-related keys produce a pixel offset to scroll to; any other key writes 0, which
     * cancels scrolling.
     */
    private fun updateScrollOffset(view: View, keyId: String) {
        if (isKeyboardSettingKey(keyId)) {
            _scrollOffset.value = getTopOfNextVisibleSibling(view as HighlightableSettingItem)
        } else {
            _scrollOffset.value = 0
        }
    }

    companion object {
        private val KEYBOARD_SETTING_KEYS = listOf(
            "keyboard_size_multiplier",
            "keyboard_bottom_padding",
            "number_row",
            "emoji_row",
            "long_press_for_symbols",
            "key_border",
            "pref_native_number_primary",
            "single_tap_poornaviram",
            "high_contrast_theme",
            "high_contrast_mode"
        )
    }
}
