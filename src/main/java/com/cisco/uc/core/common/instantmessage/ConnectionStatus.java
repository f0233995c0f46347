package com.cisco.uc.core.common.instantmessage;

/**
 * The local connection in a conversation may go down. This state is used for
 * keeping track of the current connection status for a local client.
 */
public enum ConnectionStatus
{
  // Indicates the connection has gone down and a re-connection is in operation
  RECONNECTING,

  // Indication the connection has been re-established
  CONNECTED
};
