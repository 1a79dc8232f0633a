/*
 * Empty MVP contract pairing a Presenter with a View that extends MvpView.
 */
package com.talvetra.molive.gui.activities.live.soundeffect;

import com.talvetra.molive.common.mvp.MvpView;

public interface ILiveMisicContract {
    interface Presenter{

    }

    interface View extends MvpView {
    }
}
