/*
 * Hosts a set of fragments in one activity and switches between them by button. onCreate loads
 * shared user and app objects, finds the title and content views, and runs the subclass hooks. It
 * then asks the subclass for its FragmentBean list and wires one click listener per bean. A click
 * hides every created fragment and then shows or creates the chosen one in a single transaction.
 * setRadio updates the button states. The activity registers with AppManager on create and
 * unregisters on destroy.
 */
package com.common.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.common.app.AppContext;
import com.common.common.app.AppManager;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NewFragmentActivity extends FragmentActivity{

	private static final String TAG = "NewFragmentActivity";

	public AppContext appContext;
    public Context context;
    public ImageView btn_back;
    public TextView title;
    public TextView btnWancheng;
    public String userID;//用户id
    public User user;//用户信息
    public LayoutInflater inflater;// 视图容器
    public LinearLayout mainContent;
    public String openid;
    public RelativeLayout layoutTitle;
    public AppManager appManager;
    /**
     * Replaced by getFragmentBeanList() in onCreate; the initial empty list is only a placeholder
     * until then.
     */
    private List<FragmentBean> fragmentBeanList = new ArrayList<>();
    protected FragmentManager fragmentManager;

    /**
     * Maps each fragment class to its instance, or to null until it is first created;
     * hideFragments walks these values, so it must hold every fragment that could be visible.
     */
    protected Map<Class<? extends Fragment>, Fragment> fragments = new HashMap<>();

    protected abstract void initContentdata();

    protected abstract void initContentView();

    protected abstract List<FragmentBean> getFragmentBeanList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        fragmentManager = getSupportFragmentManager();

        initCommentData();

        initView();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initContentdata();

        initContentView();

        fragmentBeanList = getFragmentBeanList();

        bindFragmentButton(fragmentBeanList);

        ButterKnife.bind(this);

    }

    /**
     * Each fragment class is registered with the fragment restored under its tag, or null if not
     * yet created; the first entry is then shown and checked, so an empty list throws here.
     */
    protected void bindFragmentButton(final List<FragmentBean> fragmentBeanList) {
        for (final FragmentBean fragmentBean : fragmentBeanList) {
            fragmentBean.getFragmentButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFragment(fragmentBean.getFragmentClazz(),fragmentBean.getFragmentBundle());
                    setRadio(v,fragmentBeanList);
                }
            });
            // The tag lookup matches the tag used when the fragment is added in showFragment, so
            // after a recreation an existing fragment is reused rather than added a second time.
            fragments.put(fragmentBean.getFragmentClazz(),fragmentManager.findFragmentByTag(fragmentBean.getFragmentClazz().getSimpleName()));
        }
        showFragment(fragmentBeanList.get(0).getFragmentClazz(),fragmentBeanList.get(0).getFragmentBundle());
        setRadio(fragmentBeanList.get(0).getFragmentButton(),fragmentBeanList);
    }

    /**
     * Runs as one transaction: hide everything, then show the cached fragment or create one with
     * its no-arg constructor. The bundle is set only when the fragment is created, so later clicks
     * that pass a different bundle do not change it.
     */
    private void showFragment(Class<? extends Fragment> fragmentClazz,Bundle bundle){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        boolean f = fragments.get(fragmentClazz)!=null;
        if(f){
            Fragment fragment = fragments.get(fragmentClazz);
            fragmentTransaction.show(fragment);
        }else {
            try {
                Fragment fragment = fragmentClazz.newInstance();
                fragments.put(fragmentClazz, fragment);
                fragment.setArguments(bundle);
                    // The tag is the simple class name, which is what bindFragmentButton looks up
                    // on recreation.
                    fragmentTransaction.add(R.id.content, fragment, fragment.getClass().getSimpleName());
            } catch (InstantiationException e) {
                // If instantiation fails, the trace is printed and the transaction still commits,
                // leaving every fragment hidden.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // commitAllowingStateLoss lets the switch happen even after the activity state has been
        // saved, at the cost that this change may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        for (Map.Entry<Class<? extends Fragment>, Fragment> classFragmentEntry :fragments.entrySet()){
            // Null values stand for classes whose fragment has not been created yet, so there is
            // nothing to hide.
            if (classFragmentEntry.getValue()!=null){
                fragmentTransaction.hide(classFragmentEntry.getValue());
            }
        }
    }

    /**
     * Called after every switch, including the initial one, with the button that was chosen.
     */
    public abstract void setRadio(View v,List<FragmentBean> fragmentBeanList);

    private void initCommentData() {
        inflater = getLayoutInflater();
        context = this;
        appContext = (AppContext)getApplication();
        appManager = AppManager.getAppManager();
        // Paired with finishActivity in onDestroy, so the manager holds this activity only while
        // it is alive.
        appManager.addActivity(this);
        userID = CommentUtils.getUserid(context);
        user = UserUtils.getUser(context,userID);
    }
    public void initView(){
        layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        title = (TextView) findViewById(R.id.title);
        btnWancheng = (TextView) findViewById(R.id.btn_wancheng);
        // The done button is hidden by default; a subclass must make it visible to use it.
        btnWancheng.setVisibility(View.INVISIBLE);
        mainContent = (LinearLayout) findViewById(R.id.main_content);
    }
    public void setMyContentView(int layoutResID){
        // Inflated without a parent, so explicit MATCH_PARENT params are set before the view is
        // appended to mainContent; ButterKnife binds again so views in this layout are bound too.
        View view = inflater.inflate(layoutResID, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        mainContent.addView(view);
        ButterKnife.bind(this);
    }

    /**回退 @param view*/
    public void back(View view){
        finish();
    }

    /**
     * Empty by default.
     */
    public void wancheng(View view){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }
}
