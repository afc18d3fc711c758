@file:JvmName("PromotedItemIconKt")

package icons

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ixtebex.topview.TopViewState
import com.ixtebex.topview.TopViewViewModel

/**
 * The promoted item in the top bar's dynamic slot: its animation, looping; a tap opens the
 * promotion. Nothing is drawn while there is no promoted item.
 */
@Composable
fun PromotedItemIcon(
    vm: TopViewViewModel,
    state: TopViewState.PromotedItemState,
    modifier: Modifier? = null,
) {
    // Without a promoted item this returns before AndroidView, so a view shown before leaves the
    // composition.
    val promotion = state.promotedItem ?: return
    val composition = state.lottieComposition
    AndroidView(
        factory = { context ->
            LottieAnimationView(context).apply { repeatCount = LottieDrawable.INFINITE }
        },
        modifier = (modifier ?: Modifier).size(40.dp),
        update = { view ->
            if (composition != null && view.composition != composition) {
                // Set and restarted only when a new composition arrives; a recomposition with the
                // same one leaves the running loop alone, and a null one keeps what the view has.
                // The click listener is replaced on every update, so a tap always opens the
                // current promotion.
                view.setComposition(composition)
                view.playAnimation()
            }
            view.setOnClickListener { vm.onPromotedItemClicked(promotion) }
        },
    )
}
