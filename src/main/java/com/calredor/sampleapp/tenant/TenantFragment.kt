/*
 * Lists the tenants the user can switch to, lets them filter the list by name, and connects to the
 * one they pick. Tenants are fetched on a background thread and then shown on the UI thread
 * through the adapter, and a fresh fetch is started when connectivity returns to an empty list. A
 * tap only stores the choice as the "last selected" tenant in UserDataManager. Pressing submit
 * reads that choice back and hands it to TenantHandler. On success it becomes the active tenant
 * and the registered TenantSubmitListener is told.
 */
package com.calredor.sampleapp.tenant

import android.util.Pair
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.calredor.access.AccessRet
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityListener
import com.calredor.sampleapp.R
import com.calredor.sampleapp.accesscontrol.details.view.LinearLayoutManagerWrapper
import com.calredor.sampleapp.appDatabase.entities.TenantInfo
import com.calredor.sampleapp.appDatabase.repo.TenantRepo
import com.calredor.sampleapp.dashboard.BackgroundApiCommand
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.databinding.TenantFragmentBinding
import com.calredor.sampleapp.onboard.login.LoginActivity
import com.calredor.sampleapp.onboard.login.Provisioner
import com.calredor.sampleapp.search.Searchable
import com.calredor.sampleapp.tenant.viewmodels.TenantFragmentViewModel
import com.calredor.sampleapp.tenant.viewmodels.TenantFragmentViewModelFactory
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppUtils
import com.smarter.ai.toolbox.Executor
import com.smarter.ai.toolbox.Gui
import com.smarter.ai.toolbox.HandlerServer
import com.smarter.ai.toolbox.Keyboard
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger
import java.util.Locale

class TenantFragment : Fragment(), TenantFragmentEventListener, Searchable, InternetConnectivityListener {
    private val logger = TaggedLogger("TenantFragment")
    private var adapter: TenantListAdapter? = null
    /**
     * Replaced as a whole on a background thread by loadingTenantList; updateTenants reads it on
     * the UI thread.
     */
    private var tenants: ArrayList<TenantInfo> = arrayListOf()
    private lateinit var appDialog: AppDialog
    /**
     * Search text, matched as a case-insensitive substring of the tenant name.
     */
    private var filter = ""
    private var filteredList = arrayListOf<TenantInfo>()


    private lateinit var binding: TenantFragmentBinding
    private var tenantFragmentViewModel: TenantFragmentViewModel? = null
    private var tenantSubmitListener: TenantSubmitListener? = null
    private lateinit var rvTenants: RecyclerView

    /**
     * The listener is called only after TenantHandler reports a successful setup in the submit
     * flow.
     */
    fun register(listener: TenantSubmitListener) {
        this.tenantSubmitListener = listener
    }

    fun unregister() {
        this.tenantSubmitListener = null
    }

