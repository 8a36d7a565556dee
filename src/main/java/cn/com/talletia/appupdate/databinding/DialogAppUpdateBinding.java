/*
 * Abstract binding for the dialog_app_update layout: it keeps final references to nine views and
 * the bound AppVersionResponse, and its static inflate and bind factories create instances through
 * the data-binding library with that layout id. DialogAppUpdateBindingImpl supplies
 * setVersionResponse and the code that writes the response into the views.
 */
package cn.com.talletia.appupdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.talletia.appupdate.data.AppVersionResponse;

public abstract class DialogAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView newVersionNumber;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView tvUpdateMsgC;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final LinearLayout updateContent;

  @NonNull
  public final ProgressBar updateProgressBar;

  @Bindable
  public AppVersionResponse mVersionResponse;

  /**
   * _localFieldCount is the number of observable fields the binding listens to; the implementation
   * passes 0.
   */
  public DialogAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeDialogButton, View line, LinearLayout llClose, TextView newVersionNumber,
      ImageView topImage, TextView tvUpdateMsgC, Button updateButton, LinearLayout updateContent,
      ProgressBar updateProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialogButton = closeDialogButton;
    this.line = line;
    this.llClose = llClose;
    this.newVersionNumber = newVersionNumber;
    this.topImage = topImage;
    this.tvUpdateMsgC = tvUpdateMsgC;
    this.updateButton = updateButton;
    this.updateContent = updateContent;
    this.updateProgressBar = updateProgressBar;
  }

  public abstract void setVersionResponse(@Nullable AppVersionResponse versionResponse);

  @Nullable
  public AppVersionResponse getVersionResponse() {
    return mVersionResponse;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateBinding>inflateInternal(inflater, cn.com.talletia.appupdate.R.layout.dialog_app_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateBinding>inflateInternal(inflater, cn.com.talletia.appupdate.R.layout.dialog_app_update, null, false, component);
  }

  public static DialogAppUpdateBinding bind(@NonNull View view) {
    // The view must be this layout's root carrying its binding tag; a missing or different tag
    // makes the mapper throw.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the registered mappers to DialogAppUpdateBindingImpl, hence the cast.
    return (DialogAppUpdateBinding)bind(component, view, cn.com.talletia.appupdate.R.layout.dialog_app_update);
  }
}
