/*
 * A single holder field stores either the success value or a Failed marker, and Closed is the
 * Failed subtype that carries a cause. Failure() shares one FAILED instance. IsSuccess is false
 * for both failed and closed results, while only Closed reports isClosed or an exception. A
 * successful null value still gives true for isSuccess while getOrNull returns null.
 */
package channels

@JvmInline
public value class ChannelResult<out T>
@PublishedApi internal constructor(
    @PublishedApi internal val holder: Any?
) {
    public val isSuccess: Boolean get() = holder !is Failed

    public val isClosed: Boolean get() = holder is Closed

    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? = if (holder is Failed) null else holder as T

    @Suppress("UNCHECKED_CAST")
    public val exceptionOrNull: Throwable?
        get() = (holder as? Closed)?.cause

    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }

    public open class Failed {
        override fun toString(): String = "Failed"
    }

    public class Closed(
        public val cause: Throwable?
    ) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause

        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        private val FAILED = Failed()

        public fun <E> success(value: E): ChannelResult<E> = ChannelResult(value)

        public fun <E> failure(): ChannelResult<E> = ChannelResult(FAILED)

        public fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))
    }
}
