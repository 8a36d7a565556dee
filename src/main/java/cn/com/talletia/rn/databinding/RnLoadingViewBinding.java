/*
 * Declares the binding for the loading view. It exposes only the app-name text as a final field
 * and has no bindable variables, so the binding writes nothing into it.
 */
package cn.com.talletia.rn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for rn_loading_view, shown while the mini-app is checked and loaded.
 */
public abstract class RnLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingAppName;

  protected RnLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAppName = loadingAppName;
  }
}
