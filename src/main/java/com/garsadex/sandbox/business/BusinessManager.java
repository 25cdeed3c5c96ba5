/*
 * Registers the sandbox business modules once at init and re-runs all of them when the EMM policy
 * changes. init fills the shared sBusinesses list and calls onSetup on each module as it is added.
 * updateEmmPolicy posts an UpdateEmmPolicyTask to the main handler, and that task calls execute on
 * every list entry in registration order. init has no guard, so a second call registers and sets
 * up every module again.
 */
package com.garsadex.sandbox.business;

import android.os.Build;

import com.garsadex.sandbox.SandboxManager;
import com.garsadex.sandbox.business.file.FileBusiness;
import com.garsadex.sandbox.business.share.ShareBusiness;
import com.garsadex.sandbox.business.clipboard.ClipboardBusinessApi29;
import com.garsadex.sandbox.business.clipboard.LegacyClipboardBusiness;
import com.garsadex.sandbox.business.screencapture.ScreenCaptureBusiness;
import com.garsadex.sandbox.business.shortcut.ShortCutBusiness;
import com.garsadex.sandbox.business.recent.RecentListBlurBusiness;
import com.garsadex.sandbox.business.watermark.WaterMarkBusiness;
import com.garsadex.sandbox.common.BaseBusiness;
import com.garsadex.sdk.utils.SFLogN;

import java.util.ArrayList;
import java.util.List;

public final class BusinessManager {
    private static final BusinessManager sInstance = new BusinessManager();
    /**
     * Package-visible so UpdateEmmPolicyTask can walk it; entries keep the order of the
     * addBusiness calls.
     */
    static final List<BaseBusiness> sBusinesses = new ArrayList<>();

    private BusinessManager() {
    }

    public static void init() {
        sInstance.addAllBusinesses();
    }

    private void addAllBusinesses() {
        addBusiness(FileBusiness.getInstance());
        SFLogN.info("BusinessManager", "FileBusiness addBusiness done");
        addBusiness(ShareBusiness.getInstance());
        SFLogN.info("BusinessManager", "ShareBusiness addBusiness done");
        addBusiness(ScreenCaptureBusiness.getInstance());
        SFLogN.info("BusinessManager", "ScreenCaptureBusiness addBusiness done");
        // API level 29 and up gets ClipboardBusinessApi29 and older releases get the legacy
        // module, so exactly one clipboard module is registered.
        if (Build.VERSION.SDK_INT >= 29) {
            addBusiness(ClipboardBusinessApi29.getInstance());
        } else {
            addBusiness(LegacyClipboardBusiness.getInstance());
        }
        SFLogN.info("BusinessManager", "ClipboardBusiness addBusiness done");
        addBusiness(ShortCutBusiness.getInstance());
        SFLogN.info("BusinessManager", "ShortCutBusiness addBusiness done");
        addBusiness(RecentListBlurBusiness.getInstance());
        SFLogN.info("BusinessManager", "RecentListBlurBusiness addBusiness done");
        addBusiness(WaterMarkBusiness.getInstance());
        SFLogN.info("BusinessManager", "WaterMarkBusiness addBusiness done");
    }

    /**
     * A module's onSetup runs right after it joins the list. A null module is logged and skipped,
     * and the size is logged either way.
     */
    private void addBusiness(BaseBusiness baseBusiness) {
        if (baseBusiness != null) {
            sBusinesses.add(baseBusiness);
            baseBusiness.onSetup();
        } else {
            SFLogN.error("BusinessManager", "addBusiness arg invalid");
        }
        SFLogN.info("BusinessManager", "addBusiness size:[%d]", Integer.valueOf(sBusinesses.size()));
    }

    public static void updateEmmPolicy() {
        SFLogN.info("BusinessManager", "BusinessManager updateEmmPolicy call");
        // The lock covers only the post; the task itself runs later on the handler's thread.
        synchronized (BusinessManager.class) {
            SandboxManager.getMainHandler().post(new UpdateEmmPolicyTask());
        }
    }
}
