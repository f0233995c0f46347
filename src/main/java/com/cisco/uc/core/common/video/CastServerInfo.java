/*
 * Holds a snapshot of one cast server's connection state, disconnect cause, error flag and device
 * identity. One constructor takes a state and cause directly. The other translates a low-level
 * CastState, CastDownReason and device details into these values, and also builds a display name.
 * Setters can change fields later, but they change only their own field. So errorState is not kept
 * in step with the cause, and friendlyName keeps its constructed value.
 */
package com.cisco.uc.core.common.video;

import java.io.Serializable;

import com.cisco.uc.core.common.video.VideoConstants.CastDownReason;
import com.cisco.uc.core.common.video.VideoConstants.CastState;

public class CastServerInfo implements Serializable{
    private CastConnectionState serverState;
    private CastDisconnectedCause disconnectedCause;
    /**
     * Becomes true only when a constructor picks an error cause or when setErrorState is called.
     */
    private boolean errorState = false;
    /**
     * The device fields start as empty strings, so the getters return these when the details were
     * rejected or the first constructor was used.
     */
    private String deviceId = "";
    private String deviceIpAddress = "";
    private String friendlyName = "";

    public CastServerInfo(CastConnectionState state, CastDisconnectedCause cause) {
        serverState = state;
        disconnectedCause = cause;

        // A null cause throws NullPointerException here, because equals is called on it.
        if (!disconnectedCause.equals(CastDisconnectedCause.NONE)) {
            errorState = true;
        }
    }

    public CastServerInfo(CastState state, CastDownReason castDownReason, String deviceId,
            String deviceIpAddress) {

        if ((deviceId != null) && (deviceId.length() > 0) && (deviceIpAddress != null)
                && !(deviceIpAddress.equals("0.0.0.0"))) {
            this.deviceId = deviceId;
            this.deviceIpAddress = deviceIpAddress;
            friendlyName = this.deviceId + "(" + (this.deviceIpAddress) + ")";
        }

        // A connect timeout is checked before any state, so it overrides the state. castDownReason
        // must be non-null, and each later branch applies only when the reason is not a timeout.
        if (castDownReason.equals(CastDownReason.CAST_DOWN_REASON_CONNECT_TIMEOUT)) {
            serverState = CastConnectionState.DISCONNECTED;
            errorState = true;
            disconnectedCause = CastDisconnectedCause.CAST_DOWN_REASON_CONNECT_TIMEOUT;
        } else if (state.equals(CastState.CAST_STATE_VIDEO_ENABLED)) {
            serverState = CastConnectionState.CONNECTED;
            disconnectedCause = CastDisconnectedCause.NONE;
        } else if (state.equals(CastState.CAST_STATE_NO_PHONE) && (deviceIpAddress.equals("0.0.0.0"))) {
            serverState = CastConnectionState.DISCONNECTED;
            disconnectedCause = CastDisconnectedCause.CAST_CDP_NO_PHONE;
            errorState = true;
        } else if (state.equals(CastState.CAST_STATE_NO_PHONE)
                || state.equals(CastState.CAST_STATE_PHONE_DETECTED)) {
            serverState = CastConnectionState.CONNECTING;
            disconnectedCause = CastDisconnectedCause.NONE;
        } else if (state.equals(CastState.CAST_STATE_CONNECTED)
                || state.equals(CastState.CAST_STATE_VIDEO_CAPABLE)) {
            serverState = CastConnectionState.CONNECTED_VIDEO_DISABLED;
            disconnectedCause = CastDisconnectedCause.NONE;
        } else if (state.equals(CastState.CAST_STATE_DISALLOWED)) {
            serverState = CastConnectionState.DISCONNECTED;
            disconnectedCause = CastDisconnectedCause.UNEXPECTED_ERROR;
            errorState = true;
        } else if (state.equals(CastState.CAST_STATE_CONNECTION_DOWN)) {
            serverState = CastConnectionState.DISCONNECTED;
            errorState = true;
            // Each down reason maps to the cause with the matching suffix, and any unlisted reason
            // becomes UNEXPECTED_ERROR. For example, CAST_DOWN_REASON_READ_ERROR becomes
            // CAST_READ_ERROR.
            switch (castDownReason) {
                case CAST_DOWN_REASON_CONNECTION_REFUSED:
                    disconnectedCause = CastDisconnectedCause.CAST_CONNECTION_REFUSED;
                    break;
                case CAST_DOWN_REASON_CONNECTIONS_DISABLED:
                    disconnectedCause = CastDisconnectedCause.CAST_CONNECTIONS_DISABLED;
                    break;
                case CAST_DOWN_REASON_MISSED_KEEPALIVES:
                    disconnectedCause = CastDisconnectedCause.CAST_MISSED_KEEPALIVES;
                    break;
                case CAST_DOWN_REASON_PREMATURE_CLOSE:
                    disconnectedCause = CastDisconnectedCause.CAST_PREMATURE_CLOSE;
                    break;
                case CAST_DOWN_REASON_READ_ERROR:
                    disconnectedCause = CastDisconnectedCause.CAST_READ_ERROR;
                    break;
                case CAST_DOWN_REASON_WRITE_ERROR:
                    disconnectedCause = CastDisconnectedCause.CAST_WRITE_ERROR;
                    break;
                case CAST_DOWN_REASON_SOCKET_ERROR:
                    disconnectedCause = CastDisconnectedCause.CAST_SOCKET_ERROR;
                    break;
                case CAST_DOWN_REASON_CONNECT_TIMEOUT:
                    disconnectedCause = CastDisconnectedCause.CAST_DOWN_REASON_CONNECT_TIMEOUT;
                    break;
                default:
                    disconnectedCause = CastDisconnectedCause.UNEXPECTED_ERROR;
            }
        } else {
            // Any state not handled above is treated as an unexpected-error disconnect.
            serverState = CastConnectionState.DISCONNECTED;
            disconnectedCause = CastDisconnectedCause.UNEXPECTED_ERROR;
            errorState = true;
        }
    }

    public void setCastConnectionServerState(CastConnectionState serverState) {
        this.serverState = serverState;
    }

    public CastConnectionState getCastConnectionServerState() {
        return this.serverState;
    }

    public void setCastDisconnectedCause(CastDisconnectedCause disconnectedCause) {
        this.disconnectedCause = disconnectedCause;
    }

    public CastDisconnectedCause getCastDisconnectedCause() {
        return this.disconnectedCause;
    }

    public boolean getErrorState() {
        return this.errorState;
    }

    public void setErrorState(boolean errorState) {
        this.errorState = errorState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Changing the id or address here leaves friendlyName as it was.
     */
    public void setDeviceIpAddress(String ipAddress) {
        this.deviceIpAddress = ipAddress;
    }

    public String getDeviceIpAddress() {
        return this.deviceIpAddress;
    }

    /**
     * Returns the name built in the second constructor, or an empty string if the device details
     * were rejected or the first constructor was used.
     */
    public String getFriendlyName() {
        return this.friendlyName;
    }
}
