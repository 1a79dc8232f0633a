/*
 * Drives carrier one-key login through the AuthManager SDK as a process-wide singleton.
 * preFetchNumber asks for the masked phone number and startLoginAuth asks for a login token, and
 * each outcome fans out to the registered NumberListener or LoginListener set. Both first pass
 * ensureInitialized, which reports "c_1" unless the static ready flag is set and SDK init yielded
 * a non-empty carrier; an SDK call that throws is reported as "c_2". Login outcomes reach
 * listeners on the main thread, number outcomes on the calling or SDK callback thread.
 */
package com.talvetra.android.mvvm.common.utils;

import android.text.TextUtils;

import com.cosmos.authbase.AuthConfig;
import com.cosmos.authbase.LoginAuthCallback;
import com.cosmos.authbase.LoginResult;
import com.cosmos.authbase.OffNumberCallback;
import com.cosmos.authbase.OffNumberResult;
import com.cosmos.authlib.AuthManager;
import com.cosmos.mdlog.MDLog;

import com.talvetra.android.router.momo.AppConfigRouter;
import com.talvetra.android.login.utils.LoginUtils;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.mmutil.task.MainThreadExecutor;

import info.xudshen.android.appasm.AppAssembler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 说明：一键登录
 */
public class QuickLoginHelper {

    /**
     * This class only reads it; while false, both request methods report "c_1" without touching
     * the SDK, and shouldShowQuickLogin returns false.
     */
    public static final AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Service number picked from the init result in initAuthSdk; empty means init threw or gave an
     * unrecognised value, which makes ensureInitialized abort. It is passed to every success
     * callback.
     */
    private static String carrier = "";

    /** The masked number of the last number fetch that succeeded. */
    private static volatile String numberMask = "";

    public static String getNumberMask() {
        return numberMask;
    }

    /**
     * Created lazily by the add methods; the copy-on-write set drops duplicate registrations and
     * lets a listener remove itself while callbacks iterate over a snapshot.
     */
    private Set<NumberListener> numberListeners;

    private Set<LoginListener> loginListeners;

    /**
     * Set once init returns without throwing, even when the carrier comes back empty; only the
     * login path consults it.
     */
    private static final AtomicBoolean initAttempted = new AtomicBoolean(false);

    /**
     * Created once per instance, so every request hands the SDK the same callback objects.
     */
    private final OffNumberAdapter authCallback = new OffNumberAdapter();

    private final LoginResultAdapter loginCallback = new LoginResultAdapter();

    private static class SingletonHolder {
        private static QuickLoginHelper INSTANCE = new QuickLoginHelper();
    }

    public static QuickLoginHelper getInstance() {
        return QuickLoginHelper.SingletonHolder.INSTANCE;
    }

    private class OffNumberAdapter implements OffNumberCallback {

        private OffNumberAdapter() {
        }

        /**
         * Runs on whichever thread the SDK calls back on; unlike the login adapter it does not hop
         * to the main thread.
         */
        @Override
        public void onOffNumberResult(OffNumberResult result) {
            handleOffNumberResult(result);
        }
    }

    private class LoginResultAdapter implements LoginAuthCallback {

        private LoginResultAdapter() {
        }

