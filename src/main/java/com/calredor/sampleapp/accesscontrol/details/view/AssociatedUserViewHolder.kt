/*
 * Binds one associated user into a swipeable row. bindView stores the user, then fills the initial
 * badge, restores the swipe state, sets listeners and sets the visibility of the edit and revoke
 * buttons, in that order. Every later step reads the stored user. The swipe state is read from and
 * written to a map shared with the adapter, keyed by userId.
 */
package com.calredor.sampleapp.accesscontrol.details.view

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calredor.access.AssociatedUser
import com.calredor.access.PeerRole
import com.calredor.sampleapp.databinding.AclDetailsUserItemBinding
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.smarter.ai.toolbox.PreferenceDataManager
import java.util.HashMap

class AssociatedUserViewHolder(
    val binding: AclDetailsUserItemBinding,
    private val eventListener: AclDetailsListEventListener,
    private val isSwipeOpenedMap: HashMap<String, Boolean>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners read this field when they fire, so they act on the user bound most recently.
     */
    private lateinit var associatedUser: AssociatedUser

    fun isSwipeOpenedMap() = isSwipeOpenedMap

    fun bindView(
        associatedUser: AssociatedUser,
        position: Int,
        drawUserColorPicker: DrawUserColorPicker
    ) {

        // This must be assigned first, because the handlers below read it.
        this.associatedUser = associatedUser

        binding.user = associatedUser
        handleUserImageText(binding, position, drawUserColorPicker)
        // Restoring the state without animation makes a recycled row appear at once in the bound
        // user's state.
        handleSwipeView(binding)
        // Listeners are set again on every bind, which replaces those left by the previous user.
        handleClickListeners(binding)
        //hide edit and revoke for the owner and for the current user
        handleAccessControlVisibility(binding)
    }

    private fun handleUserImageText(
        binding: AclDetailsUserItemBinding,
        position: Int,
        drawUserColorPicker: DrawUserColorPicker
    ) {
        // Shows the email's first character, uppercased, so "alice@x" gives "A".
        val userName = binding.user?.email?.replaceFirstChar { it.titlecase() }
        binding.aclPeerLabelFirstLetter.text = userName?.get(0).toString()

        binding.aclPeerLabelFirstLetter.setTextColor(drawUserColorPicker.getUserTextColor(position))
        binding.aclPeerLabelFirstLetter.backgroundTintList = ColorStateList.valueOf(
            drawUserColorPicker.getUserTextBackgroundColor(position)
        )
    }

    private fun handleClickListeners(binding: AclDetailsUserItemBinding) {
        // A tap notifies the listener and then toggles the row open or closed.
        binding.llUserItem.setOnClickListener {
            eventListener.onUserItemClicked(associatedUser)
            if(binding.swipeLayout.isOpened) {
                binding.swipeLayout.close(true)
            } else {
                binding.swipeLayout.open(true)
            }
        }

        binding.ivEdit.setOnClickListener {
            eventListener.onUserEditClicked(associatedUser)
            binding.swipeLayout.close(true)
        }

        binding.ivRevoke.setOnClickListener {
            eventListener.onUserRevokeClicked(associatedUser)
            binding.swipeLayout.close(true)
        }

        // Records each open or close under the current userId so the state survives recycling.
        binding.swipeLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onClosed(view: SwipeRevealLayout?) {
                isSwipeOpenedMap()[associatedUser.userId] = (false)
            }

            override fun onOpened(view: SwipeRevealLayout?) {
                isSwipeOpenedMap()[associatedUser.userId] = (true)
            }

            override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {

            }
        })
    }

    private fun handleSwipeView(
        binding: AclDetailsUserItemBinding
    ) {

        if (isSwipeOpenedMap[associatedUser.userId] != null) {

            if(isSwipeOpenedMap[associatedUser.userId] == true) {
                binding.swipeLayout.open(false)
            } else {
                binding.swipeLayout.close(false)
            }

        } else {
            // A user with no recorded state is shown closed, so a row never inherits the previous
            // user's open state.
            binding.swipeLayout.close(false)
        }
    }

    private fun handleAccessControlVisibility(binding: AclDetailsUserItemBinding) {
        // Both branches set visibility explicitly, because a recycled row keeps whatever it showed
        // before.
        if (associatedUser.role == PeerRole.Owner) {
            //disable settings for owner
            binding.ivEdit.visibility = View.GONE
            binding.ivRevoke.visibility = View.GONE
        } else {
            // The user id is compared with the stored "userId" preference, which defaults to an
            // empty string.
            if (associatedUser.userId == PreferenceDataManager.quickGet("userId", "")) {
                //disable settings for yourself
                binding.ivEdit.visibility = View.GONE
                binding.ivRevoke.visibility = View.GONE
            } else {
                binding.ivEdit.visibility = View.VISIBLE
                binding.ivRevoke.visibility = View.VISIBLE
            }
        }
    }
}
