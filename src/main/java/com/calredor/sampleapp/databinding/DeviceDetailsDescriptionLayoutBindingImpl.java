/*
 * Keeps a device details panel in step with a DeviceDetailsInfoData object and its two nested
 * objects, the AI container details and the software version details, by showing or hiding rows
 * and filling their texts. setDeviceInfo and the three onChange handlers only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits, re-reads only the
 * getters whose masks match and writes only the matching views. Each nested object is registered
 * again as local field 1 or 2 whenever it is re-read, so its own change notifications reach
 * onFieldChange. The flag mapping at the end names the value each bit tracks.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

/**
 * Every view is held in a final field set once in the constructor; only tvErrorMessage is looked
 * up by id, and every other view is taken from its slot in the bindings array.
 */
public class DeviceDetailsDescriptionLayoutBindingImpl extends DeviceDetailsDescriptionLayoutBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null here and has none to handle.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to the slot in the bindings array where mapBindings stores that view.
        // Only tvErrorMessage is listed, and it lands in slot 22, the last of the 23 slots
        // requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvErrorMessage, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 23-slot array, indices 0 to 22, which the private
     * constructor then unpacks. The count must stay one above the highest slot used, or the cast
     * of bindings[22] would fail.
     */
    public DeviceDetailsDescriptionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DeviceDetailsDescriptionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields: 0 for deviceInfo, 1 for its AI container
        // details and 2 for its software version details, matching the ids used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[22]
            );
        // Each view is cast from its slot and its tag is cleared, removing the marker mapBindings
        // used to find it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.cardview.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.cardview.widget.CardView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag ties the root view to this binding, so the binding can be found again from
        // that view.
        setRootTag(root);
        // Schedules the first pass: invalidateAll sets the one flag that every mask in
        // executeBindings includes, so every view is filled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 24 and overwrites the all-ones starting value. Every check in
        // executeBindings includes 0x1000000, so this single bit is enough to recompute and write
        // every view, even while deviceInfo is null.
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding, including bits set by nested changes; only
            // executeBindings clears the field back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id this layout accepts. Any other id returns false and leaves
        // the binding untouched, so callers can tell that the variable is not declared here.
        if (26 == variableId) {
            setDeviceInfo((com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceInfo(@Nullable com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData DeviceInfo) {
        // Moves the listener for local field 0 to the new object, or drops it when the object is
        // null, before the field is stored. Later changes of that object then arrive as
        // onFieldChange with localFieldId 0.
        updateRegistration(0, DeviceInfo);
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            // Bit 0 is in every read mask, so a new deviceInfo makes executeBindings re-read every
            // value and register both nested objects again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 26 changed before the rebind is
        // requested.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id that was registered. An id outside 0 to 2 returns
        // false, which requests no rebind; a true return makes the base class request one.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceInfo((com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData) object, fieldId);
            case 1 :
                return onChangeDeviceInfoAiContainerDetails((com.calredor.sampleapp.dashboard.AIContainerDetails) object, fieldId);
            case 2 :
                return onChangeDeviceInfoSoftwareVersionDetails((com.calredor.sampleapp.dashboard.SoftwareVersionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceInfo(com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData DeviceInfo, int fieldId) {
        // fieldId 0 reports the whole object as changed. It sets bit 0, the same bit as a new
        // deviceInfo, so everything is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceInfoAiContainerDetails(com.calredor.sampleapp.dashboard.AIContainerDetails AiContainerDetails, int fieldId) {
        // A whole-object change on the AI container details sets 0x2, the bit of the reference
        // itself. Every AI mask includes 0x2, so all seven AI values are re-read and their views
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceInfoSoftwareVersionDetails(com.calredor.sampleapp.dashboard.SoftwareVersionDetails SoftwareVersionDetails, int fieldId) {
        // A whole-object change sets 0x4, the reference bit, which every software version mask
        // includes, so all of that object's values are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written therefore sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when deviceInfo or a nested object is null. Strings stay null
        // and are passed on as null texts; visibilities stay 0, which is View.VISIBLE, so rows
        // remain shown.
        int deviceInfoDeviceDetailsInfoEmptyPageVisibility = 0;
        java.lang.String deviceInfoAiContainerDetailsTriggersList = null;
        int deviceInfoAiContainerDetailsVersionNumberVisibility = 0;
        java.lang.String deviceInfoSoftwareVersionDetailsLteModemFirmwareVersion = null;
        java.lang.String deviceInfoAiContainerDetailsVersionNumber = null;
        com.calredor.sampleapp.dashboard.SoftwareVersionDetails deviceInfoSoftwareVersionDetails = null;
        java.lang.String deviceInfoSoftwareVersionDetailsCameraApplicationVersion = null;
        int deviceInfoSoftwareVersionDetailsVisibility = 0;
        com.calredor.sampleapp.dashboard.AIContainerDetails deviceInfoAiContainerDetails = null;
        int deviceInfoSoftwareVersionDetailsLteModemFirmwareVersionVisibility = 0;
        java.lang.String deviceInfoSoftwareVersionDetailsOemImageVersion = null;
        com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData deviceInfo = mDeviceInfo;
        int deviceInfoSoftwareVersionDetailsCanBusFirmwareVersionVisibility = 0;
        java.lang.String deviceInfoSoftwareVersionDetailsCanBusFirmwareVersion = null;
        int deviceInfoSoftwareVersionDetailsOemImageVersionVisibility = 0;
        int deviceInfoAiContainerDetailsNameVisibility = 0;
        int deviceInfoAiContainerDetailsVisibility = 0;
        java.lang.String deviceInfoSoftwareVersionDetailsSystemImageVersion = null;
        int deviceInfoSoftwareVersionDetailsCameraApplicationVersionVisibility = 0;
        java.lang.String deviceInfoAiContainerDetailsName = null;
        java.lang.String deviceInfoSoftwareVersionDetailsSupportingApplicationVersion = null;
        int deviceInfoAiContainerDetailsTriggerVisibility = 0;
        int deviceInfoSoftwareVersionDetailsSystemImageVersionVisibility = 0;
        int deviceInfoSoftwareVersionDetailsSupportingApplicationVersionVisibility = 0;

        // 0x1ffffff covers bits 0 to 24, every bit this binding uses. With none of them set
        // nothing is read, and none of the write checks below match either.
        if ((dirtyFlags & 0x1ffffffL) != 0) {

            // 0x1000009 is bits 24, 3 and 0. The empty-page visibility is therefore re-read after
            // invalidateAll, after a new deviceInfo, or after a change of that property alone.
            if ((dirtyFlags & 0x1000009L) != 0) {

                if (deviceInfo != null) {
                    // read deviceInfo.deviceDetailsInfoEmptyPageVisibility
                    deviceInfoDeviceDetailsInfoEmptyPageVisibility = deviceInfo.getDeviceDetailsInfoEmptyPageVisibility();
                }
            }
            // 0x10007f3 is bits 0, 1, 4 to 10 and 24, that is, any change that touches the AI
            // container details. The reference is read again and registered again as local field
            // 1, so a replaced nested object stops reporting and the new one starts; a null
            // reference drops the listener.
            if ((dirtyFlags & 0x10007f3L) != 0) {

                if (deviceInfo != null) {
                    // read deviceInfo.aiContainerDetails
                    deviceInfoAiContainerDetails = deviceInfo.getAiContainerDetails();
                }
                updateRegistration(1, deviceInfoAiContainerDetails);

                // Each inner mask is bits 0, 1 and 24 plus the bit of one property; for example,
                // 0x1000403 adds 0x400 for the triggers list.
                if ((dirtyFlags & 0x1000403L) != 0) {

                    if (deviceInfoAiContainerDetails != null) {
                        // read deviceInfo.aiContainerDetails.triggersList
                        deviceInfoAiContainerDetailsTriggersList = deviceInfoAiContainerDetails.getTriggersList();
                    }
                }
                if ((dirtyFlags & 0x1000083L) != 0) {

                    if (deviceInfoAiContainerDetails != null) {
                        // read deviceInfo.aiContainerDetails.versionNumberVisibility
                        deviceInfoAiContainerDetailsVersionNumberVisibility = deviceInfoAiContainerDetails.getVersionNumberVisibility();
                    }
                }
                if ((dirtyFlags & 0x1000103L) != 0) {

                    if (deviceInfoAiContainerDetails != null) {
                        // read deviceInfo.aiContainerDetails.versionNumber
                        deviceInfoAiContainerDetailsVersionNumber = deviceInfoAiContainerDetails.getVersionNumber();
                    }
                }
                if ((dirtyFlags & 0x1000013L) != 0) {

                    if (deviceInfoAiContainerDetails != null) {
                        // read deviceInfo.aiContainerDetails.aiContainerVisibility
                        deviceInfoAiContainerDetailsVisibility = deviceInfoAiContainerDetails.getAiContainerVisibility();
                    }
                }
                if ((dirtyFlags & 0x1000203L) != 0) {

                    if (deviceInfoAiContainerDetails != null) {
                        // read deviceInfo.aiContainerDetails.triggerVisibility
                        deviceInfoAiContainerDetailsTriggerVisibility = deviceInfoAiContainerDetails.getTriggerVisibility();
                    }
                }
                if ((dirtyFlags & 0x1000023L) != 0) {

                    if (deviceInfoAiContainerDetails != null) {
                        // read deviceInfo.aiContainerDetails.nameVisibility
                        deviceInfoAiContainerDetailsNameVisibility = deviceInfoAiContainerDetails.getNameVisibility();
                    }
                }
                if ((dirtyFlags & 0x1000043L) != 0) {

                    if (deviceInfoAiContainerDetails != null) {
                        // read deviceInfo.aiContainerDetails.name
                        deviceInfoAiContainerDetailsName = deviceInfoAiContainerDetails.getName();
                    }
                }
            }
            // 0x1fff805 is bits 0, 2, 11 to 24 and so covers any change touching the software
            // version details. That object is then registered again as local field 2 in the same
            // way.
            if ((dirtyFlags & 0x1fff805L) != 0) {

                if (deviceInfo != null) {
                    // read deviceInfo.softwareVersionDetails
                    deviceInfoSoftwareVersionDetails = deviceInfo.getSoftwareVersionDetails();
                }
                updateRegistration(2, deviceInfoSoftwareVersionDetails);

                // Each inner mask here adds one property bit to 0x1000005; for example, 0x1020005
                // adds 0x20000 for the LTE modem firmware version.
                if ((dirtyFlags & 0x1020005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.lteModemFirmwareVersion
                        deviceInfoSoftwareVersionDetailsLteModemFirmwareVersion = deviceInfoSoftwareVersionDetails.getLteModemFirmwareVersion();
                    }
                }
                if ((dirtyFlags & 0x1002005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.cameraApplicationVersion
                        deviceInfoSoftwareVersionDetailsCameraApplicationVersion = deviceInfoSoftwareVersionDetails.getCameraApplicationVersion();
                    }
                }
                if ((dirtyFlags & 0x1800005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.systemImageVersion
                        deviceInfoSoftwareVersionDetailsSystemImageVersion = deviceInfoSoftwareVersionDetails.getSystemImageVersion();
                    }
                }
                if ((dirtyFlags & 0x1008005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.canBusFirmwareVersion
                        deviceInfoSoftwareVersionDetailsCanBusFirmwareVersion = deviceInfoSoftwareVersionDetails.getCanBusFirmwareVersion();
                    }
                }
                if ((dirtyFlags & 0x1400005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.systemImageVersionVisibility
                        deviceInfoSoftwareVersionDetailsSystemImageVersionVisibility = deviceInfoSoftwareVersionDetails.getSystemImageVersionVisibility();
                    }
                }
                if ((dirtyFlags & 0x1000805L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.softwareVersionDetailsVisibility
                        deviceInfoSoftwareVersionDetailsVisibility = deviceInfoSoftwareVersionDetails.getSoftwareVersionDetailsVisibility();
                    }
                }
                if ((dirtyFlags & 0x1010005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.lteModemFirmwareVersionVisibility
                        deviceInfoSoftwareVersionDetailsLteModemFirmwareVersionVisibility = deviceInfoSoftwareVersionDetails.getLteModemFirmwareVersionVisibility();
                    }
                }
                if ((dirtyFlags & 0x1040005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.oemImageVersionVisibility
                        deviceInfoSoftwareVersionDetailsOemImageVersionVisibility = deviceInfoSoftwareVersionDetails.getOemImageVersionVisibility();
                    }
                }
                if ((dirtyFlags & 0x1200005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.supportingApplicationVersion
                        deviceInfoSoftwareVersionDetailsSupportingApplicationVersion = deviceInfoSoftwareVersionDetails.getSupportingApplicationVersion();
                    }
                }
                if ((dirtyFlags & 0x1004005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.canBusFirmwareVersionVisibility
                        deviceInfoSoftwareVersionDetailsCanBusFirmwareVersionVisibility = deviceInfoSoftwareVersionDetails.getCanBusFirmwareVersionVisibility();
                    }
                }
                if ((dirtyFlags & 0x1100005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.supportingApplicationVersionVisibility
                        deviceInfoSoftwareVersionDetailsSupportingApplicationVersionVisibility = deviceInfoSoftwareVersionDetails.getSupportingApplicationVersionVisibility();
                    }
                }
                if ((dirtyFlags & 0x1080005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.oemImageVersion
                        deviceInfoSoftwareVersionDetailsOemImageVersion = deviceInfoSoftwareVersionDetails.getOemImageVersion();
                    }
                }
                if ((dirtyFlags & 0x1001005L) != 0) {

                    if (deviceInfoSoftwareVersionDetails != null) {
                        // read deviceInfo.softwareVersionDetails.cameraApplicationVersionVisibility
                        deviceInfoSoftwareVersionDetailsCameraApplicationVersionVisibility = deviceInfoSoftwareVersionDetails.getCameraApplicationVersionVisibility();
                    }
                }
            }
        }
        // The write phase uses the same mask as the read phase for each value, so a view is
        // touched only when its value was just recomputed.
        if ((dirtyFlags & 0x1000009L) != 0) {

            this.mboundView1.setVisibility(deviceInfoDeviceDetailsInfoEmptyPageVisibility);
        }
        if ((dirtyFlags & 0x1001005L) != 0) {

            this.mboundView10.setVisibility(deviceInfoSoftwareVersionDetailsCameraApplicationVersionVisibility);
        }
        if ((dirtyFlags & 0x1002005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, deviceInfoSoftwareVersionDetailsCameraApplicationVersion);
        }
        if ((dirtyFlags & 0x1004005L) != 0) {

            // mboundView12 and mboundView13 share one visibility value, and mboundView13 also
            // receives the CAN bus version text below. The name rows (mboundView3 and 4) and the
            // version number rows (mboundView5 and 6) are paired the same way.
            this.mboundView12.setVisibility(deviceInfoSoftwareVersionDetailsCanBusFirmwareVersionVisibility);
            this.mboundView13.setVisibility(deviceInfoSoftwareVersionDetailsCanBusFirmwareVersionVisibility);
        }
        if ((dirtyFlags & 0x1008005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, deviceInfoSoftwareVersionDetailsCanBusFirmwareVersion);
        }
        if ((dirtyFlags & 0x1010005L) != 0) {

            this.mboundView14.setVisibility(deviceInfoSoftwareVersionDetailsLteModemFirmwareVersionVisibility);
        }
        if ((dirtyFlags & 0x1020005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, deviceInfoSoftwareVersionDetailsLteModemFirmwareVersion);
        }
        if ((dirtyFlags & 0x1040005L) != 0) {

            this.mboundView16.setVisibility(deviceInfoSoftwareVersionDetailsOemImageVersionVisibility);
        }
        if ((dirtyFlags & 0x1080005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, deviceInfoSoftwareVersionDetailsOemImageVersion);
        }
        if ((dirtyFlags & 0x1100005L) != 0) {

            this.mboundView18.setVisibility(deviceInfoSoftwareVersionDetailsSupportingApplicationVersionVisibility);
        }
        if ((dirtyFlags & 0x1200005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, deviceInfoSoftwareVersionDetailsSupportingApplicationVersion);
        }
        if ((dirtyFlags & 0x1000013L) != 0) {

            this.mboundView2.setVisibility(deviceInfoAiContainerDetailsVisibility);
        }
        if ((dirtyFlags & 0x1400005L) != 0) {

            this.mboundView20.setVisibility(deviceInfoSoftwareVersionDetailsSystemImageVersionVisibility);
        }
        if ((dirtyFlags & 0x1800005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, deviceInfoSoftwareVersionDetailsSystemImageVersion);
        }
        if ((dirtyFlags & 0x1000023L) != 0) {

            this.mboundView3.setVisibility(deviceInfoAiContainerDetailsNameVisibility);
            this.mboundView4.setVisibility(deviceInfoAiContainerDetailsNameVisibility);
        }
        if ((dirtyFlags & 0x1000043L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, deviceInfoAiContainerDetailsName);
        }
        if ((dirtyFlags & 0x1000083L) != 0) {

            this.mboundView5.setVisibility(deviceInfoAiContainerDetailsVersionNumberVisibility);
            this.mboundView6.setVisibility(deviceInfoAiContainerDetailsVersionNumberVisibility);
        }
        if ((dirtyFlags & 0x1000103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, deviceInfoAiContainerDetailsVersionNumber);
        }
        if ((dirtyFlags & 0x1000203L) != 0) {

            this.mboundView7.setVisibility(deviceInfoAiContainerDetailsTriggerVisibility);
        }
        if ((dirtyFlags & 0x1000403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, deviceInfoAiContainerDetailsTriggersList);
        }
        if ((dirtyFlags & 0x1000805L) != 0) {

            // The software version card, mboundView9, depends only on bit 11 and the bits of the
            // references above it.
            this.mboundView9.setVisibility(deviceInfoSoftwareVersionDetailsVisibility);
        }
    }
    // value: deviceInfo
    // value: deviceInfo.aiContainerDetails
    // value: deviceInfo.softwareVersionDetails
    // flag mapping
    //   flag 0 (0x1L): deviceInfo
    //   flag 1 (0x2L): deviceInfo.aiContainerDetails
    //   flag 2 (0x4L): deviceInfo.softwareVersionDetails
    //   flag 3 (0x8L): deviceInfo.deviceDetailsInfoEmptyPageVisibility
    //   flag 4 (0x10L): deviceInfo.aiContainerDetails.aiContainerVisibility
    //   flag 5 (0x20L): deviceInfo.aiContainerDetails.nameVisibility
    //   flag 6 (0x40L): deviceInfo.aiContainerDetails.name
    //   flag 7 (0x80L): deviceInfo.aiContainerDetails.versionNumberVisibility
    //   flag 8 (0x100L): deviceInfo.aiContainerDetails.versionNumber
    //   flag 9 (0x200L): deviceInfo.aiContainerDetails.triggerVisibility
    //   flag 10 (0x400L): deviceInfo.aiContainerDetails.triggersList
    //   flag 11 (0x800L): deviceInfo.softwareVersionDetails.softwareVersionDetailsVisibility
    //   flag 12 (0x1000L): deviceInfo.softwareVersionDetails.cameraApplicationVersionVisibility
    //   flag 13 (0x2000L): deviceInfo.softwareVersionDetails.cameraApplicationVersion
    //   flag 14 (0x4000L): deviceInfo.softwareVersionDetails.canBusFirmwareVersionVisibility
    //   flag 15 (0x8000L): deviceInfo.softwareVersionDetails.canBusFirmwareVersion
    //   flag 16 (0x10000L): deviceInfo.softwareVersionDetails.lteModemFirmwareVersionVisibility
    //   flag 17 (0x20000L): deviceInfo.softwareVersionDetails.lteModemFirmwareVersion
    //   flag 18 (0x40000L): deviceInfo.softwareVersionDetails.oemImageVersionVisibility
    //   flag 19 (0x80000L): deviceInfo.softwareVersionDetails.oemImageVersion
    //   flag 20 (0x100000L): deviceInfo.softwareVersionDetails.supportingApplicationVersionVisibility
    //   flag 21 (0x200000L): deviceInfo.softwareVersionDetails.supportingApplicationVersion
    //   flag 22 (0x400000L): deviceInfo.softwareVersionDetails.systemImageVersionVisibility
    //   flag 23 (0x800000L): deviceInfo.softwareVersionDetails.systemImageVersion
    //   flag 24 (0x1000000L): null
    // flag mapping end
}
