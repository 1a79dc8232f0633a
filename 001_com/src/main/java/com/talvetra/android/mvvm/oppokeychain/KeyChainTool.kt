/*
 * Stores, reads and deletes a per-user login record in the OppoKeyChainSdk keychain, on devices
 * that DeviceUtils reports as Oppo. saveKeyChainIfChanged writes momoid, uid and a digest sign
 * under one item key, and records the session in KV only when that write succeeds. tryLogin reads
 * the record back, exchanges it through AccountApi.fetchAutoLogin, opens KeyChainLoginActivity and
 * emits one Boolean for whether that screen was started. The KV entry OPPO_SAVED_KEY_CHAIN_SESSION
 * is the shared state: it prevents repeated saves of the same session, and a non-empty value makes
 * tryLogin return false at once. clearKeyChain removes both the keychain item and that KV entry.
 */
package com.talvetra.android.mvvm.oppokeychain

import android.app.Activity
import android.text.TextUtils
import com.heytap.mspsdk.keychain.OppoKeyChainSdk
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mvvm.oppokeychain.api.AccountApi
import com.talvetra.android.mvvm.oppokeychain.api.FetchUserBaseInfoParam
import com.talvetra.android.mvvm.oppokeychain.view.KeyChainLoginActivity
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.DigestUtil
import com.talvetra.mmutil.app.AppContext
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory
import com.talvetra.moarch.account.AccountKit
import com.talvetra.http.exception.HttpBaseException as MomoServerException
import com.talvetra.momo.mulog.MURealtimeLog
import com.talvetra.momo.mulog.pair.MUPairItem
import com.talvetra.momo.util.DeviceUtils
import com.talvetra.momo.util.id.IdUtils as DeviceIdHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import info.xudshen.android.appasm.AppAssembler
import java.util.HashMap
import org.json.JSONObject

class KeyChainTool {

