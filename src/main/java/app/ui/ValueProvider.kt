package app.ui

/**
 * Reads input.a, then returns the value it was built with, whatever the input.
 */
class ValueProvider(val value: h1.r_2) : (h1.c_2) -> h1.r_2 {
    override operator fun invoke(input: h1.c_2): h1.r_2 {
        input.a
        return value
    }
}
