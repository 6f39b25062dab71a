/*
 * Hosts the main tabbed screen. A view pager holds a camera page and an event page, a search bar
 * forwards queries to whichever page is showing, and an end-side drawer shows the profile picture,
 * user name, tenant, logout and tenant-change actions. onCreate wires everything in a fixed order
 * and registers this activity with the background access command, the tenant handler and the
 * connectivity hook; onDestroy undoes those registrations and shuts down the recording repo, the
 * preloader thread and the media cache. Back presses lead to a confirmation sheet and then an exit
 * API call, while logout clears stored endpoints and returns to login. The flags hasAccessStarted
 * and hasStreamAlreadyBeenStopped carry state between lifecycle callbacks and those flows.
 */
package com.calredor.sampleapp.dashboard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.calredor.access.AccessRet
import com.calredor.anyconnectsdk.AccessStateListener
import com.calredor.anyconnectsdk.ResponseListener
import com.calredor.anyconnectsdk.common.api.ExitApi
import com.calredor.anyconnectsdk.common.api.NativeStopApi
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityListener
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.AppDatabase
import com.calredor.sampleapp.appDatabase.entities.ReportClass
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo
import com.calredor.sampleapp.appDatabase.repo.ReportRepo
import com.calredor.sampleapp.appversionupdate.AppUpdateCommand
import com.calredor.sampleapp.appversionupdate.view.AppUpdateDialogProvider
import com.calredor.sampleapp.base.BaseActivity
import com.calredor.sampleapp.base.RecoveryCommand
import com.calredor.sampleapp.camera.CameraFragment
import com.calredor.sampleapp.customui.bottomSheets.AppBottomSheet
import com.calredor.sampleapp.customui.bottomSheets.BottomDisplayBuilder
import com.calredor.sampleapp.customui.bottomSheets.YesNoDecisionListener
import com.calredor.sampleapp.dashboard.logout.LogoutPresenter
import com.calredor.sampleapp.dashboard.logout.LogoutPresenterListener
import com.calredor.sampleapp.dashboard.logout.LogoutUiCommand
import com.calredor.sampleapp.dashboard.logout.LogoutUiCommandListener
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.databinding.ActivityDashboardBinding
import com.calredor.sampleapp.eventList.EventFragment
import com.calredor.sampleapp.exoplayer.ExoCacheUtil
import com.calredor.sampleapp.exoplayer.ExoPreLoaderThread
import com.calredor.sampleapp.notification.AppNotificationManager
import com.calredor.sampleapp.notification.NotificationProcessor
import com.calredor.sampleapp.onboard.details.SelfEndPointInfoViewModel
import com.calredor.sampleapp.onboard.login.LoginActivity
import com.calredor.sampleapp.pairing.OnboardLogManager
import com.calredor.sampleapp.recording.ManualRecordingRepo
import com.calredor.sampleapp.search.SearchStateListener
import com.calredor.sampleapp.search.SearchViewState
import com.calredor.sampleapp.search.Searchable
import com.calredor.sampleapp.tenant.TenantChangeActivity
import com.calredor.sampleapp.tenant.TenantChangeListener
import com.calredor.sampleapp.tenant.TenantHandler
import com.calredor.sampleapp.utils.AppExitUtil
import com.calredor.sampleapp.utils.ConnectivityUtil
import com.calredor.sampleapp.utils.GoogleSignIn
import com.calredor.sampleapp.utils.ui.ConnectivityAlertViewer
import com.calredor.sampleapp.utils.ui.ViewSetup
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.smarter.ai.toolbox.Executor
import com.smarter.ai.toolbox.HandlerServer
import com.smarter.ai.toolbox.Keyboard
import com.smarter.ai.toolbox.PreferenceDataManager
import com.smarter.ai.toolbox.TaggedLogger

/**
 * Besides being the screen, this class is the callback target for access-state, logout,
 * tenant-change and connectivity events, so those callbacks can update its views directly.
 */
