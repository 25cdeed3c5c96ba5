/*
 * View contract that LoginPresenter drives: showResult or showResultFail ends a login, and the
 * verification-code pair ends a code request; T is the login data type.
 */
package com.common.login.contract;

import com.common.common.activity.view.IMainView;
import com.common.common.domain.ResultCustom;
import com.common.login.domain.VericationCode;

/**
 * 描述 登录页面view
 */
public interface ILoginView<T> extends IMainView {
  void showResult(T domain);

  void showResultFail(ResultCustom resultMain);

  /**
   * 获取验证码成功
   */
  void getVerificationCodeSuccess(VericationCode data);
  /**
   * 获取验证码失败
   */
  void getVerificationCodeFail(ResultCustom resultMain);
}
