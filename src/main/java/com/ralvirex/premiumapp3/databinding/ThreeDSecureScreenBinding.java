/*
 * Exposes the views of the three_d_secure_screen layout, among them a WebView, a loading panel and
 * a continue button, as typed final fields. It also offers static factories that inflate that
 * layout or attach to an existing tree. The concrete subclass supplies the views through the
 * protected constructor, and the data binding library chooses that subclass from the layout id.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class ThreeDSecureScreenBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton bttContinue;

  @NonNull
  public final CustomTextView gearCog1;

  @NonNull
  public final CustomTextView gearCog2;

  @NonNull
  public final CustomTextView gearCog3;

  @NonNull
  public final RelativeLayout gearsPanel;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final RelativeLayout rl3DSecureScreen;

  @NonNull
  public final TextView titleText;

  /**
   * A platform WebView held directly; this binding does nothing to configure it.
   */
  @NonNull
  public final WebView wv3DSecurePage;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are watched.
   */
  protected ThreeDSecureScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomButton bttContinue, CustomTextView gearCog1,
      CustomTextView gearCog2, CustomTextView gearCog3, RelativeLayout gearsPanel,
      RelativeLayout loadingPanel, RelativeLayout rl3DSecureScreen, TextView titleText,
      WebView wv3DSecurePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttContinue = bttContinue;
    this.gearCog1 = gearCog1;
    this.gearCog2 = gearCog2;
    this.gearCog3 = gearCog3;
    this.gearsPanel = gearsPanel;
    this.loadingPanel = loadingPanel;
    this.rl3DSecureScreen = rl3DSecureScreen;
    this.titleText = titleText;
    this.wv3DSecurePage = wv3DSecurePage;
  }

  /**
   * With attachToRoot true the tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ThreeDSecureScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThreeDSecureScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the library maps R.layout.three_d_secure_screen to this binding type.
    return (ThreeDSecureScreenBinding)DataBindingUtil.inflate(inflater, R.layout.three_d_secure_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ThreeDSecureScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThreeDSecureScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return (ThreeDSecureScreenBinding)DataBindingUtil.inflate(inflater, R.layout.three_d_secure_screen, null, false, bindingComponent);
  }

  /**
   * Attaches to a tree already inflated from three_d_secure_screen rather than creating a new one.
   */
  public static ThreeDSecureScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ThreeDSecureScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ThreeDSecureScreenBinding)bind(bindingComponent, view, R.layout.three_d_secure_screen);
  }
}
