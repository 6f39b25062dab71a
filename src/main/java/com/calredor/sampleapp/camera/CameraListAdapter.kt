/*
 * Feeds a RecyclerView with ACLEndpoint rows. Each row gets a data-bound layout and a
 * CameraListViewHolder that carries this adapter's fragment type and event listener. Lists
 * submitted to the ListAdapter are diffed with DIFF_CALLBACK. notifyListUpdated makes every
 * position rebind whatever the diff says.
 */
package com.calredor.sampleapp.camera

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint
import com.calredor.sampleapp.camera.data.FragmentType
import com.calredor.sampleapp.databinding.CameraListItemBinding

class CameraListAdapter(
    var context: Context?,
    var fragmentType: FragmentType,
    var cameraFragmentEventListener: CameraFragmentEventListener,
) :
    ListAdapter<ACLEndpoint, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding: CameraListItemBinding =
            DataBindingUtil.inflate<CameraListItemBinding>(LayoutInflater.from(context),
                R.layout.camera_list_item,
                parent,
                false)
        // Every holder shares the same fragmentType and listener, so changing those fields later
        // affects only holders created afterwards.
        return CameraListViewHolder(dataBinding, fragmentType, cameraFragmentEventListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val aclEndpoint: ACLEndpoint? = getItem(position)
        if (aclEndpoint != null) {
            (holder as CameraListViewHolder).bind(context, aclEndpoint, position)
        }
    }

    fun notifyListUpdated() {
        // Marks positions 0 through itemCount - 1 as changed one at a time. When itemCount is 0
        // the range 0..-1 is empty and nothing is notified.
        for (index in 0..itemCount - 1) notifyItemChanged(index)
    }


    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ACLEndpoint> =
            object : DiffUtil.ItemCallback<ACLEndpoint>() {
                override fun areItemsTheSame(
                    oldItem: ACLEndpoint, newItem: ACLEndpoint
                ): Boolean {
                    // Rows match by id, so an endpoint that keeps its id is treated as the same
                    // row even if it moves in the list.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: ACLEndpoint, newItem: ACLEndpoint
                ): Boolean {
                    // Only label, role and state are compared, so a change confined to other
                    // fields does not redraw the row through the diff.
                    return oldItem.label == newItem.label && oldItem.role == newItem.role
                            && oldItem.state == newItem.state
                }
            }
    }
}
