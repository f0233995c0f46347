/*
 * Represents the voicemail server connection as a state, a disconnect cause, an optional status
 * message and an error flag. One constructor takes the state and cause directly, leaving the
 * message null and the flag false. The other takes one of the MSG_ texts and maps it, ignoring
 * case, to a state, a cause and a flag, and rejects any other text. All four fields stay mutable
 * through setters afterwards, and the setters do not keep them consistent with each other.
 * toString reports only the state and the cause.
 */
package com.cisco.uc.core.common.voicemail;

import java.io.Serializable;

/**
 * Status of the connection to the voicemail server.
 */
public class ServerConnectionStatus implements Serializable 
{                           
    /**
     * May be null, as may the cause: neither the setters nor the two-argument constructor check
     * their arguments.
     */
    private ServerConnectionState state;
    private DisconnectedCause cause;
    private String statusMessage;
    /**
     * Set true by the String constructor for most disconnect messages; the connected, connecting,
     * logged-off and server-not-set texts leave it false.
     */
    private boolean errorState;
    
    /**
     * Texts recognised by the String constructor; matching ignores case, so "connected" and
     * "CONNECTED" both select MSG_CONNECTED.
     */
    public static final String MSG_CONNECTED                     = "Connected";
    public static final String MSG_CONNECTING                    = "Connecting";
    public static final String MSG_LOGGED_OFF                    = "Logged off";
    public static final String MSG_USERNAME_NOT_SET              = "Username not set";
    public static final String MSG_PASSWORD_NOT_SET              = "Password not set";
    public static final String MSG_SERVER_NOT_SET                = "Server address not set";
    public static final String MSG_PORT_NOT_SET                  = "Server port not set";
    public static final String MSG_PORT_INVALID                  = "Server port invalid";
    public static final String MSG_PORT_REQUIRES_SECURE_CONNECTION = "Port requires secure connection";
    public static final String MSG_FOLDER_NOT_SET                = "Folder not set";
    public static final String MSG_NO_NETWORK_CONNECTIVITY       = "No network connectivity";
    public static final String MSG_SERVER_NAME_UNRECOGNIZED      = "Server name unrecognized";
    public static final String MSG_HOST_UNREACHABLE              = "Server host unreachable";
    public static final String MSG_SERVER_UNSUPPORTED            = "Server unsupported";
    public static final String MSG_SERVER_UNAVAILABLE            = "Server unavailable";
    public static final String MSG_CONNECTION_REFUSE             = "Connection refused by server";
    public static final String MSG_REJECTED_BY_SERVER            = "Rejected by server";
    public static final String MSG_UNEXPECTED_ERROR              = "Unexpected Error";
    /**
     * Has no branch in the String constructor, so passing this text there throws
     * IllegalArgumentException.
     */
    public static final String MSG_FAILED_RETRIEVED_VM           = "Failed to retrieve voicemails";

    /*
     * Constructor
     */
    public ServerConnectionStatus (ServerConnectionState state, DisconnectedCause cause)
    {
        // No message is derived from the state or cause here, so getStatusMessage returns null
        // until setStatusMessage is called.
        this.state = state;
        this.cause = cause;
        statusMessage = null;
        errorState = false;
    }

    @Override
    public String toString()
    {
        // Omits the status message and error flag, for example "State = CONNECTED, cause = NONE".
        return "State = " + state + ", cause = " + cause;
    }

    /*
     * Access Methods
     */
    public ServerConnectionState getState()
    {
        return state;
    }
    
    public void setState(ServerConnectionState state)
    {
        this.state = state;
    }

    public String getStatusMessage()
    {
        return statusMessage;
    }
    
    public void setStatusMessage(final String statusMessage)
    {
        this.statusMessage = statusMessage;
    }

    public boolean getErrorState()
    {
        return errorState;
    }
    
    public void setErrorState(final boolean errorState)
    {
        this.errorState = errorState;
    }

    public DisconnectedCause getCause()
    {
        return cause;
    }
    
    public void setCause(DisconnectedCause cause)
    {
        this.cause = cause;
    }

    /*
     * Constructor
     */
    public ServerConnectionStatus (String statusMessage) throws IllegalArgumentException
    {
        // Checked first because every later equalsIgnoreCase call is made on this argument, and
        // null would throw a NullPointerException there instead.
        if (statusMessage == null)
        {
            throw new IllegalArgumentException("NULL Status Message");
        }
        
        // The caller's exact text is stored rather than the matching constant, so its letter case
        // is kept.
        this.statusMessage = statusMessage;
        
        // Branches are tried in order. The texts are all distinct, so at most one can match.
        // Connected and connecting both give cause NONE and keep errorState false.
        if (statusMessage.equalsIgnoreCase(MSG_CONNECTED))
        {
            state = ServerConnectionState.CONNECTED;
            cause = DisconnectedCause.NONE;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_CONNECTING))
        {
            state = ServerConnectionState.CONNECTING;
            cause = DisconnectedCause.NONE;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_LOGGED_OFF))
        {
            // Logging off is a disconnect that leaves errorState false.
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.LOGOFF;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_USERNAME_NOT_SET))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.NO_USERNAME;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_PASSWORD_NOT_SET))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.NO_PASSWORD;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_SERVER_NOT_SET))
        {
            // A missing server address also leaves errorState false, unlike the username,
            // password, port and folder cases around it.
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.NO_HOST;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_PORT_NOT_SET))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.NO_PORT;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_PORT_INVALID))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.BAD_PORT;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_PORT_REQUIRES_SECURE_CONNECTION))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.PORT_REQUIRES_SECURED_CONN;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_FOLDER_NOT_SET))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.NO_FOLDER;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_NO_NETWORK_CONNECTIVITY))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.NO_NETWORK;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_SERVER_NAME_UNRECOGNIZED))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.HOST_UNRECOGNIZED;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_HOST_UNREACHABLE))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.HOST_UNREACHABLE;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_SERVER_UNSUPPORTED))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.UNSUPPORTED_SERVER;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_SERVER_UNAVAILABLE))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.SERVER_UNAVAILABLE;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_CONNECTION_REFUSE))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.CONNECTION_REFUSED;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_REJECTED_BY_SERVER))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.SERVER_REJECTED;
            errorState = true;
        }
        else if (statusMessage.equalsIgnoreCase(MSG_UNEXPECTED_ERROR))
        {
            state = ServerConnectionState.DISCONNECTED;
            cause = DisconnectedCause.UNEXPECTED_ERROR;
            errorState = true;
        }
        else
        {
            // The flag is assigned just before the throw, but the constructor never completes, so
            // no instance reaches the caller.
            errorState = true;
            throw new IllegalArgumentException("Unsupported Connection State: " + statusMessage);
        }
    }
}