        @Override
        public void onLoginResult(LoginResult result) {
            // Runs directly when already on the main thread, otherwise posts, so LoginListener
            // callbacks always run there.
            if (LoginUtils.Companion.isMainThread()) {
                handleLoginResult(result);
            } else {
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        handleLoginResult(result);
                    }
                });

            }
        }
    }

    /**
     * Decides by the token alone: a non-empty token means success, anything else fails with
     * errorCode, or "unknown" when the result or its code is null. E.g. success=true, empty token
     * and null errorCode yield onLoginFailed("unknown"). Without listeners it returns before
     * logging.
     */
    private void handleLoginResult(LoginResult loginResult) {
        if (loginListeners == null || loginListeners.isEmpty()) {
            return;
        }
        String token = "";
        String errResult = "";
        String errCode = "unknown";
        String msg = "loginResult is null";
        if (loginResult != null) {
            if (loginResult.success) {
                token = loginResult.token;
                // extra is read only on success and reaches listeners as errResult, defaulting to
                // empty.
                errResult = loginResult.extra == null ? "" : loginResult.extra;
            }
            errCode = loginResult.errorCode == null ? "unknown" : loginResult.errorCode;
            msg = loginResult.toString() == null ? "loginResult is null" : loginResult.toString();
        }

        MDLog.d("QuickLoginUtils", msg);

        if (!TextUtils.isEmpty(token)) {

            for (LoginListener listener : loginListeners) {
                listener.onLoginSuccess(token, errResult, carrier);
            }
        } else {
            for (LoginListener listener : loginListeners) {
                listener.onLoginFailed(errCode);
            }
        }
    }

    /**
     * Same token rule as handleLoginResult. It returns early without listeners, so a successful
     * fetch updates numberMask only while a NumberListener is registered.
     */
    private void handleOffNumberResult(OffNumberResult offNumberResult) {
        if (numberListeners == null || numberListeners.isEmpty()) {
            return;
        }
        String token = "";
        String errCode = "unknown";
        String msg = "offNumberResult is null";
        if (offNumberResult != null) {
            if (offNumberResult.success) {
                token = offNumberResult.token;
                // A null phone on success sets the mask empty; a failed fetch leaves the previous
                // mask in place.
                numberMask = offNumberResult.phone == null ? "" : offNumberResult.phone;
            }

            errCode = offNumberResult.errorCode == null ? "unknown" : offNumberResult.errorCode;
            msg = offNumberResult.toString() == null ? "offNumberResult is null" : offNumberResult.toString();
        }

        MDLog.d("QuickLoginUtils", msg);

        if (!TextUtils.isEmpty(token)) {

            for (NumberListener listener : numberListeners) {
                listener.onNumberSuccess(token, carrier);
            }
        } else {
            for (NumberListener listener : numberListeners) {
                listener.onNumberFailed(errCode);
            }
        }
    }

    public interface NumberListener {

        void onNumberSuccess(String token, String carrier);

        void onNumberFailed(String errCode);
    }

    public interface LoginListener {
        void onLoginSuccess(String token, String errResult, String carrier);

        void onLoginFailed(String errCode);
    }

    public void addNumberListener(NumberListener numberListener) {
        if (numberListeners == null) {
            numberListeners = new CopyOnWriteArraySet<>();
        }
        numberListeners.add(numberListener);
    }

    public void addLoginListener(LoginListener loginListener) {
        if (loginListeners == null) {
            loginListeners = new CopyOnWriteArraySet<>();
        }
        loginListeners.add(loginListener);
    }

    /**
     * Re-runs init on every call, then asks for the number with an 8000 ms timeout; the result
     * comes back through authCallback.
     */
    public void preFetchNumber() {
        if (ensureInitialized(true)) {
            return;
        }

        try {
            AuthManager.getInstance().offerNumber(authCallback, 8000L);
        } catch (Throwable e) {
            // A synchronous throw is reported to number listeners as "c_2" on the calling thread.
            MDLog.printErrStackTrace("QuickLoginUtils", e);
            notifyListeners(true, "c_2");
        }
    }

    public void removeNumberListener(NumberListener numberListener) {
        if (numberListeners != null && !numberListeners.isEmpty()) {
            numberListeners.remove(numberListener);
        }
    }

    public void removeLoginListener(LoginListener loginListener) {
        if (loginListeners != null && !loginListeners.isEmpty()) {
            loginListeners.remove(loginListener);
        }
    }

    /**
     * Requests a token with a 3000 ms timeout; init runs only if no earlier init finished without
     * throwing.
     */
    public void startLoginAuth() {
        if (ensureInitialized(false)) {
            return;
        }

        try {
            AuthManager.getInstance().loginAuth(loginCallback, 3000L);
        } catch (Throwable e) {
            MDLog.printErrStackTrace("QuickLoginUtils", e);
            notifyListeners(false, "c_2");
        }
    }

    /**
     * Number listeners are called on the current thread; login listeners are moved to the main
     * thread when needed.
     */
    private void notifyListeners(boolean forNumber, String status) {
        if (forNumber) {
            if (numberListeners == null || numberListeners.isEmpty()) {
                return;
            }

            for (NumberListener listener : numberListeners) {
                listener.onNumberFailed(status);
            }
        } else {
            if (loginListeners == null || loginListeners.isEmpty()) {
                return;
            }

            if (LoginUtils.Companion.isMainThread()) {
                for (LoginListener listener : loginListeners) {
                    listener.onLoginFailed(status);
                }
            } else {
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted runnable reads loginListeners when it runs, so a listener
                        // removed before then is not called.
                        for (LoginListener listener : loginListeners) {
                            listener.onLoginFailed(status);
                        }
                    }
                });

            }
        }
    }

    /** One-key login is offered once the carrier's masked number for this phone was fetched. */
    public boolean shouldShowQuickLogin() {
        // False until a fetch succeeded with a non-empty phone while a NumberListener was
        // registered.
        return ready.get() && !TextUtils.isEmpty(numberMask);
    }

    /** The carrier the one-key login goes through (its service number; empty before init). */
    public String getSdkSource() {
        return carrier;
    }

    public String getConfigValue() {
        // Looked up through AppAssembler on each call; the value feeds AuthConfig during init.
        return AppAssembler.getService(AppConfigRouter.class).getConfigValue();
    }

    /**
     * Returns true when the caller must stop because failure was already reported with "c_1".
     * Checking ready first keeps the SDK uninitialised while ready is false.
     */
    private boolean ensureInitialized(boolean forNumber) {
        if (!ready.get()) {
            notifyListeners(forNumber, "c_1");
            return true;
        }
        // Number fetches always re-init; login reuses the existing carrier once an init attempt
        // has completed.
        if (forNumber || !initAttempted.get()) {
            initAuthSdk();
        }
        // Checked after init so a fresh result counts; an empty carrier covers both an
        // unrecognised result and a thrown init.
        if (TextUtils.isEmpty(carrier)) {
            notifyListeners(forNumber, "c_1");
            return true;
        }
        return false;
    }

    private void initAuthSdk() {
        // Synchronized on the singleton so concurrent inits do not interleave updates to carrier
        // and initAttempted.
        synchronized (this) {
            try {
                AuthConfig config = new AuthConfig.Builder()
                        .setContext(AppContext.getContext())
                        .setConfigValue(getConfigValue())
                        .setMobileAppId("YOUR_MOBILE_APP_ID")
                        .setMobileAppKey("YOUR_MOBILE_APP_KEY")
                        .setUnicomAppId("YOUR_UNICOM_APP_ID")
                        .setUnicomPublicKey("YOUR_UNICOM_PUBLIC_KEY")
                        .setTelecomAppId("YOUR_TELECOM_APP_ID")
                        .setTelecomAppSecret("YOUR_TELECOM_APP_SECRET")
                        .setDebug(true)
                        .build();
                // map the SDK's operator type to the carrier's service number
                int initResult = AuthManager.getInstance().init(config);
                if (initResult == 1) {
                    carrier = "10086";
                } else if (initResult == 2) {
                    carrier = "10000";
                } else if (initResult == 3) {
                    carrier = "10010";

                } else {
                    // Any other result, e.g. 0, leaves carrier empty, so callers report "c_1" even
                    // though initAttempted becomes true.
                    carrier = "";
                }
                initAttempted.set(true);
            } catch (Throwable e) {
                MDLog.printErrStackTrace("QuickLoginUtils", e);
                carrier = "";
                // Clearing the flag makes the next startLoginAuth retry init.
                initAttempted.set(false);
            }

        }

    }
}
