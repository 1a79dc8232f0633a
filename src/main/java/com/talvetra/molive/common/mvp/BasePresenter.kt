package com.talvetra.molive.common.mvp

/**
 * A presenter drives the view attached to it, until it is detached.
 */
open class BasePresenter<V : MvpView> {
    private var view: V? = null

    open fun attachView(view: V?) {
        this.view = view
    }

    open fun detachView(clearState: Boolean) {
        view = null
    }

    fun getView(): V? = view
}
