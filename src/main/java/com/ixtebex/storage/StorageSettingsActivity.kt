/*
 * Shows the storage items in a list, asks for confirmation before clearing one, and sums the
 * enabled items' sizes into a total. onCreate wires the adapter and observes the view model's
 * state, and renderState switches between the loading and loaded layouts. Loaded items go both to
 * the adapter and to updateTotalSize. A clear tap in the adapter opens a dialog, and confirming it
 * passes the item to the view model. onResume asks the view model to refresh each time the screen
 * comes to the foreground.
 */
package com.ixtebex.storage

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.ViewUtils
import app.dialog.DialogBuilder
import app.ui.binding.StorageSettingsBinding
import lifecycle.ActivityLifecycle

/** Activity listing the storage items with their sizes and letting the user clear them. */
internal class StorageSettingsActivity : AppCompatActivity() {
    private val viewModel by viewModels<StorageManagementViewModel>()
    /**
     * The adapter is built before the binding exists and is only attached to rvContent in
     * onCreate.
     */
    private val adapter = StorageAdapter(::onClickClear)
    private lateinit var binding: StorageSettingsBinding

    private fun onClickClear(clearable: StorageClearable) {
        DialogBuilder.forActivity(this)
            .setTitle(clearable.getClearConfirmationTitle(applicationContext))
            .setMessage(clearable.getClearConfirmationMessage(applicationContext))
            .setPositiveButton("Confirm") { confirmClear(clearable) }
            .setNegativeButton("Cancel") { onClearCancelled() }
            .show()
    }

    private fun confirmClear(clearable: StorageClearable) {
        viewModel.onClearConfirm(clearable)
    }

    private fun onClearCancelled() {
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun renderState(state: StorageState) {
        when (state) {
            is StorageState.LoadingState -> {
                binding.loadingGroup.visibility = View.VISIBLE
                binding.titleText.text = state.message
                binding.rvContent.visibility = View.GONE
                // While loading, the total area shows a spinner instead of text.
                binding.pbTotalSizeLoading.visibility = View.VISIBLE
                binding.tvTotalSize.visibility = View.GONE
            }
            is StorageState.LoadedState -> {
                binding.loadingGroup.visibility = View.GONE
                binding.rvContent.visibility = View.VISIBLE
                adapter.submitList(state.items)
                updateTotalSize(state.items)
            }
        }
    }

    /**
     * Disabled items and items with a null size are skipped, and any size of -1 stops the method
     * with the spinner still showing. For example, enabled items of 3 MiB and 2 MiB plus a
     * disabled 10 MiB item give "Total 5 MB".
     */
    private fun updateTotalSize(list: List<StorageItem>) {
        var totalSize = 0L
        list.filterIsInstance<StorageItem.Item>().forEach {
            if (!it.isEnabled) {
                return@forEach
            }
            val size = it.size ?: return@forEach
            // A size of -1 means it is still being calculated
            if (size == -1L) {
                binding.pbTotalSizeLoading.visibility = View.VISIBLE
                binding.tvTotalSize.visibility = View.GONE
                // This return leaves the whole method, not just the lambda, so the total text is
                // not updated.
                return
            }
            totalSize += size
        }
        binding.pbTotalSizeLoading.visibility = View.GONE
        binding.tvTotalSize.visibility = View.VISIBLE
        binding.tvTotalSize.text = "Total ${formatSizeMb(totalSize)}"
    }

    override fun finish() {
        super.finish()
        ActivityLifecycle.onFinish(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setEdgeToEdgeStyle(this, true, true)
        super.onCreate(savedInstanceState)
        binding = StorageSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setupInsetsListener(binding.root)

        // Log analytics for manage-storage screen opened
        if (savedInstanceState == null) {
            EventLogger.logSimpleEvent(AnalyticsEvent.STORAGE_PAGE_OPENED)
        }

        // Register onClick handler for the backbutton
        ViewUtils.setSafeClickListener(binding.ivBack, ::onBackClick)

        binding.rvContent.adapter = adapter
        binding.rvContent.setHasFixedSize(true)
        // No item animator is set, so resubmitted lists are not animated as they change.
        binding.rvContent.itemAnimator = null
        binding.rvContent.layoutManager = LinearLayoutManager(this@StorageSettingsActivity)

        viewModel.state.observe(this, ::renderState)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returning from another screen.
        viewModel.refresh()
    }

    companion object {
        /**
         * Integer division truncates. Any value under 1024 other than zero, negatives included,
         * shows "1 KB", and 5,000,000 bytes gives "4 MB".
         */
        fun formatSize(size: Long): String {
            if (size == 0L) {
                return "0 KB"
            }
            if (size < 1024) {
                return "1 KB"
            }
            if (size < 1024 * 1024) {
                return "${size / 1024} KB"
            }
            if (size < 1024 * 1024 * 1024) {
                return "${size / (1024 * 1024)} MB"
            }
            return "${size / (1024 * 1024 * 1024)} GB"
        }

        /**
         * A size that is not zero but is under 1 MiB shows "0 MB", and 1.5 GiB shows "1 GB".
         */
        fun formatSizeMb(size: Long): String {
            if (size == 0L) {
                return "0 MB"
            }
            if (size < 1024 * 1024 * 1024) {
                return "${size / (1024 * 1024)} MB"
            }
            return "${size / (1024 * 1024 * 1024)} GB"
        }
    }
}
