/*
 * Fetches the device list for a host by checking that the credentials are of username/password
 * type and then handing the host, username, password, cert level and retry count to a new
 * CCMCIPClient. init and destroy only log.
 */
package com.cisco.uc.core.provider.ccmcip;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.device.DeviceProviderFailureCoreException;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.Device;
import com.cisco.uc.core.provider.common.DeviceProvider;
import com.cisco.uc.core.provider.common.ProviderID;

import java.util.List;

import org.apache.log4j.Logger;

public class CCMCIPProviderImpl extends DeviceProvider {

    private static Logger logger = Logger.getLogger("CCMCIPProvider");

    /**
     * Constructor.
     *
     * @param id provider id
     */
    public CCMCIPProviderImpl(ProviderID id) {
        super(id);
    }

    /**
     * init
     */
    public void init() {
        logger.debug("CCMCIPProvider initialized");
    }

    /**
     * destroy
     */
    public void destroy() {
        logger.debug("CCMCIPProvider destroyed");
    }

    /**
     * Create and return CCMCIPClient
     */
    CCMCIPClient getCCMClient() {
        // A new client per call keeps each fetch's devices field separate from other fetches.
        CCMCIPClient ccmcipClient = new CCMCIPClient();
        return ccmcipClient;
    }

    @Override
    protected List<Device> fetchDeviceList(String deviceProviderHost, CUCMCredentials cucmCredentials,
            String certLevel, int retry, boolean lastAttempt) {

        // The null test comes first so getAuthType is never called on null; a null argument shows
        // as "null" in the message.
        if (cucmCredentials == null || cucmCredentials.getAuthType() != CUCMCredentials.AuthType.USERNAME_PASSWORD) {
            throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.InvalidCredentials,
                    "credentials not set or invalid authentication type : " + cucmCredentials);
        }

        // This returns null when the client logs an encoding or I/O failure, and a 401 reply
        // throws InvalidCredentials.
        return getCCMClient().fetchDevices(deviceProviderHost, cucmCredentials.getUsername(),
                cucmCredentials.getPassword(), certLevel, retry);
    }

}
