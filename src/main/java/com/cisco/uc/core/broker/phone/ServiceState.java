/*
 * Names the lifecycle states that a phone service can be set to.
 */
package com.cisco.uc.core.broker.phone;

public enum ServiceState {

    IDLE, INITIALIZING, AUTH_COMPLETE, INITIALIZATION_FAILED, READY, SHUTTING_DOWN
}
