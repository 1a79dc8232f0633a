package com.talvetra.android.login.temp;

/** The account a login in progress has got from the server so far. */
public class LoginTempUser {
    private String momoid;
    private String session;
    private String[] photos;

    public String getMomoid() {
        return momoid;
    }

    public void setMomoid(String momoid) {
        this.momoid = momoid;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setPhotos(String[] photos) {
        this.photos = photos;
    }
}
