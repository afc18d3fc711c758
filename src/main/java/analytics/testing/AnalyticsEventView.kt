/*
 * Shows recently logged analytics events as an on-screen list over the keyboard, and opens a
 * dialog with an event's parameters when one is tapped. The companion object holds one event list
 * and two callbacks that all instances share. logEvent posts work through HandlerUtils, which
 * appends the event, fires the add callback and schedules the event's removal ten seconds later.
 * While an instance is attached to a window, those callbacks point at its onAddEvent and
 * onRemoveEvent, which update the adapter, the scroll position and the view's visibility; on
 * detach they are swapped for empty handlers. The view must sit inside a ConstraintLayout, where
 * it sizes itself to a square half the screen width wide.
 */
package analytics.testing

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.common.MainThreadHelper as HandlerUtils
import app.dialog.DialogType
import app.extensions.BundleExtensionsKt
import app.keyboard.ImeService
import app.res.ResourceIds
import app.res.StyleRes
import app.ui.binding.RecyclerViewBinding
import com.ixtebex.keyboard.view.InputView
import java.util.concurrent.TimeUnit

class AnalyticsEventView(
    private val inputView: InputView,
    private val deshSoftKeyboard: ImeService
) : FrameLayout(inputView.context) {

    companion object {

        // When new event is fired, [onAddEventCallback] will be executed
        private var onAddEventCallback: ((AnalyticsEvent) -> Unit) = ::noOpAdd

        // Will be called when views are removed from adapter, 10 seconds after being added
        private var onRemoveEventCallback: ((AnalyticsEvent) -> Unit) = ::noOpRemove

        /**
         * Shared by every instance and changed only by addEventWithTimeout and
         * removeEventAfterDelay; each view's adapter is built over this same list.
         */
        private var events = mutableListOf<AnalyticsEvent>()

        /**
         * Default handlers used until a view first attaches; ignoreAddEvent and ignoreRemoveEvent
         * fill the same empty role after a detach.
         */
        private fun noOpAdd(event: AnalyticsEvent) {}
        private fun noOpRemove(event: AnalyticsEvent) {}

        private fun ignoreAddEvent(event: AnalyticsEvent) {
            // not logging
        }

        private fun ignoreRemoveEvent(event: AnalyticsEvent) {
            // not logging
        }

        /**
         * Shaped as a DialogInterface.OnClickListener so it can be passed by reference to
         * setPositiveButton; the button index is not used.
         */
        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        @JvmStatic
        fun logEvent(event: String, bundle: Bundle?) {
            // Returns before posting anything unless isEnabled reports true.
            if (!isEnabled()) return
            HandlerUtils.post { addEventWithTimeout(event, bundle) }
        }

        /**
         * A null bundle yields an empty parameter map. The event is added to the list before the
         * add callback fires, and this same instance is later passed to the delayed removal.
         */
        private fun addEventWithTimeout(event: String, bundle: Bundle?) {
            val params = bundle?.let { BundleExtensionsKt.toMap(it) } ?: mapOf()
            val currentEvent = AnalyticsEvent(event, params)
            events.add(currentEvent)
            onAddEventCallback.invoke(currentEvent)

            // Remove view after 10 seconds
            val max = TimeUnit.SECONDS.toMillis(10)
            HandlerUtils.postDelayed(max) {
                removeEventAfterDelay(currentEvent)
            }
        }

        /**
         * Runs ten seconds after the add. The remove callback fires whether or not a view is
         * attached at that moment, reaching an empty handler if none is.
         */
        private fun removeEventAfterDelay(event: AnalyticsEvent) {
            events.remove(event)
            onRemoveEventCallback.invoke(event)
        }

        fun isEnabled(): Boolean {
            return false
        }
    }

    /**
     * Built over the companion's shared list, with a click handler that opens the parameters
     * dialog.
     */
    private val adapter = EventAdapter(this::onAnalyticsEventClicked, events)
    private val binding = RecyclerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.recyclerView.setHasFixedSize(true)
        // stackFromEnd keeps the newest items at the bottom, where scrollToLatest scrolls to.
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        binding.recyclerView.adapter = adapter
    }

    private fun onAddEvent(event: AnalyticsEvent) {
        // Made visible on every add, because onRemoveEvent hides the view once the adapter is
        // empty.
        visibility = View.VISIBLE
        adapter.addItem(event)
        scrollToLatest()
    }

    private fun onAnalyticsEventClicked(event: AnalyticsEvent) {
        // Each parameter becomes a "key : value" line followed by a blank line, and an empty map
        // yields a single "No params" line instead. For example, {screen=home} gives "screen :
        // home" and one empty line.
        val params = StringBuilder().apply {
            if (event.params().isEmpty()) {
                appendLine("No params ")
                appendLine()
            }
            event.params().forEach { (key, value) ->
                appendLine("$key : $value ")
                appendLine()
            }
        }

        // The service context is wrapped with the dialog theme so the AlertDialog has a theme to
        // inflate against.
        val dialog = AlertDialog.Builder(
            ContextThemeWrapper(deshSoftKeyboard, StyleRes.dialogTheme)
        )
            .setTitle("Params")
            .setMessage(params.toString())
            .setCancelable(true)
            .setPositiveButton("Ok", ::dismissDialog)

        // The dialog manager receives the builder, not a built dialog, together with the input
        // view's window token.
        deshSoftKeyboard.dialogManager.showAlertDialog(
            DialogType.FirebaseDebugAnalyticsParamsDialog,
            dialog,
            inputView.windowToken,
            true,
        )
    }

    private fun onRemoveEvent(event: AnalyticsEvent) {
        adapter.removeItem(event)
        scrollToLatest()
        // Visibility is decided after the removal, from the number of items the adapter still
        // holds.
        visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    private fun scrollToLatest() {
        binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Square view, half the screen width wide
        AppUtils.getScreenWidth(context).let { screenWidth ->
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Casts the existing layout params, so the parent must be a ConstraintLayout. On a
            // 1080 px wide screen the view becomes 540 by 540, with its top aligned to
            // eventViewAnchor and its start aligned to the parent, since 0 is ConstraintLayout's
            // parent id.
            val width = screenWidth / 2
            layoutParams.height = width
            layoutParams.width = width
            layoutParams.topToTop = ResourceIds.eventViewAnchor
            layoutParams.startToStart = 0
            setLayoutParams(layoutParams)
        }

        // Forward added and removed events only while attached
        onAddEventCallback = ::onAddEvent
        onRemoveEventCallback = ::onRemoveEvent
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Events keep being added to and removed from the shared list while the view is detached;
        // only the view's own updates stop.
        onAddEventCallback = ::ignoreAddEvent
        onRemoveEventCallback = ::ignoreRemoveEvent
    }
}
