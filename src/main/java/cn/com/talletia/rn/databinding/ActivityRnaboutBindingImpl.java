/*
 * Fills the about screen from its two variables. A setter stores its value, sets its own dirty bit
 * and asks the base binding for a rebind. The base binding later calls executeBindings, which
 * takes and clears the bits under the lock and writes only the texts whose inputs changed.
 * setVariable lets callers set either variable by its BR id. The views come from mapBindings,
 * which returns them in a five-slot array, matched either by binding tag or by the ids in
 * sViewsWithIds.
 */
package cn.com.talletia.rn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.talletia.rn.BR;

public class ActivityRnaboutBindingImpl extends ActivityRnaboutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are the bound texts, slot 4 the icon found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.talletia.rn.R.id.rn_icon, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ActivityRnaboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told the total of five views, and the array it returns feeds the second
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityRnaboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no variable is observable, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked each view for mapBindings, since the view is now held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.version.setTag(null);
        setRootTag(root);
        // Starts with every view pending, so the first executeBindings writes all three texts even
        // if no setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable and is included in both masks tested in
                // executeBindings, so it forces every text to be written: 0x4 & 0x5 = 0x4 and 0x4
                // & 0x6 = 0x4, both non-zero.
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
        // An id that matches neither variable leaves all state alone and returns false.
        if (BR.appname == variableId) {
            setAppname((java.lang.String) variable);
        }
        else if (BR.info == variableId) {
            setInfo((cn.com.talletia.router.appupdate.AppVersionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppname(@Nullable java.lang.String Appname) {
        this.mAppname = Appname;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, so two setters called before one rebind
            // both take effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appname);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable cn.com.talletia.router.appupdate.AppVersionInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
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
            // The bits are read and cleared in one locked step, so a setter that runs during this
            // pass re-marks its bit for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String appname = mAppname;
        cn.com.talletia.router.appupdate.AppVersionInfo info = mInfo;
        java.lang.String infoVersionName = null;
        java.lang.String infoSummary = null;

        // Mask 0x6 means info changed or a full rebind is pending. Example: after only setAppname
        // the bits are 0x1, so 0x1 & 0x6 = 0 leaves the version texts as they are, while 0x1 & 0x5
        // = 1 rewrites the name.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null info leaves both texts empty.
                if (info != null) {
                    infoVersionName = info.getVersionName();
                    infoSummary = info.getSummary();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setText(appname);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.version.setText(infoVersionName);
            this.mboundView3.setText(infoSummary);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appname
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}
