/*
 * Action handler for the coupons flow that can also end it.
 */
package coupons

import app.intent.ActionHandler

interface CouponsNavigator : ActionHandler {
    fun finishFlow()
}
