package input

/** Gives the source (touch or keyboard) through which input is currently delivered. */
interface SourceProvider {
    /**
     * Read afresh on each access; it can change between reads as the input source changes.
     */
    val source: InputSource
}
