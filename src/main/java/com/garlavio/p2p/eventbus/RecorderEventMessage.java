/*
 * Pairs an action name with a map of its values; the sender sets both and the receiver reads them
 * back through plain accessors.
 */
package com.garlavio.p2p.eventbus;

import java.util.Map;

/**
 * EventBus event for the behaviour trackers (App records it): an action name and its values.
 */
@SuppressWarnings("rawtypes")
public class RecorderEventMessage {
    private String action;
    /**
     * A raw Map with untyped keys and values, which is why the rawtypes warning is suppressed.
     */
    private Map extra;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Map getExtra() {
        return extra;
    }

    public void setExtra(Map extra) {
        this.extra = extra;
    }
}
