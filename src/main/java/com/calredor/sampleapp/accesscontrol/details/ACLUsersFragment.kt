/*
 * Shows the users associated with one endpoint, filters them by email as the user searches, and
 * lets the user change a user's role or revoke their access. onCreateView reads the endpoint id,
 * builds the shared dialog and the list adapter, and then subscribes to the activity-scoped
 * DeviceDetailsViewModel. When the endpoint arrives, its observer either requests the associated
 * users or posts an empty list. The user-list observer hides the progress dialog and reapplies the
 * last search text. Edit and revoke requests from the adapter go through a bottom sheet or a
 * confirmation dialog before reaching the view model.
 */
package com.calredor.sampleapp.accesscontrol.details

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.calredor.access.AssociatedUser
import com.calredor.access.PeerRole
import com.calredor.sampleapp.R
import com.calredor.sampleapp.accesscontrol.details.view.AclDetailsListAdapter
import com.calredor.sampleapp.accesscontrol.details.view.AclDetailsListEventListener
import com.calredor.sampleapp.customui.AnimationUiUtils
import com.calredor.sampleapp.customui.bottomSheets.AppBottomSheet
import com.calredor.sampleapp.customui.bottomSheets.BottomDisplayBuilder
import com.calredor.sampleapp.customui.bottomSheets.UsernameAndRoleConfirmListener
import com.calredor.sampleapp.dashboard.device.viewmodels.DeviceDetailsViewModel
import com.calredor.sampleapp.databinding.FragmentAclUsersBinding
import com.calredor.sampleapp.search.Searchable
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppUtils
import com.calredor.sampleapp.utils.ConnectivityUtil
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger
import java.util.Locale

/**
 * Implements the adapter's event listener so rows can call back for edit and revoke, and
 * Searchable so a host search field can pass in query text.
 */
class ACLUsersFragment : Fragment(), AclDetailsListEventListener, Searchable {

    private val logger = TaggedLogger("AclDetailsListFragment")

