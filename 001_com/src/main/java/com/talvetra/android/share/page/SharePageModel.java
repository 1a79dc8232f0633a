/*
 * Splits a ShareModel's platform keys into pages of at most ten. Setup first appends the keys of
 * any shareTargets to the keyword list. It then drops the WeChat keys when WeChat cannot be
 * launched, and the QQ keys when QQ cannot. Finally it cuts the result into ShareItemList pages.
 * The list from getKeywords is changed in place, so the ShareModel passed in is changed too.
 * updatePlatforms replaces the keys and runs the same steps again.
 */
package com.talvetra.android.share.page;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetra.android.router.share.model.ShareModel;
import com.talvetra.android.share.model.ShareItemList;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.momo.share3.data.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public class SharePageModel {

    /**
     * Rebuilt by buildPages; updatePlatforms clears it first so pages are not duplicated.
     */
    protected List<ShareItemList> pages = new ArrayList<>(3);

    private ShareModel shareModel;

    public SharePageModel(ShareModel shareModel) {
        this.shareModel = shareModel;
        setup();
    }

    /**
     * An app counts as installed only if it has a launch intent and that intent resolves to at
     * least one activity.
     */
    public static boolean isAppInstalled(String appPackage) {
        Intent mainIntent = AppContext.getContext().getPackageManager().getLaunchIntentForPackage(appPackage);
        if (mainIntent == null)
            return false;
        List pkgAppsList = AppContext.getContext().getPackageManager().queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return pkgAppsList != null && pkgAppsList.size() > 0;
    }

    private void setup() {
        addInitialPlatforms();
        filterUnavailablePlatforms();
        buildPages();
    }

    private void addInitialPlatforms() {
        List<ShareTarget> targets = shareModel.shareTargets;
        List<String> targetKeys = shareModel.getKeywords();
        if (targets != null && targets.size() > 0) {
            // Target keys are appended without a duplicate check, so a key already present appears
            // twice.
            for (ShareTarget item : targets) {
                targetKeys.add(item.key);
            }
        }
    }

    private void filterUnavailablePlatforms() {
        List<String> targetKeys = shareModel.getKeywords();

        // List.remove(Object) drops only the first occurrence, so a duplicated key keeps one copy.
        if (targetKeys != null && targetKeys.size() > 0) {
            if (!isWeixinInstalled()) {
                if(targetKeys.contains("weixin_friend")){
                    targetKeys.remove("weixin_friend");
                }
                if(targetKeys.contains("weixin")){
                    targetKeys.remove("weixin");
                }
            }

            if (!isQqInstalled()) {
                if(targetKeys.contains("qq")){
                    targetKeys.remove("qq");
                }
                if(targetKeys.contains("qzone")){
                    targetKeys.remove("qzone");
                }
            }

        }
    }

    private boolean isWeixinInstalled() {
        return isAppInstalled("com.tencent.mm");
    }

    private static boolean isQqInstalled() {
        return isAppInstalled("com.tencent.mobileqq");
    }

    private void buildPages() {
        int platformCount =  shareModel.getKeywords().size();
        int page = 0;

        // Runs platformCount/10 + 1 times and skips empty slices. 23 keys give pages of 10, 10 and
        // 3. 20 keys give two pages, since the third slice is empty. 0 keys give no pages.
        while(page <= platformCount/10){
            List<String> keywords = new ArrayList<>(10);
            for (int i = page*10; i < (page+1)*10; i++) {
                if(i<platformCount)
                    keywords.add(shareModel.getKeywords().get(i));
            }
            if(keywords.size()>0)
            {
                ShareItemList shareItemList = new ShareItemList(keywords);
                pages.add(shareItemList);
            }
            page++;
        }

    }

    public int getPageCount() {
        return pages.size();
    }

    public ShareItemList getPage(int i) {
        return pages.get(i);
    }

    /**
     * setup runs again afterward, so shareTargets keys are appended on top of the given platforms.
     */
    public void updatePlatforms(List<String> platforms) {
        shareModel.getKeywords().clear();
        shareModel.getKeywords().addAll(platforms);
        pages.clear();
        setup();
    }

    public List<ShareTarget> getShareItems(){
        return shareModel.shareTargets;
    }

}
