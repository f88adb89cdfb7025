/*
 * Carries the two drama lists for the follow tab, one of recommended dramas and one of the user's
 * own, as plain getter and setter pairs. Both lists are null until set, so callers must handle
 * null as well as empty.
 */
package com.quavafen.template.module.follow;

import com.quavafen.template.module.newuser.bean.DramaConfigBean;

import java.util.List;

/**
 * The follow tab's data from the backend: the dramas the user follows and the recommended others.
 */
public class DramaFollowConfigBean {
    private List<DramaConfigBean.Drama> recommendDramaList;
    private List<DramaConfigBean.Drama> myChaseDramaList;

    public List<DramaConfigBean.Drama> getRecommendDramaList() {
        return recommendDramaList;
    }

    public void setRecommendDramaList(List<DramaConfigBean.Drama> recommendDramaList) {
        this.recommendDramaList = recommendDramaList;
    }

    public List<DramaConfigBean.Drama> getMyChaseDramaList() {
        return myChaseDramaList;
    }

    public void setMyChaseDramaList(List<DramaConfigBean.Drama> myChaseDramaList) {
        this.myChaseDramaList = myChaseDramaList;
    }
}
