/*
 * Shows the signed-in endpoint's details through data binding. On view creation it builds an
 * EndpointInfoData snapshot from UserDataManager and PreferenceDataManager and binds it. It then
 * observes BackgroundApiCommand's endpointInfoData, so later emissions replace the bound object.
 * getInstance hands out one shared fragment held in the companion.
 */
package com.calredor.sampleapp.onboard.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calredor.sampleapp.R
import com.calredor.sampleapp.dashboard.BackgroundApiCommand
import com.calredor.sampleapp.dashboard.EndpointInfoData
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.databinding.FragmentOnBoardDetailsBinding
import com.smarter.ai.toolbox.PreferenceDataManager
import com.smarter.ai.toolbox.TaggedLogger

/**
 * A fragment to show the details of the current device
 * or the device that the user is logged into
 */
class SelfEndPointDetailsFragment : Fragment() {

    private val logger = TaggedLogger("SelfEndPointInfoLog")

    companion object {
        // Holds the instance returned by getInstance. It is cleared when that fragment is
        // destroyed, so until then every caller gets the same fragment object.
        var fragment: Fragment? = null

        @JvmStatic
        fun getInstance(): Fragment {
            if (fragment == null) {
                fragment = SelfEndPointDetailsFragment()
            }
            // The cast cannot fail, because the branch above has just made the field non-null.
            return fragment as Fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentOnBoardDetailsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_on_board_details, container, false)
        // Binds a locally built snapshot first, so the view has values before the LiveData
        // delivers anything.
        binding.endpointInfo = getSelfEndPointDetails()

        //The code below is used to update endpointInfoData data binding object
        // every time we get updated parameters
        BackgroundApiCommand.get().getEndpointInfoData().observe(
            viewLifecycleOwner,
            Observer {
                logger.log("observe >> data = $it")
                // Each emission swaps in the whole EndpointInfoData object rather than merging
                // fields into the current one. The binding is captured by this lambda and so stays
                // reachable while the observer is registered.
                binding.endpointInfo = it
            })
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (fragment === this) {
            fragment = null
        }
    }

    /**
     * Used to show current device information
     */
    private fun getSelfEndPointDetails(): EndpointInfoData {
        val data = EndpointInfoData()
        data.endpointId = UserDataManager.getUserEndPointId()
        // Tenant name and user ID come straight from preferences and fall back to the given
        // default when the key is missing. The other fields come from UserDataManager.
        data.tenantName = PreferenceDataManager.quickGet("tenantName", "")
        data.endpointLabel = UserDataManager.getEndPointName()
        data.loginTypeText = UserDataManager.getLoginType()
        data.userName = UserDataManager.getUserName()
        data.userID = PreferenceDataManager.quickGet("userId", "")
        return data
    }
}
