package com.dorvevo.common.utils

import com.blankj.utilcode.util.ToastUtils

object PublicFunction {

    /**
     * The VIP gate in front of a paid feature (position: 1 scan, 2 translation, 4 file conversion).
     * Only a paid membership opens it; with [showDialog] the user is told why it stays shut.
     */
    fun checkCanUsedByPosition(position: Int, showDialog: Boolean): Boolean {
        if (BillingStandIn.paid) return true
        if (showDialog) ToastUtils.showShort("开通VIP会员尊享所有特权")
        return false
    }
}
