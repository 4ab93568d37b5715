package verification

import phone.PhoneRepository

/** Whether the passenger's e-mail is verified, as their profile on the API says. */
class VerificationStatusUseCaseImpl(private val phoneRepository: PhoneRepository) {
    suspend fun check() = phoneRepository.isEmailConfirmed()
}
