/*
 * Wraps an SFAuthResultListener so it can be used as an AuthResultListener. Success, failure and
 * progress callbacks are passed on unchanged, and are dropped when the wrapped listener is null.
 */
package com.garsadex.sdk.Internal;

import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.interval.AuthResultListener;

class AuthResultForwarder extends AuthResultListener
{
  final MobileSecurity security;
  final SFAuthResultListener listener;

  AuthResultForwarder(MobileSecurity security, SFAuthResultListener listener)
  {
    this.security = security;
    this.listener = listener;
  }

  @Override
  public void onAuthSuccess(SFBaseMessage msg)
  {
    if (listener != null)
    {
      listener.onAuthSuccess(msg);
    }
  }

  @Override
  public void onAuthFailed(SFAuthType authtype, SFBaseMessage msg)
  {
    if (listener != null)
    {
      listener.onAuthFailed(authtype, msg);
    }
  }

  @Override
  public void onAuthProgress(SFAuthType authType, SFBaseMessage msg)
  {
    if (listener != null)
    {
      listener.onAuthProgress(authType, msg);
    }
  }

  @Override
  public boolean onAuthSuccessPre(SFBaseMessage msg)
  {
    // The pre-success check returns true unless the wrapped listener is itself an
    // AuthResultListener, in which case its answer is returned.
    if (listener == null || !(listener instanceof AuthResultListener))
      return true;
    return ((AuthResultListener)listener).onAuthSuccessPre(msg);
  }
}
