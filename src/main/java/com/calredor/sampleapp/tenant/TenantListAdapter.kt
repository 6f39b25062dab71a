/*
 * Displays tenant rows in a RecyclerView where at most one row shows its check mark. The selection
 * is tracked as a position index, not as an item. Rows are drawn from the ListAdapter's diffed
 * list, while getSelected looks the index up in a separate list set through setTenantList. A row
 * click reports the tenant to the fragment listener, moves the index, and rebinds the old and new
 * rows so bind can redraw their check marks.
 */
package com.calredor.sampleapp.tenant

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.entities.TenantInfo
import com.calredor.sampleapp.databinding.TenantListItemBinding
import com.smarter.ai.toolbox.TaggedLogger

class TenantListAdapter(var context: Context, private var tenantFragmentEventListener: TenantFragmentEventListener) :
    ListAdapter<TenantInfo, TenantListAdapter.TenantListViewHolder>(
        DIFF_CALLBACK
    ) {
    private val logger = TaggedLogger("TenantListAdapter")
    private var checkedTenantInfo: TenantInfo? = null
    /**
     * Index of the checked row. NO_POSITION (-1) means none, the same -1 that getSelected and
     * clearCheckedIndex use.
     */
    private var checkedPosition = RecyclerView.NO_POSITION
    private var tenantList: ArrayList<TenantInfo> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenantListViewHolder {
        val tenantListItemBinding: TenantListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.tenant_list_item, parent, false
        )
        return TenantListViewHolder(tenantListItemBinding)
    }

    override fun onBindViewHolder(holder: TenantListViewHolder, position: Int) {
        logger.log("onBindViewHolder >> $position")
        val tenantInfo = getItem(position)
        // The holder compares this index with its own position, so a row's check mark only changes
        // when that row is rebound.
        holder.bind(tenantInfo, checkedPosition)

        holder.itemView.setOnClickListener {
            // Tapping the row that is already checked does nothing, so a tap never clears the
            // selection. The position is read at click time rather than captured at bind, because
            // it can shift when the list changes.
            if (checkedPosition != holder.bindingAdapterPosition) {
                tenantFragmentEventListener.onTenantClick(tenantInfo)
                val prevIndex = checkedPosition
                checkedPosition = holder.bindingAdapterPosition
                // Only the two affected rows are rebound; moving from row 2 to row 5 refreshes
                // rows 2 and 5. The Unit payload is not inspected here, so the row gets a full
                // rebind.
                notifyItemChanged(prevIndex, Unit)
                notifyItemChanged(checkedPosition)
            }
        }
    }

    /**
     * Rebinds every row so check marks follow an index changed through updateCheckedIndex or
     * clearCheckedIndex, which do not notify.
     */
    fun notifyListUpdate() {
        for (i in 0 until itemCount) {
            notifyItemChanged(i)
        }
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show up in getSelected.
     */
    fun setTenantList(tenants: ArrayList<TenantInfo>) {
        tenantList = ArrayList()
        tenantList = tenants
        notifyDataSetChanged()
    }

    fun getSelected(): TenantInfo? {
        // Indexes tenantList, not the ListAdapter's items, so the checked index must be within
        // this list's range.
        return if (checkedPosition != -1) tenantList[checkedPosition] else null
    }

    val selectedIndex : Int
        get() = this.checkedPosition

    /**
     * Changes the index without any redraw; call notifyListUpdate afterwards for the check marks
     * to move.
     */
    fun updateCheckedIndex(checkedPosition: Int) {
        this.checkedPosition = checkedPosition
    }

    fun clearCheckedIndex() {
        this.checkedPosition = -1
    }

    class TenantListViewHolder(private var tenantListItemBinding: TenantListItemBinding) : RecyclerView.ViewHolder(
        tenantListItemBinding.root
    ) {
        private val logger = TaggedLogger("TenantListViewHolder")
        /**
         * With checkedPosition 3, only the holder at position 3 shows its check mark and every
         * other row sets it to GONE.
         */
        fun bind(tenantInfo: TenantInfo, checkedPosition: Int) {
            this.tenantListItemBinding.tenantInfo = tenantInfo
            this.tenantListItemBinding.cb.visibility = if (this.bindingAdapterPosition == checkedPosition) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Rows count as the same tenant when their ids match, and as unchanged when their names
         * match. A change only to other TenantInfo fields therefore causes no rebind after a list
         * diff.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TenantInfo> = object : DiffUtil.ItemCallback<TenantInfo>() {
            override fun areItemsTheSame(
                oldItem: TenantInfo,
                newItem: TenantInfo
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TenantInfo,
                newItem: TenantInfo
            ): Boolean {
                return ((oldItem.tenantName == newItem.tenantName))
            }
        }
    }
}
