/*
 * Holds the views of R.layout.activity_login that LoginActivity uses: the two sign-in buttons, the
 * onboard button and the endpoint-name input layout.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button bGoogleLogin;

  @NonNull
  public final Button bMicrosoftLogin;

  @NonNull
  public final Button bOnboard;

  @NonNull
  public final TextInputLayout tilEndPointName;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button
      bGoogleLogin, Button bMicrosoftLogin, Button bOnboard, TextInputLayout tilEndPointName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bGoogleLogin = bGoogleLogin;
    this.bMicrosoftLogin = bMicrosoftLogin;
    this.bOnboard = bOnboard;
    this.tilEndPointName = tilEndPointName;
  }
}
