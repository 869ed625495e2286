package jalleTix

internal object TrueProvider {
    /**
     * Always returns true; takes no input and has no side effects.
     */
    operator fun invoke() = true
}
