package analytics.testing

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One logged analytics event as the debug overlay shows it: its name and parameters.
 */
data class AnalyticsEvent(val name: String, private val params: Map<String, Any?>) {
    fun params(): Map<String, Any?> = params
}

/**
 * Lists the events, one name per row; tapping a row hands its event to onClick. The list is shared
 * with the caller, which also adds to and removes from it.
 */
class EventAdapter(
    private val onClick: (AnalyticsEvent) -> Unit,
    private val events: MutableList<AnalyticsEvent>,
) : RecyclerView.Adapter<EventAdapter.EventHolder>() {

    /**
     * Each row is a bare TextView, so the holder keeps it typed for binding.
     */
    class EventHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        val textView = TextView(parent.context)
        /**
         * RecyclerView.LayoutParams, since the view is added to a RecyclerView: full width, height
         * of one text line.
         */
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return EventHolder(textView)
    }

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val event = events[position]
        holder.textView.text = event.name
        // The listener is set again on every bind, so a recycled row reports the event now shown
        // in it.
        holder.textView.setOnClickListener { onClick(event) }
    }

    override fun getItemCount(): Int = events.size

    /** The event is already in the shared list; only the new last row is announced. */
    fun addItem(event: AnalyticsEvent) {
        // The event is added only if the caller has not added it yet, so the list gains no
        // duplicate.
        if (!events.contains(event)) {
            events.add(event)
        }
        // The last row is always announced as inserted, so this must follow any add to the shared
        // list.
        notifyItemInserted(events.size - 1)
    }

    /** Called after the event left the shared list, so the whole list is redrawn. */
    fun removeItem(event: AnalyticsEvent) {
        events.remove(event)
        // The removed row's position is not known here, so every row is rebound.
        notifyDataSetChanged()
    }
}
