package com.talvetra.molive.media.player;

/**
 * Stand-in for the ijk player SDK's UDP pull: it also tells when the stream's SEI type changes
 * (receiveSeiType, given by a test).
 */
public class IjkLivePlayer extends IjkPlayer {
    public interface IjkSeiListener {
        void onSeiTypeChange(int seiType);
    }

    private IjkSeiListener seiListener;

    public void setSeiListener(IjkSeiListener seiListener) {
        this.seiListener = seiListener;
    }

    public void receiveSeiType(int seiType) {
        if (isPlaying() && seiListener != null) {
            seiListener.onSeiTypeChange(seiType);
        }
    }
}
