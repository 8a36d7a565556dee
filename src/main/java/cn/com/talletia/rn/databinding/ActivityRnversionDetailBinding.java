/*
 * Declares the binding for the version detail screen: the history link view as a final field, and
 * two bindable strings, the version's notes and its name. The string setters are abstract so that
 * the implementing class can mark each change and schedule a rebind. The getters return the stored
 * values, which are null until set.
 */
package cn.com.talletia.rn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_rnversion_detail: one version's name and notes, and the link to history.
 */
public abstract class ActivityRnversionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutDetailGoHistory;

  @Bindable
  protected String mVersionInfo;

  @Bindable
  protected String mVersionName;

  protected ActivityRnversionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aboutDetailGoHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutDetailGoHistory = aboutDetailGoHistory;
  }

  public abstract void setVersionInfo(@Nullable String versionInfo);

  @Nullable
  public String getVersionInfo() {
    return mVersionInfo;
  }

  public abstract void setVersionName(@Nullable String versionName);

  @Nullable
  public String getVersionName() {
    return mVersionName;
  }
}
