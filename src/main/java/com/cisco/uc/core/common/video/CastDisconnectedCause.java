/*
 * Reasons CastServerInfo records when a cast connection is down or fails to come up. NONE means no
 * error, and the first constructor flags an error for any other cause.
 */
package com.cisco.uc.core.common.video;

public enum CastDisconnectedCause {
    NONE,
    CAST_CDP_NO_PHONE,
    CAST_MISSED_KEEPALIVES,
    CAST_PREMATURE_CLOSE,
    CAST_READ_ERROR,
    CAST_WRITE_ERROR,
    CAST_CONNECTION_REFUSED,
    CAST_DOWN_REASON_CONNECT_TIMEOUT,
    CAST_CONNECTIONS_DISABLED,
    CAST_SOCKET_ERROR,
    UNEXPECTED_ERROR
}
