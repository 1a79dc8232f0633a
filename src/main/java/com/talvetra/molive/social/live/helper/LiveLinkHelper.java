package com.talvetra.molive.social.live.helper;

import android.app.Activity;

import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.molive.api.BaseApiRequeset;
import com.talvetra.molive.api.ResponseCallback;
import com.talvetra.molive.api.beans.BaseApiBean;
import com.talvetra.molive.connect.common.connect.ConnectParams;
import com.talvetra.molive.connect.common.connect.StatusHolder;
import com.talvetra.molive.foundation.lifecycle.ActivityHolder;

/**
 * The link requests of the live rooms: a viewer's apply for a seat and its cancel, a link's close
 * (the user's own or another user's), each kept in step with the link's StatusHolder.
 */
public class LiveLinkHelper {
    /** The user's link request for the seat (status: the seat's position), with the room's link params. */
    public static void handleLinkStatus(Activity activity, ActivityHolder holder, final StatusHolder statusHolder,
                                        String roomId, boolean anchor, int status, ConnectParams params) {
        LinkRequest request = new LinkRequest("/lv/room/link/apply", roomId);
        request.put("position", String.valueOf(status));
        request.put("hostid", params.hostId);
        request.put("guestid", params.guestId);
        request.holdBy(holder).postHeadSafe(new ResponseCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean bean) {
                statusHolder.setStatus(StatusHolder.Status.Apply);
            }

            @Override
            public void onError(int ec, String em) {
                Toaster.show(em);
            }
        });
    }

    /** Withdraws the user's pending apply. */
    public static void cancelApply(String roomId, String momoId, final StatusHolder statusHolder) {
        LinkRequest request = new LinkRequest("/lv/room/link/cancelApply", roomId);
        request.put("momoid", momoId);
        request.postHeadSafe(new ResponseCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean bean) {
                statusHolder.setStatus(StatusHolder.Status.Normal);
            }
        });
    }

    /** Closes the user's own link, with the reason's code. */
    public static void closeLink(String roomId, ActivityHolder holder, int code) {
        LinkRequest request = new LinkRequest("/lv/room/link/close", roomId);
        request.put("code", String.valueOf(code));
        request.holdBy(holder).postHeadSafe(new ResponseCallback<>());
    }

    /** Closes another user's link (type: why). */
    public static void closeUserLink(String roomId, String momoId, int type, ActivityHolder holder) {
        LinkRequest request = new LinkRequest("/lv/room/link/closeUser", roomId);
        request.put("momoid", momoId);
        request.put("type", String.valueOf(type));
        request.holdBy(holder).postHeadSafe(new ResponseCallback<>());
    }

    private static class LinkRequest extends BaseApiRequeset<BaseApiBean> {
        LinkRequest(String path, String roomId) {
            super(path);
            mParams.put("roomid", roomId);
        }

        void put(String key, String value) {
            mParams.put(key, value);
        }
    }
}
