/*
 * Renders one endpoint row and turns its taps into listener events. bind sets the binding's
 * endpoint, picks the play icon from the state, and re-attaches every click handler so they
 * capture the current endpoint and position. Icon taps ask to stream only Online endpoints. A row
 * tap depends on fragmentType: in the cameras list it either toggles multi-selection in the shared
 * StreamItemSelector or opens the endpoint, and in the selector it reports a pick. Selection state
 * lives in the StreamItemSelector singleton, and the holder updates it before notifying the
 * listener.
 */
package com.calredor.sampleapp.camera

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint
import com.calredor.sampleapp.camera.data.CameraState
import com.calredor.sampleapp.camera.data.FragmentType
import com.calredor.sampleapp.camera.data.StreamItemSelector
import com.calredor.sampleapp.databinding.CameraListItemBinding
import com.smarter.ai.toolbox.TaggedLogger

class CameraListViewHolder(
    private var cameraListItemBinding: CameraListItemBinding,
    private var fragmentType: FragmentType,
    private var cameraFragmentEventListener: CameraFragmentEventListener,
) : RecyclerView.ViewHolder(cameraListItemBinding.root) {

    private val logger = TaggedLogger("CameraListViewHolder")
    /**
     * The row tap reads the holder's current adapter position, falling back to the bound position
     * only when none is available.
     */
    fun bind(context: Context?, aclEndpoint: ACLEndpoint, position: Int) {
        cameraListItemBinding.aclEndpoint = aclEndpoint
        // Only Offline gets the offline icon. Every other state gets the normal one, even though
        // streaming taps act only on Online.
        if (aclEndpoint.state == CameraState.Offline) {
            cameraListItemBinding.ivPlayIcon.setImageResource(R.drawable.ic_play_with_bg_offline)
        } else {
            cameraListItemBinding.ivPlayIcon.setImageResource(R.drawable.ic_play_with_bg)
        }
        handleClickEvents(aclEndpoint, position)
    }

    private fun endpointNotSelected(aclEndpoint: ACLEndpoint, position: Int) {
        // The id leaves the shared selector before the listener hears of it, so the listener
        // already sees the updated selection.
        StreamItemSelector.get().remove(aclEndpoint.id)
        cameraFragmentEventListener.onMultipleSelectionRemoveEvent(position)
    }

    private fun endpointSelected(aclEndpoint: ACLEndpoint, position: Int) {
        // Same order as removal: the selector records the id first, then the listener is told the
        // position.
        StreamItemSelector.get().select(aclEndpoint.id)
        cameraFragmentEventListener.onMultipleSelectionSelectEvent(position)

    }

    private fun handleCameraStreaming(aclEndpoint: ACLEndpoint) {
        if (aclEndpoint.state == CameraState.Online) {
            handleOnStreamItemClicked(aclEndpoint)
        }
    }

    /**
     * setOnClickListener replaces any earlier handler, so a recycled view never keeps handlers
     * bound to a previous endpoint.
     */
    private fun handleClickEvents(aclEndpoint: ACLEndpoint, position: Int) {
        cameraListItemBinding.ivPlayIcon.setOnClickListener {
            handleCameraStreaming(aclEndpoint)
        }
        cameraListItemBinding.cameraIcon.setOnClickListener {
            handleCameraStreaming(aclEndpoint)
        }
        cameraListItemBinding.root.setOnClickListener {
            val currentPosition = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position
            when (fragmentType) {
                FragmentType.CAMERAS -> {
                    //Check in selection mode or not
                    StreamItemSelector.get().let {
                        // In selection mode a tap toggles selection instead of opening the
                        // endpoint.
                        if (it.isInSelectionMode()) {
                            //If Clicked Item already selected
                            if (it.isSelected(aclEndpoint.id)) {
                                endpointNotSelected(aclEndpoint, currentPosition)
                            } else {
                                //If clicked end point is online, not already selected and total selected item is less than limit threshold than select item
                                if (aclEndpoint.state == CameraState.Online && !it.isSelected(aclEndpoint.id) && (it.getTotalSelected() < StreamItemSelector.MAX_STREAMING_ENDPOINTS)) {
                                    endpointSelected(aclEndpoint, currentPosition)
                                } else {
                                    logger.log("onClickListener >> Offline or more than 4 camera selection is ignoring")
                                }
                            }
                        } else {
                            //If not in selection mode, report the endpoint click
                            if (!it.isInSelectionMode()) {
                                // Outside selection mode a row tap opens the endpoint through
                                // onAclEndpointClicked, whatever its state.
                                handleOnACLItemClicked(aclEndpoint)
                            } else {
                                logger.log("Camera selected while ota update is running. Ignoring")
                            }
                        }
                    }
                }
                FragmentType.SELECTOR -> {
                    // In the picker, a row tap reports the endpoint whatever its state, and the
                    // selector is not consulted.
                    handleOnSelectorItemClicked(aclEndpoint)
                }
                else -> {}
            }
        }
    }

    private fun handleOnACLItemClicked(aclEndpoint: ACLEndpoint) {
        cameraFragmentEventListener.onAclEndpointClicked(aclEndpoint)
    }

    private fun handleOnStreamItemClicked(aclEndpoint: ACLEndpoint) {
        cameraFragmentEventListener.onStreamEndpointClicked(aclEndpoint)
    }

    private fun handleOnSelectorItemClicked(aclEndpoint: ACLEndpoint) {
        cameraFragmentEventListener.onSelectorEndpointClicked(aclEndpoint)
    }
}
