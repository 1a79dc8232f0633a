/*
 * Runs the login flows of a login screen: saved-account session login, SMS code, password,
 * auto-token, carrier quick login and SDK-token verification. Each public login method first
 * checks its own request field in the shared LoginLuaState and returns early while that field is a
 * LoadingState, so repeated taps start only one request. It then builds a param object from its
 * arguments and transmitBean, and passes it to execute with a reducer that copies each async
 * result into that same field. The init block snapshots the saved accounts from AccountKit once,
 * and getExpByName later reads that snapshot. For SDK quick login, call registerSdkListener before
 * auth results are expected; the QuickLoginHelper callbacks then either start token verification
 * or set getSdkTokenFail, and unregisterSdkListener detaches this instance.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import android.text.TextUtils
import com.talvetra.android.mm.kobalt.domain.fx.RequestFactory
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModel as BaseViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadingState
import com.talvetra.android.mvvm.accountlogin.domain.interactor.AccountLoginUseCase
import com.talvetra.android.mvvm.accountlogin.domain.repository.AccountLoginParam
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.base.domain.repository.MultiLoginParam
import com.talvetra.android.mvvm.base.domain.interactor.MultiLoginUseCase
import com.talvetra.android.mvvm.common.exception.LoginPromptConfig
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import com.talvetra.android.mvvm.common.utils.QuickLoginHelper
import com.talvetra.android.mvvm.common.utils.SnsKeyUtils
import com.talvetra.android.mvvm.phonelogin.domain.repository.GetVerificationCodeParam
import com.talvetra.android.mvvm.phonelogin.domain.repository.VerifyCodeLoginParam
import com.talvetra.android.mvvm.phonelogin.domain.interactor.GetVerificationCodeUseCase
import com.talvetra.android.mvvm.phonelogin.domain.interactor.VerifyCodeLoginUseCase
import com.talvetra.android.mvvm.quicklogin.domain.repository.QuickLoginParam
import com.talvetra.android.mvvm.quicklogin.domain.repository.VerifySdkTokenParam
import com.talvetra.android.mvvm.quicklogin.domain.interactor.QuickLoginUseCase
import com.talvetra.android.mvvm.quicklogin.domain.interactor.VerifySdkTokenUseCase
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountKit
import com.talvetra.moarch.account.AccountManager
import com.talvetra.moarch.account.AccountUser

/**
 * Each flow has its own request field in state, so the flows guard against duplicates
 * independently; a password login in progress does not block an SMS code request.
 */
