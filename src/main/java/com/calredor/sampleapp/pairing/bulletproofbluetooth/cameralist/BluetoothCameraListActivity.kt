/*
 * Shows nearby Bluetooth cameras and lets the user pick one to onboard. onCreate injects the page
 * state, then builds the list adapter, the CameraListUiCommand and a view model; the view model's
 * live camera list feeds the adapter and switches between the list view and the searching view.
 * Each onResume registers for Bluetooth and GPS state changes and re-checks runtime permissions.
 * Once the permissions are granted, control passes to
 * commandCameraList.startBluetoothDeviceListDisplayProcess. Picking a camera reveals the
 * onboarding button, which opens the half-screen onboarding activity while Bluetooth is on. A
 * denied permission shows a dialog that leads to app settings or closes the screen.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.calredor.pairing.CalreDorCamera
import com.calredor.pairing.bluetooth.scanner.eventReceiver.AdapterState
import com.calredor.pairing.bluetooth.scanner.eventReceiver.BluetoothAndGpsEventListener
import com.calredor.pairing.bluetooth.scanner.eventReceiver.BluetoothAndGpsEventReceiver
import com.calredor.sampleapp.R
import com.calredor.sampleapp.base.CalreDorApplication
import com.calredor.sampleapp.dashboard.ReportPresenter
import com.calredor.sampleapp.databinding.ActivityBluetoothPairingDeviceListBinding
import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivity
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppUtils
import com.smarter.ai.toolbox.Gui
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger
import javax.inject.Inject

class BluetoothCameraListActivity : AppCompatActivity(),
    CameraListUiCommandListener,
    CameraSelectionListener ,
    BluetoothAndGpsEventListener {

    /**
     * The mode is kept in a static field rather than an intent extra, so it is shared by every
     * instance and overwritten by each start call. setupViewModel and setupPageStateControlCommand
     * read it during onCreate.
     */
    companion object {
        private var bluetoothMode: BluetoothMode = BluetoothMode.GATT
        fun start(context: Context, bluetoothMode: BluetoothMode) {
            this.bluetoothMode = bluetoothMode
            val intent = Intent(context, BluetoothCameraListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var commandCameraList: CameraListUiCommand
    private lateinit var bluetoothAndGpsEventReceiver: BluetoothAndGpsEventReceiver
    private lateinit var binding: ActivityBluetoothPairingDeviceListBinding
    private lateinit var presenter: BluetoothCameraListActivityPresenter
    private var isAnyCameraClickedOrActivityDestroyed = false
    private lateinit var viewModel: BluetoothCameraListViewModel

    /**
     * Filled by the pairing graph injection in onCreate, which must run before
     * setupPageStateControlCommand hands this to the binding.
     */
    @Inject lateinit var cameraListPageState: CameraListPageState
    private lateinit var adapter: CameraListAdapter
    private var logger = TaggedLogger("BluetoothCameraList")
    private val  REQUEST_CODE_PERMISSIONS = 1001
    private val  REQUEST_ENABLE_BT = 100
    /**
     * The camera currently chosen in the list, or null when none is chosen. The onboarding button
     * is visible only while this is non-null.
     */
    private  var selectedCameraForOnboarding: CalreDorCamera? = null
    private val reportPresenter = ReportPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as CalreDorApplication)
            .getPairingGraph()
            .inject(this)

        // Order matters here. The adapter and commandCameraList must exist before setupViewModel
        // attaches the observer, because the observer calls both of them.
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_bluetooth_pairing_device_list)

        presenter = BluetoothCameraListActivityPresenter()
        bluetoothAndGpsEventReceiver = BluetoothAndGpsEventReceiver(this)
        // The onboarding button stays hidden until onCameraSelected runs.
        binding.fabOnboardCamera.visibility= GONE
        setupRecyclerView()
        setupPageStateControlCommand()
        setupViewModel()
    }

    private fun setupViewModel() {
        val factory = BluetoothCameraListViewModelFactory(bluetoothMode)
        viewModel = ViewModelProviders.of(this, factory).get(BluetoothCameraListViewModel::class.java)
        // Example: a list of three cameras calls showList and the adapter gets three rows. An
        // empty list shows the searching view and also clears the adapter.
        viewModel.data.observe(this, Observer { cameraList ->
            logger.log("observe >> list size = ${cameraList.size}")
            if (cameraList.isNotEmpty()) {
                commandCameraList.showList()
            } else {
                commandCameraList.showSearchingForNearByDevices()
            }
            adapter.swapData(cameraList)
        })
    }

    /**
     * While true, onResume skips the permission check. This keeps the denial dialog from being
     * stacked or followed by a new permission prompt. It is cleared by either dialog button.
     */
    var isShowingPermissionNotGrantedPopup = false
    private fun setupPageStateControlCommand() {
        binding.setState(cameraListPageState)
        // The activity itself is passed in; it implements CameraListUiCommandListener and answers
        // startCameraDiscovery and getDeviceCount through the view model.
        commandCameraList = CameraListUiCommand(this, bluetoothMode, binding, presenter, this)
    }

    private fun setupRecyclerView() {
        // The activity is given to the adapter, and it implements CameraSelectionListener for the
        // select and unselect callbacks below.
        adapter = CameraListAdapter(this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvDevices.layoutManager = layoutManager
        binding.rvDevices.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so state-change callbacks arrive only while
        // the screen is in the foreground.
        bluetoothAndGpsEventReceiver.registerReceiver(this)
        reportPresenter.uploadReportToServer(this, true)
        // Checking on every resume means that coming back from app settings with the permissions
        // now granted restarts the display process without any other trigger.
        if(!isShowingPermissionNotGrantedPopup) {
            requestCameraScanPermissions()
        }
    }

    override fun onPause() {
        super.onPause()
        bluetoothAndGpsEventReceiver.unregisterReceiver(this)
    }

    override fun onDestroy() {
        isAnyCameraClickedOrActivityDestroyed = true
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun rescan(view: View) {
        commandCameraList.startScanningForBlueToothDevices()
    }

    fun turnOnBluetooth(view: View) {
        startActivityForResult(Intent(ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }
    private var permissionNotGrantedDialog:AppDialog? = null
    private fun requestCameraScanPermissions() {
        // Any earlier denial dialog is closed before permissions are checked again.
        permissionNotGrantedDialog?.dismiss()
        // From Android 12 (API level 31), Bluetooth scanning and connecting need the
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions in addition to location. Older
        // versions check only the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_GRANTED&& ContextCompat.checkSelfPermission(this, BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                logger.log("All necessary permissions granted")
                commandCameraList.startBluetoothDeviceListDisplayProcess()
            } else {
                logger.log("Requesting permissions")
                // The answer arrives in onRequestPermissionsResult with REQUEST_CODE_PERMISSIONS.
                // Until then, no discovery starts.
                requestPermissions(
                    arrayOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_PERMISSIONS
                )
            }

        }
        else{

            if ( ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                logger.log("All necessary permissions granted")
                commandCameraList.startBluetoothDeviceListDisplayProcess()
            } else {
                logger.log("Requesting permissions")
                requestPermissions(
                    arrayOf( ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_PERMISSIONS
                )
            }

        }



    }

    fun turnOnLocationService(view: View) {
        logger.log("turnOnLocationService")
        // Only fine location is checked. Without it, the tap does nothing.
        if (ContextCompat.checkSelfPermission(
                this,ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED
        ) {
            logger.log("Location permission granted")
            commandCameraList.requestToEnableLocationService()
        }
    }

    /**
     * The scan's results come back through viewModel.data and the observer set up in
     * setupViewModel.
     */
    override fun startCameraDiscovery() {
        logger.log("at activity >> startCameraDiscovery")
        viewModel.scanCameras()
    }

    override fun getDeviceCount(): Int {
        logger.log("at activity >> getDeviceCount")
        return viewModel.getDataSize()
    }

    override fun onCameraSelected(camera: CalreDorCamera) {
        selectedCameraForOnboarding = camera
        binding.fabOnboardCamera.visibility = VISIBLE
    }

    /**
     * The camera argument is ignored. Any unselect clears the stored camera and hides the button.
     */
    override fun onCameraUnselected(camera: CalreDorCamera?) {
        selectedCameraForOnboarding = null
        binding.fabOnboardCamera.visibility = GONE
    }

    fun onOnboardCameraClicked(view: View) {
        logger.log("onCameraClick >> starting onboarding with $selectedCameraForOnboarding")
        // With Bluetooth off, the display process is rerun instead of onboarding, and the current
        // selection is kept.
        if (presenter.isBluetoothServiceOn()) {
            isAnyCameraClickedOrActivityDestroyed = true
            selectedCameraForOnboarding?.let {
                CameraOnboardHalfScreenActivity.start(this, bluetoothMode, it)
            }
        } else {
            commandCameraList.startBluetoothDeviceListDisplayProcess()
        }
    }

    /**
     * Any change, whether the adapter turns on or off, reruns the full display process.
     */
    override fun onBluetoothStateChange(state: AdapterState) {
        commandCameraList.startBluetoothDeviceListDisplayProcess()
    }

    /**
     * As with Bluetooth, every GPS state change goes through the same display process.
     */
    override fun onGpsStateChange(state: AdapterState) {
        commandCameraList.startBluetoothDeviceListDisplayProcess()
    }

    fun exit(view: View) {
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array starts nothing. Otherwise the loop stops at the first denied
        // entry. Example: results GRANTED, DENIED, GRANTED, GRANTED for the four Android 12
        // permissions raise the dialog for BLUETOOTH_CONNECT and skip the start.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (grantResults.isNotEmpty()) {
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // permission  granted
                        continue
                    } else {
                        // permission  denied
                        if(!isShowingPermissionNotGrantedPopup){
                            Gui.get().run {
                                // If the permission name contains neither "location" nor
                                // "bluetooth", the raw permission string is shown as the message.
                                var messageText = permissions[i]
                                if(permissions[i].lowercase().contains("location")){
                                    messageText =  Supplier.getString(R.string.locationPermisisonIsNotGranted)
                                }
                                else if(permissions[i].lowercase().contains("bluetooth")){
                                    messageText =  Supplier.getString(R.string.bluetoothDiscoveryPermissionNotGranted)
                                }
                                val permisisonDeniedDialog = AppDialog(this@BluetoothCameraListActivity)
                                    .withDialogType(AppUtils.DialogType.CONFIRMATION)
                                    .withMessage(messageText)
                                    .withConfirmButtonText(Supplier.getString(R.string.settings))
                                    .withCancelButtonText(Supplier.getString(R.string.cancel))
                                    .withConfirmationDialogImage(R.drawable.ic_error)
                                    .withConfirmationListener(object :
                                        AppDialog.ConfirmationListener {
                                        // Opens this app's details page in system settings so the
                                        // user can grant the permission by hand. The next onResume
                                        // then checks again.
                                        override fun onConfirmClicked() {
                                            val intent =
                                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                            val uri = Uri.fromParts(
                                                "package",
                                                packageName, null
                                            )
                                            intent.data = uri
                                            startActivity(intent)
                                            isShowingPermissionNotGrantedPopup = false
                                        }

                                        // Cancelling gives up on the screen completely.
                                        override fun onCancelClicked() {
                                            isShowingPermissionNotGrantedPopup = false
                                            finish()
                                        }
                                    })
                                permissionNotGrantedDialog = permisisonDeniedDialog
                                // The flag is set before the dialog is shown, so a resume during
                                // the dialog does not ask for permissions again.
                                isShowingPermissionNotGrantedPopup = true
                                permissionNotGrantedDialog?.show()
                            }

                        }
                        // This returns even when a dialog was already showing, so a single denial
                        // always blocks the start below.
                        return

                    }
                }
                // This is reached only when every returned result is granted.
                commandCameraList.startBluetoothDeviceListDisplayProcess()
            }
        }
    }
}
