package common

/** Runs [block] with the pairing code and intent id when both are given (not null or blank), else gives null. */
inline fun <T> withPairing(code: String?, pairingIntentId: String?, block: (String, String) -> T): T? =
    if (!code.isNullOrBlank() && !pairingIntentId.isNullOrBlank()) block(code, pairingIntentId) else null
