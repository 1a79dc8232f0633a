/*
 * Declares the three registration operations, each taking its own param type and returning a
 * matching model type.
 */
package com.talvetra.android.mvvm.register.domain.param

import com.talvetra.android.mvvm.register.domain.model.CheckRegisterInfoModel
import com.talvetra.android.mvvm.register.domain.model.PhoneRegisterModel
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel

interface RegisterRepository {
    /**
     * These functions are not suspend, so results return directly and callers choose the thread.
     */
    fun registerByPhone(param: PhoneRegisterParam): PhoneRegisterModel

    fun registerByThird(param: ThirdRegisterParam): ThirdRegisterModel

    fun checkRegisterInfo(param: CheckRegisterInfoParam): CheckRegisterInfoModel
}
