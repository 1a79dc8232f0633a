/*
 * Connects a Lua-driven registration screen to RegisterViewModel. The public methods take profile
 * input and LuaFunction callbacks, then store them or pass them to the view model. The init block
 * subscribes to RegisterLuaState fields and turns each change into a loading dialog, a Lua
 * callback, a global event, a log entry, a KV flag or a LoginRouter call. The class is its own
 * lifecycle owner: the owner callbacks push events into lifecycleRegistry, which getLifecycle
 * returns. After a third-party or phone registration succeeds, the avatar is uploaded in the
 * background through TaskExecutor.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.router.LoginRouter
import com.talvetra.android.mm.kobalt.presentation.viewmodel.Async as AsyncResult
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState as BaseState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner as InvalidatableViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadingState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.businessViewModel
import com.talvetra.android.mvvm.ScopedOwner
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.base.domain.model.RequestBindPhoneModel
import com.talvetra.android.mvvm.common.exception.LoginDialogErrorHandler
import com.talvetra.android.mvvm.common.exception.ExceptionReporter
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import com.talvetra.android.mvvm.common.utils.AvatarCheckHelper
import com.talvetra.android.mvvm.common.utils.LoginStateHolder
import com.talvetra.android.mvvm.common.utils.SocialIdStore
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterLuaState
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterViewModel
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel
import com.talvetra.android.mvvm.register.upload.task.FileUploadTask
import com.talvetra.android.mvvm.register.upload.task.RetryUploadTask
import com.talvetra.framework.base.BaseActivity
import com.talvetra.framework.imageloader.ImageLoadListener
import com.talvetra.framework.kotlin.ImageLoader
import com.talvetra.framework.kotlin.ImageType
import com.talvetra.framework.storage.kv.KV
import com.talvetra.framework.utils.FileCheckUtils
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.mmutil.task.TaskDispatchers
import com.talvetra.momo.android.view.dialog.DialogUtils
import com.talvetra.momo.globalevent.GlobalEventManager
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.momo.util.MediaFileUtil
import info.xudshen.android.appasm.AppAssembler
import com.talvetra.mmutil.StringUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.parameter.parametersOf
import org.luaj.vm2.LuaFunction

/**
 * 注册页的Lua桥接类
 */
