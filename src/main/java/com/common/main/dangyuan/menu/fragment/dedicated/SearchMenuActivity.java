/*
 * Lets the user search the menus their role may use. onCreate builds the result list and asks
 * OperatePresenter for the user's menus. showDetail stores the returned MenuAll and raises the
 * keyboard. Each text change from SearchView reaches onRefreshAutoComplete, which rebuilds
 * filterList from level "4" entries whose name contains the text, each prefixed with its parent's
 * name. Tapping a result either returns the menu id to the caller or starts the activity class
 * named by its menuurl. Until showDetail runs, menuAll is null, so typing gives an empty list.
 */
package com.common.main.dangyuan.menu.fragment.dedicated;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.SearchView;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMenuActivity extends MainContentActivity implements SearchView.SearchViewListener,IOperateView {

    private SearchView searchEdt;
    private SwipeMenuRecyclerView filterListSwipeRecyclerView;
    private SearchMenuListAdapter filterAdapter;
    private List<MenuList> filterList;
    /**
     * Stays null until a non-null query result arrives, and every method that reads it checks for
     * null first.
     */
    private MenuAll menuAll=null;
    private EditText searchEtInput;

    private OperatePresenter mOperatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_search_menu);

        layoutTitle.setVisibility(View.GONE);
        searchEdt = (SearchView) mainContentLl.findViewById(R.id.search_edt);
        filterListSwipeRecyclerView = (SwipeMenuRecyclerView) mainContentLl.findViewById(R.id.filter_list);
        // The inner EditText is kept so showDetail can focus it and open the keyboard once the
        // menus have loaded.
        searchEtInput=(EditText) searchEdt.findViewById(R.id.search_et_input);

        searchEdt.setSearchViewListener(this);

        filterListSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This single list is given to the adapter and read by position in the click listener.
        // Filtering clears and refills this instance rather than assigning a new list.
        filterList=new ArrayList<MenuList>();
        filterAdapter=new SearchMenuListAdapter(this, filterList);

        filterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The map entry has no screen: it goes back to the shell, which shows its map tab.
                if ("mobiledjdtNew".equals(filterList.get(position).getMenuid())) {
                    setResult(RESULT_OK, new Intent().putExtra("menuid", filterList.get(position).getMenuid()));
                    finish();
                    return;
                }
                try {
                    // menuurl must be a fully qualified class name. If the class is missing or the
                    // url is null, the exception is printed and nothing opens.
                    Intent intent = new Intent(SearchMenuActivity.this, Class.forName(filterList.get(position).getMenuurl()));
                    intent.putExtra("menuid", filterList.get(position).getMenuid());
                    // The search is started only from the shell, so a login started here returns to it.
                    intent.putExtra("dj", true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        filterListSwipeRecyclerView.setAdapter(filterAdapter);


        // Created with MenuAll.class, and showDetail casts the result it receives to MenuAll.
        mOperatePresenter = new OperatePresenter<MenuAll>(this,MenuAll.class);

        queryMenus();
    }

    private void queryMenus(){
        // Only the logged-in user's id is sent, so the result reaching showDetail holds only the
        // menus granted to that user.
        String userid = CommentUtils.getUserid(this);
        Map<String,String> params = new HashMap<String, String>();
        params.put("userid", userid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList",params);
    }
    /**
     * 刷新数据
     * @param text
     */
    @Override
    public void onRefreshAutoComplete(String text) {
        //更新数据
        filterAdapter.setFilterText(text);

        // Clearing first means an empty query, or menus that have not loaded yet, shows no
        // results.
        filterList.clear();
        if((!StringUtils.isEmpty(text)) && (menuAll!=null) && (menuAll.getMenulist()!=null) && menuAll.getMenulist().size()>0){
            for (MenuList ml : menuAll.getMenulist()) {
                // This is a case-sensitive substring test. For example, "Fee" matches "Fee query"
                // but not "fee query".
                if(ml.getMenuname().contains(text)){
                    // Only level "4" entries are offered, and the level is compared as a string.
                    if("4".equals(ml.getMenulevel())){
                        // A copy is built instead of adding ml, so the renamed label never
                        // overwrites the entry in menuAll. If it did, a later search would match
                        // on the parent's name too.
                        MenuList filterMenu=new MenuList(ml.getMenuid(),ml.getMenuname());
                        filterMenu.setAdaptertype(ml.getAdaptertype());
                        filterMenu.setIcon(ml.getIcon());
                        filterMenu.setMenulevel(ml.getMenulevel());
                        filterMenu.setParentid(ml.getParentid());
                        filterMenu.setMenuurl(ml.getMenuurl());
                        // For example, parent "Services" and child "Payment" show as
                        // "Services>Payment". An unknown parent gives ">Payment".
                        filterMenu.setMenuname(getParentMenuName(filterMenu.getParentid())+">"+filterMenu.getMenuname());
                        //增加内容
                        filterList.add(filterMenu);
                    }

                }
            }
        }


        //刷新
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearch(String text) {

    }

    @Override
    public void showDetail(Object o) {
        // A null result means the user has no menu permission. Only a toast is shown, and any
        // earlier menuAll is kept.
        if(o==null){
            //提示没有菜单权限

            Utils.showToast(this, this.getString(R.string.no_user_grant));

        }else{
            //处理菜单列表
            this.menuAll=(MenuAll)o;
            updateSuccessView();
            showInput(searchEtInput);
        }

    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }



    /**
     * 构造加父节点名称的菜单名
     * @param parentid
     * @return
     */
    private String getParentMenuName(String parentid){
        if( (menuAll!=null) && (menuAll.getMenulist()!=null) && menuAll.getMenulist().size()>0 ){
            for (MenuList ml : menuAll.getMenulist()) {
                // This is a linear scan in which the first entry whose menuid equals parentid
                // wins. It runs once for each matching search result.
                if(parentid.equals(ml.getMenuid())){
                    return ml.getMenuname();
                }
            }
        }
        // An empty string is returned when menus are not loaded or no entry has that id.
        return "";
    }

    //显示软键盘
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm=(InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }


}
