/*
 * Declares the lifecycle contract for one XMPP connection: connect opens and logs in a Smack
 * connection and tells an optional listener when the connection exists but is not yet
 * authenticated, disconnect tears it down, getConnection exposes it, and a server clock offset can
 * be read.
 */
package com.cisco.uc.core.provider.cup.connection;

import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;

import java.net.UnknownHostException;

import org.jivesoftware.smack.XMPPConnection;

public interface ConnectionManager {

	XMPPConnection getConnection();

	void connect(String serverAddress,
	             String username,
	             String password,
	             int portNumber,
	             NonAuthenticatedConnectionListener connectionAvailableListener,
	             String ciscoOneTimePassword,
	             String serverDomain)
	        throws InvalidCredentialsCoreException, UnknownHostException, FailedToConnectCoreException;

	void disconnect();

	long getConnectedServerTimeDiffMillis();

}
