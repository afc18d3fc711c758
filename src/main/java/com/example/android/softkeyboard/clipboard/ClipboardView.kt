/*
 * Runs the keyboard's clipboard panel, a themed layout that lists recent and pinned clips in
 * two-column staggered grids and switches to an empty-state message when both lists are empty.
 * Opening the panel through show loads both lists from Settings and drops recent clips older than
 * an hour, while addCurrentClip copies the system clipboard's first item to the front of the
 * recent list. Tap, long-press, pin and delete callbacks from the two adapters edit the shared
 * recentClips and pinnedClips lists, store them as JSON through Settings and call
 * refreshVisibility to rebind the adapters and toggle sections. initialize has to run before show,
 * addCurrentClip or any button tap, because it sets the lateinit switcher and listener and
 * attaches the adapters.
 */
package com.example.android.softkeyboard.clipboard

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.inputmethod.keyboard.KeyboardSwitcher
import com.android.inputmethod.latin.settings.Settings
import com.example.android.softkeyboard.Helpers.AnalyticsLogger
import com.example.android.softkeyboard.StyleableAttrs
import com.example.android.softkeyboard.ViewIds
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

/**
 * The only constructor needs an AttributeSet, whose ClipboardView and Keyboard_Key attributes
 * supply the icons and colours read in init.
 */
class ClipboardView(cxt: Context, attrs: AttributeSet) : ConstraintLayout(cxt, attrs) {
    private lateinit var keyboardSwitcher: KeyboardSwitcher
    private lateinit var clipboardItemSelectedListener: ClipboardItemSelectedListener
    /**
     * Created on the first getCachedView call, it then maps each view id to the view found for it,
     * so each id is looked up in the hierarchy once.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * loadClips and the save methods replace these lists rather than editing them in place, so
     * keep no other reference to them. After a save, recent holds at most 4 entries and pinned at
     * most 50.
     */
    private var recentClips: ArrayList<ClipboardEntry> = ArrayList()
    private var pinnedClips: ArrayList<ClipboardEntry> = ArrayList()

    /**
     * Turns each list into the JSON string that Settings stores.
     */
    private val gson = Gson()

    private val addNewIconResId: Int
    private val itemIconResId: Int
    private val itemBackgroundResId: Int
    private val backIconResId: Int
    private val emptyIconResId: Int
    private val backgroundColor: Int
    private val titleTextColor: Int
    private val itemColor: Int

    /**
     * True while selection mode is on. A long-press turns it on, and a tap or any clearSelection
     * call turns it off.
     */
    private var actionMode = false

    private lateinit var pinnedAdapter: ClipboardAdapter
    private lateinit var recentAdapter: ClipboardAdapter

    private lateinit var clipboardManager: ClipboardManager

