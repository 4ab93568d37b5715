package app.format

interface StringTransformer {

    /**
     * Maps one string to another; implementations decide the rule.
     */
    fun transform(string: String): String
}
