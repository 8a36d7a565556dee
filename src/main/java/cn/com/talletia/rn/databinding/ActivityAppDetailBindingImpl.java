/*
 * Maps the layout's views into a nine-slot bindings array and hands the slots to the base class,
 * then tracks pending work in the mDirtyFlags bit word. setClickListener sets bit 0x1 and
 * invalidateAll sets 0x2, and each then asks for a rebind. executeBindings later takes and clears
 * the bits under the lock; if either bit was set, it puts the current listener on the four
 * buttons. Every change to the listener therefore reaches the buttons only after a rebind runs.
 */
package cn.com.talletia.rn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.talletia.rn.BR;

public class ActivityAppDetailBindingImpl extends ActivityAppDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Slots 1 to 4 are the tagged buttons, 5 to 8 the views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.talletia.rn.R.id.aad_icon, 5);
        sViewsWithIds.put(cn.com.talletia.rn.R.id.aad_app_name, 6);
        sViewsWithIds.put(cn.com.talletia.rn.R.id.rn_app_desc, 7);
        sViewsWithIds.put(cn.com.talletia.rn.R.id.aad_deal_fav, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityAppDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1 to 4 the tagged buttons, 5 to 8 the views
        // listed by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAppDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: 6 is the app name, 1 back, 8 fav, 3 feedback, 2
        // about, 5 icon, 4 start and 7 the description. A local field count of 0 means no
        // observables are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags by which mapBindings located these views, leaving the views' tags free.
        this.aadBack.setTag(null);
        this.aadFeedBack.setTag(null);
        this.aadGoAbout.setTag(null);
        this.aadStart.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding, so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Marks flag 0x2 so the first pass applies the listener, which is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits are replaced by 0x2; 0x2 still
                // passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickListener belongs to this layout; any other id returns false, so the caller can
        // tell the variable was not taken.
        if (BR.clickListener == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change first; the buttons get the listener only when the rebind
        // runs.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a listener set during this pass marks fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so the newest listener is the one applied.
        android.view.View.OnClickListener clickListener = mClickListener;

        // After only setClickListener the flags are 0x1, and 0x1 & 0x3 is nonzero, so all four
        // buttons get the listener; a null listener clears theirs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.aadBack.setOnClickListener(clickListener);
            this.aadFeedBack.setOnClickListener(clickListener);
            this.aadGoAbout.setOnClickListener(clickListener);
            this.aadStart.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