    init {
        inflate(context, 2131623990, this)
        val seCustom =
            context.obtainStyledAttributes(attrs, StyleableAttrs.Keyboard_Key, 2130969207, 2131951935)
        val sa = context.obtainStyledAttributes(attrs, StyleableAttrs.ClipboardView)

        addNewIconResId = sa.getResourceId(0, 0)
        itemIconResId = sa.getResourceId(2, 0)
        itemBackgroundResId = sa.getResourceId(5, 0)
        backIconResId = sa.getResourceId(1, 0)
        emptyIconResId = sa.getResourceId(3, 0)
        @Suppress("UNUSED_VARIABLE")
        val clipColor = sa.getColor(4, 0)

        backgroundColor = seCustom.getColor(5, 0)
        titleTextColor = seCustom.getColor(26, 0)
        itemColor = seCustom.getColor(11, 0)

        // Theme colours and icons go onto the header, section titles and empty-state views, and
        // the adapters below are built from the same values.
        setBackgroundColor(backgroundColor)
        (getCachedView(ViewIds.ivClipboardBack) as AppCompatImageView).setImageResource(backIconResId)
        (getCachedView(ViewIds.ivClipboardAddNew) as AppCompatImageView).setImageResource(addNewIconResId)
        (getCachedView(ViewIds.tvClipboardTitle) as TextView).setTextColor(titleTextColor)
        (getCachedView(ViewIds.tvRecentTitle) as TextView).setTextColor(titleTextColor)
        (getCachedView(ViewIds.tvPinnedTitle) as TextView).setTextColor(titleTextColor)
        (getCachedView(ViewIds.tvEmptyClipboardTitle) as TextView).setTextColor(titleTextColor)
        (getCachedView(ViewIds.tvEmptyClipboardMessage) as TextView).setTextColor(titleTextColor)
        (getCachedView(ViewIds.ivEmptyClipboard) as AppCompatImageView).setImageResource(emptyIconResId)

        // Both adapters get the same colours and resources and differ only in the boolean flag and
        // the listener. Taps, deletes and the recent list's pin and clear callbacks play audio and
        // haptic feedback before acting.
        pinnedAdapter = ClipboardAdapter(
            context, titleTextColor, itemColor, backgroundColor, itemBackgroundResId,
            itemIconResId, false,
            object : ClipboardAdapterListener {
                override fun onClipClicked(s: String) {
                    Settings.getInstance().generateAudioHapticFeedback(0, this@ClipboardView)
                    this@ClipboardView.onClipSelected(s)
                }

                override fun onClipLongClicked(position: Int): Boolean {
                    return this@ClipboardView.enterSelection(position)
                }

                // A pin tap on the pinned list does nothing. Only the recent adapter moves items
                // between lists.
                override fun onPinClicked(position: Int) {}

                // The position indexes pinnedClips directly, so it must match the list last passed
                // to pinnedAdapter through refreshVisibility.
                override fun onDeleteClicked(position: Int) {
                    Settings.getInstance().generateAudioHapticFeedback(0, this@ClipboardView)
                    pinnedClips.removeAt(position)
                    this@ClipboardView.savePinnedClips()
                    this@ClipboardView.deleteClip()
                }

                override fun onSelectionCleared() {
                    this@ClipboardView.clearSelection()
                }
            }
        )
        recentAdapter = ClipboardAdapter(
            context, titleTextColor, itemColor, backgroundColor, itemBackgroundResId,
            itemIconResId, true,
            object : ClipboardAdapterListener {
                override fun onClipClicked(s: String) {
                    Settings.getInstance().generateAudioHapticFeedback(0, this@ClipboardView)
                    this@ClipboardView.onClipSelected(s)
                }

                override fun onClipLongClicked(position: Int): Boolean {
                    return this@ClipboardView.enterSelection(position)
                }

                // Moves a clip from recent to the front of pinned. Pinned is saved first, so a
                // full list loses its last entry: with 50 pinned, the new clip makes 51, and
                // take(50) drops the 51st.
                override fun onPinClicked(position: Int) {
                    Settings.getInstance().generateAudioHapticFeedback(0, this@ClipboardView)
                    // The entry is read before the removeAt below, because removal shifts later
                    // items down.
                    pinnedClips.add(0, recentClips[position])
                    this@ClipboardView.savePinnedClips()

                    recentClips.removeAt(position)
                    this@ClipboardView.saveRecentClips()
                    this@ClipboardView.refreshVisibility()

                    AnalyticsLogger.logEvent(context, "clipboard_item_pinned")
                }

                override fun onDeleteClicked(position: Int) {
                    Settings.getInstance().generateAudioHapticFeedback(0, this@ClipboardView)
                    recentClips.removeAt(position)
                    this@ClipboardView.saveRecentClips()
                    this@ClipboardView.deleteClip()
                }

                override fun onSelectionCleared() {
                    Settings.getInstance().generateAudioHapticFeedback(0, this@ClipboardView)
                    this@ClipboardView.clearSelection()
                }
            })

        (getCachedView(ViewIds.rvPinnedClips) as RecyclerView).layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        (getCachedView(ViewIds.rvRecentClips) as RecyclerView).layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Any background other than exactly Color.BLACK picks the second colour resource for the
        // scroll area.
        val backResId = if (backgroundColor == Color.BLACK) 2131099722 else 2131099721
        (getCachedView(ViewIds.svClipBoard) as NestedScrollView).setBackgroundColor(ContextCompat.getColor(context, backResId))
    }

    /**
     * In selection mode a tap only leaves selection. The clip goes to the listener only when
     * selection is off.
     */
    private fun onClipSelected(s: String) {
        if (actionMode) clearSelection()
        else clipboardItemSelectedListener.onItemSelected(s)
    }

