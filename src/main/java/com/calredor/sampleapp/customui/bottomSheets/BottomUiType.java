/*
 * Lists the sheet kinds that BottomSheetFactory.getAppBottomSheet() switches on to pick a builder
 * method. The chosen constant is also stored under "type" in the sheet's Bundle with
 * putSerializable, which every Java enum supports.
 */
package com.calredor.sampleapp.customui.bottomSheets;

/**
 * This enum contains the types UI used in BottomSheet.
 */
public enum BottomUiType {

    INFO,
    INPUT,

    /**
     * This type represents complex - User provides choose the valid option
     * amongst login options and then enter their respective credentials.
     */
    LOGIN,

    /**
     * This type represents the progress UI where the user shall get informed
     * that what process is going on and informed that the process is in
     * progress state.
     */
    PROGRESS,

    /**
     * This type of UI represents the option by which the user shall take
     * instructed decision on the item called as yes or no.
     */
    YES_NO_DECISION,

    /**
     * This type represents a title, optional message and input box where user
     * enters a username and role.
     */
    USER_INPUT,

    /**
     * This type of bottom sheet shall reflect the UI for selecting an
     * image from predefined options of different category of images.
     */
    IMAGE_OPTION,

    APP_VERSION,

    /**
     * Spelled as it stands; the factory switch and its Bundle entry both use this exact constant.
     */
    AI_CONNTAINER_DETAILS,

    MANUAL_RECORD_TIME,

    LIVE_VIEW_POPUP
}
