/*
 * Screen for picking a tenant right after login: it hosts a TenantFragment list, routes search
 * queries to it, and opens the dashboard once a tenant is submitted. onCreate sets the
 * data-binding layout first, because every setup step reads binding. The fragment and connectivity
 * alert that onCreate creates are released again in onDestroy. The back arrow does not simply
 * close the screen; it offers logout, which runs through LogoutUiCommand and LogoutPresenter and
 * ends in the login screen.
 */
package com.calredor.sampleapp.tenant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.calredor.anyconnectsdk.CalreDorApi
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.entities.TenantInfo
import com.calredor.sampleapp.base.BaseActivity
import com.calredor.sampleapp.dashboard.DashboardActivity
import com.calredor.sampleapp.dashboard.logout.LogoutPresenter
import com.calredor.sampleapp.dashboard.logout.LogoutPresenterListener
import com.calredor.sampleapp.dashboard.logout.LogoutUiCommand
import com.calredor.sampleapp.dashboard.logout.LogoutUiCommandListener
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.databinding.ActivityTenantBinding
import com.calredor.sampleapp.databinding.SearchViewLayoutBinding
import com.calredor.sampleapp.onboard.login.LoginActivity
import com.calredor.sampleapp.search.SearchStateListener
import com.calredor.sampleapp.search.SearchViewState
import com.calredor.sampleapp.search.Searchable
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppExitUtil
import com.calredor.sampleapp.utils.GoogleSignIn
import com.calredor.sampleapp.utils.ui.ConnectivityAlertViewer
import com.calredor.sampleapp.utils.ui.ViewSetup
import com.smarter.ai.toolbox.TaggedLogger

class TenantActivity : BaseActivity(),
    Searchable,
    SearchStateListener,
    LogoutUiCommandListener,
    LogoutPresenterListener,
    TenantSubmitListener {

    private val logger = TaggedLogger("TenantActivity")

    /**
     * Takes this activity as its listener, so logout results come back through onLogoutDone and
     * onLogoutFailed.
     */
    private val logoutPresenter: LogoutPresenter = LogoutPresenter(this)
    private val logoutUiCommand: LogoutUiCommand by lazy { LogoutUiCommand(this, this) }
    lateinit var binding: ActivityTenantBinding
    private var appDialog: AppDialog? = null

    private lateinit var tenantFragment: TenantFragment
    private lateinit var connectivityAlertViewer: ConnectivityAlertViewer

    companion object {
        @JvmStatic
        fun start(context: Context, prevActivityIntent: Intent?) {
            val starter = Intent(context, TenantActivity::class.java)
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            starter.action = prevActivityIntent?.action
            prevActivityIntent?.extras?.let { starter.putExtras(it) }
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log("onCreate()")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tenant)
        appDialog = AppDialog(this)
        setupHeader()
        registerConnectivityAlert()
        setUpSearchViewLayout()
        handleClickActions()
        setupTenantList()

    }

    private fun setupHeader() {
        binding.tvTenantHeader.text = getString(R.string.selectTenant)
    }

    private fun registerConnectivityAlert() {
        connectivityAlertViewer = ConnectivityAlertViewer(binding.tvConnectivity)
        connectivityAlertViewer.attach()
    }

    private fun setupTenantList() {
        // A new fragment is built on every onCreate, and register is called on that instance
        // directly because commit runs the transaction later, not at once.
        tenantFragment = TenantFragment.newTenantsInstant()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.tenantFragmentHolder, tenantFragment)
        fragmentTransaction.commit()
        tenantFragment.register(this)
    }

    private fun handleClickActions() {
        binding.ivBack.setOnClickListener {
            // On confirm, the SDK session is logged out, stored user data is cleared, the app exit
            // helper runs and this screen finishes, in that order.
            logoutUiCommand.showLogoutOptionForTenantList {
                val ret = CalreDorApi.get().access.logout()
                logger.log("AccessRet on access logout >> $ret")
                UserDataManager.clearAll()
                AppExitUtil.exit()
                finish()
            }
        }
    }

    override fun onDestroy() {
        logger.log("onDestroy()")
        tenantFragment.unregister()
        connectivityAlertViewer.detach()
        super.onDestroy()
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
        // The header is hidden while the search field is open and shown in any other state.
        binding.tvTenantHeader.isVisible = (state == SearchViewState.Open).not()
    }

    override fun onLogoutDone() {
        logoutUiCommand.hideLogoutProgressDialog()
        openLoginActivity()
    }

    private fun openLoginActivity() {
        logger.log("openLoginActivity()")
        // finishAffinity also closes the activities below this one in the task, so pressing back
        // from login can't return here.
        finishAffinity()
        LoginActivity.start(this)
    }

    override fun onLogoutFailed() {
        logoutUiCommand.onLogoutFailed()
    }

    override fun startLogOut() {
        // The Google sign-in client is handed over as a lambda that builds it from this activity.
        this.logoutPresenter.logout { GoogleSignIn.getClient(this) }
    }

    override fun onTenantSubmit(tenantInfo: TenantInfo) {
        // This activity's own intent is forwarded, so the action and extras it was started with
        // reach the dashboard; finishAffinity then drops the tenant screen from the back stack.
        DashboardActivity.start(this, intent)
        finishAffinity()
    }

}
