/*
 * Shows one version's name and notes from two string variables. Each setter stores its string,
 * sets its own dirty bit and requests a rebind. executeBindings takes and clears the bits under
 * the lock, then rewrites only the texts whose bits are set, or both texts when the full-rebind
 * bit 0x4 is set. The history link is found by id and gets no binding here.
 */
package cn.com.talletia.rn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.talletia.rn.BR;

public class ActivityRnversionDetailBindingImpl extends ActivityRnversionDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.talletia.rn.R.id.about_detail_go_history, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ActivityRnversionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the two texts at 1 and 2, and the history link at 3, taken
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityRnversionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks all views pending, so the first pass sets both texts even if no setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Both variables are strings, so the cast succeeds for any String or null, and a value of
        // any other type fails with ClassCastException.
        if (BR.versionInfo == variableId) {
            setVersionInfo((java.lang.String) variable);
        }
        else if (BR.versionName == variableId) {
            setVersionName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersionInfo(@Nullable java.lang.String VersionInfo) {
        this.mVersionInfo = VersionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.versionInfo);
        super.requestRebind();
    }

    @Override
    public void setVersionName(@Nullable java.lang.String VersionName) {
        this.mVersionName = VersionName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.versionName);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass re-marks its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String versionInfo = mVersionInfo;
        java.lang.String versionName = mVersionName;

        // Mask 0x6 covers versionName (0x2) and the full rebind (0x4), and mask 0x5 covers
        // versionInfo (0x1) and 0x4. Example: setVersionInfo alone leaves 0x1, so only the notes
        // text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setText(versionName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setText(versionInfo);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): versionInfo
        flag 1 (0x2L): versionName
        flag 2 (0x4L): null
    flag mapping end*/
}
