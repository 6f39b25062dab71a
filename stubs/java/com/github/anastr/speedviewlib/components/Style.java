// Stand-in for the speed gauge library (com.github.anastr.speedviewlib): how a gauge section's ends are drawn.
package com.github.anastr.speedviewlib.components;

import android.graphics.Paint;

public enum Style {
    BUTT(Paint.Cap.BUTT);

    public final Paint.Cap cap;

    Style(Paint.Cap cap) {
        this.cap = cap;
    }
}
