/*
 * Vertical LinearLayoutManager without predictive item animations, so a list replaced while it
 * animates does not stop RecyclerView with an inconsistency error.
 */
package com.calredor.sampleapp.accesscontrol.details.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerWrapper(context: Context?) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
