/*
 * Holds three plain enums with no fields or methods; their constants serve only as distinct tags
 * for callers to pass and compare.
 */
package com.calredor.sampleapp.utils;

public final class AppUtils {

    /**
     * These constants carry no data, so identity is all a handler can switch on. Inserting a new
     * one anywhere but the end shifts ordinal() for every later constant, which matters only to
     * code that stores or compares ordinals.
     */
    public enum RESPONSE {
        /**
         * PAIRING_KEY, RESET, DELETE_ACL, REQUEST_STREAM and REQUEST_CONNECT also exist in ACTION,
         * but they are constants of a different type and never equal their ACTION namesakes.
         */
        PAIRING_KEY,
        UPDATE_PRESENCE,
        RECEIVED_ACL_PRESENCE,
        ADD_ACL,
        PEER_RESET,
        PEER_REMOVED,
        DELETE_ACL,
        RESET,
        LOGIN_COMPLETED,
        ONBOARD_DONE,
        ONBOARD_FAILED,
        LOGOUT_COMPLTED,
        SWITCH_TENANT_COMPLETED,
        USER_INFO,
        PAIRING_KEY_ADDED_DEVICE,
        PAIRING_KEY_ADDED_APP,
        ENDPOINT_INFO,
        INTERNET_CONNECTION,
        START_STREAM,
        END_STREAM,
        END_STREAM_FROM_OTHER_SIDE,
        REQUEST_STREAM,
        RESPONSE_TIME,
        START_CONNECT,
        END_CONNECT,
        REQUEST_CONNECT,
        STREAM_CONNECTION_CHANGE,
        STREAM_NOTIFICATION,
        VISION_RECORDING_NOTIFICATION_VISION_SEARCH,
        VISION_RECORDING_NOTIFICATION_EVENT_SEARCH,
        VISION_EVENT,
        SENSOR_EVENT,
        LABEL_UPDATED,
        BLUETOOTH_PAIR_UPDATE,
        WiFi_CONNECTION_CHANGED,
        FIRST_TIME_ONBOARD_COMPLETED,
        IMAGE_RECEIVED,
        IMAGE_SENT,
        IMAGE_SENDING,
        IMAGE_SENT_FAILED,
        IMAGE_UPLOADING,
        PEERS_PEER_LIST_RECEIVED,
        ACCESS_REVOKED,
        ACL_UPDATED,
        VISION_PEOPLE_UPDATE,
        VISION_PEOPLE_DATA_UPDATE,
        VISION_THINGS_UPDATE,
        VISION_THINGS_DATA_UPDATE,
        VISION_CAMERA_UPDATE,
        TIMELINE_UPDATE_PERSON,
        TIMELINE_UPDATE_THING,
        /**
         * The timeline constants here come in vision and event variants, such as
         * TIMELINE_DATA_UPDATE_VISION_API and TIMELINE_DATA_UPDATE_EVENT_API, so a handler meant
         * for both sources must list both.
         */
        TIMELINE_DATA_UPDATE_VISION_API,
        TIMELINE_DATA_UPDATE_EVENT_API,
        TIMELINE_UPDATE_CAMERA_VISION,
        TIMELINE_UPDATE_VIEW_RECORDING_VISION_API,
        TIMELINE_UPDATE_CAMERA_EVENT_API,
        TIMELINE_UPDATE_VIEW_RECORDING_EVENT_API,
        VISION_LABEL_UPDATE,
        NEW_VISION_EVENT,
        NEW_SENSOR_EVENT,
        ACL_ADD_EVENT,
        ACL_REMOVE_EVENT,
        ACL_UPDATE_EVENT,
        SEND_VIDEO_DRAW_DATA,
        MULTIPLE_STREAM_RUNNING,
        MULTIPLE_STREAM_ENDED
    }

    public enum ACTION {
        LOGIN,
        LOGOUT,
        EXIT,
        SWITCH_TENANT,
        ONBOARD_FACTORY,
        ONBOARD_FIELD,
        SEND_MESSAGE,
        SOCIAL_LOGIN,
        RESET,
        RESET_ENDPOINT,
        ADD_ACL_WITH_EMAIL,
        PAIRING_KEY,
        DELETE_ACL,
        REQUEST_ACL_PRESENCE,
        UPDATE_LABEL,
        UPDATE_SELF_INFO,
        CLOSE_STREAM,
        CLOSE_MULTIPLE_STREAM,
        REQUEST_STREAM,
        CLOSE_CONNECT,
        REQUEST_CONNECT,
        PEERS_PEER_LIST,
        REVOKE_ACCESS,
        PAUSE_STREAM,
        PAUSE_MULTIPLE_STREAM,
        RESUME_STREAM,
        RESUME_MULTIPLE_STREAM,
        REQUEST_MULTIPLE_STREAM,
        REQUEST_VISION_PEOPLE,
        REQUEST_VISION_THINGS,
        REQUEST_VISION_LABEL_UPDATE,
        REQUEST_VISION_TIMELINE_PERSON_EVENTS,
        REQUEST_VISION_TIMELINE_THINGS_EVENTS,
        /**
         * The camera-event requests come as VISION_SERVICE and EVENT_SERVICE variants, each with a
         * VIEW_RECORDING form, giving four separate constants.
         */
        REQUEST_VISION_CAMERA_EVENTS_VISION_SERVICE,
        REQUEST_VISION_CAMERA_EVENTS_EVENT_SERVICE,
        REQUEST_VISION_CAMERA_EVENTS_VISION_SERVICE_VIEW_RECORDING,
        REQUEST_VISION_CAMERA_EVENTS_EVENT_SERVICE_VIEW_RECORDING
    }

    public enum DialogType {
        CONFIRMATION,
        PROGRESS,
        SUCCESS,
        ERROR
    }
}
