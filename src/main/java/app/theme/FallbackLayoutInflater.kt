/*
 * Inflates views by trying each listed framework package prefix on unqualified tag names, then
 * deferring to the base inflater; clones keep this lookup.
 */
package app.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

public class FallbackLayoutInflater(context: Context) : LayoutInflater(context) {
    override public fun cloneInContext(newContext: Context): LayoutInflater {
        return FallbackLayoutInflater(newContext)
    }
    
    @Throws(ClassNotFoundException::class)
    override protected fun onCreateView(name: String, attrs: AttributeSet): View {
        for (prefix in packagePrefixes) {
            try {
                // A null view or a ClassNotFoundException moves on to the next prefix.
                val view: View = createView(name, prefix, attrs) ?: continue
                return view
            } catch (ignore: ClassNotFoundException) {
            }
        }
        return super.onCreateView(name, attrs)
    }
    
    companion object {
        /**
         * Prefixes are tried in this order, and the first one whose class loads wins.
         */
        private val packagePrefixes = arrayOf<String>("android.widget.", "android.webkit.", "android.app.")
    }
}
