/*
 * The UI-update observer that UiUpdateHelperObserver holds; nothing calls a member of it.
 */
package com.calredor.sampleapp.dashboard;

public interface OnUiUpdateHelpers {
}
