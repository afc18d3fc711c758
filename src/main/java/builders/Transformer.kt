/*
 * A sealed base class whose subclasses turn a value plus a billing manager into a Transformed.
 */
package builders

import billing.BillingManager
import transform.Transformed

sealed class FlowFactory {
    abstract fun <T> wrap(manager: BillingManager<in T>, value: T): Transformed<T>
}
