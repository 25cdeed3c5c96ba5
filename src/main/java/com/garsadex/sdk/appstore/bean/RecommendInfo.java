/*
 * Mutable record of one app's recommendation state, keyed by an app id, with four int flags whose
 * meaningful values are the constants declared above the fields. Setters store any int without
 * checking it against those constants.
 */
package com.garsadex.sdk.appstore.bean;

public class RecommendInfo {

    /**
     * Values for recommendState; a new object reads 0, RECOMMEND_NORMAL, because int fields
     * default to zero.
     */
    public static final int RECOMMEND_NORMAL   = 0;
    public static final int RECOMMEND_ENABLE   = 1;
    public static final int RECOMMEND_DISABLE  = 2;

    /**
     * Values for recommendPersonalDesk, which also starts at 0, PERSONAL_RECOMMEND_NORMAL.
     */
    public static final int PERSONAL_RECOMMEND_NORMAL   = 0;
    public static final int PERSONAL_RECOMMEND_ENABLE   = 1;
    public static final int PERSONAL_RECOMMEND_DISABLE  = 2;

    /**
     * Values for everInstalled; an unset object reports APP_NO_INSTALL.
     */
    public static final int APP_NO_INSTALL          = 0;
    public static final int APP_EVER_INSTALLED      = 1;

    /**
     * Values for addedByUserH5; an unset object reports H5_DELETE, since that constant is 0.
     */
    public static final int H5_DELETE      = 0;
    public static final int H5_ADDED      = 1;

    private String appId;

    private int recommendState;

    private int recommendPersonalDesk;

    private int addedByUserH5;

    private int everInstalled;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getRecommendState() {
        return recommendState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }

    public int getRecommendPersonalDesk() {
        return recommendPersonalDesk;
    }

    public void setRecommendPersonalDesk(int recommendPersonalDesk) {
        this.recommendPersonalDesk = recommendPersonalDesk;
    }

    public int getAddedByUserH5() {
        return addedByUserH5;
    }

    public void setAddedByUserH5(int addedByUserH5) {
        this.addedByUserH5 = addedByUserH5;
    }

    public int getEverInstalled() {
        return everInstalled;
    }

    public void setEverInstalled(int everInstalled) {
        this.everInstalled = everInstalled;
    }

    @Override
    public String toString(){
        // Prints raw ints, not constant names, so a value of 2 in recommendState appears as
        // "recommendState : 2".
        return "Recommend"
                + " AppId: " + appId
                + " recommendState : " + recommendState
                + " recommendPersonalDesk : " + recommendPersonalDesk
                + " addedByUserH5 : " + addedByUserH5
                + " everInstalled : " + everInstalled;
    }
}
