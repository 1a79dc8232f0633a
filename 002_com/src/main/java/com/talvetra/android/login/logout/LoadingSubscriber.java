/*
 * Subscriber base that drives a loading state on a ViewListener. onStart shows the subclass's text
 * and cancelability. A value or an error then calls onSuccess on the view. Each step is skipped
 * when no view is set.
 */
package com.talvetra.android.login.logout;

import com.talvetra.android.login.base.view.ViewListener;
import com.talvetra.framework.rxjava.interactor.CommonSubscriber;
import com.talvetra.mmutil.StringUtils;

public abstract class LoadingSubscriber<T> extends CommonSubscriber<T> {

    protected ViewListener view;
    private String loadingText = "加载中...";

    public LoadingSubscriber(ViewListener view) {
        this.view = view;
    }

    protected abstract String getLoadingText();

    protected abstract boolean isCancelable();

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (view != null) {
            view.onSuccess();
        }
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        if (view != null) {
            view.onSuccess();
        }
    }

    @Override
    protected void onStart() {
        if (view != null) {
            // If the subclass returns empty text, the default loading text is kept.
            if (!StringUtils.isEmpty(getLoadingText())) {
                loadingText = getLoadingText();
            }
            view.onResult(loadingText, isCancelable());
        }
        super.onStart();
    }
}
