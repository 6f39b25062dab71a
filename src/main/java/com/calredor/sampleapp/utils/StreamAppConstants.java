/*
 * Gathers the app's shared constants: tenant identifiers, preference key strings, activity and
 * permission request codes, notification group, channel and action strings, and a few extra keys.
 * The string and primitive values are compile-time constants that Java copies into each class
 * using them. After changing a value, every such class must be recompiled; the arrays are not
 * copied and are read at run time.
 */
package com.calredor.sampleapp.utils;

public final class StreamAppConstants {

    /**
     * The four tenant identifiers are opaque strings with no common format: one is a single digit
     * and the others are long hyphenated values. No code should assume a length or shape for them.
     */
    public static final String PLK_TENANT_ID = "75b4f8cf-0ce2-4af1-addb-6b195aebe58b";

    public static final String JVCKENWOOD_TENANT_ID = "783d6390-7603-40d4-b0e8-bb2045ce6412";

    public static final String CALREDOR_TENANT_ID = "1";


    public static final String SANSHIN_TENANT_ID = "6f213c65-6513-4083-82af-9201b1f35b06";

    public static final String SOCIAL_LOGIN_PROVIDER_TYPE = "SocialLoginProvider";
    public static final String SOCIAL_LOGIN_PROVIDER_URL = "SocialLoginUrl";

    public static final String SHARED_PREF_LOCAL = "streamAnyconnet";

    /**
     * The SHARED_PREF_LOCAL_ keys below name stored entries. TenantHandler writes and reads the
     * tenant id and name under SHARED_PREF_LOCAL_TENANT_ID and SHARED_PREF_LOCAL_TENANT_NAME.
     */
    public static final String SHARED_PREF_LOCAL_USER_ID = "userId";

    public static final String SHARED_PREF_LOCAL_SECRET = "secretUser";

    public static final String SHARED_PREF_LOCAL_ENDPOINT_ID = "endPointIdUser";

    public static final String SHARED_PREF_LOCAL_ONBOARD_DONE = "onboard_done";

    public static final String SHARED_PREF_LOCAL_LOGIN_TYPE = "loginType";

    public static final String SHARED_PREF_LOCAL_GOOGLE_SIGNIN = "googleSignIn";

    public static final String SHARED_PREF_VERSION_NAME = "versionName";

    public static final String SHARED_PREF_LOCAL_IMAGE_URI = "profileImageUri";

    public static final String SHARED_PREF_LOCAL_ENDPOINT_NAME = "endpointName";

    public static final String SHARED_PREF_LOCAL_APP_OR_DEVICE = "endpointType";

    public static final String SHARED_PREF_LOCAL_FACTORY_OR_FIELD = "provisioningType";

    /**
     * Renaming this string strands an id saved under the old one. getLastSelectedTenant then
     * returns its empty default, so reconnectTheLastSelectedTenant sends an empty id.
     */
    public static final String SHARED_PREF_LOCAL_TENANT_ID = "tenantId";

    public static final String SHARED_PREF_LOCAL_TENANT_NAME = "tenantName";

    public static final String SHARED_PREF_LOCAL_DEVICE_UNIQUE_ID = "deviceUniqueId";

    public static final String SHARED_PREF_LOCAL_SESSION_ONBOARD = "session_onboard";

    public static final String SHARED_PREF_PAIRING_TOKEN = "pairingToken";

    public static final String SHARED_PREF_PERMISSION_STATUS = "permissionStatus";

    public static final String APP_VERSION_TO_BE_IGNORED_FOR_UPDATE = "versionName";

    public static final int PUSH_FRAME_RETRY_MAX = 10;

    /**
     * Activity request codes lie between 7000 and 7012 but are declared out of order, so scan all
     * of them before picking a new value to avoid a clash.
     */
    public static final int REQUEST_CODE_ACL_DETAILS = 7005;

    public static final int REQUEST_CODE_MANUAL_PAIRING = 7000;

    public static final int REQUEST_CODE_BLUETOOTH_PAIRING = 7002;

    public static final int REQUEST_CODE_CONNECT_IMAGE_UPLOAD = 7003;

    public static final int PICK_IMAGE_REQUEST = 7004;

    public static final int REQUEST_CODE_PRO_PIC_FROM_GALLERY = 7006;

    public static final int REQUEST_IMAGE_CAPTURE = 7007;

    public static final int REQUEST_IMAGE_CAPTURE_FOR_PEER = 7010;

    public static final int REQUEST_CODE_PRO_PIC_FOR_PEER_FROM_GALLERY = 7009;

    public static final int REQUEST_RESOLUTION_FOR_LOCATION = 7011;

    public static final int REQUEST_CODE_MAKE_BLUETOOTH_DISCOVERABLE = 7012;

