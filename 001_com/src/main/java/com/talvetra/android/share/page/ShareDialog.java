/*
 * Shows the share board as a full-width dialog anchored to the bottom of the screen and routes
 * each tapped item to the platform or menu listener supplied in the ShareParams. The constructor
 * checks the params and builds the SharePager. It registers this dialog as the pager's click
 * listener and as the share action's callback. show() does nothing when the host Activity is gone.
 * On a first show it may start shareGuard.share, then binds the model and reports an exposure
 * event. A tap goes through an availability check, then a dispatch keyed by the string resource
 * id, and always ends by dismissing the dialog. The cancel flags are mirrored in fields so that
 * onTouchEvent can cancel on an outside touch.
 */
package com.talvetra.android.share.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.talvetra.android.module.share.R;
import com.talvetra.android.router.momo.util.LogRouter;
import com.talvetra.android.router.share.ShareParams;
import com.talvetra.android.router.share.model.ShareData;
import com.talvetra.android.router.share.model.ShareModel;
import com.talvetra.android.share.action.ShareAction;
import com.talvetra.android.share.action.ShareActionImpl;
import com.talvetra.android.share.action.ShareCallback;
import com.talvetra.android.share.stats.PageEvents;
import com.talvetra.android.share.stats.ShareEvents;
import com.talvetra.mmstatistics.event.ExposureEvent;
import com.talvetra.mmutil.task.MainThreadExecutor;
import com.talvetra.momo.share2.IShareDialog;
import com.talvetra.momo.share2.listeners.OnShareItemClickListener;
import com.talvetra.momo.share2.listeners.ShareListener;
import com.talvetra.momo.share2.listeners.ShareMenu;

import java.util.List;

public class ShareDialog extends Dialog implements ShareCallback, IShareDialog, OnShareItemClickListener {
    /**
     * Created in the constructor and given this dialog as its callback. Its isAvailable and
     * getMessage gate item taps, and show() calls its share method when the request needs
     * confirmation.
     */
    private ShareAction shareGuard;
    private final ShareParams shareRequest;
    private SharePager contentView;
    /**
     * These two fields mirror the Dialog flags so that onTouchEvent can read them. initWindow sets
     * both to true during construction, so these initial values only last until then.
     */
    private boolean cancelOnTouchOutside = false;//默认点击外部不取消
    private boolean cancelable = true;//默认是可以被取消的。


    /**
     * validateShareData runs before any view is built, so bad params throw
     * IllegalArgumentException before the SharePager is created.
     */
    public ShareDialog(ShareParams shareRequest) {
        super(shareRequest.getContext(), R.style.dialog_fullscreen);
        this.shareGuard = new ShareActionImpl();
        this.shareRequest = shareRequest;
        validateShareData();//校验showParams
        this.contentView = new SharePager(this.shareRequest.getContext());
        setContentView(contentView.getRootView());
        contentView.setShareConfig(this);//点击分享后的监听
        initWindow();
        shareGuard.setCallback(this);//设置结果回调
    }

