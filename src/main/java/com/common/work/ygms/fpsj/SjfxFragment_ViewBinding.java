/*
 * Connects SjfxFragment's six TextView fields to the views with matching ids under the source
 * view, and clears them again in unbind.
 */
package com.common.work.ygms.fpsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class SjfxFragment_ViewBinding implements Unbinder {
	private SjfxFragment target;

	@UiThread
	public SjfxFragment_ViewBinding(SjfxFragment target, View source) {
		this.target = target;

		// Butter Knife's findRequiredViewAsType throws if the id is missing or the view is not a
		// TextView. The quoted field name appears in that error message.
		target.zpyyTv = Utils.findRequiredViewAsType(source, R.id.mobilezpyy, "field 'zpyyTv'", TextView.class);
		target.nljgTv = Utils.findRequiredViewAsType(source, R.id.mobilenljg, "field 'nljgTv'", TextView.class);
		target.rjsrTv = Utils.findRequiredViewAsType(source, R.id.mobilerjsr, "field 'rjsrTv'", TextView.class);
		target.ldnlTv = Utils.findRequiredViewAsType(source, R.id.mobileldnl, "field 'ldnlTv'", TextView.class);
		target.xsqkTv = Utils.findRequiredViewAsType(source, R.id.mobilexsqk, "field 'xsqkTv'", TextView.class);
		target.tpzkTv = Utils.findRequiredViewAsType(source, R.id.mobiletpzk, "field 'tpzkTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SjfxFragment target = this.target;
		// target is set to null just below, so a second unbind call throws here instead of
		// clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.zpyyTv = null;
		target.nljgTv = null;
		target.rjsrTv = null;
		target.ldnlTv = null;
		target.xsqkTv = null;
		target.tpzkTv = null;
	}
}
