package com.cisco.uc.core.common.presence;

/**
 * Subscription responses possible. Used when an incoming subscription request from a remote user is to be processed.
 * 
 */
public enum SubscriptionResponseCore {

    /**
     * The subscription request is allowed
     */
    ALLOW,

    /**
     * The subscription request is denied
     */
    DENY,

    /**
     * The subscription request is ignored
     */
    IGNORE
}
