/*
 * Hosts the camera list fragment in picker mode so the user can choose an endpoint. startPicker
 * stores the listener and excluded ids in companion fields, then launches the activity. onCreate
 * reads those fields when it builds the fragment, so they must be set before the activity starts.
 * A connectivity banner is attached in onCreate and detached in onDestroy.
 */
package com.calredor.sampleapp.camera.picker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calredor.sampleapp.R
import com.calredor.sampleapp.camera.CameraFragment
import com.calredor.sampleapp.utils.ui.ConnectivityAlertViewer
import com.smarter.ai.toolbox.Supplier

class CameraPickerActivity : AppCompatActivity() {
    private lateinit var connectivityAlertViewer: ConnectivityAlertViewer
    private lateinit var tvConnectivity: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_picker)
        handleToolbar()
        initializeView()
        // initializeView must run first because it assigns tvConnectivity, and a lateinit read
        // before assignment throws.
        connectivityAlertViewer = ConnectivityAlertViewer(tvConnectivity).apply { attach() }
    }

    private fun initializeView() {
        // replace runs on every onCreate, including after recreation, and builds a fresh picker
        // fragment from whatever the companion fields hold at that moment.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_camera_list,
                CameraFragment.newPickerInstance(aclPickerListener, excludedEndpointIds)
            )
            .commit()
        tvConnectivity = findViewById(R.id.tvConnectivity)
    }

    private fun handleToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.title = Supplier.getString(R.string.selectDeviceToStream)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Returns true for every item, so no menu selection reaches the superclass.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        connectivityAlertViewer.detach()
        if (isFinishing) {
            aclPickerListener = null
            CameraFragment.aclPickerListener = null
        }
    }

    companion object {
        /**
         * These companion fields are shared by all instances and outlive the activity. A later
         * startPicker call overwrites them.
         */
        private var aclPickerListener: AclPickerListener? = null
        private var excludedEndpointIds: List<String>? = null

        fun startPicker(
            context: Context?,
            excludedEndpointIds: List<String>?,
            aclPickerListener: AclPickerListener
        ) {
            this.aclPickerListener = aclPickerListener
            this.excludedEndpointIds = excludedEndpointIds
            // With a null context nothing is launched, but the listener and exclusions have
            // already been stored.
            context?.startActivity(Intent(context, CameraPickerActivity::class.java))
        }
    }
}
