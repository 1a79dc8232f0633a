package com.talvetra.android.mvvm.luaview.view

import android.content.Intent
import android.os.Bundle
import com.talvetra.android.AppConstants
import com.talvetra.android.LoginUrls
import com.talvetra.android.login.brocast.BackToAuthPageReceiver
import com.talvetra.android.login.brocast.LoginStateChangedReceiver
import com.talvetra.android.login.brocast.LoginVerifyResultReceiver
import com.talvetra.android.login.brocast.VerifyRegisterReceiver
import com.talvetra.android.login.utils.PhoneUtils
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.utils.AccountLoginRequestBridgeHelper
import com.talvetra.android.mvvm.luaview.utils.RegisterBindRequestBridgeHelper
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.momo.globalevent.GlobalEventManager
import com.talvetra.momo.luaview.LuaViewActivity

class LoginVerifyLuaActivity : LuaViewActivity(), BaseReceiver.ReceiveListener, GlobalEventManager.GlobalEventListener {

    private var verifyRegisterReceiver: BaseReceiver? = null

    private var loginStateChangedReceiver: BaseReceiver? = null

    private var backToAuthReceiver: BaseReceiver? = null

    private var loginVerifyResultReceiver: BaseReceiver? = null

    private var registerBindRequestBridgeHelper: RegisterBindRequestBridgeHelper? = null

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var accountLoginRequestBridgeHelper: AccountLoginRequestBridgeHelper
    lateinit var transmitBean: LoginRegisterTransmitBean

    /**
     * Missing keys become empty strings. Present values go through toString(), so a non-string
     * value is sent in its text form.
     */
    private fun initTransmitBean() {
        val map = initData?.extras ?: emptyMap<String, Any>()
        val areaCode: String = if (map.containsKey("areaCode")) map["areaCode"].toString() else ""
        val phoneNumber: String = if (map.containsKey("phoneNumber")) map["phoneNumber"].toString() else ""

        transmitBean = LoginRegisterTransmitBean(
                verifyCodeArea = areaCode,
                verifyCodePhone = phoneNumber
        )
    }

    fun registerReceivers() {
        backToAuthReceiver = BackToAuthPageReceiver(this).also {
            it.setReceiveListener(this)
        }
        loginStateChangedReceiver = LoginStateChangedReceiver(this).also {
            it.setReceiveListener(this)
        }
        verifyRegisterReceiver = VerifyRegisterReceiver(this).also {
            it.setReceiveListener(this)
        }
        loginVerifyResultReceiver = LoginVerifyResultReceiver(this).also {
            it.setReceiveListener(this)
        }
    }

    fun unregisterReceivers() {
        unregisterReceiver(backToAuthReceiver)
        backToAuthReceiver = null
        unregisterReceiver(loginStateChangedReceiver)
        loginStateChangedReceiver = null
        unregisterReceiver(verifyRegisterReceiver)
        verifyRegisterReceiver = null
        unregisterReceiver(loginVerifyResultReceiver)
        loginVerifyResultReceiver = null
    }

    /**
     * Creates the helper lazily and returns the same instance until onDestroy releases and clears
     * it. A call after that builds a new one.
     */
    @Synchronized
    fun getRegisterBindRequestBridgeHelper(): RegisterBindRequestBridgeHelper {
        if (registerBindRequestBridgeHelper == null) {
            registerBindRequestBridgeHelper = RegisterBindRequestBridgeHelper(this as LuaViewActivity)
        }

        return registerBindRequestBridgeHelper as RegisterBindRequestBridgeHelper
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 867 with RESULT_OK re-runs phone verification, using the numbers read at
        // launch. Every other result is left to the base class.
        if (requestCode == 867) {
            if (resultCode == RESULT_OK) {
                // 直接登录
                accountLoginRequestBridgeHelper.verifyPhone(transmitBean.verifyCodeArea, transmitBean.verifyCodePhone)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化业务数据，准备请求时能用
        initTransmitBean()

        // 初始化请求的桥接器
        accountLoginRequestBridgeHelper = AccountLoginRequestBridgeHelper(thisActivity(), transmitBean)
        // 注册需要监听的广播
        registerReceivers()
        GlobalEventManager.getInstance().register(this, "native")
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalEventManager.getInstance().unregister(this, "native")
        unregisterReceivers()
        registerBindRequestBridgeHelper?.release()
        registerBindRequestBridgeHelper = null
    }

    override fun onReceive(intent: Intent?) {
        when (intent?.action) {
            // Closes without setting a result, unlike the two actions below, which return the
            // broadcast intent with RESULT_OK.
            AppConstants.ACTION_CLOSE_LOGIN_PAGE -> finish()

            LoginUrls.backToAuthAction, LoginUrls.loginSuccessAction -> {
                setResult(RESULT_OK, intent)
                finish()
            }

            VerifyRegisterReceiver.EVENT_FINISH_VERIFY -> {
                // The !! cannot fail here: a null intent gives a null action, which matches no
                // constant branch.
                val phoneNumber = intent!!.getStringExtra("phone") ?: ""
                val areaCode = PhoneUtils.getAreaCode(phoneNumber)
                // replace removes every occurrence of the area code in the string, not only a
                // leading one.
                val verifyPhone = phoneNumber.replace(areaCode, "")

                val registerToken = intent.getStringExtra("token")
                val fName = intent.getStringExtra("KEY_NICK_F_NAME") ?: ""
                val mName = intent.getStringExtra("KEY_NICK_M_NAME") ?: ""

                // copy keeps the verify fields and all other values. Only the register fields and
                // nicknames are replaced. registerToken may stay null.
                val newTransmitBean = transmitBean.copy(
                        registerType = 4,
                        registerPhone = verifyPhone,
                        registerAreaCode = areaCode,
                        registerToken = registerToken,
                        nickFName = fName,
                        nickMName = mName
                )

                RegisterLuaActivity.start(this, newTransmitBean)
            }

            LoginVerifyResultReceiver.ACTION_VERIFY_LOGIN_SUCCESS -> {
                // Same call as the 867 result path, so both routes log in with the launch numbers.
                accountLoginRequestBridgeHelper.verifyPhone(transmitBean.verifyCodeArea, transmitBean.verifyCodePhone)
            }
        }
    }

    override fun onGlobalEventReceived(event: GlobalEventManager.Event?) {

    }

}
