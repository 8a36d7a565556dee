/*
 * Abstract binding for the app-detail layout. It holds the eight views as final fields, handed in
 * by the subclass constructor, and the click listener variable. setClickListener is left to the
 * implementation, which stores the listener, marks it dirty and schedules a rebind;
 * getClickListener reads the same field back.
 */
package cn.com.talletia.rn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_app_detail; the generated subclass supplies setClickListener, which the four
 * buttons share.
 */
public abstract class ActivityAppDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView aadAppName;

  @NonNull
  public final Button aadBack;

  @NonNull
  public final TextView aadDealFav;

  @NonNull
  public final Button aadFeedBack;

  @NonNull
  public final Button aadGoAbout;

  @NonNull
  public final ImageView aadIcon;

  @NonNull
  public final Button aadStart;

  @NonNull
  public final TextView rnAppDesc;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields watched; the implementation passes 0.
   */
  protected ActivityAppDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aadAppName, Button aadBack, TextView aadDealFav, Button aadFeedBack,
      Button aadGoAbout, ImageView aadIcon, Button aadStart, TextView rnAppDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aadAppName = aadAppName;
    this.aadBack = aadBack;
    this.aadDealFav = aadDealFav;
    this.aadFeedBack = aadFeedBack;
    this.aadGoAbout = aadGoAbout;
    this.aadIcon = aadIcon;
    this.aadStart = aadStart;
    this.rnAppDesc = rnAppDesc;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Null until a listener has been set.
    return mClickListener;
  }
}
