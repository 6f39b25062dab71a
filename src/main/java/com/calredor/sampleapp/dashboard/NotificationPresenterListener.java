/*
 * Screen that NotificationPresenter routes a tapped notification to.
 */
package com.calredor.sampleapp.dashboard;

public interface NotificationPresenterListener {

    void showAclList();

    void showVisionTimeLine();
}
