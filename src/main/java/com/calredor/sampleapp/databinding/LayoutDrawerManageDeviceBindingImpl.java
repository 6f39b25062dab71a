/*
 * Binds the manage-device drawer layout to a DeviceDetailsV2 and a DeviceDetailsClickListener.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and pushes the device name, the role-dependent texts and
 * the visibilities into the views. Three click callbacks are attached once, on a full rebind, and
 * each forwards a numeric source id to _internalCallbackOnClick, which reads the current click
 * listener at click time. Bit 0x1 marks new device details, 0x2 a new click listener and 0x4 a
 * full rebind.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

public class LayoutDrawerManageDeviceBindingImpl extends LayoutDrawerManageDeviceBinding implements com.calredor.sampleapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry an id but no binding expression are found by id: editCameraIcon fills
        // slot 8 and editDeviceNameView fills slot 9 of the bindings array.
        sViewsWithIds.put(R.id.editCameraIcon, 8);
        sViewsWithIds.put(R.id.editDeviceNameView, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Read-only copy of the device name, shown only when the role is "Viewer", which is the
     * reverse of tlInput and saveButton.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Each callback is created once in the constructor and is never replaced: mCallback6 goes on
     * resetCamera, mCallback5 on saveButton and mCallback4 on vBack.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutDrawerManageDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 sizes the bindings array to indices 0 to 9, matching the highest slot the casts
        // below read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDrawerManageDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields, which is why onFieldChange has nothing to handle;
        // each cast takes the slot mapBindings filled for that view.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Views found through their layout tag have the tag cleared once they are captured, and
        // setRootTag then ties this binding to the root view.
        this.deviceNameField.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.resetCamera.setTag(null);
        this.resetCameraMessage.setTag(null);
        this.saveButton.setTag(null);
        this.tlInput.setTag(null);
        this.vBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites instead of ORing, because 0x4 alone passes both masks tested in
        // executeBindings (0x5 and 0x4).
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
        // Id 23 goes to setDeviceDetails and id 13 to setClickListener; any other id returns false
        // so the caller knows this layout lacks that variable.
        boolean variableSet = true;
        if (23 == variableId) {
            setDeviceDetails((com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2) variable);
        }
        else if (13 == variableId) {
            setClickListener((com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceDetails(@Nullable com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2 DeviceDetails) {
        // Only the reference is kept and nothing observes it, so later changes to its role or
        // deviceName fields reach the views only after this setter runs again or invalidateAll is
        // called.
        this.mDeviceDetails = DeviceDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener ClickListener) {
        // Bit 0x2 is outside both masks in executeBindings, so no view is touched; the new
        // listener still works because each click reads mClickListener afresh.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter call during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2 deviceDetails = mDeviceDetails;
        java.lang.String deviceDetailsDeviceName = null;
        com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;
        java.lang.String deviceDetailsRole = null;
        java.lang.String resetCameraKotlinBranch1 = null;
        java.lang.String resetCameraMessageAndroidStringRemoving_camera_will_remove_the_camera_from_your_accountResetCameraMessageAndroidStringResetting_camera_will_remove_the_camera_from_your_account = null;
        int clickListenerTlInputAndroidVisibilityVISIBLEClickListenerSaveButtonAndroidVisibilityVISIBLE = 0;
        int deviceDetailsRoleEqualsRoleViewerValuesTvDeviceRoleAndroidVisibilityVISIBLE = 0;
        boolean deviceDetailsRoleEqualsRoleOwnerValues = false;
        boolean deviceDetailsRoleEqualsRoleViewerValues = false;

        // Runs for new device details or a full rebind. With null deviceDetails the role and name
        // stay null, and the constant-first equals calls return false instead of throwing.
        if ((dirtyFlags & 0x5L) != 0) {



                if (deviceDetails != null) {
                    // read deviceDetails.role
                    deviceDetailsRole = deviceDetails.role;
                    // read deviceDetails.deviceName
                    deviceDetailsDeviceName = deviceDetails.deviceName;
                }


                // read deviceDetails.role.equals("Owner")
                deviceDetailsRoleEqualsRoleOwnerValues = "Owner".equals(deviceDetailsRole);
                // read deviceDetails.role.equals("Viewer")
                deviceDetailsRoleEqualsRoleViewerValues = "Viewer".equals(deviceDetailsRole);
            if((dirtyFlags & 0x5L) != 0) {
                if(deviceDetailsRoleEqualsRoleOwnerValues) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(deviceDetailsRoleEqualsRoleViewerValues) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read deviceDetails.role.equals("Owner") ? @string/reset_camera : @string/removeCamera
                resetCameraKotlinBranch1 = deviceDetailsRoleEqualsRoleOwnerValues
                    ? resetCamera.getResources().getString(R.string.reset_camera)
                    : resetCamera.getResources().getString(R.string.removeCamera);
                // read deviceDetails.role.equals("Owner") ? @string/resetting_camera_will_remove_the_camera_from_your_account : @string/removing_camera_will_remove_the_camera_from_your_account
                resetCameraMessageAndroidStringRemoving_camera_will_remove_the_camera_from_your_accountResetCameraMessageAndroidStringResetting_camera_will_remove_the_camera_from_your_account = deviceDetailsRoleEqualsRoleOwnerValues
                    ? resetCameraMessage.getResources().getString(R.string.resetting_camera_will_remove_the_camera_from_your_account)
                    : resetCameraMessage.getResources().getString(R.string.removing_camera_will_remove_the_camera_from_your_account);
                // read deviceDetails.role.equals("Viewer") ? View.GONE : View.VISIBLE
                clickListenerTlInputAndroidVisibilityVISIBLEClickListenerSaveButtonAndroidVisibilityVISIBLE = deviceDetailsRoleEqualsRoleViewerValues ? 8 : 0;
                // read deviceDetails.role.equals("Viewer") ? View.VISIBLE : View.GONE
                deviceDetailsRoleEqualsRoleViewerValuesTvDeviceRoleAndroidVisibilityVISIBLE = deviceDetailsRoleEqualsRoleViewerValues ? 0 : 8;
        }
        // Example: role "Owner" gives resetCamera the reset_camera text and the resetting message,
        // shows tlInput and saveButton and hides the read-only name. Role "Viewer" gives the
        // removeCamera text and the removing message, hides tlInput and saveButton and shows the
        // read-only name. A null or any other role takes the removeCamera branch with the editor
        // visible.
        if ((dirtyFlags & 0x5L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameField, deviceDetailsDeviceName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, deviceDetailsDeviceName);
            this.mboundView2.setVisibility(deviceDetailsRoleEqualsRoleViewerValuesTvDeviceRoleAndroidVisibilityVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetCamera, resetCameraKotlinBranch1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetCameraMessage, resetCameraMessageAndroidStringRemoving_camera_will_remove_the_camera_from_your_accountResetCameraMessageAndroidStringResetting_camera_will_remove_the_camera_from_your_account);
            this.saveButton.setVisibility(clickListenerTlInputAndroidVisibilityVISIBLEClickListenerSaveButtonAndroidVisibilityVISIBLE);
            this.tlInput.setVisibility(clickListenerTlInputAndroidVisibilityVISIBLEClickListenerSaveButtonAndroidVisibilityVISIBLE);
        }
        // Listeners are attached only on a full rebind, since the callback objects never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.resetCamera.setOnClickListener(mCallback6);
            this.saveButton.setOnClickListener(mCallback5);
            this.vBack.setOnClickListener(mCallback4);
        }
    }
    /**
     * mClickListener is read into a local once, so the null check and the call use the same
     * reference; a click with no listener or an unknown source id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;



        switch(sourceId) {
            case 3: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onResetOrRemoveDevice();
                }
                break;
            }
            case 1: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onCloseManageDevice();
                }
                break;
            }
            case 2: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onDeviceNameSaveClick();
                }
                break;
            }
        }
    }

    /**
     * Always false, because the constructor registered no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
