/*
 * Shows three text entries in the theme color. Each entry opens JbqkDetailActivity with a header
 * text taken from string resources and a type of "one", "two" or "three", and that type decides
 * which query the detail screen runs. The fragment loads no data itself.
 */
package com.common.work.ygms.fpsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.jz.yunfan.R;

public class JbqkFragment extends MyFrament implements View.OnClickListener{
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.three)
    TextView three;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_jbqk);
        initViews();
        // Returns messageLayout, a view field inherited from MyFrament, as this fragment's root
        // view.
        return messageLayout;
    }

    private void initViews(){
        one.setTextColor(themeColor);
        one.setOnClickListener(this);
        two.setTextColor(themeColor);
        two.setOnClickListener(this);
        three.setTextColor(themeColor);
        three.setOnClickListener(this);
        updateSuccessView();
    }

    @Override
    public void onClick(View view) {
        // This listener is set only on the three views in initViews. Each case sets both the
        // target class and the extras that JbqkDetailActivity reads in initData.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.one:
                intent.setClass(context, JbqkDetailActivity.class);
                intent.putExtra("bt",getResources().getString(R.string.fpsj_jbqk_one));
                intent.putExtra("type","one");
                break;
            case R.id.two:
                intent.setClass(context, JbqkDetailActivity.class);
                intent.putExtra("bt",getResources().getString(R.string.fpsj_jbqk_two));
                intent.putExtra("type","two");
                break;
            case R.id.three:
                intent.setClass(context, JbqkDetailActivity.class);
                intent.putExtra("bt",getResources().getString(R.string.fpsj_jbqk_three));
                intent.putExtra("type","three");
                break;
        }
        startActivity(intent);
    }
}
