package phone

import result.DataResult

/** Whether the passenger has confirmed their e-mail address. */
interface PhoneRepository {
    suspend fun isEmailConfirmed(): DataResult<Boolean>
}
