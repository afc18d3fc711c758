/*
 * Extension functions that pass each value of a StateFlow to a listener while an activity or
 * fragment is at least started.
 */
package app.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.ValueListener
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun <T> StateFlow<T>.observeInActivity(
    activity: AppCompatActivity,
    onChange: ValueListener<T>,
) {
    activity.lifecycleScope.launch {
        // Collection runs only while the lifecycle is STARTED or later. Dropping below STARTED
        // cancels it, and a restart begins a fresh collect that first receives the current
        // StateFlow value.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect {
                onChange.invoke(it)
            }
        }
    }
}

fun <T> StateFlow<T>.observeInFragment(
    fragment: Fragment,
    onChange: ValueListener<T>,
) {
    fragment.lifecycleScope.launch {
        // The fragment itself is the lifecycle owner here, not its view lifecycle.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect {
                onChange.invoke(it)
            }
        }
    }
}
