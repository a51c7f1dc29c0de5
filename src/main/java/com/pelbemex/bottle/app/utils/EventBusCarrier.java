package com.pelbemex.bottle.app.utils;

/**
 * Carries one EventBus event: its type (the board's command number or an MQTT code) and its payload.
 */
public class EventBusCarrier {
    private String eventType;
    private Object object;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
