package exceptions

/** A step that the variant at hand has no use for was called; [code] tells the step. */
class NotNeededException(message: String, val code: Int) : Exception(message)
