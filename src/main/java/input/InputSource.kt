package input

/** Represents a source to which input can be delivered from user interaction. */
@JvmInline
public value class InputSource(private val value: Int) {

    override fun toString(): String {
        return when (value) {
            // Matching is by the wrapped Int, so any value other than 1 or 2 prints as Error.
            TOUCH.value -> "Touch"
            KEYBOARD.value -> "Keyboard"
            else -> "Error"
        }
    }

    public companion object {

        public val TOUCH: InputSource = InputSource(1)

        public val KEYBOARD: InputSource = InputSource(2)
    }
}
