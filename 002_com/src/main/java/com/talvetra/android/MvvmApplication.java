/*
 * Application class for the login app. attachBaseContext records the process's application object
 * and initialises AppContext before anything else runs. onCreate then registers the page route
 * handlers with the GotoRouter service, starts Koin, the Lua bridges, one-key login, prediction
 * and auto-tracking. Last, it starts the IM service state, either at once for a logged-in account
 * or when a login-success broadcast arrives.
 */
package com.talvetra.android;

import android.app.Application;
import android.content.Context;

import com.talvetra.android.di.KoinModulesKt;
import com.talvetra.android.mvvm.luaview.LoginLuaBridges;
import com.talvetra.android.fep.prediction.PredictionManager;
import com.talvetra.android.fep.prediction.PredictionStart;
import com.talvetra.android.login.brocast.LoginStateChangedReceiver;
import com.talvetra.android.login.router.MultiAccountRouteHandler;
import com.talvetra.android.mvvm.common.route.GotoAddAccountLoginRouter;
import com.talvetra.android.mvvm.common.route.GotoCountryCodeSelectRouter;
import com.talvetra.android.mvvm.common.route.GotoHalfSwitchAccountRouter;
import com.talvetra.android.mvvm.common.route.GotoLoginRouter;
import com.talvetra.android.mvvm.common.route.GotoRegisterMyInfoRouter;
import com.talvetra.android.mvvm.common.route.GotoRegisterRouter;
import com.talvetra.android.mvvm.common.route.GotoSafeAutoLoginRouter;
import com.talvetra.android.mvvm.common.route.GotoSmsValidateSuccessRouter;
import com.talvetra.android.mvvm.common.route.GotoVerifyRegisterRouter;
import com.talvetra.android.mvvm.common.utils.OneKeyLoginConfigHandler;
import com.talvetra.android.mvvm.common.utils.QuickLoginHelper;
import com.talvetra.android.router.momo.AppConfigRouter;
import com.talvetra.android.router.momo.GotoRouter;
import com.talvetra.android.share.ShareApplication;
import com.talvetra.autotracker.android.sdk.MATConfigOptions;
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.talvetra.autotracker.android.sdk.util.AutoTrackHttpConstant;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.moarch.account.AccountKit;
import com.talvetra.momo.AppLifecycle;
import com.talvetra.momo.android.service.state.ServiceState;
import com.talvetra.momo.innergoto.handler.UrlGotoHandler;

import info.xudshen.android.appasm.AppAssembler;

public class MvvmApplication extends ShareApplication{

    /**
     * Both statics are written only in attachBaseContext, once per process.
     */
    private static volatile MvvmApplication instance;
    private static volatile Application application;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The base passed by the framework is normally not an Application, so the else branch
        // usually runs and both fields refer to this object.
        if (base instanceof Application) {
            application = (Application) base;
        } else {
            application = this;
        }
        instance = this;
        // Runs before onCreate, so code running between attach and onCreate can already use
        // AppContext.
        AppContext.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLifecycle.init(this);

        // Every handler below goes to the one GotoRouter returned by the assembler, before any
        // other start-up work that might navigate.
        GotoRouter router = AppAssembler.getService(GotoRouter.class);

        router.register(new GotoLoginRouter());
        router.register(new GotoAddAccountLoginRouter());
        router.register(new GotoSafeAutoLoginRouter());
        router.register(new GotoRegisterRouter());
        router.register(new MultiAccountRouteHandler());
        router.register(new GotoHalfSwitchAccountRouter());
        router.register(new GotoCountryCodeSelectRouter());
        router.register(new GotoSmsValidateSuccessRouter());
        router.register(new GotoVerifyRegisterRouter());
        router.register(new GotoRegisterMyInfoRouter());
        router.register(new UrlGotoHandler());
        KoinModulesKt.startKoin(this);
        // The login and register pages' Lua bridges.
        LoginLuaBridges.register();
        // The carrier one-key login answers from here on; its settings come with the app config.
        QuickLoginHelper.ready.set(true);
        // Runs only after the ready flag above is set.
        AppAssembler.getService(AppConfigRouter.class).applyConfig(OneKeyLoginConfigHandler.INSTANCE);
        // Prediction setup takes two steps in this order: configure with the application, then
        // init the manager singleton.
        PredictionStart.configure(this);
        PredictionManager.INSTANCE.init(this);
        // Clicks, pages (Activities and fragments) and H5 pages are tracked from here on.
        MomoAutoTrackerAPI.startWithConfigOptions(this, new MATConfigOptions(AutoTrackHttpConstant.SAVESCHEMA)
                .enableJavaScriptBridge(false)).trackFragmentAppViewScreen();
        // The IM runs for a signed-in account: from here when one is current, else from its login.
        if (AccountKit.getAccountManager().isLoggedIn()) {
            ServiceState.start();
        }
        // The listener runs for each login state broadcast, but only the success action starts the
        // IM; a failed-login action is ignored here.
        new LoginStateChangedReceiver(this).setReceiveListener(intent -> {
            if (LoginUrls.loginSuccessAction.equals(intent.getAction())) {
                ServiceState.start();
            }
        });
    }

}
