/*
 * Contract for validating an optional string and returning its accepted form.
 */
package app.validation

import result.DataResult

interface StringValidator {
    fun validate(value: String?): DataResult<String>
}
