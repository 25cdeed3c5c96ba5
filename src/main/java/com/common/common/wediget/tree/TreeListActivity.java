/*
 * Shows a tree of elements loaded from a server URL and lets the user pick one node or check
 * several, then returns the choice to the calling activity. Parameters arrive in the intent as a
 * serialized TreeListParam. onCreate reads them, builds two adapters (one over the full flat list,
 * one over a filtered list), binds the views and then requests the root level. Nodes sit in one
 * flat list with each parent before its children. They are linked by uuid and parentuuid values
 * made on the device, with orglevel as the depth and a visible flag for hidden rows. Expanding a
 * node puts its children right after it; checking a box spreads to descendants and ancestors and
 * keeps the selected list in step.
 */
package com.common.common.wediget.tree;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.common.activity.MainActivity;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.tree.adapter.FilterTreeListAdapter;
import com.common.common.wediget.tree.adapter.TreeListAdapter;
import com.common.common.wediget.tree.entity.TreeElment;
import com.common.common.wediget.tree.entity.TreeListParam;
import com.jz.yunfan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeListActivity extends MainActivity implements View.OnClickListener
{

	/**
	 * Intent extra key under which the caller passes the TreeListParam.
	 */
	public static final String TREE_LIST_PARAM = "param";
	private EditText filterEdt;
	private TextView ok;
	private TextView cancel;
	private TextView title;
	private TreeListAdapter mTreeListAdapter;
	/**
	 * Flat list of every loaded node, shared with mTreeListAdapter. Rows are inserted into it,
	 * never replaced, so both adapters read the same objects.
	 */
	private ArrayList<TreeElment> mTreeElments;
	/**
	 * Starts as the selection the caller passed in, and is what the OK button returns. The
	 * checkbox handlers add to it and remove from it.
	 */
	private List<TreeElment> mSelectedTreeElments;
	/**
	 * Node whose expand button or row was last clicked. It stays null until the first click, and
	 * onFinishSuccess relies on that to tell the root load from a child load.
	 */
	private TreeElment mCurrentClickTreeElment;
	private TreeListParam mTreeListParam;
	private FilterTreeListAdapter mFilterTreeListAdapter;
	private ArrayList<TreeElment> mFilterTreeElments;
	private TextView prompt;
	/**
	 * Set by openToClose to record whether children were found locally, so it can decide whether a
	 * server request is needed.
	 */
	private boolean isHaveChildFromSource;
	private ListView listview;
	private ListView filterListview;
	/**
	 * parentuuid given to root-level nodes. setParentTreeElmentCheck stops climbing when it
	 * reaches this value.
	 */
	public static final String ZERO="0";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_tree);
		// Order matters here. setAdapter and initViews both read mTreeListParam, and the first
		// query runs last so its notifyDataSetChanged reaches an adapter already attached to the
		// list view.
		initParam();
		setAdapter();
		initViews();
		queryChildForService();
	}

	private void initViews()
	{
		ok = (TextView) findViewById(R.id.ok);
		cancel = (TextView) findViewById(R.id.cancel);
		title= (TextView) findViewById(R.id.title);
		filterEdt= (EditText) findViewById(R.id.filter_edt);
		listview= (ListView) findViewById(R.id.listview);
		filterListview= (ListView) findViewById(R.id.filter_listview);
		title.setText(mTreeListParam.getTitle());
		// The search box is only shown when a node type to filter on is configured. filterListItem
		// compares against that type.
		if(StringUtils.isEmpty(mTreeListParam.getFilterNodeType()))
		{
			filterEdt.setVisibility(View.GONE);
		}
		listview.setAdapter(mTreeListAdapter);
		filterListview.setAdapter(mFilterTreeListAdapter);
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		filterEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering runs on every keystroke; a null sequence is treated as empty text,
				// which shows the full tree again.
				filterListItem(s == null ? "" : s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	/**
	 * Swaps between the tree and a flat result list. Results are only nodes already loaded in
	 * mTreeElments whose data text contains the typed string and whose node type equals the
	 * configured filter type, so unexpanded branches are never searched.
	 */
	private void filterListItem(String filterStr) {
		if (StringUtils.isEmpty(filterStr)) {
			listview.setVisibility(View.VISIBLE);
			filterListview.setVisibility(View.GONE);
		} else {
			listview.setVisibility(View.GONE);
			filterListview.setVisibility(View.VISIBLE);
			// The filtered list is rebuilt from scratch on each change because the adapter keeps a
			// reference to this same list object.
			mFilterTreeElments.clear();
			for (TreeElment te : mTreeElments) {
				if (te.getData().contains(filterStr) && mTreeListParam.getFilterNodeType().equals(te.getNodetype())) {
					mFilterTreeElments.add(te);
				}
			}
			mFilterTreeListAdapter.notifyDataSetChanged();
		}
	}
	private void setAdapter()
	{
		mTreeElments = new ArrayList<TreeElment>();
		mTreeListAdapter = new TreeListAdapter(this,appContext, new OnTreeListItemClick(),
				new OnTreeCheckBoxChangeListener(), mTreeElments, mTreeListParam);
		mFilterTreeElments=new ArrayList<>();
		mFilterTreeListAdapter=new FilterTreeListAdapter(this,appContext, new OnFilterTreeListItemClick(),
				new OnFilterTreeCheckBoxChangeListener(), mFilterTreeElments, mTreeListParam);
	}

	private void initParam()
	{
		// The TreeListParam extra is required: it is read here without a null check, and the rest
		// of the screen uses it.
		Intent intent = getIntent();
		if (intent != null)
		{
			mTreeListParam = (TreeListParam) intent
					.getSerializableExtra(TREE_LIST_PARAM);
			mSelectedTreeElments=mTreeListParam.getSelectedTreeElments();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ok:
			Intent intent = new Intent();
			// Returns the whole checked list. If nothing was ever preset or checked, it is null.
			intent.putExtra(mTreeListParam.getRequestKey(), (Serializable)mSelectedTreeElments);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.cancel:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles a row tap in the search results. This only ends the screen in single-select mode.
	 */
	class OnFilterTreeListItemClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.mc:
					if (mTreeListParam.isMulSel())
					{
						return;
					}
					TreeElment te = (TreeElment) v.getTag();
					// A null optional node means any node may be picked. Otherwise only nodes
					// whose isend equals it are accepted; taps on any other node do nothing.
					if (mTreeListParam.getOptionalNode() == null
							|| mTreeListParam.getOptionalNode().equals(te.getIsend()))
					{
						Intent intent = new Intent();
						intent.putExtra(mTreeListParam.getRequestKey(),
								te);
						setResult(RESULT_OK, intent);
						finish();
					}
					break;
				default:
					break;
			}
		}

	}
	class OnTreeListItemClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				// The button toggles the stored state string. A node currently "open" becomes
				// "close" and its children are shown; any other state becomes "open" and every
				// descendant is hidden.
				case R.id.btn_open_close:
					mCurrentClickTreeElment = (TreeElment) v.getTag();
					if (mCurrentClickTreeElment.getState().equals("open"))
					{
						mCurrentClickTreeElment.setState("close");
						openToClose();
					}
					else
					{
						mCurrentClickTreeElment.setState("open");
						closeToOpen(mCurrentClickTreeElment.getUuid());
					}
					break;
				// In multi-select mode, row taps are ignored and the checkboxes drive the
				// selection instead.
				case R.id.mc:
					if (mTreeListParam.isMulSel())
					{
						return;
					}
					mCurrentClickTreeElment = (TreeElment) v.getTag();
					if (mTreeListParam.getOptionalNode() == null
							|| mTreeListParam.getOptionalNode().equals(mCurrentClickTreeElment.getIsend()))
					{
						Intent intent = new Intent();
						intent.putExtra(mTreeListParam.getRequestKey(),
								mCurrentClickTreeElment);
						setResult(RESULT_OK, intent);
						finish();
					}
					break;
				default:
					break;
			}
		}

	}

	class OnFilterTreeCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener
	{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean b)
		{
			// isPressed is true only while the user is touching the box, so changes made by code
			// calling setChecked (for example while rows are rebound) do not trigger the selection
			// logic.
			if (!buttonView.isPressed())
			{
				return;
			}
			TreeElment te = (TreeElment) buttonView.getTag();
			te.setChecked(b);
			// Also marks the first node in the full list with the same id, so the tree shows the
			// same state when the search is cleared.
			for(TreeElment item:mTreeElments)
			{
				if(item.getId().equals(te.getId()))
				{
					item.setChecked(b);
					break;
				}
			}
			updateSelectedTreeElments(te);
			setChildTreeElmentCheck(te, b);
			setParentTreeElmentCheck(te, b);
			mFilterTreeListAdapter.notifyDataSetChanged();
			// Both adapters are refreshed because the check may have spread to nodes shown in
			// either list.
			mTreeListAdapter.notifyDataSetChanged();
			refreshOkBtnVisable();
		}

	}
	class OnTreeCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener
	{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean b)
		{
			if (!buttonView.isPressed())
			{
				return;
			}
			TreeElment te = (TreeElment) buttonView.getTag();
			te.setChecked(b);
			updateSelectedTreeElments(te);
			setChildTreeElmentCheck(te, b);
			setParentTreeElmentCheck(te, b);
			mTreeListAdapter.notifyDataSetChanged();
			refreshOkBtnVisable();
		}

	}

	/**
	 * Keeps mSelectedTreeElments in line with te's checked flag. Elements are matched by id, so a
	 * checked node is never added twice. When a node is unchecked, it and all its descendants that
	 * are in the selection (found by id against parentid) are removed.
	 */
	private void updateSelectedTreeElments(TreeElment te)
	{
		// The caller may pass no initial selection, so the list is created lazily on the first
		// check.
		if(mSelectedTreeElments==null)
		{
			mSelectedTreeElments=new ArrayList<TreeElment>();
		}
		if (te.getChecked())
		{
			for(TreeElment treeElment:mSelectedTreeElments )
			{
				if(te.getId().equals(treeElment.getId()))
				{
					return;
				}
			}
			mSelectedTreeElments.add(te);
		}
		else
		{
			for (TreeElment treeElment:mSelectedTreeElments)
			{
				if (te.getId().equals(treeElment.getId()))
				{
					// Return comes right after this removal, so the for-each loop never continues
					// over the list it just changed.
					mSelectedTreeElments.remove(treeElment);
					List<TreeElment> childs = new ArrayList<TreeElment>();
					getTreeElmentChilds(mSelectedTreeElments, te, childs);
					mSelectedTreeElments.removeAll(childs);
					return;
				}
			}
		}
	}
	
	/**
	 * Depth-first collection of every node in sources whose parentid chain leads to treeElment.
	 * Example: A has child B, and B has child C; called on A, it returns [B, C]. The list passed
	 * in is filled and also returned.
	 */
	private List<TreeElment> getTreeElmentChilds(List<TreeElment> sources, TreeElment treeElment, List<TreeElment> childs)
	{
		for (TreeElment te : sources)
		{
			if (treeElment.getId().equals(te.getParentid()))
			{
				childs.add(te);
				getTreeElmentChilds(sources, te, childs);
			}
		}
		return childs;
	}
	
	private void refreshOkBtnVisable()
	{
		// OK is shown when at least one loaded node is checked and hidden otherwise.
		for(TreeElment te:mTreeElments)
		{
			if (te.getChecked())
			{
				ok.setVisibility(View.VISIBLE);
				return;
			}
		}
		ok.setVisibility(View.GONE);
	}

	/**
	 * Applies isCheck recursively to every loaded descendant, matched by uuid against parentuuid,
	 * and updates the selection for each one.
	 */
	private void setChildTreeElmentCheck(TreeElment treeElment,
			boolean isCheck)
	{
		for (TreeElment te : mTreeElments)
		{
			if (treeElment.getUuid().equals(te.getParentuuid()))
			{
				te.setChecked(isCheck);
				updateSelectedTreeElments(te);
				setChildTreeElmentCheck(te, isCheck);
			}
		}
	}

	private void setParentTreeElmentCheck(TreeElment treeElment,
			boolean isCheck)
	{
		// Checking marks every loaded ancestor up to the root. Unchecking clears the parent only
		// when none of the node's siblings (including the node itself, already unchecked) is still
		// checked, and then repeats that test one level up. Example: parent P has children X and
		// Y, both checked; unchecking X leaves Y checked, so P stays checked, but unchecking Y
		// afterwards also unchecks P.
		if (isCheck)
		{
			TreeElment te;
			for (TreeElment item : mTreeElments)
			{
				if (treeElment.getParentuuid().equals(item.getUuid()))
				{
					te = item;
					te.setChecked(isCheck);
					updateSelectedTreeElments(te);
					setParentTreeElmentCheck( te, isCheck);
				}
			}
		}
		else
		{
			// Root nodes have no parent to update.
			if (ZERO.equals(treeElment.getParentuuid()))
			{
				return;
			}
			List<TreeElment> tElments = getSamesTreeElments(treeElment);
			for (TreeElment item : tElments)
			{
				if (item.getChecked())
				{
					return;
				}
			}
			// The parent is looked up by uuid among loaded nodes.
			TreeElment parentTreeElment = getParentTreeElment(treeElment);
			parentTreeElment.setChecked(isCheck);
			updateSelectedTreeElments(parentTreeElment);
			setParentTreeElmentCheck(parentTreeElment, isCheck);
		}
	}

	
	private TreeElment getParentTreeElment(TreeElment treeElment)
	{
		for (TreeElment te : mTreeElments)
		{
			if (treeElment.getParentuuid().equals(te.getUuid()))
			{
				return te;
			}
		}
		return null;
	}

	/**
	 * Returns all loaded nodes that share telment's parentuuid, telment included.
	 */
	private List<TreeElment> getSamesTreeElments(TreeElment telment)
	{
		List<TreeElment> tElments = new ArrayList<TreeElment>();
		String parentUuid = telment.getParentuuid();
		for (TreeElment te : mTreeElments)
		{
			if (te.getParentuuid().equals(parentUuid))
			{
				tElments.add(te);
			}
		}
		return tElments;
	}

	/**
	 * Shows the direct children of mCurrentClickTreeElment and tries three sources in turn. First
	 * come rows already in the flat list, which are made visible again. Next come the node's own
	 * children list, which are given new uuids and its uuid as their parent and then inserted
	 * right after it. Last is a server request using the node's id and type.
	 */
	private void openToClose()
	{
		isHaveChildFromSource = false;
		for (TreeElment treeElment : mTreeElments)
		{
			if (mCurrentClickTreeElment.getUuid().equals(
                    treeElment.getParentuuid()))
			{
				treeElment.setState("open");
				treeElment.setVisable(true);
				isHaveChildFromSource = true;
			}
		}
		if (!isHaveChildFromSource
				&& mCurrentClickTreeElment.getChildren() != null
				&& mCurrentClickTreeElment.getChildren().size() > 0)
		{
			for (TreeElment treeElment : mCurrentClickTreeElment.getChildren())
			{
				// New uuids and parentuuid link these children into the flat list, so the
				// uuid-based expand, collapse and check lookups find them.
				treeElment.setUuid(Utils.getUUID());
				treeElment.setParentuuid(mCurrentClickTreeElment.getUuid());
				treeElment.setState("open");
                // The depth is one more than the clicked node's, so the rows sit one level deeper.
                treeElment.setOrglevel(mCurrentClickTreeElment.getOrglevel() + 1);
				treeElment.setVisable(true);
			}
			// Inserting right after the parent keeps each subtree next to the node it belongs to.
			mTreeElments.addAll(
                    mTreeElments.indexOf(mCurrentClickTreeElment) + 1,
                    mCurrentClickTreeElment.getChildren());
			isHaveChildFromSource = true;
		}
		if (!isHaveChildFromSource)
		{
			mTreeListParam.setId(mCurrentClickTreeElment.getId());
			mTreeListParam.setType(mCurrentClickTreeElment.getType());
			queryChildForService();
		}
		else
		{
			mTreeListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Recursively hides every loaded descendant of the node with this uuid. Each one is reset to
	 * "open", so a later tap on it expands it again.
	 */
	private void closeToOpen(String parentId)
	{
		for (TreeElment treeElment : mTreeElments)
		{
			if (parentId.equals(treeElment.getParentuuid()))
			{
				treeElment.setState("open");
                treeElment.setVisable(false);
				closeToOpen(treeElment.getUuid());
			}
		}
        mTreeListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismisses the progress started by setProgress in case the screen closes while a request
		// is still pending.
		closeProgress();
	}

	/**
	 * Loads one level of children using mTreeListParam's URL and fields. The id and type must
	 * already hold the parent being expanded; they are unset only for the first, root-level load.
	 */
	private void queryChildForService()
	{
		setProgress();
		new HttpRequestPlusModel<TreeElment>(mTreeListParam.getUrl(),
				new OnListHttpFinishListener<TreeElment>()
                {
                    @Override
                    public void onFinishSuccess(ResultCustomPlus<List<TreeElment>> resultCustomPlus)
                    {
                        if (resultCustomPlus.getData() != null)
                        {
                            if (resultCustomPlus.getData().size() > 0)
                            {
                                ArrayList<TreeElment> trees = new ArrayList<TreeElment>();
                                for (TreeElment te : resultCustomPlus.getData())
                                {
                                    te.setUuid(Utils.getUUID());
                                    // On the first load no node has been clicked, so the results
                                    // become roots under ZERO. Later loads hang under the clicked
                                    // node.
                                    te.setParentuuid(mCurrentClickTreeElment != null ? mCurrentClickTreeElment
                                            .getUuid()
                                            : ZERO);
                                    te.setState("open");
                                    te.setVisable(true);
                                    trees.add(te);
                                }
                                // Restores the checked flag of nodes the caller preselected or the
                                // user checked, matched by id, because fetched objects are new
                                // instances.
                                if(mSelectedTreeElments!=null&&mSelectedTreeElments.size()>0)
                                {
                                    for(TreeElment te:trees)
                                    {
                                        for (TreeElment teSelected : mSelectedTreeElments)
                                        {
                                            if(te.getId().equals(teSelected.getId()))
                                            {
                                                te.setChecked(teSelected.getChecked());
                                            }
                                        }
                                    }
                                }
                                // This only finds a position once the list holds rows, which is
                                // always after a node has been clicked. Children go right after
                                // their parent, one level deeper.
                                for (int i = 0; i < mTreeElments.size(); i++)
                                {
                                    if (mCurrentClickTreeElment.getUuid().equals(
                                            mTreeElments.get(i).getUuid()))
                                    {
                                        for (int j = 0; j < trees.size(); j++)
                                        {
                                            trees.get(j).setOrglevel(
                                                    mCurrentClickTreeElment
                                                            .getOrglevel() + 1);
                                        }
                                        mTreeElments.addAll(i + 1, trees);
                                        break;
                                    }
                                }
                                // The list is still empty only on the first load. The roots are
                                // then added at depth 0, except that rows whose isend equals the
                                // optional node are hidden unless isSameOptionalSelected is set.
                                // Example: optional node "1", isSameOptionalSelected false, and a
                                // row with isend "1" gives a hidden row.
                                if (mTreeElments.size() <= 0)
                                {
                                    for (int i = 0; i < trees.size(); i++)
                                    {
                                        if (mTreeListParam.isSameOptionalSelected()
                                                || (mTreeListParam
                                                .getOptionalNode() == null || !(mTreeListParam
                                                .getOptionalNode()
                                                .equals(trees.get(i).getIsend()))))
                                        {
                                            trees.get(i).setOrglevel(0);
                                        }else
                                        {
                                            trees.get(i).setVisable(false);
                                        }
                                    }
                                    mTreeElments.addAll(trees);
                                }
                            }
                            mTreeListAdapter.notifyDataSetChanged();
                        }
                        closeProgress();
                    }

					@Override
					public void onFinishFailure(ResultCustom resultCustom)
					{
						// A failed load shows a toast and closes the screen without setting any
						// result.
						Utils.showToast(TreeListActivity.this,getString(R.string.search_failed));
						closeProgress();
						finish();
					}
                }, TreeElment.class).execute(mTreeListParam.toHashMap());
	}

}
