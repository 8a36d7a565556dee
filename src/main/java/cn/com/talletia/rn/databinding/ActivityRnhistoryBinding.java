/*
 * Declares the binding for the history screen: the version list view as a final field, and one
 * bindable version-info variable. setInfo is abstract so that the implementing class can mark the
 * change and schedule a rebind. getInfo only returns the stored value, which is null until it is
 * set.
 */
package cn.com.talletia.rn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.talletia.router.appupdate.AppVersionInfo;

/**
 * Binding for activity_rnhistory: the current version name above the list of past versions.
 */
public abstract class ActivityRnhistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView versionList;

  @Bindable
  protected AppVersionInfo mInfo;

  protected ActivityRnhistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView versionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.versionList = versionList;
  }

  public abstract void setInfo(@Nullable AppVersionInfo info);

  @Nullable
  public AppVersionInfo getInfo() {
    return mInfo;
  }
}
