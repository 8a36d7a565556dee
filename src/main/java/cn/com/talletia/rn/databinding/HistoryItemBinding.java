/*
 * Declares the binding for one history row. A click listener and a version item are its bindable
 * variables, and their abstract setters let the implementing class mark changes and schedule a
 * rebind. The static inflate methods build the row from the history_item layout. The shorter one
 * passes the library's default binding component to the longer one, which hands everything to
 * ViewDataBinding.inflateInternal.
 */
package cn.com.talletia.rn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.talletia.router.appupdate.VersionInfoItem;

/**
 * Binding for history_item: one past version's name and date; the whole row takes clickListener.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected VersionInfoItem mItem;

  /**
   * There are no view fields here; the row's views are held only by the implementing class.
   */
  protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable VersionInfoItem item);

  @Nullable
  public VersionInfoItem getItem() {
    return mItem;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component set through DataBindingUtil.setDefaultComponent, or null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the history_item layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<HistoryItemBinding>inflateInternal(inflater, cn.com.talletia.rn.R.layout.history_item, root, attachToRoot, component);
  }
}
