/*
 * Fragment that only inflates the QR code pairing layout and has no logic of its own.
 */
package com.calredor.sampleapp.pairing.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calredor.sampleapp.R

class QrCodePairingFragment : Fragment() {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment QrCodePairingFragment.
         */
        fun newInstance() =
            QrCodePairingFragment().apply {
                // Arguments are set to an empty Bundle, so every instance made by this factory has
                // non-null arguments.
                arguments = Bundle()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_qr_code_pairing, container, false)
    }
}
