/*
 * Declares the binding for the about screen: two views held as final fields, and two bindable
 * variables, the app name and the version info. Their setters are abstract so that the
 * implementing class can mark each change dirty and schedule a rebind. The getters return the
 * stored field as it is, which is null until a setter runs.
 */
package cn.com.talletia.rn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.talletia.router.appupdate.AppVersionInfo;

/**
 * Binding for activity_rnabout: the app name, and the version name and summary of info.
 */
public abstract class ActivityRnaboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rnIcon;

  @NonNull
  public final TextView version;

  @Bindable
  protected String mAppname;

  @Bindable
  protected AppVersionInfo mInfo;

  /**
   * The two views arrive already found, and this constructor only stores them.
   */
  protected ActivityRnaboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rnIcon, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rnIcon = rnIcon;
    this.version = version;
  }

  public abstract void setAppname(@Nullable String appname);

  @Nullable
  public String getAppname() {
    return mAppname;
  }

  public abstract void setInfo(@Nullable AppVersionInfo info);

  @Nullable
  public AppVersionInfo getInfo() {
    return mInfo;
  }
}
