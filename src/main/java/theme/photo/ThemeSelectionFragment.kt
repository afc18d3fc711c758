/*
 * Builds a settings screen that lists keyboard themes in one grid, made by chaining several
 * ThemeAdapter sections into a ConcatAdapter. The sections are my photo themes, solid, built-in,
 * pattern, each downloadable photo category and custom. Picking a theme stores it in
 * KeyboardSettings and refreshes every section. A downloadable theme that is not yet downloaded is
 * tracked in pendingThemeIds until its download ends, and is selected once it has been downloaded.
 * A new photo theme comes from the system photo picker, is copied to a cache file and then goes to
 * the crop activity, whose OK result reloads the first section. Most paths end in
 * ensureInputMethodEnabled, which either opens EvneFen and finishes the host activity or focuses
 * the input field with the keyboard shown.
 */
package theme.photo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.GridUtils
import app.common.ViewUtils
import app.core.AppServices
import app.garnefen.GarneFenStore
import app.dialog.DialogBuilder
import androidx.lifecycle.lifecycleScope
import app.res.Dimens
import app.res.ResourceIds
import app.res.StringRes
import app.settings.KeyboardSettings
import app.theme2.DownloadablePhotoTheme
import app.theme2.HighContrastThemes
import app.theme2.SolidTheme
import app.theme2.Theme
import app.ui.binding.RecyclerListBinding2
import app.themes.DownloadableThemeController
import analytics.AnalyticsEvent
import com.ixtebex.themes.custom.PhotoThemeCropActivity
import com.example.android.softkeyboard.evnefen.EvneFen
import java.io.File

/**
 * A settings fragment that shows the available themes to choose from.
 */
class ThemeSelectionFragment : Fragment(), ThemeAdapter.ThemeAdapterListener {
    @Suppress("DEPRECATION")
    companion object {
        /**
         * One request code serves both the edit path and the new-photo path into
         * PhotoThemeCropActivity, so onActivityResult handles the two results alike.
         */
        private const val RC_CROP_IMAGE = 2
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. A null uri means the user closed the picker, and nothing
     * happens.
     */
    private val pickImageLauncher = registerForActivityResult(PickVisualMedia()) { uri: Uri? ->
        if (uri == null) {
            return@registerForActivityResult
        }
        cropPickedImage(uri)
    }

    /**
     * Set only between onCreateView and onDestroyView; every binding!! outside that window throws.
     */
    private var binding: RecyclerListBinding2? = null
    /**
     * The three lateinit adapters are assigned in setUpAdapters, called from onCreateView.
     * refreshAdapters and currentThemePosition read them and would throw if reached before the
     * first view exists.
     */
    private lateinit var mergedAdapter: ConcatAdapter
    private lateinit var myThemesAdapter: ThemeAdapter
    private lateinit var photoThemesAdapters: List<ThemeAdapter>

    /**
     * Fires on every layout pass but only acts when the list's bottom edge moved, such as when the
     * list height changes, keeping the selected theme in view.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom) {
                scrollToSelectedTheme()
            }
        }

    /**
     * Snapshot of the stored theme. onResume compares it against the stored value to notice
     * changes made while this screen was not in front.
     */
    @Suppress("DEPRECATION")
    private var currentTheme = KeyboardSettings.getInstance().highContrastTheme

    /** During the theme download process, keep track of the selected theme so that when the download is complete, the selected theme can be selected. */
    private var selectedTheme: Theme? = null
    /**
     * Ids of downloadable themes whose download is running; isDownloading answers adapters from
     * this set. Adding an id twice has no effect.
     */
    private val pendingThemeIds: MutableSet<String> = LinkedHashSet()

    // ---- Scrolling logic -----------------------------------------------------------------

    /** Scrolls the list so that the current theme is visible. */
    private fun scrollToSelectedTheme() {
        // -1 means no section holds the stored theme, so nothing scrolls.
        val position = currentThemePosition
        if (position != -1) {
            // Scrolls to the item after the selected one; for example, a theme at merged position
            // 7 scrolls the list to 8.
            binding!!.list.scrollToPosition(position + 1)
        }
    }

    // ---- Setup ---------------------------------------------------------------------------
    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. binding must be set before setUpViews,
        // which reads it throughout.
        binding = RecyclerListBinding2.inflate(inflater, container, false)
        setUpViews()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added here and removed in onDestroyView, so the listener lives exactly as long as the
        // view.
        binding!!.list.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.list.removeOnLayoutChangeListener(layoutChangeListener)
        // The switch listener is cleared before binding is dropped, so the old view cannot call
        // back into the fragment.
        binding!!.enableSwitch.setOnCheckedChangeListener(null)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(requireActivity())
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        // Check to see if the theme has changed.
        val theme = KeyboardSettings.getInstance().highContrastTheme
        // Uses matches rather than identity. A change, for example one made in the crop activity,
        // redraws every section and reruns the keyboard check.
        if (!currentTheme.matches(theme)) {
            currentTheme = theme
            refreshAdapters()
        }
    }

