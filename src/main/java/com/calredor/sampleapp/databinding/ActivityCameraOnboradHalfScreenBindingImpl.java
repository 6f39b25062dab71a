/*
 * Concrete binding for the half-screen onboarding layout, which also embeds one camera list item
 * layout as a child binding. Setting the camera or the state sets a dirty bit and requests a
 * rebind. executeBindings then takes the bits, turns the state's progress, icon, message and UI
 * type into visibilities, progress and text, and passes the camera down to the child. The child is
 * kept in step with this binding: full invalidation, pending-binding checks and the lifecycle
 * owner are all forwarded to it, and its own bindings run at the end of each pass here.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.UiType;

public class ActivityCameraOnboradHalfScreenBindingImpl extends ActivityCameraOnboradHalfScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes bluetooth_camera_list_single_item_deep_blue, whose binding
        // lands in slot 9. Views found by plain id fill slots 10 to 13 of the 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"bluetooth_camera_list_single_item_deep_blue"},
            new int[] {9},
            new int[] {com.calredor.sampleapp.R.layout.bluetooth_camera_list_single_item_deep_blue});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calredor.sampleapp.R.id.ivClose, 10);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.uiHolder, 11);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.progressLayout, 12);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.progressTextLayout, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.calredor.sampleapp.databinding.BluetoothCameraListSingleItemDeepBlueBinding mboundView01;

    public ActivityCameraOnboradHalfScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCameraOnboradHalfScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.ivCameraActivate.setTag(null);
        this.ivLeftSignal.setTag(null);
        this.ivRightSignal.setTag(null);
        this.ivStateIcon.setTag(null);
        this.ivTopSignal.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.calredor.sampleapp.databinding.BluetoothCameraListSingleItemDeepBlueBinding) bindings[9];
        // Links the included binding to this one, so a rebind the child requests is run through
        // this binding.
        setContainedBinding(this.mboundView01);
        this.pbOnboard.setTag(null);
        this.tvProgress.setTag(null);
        this.tvProgressMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also redraws the included item even if
        // the camera has not changed.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the child still counts as pending here, because it is run from this
        // binding's pass.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 goes to setCamera and id 50 to setState, the same ids each setter reports through
        // notifyPropertyChanged. Any other id returns false.
        if (8 == variableId) {
            setCamera((com.calredor.pairing.CalreDorCamera) variable);
        }
        else if (50 == variableId) {
            setState((com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.UiState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCamera(@Nullable com.calredor.pairing.CalreDorCamera Camera) {
        this.mCamera = Camera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.UiState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included item observes the same lifecycle as this layout.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind; only the
        // setters and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock. A setter that runs during this pass sets
            // new bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calredor.pairing.CalreDorCamera camera = mCamera;
        com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.UiState state = mState;
        boolean isProgressUi = false;
        boolean stateProgressEqualsTwo = false;
        boolean stateProgressEqualsOne = false;
        boolean showTopSignal = false;
        boolean showSideSignals = false;
        int statePercentageProgress = 0;
        int ivCameraActivateVisibility = 0;
        int ivTopSignalVisibility = 0;
        int ivStateIconVisibility = 0;
        java.lang.String stateMessage = null;
        int ivLeftSignalVisibility = 0;
        int ivRightSignalVisibility = 0;
        java.lang.String tvProgressJavaLangStringNumberProgress = null;
        boolean isIconNull = false;
        android.graphics.drawable.Drawable stateIcon = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null state leaves message null, progress 0 and icon null. The camera activate
                // image is then shown, the state icon is hidden, and the progress text reads 0.
                if (state != null) {
                    // read state.message
                    stateMessage = state.message;
                    // read state.progress
                    statePercentageProgress = state.progress;
                    // read state.icon
                    stateIcon = state.icon;
                }


                // read (statePercentageProgress == 2)
                stateProgressEqualsTwo = (statePercentageProgress == 2);
                // read Integer.toString(statePercentageProgress)
                tvProgressJavaLangStringNumberProgress = java.lang.Integer.toString(statePercentageProgress);
                // read (statePercentageProgress == 1)
                stateProgressEqualsOne = (statePercentageProgress == 1);
            // read (stateIcon) == (null)
            isIconNull = (stateIcon) == (null);
            // Bits from 0x8 upward only record which branch each test took in this local copy. Of
            // them, only 0x40 (progress 2) and 0x1000 (progress 1) are read again, by the 0x1040
            // test below.
            if((dirtyFlags & 0x6L) != 0) {
                if(stateProgressEqualsTwo) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(stateProgressEqualsOne) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // When the icon is null, the camera activate image is VISIBLE and the state icon GONE.
            // With an icon the two swap, so exactly one of them is shown.
            if((dirtyFlags & 0x6L) != 0) {
                if(isIconNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            // read (isIconNull) ? (View.VISIBLE) : (View.GONE)
            ivCameraActivateVisibility = ((isIconNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (isIconNull) ? (View.GONE) : (View.VISIBLE)
            ivStateIconVisibility = ((isIconNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // the UI type only matters when the progress step is 1 or 2
        if ((dirtyFlags & 0x1040L) != 0) {
            // read state.uiType == UiType.Progress
            isProgressUi = ((state != null) ? state.uiType : null) == UiType.Progress;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Worked case: progress 2 with uiType Progress gives true. Progress 2 with another
                // uiType, or any other progress, gives false.
                showTopSignal = ((stateProgressEqualsTwo) ? (isProgressUi) : (false));
                // Worked case: progress 1 with uiType Progress shows both side signals. Progress 3
                // shows no signal at all, since both ternaries then take false.
                showSideSignals = ((stateProgressEqualsOne) ? (isProgressUi) : (false));
            if((dirtyFlags & 0x6L) != 0) {
                if(showTopSignal) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Hidden signals use INVISIBLE rather than GONE, so the three indicators keep their
            // space in the layout whichever of them are shown.
            if((dirtyFlags & 0x6L) != 0) {
                if(showSideSignals) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                    // read (showTopSignal) ? (View.VISIBLE) : (View.INVISIBLE)
                    ivTopSignalVisibility = ((showTopSignal) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (showSideSignals) ? (View.VISIBLE) : (View.INVISIBLE)
                    ivLeftSignalVisibility = ((showSideSignals) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (showSideSignals) ? (View.VISIBLE) : (View.INVISIBLE)
                    ivRightSignalVisibility = ((showSideSignals) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Only a state change or a full refresh reaches here; a camera-only change skips all of
        // these view updates.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivCameraActivate.setVisibility(ivCameraActivateVisibility);
            this.ivLeftSignal.setVisibility(ivLeftSignalVisibility);
            this.ivRightSignal.setVisibility(ivRightSignalVisibility);
            this.ivStateIcon.setVisibility(ivStateIconVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStateIcon, stateIcon);
            this.ivTopSignal.setVisibility(ivTopSignalVisibility);
            // The same progress value drives the bar and the text, so progress 42 sets the bar to
            // 42 and tvProgress to "42".
            this.pbOnboard.setProgress(statePercentageProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, tvProgressJavaLangStringNumberProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgressMessage, stateMessage);
        }
        // Mask 0x5 means the camera changed or a full refresh ran; a state-only change leaves the
        // child's camera alone.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView01.setCamera(camera);
        }
        // Runs the child's pending bindings now, so a camera handed down above is shown in this
        // same pass rather than a later one.
        executeBindingsOn(mboundView01);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x4, which both the
     * 0x6 and 0x5 masks include, so the first pass binds both state and camera.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): camera
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/
}
