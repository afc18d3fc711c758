/*
 * A debug screen that loads the user history dictionary's words into a text view, lets a tester
 * search and highlight them, and can share, clear or write out the dictionary. It also has a test
 * input field whose capitalization mode a checkbox switches. refreshWordsInDict waits until the
 * dictionary is loaded for the Indian English locale, then fetches the words with a 5 second
 * limit. Any code can post to the static refreshTrigger to make this screen reload. The three
 * dictionary buttons share progressDialog, and a showing dialog blocks the others.
 * highlightMatches fills matchOffsets and currentMatchIndex, which the keyboard action then steps
 * through.
 */
package com.ixtebex.vellabex.testing

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.common.AppUtils
import app.common.MainThreadHelper
import common.setClickListener
import app.ui.binding.FormLayoutBinding
import dictionary.DictionaryManager
import dictionary.DictionaryManagerProvider
import dictionary.HistoryDictionary
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.locale.IndianEnglishLocale
import res.R
import app.dictionary.HistoryDictionaries
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class UserDictViewerActivity : AppCompatActivity() {

    /**
     * Holds the dialog of whichever dictionary operation ran last. Each button handler returns
     * early while it is showing, so only one operation runs at a time.
     */
    private var progressDialog: ProgressDialog? = null

    companion object {
        /**
         * Because the LiveData starts with a value, the observer in onCreate also fires once the
         * activity starts. That call cancels the job launched just before it and starts a new one.
         */
        private val refreshTrigger = MutableLiveData<Long>(0L) // last update timestamp

        // Call this from anywhere in the app to trigger a refresh
        @JvmStatic
        fun triggerRefresh() {
            // postValue hands the value to the main thread, so any thread can call this. Several
            // posts made before the main thread runs deliver only the last one.
            refreshTrigger.postValue(System.currentTimeMillis())
        }
    }

    private lateinit var binding: FormLayoutBinding
    private var refreshJob: Job? = null

    /**
     * These are the start offsets of each match in tvDict's text, in ascending order.
     * currentMatchIndex is -1 whenever there is no query or no match.
     */
    private val matchOffsets = mutableListOf<Int>()
    private var currentMatchIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setEdgeToEdgeStyle(this, true, true)
        super.onCreate(savedInstanceState)
        binding = FormLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.setupImeInsetsListener(binding.root)

        val dictionaryManager = DictionaryManagerProvider.getInstance()

        refreshWordsInDict(dictionaryManager)

        // Every time a new timestamp is posted by any part of the app, reload
        refreshTrigger.observe(this) {
            refreshWordsInDict(dictionaryManager)
        }

        // share dict
        binding.btnShare.setClickListener {
            // Ignoring taps while a dialog is up stops a second operation from replacing the
            // reference to a dialog that is still showing.
            if ((progressDialog != null) && progressDialog!!.isShowing()) {
                return@setClickListener
            }

            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage("Preparing to share dictionary...")
            progressDialog?.setCancelable(false)
            progressDialog?.show()

            val historyDictionary = dictionaryManager.userHistoryDictionary
            // With no history dictionary the dialog is dismissed straight away, since there is
            // nothing to share.
            if (historyDictionary != null) {
                // The flush runs first so the exported file holds the words kept in memory.
                // prepareAndShareDict then runs on the main thread and dismisses the dialog on
                // each of its paths.
                flushThen(historyDictionary) { prepareAndShareDict() }
            } else {
                progressDialog?.dismiss()
            }
        }

        binding.btnClearDict.setClickListener {
            if ((progressDialog != null) && progressDialog!!.isShowing()) {
                return@setClickListener
            }

            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage("Clearing dictionary...")
            progressDialog?.setCancelable(false)
            progressDialog?.show()

            val historyDictionary = dictionaryManager.userHistoryDictionary
            if (historyDictionary != null) {
                // The dismiss is posted to the main thread whatever thread clear calls back on.
                // The words on screen are not reloaded here; they change only on the next refresh.
                historyDictionary.clear {
                    MainThreadHelper.post { progressDialog?.dismiss() }
                }
            } else {
                progressDialog?.dismiss()
            }
        }
        // write dict
        binding.btnWriteDict.setClickListener {
            if ((progressDialog != null) && progressDialog!!.isShowing()) {
                return@setClickListener
            }

            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage("Writing dictionary...")
            progressDialog?.setCancelable(false)
            progressDialog?.show()

            val historyDictionary = dictionaryManager.userHistoryDictionary
            if (historyDictionary != null) {
                // Writing only flushes the dictionary to storage; the displayed text is left as it
                // is.
                flushThen(historyDictionary) { progressDialog?.dismiss() }
            } else {
                progressDialog?.dismiss()
            }
        }

        // toggle the search field
        binding.btnSearch.setClickListener {
            // Hiding the field keeps its query, so the highlights stay in place.
            val isShowing = (binding.etSearch.visibility == View.VISIBLE)
            binding.etSearch.visibility = if (isShowing) View.GONE else View.VISIBLE
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke rescans the whole dictionary text from the start.
                val query = s.toString()
                // Use the search field content as the query.
                highlightMatches(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // catch IME action on the search field
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
            if (currentMatchIndex != -1) {
                // move to next match
                currentMatchIndex = (currentMatchIndex + 1) % (matchOffsets.size)
                // The index wraps around, so 3 matches give 0, 1, 2, 0. It is set to 0 only when
                // matchOffsets is non-empty, so the modulo never divides by zero.
                scrollToMatch(currentMatchIndex)
                true
            } else {
                // With no match, returning false leaves the action to the field's default
                // handling.
                false
            }
        })

        // Each toggle sets the whole flag set, so unchecking removes only the
        // sentence-capitalization flag.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            val inputType = if (isChecked) {
                // Auto-capitalize sentences
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            } else {
                // No capitalization
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }

            binding.emailInput.inputType = inputType
            binding.emailInput.hint = if (isChecked) {
                "Auto caps testing field"
            } else {
                "Testing field"
            }
        }

        binding.ivClearText.setClickListener {
            binding.emailInput.setText(null)
        }
    }

    /**
     * Returns at once if the manager already serves the current locale. Otherwise it starts a
     * reload and suspends until the load listener reports back.
     */
    private suspend fun awaitDictionary(dictionaryManager: DictionaryManager) {
        var currentLocale = IndianEnglishLocale.getLocale()
        if (dictionaryManager.isCurrentLocale(currentLocale)) {
            return
        }

        return suspendCancellableCoroutine { cont ->
            dictionaryManager.reload(
                this@UserDictViewerActivity,
                IndianEnglishLocale.getLocale(),
                true,
                false,
                object : DictionaryManager.DictionaryLoadListener {
                    override fun onUpdateMainDictionaryAvailability(ready: Boolean) {
                        // The continuation resumes whether ready is true or false. The isCompleted
                        // check skips a second callback, or a callback arriving after the timeout
                        // has cancelled the wait, since resuming twice would throw.
                        if (!cont.isCompleted) cont.resume(Unit)
                    }
                },
            )
        }
    }

    private fun refreshWordsInDict(dictionaryManager: DictionaryManager) {
        binding.progressBar.visibility = View.VISIBLE
        // Cancelling the previous job keeps an older load from writing its result over a newer
        // one.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch {
            // Give it max 5000 ms to load
            val loadedWords = withTimeoutOrNull(5000) {
                awaitDictionary(dictionaryManager)
                // The word fetch is started on a background dispatcher; the code after the block
                // is back on the main thread.
                withContext(Dispatchers.Default) {
                    suspendCancellableCoroutine<String?> { cont ->
                        dictionaryManager.userHistoryDictionary?.getWords { value ->
                            if (!cont.isCompleted) cont.resume(value)
                        }
                    }
                }
            }
            binding.progressBar.visibility = View.GONE

            if (loadedWords != null) {
                // The new text carries no highlights, and matchOffsets keeps what the last search
                // left until the search text changes again.
                binding.tvDict.text = loadedWords
            } else {
                // If you get nothing after the 5 seconds
                cancel()
                Toast.makeText(
                    this@UserDictViewerActivity,
                    "Error getting words from dict, open page again",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    private fun scrollToMatch(matchIndex: Int) {
        val tv = binding.tvDict
        // wait until the text is laid out before scrolling
        tv.doOnPreDraw {
            // Before the first layout there is no layout to measure, so the scroll is skipped.
            val layout = binding.tvDict.layout ?: return@doOnPreDraw
            val line = layout.getLineForOffset(matchOffsets[matchIndex])
            val y = layout.getLineTop(line)

            // scroll the ScrollView instead of the TextView
            binding.scrollView.scrollTo(0, y)
            // The horizontal scroll is reset to the left edge, so each jump shows the start of the
            // matched line.
            binding.horizontalScroll.scrollTo(0, 0)
        }
    }

    private fun highlightMatches(query: String) {
        // Reading the text as a plain string drops any earlier spans, so an empty query restores
        // unhighlighted text.
        val fullText = binding.tvDict.text.toString()
        matchOffsets.clear()
        currentMatchIndex = -1
        if (query.isEmpty()) {
            binding.tvDict.text = fullText
            return
        }

        val spannable = SpannableString(fullText)
        var start = fullText.indexOf(query, 0, ignoreCase = true)

        while (start >= 0) {
            matchOffsets.add(start)
            // highlight with yellow
            spannable.setSpan(
                BackgroundColorSpan(Color.YELLOW),
                start,
                start + query.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // The next search starts after the end of the current match, so matches never overlap:
            // "aa" in "aaaa" gives offsets 0 and 2. Matching ignores case.
            start = fullText.indexOf(query, start + query.length, ignoreCase = true)
        }

        binding.tvDict.text = spannable

        if (matchOffsets.isNotEmpty()) {
            currentMatchIndex = 0
            scrollToMatch(currentMatchIndex)
        }
    }

    private fun prepareAndShareDict() {
        // exportFile gives either a single file, which is shared directly, or a directory, which
        // is zipped first on the IO dispatcher.
        val exportedDictDirectory = HistoryDictionary
            .exportFile(
                applicationContext,
                HistoryDictionaries.getDictionaryName(IndianEnglishLocale.getLocale()),
                null,
            )
        if (!exportedDictDirectory.isDirectory) {
            launchShareSheet(exportedDictDirectory)
            progressDialog?.dismiss()
            return
        }
        // createTempFile creates the file on disk, so it is deleted right away. The zip stream
        // then creates it anew.
        val destinationFile = File.createTempFile("user_dict", ".zip", cacheDir)
        lifecycleScope.launch(Dispatchers.IO) {
            if (destinationFile.exists()) destinationFile.delete()
            zipDirectory(exportedDictDirectory, destinationFile)
            withContext(Dispatchers.Main) {
                launchShareSheet(destinationFile)
                progressDialog?.dismiss()
            }
        }
    }

    private fun launchShareSheet(file: File) {
        // The URI comes from the FileProvider authority in resources, and the read-grant flag lets
        // the receiving app open it. The MIME type stays text/plain even when a zip is shared.
        val uri: Uri =
            FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(shareIntent, "Share"))
    }

    /** Writes the dictionary off the main thread, then runs [then] on the main thread. */
    private fun flushThen(historyDictionary: HistoryDictionary, then: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            historyDictionary.flush()
            MainThreadHelper.post { then() }
        }
    }

    /** Zips every file under [directory] into [destination], entries named by their path inside it. */
    private fun zipDirectory(directory: File, destination: File) {
        // use closes the stream even on failure. Only files become entries, so empty directories
        // are left out; for example, directory/a/b.txt is stored as a/b.txt.
        ZipOutputStream(FileOutputStream(destination)).use { zip ->
            directory.walkTopDown().filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(directory).path))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}
