/*
 * Builds Android Handlers for a Looper, asynchronous when requested, and wraps them as e_2 values
 * through d_2; the field a holds one built on the main looper.
 */
package od

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object f_2 {
  @Volatile private var choreographer: Choreographer? = null

  fun a(looper: Looper, async: Boolean): Handler {
    if (!async) {
      return Handler(looper)
    }
    val sdkInt = Build.VERSION.SDK_INT
    // On API 28 and later, createAsync is reached by reflection.
    if (sdkInt >= 28) {
      val factoryMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
      return factoryMethod.invoke(null, looper) as Handler
    }
    // Older releases use the three-argument constructor whose boolean requests async; if it is
    // missing, a plain synchronous Handler is returned.
    try {
      val constructor =
        Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          Boolean::class.javaPrimitiveType,
        )

      return constructor.newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
      return Handler(looper)
    }
  }

  fun b(
    handler: Handler,
    name: String?,
  ): e_2 {
    return d_2(handler, name)
  }

  @JvmField
  val a: e_2? = runCatching {
    val createHandler: Handler = a(Looper.getMainLooper(), true)
    d_2(createHandler)
  }.getOrNull()
}
