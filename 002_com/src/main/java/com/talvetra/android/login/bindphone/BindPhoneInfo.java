/*
 * Plain data holder for the bind-phone step fetched by LoginApi.
 */
package com.talvetra.android.login.bindphone;

public class BindPhoneInfo {

    public int type;
    public int retryCount;
    public int ttl;
    public String source;
    public String linkDesc;

}
