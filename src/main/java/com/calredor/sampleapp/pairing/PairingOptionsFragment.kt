/*
 * Shows the pairing options and launches a screen for each one. Manual and Wi-Fi open
 * PairingActivity with the matching PairingType, while Bluetooth goes straight to
 * BluetoothCameraListActivity in GATT mode. getInstance keeps one shared instance in the companion
 * object.
 */
package com.calredor.sampleapp.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.calredor.sampleapp.R
import com.calredor.sampleapp.databinding.FragmentPairingOptionsBinding
import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivity

class PairingOptionsFragment : Fragment() {

    companion object {
        /**
         * Once created, the same instance is returned by every later getInstance call for the rest
         * of the process.
         */
        var fragment: Fragment? = null

        @JvmStatic
        fun getInstance(): Fragment {
            if (fragment == null) {
                fragment = PairingOptionsFragment()
            }

            return fragment as Fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val binding: FragmentPairingOptionsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pairing_options,
            container,
            false
        )

        binding.tvManual.setOnClickListener {
            PairingActivity.start(it.context, PairingType.Manual)
        }

        binding.tvBluetooth.setOnClickListener {
            // Bluetooth skips PairingActivity, so PairingType.Bluetooth is never sent from this
            // screen.
            BluetoothCameraListActivity.start(it.context,BluetoothMode.GATT)
        }

        binding.tvWifiAp.setOnClickListener {
            PairingActivity.start(it.context, PairingType.Wifi)
        }

        return binding.root
    }
}