    /**
     * Toggles selection mode. A long-press while already selecting clears it and returns false;
     * otherwise it turns selection on and returns true. The position is not used.
     */
    private fun enterSelection(@Suppress("UNUSED_PARAMETER") i: Int): Boolean {
        if (actionMode) clearSelection()
        else actionMode = true
        return actionMode
    }

    /**
     * recentClips first points at the list held by Settings, so removeAll edits that list;
     * saveRecentClips then swaps in a fresh copy and writes it back. Each !! throws if Settings
     * has no list.
     */
    private fun loadClips() {
        val settings = Settings.getInstance()
        val q = settings.recentClipboard!!
        // recent clips older than an hour are dropped
        val rq = ArrayList(q.filter { TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - it.timestamp) > 60 })
        recentClips = q
        // Storage is written only when something expired. toMinutes truncates, so a clip 60
        // minutes 59 seconds old counts as 60 and stays, while one 61 minutes old is removed.
        if (rq.isNotEmpty()) {
            recentClips.removeAll(rq)
            saveRecentClips()
        }
        refreshVisibility()

        // Pinned clips have no age limit and are taken as stored.
        val p = settings.pinnedClipboard!!
        pinnedClips = p
        refreshVisibility()

        if (pinnedClips.isEmpty()) {
            getCachedView(ViewIds.rvPinnedClips).visibility = View.GONE
            getCachedView(ViewIds.tvPinnedTitle).visibility = View.GONE
        } else {
            getCachedView(ViewIds.rvPinnedClips).visibility = View.VISIBLE
            getCachedView(ViewIds.tvPinnedTitle).visibility = View.VISIBLE
        }
    }

    /**
     * Both delete callbacks end here after the entry is removed and saved: selection is left, both
     * grids are rebound and the IME is asked to refresh its suggestions.
     */
    private fun deleteClip() {
        AnalyticsLogger.logEvent(context, "clipboard_item_deleted")
        clearSelection()
        refreshVisibility()
        keyboardSwitcher.latinIME.updateSuggestions()
    }

    /**
     * The flag and both adapters are reset together, so they stay in agreement about selection
     * mode.
     */
    private fun clearSelection() {
        actionMode = false
        recentAdapter.clearSelection()
        pinnedAdapter.clearSelection()
    }

    /**
     * Both adapters are rebound from the current lists, then any empty section is hidden along
     * with its title. When both lists are empty, the scroll area gives way to the empty-state
     * layout.
     */
    private fun refreshVisibility() {
        recentAdapter.setItems(recentClips)
        pinnedAdapter.setItems(pinnedClips)

        if (recentClips.isEmpty()) {
            getCachedView(ViewIds.rvRecentClips).visibility = View.GONE
            getCachedView(ViewIds.tvRecentTitle).visibility = View.GONE
        } else {
            getCachedView(ViewIds.rvRecentClips).visibility = View.VISIBLE
            getCachedView(ViewIds.tvRecentTitle).visibility = View.VISIBLE
        }

        if (pinnedClips.isEmpty()) {
            getCachedView(ViewIds.rvPinnedClips).visibility = View.GONE
            getCachedView(ViewIds.tvPinnedTitle).visibility = View.GONE
        } else {
            getCachedView(ViewIds.rvPinnedClips).visibility = View.VISIBLE
            getCachedView(ViewIds.tvPinnedTitle).visibility = View.VISIBLE
        }

        if (recentClips.isEmpty() && pinnedClips.isEmpty()) {
            getCachedView(ViewIds.svClipBoard).visibility = View.GONE
            getCachedView(ViewIds.llEmptyClipboard).visibility = View.VISIBLE
        } else {
            getCachedView(ViewIds.svClipBoard).visibility = View.VISIBLE
            getCachedView(ViewIds.llEmptyClipboard).visibility = View.GONE
        }
    }

    /**
     * Selection is cleared before the adapters are reset. show calls this before reloading, and
     * addCurrentClip calls it after adding a clip.
     */
    private fun resetAdapters() {
        clearSelection()
        recentAdapter.reset()
        pinnedAdapter.reset()
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Stores the switcher and listener that every later callback uses and attaches the adapters.
     * Until this runs, reading either lateinit property throws.
     */
    fun initialize(keyboardSwitcher: KeyboardSwitcher, clipboardItemSelectedListener: ClipboardItemSelectedListener) {
        this.keyboardSwitcher = keyboardSwitcher
        this.clipboardItemSelectedListener = clipboardItemSelectedListener
        (getCachedView(ViewIds.rvPinnedClips) as RecyclerView).adapter = pinnedAdapter

        (getCachedView(ViewIds.rvRecentClips) as RecyclerView).adapter = recentAdapter

        (getCachedView(ViewIds.ivClipboardBack) as AppCompatImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Settings.getInstance().generateAudioHapticFeedback(0, this@ClipboardView)
                this@ClipboardView.dismissToKeyboard()
            }
        })
        (getCachedView(ViewIds.ivClipboardAddNew) as AppCompatImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Settings.getInstance().generateAudioHapticFeedback(0, this@ClipboardView)
                // A boolean resource decides between the dialog and a toast saying the feature is
                // not available in landscape.
                if (this@ClipboardView.resources.getBoolean(2131034138)) {
                    keyboardSwitcher.latinIME.showNewClipDialog()
                } else {
                    Toast.makeText(keyboardSwitcher.latinIME, "Not available in landscape mode", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

    /**
     * Nothing happens when there is no primary clip or its first item has no text.
     */
    fun addCurrentClip() {
        val clipData = clipboardManager.primaryClip
        if (clipData?.getItemAt(0)?.text != null) {
            val clip = clipData.getItemAt(0).text.toString()
            // With 4 recent clips, the last one is removed here, before the duplicate check below.
            if (recentClips.size >= 4) {
                recentClips.removeAt(recentClips.size - 1)
            }

            // Text already present in either list is not added again; ClipboardListUtils.isAbsent
            // decides what counts as present.
            if (ClipboardListUtils.isAbsent(pinnedClips, clip) && ClipboardListUtils.isAbsent(recentClips, clip)) {
                recentClips.add(
                    0,
                    ClipboardEntry(clip, System.currentTimeMillis())
                )
                saveRecentClips()
                resetAdapters()
                refreshVisibility()
            }
            // The listener is told about the clip whether or not it was added to the list.
            clipboardItemSelectedListener.onClipAdded(clip)
        }
    }

    /**
     * New pins go to the front, so take(50) keeps the 50 most recently pinned before the list is
     * stored as JSON.
     */
    private fun savePinnedClips() {
        pinnedClips = ArrayList(pinnedClips.take(50))
        Settings.getInstance().savePinnedClipboard(gson.toJson(pinnedClips))
    }

    /**
     * New clips go to the front, so take(4) drops the oldest from the end before the list is
     * stored as JSON.
     */
    private fun saveRecentClips() {
        recentClips = ArrayList(recentClips.take(4))
        Settings.getInstance().saveRecentClipboard(gson.toJson(recentClips))
    }

    /**
     * Hides the panel, then passes a fixed key code to the IME's onCodeInput.
     */
    private fun dismissToKeyboard() {
        hide()
        keyboardSwitcher.latinIME.onCodeInput(-14, -1, -1, false)
    }

    /**
     * The order matters: adapters are reset before loadClips rebinds them, the scroll returns to
     * the top, and the height is set to the keyboard's before the panel becomes visible.
     */
    fun show() {
        resetAdapters()
        loadClips()

        (getCachedView(ViewIds.svClipBoard) as NestedScrollView).scrollTo(0, 0)

        // Assumes layoutParams is already set, which holds once the view has a parent. The height
        // is changed on the existing params object.
        val p = this.layoutParams
        p.height = keyboardSwitcher.keyboardHeight

        visibility = View.VISIBLE
        keyboardSwitcher.refreshKeyboardView()
        clearSelection()
    }

    /**
     * Finds a view by id on the first call and serves later calls from viewCache. Callers cast the
     * result to the type they expect.
     */
    fun getCachedView(resId: Int): View {
        if (viewCache == null) viewCache = HashMap()
        return viewCache!!.getOrPut(resId) { findViewById(resId) }
    }
}
