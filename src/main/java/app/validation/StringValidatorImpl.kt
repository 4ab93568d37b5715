/*
 * Accepts a string when its trimmed form passes the PatternCheck and returns that trimmed form.
 */
package app.validation

import errors.AppError
import payment2.PatternCheck
import result.DataResult

class StringValidatorImpl(private val validator: PatternCheck) : StringValidator {
    override fun validate(value: String?): DataResult<String> {
        // Null input fails with "Value is missing."; for example, " ab " is checked and returned
        // as "ab".
        return value?.let {
            it.trim().toString().let {
                if (validator.matches(it)) DataResult.Success(it)
                else DataResult.Error(AppError("Value is not valid."))
            }
        } ?: DataResult.Error(AppError("Value is missing."))
    }
}
