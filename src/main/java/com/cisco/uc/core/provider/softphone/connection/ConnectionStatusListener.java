package com.cisco.uc.core.provider.softphone.connection;

import cip.sipcc.CcmFailoverIndicator;

/**
 * Interface to follow an implement the softphone connectivity status listener.
 * 
 */
public interface ConnectionStatusListener {

	/**
	 * This call back would get triggered on the triggering for the
	 * initialization of the provider
	 */
	void softPhoneIntializationStarted(ConnectionStatus connectionStatus);

	/**
	 * To call back for the softphone connection event.
	 */
	void softPhoneConnected(ConnectionStatus connectionStatus);

	/**
	 * Notifies when the softphone connection has failed.
	 */
	void softPhoneConnectionFailure(ConnectionStatus connectionStatus);

	/**
	 * This notification is for the event which allows to call back the connection
	 * listener for an unsuccessful start {@code Start} of the softphone provider.
	 */
	void softPhoneStartFailed(ConnectionStatus connectionStatus);

	/**
	 * Notifies when the softphone has been disconnected.
	 */
	void softPhoneDisconnected(ConnectionStatus connectionStatus);

	/**
	 * It asynchronously notifies when the softphone moves to the failover state.
	 * 
	 * @return <code>true</code> if the registration recovery would be reattempted.
	 */
	boolean softPhoneConnectionFailover(ConnectionStatus connectionStatus, CcmFailoverIndicator eType);

	/**
	 * To notify on a condition when the networking error causes the stack fallback
	 * from a primary CCM to a secondary or the survival server.
	 * 
	 * @return <code>true</code> if the registration recovery would be reattempted.
	 */
	boolean softPhoneConnectionFallback(ConnectionStatus connectionStatus);

	/**
	 * To callback the successful initialization.
	 */
	void softPhoneConnectionStackInitialized();

	/**
	 * It asynchronously notifies when softphone moves to the reset state.
	 */
	void softPhoneConnectionReset(ConnectionStatus connectionStatus);

	/**
	 * Notifies the change in configuration information.
	 */
	void softPhoneConfigChanged();
}