    private lateinit var binding: FragmentAclUsersBinding
    private lateinit var deviceDetailsViewModel: DeviceDetailsViewModel
    private lateinit var adapter: AclDetailsListAdapter
    /**
     * Last unfiltered list received from the view model; every search filters from this copy
     * rather than from what the adapter currently shows.
     */
    private var associatedUserList: List<AssociatedUser> = ArrayList()
    private var bottomSheet: AppBottomSheet? = null
    /**
     * A single AppDialog instance serves progress, confirmation and error messages, and each use
     * reconfigures it through its builder-style calls.
     */
    private lateinit var appDialog: AppDialog
    /**
     * Set from the arguments written by newInstance, then passed to removePeer and updatePeerRole.
     */
    private lateinit var endpointId: String
    /**
     * An empty string means no filter, which is what the user-list observer compares against.
     */
    private var lastSearchedText = ""
    /**
     * Makes the layout animation run only on the first list emission for this fragment instance.
     */
    private var firstTimeListLoading = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_acl_users, container, false)
        endpointId = requireArguments().getString(KEY_ENDPOINT_ID, "")
        // Order matters: observeData calls showLoadingProgress, which needs appDialog from
        // initData, and its observers submit to the adapter created by initializeList.
        initData()
        initializeList()
        observeData()

        return binding.root
    }

    private fun initData() {
        appDialog = AppDialog(requireContext())
    }

    private fun showEmptyListMessage() {
        binding.emptyListView.visibility = View.VISIBLE
        binding.rvAclUserList.visibility = View.GONE
    }

    private fun hideEmptyListMessage() {
        binding.emptyListView.visibility = View.GONE
        binding.rvAclUserList.visibility = View.VISIBLE
    }

    private fun updateSearchTextForLabel(searchedText: String) {
        lastSearchedText = searchedText
        if (associatedUserList.isNotEmpty()) {

            val filteredList: List<AssociatedUser?> =
                associatedUserList.filter { it.email.contains(searchedText, true) }

            if (filteredList.isEmpty()) {
                showEmptyListMessage()
            } else {
                hideEmptyListMessage()
                adapter.submitList(associatedUserList.filter { it.email.contains(searchedText, true) })
            }
        }
    }

    private fun initializeList() {
        val userList = binding.rvAclUserList
        userList.setHasFixedSize(true)
        userList.layoutManager = LinearLayoutManager(context)
        adapter = AclDetailsListAdapter(context, this)
        userList.adapter = adapter
    }

    private fun observeData() {

        // The progress dialog opened here is closed by the first user-list emission, or by an
        // error when no users are loaded.
        showLoadingProgress()

        // Scoped to the activity, so this fragment gets the same view model instance as anything
        // else in that activity that asks for it.
        deviceDetailsViewModel = ViewModelProviders.of(requireActivity()).get(
            DeviceDetailsViewModel::class.java
        )

        // Bound to the view lifecycle, so updates stop once this fragment's view is destroyed.
        deviceDetailsViewModel.userListLiveData.observe(viewLifecycleOwner) { aclUserList ->
            hideLoadingProgress()
            this.associatedUserList = aclUserList
            if (lastSearchedText == "") {
                if (aclUserList.isEmpty()) showEmptyListMessage() else hideEmptyListMessage()
                adapter.submitList(aclUserList)
            } else {
                val filteredList: List<AssociatedUser?> =
                    aclUserList.filter { it.email.contains(lastSearchedText, true) }

                if (filteredList.isEmpty()) {
                    showEmptyListMessage()
                } else {
                    hideEmptyListMessage()
                    adapter.submitList(aclUserList.filter { it.email.contains(lastSearchedText, true) })
                }
            }
            // Any list emission, even an empty one, clears an error shown earlier.
            binding.tvErrorMessage.visibility = View.GONE
            binding.noInternetView.visibility = View.GONE

            if (firstTimeListLoading) {
                firstTimeListLoading = false
                AnimationUiUtils.getInstance().runLayoutAnimation(binding.rvAclUserList)
            }
        }

        deviceDetailsViewModel.aclEndpoint.observe(viewLifecycleOwner) { endpointData ->
            endpointData?.let {
                // Only admins and owners may see the associated users
                if (it.role != PeerRole.Admin && it.role != PeerRole.Owner) {
                    // Posting an empty list goes through the user-list observer above, which
                    // closes the progress dialog without any request being made.
                    deviceDetailsViewModel.userListLiveData.postValue(ArrayList())
                } else {
                    deviceDetailsViewModel.requestAssociatedUserList(it.id)
                }
            }
        }

        deviceDetailsViewModel.aclListErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (!TextUtils.isEmpty(errorMessage)) {
                // The error is shown only when nothing has been loaded. If users are already
                // listed, the message is ignored and the list stays visible.
                if (deviceDetailsViewModel.userListLiveData.value == null || deviceDetailsViewModel.userListLiveData.value!!.isEmpty()) {
                    hideLoadingProgress()
                    binding.tvErrorMessage.visibility = View.VISIBLE
                    binding.tvErrorMessage.text = errorMessage
                    binding.noInternetView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showFullScreenProgressDialog(message: String) {
        appDialog
            .withDialogType(AppUtils.DialogType.PROGRESS, true)
            .withMessage(message)
            .show()
    }

    private fun hideUsersLoadingProgress() {
        appDialog.dismiss()
    }

    private fun showUsersLoadingProgress() {
        showFullScreenProgressDialog(getString(R.string.loading_users))
    }

    /**
     * Clears the error views first, so that a reload does not show an old error behind the
     * progress dialog.
     */
    private fun showLoadingProgress() {
        binding.noInternetView.visibility = View.GONE
        binding.tvErrorMessage.visibility = View.GONE
        showUsersLoadingProgress()
    }

    private fun hideLoadingProgress() {
        hideUsersLoadingProgress()
    }

    /**
     * Any open bottom sheet is closed first. Connectivity is checked when the user confirms, not
     * when the dialog opens.
     */
    override fun onUserRevokeClicked(associatedUser: AssociatedUser) {
        dismissBottomSheet()
        appDialog.withDialogType(AppUtils.DialogType.CONFIRMATION, false)
            .withMessage(
                String.format(
                    Locale.getDefault(),
                    Supplier.getString(R.string.are_you_sure_you_want_to_revoke_access),
                    associatedUser.email
                )
            )
            .withCancelButtonText(getString(R.string.cancel))
            .withConfirmButtonText(getString(R.string.revoke))
            .withConfirmationListener(object :
                com.calredor.sampleapp.utils.AppDialog.ConfirmationListener {
                override fun onConfirmClicked() {
                    if (ConnectivityUtil.hasInternetConnectivity()) {
                        deviceDetailsViewModel.removePeer(endpointId, associatedUser)
                    } else {
                        showNoInternetDialog()
                    }
                }

                override fun onCancelClicked() {}
            }).show()
    }

    private fun showNoInternetDialog() {
        appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
            .withMessage(Supplier.getString(R.string.noInternetConnection)).show()
    }

    /**
     * The username field is locked to the selected user. The admin toggle starts on for Admin or
     * Owner. On confirm, on keeps an Owner as Owner and maps anyone else to Admin, and off maps to
     * Viewer.
     */
    override fun onUserEditClicked(associatedUser: AssociatedUser) {
        dismissBottomSheet()
        bottomSheet = BottomDisplayBuilder.newBuilder().withFragmentManager(parentFragmentManager)
            .withInfoText(String.format(Locale.ENGLISH, getString(R.string.editRole), associatedUser.email))
            .withUsernameInputEnabled(false)
            .withHasAdminAccess(associatedUser.role == PeerRole.Admin || associatedUser.role == PeerRole.Owner)
            .withUsername(associatedUser.email)
            .withUsernameAndRoleConfirmListener(object : UsernameAndRoleConfirmListener {
                override fun onUsernameAndRoleConfirmed(
                    username: String,
                    isAdminAccessGranted: Boolean
                ) {
                    if (isAdminAccessGranted)
                        deviceDetailsViewModel.updatePeerRole(
                            endpointId,
                            associatedUser,
                            if (associatedUser.role == PeerRole.Owner) PeerRole.Owner else PeerRole.Admin
                        )
                    else {
                        deviceDetailsViewModel.updatePeerRole(
                            endpointId,
                            associatedUser,
                            PeerRole.Viewer
                        )
                    }
                }
            }).build().show()
    }

    /**
     * The reference is kept after dismissal, so this always targets the most recently built sheet.
     */
    private fun dismissBottomSheet() {
        if (bottomSheet != null) bottomSheet!!.dismiss()
    }

    /**
     * A null query is treated as empty, which clears the filter for the next emission.
     */
    override fun onSearch(query: String?) {
        updateSearchTextForLabel(query ?: "")
    }

    /**
     * Row taps have no action here; only edit and revoke are handled.
     */
    override fun onUserItemClicked(associatedUser: AssociatedUser) {
    }

    companion object {

        /**
         * Shared by newInstance, which writes the id under this key, and onCreateView, which reads
         * it back.
         */
        const val KEY_ENDPOINT_ID = "endpoint_id"

        /**
         * Use this factory or supply the same argument key yourself, because onCreateView calls
         * requireArguments, which throws when no arguments are set.
         */
        fun newInstance(endpointId: String): Fragment {
            val fragment = ACLUsersFragment()
            val args = Bundle()
            args.putString(KEY_ENDPOINT_ID, endpointId)
            fragment.arguments = args
            return fragment
        }

    }

}
