package booking

/** Whether a fleet is the operator's own or a partner's (the offer screen warns before a partner's). */
enum class FleetType { STANDARD, PARTNER }
