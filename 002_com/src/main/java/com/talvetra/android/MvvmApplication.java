package com.talvetra.android;

import android.app.Application;
import android.content.Context;

import com.talvetra.android.login.router.LoginPageRouteHandler;
import com.talvetra.android.login.router.MultiAccountRouteHandler;
import com.talvetra.android.mvvm.common.route.AccountRouteHandler;
import com.talvetra.android.mvvm.common.route.BaseRouteHandler;
import com.talvetra.android.mvvm.common.route.FeedRouteHandler;
import com.talvetra.android.mvvm.common.route.LoginRouteHandler;
import com.talvetra.android.mvvm.common.route.MessageRouteHandler;
import com.talvetra.android.mvvm.common.route.ProfileRouteHandler;
import com.talvetra.android.mvvm.common.route.SearchRouteHandler;
import com.talvetra.android.mvvm.common.route.SettingsRouteHandler;
import com.talvetra.android.mvvm.common.route.ShareRouteHandler;
import com.talvetra.android.mvvm.common.route.WebRouteHandler;
import com.talvetra.android.router.momo.GotoRouter;

import info.xudshen.android.appasm.a;

public class MvvmApplication extends Application{

    /**
     * Both fields are static so code without a Context can reach the application; volatile makes
     * the values written here visible to other threads.
     */
    private static volatile MvvmApplication instance;
    private static volatile Application application;

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so both fields are set before any route handler
        // below can be used.
        super.attachBaseContext(base);
        // The base passed in is usually not an Application, so this instance is the normal
        // fallback.
        if (base instanceof Application) {
            application = (Application) base;
        } else {
            application = this;
        }
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Handlers are registered once per process, right after the framework's own onCreate.
        GotoRouter router = (GotoRouter) a.a(GotoRouter.class);

        router.register(new LoginRouteHandler());
        router.register(new AccountRouteHandler());
        router.register(new SettingsRouteHandler());
        router.register(new WebRouteHandler());
        router.register(new LoginPageRouteHandler());
        router.register(new MultiAccountRouteHandler());
        router.register(new ShareRouteHandler());
        router.register(new FeedRouteHandler());
        router.register(new MessageRouteHandler());
        router.register(new SearchRouteHandler());
        router.register(new ProfileRouteHandler());
        router.register(new BaseRouteHandler());
    }

}
