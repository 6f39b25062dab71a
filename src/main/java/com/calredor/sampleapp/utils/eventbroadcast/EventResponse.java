/*
 * Immutable event that carries an action type together with either a text message or an
 * AI-specific payload, never both. The payload is an endpoint id plus a list of draw data. The two
 * constructors make these mutually exclusive by setting the unused field to null. Code outside
 * this package can only build a payload through getAiSpecificData, because the nested constructor
 * is package-private.
 */
package com.calredor.sampleapp.utils.eventbroadcast;

import com.calredor.sampleapp.stream.drawbox.DrawData;
import com.calredor.sampleapp.utils.AppUtils;

import java.util.List;

public class EventResponse {
    private final String responseMessage;
    private final AppUtils.RESPONSE responseAction;
    private final AiSpecificData responseObject;

    public static class AiSpecificData{
        private String endpointId;
        private List<DrawData> listOfDrawData;

        public String getEndpointId() {
            return endpointId;
        }

        public List<DrawData> getListOfDrawData() {
            return listOfDrawData;
        }

        /**
         * The list is stored as given, not copied, so later changes to it show through
         * getListOfDrawData.
         */
        AiSpecificData(String endpointId, List<DrawData> listOfDrawData) {
            this.endpointId = endpointId;
            this.listOfDrawData = listOfDrawData;
        }
    }

    /**
     * Returns the payload typed as Object, so reading it needs a cast to AiSpecificData. It is
     * null for events built with a message.
     */
    public Object getResponseObject()
    {
        return responseObject;
    }

    public static AiSpecificData getAiSpecificData(String endpointId, List<DrawData> listOfDrawData)
    {
        return new AiSpecificData(endpointId,  listOfDrawData);
    }

    /**
     * Message events always have a null payload.
     */
    public EventResponse(AppUtils.RESPONSE responseType, String responseMessage) {
        this.responseMessage = responseMessage;
        this.responseAction = responseType;
        this.responseObject = null;
    }

    /**
     * Payload events always have a null message, so getResponseMessage returns null for them.
     */
    public EventResponse(AppUtils.RESPONSE responseType, AiSpecificData responseObject) {
        this.responseObject = responseObject;
        this.responseAction = responseType;
        this.responseMessage = null;
    }

    public AppUtils.RESPONSE getResponseAction() {
        return responseAction;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
