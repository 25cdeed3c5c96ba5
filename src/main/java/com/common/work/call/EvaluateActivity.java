/*
 * Lets the user score and comment on the record named by the "guid" extra, then submits the
 * evaluation to the server. onCreate sets up the controls and calls searchData; the base class
 * hands the loaded ResponseInfo to onShowDetail, and the submit button leads through onViewClicked
 * to commit and save. The seek bar, the two linked check boxes and several intent extras all feed
 * the parameter map built in commit. When the "call_pj_limit" extra is false, the form is filled
 * from the loaded record, most controls are locked, and the request is tagged as an edit. A
 * successful save posts an update event and closes the screen.
 */
package com.common.work.call;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.common.work.call.entity.ResponseInfo;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends WorkMainOperateActivty {

    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.seek)
    TextView seek;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.seekbar1)
    SeekBar seekbar1;

    /**
     * Mirrors the seek bar for the label text only; commit reads seekbar1.getProgress() directly
     * instead of this field.
     */
    private int progress;



    @BindView(R.id.box1)
    CheckBox box1;
    @BindView(R.id.box2)
    CheckBox box2;
    /**
     * Stays null for a new evaluation and becomes "edit" in the edit branch of onShowDetail;
     * commit sends it unchanged.
     */
    private String pjtype;
    private String guid;
    /**
     * Holds "private" or "public" and is kept in step with box1 and box2 by their listeners (box1
     * checked means "private").
     */
    private String pjStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_evaluate);
        guid = getIntent().getStringExtra("guid");
        title.setText("评价");
        submit.setBackgroundColor(themeColor);
        // inits installs the listeners and default status before searchData asks for the detail
        // that onShowDetail later applies to these same controls.
        inits();
        searchData();
    }

    @Override
    public void searchData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("guid",guid);

        query("mobileXypt/default.do?method=qryPjdwDetail", map);
    }

    private void inits() {
        pjStatus ="private";
        seek.setText("评价满意度：100%");
        seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                /**
                 * 停止拖动时执行，还是拿到progress
                 */
                progress = seekBar.getProgress();
                // Repeats the onProgressChanged update with the final value once the drag ends.
                seek.setText("评价满意度：" + progress+"%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                /**
                 * 拖动的时执行
                 */

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresss,
                                          boolean fromUser) {
                /**
                 * 滚动的时候执行
                 */

                progress = progresss;
                // Android also calls onProgressChanged for setProgress calls made by code, so the
                // progress set in onShowDetail updates this label too.
                seek.setText("评价满意度：" + progress+"%");

            }

        });
        // The two boxes act as a radio pair. For example, checking box2 runs its listener, which
        // unchecks box1. box1's listener then sets box1 false and box2 true; both are unchanged,
        // so no further callback fires, and the status ends as "public".
        box1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                box1.setChecked(b);
                box2.setChecked(!b);
                if (b){
                    pjStatus ="private";
                }else {
                    pjStatus ="public";

                }

            }
        });

        box2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                box1.setChecked(!b);
                box2.setChecked(b);

                if (!b){
                    pjStatus ="private";
                }else {
                    pjStatus ="public";
                }

            }
        });
    }

    @Override
    public Class getOperateClass() {
        return ResponseInfo.class;
    }

    @Override
    public void onShowDetail(Object bean) {
        ResponseInfo callResponseBean = (ResponseInfo) bean;
        // A missing extra counts as true, so the screen opens in new-evaluation mode by default.
        if (getIntent().getBooleanExtra("call_pj_limit", true)) {
            pjtype = null;
            // When jt_status is "no", the boxes stop taking taps, so the status stays at its
            // default "private".
            if (!StringUtils.isEmpty(callResponseBean.getJt_status())&&"no".equals(callResponseBean.getJt_status())){
                box1.setClickable(false);
                box2.setClickable(false);
            }else {
                box1.setClickable(true);
                box2.setClickable(true);
            }
        } else {
            pjtype = "edit";
            // The stored score is applied only when it is numeric. For example, "80" moves the bar
            // to 80, locks it, and shows 评价满意度：80%.
            if (Utils.isNumeric(callResponseBean.getReplies())) {
                seekbar1.setProgress(Integer.parseInt(callResponseBean.getReplies()));
                seekbar1.setClickable(false);
                seekbar1.setEnabled(false);
                seekbar1.setSelected(false);
                seekbar1.setFocusable(false);
                seek.setText("评价满意度：" + callResponseBean.getReplies()+"%");

            }
            // Each setChecked call goes through the box listeners, so pjStatus follows: "public"
            // checks box2 and gives "public"; any other value checks box1 and gives "private".
            if (!StringUtils.isEmpty(callResponseBean.getPj_status())&&"public".equals(callResponseBean.getPj_status())){
                box1.setChecked(false);
                box2.setChecked(true);
            }else {
                box1.setChecked(true);
                box2.setChecked(false);
            }
            box1.setClickable(false);
            box2.setClickable(false);
            // A null or empty handle text shows as an empty field.
            commentContent.setText(StringUtils.isEmpty(callResponseBean.getHandle()) ? ""
                    : callResponseBean.getHandle());
        }

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // On a failed result nothing is shown here and the screen stays open.
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG)
                    .show();
            // EvaluateListActivity subscribes to ACTION_UPDATE and closes itself when it receives
            // one.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
            finish();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Only the comment text is checked, because the score and the visibility always hold a
        // value.
        if (StringUtils.isEmpty(commentContent.getText().toString())) {
            Utils.showToast(appContext, "请填写办理情况");
            return;

        }
        commit();

    }
    /**
     * sxGuid, respond_id and respond_unitid are copied straight from the intent, so they are null
     * if the caller did not pass them.
     */
    private void commit(){
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("guid", guid);
        param.put("sxGuid", getIntent().getStringExtra("sxGuid"));
        param.put("respond_id", getIntent().getStringExtra("respond_id"));
        param.put("respond_unitid", getIntent().getStringExtra("respond_unitid"));
        // The score is sent as a decimal string; for example, progress 75 becomes "75".
        param.put("replies",seekbar1.getProgress()+"");
        param.put("handle",commentContent.getText().toString());
        param.put("pj_status",pjStatus);
        param.put("pjtype", pjtype);
        save("mobileXypt/default.do?method=addEvaluateInfo", param);

    }

}