    /**
     * Returns true only when some non-null share target has a key exactly equal to target. A null
     * request, null model, null list or empty list yields false, so the boxed result is never null
     * when handleItemClick unboxes it.
     */
    private Boolean hasShareItem(String target) {
        if (shareRequest != null
                && shareRequest.getModel() != null
                && shareRequest.getModel().getShareTargets() != null
                && shareRequest.getModel().getShareTargets().size() > 0) {
            for (com.talvetra.momo.share3.data.ShareTarget item : shareRequest.getModel().getShareTargets()) {
                if (item != null && item.key != null && item.key.equals(target)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void validateShareData() {
        // For example, a request that needs confirmation but carries no ShareData fails here and
        // the dialog is never constructed.
        if ((shareRequest.isNeedConfirm() || shareRequest.isCancelable())
                && shareRequest.getShareData() == null) {
            throw new IllegalArgumentException("shareData can not be null while isLoadShareAppFromServer or isUseCommonShare");
        }
    }

    /**
     * 上报曝光事件
     */
    private void reportExposure(ShareData shareData) {
        // When shareData is absent, is_replace is 0 and from_type and scene are empty strings.
        // When it is present, is_replace is 1 and the two strings come from the data.
        ExposureEvent.create(ExposureEvent.Type.Normal)
                .page(PageEvents.HomepageEvent.homepageEvent)
                .action(ShareEvents.WindowEvent.shareboardEvent)
                .putExtra("from_type", shareData == null ? "" : shareData.fromType)
                .putExtra("is_replace", shareData == null ? 0 : 1)
                .putExtra("scene", shareData == null ? "" : shareData.sceneId)
                .submit();
    }


    /**
     * 绑定分享面板数据
     */
    private void bindShareModel(ShareModel shareModel) {
        contentView.setShareDataWithAd(shareModel, shareModel.isEnabled());
    }



    /**
     * A context that is not an Activity counts as gone, just like a finishing Activity.
     */
    private boolean isContextGone(Context context) {
        return !(context instanceof Activity) || ((Activity) context).isFinishing();
    }

    private void handleItemClick(String itemId, View view, int keyId) {
        // A tap is blocked only when the guard reports unavailable and the key is also not among
        // the model's share targets. In that case the guard's message is toasted and no listener
        // is called.
        if (!shareGuard.isAvailable() && !hasShareItem(itemId)) {
            com.talvetra.mmutil.toast.Toaster.show(shareGuard.getMessage());
            return;
        }

        dispatchItemAction(itemId, view, keyId);
    }

    @Override
    public void onItemClick(String itemId, View view, int keyId) {
        handleItemClick(itemId, view, keyId);
        // The dialog is dismissed after every tap, including one that handleItemClick blocked.
        dismiss();
    }

    /**
     * Unwraps one level of either the platform or the AppCompat ContextThemeWrapper before
     * testing. Any other context type, or a wrapper nested twice, counts as invalid, and show()
     * then does nothing.
     */
    private boolean isContextInvalid() {
        Context context = getContext();
        if (context instanceof Activity) {
            return isContextGone(context);
        } else if (context instanceof ContextThemeWrapper) {
            return isContextGone(((ContextThemeWrapper) context).getBaseContext());
        } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            return isContextGone(((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext());
        }
        return true;
    }

    private void initWindow() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.Share_Animation_DownUp);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // These calls go through the overrides below, so the mirrored fields become true together
        // with the Dialog's own flags.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    private void dispatchItemAction(String itemId, View view, int keyId) {
        ShareListener shareListener = shareRequest.getPlatform();
        if (shareListener != null) {
            // The original platform listener hears the selected id before any wrapping below, so
            // it is told even when a SharePlatformHandler then takes over the specific callback.
            shareListener.onShareItemSelected(itemId);
        }

        ShareMenu.Listener menuListener = shareRequest.getPlatform();

        // The cast requires the request context to be an Activity whenever the request is
        // cancelable. The wrapper receives the original listener plus the share data and both
        // callbacks.
        if (shareRequest.isCancelable()) {
            shareListener = new SharePlatformHandler(
                    (Activity) shareRequest.getContext(),
                    shareListener,
                    shareRequest.getShareData(),
                    shareRequest.getShareCallback(),
                    shareRequest.getResultCallback()
            );
        }

        if (shareListener != null) {
            // keyId is the string resource id that ShareItemView stores as the label's primary
            // key. An id with no branch here is ignored.
            if (keyId == R.string.share_momofriend_title) {
                shareListener.onMomoContactsClick();
            } else if (keyId == R.string.share_qq_zone) {
                shareListener.onQzoneClick();
            } else if (keyId == R.string.share_weixin_group) {
                shareListener.onWeixinClick();
            } else if (keyId == R.string.share_weixin_friend) {
                shareListener.onWeixinFriendClick();
            } else if (keyId == R.string.share_qq_friend) {
                shareListener.onQqClick();
            } else if (keyId == R.string.share_momo_feed) {
                shareListener.onMomoFeedClick();
            } else if (keyId == R.string.share_browser) {
                shareListener.onOtherClick();
            } else if (keyId == R.string.share_alipay_friend) {
                shareListener.onExtraClick();
            }
        }

        // The menu chain is checked on its own after the platform chain. Its ids differ from the
        // platform ones, so each tap reaches at most one branch across both chains.
        if (menuListener != null) {
            if (keyId == R.string.share_report) {
                menuListener.onReport();
            } else if (keyId == R.string.share_not_insterted) {
                menuListener.onNotInterested();
            } else if (keyId == R.string.share_clear_history) {
                menuListener.onClearHistory();
            } else if (keyId == R.string.share_not_watch_feed) {
                menuListener.onNotWatchFeed();
            } else if (keyId == R.string.share_follow) {
                menuListener.onFollow();
            } else if (keyId == R.string.share_not_follow) {
                menuListener.onNotFollow();
            } else if (keyId == R.string.share_owner_watch) {
                menuListener.onOwnerWatch();
            } else if (keyId == R.string.share_public_feed) {
                menuListener.onPublicFeed();
            } else if (keyId == R.string.share_delete) {
                menuListener.onDelete();
            } else if (keyId == R.string.share_set_top) {
                menuListener.onSetTop();
            } else if (keyId == R.string.share_cancel_set_top) {
                menuListener.onCancelSetTop();
            } else if (keyId == R.string.share_save_photo) {
                menuListener.onSavePhoto();
            } else if (keyId == R.string.share_shield_ad) {
                menuListener.onShieldAd();
            } else if (keyId == R.string.share_myself_feed) {
                menuListener.onMyselfFeed();
            } else if (keyId == R.string.share_forward_feed) {
                menuListener.onForwardFeed();
            } else if (keyId == R.string.share_notice_follower) {
                menuListener.onNoticeFollower();
            } else if (keyId == R.string.share_call_follower) {
                menuListener.onCallFollower();
            } else if (keyId == R.string.share_paging) {
                menuListener.onPaging();
            } else if (keyId == R.string.share_friend_playing) {
                menuListener.onFriendPlaying();
            } else if (keyId == R.string.share_follower_generalize) {
                menuListener.onFollowerGeneralize();
            }
        }
    }

    @Override
    public void onChannelsLoaded(List<String> channels) {
        // The pager update is posted to the main thread. The context is checked again when the
        // task runs, because the Activity may have finished after the post.
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (!isContextInvalid()) {
                    contentView.updatePlatforms(channels);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN outside the window counts, and only when both cancel flags are set.
        // cancel() then consumes the event instead of passing it to Dialog.
        if (cancelable && cancelOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(event)) {
            cancel();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // The slop widens the window bounds on every side. For example, with a slop of 16 and a
        // width of 1080, x = -10 still counts as inside and x = -20 counts as outside.
        return x < -slop || y < -slop
                || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }


    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    @Override
    public void show() {
        // Returning early here also skips logging, binding and the exposure report.
        if (isContextInvalid()) {
            return;
        }
        LogRouter logRouter = info.xudshen.android.appasm.AppAssembler.getService(LogRouter.class);
        logRouter.logMessage("share_dialog_show");
        // Sharing, binding and reporting run only when the dialog is not already visible, so a
        // repeated show() does not repeat them. super.show() still runs either way.
        if (!isShowing()) {
            if (shareRequest.isNeedConfirm()) {
                shareGuard.share(shareRequest.getShareData());
            }
            bindShareModel(shareRequest.getModel());
            reportExposure(shareRequest.getShareData());
        }
        super.show();
    }


}
