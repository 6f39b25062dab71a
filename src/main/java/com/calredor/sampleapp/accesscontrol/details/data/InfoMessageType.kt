/*
 * Kind of an InfoMessage, each shown with its own dialog type.
 */
package com.calredor.sampleapp.accesscontrol.details.data

enum class InfoMessageType {
    PROGRESS,
    SUCCESS,
    ERROR,
    FIRMWARE_INFO
}