class LoginViewModel(
    state: LoginLuaState,
    val transmitBean: LoginRegisterTransmitBean,
    private val multiLoginUseCase: MultiLoginUseCase,
    private val accountLoginUseCase: AccountLoginUseCase,
    private val getVerificationCodeUseCase: GetVerificationCodeUseCase,
    private val verifyCodeLoginUseCase: VerifyCodeLoginUseCase,
    private val verifySdkTokenUseCase: VerifySdkTokenUseCase,
    private val quickLoginUseCase: QuickLoginUseCase
) : BaseViewModel<LoginLuaState>(state), QuickLoginHelper.LoginListener {

    /**
     * Holds only saved accounts whose id, avatar and accountName are all non-empty; getExpByName
     * searches this list by accountName.
     */
    private val accountList: MutableList<AccountUser> = mutableListOf()
    /**
     * Maps a saved account's id to its loginWithoutPwdToken, for every saved account that has one.
     */
    private val tokenMap: MutableMap<String, String> = mutableMapOf()
    /**
     * The last code given to verifyPhoneCode, used as that method's default, so a call without a
     * code resends the previous one.
     */
    private var verifyCode = ""

    init {

        // If the manager or its list is null, both collections stay empty; null entries in the
        // list are skipped.
        AccountKit.getAccountManager()?.getAccountList()?.forEach { item ->
            item?.let {
                if (it.id.isNullOrEmpty().not() && it.avatar.isNullOrEmpty()
                        .not() && it.accountName.isNullOrEmpty().not()
                ) {
                    accountList.add(it)
                }
                // Checked apart from the display filter above, so an account with no avatar is
                // left out of accountList but can still add a token here.
                if (it.loginWithoutPwdToken.isNullOrEmpty().not()) {
                    tokenMap[it.id] = it.loginWithoutPwdToken
                }
            }
        }
    }

    fun loginWithSession(id: String, session: String, accountName: String) {
        withState {
            // Drops the call while a multi-login request is still loading.
            if (it.multiLoginRequest is LoadingState) return@withState

            // These shared prompt fields are set before the request starts and are not reset here
            // when it finishes.
            LoginPromptConfig.cancelText = id
            LoginPromptConfig.confirmText = accountName



            // A null previousUserId is sent as an empty string; the adding-account flag comes
            // straight from transmitBean.
            execute(
                multiLoginUseCase, RequestFactory.create(
                    MultiLoginParam(
                        id,
                        session,
                        accountName,
                        transmitBean.isAddingMultiAccount,
                        transmitBean.previousUserId ?: ""

                    )
                )
            ) { async ->
                copy(multiLoginRequest = async)
            }
        }
    }


    /**
     * 获取验证码
     */
    fun sendVerificationCode(areaCode: String, phoneNumber: String, isVoice: Int) {
        withState {
            if (it.getVerificationCodeRequest is LoadingState) return@withState

            // Stores the phone number as the prompt tip before requesting the code.
            LoginPromptConfig.loginTip = phoneNumber

            // Only isVoice == 1 asks for a voice code; 0, 2 or any other value gives false.
            execute(
                getVerificationCodeUseCase,
                RequestFactory.create(GetVerificationCodeParam(areaCode, phoneNumber, isVoice == 1))
            ) { async ->
                copy(getVerificationCodeRequest = async)
            }
        }
    }

    /**
     * 验证码登录
     */
    fun verifyPhoneCode(
        verifyCode: String = this.verifyCode,
        countryCode: String?,
        phonenumber: String?,
        smsToken: String? = null,
        selectToken: String? = null,
        selectMomoid: String? = null,
        extraParam: Map<String, String>? = null
    ) {
        withState { luaState ->
            if (luaState.verifyCodeLoginRequest is LoadingState) return@withState
            // Saved before the request runs, so the stored code changes even if this login later
            // fails.
            this.verifyCode = verifyCode
            setState {
                // Reads "autoRegister" from extraParam; with no map or no such key the state value
                // becomes 0. observeErrorType reports this value.
                copy(autoRegister = extraParam?.get("autoRegister")?.toInt() ?: 0)
            }
            // Null parts become empty strings, so countryCode "86" and phonenumber "123456" give
            // "86123456", and both null give "".
            val tempPhone = "${countryCode ?: ""}${phonenumber ?: ""}"
            val isAddAccount = transmitBean.isAddingMultiAccount
            val transmitToken = transmitBean.previousUserId ?: ""
            val seltoken = selectToken?:""
            val momoId = selectMomoid?:""
            // Only one credential is sent: with no smsToken (null or empty) the typed code goes in
            // the second slot and the token slot is blank; otherwise the code slot is blank and
            // smsToken is sent.
            if (smsToken.isNullOrEmpty()) {
                execute(
                    verifyCodeLoginUseCase, RequestFactory.create(
                        VerifyCodeLoginParam(
                            tempPhone,
                            verifyCode,
                            "",
                            countryCode ?: "",
                            phonenumber ?: "",
                            isAddAccount,
                            transmitToken,
                            seltoken,
                            momoId,
                            extraParam
                        )
                    )
                ) { async ->
                    copy(verifyCodeLoginRequest = async)
                }
            } else {
                execute(
                    verifyCodeLoginUseCase, RequestFactory.create(
                        VerifyCodeLoginParam(
                            tempPhone,
                            "",
                            smsToken,
                            countryCode ?: "",
                            phonenumber ?: "",
                            isAddAccount,
                            transmitToken,
                            seltoken,
                            momoId,
                            extraParam

                        )
                    )
                ) { async ->
                    copy(verifyCodeLoginRequest = async)
                }
            }

        }
    }


    /**
     * Uses the same use case as password login, but the password slot is empty and the token takes
     * the third slot. The result goes into accountAutoLoginRequest, so this guard is separate from
     * the one in loginWithPassword.
     */
    fun loginWithAutoToken(inputAccount: String, autoToken: String) {
        withState {
            if (it.accountAutoLoginRequest is LoadingState) return@withState

            LoginPromptConfig.loginTip = inputAccount

            // Yields an empty id unless a stored pattern exists; see getWeixinId.
            val weixinId = getWeixinId(inputAccount)

            execute(
                accountLoginUseCase,
                RequestFactory.create(
                    AccountLoginParam(
                        inputAccount,
                        "",
                        autoToken,
                        weixinId,
                        transmitBean.isAddingMultiAccount,
                        transmitBean.previousUserId ?: "",
                        getExpByName(inputAccount)
                    )
                )
            ) { async ->
                copy(accountAutoLoginRequest = async)
            }

        }
    }

    /**
     * The default paramMap is a new HashMap on each call and is passed through unchanged as the
     * last param.
     */
    fun loginWithPassword(
        inputAccount: String,
        inputPassword: String,
        paramMap: MutableMap<String, String> = hashMapOf()
    ) {
        withState {
            if (it.accountLoginRequest is LoadingState) return@withState

            LoginPromptConfig.loginTip = inputAccount

            val weixinId = getWeixinId(inputAccount)

            execute(
                accountLoginUseCase,
                RequestFactory.create(
                    AccountLoginParam(
                        inputAccount,
                        inputPassword,
                        "",
                        weixinId,
                        transmitBean.isAddingMultiAccount,
                        transmitBean.previousUserId ?: "",
                        getExpByName(inputAccount),
                        paramMap
                    )
                )
            ) { async ->
                copy(accountLoginRequest = async)
            }
        }
    }


    /**
     * isQuickLoginToken chooses the slot: true puts token first with the second slot blank, and
     * false swaps them. A null selection token or momoid is sent as "".
     */
    fun quickLogin(token: String, isQuickLoginToken: Boolean = true, selectToken: String? = null, selectMomoid: String? = null) {
        withState {
            if (it.quickLoginRequest is LoadingState) return@withState


            val isSwitchAccount = transmitBean.isAddingMultiAccount
            val transmitToken = transmitBean.previousUserId ?: ""
            val momoId = selectMomoid ?: ""
            val seltoken = selectToken ?: ""
            if (isQuickLoginToken) {
                execute(
                    quickLoginUseCase, RequestFactory.create(
                        QuickLoginParam(
                            token,
                            "",
                            isSwitchAccount,
                            transmitToken,
                            seltoken,
                            momoId

                        )
                    )
                ) { async ->
                    copy(quickLoginRequest = async)
                }
            } else {
                execute(
                    quickLoginUseCase, RequestFactory.create(
                        QuickLoginParam(
                            "",
                            token,
                            isSwitchAccount,
                            transmitToken,
                            seltoken,
                            momoId
                        )
                    )
                ) { async ->
                    copy(quickLoginRequest = async)
                }
            }

        }
    }

    /**
     * Called only from onLoginSuccess, so it runs in response to the QuickLoginHelper callback.
     */
    private fun quickLoginWithSdkToken(sdkToken: String, accessCode: String, sdkSource: String) {
        withState {
            if (it.verifySdkTokenRequest is LoadingState) return@withState

            execute(
                verifySdkTokenUseCase,
                RequestFactory.create(VerifySdkTokenParam(sdkToken, accessCode, sdkSource))
            ) { async ->
                copy(verifySdkTokenRequest = async)
            }
        }

    }


    /**
     * Reads autoRegister inside withState and passes it to action. With no autoRegister in the
     * last verifyPhoneCode call, action gets 0.
     */
    fun observeErrorType(action: (Int) -> Unit) {
        withState {
            action.invoke(it.autoRegister)
        }
    }

    override fun onLoginSuccess(sdkToken: String, accessCode: String, sdkSource: String) {
        // Logs that the SDK token was obtained before the server verifies it.
        LoginRegisterLog.instance.logLoginRegisterTask("task_quick_get_token_success")
        quickLoginWithSdkToken(
            sdkToken,
            accessCode,
            sdkSource
        )
    }

    override fun onLoginFailed(errorCode: String) {
        val manager: AccountManager = AccountKit.getAccountManager()
        // The failure is logged only when no user is logged in, but getSdkTokenFail is set in both
        // cases.
        if (manager.isLoggedIn().not()) {
            LoginRegisterLog.instance.logQuickLoginFail(
                "get_token",
                errorCode
            )
        }
        // Set whether or not the failure was logged above.
        setState {
            copy(getSdkTokenFail = true)
        }
    }

    /**
     * The listener is added before auth starts, so its result callbacks can reach this instance;
     * pair each call with unregisterSdkListener.
     */
    fun registerSdkListener() {
        QuickLoginHelper.getInstance().addLoginListener(this)
        QuickLoginHelper.getInstance().startLoginAuth()
    }

    fun unregisterSdkListener() {
        QuickLoginHelper.getInstance().removeLoginListener(this)
    }


    /**
     * Returns "" when the "mm_weixin_id" entry is missing or empty; otherwise
     * SnsKeyUtils.extractValue derives the value from inputAccount and that stored string.
     */
    private fun getWeixinId(inputAccount: String): String {
        var weixinId = ""
        KV.getString("mm_weixin_id", "")?.run {
            if (TextUtils.isEmpty(this).not()) {
                weixinId = SnsKeyUtils.extractValue(inputAccount, this)
            }
        }
        return weixinId
    }

    /**
     * Returns the loginExpType of the first saved account whose accountName equals account. It
     * returns -1 when none match, which includes accounts the init filter dropped for lacking an
     * id or avatar.
     */
    private fun getExpByName(account: String): Int {
        accountList.forEach {
            if (account == it.accountName) {
                return it.loginExpType
            }
        }

        return -1
    }
}
