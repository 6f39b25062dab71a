/*
 * One message received on a subscribed topic: the topic as its type, the sender and the text.
 */
package com.calredor.access;

public class MessageData {
    protected String type;
    protected String remoteId;
    protected String text;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "MessageData{" +
                "type='" + type + '\'' +
                ", remoteId='" + remoteId + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
