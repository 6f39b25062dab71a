/*
 * Implemented by GUI elements that inflate their own layout; getLayout names the layout resource.
 */
package com.calredor.sampleapp.customui;

import androidx.annotation.LayoutRes;

public interface GuiConfigurable {

    @LayoutRes
    int getLayout();
}
