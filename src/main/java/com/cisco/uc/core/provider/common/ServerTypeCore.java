/*
 * Closed set of server service kinds, with NotSet as a separate value.
 */
package com.cisco.uc.core.provider.common;

/**
 * These values correspond to the services provided by a Cisco Unified
 * Communications server
 *
 */
public enum ServerTypeCore {
    CallManager,
    LDAPServer,
    CTIManager,
    Mailstore,
    VMWSServer,
    CASTServer,
    CUPServer,
    SRST,
    WebConference,
    NotSet;
}
