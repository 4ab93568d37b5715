package com.belronex.core.domain.model.booking

/** An offer of a fleet: its id, its name and the minutes until a vehicle can be at the pickup. */
data class DomainOffer(
    val id: String,
    val name: String?,
    val eta: Int?
)
