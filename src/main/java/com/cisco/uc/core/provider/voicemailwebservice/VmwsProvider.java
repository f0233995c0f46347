/*
 * Declares the abstract contract for a voicemail web service provider: listener registration,
 * initialization and configuration checks, service status and API support queries, credentials,
 * synchronous and asynchronous login and logout, and decryption of encrypted voicemail keys. The
 * constructor passes the provider ID to the base Provider and creates the listener manager that
 * subclasses in this package can use to dispatch events.
 */
package com.cisco.uc.core.provider.voicemailwebservice;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class VmwsProvider extends Provider {

	/**
	 * Package-private so implementations in this package share it; it is set once in the
	 * constructor and never replaced here.
	 */
	VmwsProviderListenerManager _vmwsProviderListenerManager = null;

	// Constructor
	public VmwsProvider(ProviderID providerID) {
		super(providerID);
		_vmwsProviderListenerManager = new VmwsProviderListenerManager();
	}

	// Startup operations
	public abstract void addVmwsProviderListener(VmwsProviderListener listener);

	public abstract void removeVmwsProviderListener(
			VmwsProviderListener listener);

	// Provide information on provisioning and initialization of provider
	public abstract boolean isInitialized();

	public abstract boolean isConfigured();

	// Server status operations
	public abstract int getServiceStatus();

	public abstract boolean isVmwsApiSupported(int vmwsApi);

	// Policy related
	// Authentication Policy
	public abstract void setCredentials(String userName, String password,
			boolean rememberMe);

	// Authentication Control related
	public abstract boolean login(ClientID clientID);

	public abstract boolean logout(ClientID clientID);

	public abstract String loginAsynch(ClientID clientID, String operationHandle);

	public abstract String logoutAsynch(ClientID clientID,
			String operationHandle);

	// Authentication Data
	// Encrypted Message Support
	public abstract boolean isEncryptedVoicemail(InputStream mediaStream);

	public abstract boolean decryptKey(ClientID clientID,
			String operationHandle, byte[] encryptedBLOB, byte[] keyOut);

	/**
	 * Stream form of decryptKey: it takes its input and key output as streams, where the overload
	 * above takes byte arrays.
	 */
	public abstract boolean decryptKey(ClientID clientID,
			String operationHandle, InputStream encryptedStream,
			OutputStream keyOut);

	public abstract String decryptKeyAsynch(ClientID clientID,
			String operationId, String keyId, byte[] encryptedBLOB);

	public abstract String decryptKeyAsynch(ClientID clientID,
			String operationId, String keyId, InputStream encryptedStream);
}
