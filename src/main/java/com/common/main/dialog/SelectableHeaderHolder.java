/*
 * Builds the row view for each node of a tree of SsxzqhBean values: a text label, an expand arrow
 * and a radio button. When a row's radio button changes, the listener first walks the whole tree
 * from the root passed to the constructor and clears every selected node below it, then gives its
 * own node the new checked state. toggle swaps the arrow image and toggleSelectionMode shows or
 * hides the radio button and syncs it with its node. Both rely on views that createNodeView stores
 * in fields, so createNodeView must have run first.
 */
package com.common.main.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.main.domian.SsxzqhBean;
import com.jz.yunfan.R;
import com.unnamed.b.atv.model.TreeNode;

public class SelectableHeaderHolder extends TreeNode.BaseNodeViewHolder<SsxzqhBean> {
    private static final String TAG = "SelectableHeaderHolder";
    private TextView tvValue;
    private ImageView arrowView;
    private RadioButton nodeSelector;
    /**
     * Shared by every holder built with the same root; the clearing walk starts here, and the root
     * node itself is not cleared, only its descendants.
     */
    private TreeNode root;
    private boolean needCheckEnd = false;

    //找到root结点   防止选中多个结点 ， 只能选择某一条tree  其余树的结点需要全部置为 非选中
    public SelectableHeaderHolder(Context context, TreeNode root, boolean needCheckEnd) {
        super(context);
        this.root = root;
        this.needCheckEnd = needCheckEnd;
    }

    @Override
    public View createNodeView(final TreeNode node, SsxzqhBean value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the tree view attaches the returned view itself.
        final View view = inflater.inflate(R.layout.layout_selectable_header, null, false);

        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.getData());

        arrowView = (ImageView) view.findViewById(R.id.arrow_icon);

        nodeSelector = (RadioButton) view.findViewById(R.id.node_selector);
        // The radio button starts from the node's stored state, so a node already selected shows
        // as checked.
        nodeSelector.setChecked(node.isSelected());

        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (needCheckEnd) {
                    node.getValue();
                    //先置空
                    deselectChildren(root);
                } else {
                    //先置空
                    deselectChildren(root);
                }

                // Set after the clear so the walk cannot undo this node's new state. Unchecking
                // also runs the walk before storing false.
                node.setSelected(isChecked);
            }
        });

        return view;
    }

    // 去除root 下的所有选中的结点
    private void deselectChildren(TreeNode node) {
        // Depth-first over all descendants; it keeps going into children of unselected nodes too,
        // so a selected node deep in any branch is found.
        for (TreeNode n : node.getChildren()) {
            if (n.isSelected()) {
                n.setSelected(false);
                // The node is set to false before its holder is refreshed. The refresh unchecks
                // that radio button, which fires that holder's listener and starts another walk;
                // since n is already cleared, that walk does not come back to it.
                n.getViewHolder().toggleSelectionMode(true);
            }
            deselectChildren(n);
        }
    }

    @Override
    public void toggle(boolean active) {
        // true shows arrow_down, false shows arrow_right.
        arrowView.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.arrow_down : R.drawable.arrow_right));
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        // Passing true shows the button and false removes it from layout; either way it is then
        // rechecked from the node's current state.
        nodeSelector.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        nodeSelector.setChecked(mNode.isSelected());
    }
}
