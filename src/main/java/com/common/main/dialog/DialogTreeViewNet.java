/*
 * A tree dialog whose children come from an HTTP request. Each load sends the user id and the
 * tapped item's key, or an empty id for the top level, to url, parses the reply into items of
 * clazz, and adds them under the tapped node. needCheckEnd is passed to every node's
 * SelectableHeaderHolder.
 */
package com.common.main.dialog;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.net.HttpRequestPlus;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.login.utils.CommentUtils;
import com.unnamed.b.atv.model.TreeNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogTreeViewNet<T extends DialogTreeMap> extends DialogTreeView<T> {
    private String url = "";
    private boolean needCheckEnd = false;
    private final Class<T> clazz;

    public DialogTreeViewNet(Activity context, String title, TextView textView, Class<T> clazz) {
        super(context, title, textView);
        this.clazz = clazz;
    }

    public DialogTreeViewNet(Activity context, String title, TextView textView, Class<T> clazz, boolean needCheckEnd) {
        super(context, title, textView);
        this.clazz = clazz;
        this.needCheckEnd = needCheckEnd;
    }

    public DialogTreeViewNet(Activity context, String title, String url, boolean needCheckEnd,
                             boolean needSendParent, DialogTreeListener dialogTreeListener, Class<T> clazz) {
        super(context, title, dialogTreeListener);
        this.clazz = clazz;
        this.url = url;
        this.needCheckEnd = needCheckEnd;
        this.needSendParent = needSendParent;
    }

    public DialogTreeViewNet(Activity context, String title, boolean needCheckEnd,
                             boolean needSendParent, DialogTreeListener dialogTreeListener, Class<T> clazz) {
        super(context, title, dialogTreeListener);
        this.clazz = clazz;
        this.needCheckEnd = needCheckEnd;
        this.needSendParent = needSendParent;
    }

    @Override
    protected void getTreeNodeListAndAdd(@Nullable T treeItem, final TreeNode node) {
        // A node that already has children sends no new request.
        if (node.getChildren().size() != 0) return;
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(context));
        if (treeItem != null) {
            map.put("id", treeItem.getKey());
        } else {
            map.put("id", "");
        }

        String httpUrl = url;

        // The progress view is shown before the request starts, and the callbacks below hide it.
        preLoadData();
        // isRoot is captured for the callback, so that only an empty top level shows the server's
        // message.
        final boolean isRoot = treeItem == null;

        new HttpRequestPlus<T>(context, AppContext.getInstance(), httpUrl, new OnListHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<List<T>> result) {
                // loadSuccess runs on every success, even one with no data. A child level that
                // comes back empty adds nothing, so tapping that node again sends the request once
                // more.
                loadSuccess();

                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    createChildNode(result, node);
                } else if (isRoot) {
                    // At the root, a success with no data shows the server's message; if result itself is null,
                    // this line throws.
                    setErrorTip(result.getMessage());
                }
            }

            @Override
            public void onFinishFailure(ResultCustom result) {
                // loadError hides the whole tree, so a failure on any level replaces the tree with
                // the error view, not just the top level.
                loadError();
            }
        }, clazz).execute(map);
    }

    @Override
    protected TreeNode.BaseNodeViewHolder getViewHolder() {
        // Every node gets its own holder, built with the shared root and the needCheckEnd flag.
        return new SelectableHeaderHolder(context, root, needCheckEnd);
    }
}
