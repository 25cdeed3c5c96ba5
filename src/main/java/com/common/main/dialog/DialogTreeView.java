/*
 * An abstract dialog that shows a selectable tree loaded one level at a time. onCreate builds an
 * empty root and asks the subclass for the first level, and every tap on a node asks again for
 * that node's children. Subclasses fetch the items, pass them to createChildNode, and switch
 * between the progress, tree and error views with preLoadData, loadSuccess, loadError and
 * setErrorTip. On OK, the first selected node's text, code and grid id go to the listener inside a
 * Dm and into the bound TextView; the text and, optionally, the codes are built by walking up
 * through the node's ancestors.
 */
package com.common.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.Utils;
import com.jz.yunfan.R;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

public abstract class DialogTreeView<T extends DialogTreeMap> extends Dialog
        implements DialogInterface.OnCancelListener, View.OnClickListener {
    private static final String TAG = "DialogTreeView";

    TextView idDialogCancel;
    TextView idDialogOk;
    LinearLayout dialogOrgTree;
    LinearLayout layoutLoadError;
    TextView errorTv;
    TextView idDialogTitle;
    ProgressBar pbOrgTree;
    RelativeLayout relativeLayout;

    protected Context context;
    private String title;

    private TextView textView;
    private DialogTreeListener dialogTreeListener;
    private AndroidTreeView tView;
    private TextView btnOk;
    private TextView btnCancel;
    /**
     * When true, onBtnOk also sends the comma-joined ancestor codes as the parent id.
     */
    public boolean needSendParent = false;
    /**
     * The root is protected because subclasses pass it to their node view holders.
     */
    protected TreeNode root;


    /**
     * Each constructor sets either a target TextView or a listener, never both, so onBtnOk checks
     * each one for null.
     */
    public DialogTreeView(Context context, String title, TextView textView) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.textView = textView;
    }

    public DialogTreeView(Context context, String title, DialogTreeListener dialogTreeListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.dialogTreeListener = dialogTreeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_selector_treeview, null);

        // initView has to run first: initTreeView adds the tree to relativeLayout, and the first
        // load it starts may call preLoadData, which uses dialogOrgTree.
        initView(view);
        initTreeView(view);


        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        idDialogTitle.setText(title);

    }

    protected void initView(View view) {
        RelativeLayout titleRl = (RelativeLayout) view.findViewById(R.id.title_rl);
        // The title bar and both buttons are coloured from the skin's "head_bg" colour.
        ReflectResource reflectResource = Utils.saveSkinData(context);
        titleRl.setBackgroundColor(reflectResource.getResApkColor("head_bg"));
        idDialogTitle = (TextView) view.findViewById(R.id.id_dialog_title);
        dialogOrgTree = (LinearLayout) view.findViewById(R.id.dialog_orgTree);
        layoutLoadError = (LinearLayout) view.findViewById(R.id.layout_load_error);
        errorTv = (TextView) view.findViewById(R.id.layout_load_error_tv);

        relativeLayout = (RelativeLayout) view.findViewById(R.id.id_dialog_list);

        btnOk = (TextView) view.findViewById(R.id.id_dialog_ok);
        btnOk.setOnClickListener(this);
        btnCancel = (TextView) view.findViewById(R.id.id_dialog_cancel);
        btnCancel.setOnClickListener(this);

        btnOk.setBackgroundColor(reflectResource.getResApkColor("head_bg"));
        btnCancel.setBackgroundColor(reflectResource.getResApkColor("head_bg"));
    }

    abstract protected TreeNode.BaseNodeViewHolder getViewHolder();

    private void initTreeView(View view) {
        root = TreeNode.root();

        // A null item stands for the top level, so the subclass loads the root's children.
        getTreeNodeListAndAdd(null, root);

        tView = new AndroidTreeView(context, root);
        tView.setSelectionModeEnabled(true);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        // Every tap on a node requests its children. Whether an already loaded node is skipped is
        // left to the subclass.
        tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // The cast holds because createChildNode only builds nodes whose values are T.
                T treeItem = (T) value;
                getTreeNodeListAndAdd(treeItem, node);
            }
        });

        relativeLayout.addView(tView.getView());
    }

    protected abstract void getTreeNodeListAndAdd(@Nullable T treeItem, TreeNode node);

    protected void createChildNode(ResultCustomPlus<List<T>> result, TreeNode node) {
        List<T> beanList = result.getData();

        if (beanList != null) {
            // A null list adds nothing. An empty list adds no children and only switches the
            // node's holder into selection mode.
            if (beanList.size() == 0) {
                node.getViewHolder().toggleSelectionMode(true);
            } else {
                for (T ssxzqhBean : beanList) {
                    TreeNode treeNode = new TreeNode(ssxzqhBean).setViewHolder(getViewHolder());
                    node.getViewHolder().toggleSelectionMode(true);
                    tView.addNode(node, treeNode);
                }
            }
        }

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onClick(View v) {
        if (v == btnOk) {
            onBtnOk();
        } else if (v == btnCancel) {
            onBtnCancel();
        }
    }

    /**
     * The name is built by prepending each ancestor's value, without a separator, and stops below
     * the root. For a chain A > B > C with C selected and str "C", B gives "BC", A gives "ABC",
     * and A's parent is the root, so the result is "ABC".
     */
    public String getParentText(TreeNode node, String str) {
        if (node.getParent() == null || node.getParent().isRoot()) {
            return str;
        } else {
            return getParentText(node.getParent(), ((DialogTreeMap) node.getParent().getValue()).getValue() + str);
        }
    }

    /**
     * Works like getParentText but joins keys with commas. Keys 1 > 12 > 123, starting from "123",
     * give "1,12,123".
     */
    public String getParentId(TreeNode node, String str) {
        if (node.getParent() == null || node.getParent().isRoot()) {
            return str;
        } else {
            return getParentId(node.getParent(), ((DialogTreeMap) node.getParent().getValue()).getKey() + "," + str);
        }
    }

    private void onBtnOk() {
        // Only the first selected node is used, even if several are selected.
        if (tView.getSelected().size() != 0) {
            String value = ((DialogTreeMap) tView.getSelected().get(0).getValue()).getValue();
            value = getParentText(tView.getSelected().get(0), value);
            String key = ((DialogTreeMap) tView.getSelected().get(0).getValue()).getKey();
            String ppid = getParentId(tView.getSelected().get(0), key);
            String gridid = ((DialogTreeMap) tView.getSelected().get(0).getValue()).getGridid();
            if (dialogTreeListener != null) {
                Dm dm = new Dm();
                dm.setMc(value);
                dm.setDm(key);
                if (needSendParent) {
                    dm.setParentId(ppid);
                }

                dm.setGridid(gridid);

                // The Dm always carries the name, code and grid id; the parent id is only filled
                // when needSendParent is set.
                dialogTreeListener.onDialogOk(this, dm);
            }
            if (textView != null) {
                textView.setText(value);
                textView.setTag(key);
            }
            cancel();
        } else {
            // With nothing selected, a toast appears and the dialog stays open.
            Toast.makeText(context, "未选择", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBtnCancel() {
        // The dialog is cancelled before the listener is told, and the listener always receives a
        // null result.
        cancel();
        if (dialogTreeListener != null) {
            dialogTreeListener.onDialogCancel(this, null);
        }
    }

    /**
     * Shows the dialogOrgTree container while a request runs; loadSuccess, loadError and
     * setErrorTip hide it again.
     */
    public void preLoadData() {
        dialogOrgTree.setVisibility(View.VISIBLE);
    }

    public void loadSuccess() {
        dialogOrgTree.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
    }

    public void loadError() {
        dialogOrgTree.setVisibility(View.GONE);
        layoutLoadError.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * Same as loadError, but it also shows the given message.
     */
    public void setErrorTip(String error) {
        dialogOrgTree.setVisibility(View.GONE);
        layoutLoadError.setVisibility(View.VISIBLE);
        errorTv.setText(error);
        relativeLayout.setVisibility(View.GONE);
    }
}
