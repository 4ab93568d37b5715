package com.belronex.core.data.model.offer

/** Whether an offer's fleet is the operator's own or a partner's. */
enum class FleetType { STANDARD, PARTNER }
