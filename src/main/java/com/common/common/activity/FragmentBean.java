/*
 * Plain holder for one bottom tab: the tab's button view, its name, the Fragment class to show and
 * the Bundle of arguments for it. It only stores and returns these values and checks none of them,
 * so any may be null.
 */
package com.common.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 描述: 底部fragment标签实体类
 */


public class FragmentBean {
    //底部按钮
    private View fragmentButton;
    //底部按钮名字
    private String fragmentName;
    //底部fragment类名字
    private Class<? extends Fragment> fragmentClazz;

    //底部Fragment需要跳转传递的bundle
    private Bundle fragmentBundle;

    public View getFragmentButton() {
        return fragmentButton;
    }

    public void setFragmentButton(View fragmentButton) {
        this.fragmentButton = fragmentButton;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    /**
     * Holds the class rather than an instance, so whoever reads it has to create the Fragment.
     */
    public Class<? extends Fragment> getFragmentClazz() {
        return fragmentClazz;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        this.fragmentClazz = fragmentClazz;
    }

    public Bundle getFragmentBundle() {
        return fragmentBundle;
    }

    public void setFragmentBundle(Bundle fragmentBundle) {
        this.fragmentBundle = fragmentBundle;
    }

}
