/*
 * Wrapper around a list of RecommendInfo; the getter hands back the stored list itself, null until
 * set.
 */
package com.garsadex.sdk.appstore.bean;

import java.util.List;

public class RecommendInfoData {
    private List<RecommendInfo> recommendInfoList;

    public List<RecommendInfo> getRecommendInfoData() {
        return recommendInfoList;
    }

    public void setRecommendInfoData(
            List<RecommendInfo> recommendInfoList) {
        this.recommendInfoList = recommendInfoList;
    }
}
