/*
 * Assigns the ten annotated view fields of WarReportDetailActivity from a view hierarchy and nulls
 * them again on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor performs the lookups, and every lookup must succeed or construction
 * throws. unbind clears the target first and may be called only once.
 */
package com.common.main.warreport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;

public class WarReportDetailActivity_ViewBinding implements Unbinder {
    private WarReportDetailActivity target;

    @UiThread
    public WarReportDetailActivity_ViewBinding(WarReportDetailActivity target) {
        // Using the decor view means the lookup covers the whole window. The content view must
        // already be set, as onCreate does before it binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarReportDetailActivity_ViewBinding(WarReportDetailActivity target, View source) {
        this.target = target;

        // All ten ids, warreportCommitCommit included, must exist in the hierarchy with the given
        // types. Otherwise findRequiredViewAsType throws an error that names the field.
        target.warreportCommitCommit = Utils.findRequiredViewAsType(source, R.id.warreport_commit_commit, "field 'warreportCommitCommit'", TextView.class);
        target.warreportCommitCommitlayout = Utils.findRequiredViewAsType(source, R.id.warreport_commit_commitlayout, "field 'warreportCommitCommitlayout'", RelativeLayout.class);
        target.warreportCommitReportpic = Utils.findRequiredViewAsType(source, R.id.warreport_commit_reportpic, "field 'warreportCommitReportpic'", MyGridView.class);
        target.warreportCommitReportcontent = Utils.findRequiredViewAsType(source, R.id.warreport_commit_reportcontent, "field 'warreportCommitReportcontent'", EditText.class);
        target.warreportDetailPraiselist = Utils.findRequiredViewAsType(source, R.id.warreport_detail_praiselist, "field 'warreportDetailPraiselist'", RecyclerView.class);
        target.warreportDetailPhoto = Utils.findRequiredViewAsType(source, R.id.warreport_detail_photo, "field 'warreportDetailPhoto'", RoundCornerImageView.class);
        target.warreportDetailCreator = Utils.findRequiredViewAsType(source, R.id.warreport_detail_creator, "field 'warreportDetailCreator'", TextView.class);
        target.warreportDetailTeamdatalayout = Utils.findRequiredViewAsType(source, R.id.warreport_detail_teamdatalayout, "field 'warreportDetailTeamdatalayout'", LinearLayout.class);
        target.warreportDetailRylb = Utils.findRequiredViewAsType(source, R.id.warreport_detail_rylb, "field 'warreportDetailRylb'", TextView.class);
        target.warreportDetailGzfx = Utils.findRequiredViewAsType(source, R.id.warreport_detail_gzfx, "field 'warreportDetailGzfx'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WarReportDetailActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views. Any use of these
        // fields after unbind would hit null.
        target.warreportCommitCommit = null;
        target.warreportCommitCommitlayout = null;
        target.warreportCommitReportpic = null;
        target.warreportCommitReportcontent = null;
        target.warreportDetailPraiselist = null;
        target.warreportDetailPhoto = null;
        target.warreportDetailCreator = null;
        target.warreportDetailTeamdatalayout = null;
        target.warreportDetailRylb = null;
        target.warreportDetailGzfx = null;
    }
}
