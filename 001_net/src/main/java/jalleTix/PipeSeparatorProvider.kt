package jalleTix

internal object PipeSeparatorProvider {
    /**
     * Always returns the pipe as a one-character String, not a Char.
     */
    operator fun invoke() = "|"
}
