/*
 * Reasons a voicemail server connection ended or failed; NONE is used while connecting or
 * connected.
 */
package com.cisco.uc.core.common.voicemail;

public enum DisconnectedCause
{
    NONE,
    LOGOFF,
    NO_USERNAME,
    NO_PASSWORD,
    NO_HOST,
    NO_PORT,
    BAD_PORT,
    PORT_REQUIRES_SECURED_CONN,
    NO_FOLDER,
    NO_NETWORK,
    HOST_UNRECOGNIZED,
    HOST_UNREACHABLE,
    UNSUPPORTED_SERVER,
    SERVER_UNAVAILABLE,
    CONNECTION_REFUSED,
    SERVER_REJECTED,
    UNEXPECTED_ERROR
}
