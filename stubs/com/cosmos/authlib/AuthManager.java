/*
 * Stand-in for the carrier one-key login SDK (com.cosmos.authbase/authlib), a sign-in service that
 * is not served. The carrier is the SIM's operator (46000/02/04/07/08 China Mobile = 1, 46003/05/11
 * China Telecom = 2, 46001/06/09 China Unicom = 3, else 0: none); the number is the SIM's line
 * number. A number fetch answers the masked number, a login a token "<carrier>:<number>:<nonce>"
 * that the carrier's verify API (the local API stand-in) turns back into the number. Answers come
 * on the SDK's own thread.
 */
package com.cosmos.authlib;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.cosmos.authbase.AuthConfig;
import com.cosmos.authbase.LoginAuthCallback;
import com.cosmos.authbase.LoginResult;
import com.cosmos.authbase.OffNumberCallback;
import com.cosmos.authbase.OffNumberResult;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();
    private Context context;
    private int carrier;

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public synchronized int init(AuthConfig config) {
        context = config.context;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null || telephony.getSimOperator() == null ? "" : telephony.getSimOperator();
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                carrier = 1;
                break;
            case "46003": case "46005": case "46011":
                carrier = 2;
                break;
            case "46001": case "46006": case "46009":
                carrier = 3;
                break;
            default:
                carrier = 0;
        }
        return carrier;
    }

    /** Extra fields the carrier's verify API takes with a token. */
    public Map<String, String> getRequestBodyMap() {
        return Collections.singletonMap("operator_type", String.valueOf(carrier));
    }

    private String number() {
        TelephonyManager telephony = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = telephony == null ? null : telephony.getLine1Number();
        return carrier == 0 || number == null || number.length() < 7 ? null : number;
    }

    public void offerNumber(final OffNumberCallback callback, long timeoutMillis) {
        new Thread(() -> {
            OffNumberResult result = new OffNumberResult();
            String number = number();
            result.success = number != null;
            if (number != null) {
                result.phone = number.substring(0, 3) + "****" + number.substring(number.length() - 4);
                result.token = UUID.randomUUID().toString();
            } else {
                result.errorCode = "no_number";
            }
            callback.onOffNumberResult(result);
        }, "authsdk").start();
    }

    public void loginAuth(final LoginAuthCallback callback, long timeoutMillis) {
        new Thread(() -> {
            LoginResult result = new LoginResult();
            String number = number();
            result.success = number != null;
            if (number != null) {
                result.token = carrier + ":" + number + ":" + UUID.randomUUID();
                result.extra = String.valueOf(carrier);
            } else {
                result.errorCode = "no_number";
            }
            callback.onLoginResult(result);
        }, "authsdk").start();
    }
}