class RegisterRequsetBridgeHelper(
    context: Context,
    private val transmitBean: LoginRegisterTransmitBean,
    private val notCheckRebuildEvent: Boolean = false
) :
    BaseLoginRequestLuaBridgeHelper(context),
    InvalidatableViewModel, ScopedOwner {
    /**
     * Absolute path of the picked avatar, set only by the avatarFileAbsolutePath subscriber. While
     * it is empty, a third-party registration uploads the third-party avatar URL instead.
     */
    private var avatarPath: String = ""
    //头像view
    private var avatarView: ImageView? = null
    /**
     * Profile values stored by bindProfileInputs. onSaveState, submitRegisterInfo and
     * checkRegisterInfo read them, and they stay empty strings if bindProfileInputs was never
     * called.
     */
    private var gender = ""
    private var nickName = ""
    private var birthDay = ""
    //注册信息检查通过后的回调函数
    private var phoneCallback: LuaFunction? = null
    //头像回调函数
    private var avatarCallback: LuaFunction? = null
    /**
     * Backs getLifecycle and moves only when the onCreate, onResume, onPause and onDestroy
     * overrides below push events into it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Created lazily by businessViewModel with transmitBean as its parameter. Every request and
     * state subscription in this class goes through this one instance.
     */
    private val registerInfoVM by businessViewModel(RegisterViewModel::class) {
        parametersOf(transmitBean)
    }

    fun getDebugName() = "RegisterRequestManager${hashCode()}"

    /**
     * Writes the stored inputs into the bundle only when notCheckRebuildEvent is false. That is
     * the same condition under which init listens for restored name, birthday and sex.
     */
    fun onSaveState(outState: Bundle) {
        if (!notCheckRebuildEvent) {
            registerInfoVM.saveState(outState, nickName, birthDay, gender)
        }
    }

    /**
     * Passes the received intent unchanged to the view model's avatar handling.
     */
    fun onIntentReceived(data: Intent) {
        registerInfoVM.onAvatarSelected(data)
    }

    init {
        registerLifecycleObserver()
        // When name, birthday and sex change (uniqueOnly skips repeated values), all three go to
        // Lua as a global event with the keys nickname, birthday and gender, so Lua can refill its
        // inputs.
        if (!notCheckRebuildEvent) {
            registerInfoVM.selectSubscribe(
                RegisterLuaState::name,
                RegisterLuaState::birthday,
                RegisterLuaState::sex,
                uniqueOnly()
            ) { name, birthday, gender ->
                val paramMap =
                    hashMapOf<String, Any>("nickname" to name, "birthday" to birthday, "gender" to gender)
                GlobalEventManager.getInstance().sendEvent(
                    GlobalEventManager.Event("k_register_restore_inputdata_notification")
                        .setDestinations("lua").setSource("native").setParams(paramMap)
                )
            }
        }

        registerInfoVM.selectSubscribe(RegisterLuaState::avatarFileAbsolutePath, uniqueOnly()) {
            // An empty path is skipped, so this subscriber never resets avatarPath to empty.
            if (it.isEmpty()) {
                return@selectSubscribe
            }
            avatarPath = it
            val file = File(it)
            // The image is shown and avatarCallback gets true only once bindProfileInputs has set
            // avatarView; before that only avatarPath is stored.
            this.avatarView?.let { avatarView ->
                ImageLoader.load(file).imageType(ImageType.ALBUM_250X250).into(avatarView)
                avatarCallback?.call(true)
            }
        }

        registerInfoVM.selectSubscribe(RegisterLuaState::checkDataFail, uniqueOnly()) {

        }

        registerInfoVM.selectSubscribe(RegisterLuaState::thirdRegisterRequest, uniqueOnly()) {
            // LoadingState is tested first and shows the verifying dialog. Any BaseState or
            // AsyncResult that reaches the second branch hides the dialog.
            when (it) {
                is LoadingState -> {
                    showLoadingDialog("正在验证...")
                }
                is BaseState, is AsyncResult -> {
                    hideLoadingDialog()
                }
            }
        }

        // Errors go to LoginDialogErrorHandler with context cast to BaseActivity, so the context
        // must be a BaseActivity. On success the block below gets the ThirdRegisterModel.
        registerInfoVM.asyncSubscribe(
            RegisterLuaState::thirdRegisterRequest,
            uniqueOnly(),
            { e ->
                LoginDialogErrorHandler.handleLoginException(e, context as BaseActivity)
            }
        ) {
            // Picks the success log key from thirdRegisterType. Any type not listed falls back to
            // the weixin key, the same key as type 1.
            val key = when (it.thirdRegisterType) {
                2 -> "success_login_qq"
                7 -> "success_login_fb"
                8 -> "success_login_google"
                1 -> "success_login_weixin"
                else -> "success_login_weixin"
            }
            LoginRegisterLog.logLoginSuccess(key, it.momoId)
            // Saves the new-user flag, then the session as the social id for registerType, using
            // an empty third-party name when there is no third-party info.
            KV.saveValue("newuser", it.isNewUser)
            SocialIdStore.saveSocialId(
                transmitBean.registerType,
                it.session,
                transmitBean.thirdUserInfo?.thirdName ?: ""
            )
            // A non-empty bind-phone goto is run next; otherwise registration finishes
            // here. The avatar upload below runs in both cases.
            if (StringUtils.isNotEmpty(it.bindPhoneGoto)) {
                // The holder is filled before the goto runs. Only a weak reference to
                // the activity is kept, so the holder does not keep the screen alive.
                LoginStateHolder.activityRef = WeakReference<Activity>(context as BaseActivity)
                LoginStateHolder.registerInfo = it
                LoginStateHolder.loginToken = transmitBean.registerToken
                LoginStateHolder.latitude = transmitBean.lat
                LoginStateHolder.longitude = transmitBean.lng
                AppAssembler.getService(GotoRouter::class.java).executeGoto(
                    it.bindPhoneGoto!!, context
                )
            } else {
                finishRegister(it)
            }
            // A locally picked avatar is uploaded first. Otherwise the third-party avatar URL is
            // uploaded, but only from the onLoadingComplete callback, and nothing is uploaded when
            // there is no URL.
            if (!TextUtils.isEmpty(avatarPath)) {
                scheduleAvatarUploadTask(it, avatarPath)
            } else {
                val avatarUrl = transmitBean.thirdUserInfo?.thirdAvatar
                if (!avatarUrl.isNullOrEmpty()) {
                    ImageLoader.load(avatarUrl).imageType(ImageType.URL)
                        .listener(object : ImageLoadListener {
                            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                                scheduleAvatarUploadTask(it, avatarUrl)
                            }
                        }).start()
                }
            }
        }

        // Same dialog handling as thirdRegisterRequest, with the initialising message.
        registerInfoVM.selectSubscribe(RegisterLuaState::requestBindPhoneRequest, uniqueOnly()) {
            when (it) {
                is LoadingState -> {
                    showLoadingDialog("正在初始化，请稍候...")
                }
                is BaseState, is AsyncResult -> {
                    hideLoadingDialog()
                }
            }
        }

        // Both outcomes end login. An error passes null, so onLoginSuccess gets false for the
        // bind-phone page; on success the model's isShowBindPhonePage decides.
        registerInfoVM.asyncSubscribe(
            RegisterLuaState::requestBindPhoneRequest,
            uniqueOnly(),
            {
                finishLogin(null)
            }
        ) {
            finishLogin(it)
        }


        // Lua's phoneCallback gets true only on success. On an error it is reported and
        // phoneCallback is not called.
        registerInfoVM.asyncSubscribe(
            RegisterLuaState::checkRegisterInfoRequest,
            uniqueOnly(),
            { e ->
                ExceptionReporter.report(e)
            }
        ) {
            phoneCallback?.call(true)
        }

        // An error is reported only when LoginDialogErrorHandler returns false, meaning it did not
        // handle the error itself.
        registerInfoVM.asyncSubscribe(
            RegisterLuaState::phoneRegisterRequest,
            uniqueOnly(),
            { e ->
                if (!LoginDialogErrorHandler.handleLoginException(e, context as BaseActivity)) {
                    ExceptionReporter.report(e)
                }
            }
        ) {
            // registerType 5 logs as a quick register; any other value logs as a phone register.
            val key = if (it.registerType == 5) "success_register_quick" else "success_register_phone"
            LoginRegisterLog.logLoginSuccess(key, it.momoId)
            // 上传头像
            GlobalScope.launch {
                withContext(TaskDispatchers.getDispatcher()) {
                    // The image file for loadImageId is checksummed, and the checksum is queued
                    // with the id and session as a RetryUploadTask under the shared avatar upload
                    // tag.
                    val avatarFile = MediaFileUtil.getImageFile(it.loadImageId, 2)
                    val checkValue = FileCheckUtils.getCheckValue(avatarFile.path)
                    TaskExecutor.execute(
                        "register_info_fragment_upload_avatar_tag",
                        RetryUploadTask(it.loadImageId, it.session, checkValue)
                    )
                }
            }

            KV.saveValue("newuser", it.isNewUser)
            // RESULT_OK is set on the activity, when there is one, before LoginRouter takes over
            // the phone-register success.
            activity?.setResult(Activity.RESULT_OK)
            AppAssembler.getService(LoginRouter::class.java).handlePhoneRegisterSuccess(
                context as BaseActivity, it.registerSex, it.registerAge,
                it.loadImageId, transmitBean.lat,
                transmitBean.lng, transmitBean.authActivityName
            )
        }
    }

    /**
     * Stores the profile values, the avatar view and the avatar callback, then starts avatar
     * selection. avatarCallback fires only when a new non-empty avatar path arrives after
     * avatarView is set.
     */
    fun bindProfileInputs(
        gender: String,
        nickName: String,
        birthDay: String,
        imageView: ImageView,
        avatarCallback: LuaFunction?
    ) {
        this.gender = gender
        this.nickName = nickName
        this.birthDay = birthDay
        this.avatarCallback = avatarCallback
        this.avatarView = imageView
        showAvatarTipDialog()
    }

    /**
     * Forwards every argument to the view model; gender moves from first to third in the
     * view-model call.
     */
    fun submitPhoneRegister(
        gender: String, nickName: String, birthDay: String,
        countryCode: String, phoneNumber: String, smsCode: String, paramMap: Map<String, String>
    ) {
        registerInfoVM.submitPhoneRegister(
            nickName,
            birthDay,
            gender,
            countryCode,
            phoneNumber,
            smsCode,
            paramMap
        )
    }

    /**
     * 检查用户的信息是否符合注册的要求，检查通过后回调给lua
     */
    fun prepareRegister(
        gender: String, nickName: String, birthDay: String,
        callback: LuaFunction?
    ) {
        // The callback is kept until a later prepareRegister replaces it, and is read only by the
        // checkRegisterInfoRequest success subscriber.
        registerInfoVM.checkRegisterInfo(nickName, birthDay, gender)
        this.phoneCallback = callback
    }

    fun submitRegisterParams(paramMap: Map<String, String>) {
        // A missing value, or one that is not a map, makes this cast throw. The error is logged
        // and an empty map is used, so the submit below still runs.
        val extraParams = try {
            @Suppress("UNCHECKED_CAST")
            paramMap["extraParams"] as (Map<String, String>)
        } catch (e: Throwable) {
            MDLog.printErrStackTrace("momo", e)
            emptyMap<String, String>()
        }
        registerInfoVM.submitPhoneRegister(
            paramMap["nickname"].toString(), paramMap["birthday"].toString(), paramMap["gender"].toString(),
            paramMap["countrycode"].toString(), paramMap["phonenumber"].toString(), paramMap["smscode"].toString(), extraParams
        )
    }

    /**
     * If LoginRouter says login should finish, login ends with a null model, so no bind-phone page
     * is requested. Otherwise the social bind request starts, and its result reaches the
     * requestBindPhoneRequest subscribers.
     */
    fun checkAndRegister(showBindPhoneSheet: Boolean) {
        if (AppAssembler.getService(LoginRouter::class.java).shouldFinishLogin()) {
            finishLogin(null)
        } else {
            registerInfoVM.bindOpenSocialRegister(showBindPhoneSheet)
        }
    }

    fun restoreState(bundle: Bundle?) {
        registerInfoVM.restoreState(bundle)
    }

    fun updatePhoneRegisterInfo(
        gender: String,
        nickName: String,
        birthDay: String,
        function: LuaFunction?
    ) {
        registerInfoVM.submitRegister(gender, nickName, birthDay)
    }

    /**
     * Submits the values stored by bindProfileInputs rather than taking arguments.
     */
    fun submitRegisterInfo() {
        registerInfoVM.submitPhoneRegister(nickName, birthDay, gender)
    }

    fun checkRegisterInfo() {
        // Uses the stored values in the gender, nickName, birthDay order that submitRegister
        // takes.
        registerInfoVM.submitRegister(gender, nickName, birthDay)
    }

    fun retry() {
        registerInfoVM.loadData()
    }

    /**
     * Reports login success with whatever LoginStateHolder.registerInfo holds. The third-party
     * success path fills it only before a bind-phone goto. Then the activity is finished, if there
     * is one.
     */
    private fun finishLogin(requestBindPhoneModel: RequestBindPhoneModel?) {
        AppAssembler.getService(LoginRouter::class.java)
            .onLoginSuccess(context as BaseActivity, requestBindPhoneModel?.isShowBindPhonePage ?: false, true, LoginStateHolder.registerInfo)
        activity?.finish()
    }

    /**
     * Sets RESULT_OK first. If handleThirdRegisterSuccess returns false, it falls back to
     * checkAndRegister(false), which finishes login or starts the bind request without the
     * bind-phone sheet.
     */
    private fun finishRegister(it: ThirdRegisterModel) {
        activity?.setResult(Activity.RESULT_OK)
        if (!AppAssembler.getService(LoginRouter::class.java)
                .handleThirdRegisterSuccess(
                    context as BaseActivity, it.registerName, it.registerBirthday,
                    it.registerSex, transmitBean.lat, transmitBean.lng,
                    transmitBean.authActivityName, true
                )
        ) {
            checkAndRegister(false)
        }
    }

    /**
     * 上传三方注册用到的头像
     */
    private fun scheduleAvatarUploadTask(it: ThirdRegisterModel, path: String) {
        // One-shot Timer. After 1000 ms the task cancels its own timer, then a coroutine checksums
        // the path, which may be a local file or the third-party URL, and queues a FileUploadTask
        // under the shared upload tag.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                GlobalScope.launch {
                    val checkValue = FileCheckUtils.getCheckValue(path)
                    TaskExecutor.execute(
                        "register_info_fragment_upload_avatar_tag",
                        FileUploadTask(
                            it.momoId,
                            it.session, path, checkValue
                        )
                    )
                }
            }
        }, 1000L)
    }

    override fun getKobaltViewId() = "RegisterRequestManager"

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Each override calls super and then forwards only its matching event. ON_START and ON_STOP
     * are never pushed into the registry.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun invalidate() {
    }

    /**
     * 有头像提示文案时先弹框提示，否则直接进入头像选择
     */
    private fun showAvatarTipDialog() {
        // Tip text comes from the AvatarCheckHelper singleton; null or empty means there is no
        // tip.
        val avatarDialogContent =
            AvatarCheckHelper.getInstance().getContent()?.avatarDialogContent
        // With no tip, the picker opens at once and the method returns. With a tip, the confirm
        // dialog below opens the picker on click. If activity is null, neither branch does
        // anything.
        if (avatarDialogContent.isNullOrEmpty()) {
            activity?.let {
                AppAssembler.getService(LoginRouter::class.java).chooseAvatar(it, 11, 12)
                return
            }
        }
        activity?.let {
            val dialog = DialogUtils.makeConfirm(
                context,
                avatarDialogContent,
                DialogInterface.OnClickListener { _, _ ->
                    AppAssembler.getService(LoginRouter::class.java).chooseAvatar(it, 11, 12)
                })
            // The back key cannot dismiss the dialog, so the picker opens only through its confirm
            // click.
            dialog.setCancelable(false)
            it.showDialog(dialog)
        }
    }

}
