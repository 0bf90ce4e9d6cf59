package com.dorvevo.common.utils

/**
 * Stand-in for the billing/membership service, which can't be had here: it answers unpaid.
 * Nothing in the app sets [paid]; only test code may, to reach what lies behind the VIP gate.
 */
object BillingStandIn {
    @JvmStatic
    var paid = false
}
