/*
 * Hosts a single pairing fragment chosen by the PairingType passed in the launch intent. start()
 * builds that intent, and onCreate reads the extra, inflates the layout and replaces the holder
 * with the matching fragment. If no extra is present, the Bluetooth choice is used and shows
 * FakeFragment.
 */
package com.calredor.sampleapp.pairing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calredor.sampleapp.R
import com.calredor.sampleapp.customui.FakeFragment
import com.calredor.sampleapp.pairing.manual.ManualPairingFragment
import com.calredor.sampleapp.pairing.qrcode.QrCodePairingFragment
import com.calredor.sampleapp.pairing.wifi.WiFiAPPairingFragment

class PairingActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, pairingType: PairingType) {
            val intent = Intent(context, PairingActivity::class.java)
            // Stored as a Serializable extra under "pairingType", the same key readData looks up;
            // changing either key alone silently falls back to Bluetooth.
            intent.putExtra("pairingType", pairingType)
            context.startActivity(intent)
        }
    }

    private var pairingType = PairingType.Bluetooth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before hostPairingFragment, otherwise the default Bluetooth type would always
        // be shown.
        readData()
        setContentView(R.layout.activity_pairing)
        hostPairingFragment()
    }

    private fun hostPairingFragment() {
        when (pairingType) {
            PairingType.Bluetooth -> {//your own bluetoothFragment
                hostFragment(FakeFragment.newInstance())
            }
            PairingType.Wifi -> {
                hostFragment(WiFiAPPairingFragment.getInstance())
            }
            PairingType.Manual -> {
                hostFragment(ManualPairingFragment.getInstance())
            }
            PairingType.QrCode -> {
                hostFragment(QrCodePairingFragment.newInstance())
            }
        }
    }

    /**
     * Uses replace without addToBackStack, so back leaves the activity rather than returning to an
     * empty holder.
     */
    private fun hostFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.pairingFragmentHolder, fragment)
                .commit()
    }

    private fun readData() {
        if (intent.hasExtra("pairingType")) {
            // The cast throws if the extra under this key holds anything other than a PairingType.
            pairingType = intent.getSerializableExtra("pairingType") as PairingType
        }
    }
}
