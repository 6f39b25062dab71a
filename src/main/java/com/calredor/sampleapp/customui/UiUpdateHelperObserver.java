/*
 * Holds at most one UI-update observer, which other code can register and then fetch. A later
 * registration replaces the earlier one.
 */
package com.calredor.sampleapp.customui;

import com.calredor.sampleapp.dashboard.OnUiUpdateHelpers;

public class UiUpdateHelperObserver {
    private static UiUpdateHelperObserver instance;
    private OnUiUpdateHelpers observer;

    private UiUpdateHelperObserver() {
    }

    /**
     * Creates the instance on first call; every caller shares the same observer slot.
     */
    public static UiUpdateHelperObserver getInstance() {
        if (null == instance) {
            instance = new UiUpdateHelperObserver();
        }
        return instance;
    }

    public void removeObserver(OnUiUpdateHelpers observer) {
        // Clears the slot only when the passed observer is the one currently registered.
        if (this.observer == observer) {
            this.observer = null;
        }
    }

    public void addObserver(OnUiUpdateHelpers onUpdateListener) {
        this.observer = onUpdateListener;
    }

    public OnUiUpdateHelpers getObserver() {
        return observer;
    }
}