    /**
     * Order matters: appDialog must exist before loadData shows progress, and rvTenants and
     * adapter must be set before updateTenants can run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.tenant_fragment, container, false)
        initData()
        initializeList()
        handleClickActions()
        initViews()
        loadData()
        InternetConnectivityHook.register(this)
        return binding.root
    }

    /**
     * Pairs with the register call in onCreateView, so connectivity callbacks stop once the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        InternetConnectivityHook.unRegister(this)
        super.onDestroy()
    }


    private fun handleClickActions() {
        binding.fabSubmitTenant.setOnClickListener {
            appDialog.dismiss()
            val message = getString(R.string.connecting_to_tenant)
            showLoginProgress(message)
            // Setup runs off the UI thread; the returned AccessRet is handled back on the GUI
            // thread.
            Executor.ex {
                val selectedTenant = getSelectedTenant()
                val tenantInfo = Pair(selectedTenant.tenantName, selectedTenant.id)
                // The lambda runs only on success: it promotes the picked tenant to the active one
                // and starts the stream library, falling back to the login screen if that fails.
                val ret = TenantHandler.get().saveAndSetupBySelectedTenant(tenantInfo) {
                    saveLastSelectedTenant(selectedTenant)
                    BackgroundApiCommand.get().post()
                    val isStreamLibraryStarted = Provisioner.startStreamLibrary()
                    if(!isStreamLibraryStarted) {
                        openLoginActivity()
                        activity?.finishAffinity()
                    }
                    appDialog.dismiss()
                    if (isStreamLibraryStarted) tenantSubmitListener?.onTenantSubmit(selectedTenant)
                }
                logger.log("saveAndSetupBySelectedTenant return >> $ret")
                Gui.get().run {
                    when (ret) {
                        AccessRet.EXCEPTION_NO_CONNECTIVITY -> {
                            showNoInternetDialog()
                        }
                        AccessRet.EXCEPTION_SECRET_INVALID -> {
                            hideProgressView()
                            openLoginActivity()
                            activity?.finishAffinity()
                        }
                        // Success is already fully handled inside the setup callback.
                        AccessRet.OK -> Unit
                        else -> {
                            val errorMessage = getString(R.string.tenantAccessFailed)
                            showErrorMessage(errorMessage)
                        }
                    }
                }
            }
        }
    }
    private fun openLoginActivity() {
        LoginActivity .start(requireContext())
    }

    private fun showNoInternetDialog() {
        appDialog.dismiss()
        appDialog.withDialogType(AppUtils.DialogType.ERROR, false).withMessage(Supplier.getString(R.string.noInternetConnection)).show()
    }

    private fun showLoginProgress(message: String) {
        // Dismissing first keeps a single dialog on screen; the progress dialog cannot be
        // cancelled by the user.
        appDialog.dismiss()
        appDialog.withDialogType(AppUtils.DialogType.PROGRESS, true)
            .withMessage(message)
            .withCancelable(false)
            .show()
    }

    private fun showEmptyListMessage() {
        binding.emptyListView.visibility = View.VISIBLE
    }
    private fun hideEmptyListMessage() {
        binding.emptyListView.visibility = View.GONE
    }
    private fun showTenantListLoadingProgress() {}

    private fun loadData() {
        hideEmptyListMessage()
        showTenantListLoadingProgress()
        tenantFragmentViewModel = ViewModelProviders.of(this, TenantFragmentViewModelFactory())
            .get(TenantFragmentViewModel::class.java)
        loadingTenantList()
    }

    private fun loadingTenantList() {
        val message = getString(R.string.loadingTenants)
        showLoginProgress(message)
        // The fetch runs off the main thread, and the list update plus dialog dismissal are posted
        // back to the UI handler.
        Executor.ex {
            tenants = TenantRepo.get().fetchTenantsAsync()
            HandlerServer.getUiHandler().post {
                updateTenants()
                appDialog.dismiss()
            }
        }
    }

    companion object {
        fun newTenantsInstant(): TenantFragment {
            // The arguments bundle is always empty; nothing is read from it.
            val args = Bundle()
            val fragment = TenantFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun updateTenants() {
        // Leaves the list unchanged until the repository reports that tenants are loaded.
        if(!TenantRepo.get().isTenantLoaded()) return
        hideProgressView()
        filteredList = arrayListOf()
        val lastSelectedTenantId = UserDataManager.getLastSelectedTenantId()
        var selectedPosition = -1
        // Counts only matching tenants, so selectedPosition is an index into filteredList.
        // Example: tenants Alpha, Beta and Delta, filter "ta", last selected Delta: Beta gets 0
        // and Delta gets 1, so position 1 is checked. If no match has the last selected id, it
        // stays -1.
        var index = -1
        tenants.forEach { item ->
            if(item.tenantName.lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault()))) {
                index++
                if(item.id == lastSelectedTenantId) selectedPosition = index
                filteredList.add(item)
            }
        }
        adapter?.updateCheckedIndex(selectedPosition)
        logger.log("tenant text >> ${tenants.size} >> \n >> $selectedPosition")
        adapter?.submitList(filteredList)
        if(filteredList.isNotEmpty()) {
            // Delayed so the adapter can apply the submitted list before scrolling to the top.
            HandlerServer.getUiHandler().postDelayed({ rvTenants.smoothScrollToPosition(0)}, 500)
        }
        if(filteredList.isEmpty()) {
            showEmptyListMessage()
        } else hideEmptyListMessage()
    }

    private fun initViews() {
        binding.emptyListText.text = getString(R.string.youHaveNoTenants)
        updateTenantSubmitButtonVisibility(getSelectedTenant())
    }

    private fun initData() {
        appDialog = AppDialog(requireContext())
    }

    private fun initializeList() {
        rvTenants = binding.tenantList
        adapter = TenantListAdapter(requireContext(), this)
        val gridLayoutManager = LinearLayoutManagerWrapper(requireContext())
        rvTenants.layoutManager = gridLayoutManager
        rvTenants.setHasFixedSize(true)
        rvTenants.adapter = adapter
    }

    private fun updateTenantSubmitButtonVisibility(tenant: TenantInfo) {
        // The button appears only when the tenant differs from the active tenant id, so picking
        // the current tenant again offers no submit.
        val visible = tenant.id != UserDataManager.getTenantId()
        binding.fabSubmitTenant.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun onTenantClick(tenant: TenantInfo) {
        logger.log("onTenantClick selected Position >> $tenant")
        updateTenantSubmitButtonVisibility(tenant)
        // Stores the tap as the pending choice that getSelectedTenant reads when submit is
        // pressed.
        updateSelectedTenant(tenant)
        Keyboard.hideSoftKeyboard(requireActivity())
    }

    override fun onErrorMessage(message: String) {
        showErrorMessage(message)
    }

    private fun showErrorMessage(message: String) {
        hideProgressView()
        showErrorDialog(message)
    }

    private fun hideProgressView() {
        appDialog.dismiss()
    }

    private fun showErrorDialog(message: String) {
        // Showing a dialog after the fragment is detached has no host, so the call is skipped.
        if(!isAdded || activity == null) return
        try {
            appDialog.withDialogType(AppUtils.DialogType.ERROR, false).withMessage(message).show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSearch(query: String?) {
        logger.log("onSearch >> $query")
        // A null query becomes an empty filter, which every name contains, so the full list is
        // shown.
        filter = query ?: ""
        updateTenants()
    }

    private fun updateSelectedTenant(tenant: TenantInfo) {
        UserDataManager.setLastSelectedTenantId(tenant.id)
        UserDataManager.setLastSelectedTenantName(tenant.tenantName)
    }

    /**
     * Writes the active tenant id and name, which are separate from the last-selected pair kept in
     * updateSelectedTenant.
     */
    private fun saveLastSelectedTenant(tenantInfo: TenantInfo) {
        UserDataManager.setTenantId(tenantInfo.id)
        UserDataManager.setTenantName(tenantInfo.tenantName)
    }

    private fun getSelectedTenant() = TenantInfo(UserDataManager.getLastSelectedTenantId(),
        UserDataManager.getLastSelectedTenantName())

    private fun getCurrentTenant() = TenantInfo(UserDataManager.getTenantId(),
        UserDataManager.getTenantName())

    override fun onConnectivityChange(isConnected: Boolean) {
        // Reloads only when no tenants were fetched, so an already filled list is not fetched
        // again.
        if(isConnected && tenants.isEmpty()) HandlerServer.getUiHandler().post { loadingTenantList() }
    }
}
