/*
 * Static rules page that inflates the rule layout into the base container, marks it loaded with
 * updateSuccessView and returns messageLayout as the fragment's root.
 */
package com.common.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.activity.MyFrament;
import com.jz.yunfan.R;

public class ScoreRuleFragment extends MyFrament {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_score_rule);
        updateSuccessView();
        return messageLayout;
    }
}
