/*
 * Outcomes of loading pairing info: the list on Success, an optional AppError in Error or
 * PairingError, or the Idle object, which carries no data.
 */
package pairing.outcome

import com.belronex.core.domain.model.pairing.DomainPairingInfo
import errors.AppError

sealed class PairingListResult {
    data class PairingError(val error: AppError? = null) : PairingListResult()
    data class Error(val error: AppError? = null) : PairingListResult()
    data class Success(val data: List<DomainPairingInfo>) : PairingListResult()
    object Idle : PairingListResult()
}
