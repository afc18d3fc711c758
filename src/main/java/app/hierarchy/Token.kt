package app.hierarchy

/**
 * Root of the token hierarchy.
 *
 * Provides 'hashCode' and 'toString' based on the simple name of the class.
 */
sealed class Token {

    override fun toString(): String =
        this::class.simpleName!!

    /**
     * Hash depends only on the simple class name, so each object's hash is stable.
     */
    override fun hashCode(): Int =
        toString().hashCode()

    object Primary : Token()

    object Secondary : Token()
}
