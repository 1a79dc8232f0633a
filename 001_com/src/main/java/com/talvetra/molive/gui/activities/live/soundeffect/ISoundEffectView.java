/*
 * Interface through which a sound-effect view supplies its title.
 */
package com.talvetra.molive.gui.activities.live.soundeffect;

public interface ISoundEffectView {
    String getTitle();
}
