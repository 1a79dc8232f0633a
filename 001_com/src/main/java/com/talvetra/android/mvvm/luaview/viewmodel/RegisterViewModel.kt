/*
 * Holds the registration page's state and turns its actions into use-case requests. Picking an
 * avatar saves two bitmaps and keeps their shared guid and paths in private fields. saveState and
 * restoreState carry the text inputs, the guid and the full-size path through a Bundle. Each
 * submit method reads the current state first and does nothing while its own request is a
 * LoadingState. Otherwise it calls execute with a param built from the inputs and the transmit
 * bean, and stores the result in the matching state field. The small path goes to third-party
 * registration and the guid to phone registration.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.login.utils.LoginUtils
import com.talvetra.android.mm.kobalt.domain.fx.RequestFactory
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModel as BaseViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadingState
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.base.domain.repository.RequestBindPhoneParam
import com.talvetra.android.mvvm.base.domain.interactor.RequestBindPhoneUseCase
import com.talvetra.android.mvvm.register.domain.interactor.CheckRegisterInfoUseCase
import com.talvetra.android.mvvm.register.domain.interactor.PhoneRegisterUseCase
import com.talvetra.android.mvvm.register.domain.interactor.ThirdRegisterUseCase
import com.talvetra.android.mvvm.register.domain.param.CheckRegisterInfoParam
import com.talvetra.android.mvvm.register.domain.param.PhoneRegisterParam
import com.talvetra.android.mvvm.register.domain.param.ThirdRegisterParam
import com.talvetra.momo.util.ImageUtil
import com.talvetra.mmutil.StringUtils
import info.xudshen.android.appasm.AppAssembler
import java.util.HashMap

class RegisterViewModel(
        state: RegisterLuaState,
        val transmitBean: LoginRegisterTransmitBean,
        private val thirdRegisterUseCase: ThirdRegisterUseCase,
        private val requestBindPhoneUseCase: RequestBindPhoneUseCase,
        private val checkRegisterInfoUseCase: CheckRegisterInfoUseCase,
        private val phoneRegisterUseCase: PhoneRegisterUseCase)
    : BaseViewModel<RegisterLuaState>(state) {

    /**
     * Stays empty until onAvatarSelected succeeds or restoreState reads it back; submitRegister
     * sends it as localGuid.
     */
    private var avatarGuid = ""
    private var avatarFilePath = ""
    /**
     * Only onAvatarSelected sets this path, to the resized copy; restoreState does not set it, so
     * after a restore it is empty until an avatar is picked again.
     */
    private var avatarSmallPath = ""

    /**
     * Written by bindOpenSocialRegister just before the bind request starts, and only when no bind
     * request is already loading.
     */
    var gotoNearbyPeople: Boolean = false
        private set

    fun reportTransmit() = LoginUtils.saveLoginRegisterTransmit(transmitBean)

    /**
     * Any null or missing result along the way returns early without touching the fields or the
     * state, so a failed pick keeps the earlier avatar. Both saved copies share one random
     * 8-character guid.
     */
    fun onAvatarSelected(intent: Intent) {
        val file = AppAssembler.getService(AvatarFileService::class.java).fromIntent(intent) ?: return
        if (!file.exists()) return
        val bitmap = ImageUtil.loadBitmap(file.absolutePath) ?: return
        val guid = StringUtils.randomString(8)
        val file1 = AppAssembler.getService(AvatarFileService::class.java).saveAvatar(guid, bitmap, 2, false)
                ?: return

        // The second copy is scaled to the service's avatarSize before it is saved under the same
        // guid.
        val bitmap1 = ImageUtil.resizeBitmap(bitmap, AppAssembler.getService(AvatarFileService::class.java).avatarSize(), true)
                ?: return
        val file2 = AppAssembler.getService(AvatarFileService::class.java).saveAvatar(guid, bitmap1, 3, false)
                ?: return

        // The fields are assigned only after both saves succeed, so the guid and the two paths
        // always come from the same pick.
        avatarGuid = guid
        avatarFilePath = file1.absolutePath
        avatarSmallPath = file2.absolutePath
        bitmap1.recycle()
        // Only the full-size path is put into the state; the small path is kept for the request.
        setState { copy(avatarFileAbsolutePath = avatarFilePath) }
    }

    /** The name, birthday and sex the bean brings are the page's inputs. */
    fun loadData() = setState(TransmitBeanStateUpdate(this, transmitBean))

    /**
     * A null bundle does nothing. Any key that is missing becomes an empty string, so the state
     * never holds null text.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            avatarGuid = bundle.getString("selectAvatarGuid") ?: ""
            avatarFilePath = bundle.getString("selectAvatarFileOriginalAbsolutePath") ?: ""

            setState {
                copy(
                        name = bundle.getString("inputName") ?: "",
                        birthday = bundle.getString("inputBirthday") ?: "",
                        sex = bundle.getString("inputSex") ?: "",
                        avatarFileAbsolutePath = avatarFilePath
                )
            }
        }
    }

    /**
     * These keys must match the ones restoreState reads.
     */
    fun saveState(outState: Bundle, inputName: String, inputBirthday: String, inputSex: String) {
        outState.putString("inputName", inputName)
        outState.putString("inputBirthday", inputBirthday)
        outState.putString("inputSex", inputSex)
        outState.putString("selectAvatarGuid", avatarGuid)
        outState.putString("selectAvatarFileOriginalAbsolutePath", avatarFilePath)
    }

    /**
     * While a check is still loading, a repeated call is dropped rather than queued.
     */
    fun checkRegisterInfo(inputName: String, inputBirthday: String, inputSex: String) = withState {
        if (it.checkRegisterInfoRequest is LoadingState) return@withState
        execute(checkRegisterInfoUseCase, RequestFactory.create(CheckRegisterInfoParam(inputName, inputBirthday, inputSex))) { copy(checkRegisterInfoRequest = it) }
    }

    fun submitPhoneRegister(inputUserName: String, inputUserBirthday: String, inputUserSex: String,
                            countryCode: String = "", phoneNumber: String = "", smsCode: String = "",
                            paramMap: Map<String, String> = HashMap()) {
        // The own picked avatar wins. For example, with no pick and a bean whose thirdAvatar is
        // null, the value sent is "".
        val thirdAvatar = if (!TextUtils.isEmpty(avatarSmallPath)) avatarSmallPath else (transmitBean.thirdUserInfo?.thirdAvatar
                ?: "")
        withState {
            // This guard stops a second tap from starting a duplicate registration while the first
            // is loading.
            if (it.thirdRegisterRequest is LoadingState) return@withState

            execute(thirdRegisterUseCase,
                    RequestFactory.create(ThirdRegisterParam(thirdRegisterType = transmitBean.registerType
                            , registerName = inputUserName
                            , registerBirthday = inputUserBirthday
                            , registerSex = inputUserSex
                            , thirdAvatar = thirdAvatar
                            , thirdUserId = transmitBean.thirdUserInfo?.thirdUserId ?: ""
                            , hasLocation = transmitBean.hasLocation
                            , lat = transmitBean.lat
                            , lng = transmitBean.lng
                            , acc = transmitBean.acc.toFloat()
                            , correctLocType = transmitBean.locType == 1
                            , locater = transmitBean.locater
                            , locTime = transmitBean.locTime
                            , isAddingMultiAccount = transmitBean.isAddingMultiAccount
                            , previousUserId = transmitBean.previousUserId ?: ""
                            , countryCode = countryCode
                            , phoneNumber = phoneNumber
                            , smsCode = smsCode
                            , registerToken = transmitBean.registerToken ?: ""
                            , paramMap = paramMap))) { copy(thirdRegisterRequest = it) }
        }
    }

    /**
     * If a bind request is loading, the call returns before gotoNearbyPeople is changed.
     */
    fun bindOpenSocialRegister(gotoNearby: Boolean) = withState {
        if (it.requestBindPhoneRequest is LoadingState) return@withState
        gotoNearbyPeople = gotoNearby
        execute(requestBindPhoneUseCase, RequestFactory.create(RequestBindPhoneParam("bind_source_opensoc_register"))) { copy(requestBindPhoneRequest = it) }
    }

    /**
     * The phone number, area code and token come from the transmit bean, and any null ones become
     * empty strings. The avatar is sent only as its guid.
     */
    fun submitRegister(registerSex: String, registerName: String, registerBirthday: String) = withState {
        if (it.phoneRegisterRequest is LoadingState) return@withState
        val bean = transmitBean
        execute(phoneRegisterUseCase, RequestFactory.create(PhoneRegisterParam(registerName, registerBirthday, registerSex,
                registerAreaCode = bean.registerAreaCode ?: ""
                , registerPhone = bean.registerPhone ?: ""
                , registerToken = bean.registerToken ?: ""
                , hasLocation = transmitBean.hasLocation
                , lat = transmitBean.lat
                , lng = transmitBean.lng
                , acc = transmitBean.acc.toFloat()
                , correctLocType = transmitBean.locType == 1
                , locater = transmitBean.locater
                , locTime = transmitBean.locTime
                , localGuid = avatarGuid
                , registerType = bean.registerType
                , isAddingMultiAccount = transmitBean.isAddingMultiAccount
                , previousUserId = transmitBean.previousUserId ?: ""))) { copy(phoneRegisterRequest = it) }
    }

}
