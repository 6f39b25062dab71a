/*
 * Holds one info entry: either a typed text message, or firmware info tagged FIRMWARE_INFO,
 * leaving the other field unset.
 */
package com.calredor.sampleapp.accesscontrol.details.data

import com.calredor.sampleapp.customui.data.FirmwareInfo

class InfoMessage {
    lateinit var message: String
    var firmwareInfo: FirmwareInfo? = null

    var type: InfoMessageType

    constructor(type: InfoMessageType, message: String) {
        this.type = type
        this.message = message
    }

    constructor(firmwareInfo: FirmwareInfo) {
        this.type = InfoMessageType.FIRMWARE_INFO
        this.firmwareInfo = firmwareInfo
    }
}
