/*
 * Screen for switching to another tenant while logged in; it reuses the tenant layout and the
 * TenantFragment list with a different header. Before the list is shown, onCreate copies the
 * current tenant ID and name into the last-selected fields of UserDataManager. Going back and
 * submitting a tenant both just finish this activity, which returns to the one that opened it.
 * There is no logout path here.
 */
package com.calredor.sampleapp.tenant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.entities.TenantInfo
import com.calredor.sampleapp.base.BaseActivity
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.databinding.ActivityTenantBinding
import com.calredor.sampleapp.databinding.SearchViewLayoutBinding
import com.calredor.sampleapp.search.SearchStateListener
import com.calredor.sampleapp.search.SearchViewState
import com.calredor.sampleapp.search.Searchable
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.ui.ConnectivityAlertViewer
import com.calredor.sampleapp.utils.ui.ViewSetup
import com.smarter.ai.toolbox.TaggedLogger

class TenantChangeActivity : BaseActivity(), Searchable, SearchStateListener, TenantSubmitListener {

    private val logger = TaggedLogger("TenantChangeActivity")
    lateinit var binding: ActivityTenantBinding
    private var appDialog: AppDialog? = null

    private lateinit var tenantFragment: TenantFragment
    private lateinit var connectivityAlertViewer: ConnectivityAlertViewer

    companion object {
        @JvmStatic
        fun start(context: Context, prevActivityIntent: Intent?) {
            val starter = Intent(context, TenantChangeActivity::class.java)
            // Uses the same launch flags as TenantActivity.start and forwards the previous
            // intent's action and extras in the same way.
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            starter.action = prevActivityIntent?.action
            prevActivityIntent?.extras?.let { starter.putExtras(it) }
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log("onCreate()")
        appDialog = AppDialog(this)
        // AppDialog is built before setContentView here; binding must still be set before the
        // setup calls below, which all read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tenant)
        setupHeader()
        registerConnectivityAlert()
        setUpSearchViewLayout()
        handleClickActions()
        // Runs before setupTenantList so that the last-selected fields already hold the current
        // tenant when the fragment is created.
        updateLastSelectedTenant()
        setupTenantList()
    }

    private fun updateLastSelectedTenant() {
        UserDataManager.setLastSelectedTenantId(UserDataManager.getTenantId())
        UserDataManager.setLastSelectedTenantName(UserDataManager.getTenantName())
    }

    private fun setupHeader() {
        binding.tvTenantHeader.text = getString(R.string.changeTenant)
    }

    private fun registerConnectivityAlert() {
        connectivityAlertViewer = ConnectivityAlertViewer(binding.tvConnectivity)
        connectivityAlertViewer.attach()
    }

    private fun setupTenantList() {
        tenantFragment = TenantFragment.newTenantsInstant()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.tenantFragmentHolder, tenantFragment)
        fragmentTransaction.commit()
        // Registered on the instance directly, since commit applies the transaction later.
        tenantFragment.register(this)
    }

    private fun handleClickActions() {
        binding.ivBack.setOnClickListener {
            logger.log("back button pressed!")
            // Only finishes; unlike the back arrow in TenantActivity, no logout option is offered.
            this.finish()
        }
    }

    override fun onDestroy() {
        // tenantFragment and connectivityAlertViewer are lateinit and set only in onCreate, so
        // this relies on onCreate having run to its end.
        tenantFragment.unregister()
        connectivityAlertViewer.detach()
        super.onDestroy()
        logger.log("onDestroy() completed!")
    }

    private fun setUpSearchViewLayout() {
        val searchViewLayoutBinding: SearchViewLayoutBinding = binding.searchViewLayout
        ViewSetup.setUpSearchView(
            searchViewLayoutBinding,
            getString(R.string.searchTenants), this, this
        )
    }

    override fun onSearch(query: String?) {
        tenantFragment.onSearch(query)
    }

    override fun onSearchStateChange(state: SearchViewState) {
        binding.tvTenantHeader.isVisible = (state == SearchViewState.Open).not()
    }

    override fun onTenantSubmit(tenantInfo: TenantInfo) {
        // Finishing returns control to the activity below in the task.
        finish()
    }
}
