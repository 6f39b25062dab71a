/*
 * Shows a screen whose whole content comes from one layout resource, and offers a static start
 * helper so other code can open it from any Context.
 */
package com.calredor.sampleapp.whitebox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calredor.sampleapp.R
import kotlin.jvm.JvmStatic

class SensorDataFragmentTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_data_fragment_test)
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke start directly on the class.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SensorDataFragmentTestActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