    companion object {

        /**
         * 会话变化时保存KeyChain
         */
        @JvmStatic
        fun saveKeyChainIfChanged() {
            if (DeviceUtils.isOppo()) {
                val keyChainSession = AccountKit.getAccountManager().getCurrentUser()?.session
                // TextUtils.equals treats two nulls as equal. With no current user and nothing
                // saved, no task runs. A new session, or a saved session with no current user,
                // schedules a save.
                if (TextUtils.equals(keyChainSession, KV.getString("OPPO_SAVED_KEY_CHAIN_SESSION", null))
                        .not()) {
                    TaskExecutor.execute(1, SaveKeyChainTask)
                }
            }
        }

        /**
         * Singleton Runnable run by TaskExecutor. Any exception is logged and swallowed, so a
         * failed save leaves the KV session unchanged and the next saveKeyChainIfChanged call
         * schedules the write again.
         */
        private object SaveKeyChainTask : Runnable {
            override fun run() {
                val context = AppContext.getContext()
                try {
                    OppoKeyChainSdk.init(context)
                    if (OppoKeyChainSdk.isSupportKeyChain(context)) {
                        val momoId = AccountKit.getAccountManager().getCurrentUserId()
                        val session = AccountKit.getAccountManager().getCurrentUser()?.session
                        val uid = DeviceIdHelper.getUid()
                        // 签名: momoId + session + 类型
                        val sign = DigestUtil.digest(momoId + session + "oppo")
                        val data = JSONObject()
                        data.put("momoid", momoId)
                        data.put("uid", uid)
                        data.put("sign", sign)

                        val datasMap = HashMap<String, String>()
                        // This is the same item key that tryLogin queries and delItem removes. The
                        // payload is stored under "data" as a JSON string.
                        datasMap["key"] = "momo_user_key"
                        datasMap["data"] = data.toString()
                        OppoKeyChainSdk.updateItem(context, datasMap) {
                            // Only a zero result code counts as success. Recording the session
                            // here is what stops saveKeyChainIfChanged from scheduling the same
                            // write again.
                            if (it.code == 0) {
                                KV.saveValue("OPPO_SAVED_KEY_CHAIN_SESSION", session)
                            }
                        }
                    }
                } catch (ignore: Exception) {
                    MURealtimeLog.business("momo-basic").secondLBusiness("KeyChainTool").thirdLBusiness("save2KeyChain")
                            .addBodyItem(MUPairItem.msg(ignore.message))
                            .addBodyItem(MUPairItem.id(DeviceIdHelper.getUid()))
                            .commit()
                }
            }
        }

        /**
         * 尝试登录
         *
         * @return Observable<Boolean>
         */
        @JvmStatic
        fun tryLogin(activity: Activity): Observable<Boolean> {
            // Nothing runs until something subscribes. The work then starts on the framework
            // thread executor rather than on the caller's thread.
            return Observable.create(TryLoginSubscriber(activity))
                    .subscribeOn(Schedulers.from(ExecutorFactory.getInstance().getThreadExecutor()))
        }

        private class TryLoginSubscriber(private val activity: Activity) : ObservableOnSubscribe<Boolean> {
            override fun subscribe(emitter: ObservableEmitter<Boolean>) {
                try {
                    val keyChainSaved = KV.getString("OPPO_SAVED_KEY_CHAIN_SESSION", null)
                    // A non-empty saved session, or a non-Oppo device, ends the attempt with false
                    // before the SDK is touched.
                    if (TextUtils.isEmpty(keyChainSaved).not()
                            || DeviceUtils.isOppo().not()) {
                        emitResult(emitter, false)
                        return
                    }

                    if (AppAssembler.getService(AvatarFileService::class.java).isKeyChainLoginEnabled().not()) {
                        emitResult(emitter, false)
                        return
                    }

                    OppoKeyChainSdk.init(activity)
                    val abTestData = HashMap<String, String>()
                    abTestData["type"] = "oppo_keychain_support"
                    // The support status goes to AccountApi.submitAbTest before the support check
                    // below, so unsupported devices are reported too.
                    abTestData["status"] = OppoKeyChainSdk.isSupportKeyChain(activity).toString()
                    AccountApi.submitAbTest(abTestData)
                    // Checking disposal here keeps a cancelled subscriber from starting the
                    // keychain query.
                    if (OppoKeyChainSdk.isSupportKeyChain(activity).not() || emitter.isDisposed) {
                        emitResult(emitter, false)
                        return
                    }

                    val datasMap = HashMap<String, String>()
                    datasMap["key"] = "momo_user_key"
                    // Errors inside this callback go to onTryLoginFailed. These include a missing
                    // field, for which getString throws JSONException, and a server exception from
                    // fetchAutoLogin.
                    OppoKeyChainSdk.queryItem(activity, datasMap) {
                        try {
                            val data = JSONObject(it?.data?.get("data") as String?)
                            val momoId = data.getString("momoid")
                            val uid = data.getString("uid")
                            val sign = data.getString("sign")
                            val resultModel = AccountApi.fetchAutoLogin(FetchUserBaseInfoParam(momoId, uid, "oppo", sign))
                            // The activity starts only while the subscriber is still active. It
                            // receives the username, avatar, momoid and android_autotoken returned
                            // by the server.
                            if (resultModel.isValid() && emitter.isDisposed.not()) {
                                val intent = KeyChainLoginActivity.newIntent(activity, resultModel.username, resultModel.avatar, resultModel.momoid, resultModel.android_autotoken)
                                activity.startActivity(intent)
                                emitResult(emitter, true)
                            } else {
                                emitResult(emitter, false)
                            }
                        } catch (ignore: Exception) {
                            onTryLoginFailed(emitter, ignore)
                        }
                    }
                } catch (ignore: Exception) {
                    onTryLoginFailed(emitter, ignore)
                }
            }

            /**
             * With server error code 6066 the keychain item is deleted. Any other exception is
             * logged with the device uid instead. Either way, one false is emitted.
             */
            private fun onTryLoginFailed(emitter: ObservableEmitter<Boolean>, e: Exception) {
                if (e is MomoServerException && e.errorCode == 6066) {
                    OppoKeyChainSdk.delItem(activity, "momo_user_key") {}
                } else {
                    MURealtimeLog.business("momo-basic").secondLBusiness("KeyChainTool").thirdLBusiness("tryLoginViaKeyChain")
                            .addBodyItem(MUPairItem.msg(e.message))
                            .addBodyItem(MUPairItem.id(DeviceIdHelper.getUid()))
                            .commit()
                }
                emitResult(emitter, false)
            }
        }

        /**
         * Emits exactly one value and then completes; every branch of TryLoginSubscriber ends this
         * way. After disposal, the Observable.create emitter drops both calls.
         */
        @JvmStatic
        private fun emitResult(emitter: ObservableEmitter<Boolean>, value: Boolean) {
            emitter.onNext(value)
            emitter.onComplete()
        }


        /**
         * 清除KeyChain
         */
        @JvmStatic
        fun clearKeyChain() {
            if (DeviceUtils.isOppo()) {
                TaskExecutor.execute(1, ClearKeyChainTask)
            }
        }

        /**
         * Deletes the keychain item only where the SDK reports support. It removes the KV session
         * even without support, so a later saveKeyChainIfChanged sees a change and writes again.
         * If init or the support check throws, the KV removal is skipped and the error is only
         * logged.
         */
        private object ClearKeyChainTask : Runnable {

            override fun run() {
                try {
                    val context = AppContext.getContext()
                    OppoKeyChainSdk.init(context)
                    if (OppoKeyChainSdk.isSupportKeyChain(context)) {
                        OppoKeyChainSdk.delItem(context, "momo_user_key") {}
                    }
                    KV.remove("OPPO_SAVED_KEY_CHAIN_SESSION")
                } catch (ignore: Exception) {
                    MURealtimeLog.business("momo-basic").secondLBusiness("KeyChainTool").thirdLBusiness("clearKeyChain")
                            .addBodyItem(MUPairItem.msg(ignore.message))
                            .addBodyItem(MUPairItem.id(DeviceIdHelper.getUid()))
                            .commit()
                }
            }
        }
    }
}