    /**
     * Permission request codes use every value from 1 to 11, with 11 declared ahead of 10, so a
     * new one needs 12 or more. None of them overlaps the 7000 range above.
     */
    public final static int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1;
    public final static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 2;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 3;
    public static final int MY_PERMISSIONS_REQUEST_ENABLE_BT = 4;
    public final static int MY_PERMISSIONS_REQUEST_ACCESS_WIFI_STATE = 5;
    public final static int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 6;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 7;
    public final static int MY_PERMISSIONS_REQUEST_PERMISSION_SETTING = 8;
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO_CAMERA = 9;
    public final static int MY_PERMISSIONS_APP_ONCREATE = 11;
    public final static int MY_PERMISSIONS_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = 10;

    public static final String SINGLE_STREAMING_ENDPOINT_LIST = "singleEndPoints";

    public static final String MULTIPLE_STREAMING_ENDPOINT_LIST = "multipleEndPoints";

    public static final String CONNECT_ENDPOINT_ID = "CONNECT_ENDPOINT_ID";

    public static final int PAIRING_KEY_SIZE = 36;

    public static final String GROUP_KEY_NOTIFICATION = "com.calredor.streamsampleapp.NOTIFICATION";
    public static final String GROUP_KEY_SILENT_NOTIFICATION = "com.calredor.streamsampleapp.SILENT_NOTIFICATION";
    public static final String GROUP_VALUE_NOTIFICATION = "Notifications";
    public static final String GROUP_VALUE_SILENT = "Silent notifications";
    public static final int NOTIFICATION_SUMMARY_GROUP_PORT = 447788;
    public static final String CHANNEL_KEY_NOTIFICATION = "CHANNEL_NOTIFICATION";
    public static final String CHANNEL_KEY_SILENT = "CHANNEL_SILENT_NOTIFICATION";
    public static final String CHANNEL_KEY_SUMMARY = "CHANNEL_SUMMARY";
    /**
     * These titles alias the group display values, so changing GROUP_VALUE_NOTIFICATION or
     * GROUP_VALUE_SILENT also changes the first two channel titles.
     */
    public static final String CHANNEL_IMAGE_NOTIFICATION = GROUP_VALUE_NOTIFICATION;
    public static final String CHANNEL_IMAGE_SILENT = GROUP_VALUE_SILENT;
    public static final String CHANNEL_IMAGE_SUMMARY = "Summary";
    /**
     * These are parallel arrays read by index. Index 0 is the channel titled "Notifications" with
     * true in the light array, 1 is the silent channel with false, and 2 is the summary channel
     * with true. A new channel must be added at the same index in all three.
     */
    public static final String[] NOTIFICATION_CHANNELS = new String[]{CHANNEL_KEY_NOTIFICATION, CHANNEL_KEY_SILENT, CHANNEL_KEY_SUMMARY};
    public static final String[] NOTIFICATION_CHANNELS_TITLE = new String[]{CHANNEL_IMAGE_NOTIFICATION, CHANNEL_IMAGE_SILENT, CHANNEL_IMAGE_SUMMARY};
    public static final boolean[] NOTIFICATION_CHANNELS_LIGHT = new boolean[]{true, false, true};
    public static final int NOTIFICATION_BEGIN_PORT_ID = 1000;

    /**
     * Action strings. Any two with equal text could not be told apart by code comparing them, so
     * each new one needs its own value.
     */
    public static final String NOTIFICATION_ACTION_NEW_PRESENCE = "notificationCreatePresence";
    public static final String NOTIFICATION_ACTION_NEW_VISION = "notificationCreateVision";
    public static final String NOTIFICATION_ACTION_NEW_SENSOR_EVENT = "notificationCreateSensorEvent";
    public static final String NOTIFICATION_ACTION_PRESENCE_TAP = "notificationPresenceTapped";
    public static final String NOTIFICATION_ACTION_STREAM_TAP = "notificationStreamTap";
    public static final String NOTIFICATION_ACTION_STREAM_TAP_VISION = "notificationStreamTapVision";
    public static final String NOTIFICATION_ACTION_VISION_TAP = "notificationVisionTapped";
    public static final String NOTIFICATION_ACTION_END_STREAM = "notificationEndStream";
    public static final String NOTIFICATION_ACTION_VISION_STREAM = "notificationVisionStream";
    public static final String NOTIFICATION_ACTION_VISION_CONNECT = "notificationVisionConnect";
    /**
     * Unlike the others, the three ACL action strings carry no notification prefix.
     */
    public static final String NOTIFICATION_ACTION_UPDATE_ACL = "updateAcl";
    public static final String NOTIFICATION_ACTION_ADD_ACL = "addAcl";
    public static final String NOTIFICATION_ACTION_REMOVE_ACL = "removeAcl";
    public static final String NOTIFICATION_SUMMARY_DELETE = "notificationSummaryDelete";
    public static final String NOTIFICATION_PRESENCE_DELETE = "notificationPresenceDelete";
    public static final String NOTIFICATION_VISION_DELETE = "notificationVisionDelete";

    public static final int STREAM_SERVICE_NOTIFICATION = 114455;

    public static final String WIFI_NAME = "connectedWifiName";

    public static final String SERVICE_CONNECT_IMAGE_SENDING = "connectImageSending";
    public static final String SERVICE_CONNECT_IMAGE_UPLOADING = "connectImageUploading";

}