    /** Set up the RecyclerViews that represent each category of themes, along with its associated views. */
    private fun setUpViews() {
        // Each new view starts with no theme marked as downloading.
        pendingThemeIds.clear()
        ViewUtils.setSafeClickListener(binding!!.ivEditTheme) { launchEditPhotoTheme(it) }
        ViewUtils.setSafeClickListener(binding!!.ivDeleteTheme) { confirmDeletePhotoTheme(it) }
        // The switch gets its initial state before its listener is attached, so setting it here
        // does not call onPhotoThemeToggled.
        binding!!.enableSwitch.isChecked = KeyboardSettings.getInstance().isKeyBorderOn
        binding!!.enableSwitch.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
            onPhotoThemeToggled(
                v, isChecked
            )
        }
        // Tool visibility reads only the stored theme, so it can run before the adapters exist.
        updateToolsVisibility()
        setUpAdapters()
    }

    /** Opens the [PhotoThemeCropActivity] for editing the photo theme.  */
    private fun launchEditPhotoTheme(view: View?) {
        val editPhotoTheme = Intent(requireContext(), PhotoThemeCropActivity::class.java)
        // Passes the id of the stored theme, so the crop screen edits that theme. The edit button
        // is visible only when that theme is custom, per updateToolsVisibility.
        editPhotoTheme.putExtra(
            "extra_theme_id",
            KeyboardSettings.getInstance().highContrastTheme.id
        )
        startActivityForResult(editPhotoTheme, RC_CROP_IMAGE)
    }

    /** Shows a dialog asking the user to confirm that they want to delete the photo theme.  */
    private fun confirmDeletePhotoTheme(view: View?) {
        // The delete only runs from the positive button; Cancel just closes the dialog.
        DialogBuilder.forActivityWithCustomTheme(requireActivity()) //
            .setTitle("Delete Photo Theme") //
            .setMessage(StringRes.deletePhotoThemeMessage) //
            .setPositiveButton("Delete") {
                deletePhotoTheme()
            } //
            .setNegativeButton("Cancel").show()
    }

    /** Deletes the photo theme  */
    private fun deletePhotoTheme() {
        HighContrastThemes.deleteSelectedPhotoTheme(requireContext())
        // The removed theme leaves the first section. false routes to ensureInputMethodEnabled
        // rather than focusInputField.
        reloadMyThemes(focusCurrentThemeAfter = false)
    }

    /**
     * Stores the new toggle state and makes sure the keyboard is ready for typing.
     *
     * @param v The toggle button calling the method
     * @param isChecked The new checked state.
     */
    private fun onPhotoThemeToggled(v: CompoundButton, isChecked: Boolean) {
        // Saves the switch state as the key border setting, then runs the same keyboard check as a
        // theme change.
        KeyboardSettings.getInstance().setKeyBorder(isChecked)
        ensureInputMethodEnabled()
    }

    /** Sends the user to Easy Config in order to configure the keyboard  */
    private fun openEvneFen() {
        val evneFen = Intent(requireContext(), EvneFen::class.java)
        // Starts EvneFen as a new task with CLEAR_TOP. The hosting activity is then finished, so
        // the user leaves this screen.
        evneFen.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        evneFen.putExtra("referring_screen", 1)
        startActivity(evneFen)
        activity?.finish()
    }

    /**
     * Decides how many grid columns each merged position spans.
     */
    private inner class ThemeSpanSizeLookup(private val manager: GridLayoutManager) :
        GridLayoutManager.SpanSizeLookup() {

        /**
         * With a span count of 3, an item of view type 1 or 3 fills all 3 columns and starts its
         * own row; every other item takes one column. The types can be read here because the
         * merged adapter shares view types across sections.
         */
        override fun getSpanSize(position: Int): Int {
            val spans = manager.spanCount
            // View types 1 and 3 take the full row, all others a single span
            return when (mergedAdapter.getItemViewType(position)) {
                1 -> spans
                3 -> spans
                else -> 1
            }
        }
    }

    // ---- Methods -------------------------------------------------------------------------
    private fun createMyThemesAdapter(): ThemeAdapter {
        val title = getString(StringRes.myThemesTitle)
        val themes: MutableList<Theme> = buildMyThemesList()
        // Shows every item, with the divider flag off.
        return ThemeAdapter(title, this, themes, ThemeAdapter.ThemeAdapterItems.ShowAll, false)
    }

    private fun createBuiltInThemesAdapter(spanCount: Int): ThemeAdapter {
        // ShowLimited receives the same span count as the grid, so a limited section is sized by
        // its row width.
        val themes = HighContrastThemes.getPresetThemes()
        val title = getString(StringRes.builtInThemesTitle)
        return ThemeAdapter(
            title, this, themes, ThemeAdapter.ThemeAdapterItems.ShowLimited(spanCount), false
        )
    }

    /**
     * Walks the sections in the order they were added and adds up the item counts of the sections
     * that lack the stored theme. For example, if the first section has 4 items and the solid
     * section finds the theme at index 2, the result is 6. The first section that finds it wins,
     * and -1 is returned when none does.
     */
    private val currentThemePosition: Int
        get() = KeyboardSettings.getInstance().highContrastTheme.let {
            var offset = 0
            for (adapter in mergedAdapter.adapters) {
                if (adapter is ThemeAdapter) {
                    val positionInAdapter = adapter.indexOfTheme(it)
                    if (positionInAdapter == -1) {
                        offset += adapter.itemCount
                        continue
                    }
                    return offset + positionInAdapter
                }
            }

            return -1
        }

    private fun createSolidThemesAdapter(): ThemeAdapter {
        val themes = HighContrastThemes.getGroupThemes()
        val title = getString(StringRes.solidThemesTitle)
        return ThemeAdapter(
            title, this, themes, ThemeAdapter.ThemeAdapterItems.ShowAll, false
        )
    }

    private fun createCustomThemesAdapter(spanCount: Int): ThemeAdapter {
        val themes = HighContrastThemes.getHighContrastThemes()
        val title = getString(StringRes.customThemesTitle)
        return ThemeAdapter(
            title, this, themes, ThemeAdapter.ThemeAdapterItems.ShowLimited(spanCount), false
        )
    }

    private fun createPatternThemesAdapter(spanCount: Int): ThemeAdapter {
        val themes = HighContrastThemes.getRippleThemes()
        val title = getString(StringRes.patternThemesTitle)
        return ThemeAdapter(
            title, this, themes, ThemeAdapter.ThemeAdapterItems.ShowLimited(spanCount), false
        )
    }

    private fun buildMyThemesList(): MutableList<Theme> {
        // The saved photo themes form the base of this section's list.
        val themes: MutableList<Theme> = HighContrastThemes.getPhotoThemes().toMutableList<Theme>()
        val addNew = HighContrastThemes.addPhotoThemeDefault
        // Puts the add-new entry first unless the list already contains it (by equals), so
        // reloading never duplicates it.
        if (!themes.contains(addNew)) themes.add(0, addNew)
        return themes
    }

    private fun createPhotoThemesAdapters(spanCount: Int): List<ThemeAdapter> {
        // One section per downloadable category, in the controller's order. No categories gives an
        // empty list.
        val categories = DownloadableThemeController.getCategories()
        return categories.mapIndexed { index, (name, themes) ->
            // The flag is set only for the last category
            val divider = index == categories.lastIndex
            ThemeAdapter(name, this, themes, ThemeAdapter.ThemeAdapterItems.ShowLimited(spanCount), divider)
        }
    }

    /**
     * Sets up the adapters for the RecyclerView.
     */
    private fun setUpAdapters() {
        val context = requireContext()
        // The same span count feeds every limited section and the GridLayoutManager, so sections
        // and grid rows line up.
        val spanCount = GridUtils.calculateSpanCount(context, Dimens.themeGridItemWidth, 3)

        myThemesAdapter = createMyThemesAdapter()
        val solidThemesAdapter = createSolidThemesAdapter()
        val customThemesAdapter = createCustomThemesAdapter(spanCount)
        val builtInThemesAdapter = createBuiltInThemesAdapter(spanCount)
        val patternThemesAdapter = createPatternThemesAdapter(spanCount)
        photoThemesAdapters = createPhotoThemesAdapters(spanCount) // List of adapters

        // Sets up the merged RecyclerView.
        val config: ConcatAdapter.Config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        mergedAdapter = ConcatAdapter(config)
        // The order of addAdapter calls sets both the on-screen order and the offsets that
        // currentThemePosition adds up. Custom themes come last, after every photo category.
        mergedAdapter.addAdapter(myThemesAdapter)
        mergedAdapter.addAdapter(solidThemesAdapter)
        mergedAdapter.addAdapter(builtInThemesAdapter)
        mergedAdapter.addAdapter(patternThemesAdapter)
        photoThemesAdapters.forEach { mergedAdapter.addAdapter(it) }
        mergedAdapter.addAdapter(customThemesAdapter)

        // Sets up the RecyclerView for showing the themes.
        binding!!.list.adapter = mergedAdapter
        // itemAnimator is null, so the full-range change notices from refreshAdapters redraw
        // without change animations.
        binding!!.list.setHasFixedSize(true)
        binding!!.list.itemAnimator = null
        val listManager = GridLayoutManager(requireContext(), spanCount)
        binding!!.list.layoutManager = listManager
        // The lookup is attached after the manager is built because it reads the manager's span
        // count.
        listManager.spanSizeLookup = ThemeSpanSizeLookup(listManager)
    }

    // ---- Click handlers ------------------------------------------------------------------

    private fun cropPickedImage(uri: Uri) {
        val context = requireContext()
        // Every pick is copied to the same cache file name, replacing the previous copy.
        val tempFile = File(context.cacheDir, "theme_add_new_cache")
        val file = GarneFenStore.INSTANCE.copyUriToFile(uri, tempFile, context.contentResolver)
        // A failed copy shows a message and stops before the crop screen is opened.
        if (file == null) {
            Toast.makeText(context, StringRes.imageCopyFailed, Toast.LENGTH_SHORT).show()
            return
        }
        val editPhotoTheme = Intent(requireContext(), PhotoThemeCropActivity::class.java)
        // The crop activity receives the cache file as a file-scheme uri string.
        editPhotoTheme.putExtra("extra_file_path", Uri.fromFile(tempFile).toString())
        startActivityForResult(editPhotoTheme, RC_CROP_IMAGE)
    }

    override fun onThemeSelected(theme: Theme) {
        // Stored before branching. The getCurrentlyClickedTheme lambda reads this field when
        // called, so it returns the latest click, not necessarily this theme.
        selectedTheme = theme
        if (theme is DownloadablePhotoTheme && !theme.isDownloaded()) {
            // The theme is selected only after download
            // We add the theme to the pending themes to show the progress bar
            pendingThemeIds.add(theme.id)
            // The id goes into pendingThemeIds before the refresh, so isDownloading reports true
            // while the photo rows redraw. onComplete removes it and redraws them again.
            refreshPhotoThemeAdapters()
            // The download runs in the view's lifecycle scope with the application context, and
            // selectTheme runs only from onThemeDownloaded.
            DownloadableThemeController.downloadTheme(
                viewLifecycleOwner.lifecycleScope,
                requireContext().applicationContext,
                theme,
                getCurrentlyClickedTheme = { selectedTheme },
                onComplete = {
                    pendingThemeIds.remove(theme.id)
                    refreshPhotoThemeAdapters()
                },
                onThemeDownloaded = { selectTheme(theme) },
            )
        } else {
            selectTheme(theme)
        }
    }

    override fun isDownloading(downloadablePhotoTheme: DownloadablePhotoTheme): Boolean =
        pendingThemeIds.contains(downloadablePhotoTheme.id)

    /** @param theme the theme selected.
     */
    private fun selectTheme(theme: Theme) {
        currentTheme = theme
        // The theme is stored before refreshAdapters, so the redraw, scroll and tool visibility
        // all read the new value.
        KeyboardSettings.getInstance().setTheme(theme)
        refreshAdapters()
        if (theme is SolidTheme) {
            // A solid theme stays selected even on a view without hardware acceleration; the user
            // only gets a message.
            if (!binding!!.root.isHardwareAccelerated) {
                showUnsupportedToast()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onDefaultSelected() {
        // Logs the click, then opens the image-only picker. A missing picker activity gives a
        // message and a crash report instead of a crash.
        EventLogger.logSimpleEvent(AnalyticsEvent.NEW_THEME_CLICKED)
        try {
            pickImageLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "File manager not found in device", Toast.LENGTH_SHORT).show()
            AppServices.getCrashReporter().recordException(e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Both crop paths end here. A cancelled crop, or any other request code, changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CROP_IMAGE) {
            // reload the themes in the list and select the current theme
            reloadMyThemes(focusCurrentThemeAfter = true)
            // Read back from settings. If the value differs from the switch, the listener fires
            // and runs onPhotoThemeToggled.
            binding!!.enableSwitch.isChecked = KeyboardSettings.getInstance().isKeyBorderOn
        }
    }

    /** Focuses the input field and shows the keyboard.  */
    private fun focusInputField() {
        val contentView = requireActivity().findViewById<View>(android.R.id.content)
        val inputField = contentView?.findViewById<View>(ResourceIds.inputField) as EditText?
        inputField?.requestFocus()
        // Below API 24 the keyboard check runs after a post plus a 500 ms delay; from API 24 the
        // IME is shown through the window insets controller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            inputField?.post {
                inputField.postDelayed(
                    { ensureInputMethodEnabled() }, 500
                )
            }
        } else {
            val window = requireActivity().window
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.show(WindowInsetsCompat.Type.ime())
        }
    }

    /** Opens Easy Config if this keyboard is not the default input method, otherwise focuses the input field and shows the keyboard  */
    private fun ensureInputMethodEnabled() {
        // When this keyboard is not the default input method, EvneFen opens and the host activity
        // finishes, so any theme change or toggle can leave this screen.
        if (!AppUtils.isDefaultInputMethod(requireContext().applicationContext)) {
            openEvneFen()
        } else {
            val contentView = requireActivity().findViewById<View>(android.R.id.content)
            val inputField = contentView?.findViewById<View>(ResourceIds.inputField) as EditText?
            AppUtils.focusAndShowKeyboard(requireActivity(), inputField)
        }
    }

    /** Notifies the adapters to reflect the updated changes.  */
    private fun refreshAdapters() {
        // Marks every merged position as changed, then scrolls, updates the tools row and reruns
        // the keyboard check.
        mergedAdapter.notifyItemRangeChanged(0, mergedAdapter.itemCount)
        scrollToSelectedTheme()
        updateToolsVisibility()
        ensureInputMethodEnabled()
    }

    private fun refreshPhotoThemeAdapters() {
        // Redraws only the downloadable category sections, which are the ones whose rows depend on
        // pendingThemeIds.
        photoThemesAdapters.forEach { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    /** Notifies the my theme adapters to reflect the updated changes.
     *
     * @param focusCurrentThemeAfter true to focus the input field afterwards
     */
    private fun reloadMyThemes(focusCurrentThemeAfter: Boolean) {
        // Replaces the first section's list with a fresh one that has the add-new entry restored,
        // then updates the tools row, since the stored theme may have changed.
        myThemesAdapter.setThemes(buildMyThemesList())
        updateToolsVisibility()
        if (focusCurrentThemeAfter) {
            focusInputField()
        } else {
            ensureInputMethodEnabled()
        }
    }

    /** Shows or hides the photo theme tools depending on the current theme  */
    private fun updateToolsVisibility() {
        // The tools row (edit, delete) is visible only when the current theme is a custom photo
        // theme, the only kind they work on.
        binding!!.llPhotoThemeTools.visibility = if (KeyboardSettings.getInstance().highContrastTheme.isCustom) View.VISIBLE else View.GONE
    }

    /** Tells the user that the selected theme needs hardware acceleration.
     */
    private fun showUnsupportedToast() {
        val string = getString(StringRes.hardwareAccelerationRequired)
        Toast.makeText(requireContext(), string, Toast.LENGTH_SHORT).show()
    }
}
