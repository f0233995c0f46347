package com.cisco.uc.core.broker.webconf;

/**
 * Capabilities offered by the web conference service
 */
public enum WebConfServiceCapabilities {
    /**
     * Only CREATE_CONFERENCE is offered unless the provider is WebEx.
     */
    CREATE_CONFERENCE,
    MEETING_LIST,
    MEETING_DETAILS,
    MEETING_ALERTS
}
