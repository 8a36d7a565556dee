/*
 * Concrete binding for the update dialog: its constructor collects the layout's views into a
 * ten-slot array, hands them to the parent fields and schedules a first bind. setVersionResponse
 * and invalidateAll only set dirty bits and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads versionResponse.bo, writes the version name and
 * localized summary into two text views, and hides the close area when forceUpgrade equals 1.
 */
package cn.com.talletia.appupdate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.talletia.appupdate.BR;

public class DialogAppUpdateBindingImpl extends DialogAppUpdateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 9 are views found by id; slots 0 to 3 (the root, newVersionNumber,
        // tvUpdateMsgC and llClose) are the bound views, so the count of 10 passed to mapBindings
        // must cover all of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.talletia.appupdate.R.id.top_image, 4);
        sViewsWithIds.put(cn.com.talletia.appupdate.R.id.updateProgressBar, 5);
        sViewsWithIds.put(cn.com.talletia.appupdate.R.id.updateContent, 6);
        sViewsWithIds.put(cn.com.talletia.appupdate.R.id.updateButton, 7);
        sViewsWithIds.put(cn.com.talletia.appupdate.R.id.line, 8);
        sViewsWithIds.put(cn.com.talletia.appupdate.R.id.closeDialogButton, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DialogAppUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogAppUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange always returning false: no observable
        // values are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Binding tags on the bound views are cleared once the views have been mapped.
        this.llClose.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newVersionNumber.setTag(null);
        this.tvUpdateMsgC.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then marks everything
        // dirty so the first pass fills the views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for a full rebind; it is assigned rather than combined, and
                // any nonzero value passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only BR.versionResponse is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (BR.versionResponse == variableId) {
            setVersionResponse((cn.com.talletia.appupdate.data.AppVersionResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersionResponse(@Nullable cn.com.talletia.appupdate.data.AppVersionResponse VersionResponse) {
        // The field is written first, then flag 0 (0x1) is raised under the lock, observers are
        // notified and a rebind is requested, so the requested pass reads the new value.
        this.mVersionResponse = VersionResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.versionResponse);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the same lock the setters use, so a change arriving
        // during the bind sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.talletia.appupdate.data.AppVersionResponse versionResponse = mVersionResponse;
        java.lang.String versionResponseBoSummaryLocal = null;
        java.lang.String versionResponseBoVersionName = null;
        int versionResponseBoForceUpgrade = 0;
        cn.com.talletia.appupdate.data.AppVersionResponse.BoBean versionResponseBo = null;
        boolean versionResponseBoForceUpgradeInt1 = false;
        int versionResponseBoForceUpgradeInt1BooleanViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null response or null bo leaves both texts null and forceUpgrade at 0, so the
                // close area shows.
                if (versionResponse != null) {
                    // read versionResponse.bo
                    versionResponseBo = versionResponse.getBo();
                }


                if (versionResponseBo != null) {
                    // read versionResponse.bo.summaryLocal
                    versionResponseBoSummaryLocal = versionResponseBo.getSummaryLocal();
                    // read versionResponse.bo.versionName
                    versionResponseBoVersionName = versionResponseBo.getVersionName();
                    // read versionResponse.bo.forceUpgrade
                    versionResponseBoForceUpgrade = versionResponseBo.getForceUpgrade();
                }


                // read versionResponse.bo.forceUpgrade ==  1
                versionResponseBoForceUpgradeInt1 = (versionResponseBoForceUpgrade) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(versionResponseBoForceUpgradeInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read versionResponse.bo.forceUpgrade ==  1 ? View.GONE : View.VISIBLE
                versionResponseBoForceUpgradeInt1BooleanViewGONEViewVISIBLE = ((versionResponseBoForceUpgradeInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: forceUpgrade 1 hides llClose with View.GONE, while 0 or 2 leaves it
            // View.VISIBLE; the two texts are set in the same pass.
            this.llClose.setVisibility(versionResponseBoForceUpgradeInt1BooleanViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newVersionNumber, versionResponseBoVersionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateMsgC, versionResponseBoSummaryLocal);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): versionResponse
        flag 1 (0x2L): null
        flag 2 (0x4L): versionResponse.bo.forceUpgrade ==  1 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): versionResponse.bo.forceUpgrade ==  1 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
