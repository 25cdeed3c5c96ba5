/*
 * Lists the accounts saved by earlier logins and lets the user delete one or switch to one. The
 * accounts field is the adapter's backing list, so loadAccounts refills it in place and notifies
 * the adapter. Deleting goes through a confirmation dialog and then rereads the list from
 * CommentUtils. Choosing an account clears the stored user id, finishes every activity, and opens
 * LoginActivity with that account's credentials and dj set to true, so a successful login lands in
 * DJMenuActivity.
 */
package com.common.main.account.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.activity.MainContentActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.login.LoginActivity;
import com.common.login.utils.CommentUtils;
import com.common.main.account.bean.AccountBean;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换账号：列出登录过的账号（CommentUtils 的账号列表），可删除；
 * 选中一个账号后结束当前会话，带着它的用户名和密码打开登录页
 */
public class AccountManagementActivity extends MainContentActivity {

    private RecyclerView accountList;
    private TextView accountEmpty;
    /**
     * Given to the adapter at construction; loadAccounts clears and refills this same instance.
     */
    private List<AccountBean> accounts = new ArrayList<AccountBean>();
    private CommonAdapter<AccountBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_account_management);
        title.setText("切换账号");
        accountList = (RecyclerView) findViewById(R.id.account_list);
        accountEmpty = (TextView) findViewById(R.id.account_empty);
        accountList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<AccountBean>(context, R.layout.item_account, accounts) {
            @Override
            protected void convert(ViewHolder holder, final AccountBean item, int position) {
                // The name is shown as stored, while the current-account marker compares ignoring
                // case, so "Admin" matches a saved "admin".
                holder.setText(R.id.item_account_name, item.getUserName());
                // 当前登录的账号加标记
                holder.setVisible(R.id.item_account_current,
                        item.getUserName() != null && item.getUserName().equalsIgnoreCase(CommentUtils.getUserName(context)));
                holder.setOnClickListener(R.id.item_account_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAccount(item);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked row's account is taken from the backing list by its position.
                switchAccount(accounts.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        accountList.setAdapter(adapter);
        loadAccounts();
        updateSuccessView();
    }

    private void loadAccounts() {
        accounts.clear();
        // Reread from CommentUtils on each call, so a removal appears without editing the list by
        // hand.
        accounts.addAll(CommentUtils.getAccountList(context));
        adapter.notifyDataSetChanged();
        // The empty label shows only when no accounts are stored.
        accountEmpty.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void removeAccount(final AccountBean account) {
        new DialogAlert(context, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                // Removal happens only on OK; the list is then reread rather than edited in place.
                CommentUtils.removAccount(context, account);
                loadAccounts();
            }

            // The other dialog callbacks need no action here.
            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {

            }
        }, "提示", "确定删除账号" + account.getUserName() + "吗？", "确定", "取消").show();
    }

    /**
     * Same as logging out (stored user id cleared, every activity finished), then the login
     * screen opens with this account's user name and password filled in.
     */
    private void switchAccount(AccountBean account) {
        CommentUtils.setUserid(context, "");
        appManager.finishAllActivity();
        // dj set to true makes LoginActivity open DJMenuActivity after success, whichever screen
        // led here.
        Intent intent = new Intent(context, LoginActivity.class).putExtra("dj", true);
        intent.putExtra("username", account.getUserName());
        // The saved password is the one typed at that earlier login, so it goes into the password
        // field as is.
        intent.putExtra("password", account.getPassWord());
        startActivity(intent);
    }
}
