package com.ixtebex.keyboard.view.effects

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView
import app.effects.EffectRenderer
import app.effects.EffectRendererFactory
import keyboard.key.style.Key
import app.settings.KeyboardSettings
import app.theme2.SolidTheme

/**
 * Uses [EffectRendererFactory] to render keypress animations.
 */
class EffectRenderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
  // Created on first use, because hardware acceleration is only known once the view is attached.
  private val rendererLazy = lazy { createRenderer() }
  private var keyboardView: MainKeyboardView? = null

  private fun createRenderer(): EffectRenderer? {
    // Without hardware acceleration no renderer is built, and every effect call becomes a no-op.
    if (!isHardwareAccelerated) {
      return null
    }
    val theme = KeyboardSettings.instance.highContrastTheme.resolve(context)
    // Only a solid theme carries an effect; any other theme leaves the renderer null.
    val effect = (theme as? SolidTheme)?.visualEffect ?: return null
    return EffectRendererFactory.instance.createRenderer(context, effect)
  }

  private val renderer: EffectRenderer?
    get() = rendererLazy.value

  fun advanceAnimation() {
    val r = renderer ?: return
    val wasRunning = r.isRunning
    // Reading isRunning before reset lets the redraw below happen only when the state actually
    // changed.
    r.reset()
    // Redraw once so that effects that were running get cleared.
    if (wasRunning) {
      invalidate()
    }
  }

  fun showEffect(key: Key) {
    val r = renderer ?: return
    r.setEffect(key)
    // Draws on the next animation frame rather than right away.
    postInvalidateOnAnimation()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Reads the lazy value even when it was never used, so detaching can create the renderer just
    // to reset it.
    rendererLazy.value?.reset()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val keyboardView = keyboardView ?: return
    // Drawing keeps posting frames, so the loop runs for as long as isRunning stays true.
    renderer?.takeIf { it.isRunning }?.apply {
      draw(canvas, keyboardView, this@EffectRenderView)
      postInvalidateOnAnimation()
    }
  }

  fun setKeyboardView(keyboardView: MainKeyboardView) {
    this.keyboardView = keyboardView
  }
}
