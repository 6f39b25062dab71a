/*
 * Shows the user's ACL endpoints (cameras) in a list, either as the main camera screen or as a
 * picker that returns one chosen endpoint. A companion factory sets the camera and fragment type
 * arguments, and for the picker it also sets a shared listener and exclusion list. onCreateView
 * reads these, builds the adapter and observes the ViewModel's camera LiveData. Each emission
 * replaces a local cache, which updateCameraList filters by the search text and submits to the
 * adapter. Adapter callbacks open device details, start a stream or report a pick, and the
 * fragment also handles logout and tenant-change callbacks while registered.
 */
package com.calredor.sampleapp.camera

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.calredor.sampleapp.R
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsActivity
import com.calredor.sampleapp.accesscontrol.details.view.LinearLayoutManagerWrapper
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo
import com.calredor.sampleapp.camera.data.CameraType
import com.calredor.sampleapp.camera.data.FragmentType
import com.calredor.sampleapp.camera.data.StreamItemSelector
import com.calredor.sampleapp.camera.picker.AclPickerListener
import com.calredor.sampleapp.camera.viewmodels.CameraFragmentViewModel
import com.calredor.sampleapp.camera.viewmodels.CameraFragmentViewModelFactory
import com.calredor.sampleapp.customui.bottomSheets.BottomDisplayBuilder
import com.calredor.sampleapp.dashboard.logout.LogoutPresenter
import com.calredor.sampleapp.dashboard.logout.LogoutPresenterListener
import com.calredor.sampleapp.dashboard.logout.LogoutUiCommand
import com.calredor.sampleapp.dashboard.logout.LogoutUiCommandListener
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.databinding.FragmentCameraBinding
import com.calredor.sampleapp.notification.NotificationType
import com.calredor.sampleapp.onboard.login.LoginActivity
import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivity
import com.calredor.sampleapp.search.Searchable
import com.calredor.sampleapp.stream.StreamStartCommand
import com.calredor.sampleapp.tenant.TenantChangeListener
import com.calredor.sampleapp.tenant.TenantHandler
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppUtils
import com.calredor.sampleapp.utils.GoogleSignIn
import com.calredor.sampleapp.utils.autouser.AutoUser
import com.smarter.ai.toolbox.HandlerServer
import com.smarter.ai.toolbox.PreferenceDataManager
import com.smarter.ai.toolbox.TaggedLogger
import java.util.Locale

