/*
 * Connects each ButterKnife-annotated view field of BaodaoAddActivity to the view with the
 * matching id, and later clears those fields again. The one-argument constructor searches the
 * activity window's decor view. The two-argument form looks up each id inside any given source
 * view and checks its type. unbind nulls every field and may run only once per binding.
 */
package com.common.main.doubleregister.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class BaodaoAddActivity_ViewBinding implements Unbinder {
  private BaodaoAddActivity target;

  @UiThread
  public BaodaoAddActivity_ViewBinding(BaodaoAddActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the window when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaodaoAddActivity_ViewBinding(BaodaoAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.llpersonname = Utils.findRequiredViewAsType(source, R.id.ll_person_name, "field 'llpersonname'", LinearLayout.class);
    target.llpersondw = Utils.findRequiredViewAsType(source, R.id.ll_person_dw, "field 'llpersondw'", LinearLayout.class);
    target.llpersontel = Utils.findRequiredViewAsType(source, R.id.ll_person_tel, "field 'llpersontel'", LinearLayout.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name_tv, "field 'personName'", TextView.class);
    target.personDw = Utils.findRequiredViewAsType(source, R.id.person_dw_tv, "field 'personDw'", TextView.class);
    target.personTel = Utils.findRequiredViewAsType(source, R.id.person_tel_tv, "field 'personTel'", TextView.class);
    target.bdshequ = Utils.findRequiredViewAsType(source, R.id.baodao_shequ, "field 'bdshequ'", TextView.class);
    target.bdlingyu = Utils.findRequiredViewAsType(source, R.id.baodao_lingyu, "field 'bdlingyu'", TextView.class);
    target.baodaostatus = Utils.findRequiredViewAsType(source, R.id.baodao_status_tv, "field 'baodaostatus'", TextView.class);
    target.shenpiyijian = Utils.findRequiredViewAsType(source, R.id.shenpi_yijian_tv, "field 'shenpiyijian'", TextView.class);
    target.llshenpistatus = Utils.findRequiredViewAsType(source, R.id.ll_shenpi_status, "field 'llshenpistatus'", LinearLayout.class);
    target.llshenpiyijian = Utils.findRequiredViewAsType(source, R.id.ll_shenpi_yijian, "field 'llshenpiyijian'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.baodao_add_commit_btn, "field 'commitBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.baodao_cancel_commit_btn, "field 'cancelBtn'", Button.class);
    target.baodaoXiaoqu = Utils.findRequiredViewAsType(source, R.id.baodao_xiaoqu, "field 'baodaoXiaoqu'", TextView.class);
    target.baodaoLouhao = Utils.findRequiredViewAsType(source, R.id.baodao_louhao, "field 'baodaoLouhao'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaodaoAddActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call hits this check
    // and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view drops the activity's references to the view hierarchy. Any later
    // use of these fields will see null.
    target.llpersonname = null;
    target.llpersondw = null;
    target.llpersontel = null;
    target.personName = null;
    target.personDw = null;
    target.personTel = null;
    target.bdshequ = null;
    target.bdlingyu = null;
    target.baodaostatus = null;
    target.shenpiyijian = null;
    target.llshenpistatus = null;
    target.llshenpiyijian = null;
    target.commitBtn = null;
    target.cancelBtn = null;
    target.baodaoXiaoqu = null;
    target.baodaoLouhao = null;
  }
}
