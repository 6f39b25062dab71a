/*
 * Concrete user-row binding that copies the user's email and role name into two text views.
 * setUser stores the user, raises dirty bit 0x1 and requests a rebind. executeBindings later
 * clears the bits under the lock and writes both texts once for each batch of changes. The user
 * object itself is not observed, so edits to it appear only after setUser or invalidateAll is
 * called again.
 */
package com.calredor.sampleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calredor.access.AssociatedUser;
import com.calredor.sampleapp.R;

public class AclDetailsUserItemBindingImpl extends AclDetailsUserItemBinding {

  /**
   * Null because this row includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots 3 through 10 of the bindings array. Slots 0 to 2 hold the root card
    // and the two text views, which are found without ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeLayout, 3);
    sViewsWithIds.put(R.id.aclActions, 4);
    sViewsWithIds.put(R.id.ivRevoke, 5);
    sViewsWithIds.put(R.id.ivEdit, 6);
    sViewsWithIds.put(R.id.llUserItem, 7);
    sViewsWithIds.put(R.id.circleForUserImage, 8);
    sViewsWithIds.put(R.id.aclPeerLabelFirstLetter, 9);
    sViewsWithIds.put(R.id.txtForAcl, 10);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public AclDetailsUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots cover indices 0 through 10, the ones the constructor casts read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AclDetailsUserItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since nothing is observed; this is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.peersPeerLabel.setTag(null);
    this.peersPeerRole.setTag(null);
    setRootTag(root);
    // Forces a first bind, so both texts are written even if setUser is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR replaces the initial all-ones value with only the invalidate
        // bit.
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
    // 69 is the same id that setUser passes to notifyPropertyChanged. Any other id leaves the
    // binding unchanged and is reported as false.
    if (69 == variableId) {
      setUser((com.calredor.access.AssociatedUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable AssociatedUser User) {
    this.mUser = User;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock. A setUser that arrives during this pass then
    // raises a fresh bit and requests another rebind, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userRoleName = null;
    com.calredor.access.AssociatedUser user = mUser;
    com.calredor.access.PeerRole userRole = null;
    java.lang.String userEmail = null;

    // Either bit 0x1 (user set) or bit 0x2 (invalidateAll) rebuilds the texts. For example, after
    // setUser the flags are 0x1; 0x1 & 0x3 is nonzero, so both views are written.
    if ((dirtyFlags & 0x3L) != 0) {



        if (user != null) {
          // read user.role
          userRole = user.getRole();
          // read user.email
          userEmail = user.getEmail();
        }


        // A null user, or a user without a role, leaves userRoleName null, and the role view then
        // receives null.
        if (userRole != null) {
          // read user.role.name()
          userRoleName = userRole.name();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peersPeerLabel, userEmail);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peersPeerRole, userRoleName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): user
      flag 1 (0x2L): null
    flag mapping end*/
}
