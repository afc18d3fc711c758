/*
 * startTrace returns null for every argument combination, so callers never get a TraceLogger back.
 * startTraceDefault forwards to it with the default depth, Int.MAX_VALUE.
 */
package app.common

import common.StringSupplier

class TraceLogger {

    companion object {

        private val cache: HashMap<String, List<TraceLogger>> = HashMap()

        @JvmStatic
        fun startTrace(
            canProcess: Boolean,
            depth: Int = Int.MAX_VALUE,
            traceNameGetter: StringSupplier<String>
        ): TraceLogger? {
            return null
        }

        @JvmStatic
        fun startTraceDefault(canProcess: Boolean, traceNameGetter: StringSupplier<String>): TraceLogger? {
            return startTrace(canProcess = canProcess, traceNameGetter = traceNameGetter)
        }
    }
}
