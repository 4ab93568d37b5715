package payment2

/** Why a card field failed its check. */
enum class ValidationError {
    LENGTH_VALIDATION_ERROR,
    CVC_VALIDATION_ERROR,
    DATE_VALIDATION_ERROR,
    COUNTRY_VALIDATION_ERROR,
    POSTAL_CODE_VALIDATION_ERROR,
    OTHER_VALIDATION_ERROR,
}
