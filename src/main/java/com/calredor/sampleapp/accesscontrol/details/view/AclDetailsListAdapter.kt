/*
 * Shows a list of associated users, sorted by role and then email, as swipeable rows. The adapter
 * makes one map of swipe states keyed by userId and shares it with every view holder. Rows record
 * their open or closed state in that map, and a recycled row restores its state when it is bound
 * again. Clicks are passed to the given event listener.
 */
package com.calredor.sampleapp.accesscontrol.details.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calredor.access.AssociatedUser
import com.calredor.sampleapp.R
import com.calredor.sampleapp.databinding.AclDetailsUserItemBinding
import java.util.Comparator

class AclDetailsListAdapter(
    val context: Context?,
    private val eventListener: AclDetailsListEventListener
) : ListAdapter<AssociatedUser, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows count as the same item when their userId matches; their content counts as unchanged
         * when email, name and role all match.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<AssociatedUser> = object : DiffUtil.ItemCallback<AssociatedUser>() {
            override fun areItemsTheSame(
                oldItem: AssociatedUser,
                newItem: AssociatedUser
            ): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(
                oldItem: AssociatedUser,
                newItem: AssociatedUser
            ): Boolean {
                return oldItem.email == newItem.email &&
                        oldItem.name == newItem.name &&
                        oldItem.role == newItem.role &&
                        oldItem.email == newItem.email
            }
        }
    }

    /**
     * The colour picker gets the row position, so a user's badge colour follows their place in the
     * sorted list.
     */
    private val drawUserColorPicker = DrawUserColorPicker(context)
    /**
     * One map is shared by every holder, so swipe state lives outside any single recycled view.
     */
    private val isSwipeOpenedMap = hashMapOf<String, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
        val binding: AclDetailsUserItemBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.acl_details_user_item,
            parent,
            false
        ) as AclDetailsUserItemBinding
        return AssociatedUserViewHolder(binding, eventListener, isSwipeOpenedMap)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val associatedUserViewHolder = holder as AssociatedUserViewHolder
        val associatedUser: AssociatedUser = getItem(position)
        associatedUserViewHolder.bindView(associatedUser, position, drawUserColorPicker)
    }

    /**
     * Sorts a copy of the caller's list before diffing, so the shown order is always role then
     * email. A null list goes to the parent unsorted.
     */
    override fun submitList(associatedUser: List<AssociatedUser>?) {
        super.submitList(associatedUser?.sortedWith(AssociatedUserComparator()))
    }

    class AssociatedUserComparator : Comparator<AssociatedUser> {
        /**
         * Equal roles fall back to email order, for example two members sorted a@ then b@. If
         * either user is null, the two compare as equal.
         */
        override fun compare(p1: AssociatedUser?, p2: AssociatedUser?): Int {
            return if (p1 != null && p2 != null) {
                if (p1.role == p2.role) p1.email.compareTo(p2.email)
                else p1.role.compareTo(p2.role)
            } else 0
        }

    }

}
