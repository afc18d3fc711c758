package app.theme

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import common.ThreadAssert
import app.common.ViewListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

public class LazyView2(private val context: Context, private var layoutId: Int) {
    
    private var view: View? = null
    private var inflateListener: ((View) -> Unit)? = null
    private var preloadJob: Job? = null
    
    /**
     * Gets the View object wrapped by this LazyView. If the LazyView has a lazyLayoutId, the layout
     * will be inflated with it.
     */
    public fun <T : View> getView(clazz: Class<T>): T = getViewInternal(clazz, required = true)!!
    
    /**
     * Similar to [getView], but will be null if the view is not inflated.
     */
    public fun <T : View> findView(clazz: Class<T>): T? = getViewInternal(clazz, required = false)
    
    /**
     * Whether a view is loaded or being preloaded in this class.
     */
    public fun isPreloaded(): Boolean = view != null || preloadJob != null
    
    /**
     * Preload a view into this LazyView in the background. The created view will be stored
     * to be used when calling [getView] later.
     *
     * @See [getView], [getViewInternal]
     */
    public fun preload() {
        ThreadAssert.checkOnMainThread(::preloadMessage)
        // A loaded view or an existing job, even a finished or failed one, makes a repeat call do
        // nothing.
        if (isPreloaded()) return
        // Inflation runs on Dispatchers.Default, so the layout must not depend on main-thread-only
        // state during construction.
        preloadJob = CoroutineScope(Dispatchers.Default).launch {
            // A zero layout id makes the preload coroutine fail, which leaves view null after the
            // join.
            requireLayoutId()
            view = FallbackLayoutInflater(context).inflate(layoutId, null, false)
        }
        
    }
    
    /**
     * Sets a callback to be invoked with the view the next time it is retrieved from this
     * LazyView.
     *
     * The callback is only invoked once; after it has been invoked it is automatically removed as
     * a callback.
     */
    public fun <T : View> setInflateListener(clazz: Class<T>, listener: ViewListener<T>) {
        ThreadAssert.checkOnMainThread(::setListenerMessage)
        inflateListener = { view -> listener(view as T) }
    }
    
    /**
     * Possibly inflates a view for this LazyView, then passes it to the listener.
     *
     * If [required] is true, and the LazyView does not have a lazyLayoutId for inflating, an exception
     * will be thrown.
     *
     * If the view is null and [required] is false, returns null.
     *
     * This method will block if the view is trying to be asynchronously preloaded in the
     * background.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> getViewInternal(clazz: Class<T>, required: Boolean): T? {
        ThreadAssert.checkOnMainThread(::getViewMessage)
        
        // If view is not set yet, check if still preloading in the background.
        if (view == null) {
            // findView never waits for or starts inflation; it returns null while a preload is
            // still running.
            if (!required) return null
            
            // A running preload is joined instead of inflating again, so the main thread blocks
            // until the background inflation finishes.
            if (preloadJob != null) {
                runBlocking() {
                    preloadJob?.join()
                }
            } else {
                requireLayoutId()
                // This path uses the standard inflater, unlike preload, which uses
                // FallbackLayoutInflater.
                view = LayoutInflater.from(context).inflate(layoutId, null)
            }
        }
        
        // Hand the view to a pending listener, if any, and clear it.
        val inflated = view!!
        val listener = inflateListener
        // The listener is cleared before it is invoked, so it fires exactly once even if it calls
        // getView again.
        inflateListener = null
        listener?.invoke(inflated)
        
        // The cast is unchecked, so a wrong clazz fails only where the caller uses the result.
        return inflated as T
    }
    
    private fun getViewMessage(): String {
        return "LazyView getView can only be called on main thread"
    }
    
    private fun preloadMessage(): String {
        return "LazyView preload can only be called on main thread"
    }
    
    private fun setListenerMessage(): String {
        return "LazyView setInflateListener can only be called on main thread"
    }
    
    private fun requireLayoutId() {
        if (layoutId == 0) throw IllegalArgumentException("LazyView requires a lazyLayoutId")
    }
}