class CameraFragment : Fragment(), CameraFragmentEventListener,
    LogoutPresenterListener,
    LogoutUiCommandListener,
    Searchable,
    TenantChangeListener {

    private val logger = TaggedLogger("CameraFragment")
    /**
     * Time of the last accepted endpoint click, in milliseconds. A click within
     * maxAllowableClickTimeDifference (300 ms) of it is ignored.
     */
    private var lastClickTime: Long = 0
    private val maxAllowableClickTimeDifference: Long = 300
    private var rvCameras: RecyclerView? = null
    private var cameraType = CameraType.ALL
    private var fragmentType = FragmentType.CAMERAS
    private lateinit var binding: FragmentCameraBinding
    private lateinit var cameraViewModel: CameraFragmentViewModel
    private lateinit var adapter: CameraListAdapter
    private lateinit var appDialog: AppDialog
    /**
     * Unfiltered copy of the latest ViewModel emission. The search filter is always applied to
     * this copy, so clearing the filter restores the full list without a refetch.
     */
    private val cameras = arrayListOf<ACLEndpoint>()
    /**
     * Set once, on the first non-empty list after presence has loaded, so the scroll-to-top and
     * notification handling run only one time per fragment instance.
     */
    private var isPresenceLoadedFirstTime = false
    /**
     * Current lowercase-insensitive search text; empty means every cached endpoint is shown.
     */
    private var filter = ""

    /**
     * Lazy, so the presenter and the UI command (which calls requireContext) are only built when
     * logout is first used, after the fragment is attached.
     */
    private val logoutPresenter by lazy { LogoutPresenter(this) }
    private val logoutUiCommand by lazy { LogoutUiCommand(requireContext(), this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate<FragmentCameraBinding>(
            inflater,
            R.layout.fragment_camera,
            container,
            false
        )
        // The order matters. initData sets fragmentType, cameraType and appDialog, which the
        // adapter, initViews and loadData all read. initializeList must create the adapter before
        // loadData's observer can call submitList.
        initData()
        initializeList()
        initializeClickListeners()
        initToolbar()
        initViews()
        loadData()
        handleAutoStreamTest()
        // Paired with unRegister in onDestroy, so tenant changes reach this fragment for its whole
        // lifetime.
        TenantHandler.get().register(this)
        return binding.root
    }

    private fun updateCameraList() {
        // Until the repository reports the ACL as loaded, nothing is submitted and the loading
        // view stays visible.
        if (!AclEndpointRepo.get().isAclLoaded()){
            return
        }
        val list : MutableList<ACLEndpoint> = arrayListOf()
        if (filter.isEmpty()){
            list.clear()
            list.addAll(cameras)
        }else{
            for (i in cameras){
                // Case-insensitive substring match on the label. For example, filter "Door" keeps
                // a camera labelled "Front door cam" and drops "Garage".
                if (i.label.lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault()))){
                    list.add(i)
                }
            }
        }

        hideProgressView()
        adapter.submitList(list)
        if (list.isEmpty()) {
            showEmptyListMessage()
        } else {
            hideEmptyListMessage()
            // Fires only for the first non-empty list seen after presence has loaded. Later
            // searches or emissions skip this block.
            if (!isPresenceLoadedFirstTime
                && AclEndpointRepo.get().isPresenceLoaded()
            ) {
                isPresenceLoadedFirstTime = true
                // The 500 ms delay gives the RecyclerView time to lay out the submitted list
                // before scrolling to the top and acting on the launch intent.
                HandlerServer.getUiHandler().postDelayed({
                    rvCameras?.smoothScrollToPosition(0);
                    activity?.let { performNotificationClickOperation(it.intent) }
                }, 500)
            }
        }
    }

    /**
     * Routes the notification extras of an intent. An ACL notification opens device details. An
     * Event notification starts a stream when the action is "streamBtnAction" and otherwise opens
     * details. A STREAM notification starts a stream. The endpointId extra, and deviceId where
     * used, must be present, because the !! operators throw if they are null.
     */
    fun performNotificationClickOperation(intent: Intent) {
        if (intent.hasExtra("notificationType")) {
            val notificationType = intent.getSerializableExtra("notificationType")
            val endPointId = intent.getStringExtra("endpointId")
            val deviceId = intent.getStringExtra("deviceId")
            if (notificationType === NotificationType.ACL) {
                DeviceDetailsActivity.start(requireContext(), endPointId!!, deviceId!!)
            } else if (notificationType === NotificationType.Event) {
                if (intent.action == "streamBtnAction") {
                    StreamStartCommand.start(requireContext(), endPointId!!, appDialog)
                } else {
                    DeviceDetailsActivity.start(requireContext(), endPointId!!, deviceId!!)
                }
            } else if (notificationType === NotificationType.STREAM) {
                StreamStartCommand.start(requireContext(), endPointId!!, appDialog)
            }
        }
    }

    private fun handleAutoStreamTest(){
    }

    override fun onResume() {
        super.onResume()
        logger.log("onResume called")
        // Called on every resume, so AutoUser gets a chance to stream its next camera each time
        // the screen returns to the foreground.
        AutoUser.streamNextCamera(context!!)
    }

    private fun showStreamDurationPicker(fragment: CameraFragment, view: View) {
        val list: Array<CharSequence> = arrayOf("5 Seconds","10 Seconds", "15 Seconds", "20 Seconds", "25 Seconds", "30 Seconds")
        val alertDialogBuilder = AlertDialog.Builder(fragment.context!!)
        alertDialogBuilder.setTitle(fragment.getString(R.string.selectStreamDuration))
        alertDialogBuilder.setItems(list) { _, index ->
            val alertDialogBuilder = AlertDialog.Builder(fragment.context!!)
            alertDialogBuilder.setTitle(fragment.getString(R.string.confirm))
            alertDialogBuilder.setMessage(fragment.getString(R.string.autoTestConfirm))
            alertDialogBuilder.setPositiveButton(fragment.getString(R.string.ok)
            ) { _, _ ->
                // Stream duration in seconds: 5, 10, ... 30 for the picked item
                PreferenceDataManager.forcePut("KEY_STREAM_DURATION", (index + 1) * 5)
                AutoUser.streamNextCamera(fragment.context!!)
            }
            alertDialogBuilder.setNegativeButton(
                fragment.getString(R.string.no)
            ) { dialog, _ -> dialog.dismiss() }
            alertDialogBuilder.show()
        }
        alertDialogBuilder.show()

    }

    private fun initToolbar() {
        // The back icon lives in the host activity's layout. Here it clears the multi-selection
        // instead of navigating.
        activity?.findViewById<View>(R.id.ivBack)?.setOnClickListener {
            clearSelections()
        }
    }

    override fun onDestroy() {
        TenantHandler.get().unRegister(this)
        // appDialog is created in initData, so this relies on onCreateView having run.
        appDialog.dismiss()
        super.onDestroy()
    }

    private fun startOnboardActivity() {
        BluetoothCameraListActivity.start(context!!, BluetoothMode.GATT)
    }

    private fun initializeClickListeners() {
        binding.fabOnboard.setOnClickListener { startOnboardActivity() }
        binding.fabOnboardFromEmptyList.setOnClickListener { startOnboardActivity() }
    }

    private fun clearSelections() {
        // StreamItemSelector is a shared singleton, so its selection is cleared first and then the
        // adapter is told to redraw the rows.
        StreamItemSelector.get().clear()
        adapter.notifyListUpdated()
    }

    private fun initData() {
        // The arguments must come from newCamerasInstance or newPickerInstance. Without them the
        // cast of null to a non-null enum type throws.
        cameraType = arguments?.getSerializable(KEY_CAMERA_TYPE) as CameraType
        fragmentType = arguments?.getSerializable(KEY_FRAGMENT_TYPE) as FragmentType
        appDialog = AppDialog(requireContext())
    }

    private fun initializeList() {
        rvCameras = binding.cameraList
        adapter = CameraListAdapter(
            context,
            fragmentType,
            this,
        )
        val linearLayoutManagerWrapper = LinearLayoutManagerWrapper(context)
        rvCameras?.layoutManager = linearLayoutManagerWrapper
        // Fixed size lets the RecyclerView skip relayout of itself when only the item contents
        // change.
        rvCameras?.setHasFixedSize(true)
        rvCameras?.adapter = adapter
    }

    private fun showCameraListLoadingProgress() {
        binding.loadingView.root.visibility = View.VISIBLE
    }

    private fun loadData() {
        hideEmptyListMessage()
        showCameraListLoadingProgress()
        // Only the picker passes excludedEndpointIds, so those endpoints can be left out of the
        // selectable list.
        cameraViewModel = if (fragmentType === FragmentType.SELECTOR) {
            ViewModelProviders.of(
                this, CameraFragmentViewModelFactory(cameraType, excludedEndpointIds)
            )[CameraFragmentViewModel::class.java]
        } else {
            ViewModelProviders.of(this, CameraFragmentViewModelFactory(cameraType)
            )[CameraFragmentViewModel::class.java]
        }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even though
        // the fragment itself may live on.
        cameraViewModel.cameras.observe(viewLifecycleOwner, { aclEndpoints ->
            logger.log("Getting response from camera list >> size = " + aclEndpoints.size)
            cameras.clear()
            cameras.addAll(aclEndpoints)
            updateCameraList()
        })
    }

    /**
     * Only the main camera screen gets an options menu and a visible onboarding button; the picker
     * gets neither.
     */
    private fun initViews() {
        if (fragmentType === FragmentType.CAMERAS) {
            setHasOptionsMenu(true)
            binding.addCameraText.text = getString(R.string.pleaseAddTheCamera)
            binding.emptyListText.text = getString(R.string.noCameraFound)
            binding.fabOnboard.visibility = View.VISIBLE
        } else {
            setHasOptionsMenu(false)
            binding.emptyListText.text = getString(R.string.listEmpty)
            binding.fabOnboard.visibility = View.GONE
        }
    }

    /**
     * The empty-list panel and the floating onboard button are toggled in opposite directions;
     * the picker never shows the button.
     */
    private fun showEmptyListMessage() {
        binding.emptyListView.visibility = View.VISIBLE
        binding.fabOnboard.visibility = View.GONE
    }

    private fun hideEmptyListMessage() {
        binding.emptyListView.visibility = View.GONE
        if (fragmentType === FragmentType.CAMERAS) {
            binding.fabOnboard.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        // Selections are dropped whenever the fragment leaves the screen, so they never carry over
        // to the next visit.
        clearSelections()
    }

    private fun hideProgressView() {
        binding.loadingView.root.visibility = View.GONE
    }

    /**
     * A stream starts only when the fragment is attached and the endpoint and its id are non-null.
     * Otherwise the click does nothing.
     */
    override fun onStreamEndpointClicked(aclEndpoint: ACLEndpoint?) {
        if (activity != null && aclEndpoint != null) {
            val endPointId = aclEndpoint.id
            if (endPointId != null) {
                StreamStartCommand.start(activity!!, endPointId, appDialog)
            }
        }
    }

    override fun onAclEndpointClicked(aclEndpoint: ACLEndpoint?) {
        logger.log("onAclEndpointClicked()")
        // Debounce example: with clicks at 1000 ms and 1200 ms, the second is ignored because 200
        // < 300. lastClickTime changes only on accepted clicks, so a click at 1350 ms passes (350
        // ≥ 300).
        if (System.currentTimeMillis() - lastClickTime < maxAllowableClickTimeDifference) {
            return
        } else {
            lastClickTime = System.currentTimeMillis()
        }
        if (aclEndpoint != null) {
            val endpointId = aclEndpoint.id
            if (endpointId != null) {
                val deviceId = aclEndpoint.deviceId
                val context = context
                if (context != null) {
                    DeviceDetailsActivity.start(context, endpointId, deviceId)
                }
            }
        }
    }

    /**
     * Picker mode: the choice, even a null one, goes to the shared static listener, and the host
     * activity is then finished to return to the caller.
     */
    override fun onSelectorEndpointClicked(aclEndpoint: ACLEndpoint?) {
        logger.log("onSelectorEndpointClicked()")
        if (aclPickerListener != null) {
            aclPickerListener!!.onAclPicked(aclEndpoint)
        }
        activity?.finish()
    }

    override fun onErrorMessage(message: String) {
        showErrorMessage(message)
    }

    /**
     * The position is not used; the whole list is refreshed so every row shows its current
     * selection state.
     */
    override fun onMultipleSelectionSelectEvent(position: Int) {
        adapter.notifyListUpdated()
    }

    override fun onMultipleSelectionRemoveEvent(position: Int) {
        adapter.notifyListUpdated()
    }

    private fun showErrorDialog(message: String) {
        // The dialog is shown only while the fragment is attached. Any exception from showing it
        // is printed and not propagated.
        if (isAdded && activity != null) {
            try {
                appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
                    .withMessage(message)
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showErrorMessage(message: String) {
        hideProgressView()
        showErrorDialog(message)
    }

    override fun onLogoutFailed() {
        logoutUiCommand.hideBottomSheet()
        // A bottom sheet naming the endpoint from UserDataManager reports the failure and closes
        // itself after 2000 ms.
        BottomDisplayBuilder.newBuilder()
            .withFragmentManager(childFragmentManager)
            .withInfoDrawable(R.drawable.ic_error)
            .withInfoText(String.format(getString(R.string.unableToLogout), UserDataManager.getEndPointName()))
            .withTimeout(2000)
            .build()
            .show()
    }

    override fun onLogoutDone() {
        logoutUiCommand.hideBottomSheet()
        // Local endpoint data is deleted before returning to login, so the next user does not see
        // the previous user's cameras.
        AclEndpointRepo.get().deleteAll()
        openLoginActivity()
    }

    private fun openLoginActivity() {
        // finishAffinity closes every activity in the task, so LoginActivity becomes the only
        // screen and back cannot return to the camera list.
        activity?.finishAffinity()
        LoginActivity.start(requireContext())
    }

    override fun startLogOut() {
        // The lambda supplies the Google sign-in client. The presenter reports the result through
        // onLogoutDone or onLogoutFailed.
        logoutPresenter.logout { GoogleSignIn.getClient(activity!!) }
    }

    override fun onSearch(query: String?) {
        // A null query is stored as empty, which shows the full list. The update runs only while
        // the fragment is added, because updateCameraList touches the binding and adapter.
        filter = query ?: ""
        if (isAdded){
            this.updateCameraList();
        }else{
            logger.log("Camera fragment is not added to the activity yet!")
        }
    }

    override fun onTenantChanged() {
        logger.log("onTenantChanged()")
        // Only a refetch is started here. The new endpoints reach the list through the ViewModel's
        // LiveData observer in loadData.
        AclEndpointRepo.get().fetchEndpointsAsync()
    }

    private val isTenantAccessNeeded: Boolean
        private get() {
            return UserDataManager.getTenantAccessNeeded()
        }

    /**
     * aclPickerListener and excludedEndpointIds are static and shared by all instances. Each
     * newPickerInstance call overwrites them, and newCamerasInstance leaves them unchanged.
     */
    companion object {
        private const val KEY_CAMERA_TYPE = "camera_type"
        private const val KEY_FRAGMENT_TYPE = "fragment_type"
        var aclPickerListener: AclPickerListener? = null
        private var excludedEndpointIds: List<String>? = null
        fun newCamerasInstance(): Fragment {
            val fragment = CameraFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_CAMERA_TYPE, CameraType.ALL)
            bundle.putSerializable(KEY_FRAGMENT_TYPE, FragmentType.CAMERAS)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The picker lists ONLINE_NON_UPDATING cameras in SELECTOR mode. Clicks there go to
         * onSelectorEndpointClicked rather than to details or streaming.
         */
        fun newPickerInstance(
            aclPickerListener: AclPickerListener?,
            excludedEndpointIds: List<String>?
        ): Fragment {
            val fragment = CameraFragment()
            val bundle = Bundle()
            Companion.aclPickerListener = aclPickerListener
            Companion.excludedEndpointIds = excludedEndpointIds
            bundle.putSerializable(KEY_CAMERA_TYPE, CameraType.ONLINE_NON_UPDATING)
            bundle.putSerializable(KEY_FRAGMENT_TYPE, FragmentType.SELECTOR)
            fragment.arguments = bundle
            return fragment
        }
    }
}
