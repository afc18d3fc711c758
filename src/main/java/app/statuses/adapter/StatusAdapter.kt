package app.statuses.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoadKt
import app.statuses.model.ImageSource

/**
 * Grid of status thumbnails (a video shows a frame of itself and a play mark); while the statuses
 * load, a single spinner fills the first row. A tap reports the status and its position.
 */
class StatusAdapter(
    private val onClick: (ImageSource, Int) -> Unit,
) : ListAdapter<ImageSource, RecyclerView.ViewHolder>(DIFF) {

    private var loading = false

    fun setLoading(value: Boolean) {
        if (loading == value) return
        loading = value
        notifyDataSetChanged()
    }

    /** The statuses have arrived (StatusPlayerView.setStatuses): the spinner gives way to them. */
    override fun submitList(list: List<ImageSource>?) {
        setLoading(false)
        super.submitList(list)
    }

    override fun getItemCount(): Int = if (loading) 1 else super.getItemCount()

    override fun getItemViewType(position: Int): Int = if (loading) TYPE_LOADING else TYPE_STATUS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return if (viewType == TYPE_LOADING) {
            val container = FrameLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp(context, 120))
                addView(ProgressBar(context), FrameLayout.LayoutParams(dp(context, 40), dp(context, 40), Gravity.CENTER))
            }
            object : RecyclerView.ViewHolder(container) {}
        } else {
            StatusHolder(SquareFrame(context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is StatusHolder) return
        val status = getItem(position)
        holder.playMark.visibility = if (status.isVideo) View.VISIBLE else View.GONE
        ImageLoadKt.loadImage(status, holder.itemView.context, holder.thumbnail, VIDEO_FRAME_MICROS, {}, {})
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onClick(getItem(index), index)
        }
    }

    private class StatusHolder(frame: SquareFrame) : RecyclerView.ViewHolder(frame) {
        val thumbnail: ImageView = frame.thumbnail
        val playMark: ImageView = frame.playMark
    }

    /** A cell as tall as it is wide, holding the thumbnail and, centred, the play mark. */
    private class SquareFrame(context: Context) : FrameLayout(context) {
        val thumbnail = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val playMark = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_play) }

        init {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            addView(thumbnail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(playMark, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }

    companion object {
        /** Spans the whole row (see StatusPlayerView's span lookup). */
        const val TYPE_LOADING = 1
        const val TYPE_STATUS = 2

        /** The frame a video's thumbnail is taken from: one second in. */
        private const val VIDEO_FRAME_MICROS = 1_000_000L

        private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

        private val DIFF = object : DiffUtil.ItemCallback<ImageSource>() {
            override fun areItemsTheSame(oldItem: ImageSource, newItem: ImageSource): Boolean = oldItem.uri == newItem.uri

            override fun areContentsTheSame(oldItem: ImageSource, newItem: ImageSource): Boolean = oldItem == newItem
        }
    }
}
