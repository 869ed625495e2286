package jalleTix

internal object FalseProvider {
    /**
     * Always returns false; takes no input and has no side effects.
     */
    operator fun invoke() = false
}
