package com.cisco.uc.core.provider.contact.activedirectory;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;

/**
 * The Class ServerHealthConverter.
 */
public class ServerHealthConverter
{
	/**
	 * Convert the native binding object to the core health object.
	 *
	 * @param nativeConnectionStatus the native object
	 * @return the core object
	 */
	public static ServerHealthInfoCore convertToServerHealthInfoCore(ADServerInformation nativeConnectionStatus)
	{
        // The ProviderID is built here from the ActiveDirectory type, not taken from the caller,
        // so every converted health carries that ID.
        ServerHealthInfoCore convertedHealth = new ServerHealthInfoCore(
        				new ProviderID(ProviderType.ActiveDirectoryProviderType), ServerTypeCore.LDAPServer);
        if (nativeConnectionStatus == null)
        {
        	// A null native status gives Unknown, with no error code, port, protocol or address
        	// set.
        	convertedHealth.setStatus(ServerConnectionStatusCore.Unknown);        	
        }
        else
        {
        	convertedHealth.setStatus(convertStatus(nativeConnectionStatus.getStatus()));
        	convertedHealth.setErrorCode(convertErrorCode(nativeConnectionStatus.getErrorCode()));
        	convertedHealth.setValue(ServerInfoKeyCore.serverPort, nativeConnectionStatus.getPort());
        	convertedHealth.setValue(ServerInfoKeyCore.transportProtocol, nativeConnectionStatus.getProtocol());
        	convertedHealth.setValue(ServerInfoKeyCore.serverAddress, nativeConnectionStatus.getServer());
        }
		return convertedHealth;
	}
	
	/**
	 * Convert the native status to the core status.
	 *
	 * @param status the native status
	 * @return the core status
	 */
	private static ServerConnectionStatusCore convertStatus(int status)
	{
		// Only native status 0 maps to Connected. Every other value, negatives included, becomes
		// Unknown.
		switch (status)
		{
			case 0 : return ServerConnectionStatusCore.Connected;
			default : return ServerConnectionStatusCore.Unknown;
		}
	}
	
	/**
	 * Convert the native error code to enumeration.
	 *
	 * @param errorCode the native error code
	 * @return the enumeration value
	 */	
	private static CoreExceptionErrorCode convertErrorCode(int errorCode)
	{
		// Only native code 1 maps to ServiceConfigInvalid. Every other code is reported as
		// NoError.
		switch (errorCode)
		{
			case 1 : return CoreExceptionErrorCode.ServiceConfigInvalid;
			default : return CoreExceptionErrorCode.NoError;
		}
	}

}
