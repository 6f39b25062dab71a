/*
 * Binds the fragment_camera layout, where the only bound work is the included loading layout
 * nested in the RelativeLayout. The included binding is tracked as local field 0. When it reports
 * field 0 changed, bit 0x1 is set. invalidateAll sets bit 0x4 and also invalidates the child. Each
 * executeBindings pass clears the bits and runs the child's pending bindings, so this binding's
 * own views are never written. The toolbar title is only stored.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public class FragmentCameraBindingImpl extends FragmentCameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside view index 1, and its binding takes slot 2 of the 11-slot array.
        // Slots 3 to 10 are the views with ids only, listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_camera_loading"},
            new int[] {2},
            new int[] {com.calredor.sampleapp.R.layout.layout_camera_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraList, 3);
        sViewsWithIds.put(R.id.emptyListView, 4);
        sViewsWithIds.put(R.id.noDeviceFound, 5);
        sViewsWithIds.put(R.id.emptyListText, 6);
        sViewsWithIds.put(R.id.addCameraText, 7);
        sViewsWithIds.put(R.id.fabOnboardFromEmptyList, 8);
        sViewsWithIds.put(R.id.fabAutoStream, 9);
        sViewsWithIds.put(R.id.fabOnboard, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves field 0 for the included loading binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[8]
            , (com.calredor.sampleapp.databinding.LayoutCameraLoadingBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Registers the child with this binding. It has to come after super, which is where
        // loadingView gets set.
        setContainedBinding(this.loadingView);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The child is invalidated too, so a full refresh reaches the loading layout and not only this
     * binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        loadingView.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the child counts as pending here, so callers that wait on hasPendingBindings
     * also wait for the loading layout.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 63 is the only id accepted, and it goes to setToolbarTitle. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setToolbarTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the title without setting a dirty bit or requesting a rebind.
     */
    @Override
    public void setToolbarTitle(@Nullable java.lang.String ToolbarTitle) {
        this.mToolbarTitle = ToolbarTitle;
    }

    /**
     * Passes the owner down so the loading binding watches lifecycle-aware data against the same
     * owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the only tracked field. Any other id returns false, so it does not lead to
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingView((com.calredor.sampleapp.databinding.LayoutCameraLoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change the child reports with field id 0 sets bit 0x1 and returns true, which asks the
     * base class to rebind. Other field ids return false.
     */
    private boolean onChangeLoadingView(com.calredor.sampleapp.databinding.LayoutCameraLoadingBinding LoadingView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The bits are cleared without being read, because every pass does the same thing: it runs the
     * child's bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingView
        flag 1 (0x2L): toolbarTitle
    flag mapping end*/
}
