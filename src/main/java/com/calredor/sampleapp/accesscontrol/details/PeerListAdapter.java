/*
 * Lists the users associated with a camera in a RecyclerView, one row per AssociatedUser showing
 * its email and role name. Rows inflate recycler_list_acl_access_list, and each ViewHolder wires
 * its edit icon, its revoke icon and the row itself to an ItemClickListener set on the adapter.
 * setData replaces the whole list and redraws only when the new list differs. Every click first
 * checks the holder's adapter position against the current list before passing the user or email
 * on.
 */
package com.calredor.sampleapp.accesscontrol.details;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.access.AssociatedUser;
import com.calredor.sampleapp.R;

import java.util.List;

public class PeerListAdapter extends RecyclerView.Adapter<PeerListAdapter.ViewHolder> {

    private final String TAG = "[ANDROID]" + this.getClass()
            .getSimpleName();
    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private List<AssociatedUser> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public PeerListAdapter(Context context, List<AssociatedUser> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View view = mInflater.inflate(R.layout.recycler_list_acl_access_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int index) {
        AssociatedUser vm = mData.get(index);
        Log.d(TAG, "streamPairList viewholder: " + vm.getUserId());
        holder.mPeersPeerLabel.setText(vm.getEmail());
        // The role is shown by its enum constant name, for example Admin.
        String role = vm.getRole().name();
        holder.mPeersPeerRole.setText(role);
    }

    /**
     * Uses List.equals, so a list with the same users in the same order causes no redraw, while
     * any difference rebinds all rows.
     */
    public void setData(List<AssociatedUser> newPairList) {
        if (mData == null || !mData.equals(newPairList)) {
            mData = newPairList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return (mData == null ? 0 : mData.size());
    }

    AssociatedUser getItem(int id) {
        return mData.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    /**
     * onClickSelectItem is called with the user's email, as passed from ViewHolder.onClick.
     */
    public interface ItemClickListener {


        void onClickSelectItem(String peerId);

        void onRevokeAccess(AssociatedUser user);

        void onEditAccess(AssociatedUser user);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mPeersPeerLabel;
        private TextView mPeersPeerRole;
        private ImageView mAclAccessEditAccess;
        private ImageView mAclAccessRevokeAccess;

        ViewHolder(View itemView) {
            super(itemView);
            mPeersPeerLabel = itemView.findViewById(R.id.peersPeerLabel);
            mPeersPeerRole = itemView.findViewById(R.id.peersPeerRole);
            mAclAccessEditAccess = itemView.findViewById(R.id.aclAccessEditAccess);
            mAclAccessRevokeAccess = itemView.findViewById(R.id.aclAccessRevokeAccess);


            // getAdapterPosition is negative while the holder has no position, and the list can
            // shrink after binding, so the range check keeps clicks from reading outside mData.
            mAclAccessEditAccess.setOnClickListener(view -> {

                int itemPosition = getAdapterPosition();

                if (itemPosition >= 0 && itemPosition < mData.size()) {

                    mClickListener.onEditAccess(mData.get(getAdapterPosition()));

                }

            });

            mAclAccessRevokeAccess.setOnClickListener(view -> {

                int itemPosition = getAdapterPosition();

                if (itemPosition >= 0 && itemPosition < mData.size()) {

                    mClickListener.onRevokeAccess(mData.get(getAdapterPosition()));

                }

            });

            // The row itself uses the holder's onClick, which also skips the call while no
            // listener is set.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mClickListener != null) {

                int itemPosition = getAdapterPosition();

                if (itemPosition >= 0 && itemPosition < mData.size()) {

                    mClickListener.onClickSelectItem(mData.get(getAdapterPosition())
                            .getEmail());

                }

            }

        }

    }
}