class DashboardActivity : BaseActivity(), NotificationPresenterListener, AccessStateListener,
    LogoutUiCommandListener, LogoutPresenterListener, TenantChangeListener, InternetConnectivityListener {

    /**
     * Assigned in onCreate and detached in onDestroy, so onDestroy relies on onCreate having
     * reached that assignment.
     */
    private lateinit var connectivityAlertViewer: ConnectivityAlertViewer
    private val logger = TaggedLogger("DashboardActivity")
    /**
     * Becomes true from onResumeFragments or onAccessBuild and is never reset here. onResume reads
     * it to decide whether the connectivity banner may be hidden.
     */
    private var hasAccessStarted = false
    lateinit var binding: ActivityDashboardBinding
    private val reportPresenter = ReportPresenter()
    /**
     * Lazy, so it is built on first use after the activity exists; this activity serves as both
     * its context and its listener.
     */
    private val logoutUiCommand by lazy {
        LogoutUiCommand(this@DashboardActivity, this@DashboardActivity)
    }

    private val logoutPresenter = LogoutPresenter(this)
    /**
     * A fragment's index in this list equals its pager position, and the search callbacks look
     * pages up by viewPager.currentItem, so the order in setupViewPager must match the tab order.
     */
    private val pagerFragments = ArrayList<Fragment>()
    /**
     * Tab indices used by showAclList and showVisionTimeLine to select a tab through tabLayout.
     */
    private val aclTabPosition = 0
    private val visionTabPosition = 1
    private var tabLayout: TabLayout? = null
    private var notificationProcessor: NotificationProcessor? = null
    private lateinit var deviceInfoDrawer: DrawerLayout
    private lateinit var appUpdateDialogProvider: AppUpdateDialogProvider

    /**
     * Volatile because it is written from the update-check callback. Null means no update result
     * has arrived yet.
     */
    @Volatile
    private var isForceUpdate: Boolean? = null
    private var exitConfirmationSheet: AppBottomSheet? = null
    /**
     * Set to true when the user confirms exit, so onDestroy skips posting the stream stop command
     * after the exit flow has already been started.
     */
    private var hasStreamAlreadyBeenStopped: Boolean = false

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Only a grant leads anywhere; a denial is silently ignored.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // You may now display your notifications
                initNotificationProcessor()
            }
        }


    private fun openAppInfoDrawer() {
        // Opens from the end edge. The soft keyboard is then hidden using the drawer view so the
        // search field doesn't stay on top.
        deviceInfoDrawer.openDrawer(GravityCompat.END)
        Keyboard.hideSoftKeyboard(deviceInfoDrawer)
    }

    private fun closeAppInfoDrawer(deviceInfoDrawer: DrawerLayout) {
        // Closes only when the drawer is actually open, so calling this on a closed drawer does
        // nothing.
        if (deviceInfoDrawer.isDrawerOpen(GravityCompat.END)) {
            deviceInfoDrawer.closeDrawer(GravityCompat.END)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any step below, because all later setup reads views from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        appUpdateDialogProvider = AppUpdateDialogProvider(this)
        setSupportActionBar(binding.dashboardToolbar)
        // Runs before the pager is built; it returns at once on a plain fresh launch.
        performRecovery(savedInstanceState)
        // The pager is filled before the tabs are set up, because the tab setup attaches to
        // binding.viewPager.
        setupViewPager()
        setUpTabLayout()
        setUpSearchViewLayout()
        OnboardLogManager.getInstance().initialize(this)
        handleOnboardReport()
        connectivityAlertViewer = ConnectivityAlertViewer(binding.tvConnectivity)
        connectivityAlertViewer.attach()
        // Leads to onAccessBuild once background access finishes building.
        BackgroundApiCommand.get().attachAccessListener(this)
        appUpdateDialogProvider = AppUpdateDialogProvider(this)
        ManualRecordingRepo.get().initialize()
        initExoPreLoaderThread()
        initDrawerView()
        handlePendingDirtyReports()
        AppNotificationManager.get().clearAll()
        // Also called again from onAccessBuild, but the stored shown-flag keeps the system prompt
        // from appearing twice.
        requestNotificationPermission()
        TenantHandler.get().register(this)
        // Unregistered first in onDestroy, so connectivity callbacks stop before the teardown
        // below.
        InternetConnectivityHook.register(this)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Picks up access that started before this activity's listener was attached, because
        // onAccessBuild would not fire for it. The flag is only ever set, never cleared.
        if (BackgroundApiCommand.get().hasAccessStarted()) {
            hasAccessStarted = true
        }
    }

    /**
     * Reached after permission is granted, or directly on devices below Android 13; the first call
     * starts the processor that posts notifications.
     */
    private fun initNotificationProcessor() {
        logger.log("NotificationProcessorInitiated")
        if (notificationProcessor == null) {
            notificationProcessor = NotificationProcessor(applicationContext).also { it.attachListeners() }
        }
    }

    /**
     * The first callback receives each query and the second receives search view state changes.
     * Both go only to the current page, and a page that implements neither Searchable nor
     * SearchStateListener simply ignores them.
     */
    private fun setUpSearchViewLayout() {
        ViewSetup.setUpSearchViewForDashboard(
            binding.search, binding.tabLayout,
            {
                val fragment = pagerFragments[binding.viewPager.currentItem]
                if (fragment is Searchable) fragment.onSearch(it)
            },
            { viewState: SearchViewState ->
                val fragment = pagerFragments[binding.viewPager.currentItem]
                if (fragment is SearchStateListener) {
                    fragment.onSearchStateChange(viewState)
                }
            })

    }

    /**
     * The drawer starts locked closed, so swiping can't open it; the profile handle is the only
     * way in. While it is open it is unlocked so a swipe can close it, and it locks again once
     * closed.
     */
    private fun initDrawerView() {
        binding.ivProfilePictureDrawerHandle.setOnClickListener { openAppInfoDrawer() }
        deviceInfoDrawer = binding.deviceInfoDrawerId
        deviceInfoDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        deviceInfoDrawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                deviceInfoDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                deviceInfoDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        updateAppInfoPage()
    }

    /**
     * Fills the drawer once at creation. Name and tenant then keep updating through the
     * ViewModel's LiveData.
     */
    private fun updateAppInfoPage() {
        handleProfilePicture()
        updateUserNameAndTenant()
        updateAppVersion()
        updateLogoutAction()
        updateTenantAction()
    }

    private fun updateTenantAction() {
        binding.appInfoDrawer.btnChangeTenant.setOnClickListener {
            // Passes this activity's current intent on to the tenant change screen.
            TenantChangeActivity.start(this, intent)
        }
    }

    /**
     * Reached from the logout confirmation and from onConnectivityChange when the refresh token is
     * blank. The sign-in client is passed as a lambda, so the presenter builds it only when
     * needed.
     */
    override fun startLogOut() {
        logger.log("startLogOut >> Logging out from google Account")
        logoutPresenter.logout { GoogleSignIn.getClient(this) }
    }

    private fun updateLogoutAction() {
        binding.appInfoDrawer.logout.setOnClickListener { logoutUiCommand.showLogoutOption() }
    }

    private fun updateAppVersion() {
        binding.appInfoDrawer.appVersion.text = "2023.07.02"
    }

    /**
     * Runs once for each value the observed endpoint info emits.
     */
    private fun updateAppInfoDrawersEmailAndTenant(data: EndpointInfoData) {
        logger.log("updateAppInfoDrawersEmailAndTenant() name >> ${data.userName} tenant >> ${data.tenantName}")
        binding.appInfoDrawer.email.text = data.userName
        binding.appInfoDrawer.tenant.text = data.tenantName
    }

    /**
     * The ViewModel is scoped to this activity, and the observer is bound to its lifecycle, so
     * updates stop after the activity is destroyed.
     */
    private fun updateUserNameAndTenant() {
        ViewModelProviders.of(this).get(SelfEndPointInfoViewModel::class.java)
            .data.observe(this@DashboardActivity) { data: EndpointInfoData ->
                updateAppInfoDrawersEmailAndTenant(data)
            }
    }

    private fun handleProfilePicture() {
        setProfilePicture()
    }

    /**
     * TextUtils.isEmpty treats null as empty. With a URI, both images load from it, each falling
     * back to its own error drawable; without one, both show the default drawables.
     */
    private fun setProfilePicture() {
        val uri = UserDataManager.qetUserProfilePicture()
        if (!TextUtils.isEmpty(uri)) {
            Glide.with(this).load(Uri.parse(uri))
                .error(R.drawable.ic_user_bg)
                .into(binding.appInfoDrawer.ivProfilePicture)
            Glide.with(this).load(Uri.parse(uri))
                .error(R.drawable.ic_user_icon_top_right)
                .into(binding.ivProfilePictureDrawerHandle)
        } else {
            Glide.with(this).load(R.drawable.ic_user_bg)
                .into(binding.appInfoDrawer.ivProfilePicture)
            Glide.with(this).load(R.drawable.ic_user_icon_top_right)
                .into(binding.ivProfilePictureDrawerHandle)
        }
    }

    /**
     * Runs on a background executor. A log left over from an earlier onboarding run is saved as a
     * report and then cleared, so the same log is not reported twice.
     */
    private fun handleOnboardReport() {
        Executor.ex {
            if (OnboardLogManager.getInstance().isLogExists) {
                ReportRepo.saveReport(
                    ReportClass.BluetoothCameraOnboard,
                    "Application might crashed", OnboardLogManager.getInstance().readLog()
                )
                OnboardLogManager.getInstance().clearCachedLog()
            }
        }
    }

    /**
     * Recovery runs only when the activity is restored from saved state or launched with a
     * notificationType extra. For example, a fresh launch with no extras returns here, while a
     * notification tap carrying that extra posts the recovery command.
     */
    private fun performRecovery(savedInstanceState: Bundle?) {
        if (savedInstanceState == null && ((intent == null || !intent.hasExtra("notificationType")))) {
            return
        }
        RecoveryCommand.post(this, object : RecoveryCommand.RecoveryStateListener {
            override fun onRecoveryStatusFound(needRecovery: Boolean) {
                if (needRecovery) {
                    logger.log("onRecoveryStatusFound >> $needRecovery")
                }
            }

            override fun onRecoveryCompleted() {}
        })
    }

    /**
     * init must run before start, because start runs the thread that init prepared with this
     * context.
     */
    private fun initExoPreLoaderThread() {
        ExoPreLoaderThread.get().init(this)
        ExoPreLoaderThread.get().start()
    }

    /**
     * A forced update always shows the force dialog and stores an empty versionName. A normal
     * update shows its dialog only when the stored versionName differs from the version found. For
     * example, if "A" is stored and "A" is found, nothing is shown; if "B" is found, the dialog
     * appears.
     */
    private fun checkForNewAppVersion() {
        AppUpdateCommand.checkForNewVersion(
            "2023.07.02",
            object : AppUpdateCommand.OnAppUpdateInfoListener {
                override fun onNewVersionFound(
                    versionNumber: String,
                    reasonForThisUpdate: String,
                    isForceUpdate: Boolean
                ) {
                    this@DashboardActivity.isForceUpdate = isForceUpdate
                    if (isForceUpdate) {
                        appUpdateDialogProvider.showForceAppUpdateDialog(versionNumber)
                        PreferenceDataManager.forcePut(
                            "versionName",
                            ""
                        )
                    } else {
                        if (PreferenceDataManager.quickGet(
                                "versionName",
                                ""
                            ) != versionNumber
                        ) {
                            appUpdateDialogProvider.showNormalAppUpdateDialog(versionNumber)
                        }
                    }
                }

                override fun onNewVersionNotFound() {
                    logger.log("New version not found")
                }

                override fun onError(e: Exception) {
                    logger.log("Version error >> ${e.message}")
                }
            })
    }

    /**
     * Names and icons are parallel lists: index 0 labels the cameras page and index 1 the events
     * page, matching pagerFragments.
     */
    private fun setUpTabLayout() {
        val tabNames: MutableList<String> = ArrayList()
        tabNames.add(getString(R.string.cameras))
        tabNames.add(getString(R.string.events))
        val icons = ArrayList<Int>()
        icons.add(R.drawable.cameras_selector)
        icons.add(R.drawable.events_selector)
        ViewSetup.setUpTabLayout(this@DashboardActivity, tabNames, icons, binding.viewPager)
        tabLayout = binding.tabLayout

    }

    private fun setupViewPager() {
        // Cameras at position 0 and events at position 1; the tab order and the search lookup both
        // depend on this order.
        pagerFragments.add(CameraFragment.newCamerasInstance())
        pagerFragments.add(EventFragment.getInstance(null))
        ViewSetup.setUpViewPager(this, pagerFragments)
    }

    /**
     * Unregisters the connectivity hook first. The stream stop command is posted only if the exit
     * flow was not confirmed, and the repositories, preloader thread and media cache are released
     * before the superclass call.
     */
    override fun onDestroy() {
        InternetConnectivityHook.unRegister(this)
        if (!hasStreamAlreadyBeenStopped) {
            NativeStopApi.StreamStopCommand.post()
        }
        TenantHandler.get().unRegister(this)
        connectivityAlertViewer.detach()
        notificationProcessor?.releaseListeners()
        AclEndpointRepo.get().reset()
        ManualRecordingRepo.get().terminate()
        ExoPreLoaderThread.get().terminate()
        ExoCacheUtil.getInstance(this).releaseCache()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The banner is hidden only when access has started, the internet is reachable and an
        // animation is still attached. Otherwise it is left as the alert viewer set it.
        if (binding.tvConnectivity != null && hasAccessStarted
            && ConnectivityUtil.hasInternetConnectivity() && binding.tvConnectivity.animation != null
        ) {
            binding.tvConnectivity.clearAnimation()
            binding.tvConnectivity.visibility = View.GONE
        }
        // Tries to upload pending reports on every resume.
        reportPresenter.uploadReportToServer(this@DashboardActivity, false)
    }

    override fun onPause() {
        super.onPause()
        // The banner is always hidden on pause; onResume does not bring it back.
        if (binding.tvConnectivity != null)
            binding.tvConnectivity.visibility = View.GONE
    }


    override fun showVisionTimeLine() {
        tabLayout?.getTabAt(visionTabPosition)?.select()
    }

    override fun showAclList() {
        tabLayout?.getTabAt(aclTabPosition)?.select()
    }

    override fun onAccessBuild(accessRet: AccessRet) {
        // Only AccessRet.OK changes anything. Any other result leaves hasAccessStarted as it was.
        if (accessRet == AccessRet.OK) {
            hasAccessStarted = true
            requestNotificationPermission()
        }
    }

    /**
     * Back never finishes the activity directly; it always goes through the confirmation sheet.
     */
    override fun onBackPressed() {
        showAppExitBottomSheet()
    }

    private fun showAppExitBottomSheet() {
        // Dismisses any earlier sheet first, so at most one exit sheet is tracked in
        // exitConfirmationSheet.
        exitConfirmationSheet?.dismiss()
        exitConfirmationSheet = BottomDisplayBuilder.newBuilder()
            .withFragmentManager(supportFragmentManager)
            .withInfoText(getString(R.string.doYouWantToExit))
            .withYesNoDecisionListener(object : YesNoDecisionListener {
                override fun onYes(appBottomSheet: AppBottomSheet) {
                    // The flag is set before the exit flow starts, so a later onDestroy does not
                    // post a second stream stop command.
                    hasStreamAlreadyBeenStopped = true
                    appBottomSheet.dismiss()
                    showAppExitProgressBottomSheet()
                }

                override fun onNo(appBottomSheet: AppBottomSheet) {
                    appBottomSheet.dismiss()
                }
            })
            .build().show()
    }

    /**
     * Shows a progress sheet, resets the endpoint repo and posts the exit command. A true response
     * closes every activity in the task through finishAffinity. A false response or an error
     * replaces the progress sheet with an error sheet that times out after 2000 ms, and the app
     * stays open.
     */
    private fun showAppExitProgressBottomSheet() {
        exitConfirmationSheet?.dismiss()
        exitConfirmationSheet = BottomDisplayBuilder.newBuilder()
            .withFragmentManager(supportFragmentManager)
            .withShowProgress(true)
            .withInfoText(getString(R.string.exitingApp))
            .build().show()
        AclEndpointRepo.get().reset()
        ExitApi.ExitCommand.post(object : ResponseListener<Boolean> {
            override fun onResponse(t: Boolean) {
                Log.v("ExitApi", "onResponse >> t >> $t")
                if (t) {
                    exitConfirmationSheet?.dismiss()
                    finishAffinity()
                } else {
                    exitConfirmationSheet?.dismiss()
                    BottomDisplayBuilder.newBuilder()
                        .withFragmentManager(supportFragmentManager)
                        .withTimeout(2_000)
                        .withInfoText(getString(R.string.errorAppExit))
                        .withInfoDrawable(R.drawable.ic_error)
                        .build().also { it.show() }
                }
            }

            override fun onError(e: Exception?) {
                exitConfirmationSheet?.dismiss()
                BottomDisplayBuilder.newBuilder()
                    .withFragmentManager(supportFragmentManager)
                    .withTimeout(2_000)
                    .withInfoText(getString(R.string.errorAppExit))
                    .withInfoDrawable(R.drawable.ic_error)
                    .build().also { it.show() }
            }
        })
    }

    /**
     * Hides the progress dialog, deletes the stored endpoints and calls the app exit utility
     * before the login screen is opened.
     */
    override fun onLogoutDone() {
        logoutUiCommand.hideLogoutProgressDialog()
        AclEndpointRepo.get().deleteAll()
        AppExitUtil.exit()
        openLoginActivity()
    }

    override fun onLogoutFailed() {
        logoutUiCommand.onLogoutFailed()
    }

    /**
     * finishAffinity runs before LoginActivity starts, so the dashboard and the activities below
     * it in the task are finished and Back cannot return to them.
     */
    private fun openLoginActivity() {
        finishAffinity()
        LoginActivity.start(this@DashboardActivity)
    }

    private fun handlePendingDirtyReports() {
        // On a background executor, all stream reports marked dirty are converted to clean at
        // startup.
        Executor.ex { AppDatabase.get().streamReportDao().covertAllDirtyToClean() }
    }

    /**
     * On Android 13 and up: if permission is already granted, notifications start; if it is not
     * granted and the prompt was never shown, the prompt launches; otherwise nothing happens. The
     * shown-flag is written as true right after, before the async result arrives, so the prompt
     * appears at most once across calls.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // The app can post notifications.
                    initNotificationProcessor()
                }

                !PreferenceDataManager.quickGet(
                    KEY_IS_NOTIFICATION_PERMISSION_SHOWN,
                    false
                ) -> {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            // Pre TIRAMISU can post notification by default
            initNotificationProcessor()
        }
        PreferenceDataManager.quickPut(KEY_IS_NOTIFICATION_PERMISSION_SHOWN, true)
    }

    /**
     * With SINGLE_TOP, a relaunch that finds this activity on top arrives here instead of creating
     * a new instance. A non-null intent is handed to every CameraFragment in the pager; a null
     * intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        for (fragment in pagerFragments) {
            if (fragment is CameraFragment && intent != null)
                fragment.performNotificationClickOperation(intent)
        }
    }

    override fun onTenantChanged() {
        logger.log("onTenantChanged()")
        // Posts to the UI handler because LiveData.observe must be called on the main thread.
        HandlerServer.getUiHandler().post { updateUserNameAndTenant() }
    }

    override fun onConnectivityChange(isConnected: Boolean) {
        // Only a reconnect is checked. If the refresh token is then blank, the user is logged out;
        // a disconnect does nothing.
        if (isConnected && !isTenantAccessTaken()) {
            logger.log("Internet connected but tenantAccess is gone!")
            startLogOut()
        }
    }

    /**
     * True when the stored refresh token contains at least one non-whitespace character.
     */
    private fun isTenantAccessTaken(): Boolean {
        val refreshToken = UserDataManager.getRefreshToken()
        return refreshToken.isNotBlank()
    }

    companion object {
        /**
         * Key that records whether the notification permission prompt has been shown.
         */
        private const val KEY_IS_NOTIFICATION_PERMISSION_SHOWN =
            "isNotificationPermissionShown"

        @JvmStatic
        fun start(context: Context, prevActivityIntent: Intent?) {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.action = prevActivityIntent?.action
            val extras = prevActivityIntent?.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
            UserDataManager.clearTokenUpdateFlags()
        }
    }
}
