/*
 * Binding for a layout with no variables or bound views: the dirty flag is set at construction and
 * cleared by executeBindings, which has nothing else to do.
 */
package com.talletia.smarthome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of pre_home_view, in the generated form: the layout has no variables, so there is
 * nothing to bind beyond the root.
 */
public class PreHomeViewBindingImpl extends ViewDataBinding {
    /**
     * Starts all-ones, then the constructor's invalidateAll narrows it to the single bit 1;
     * hasPendingBindings reports true until executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PreHomeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with size 1 gives a one-slot array; the constructor clears the tag of the
        // view in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PreHomeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the layout declares no variable to accept.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
