package session

/**
 * The session's coupon, which the offer screen applies (offer/FetchCouponCoroutine reads it, and is not in the build;
 * nothing implements it yet).
 */
interface SessionManager
