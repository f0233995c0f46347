/*
 * Chooses how to fetch a user's devices from the type of credentials supplied: username and
 * password go through the static UDSClient.fetchDevices, and an SSO token goes through a new
 * SingleSignOnUDSClient. The SSO client is given a fallback flag held in a field, which is
 * recomputed from admin configuration each time that configuration is set or changes, both under
 * the object's lock.
 */
package com.cisco.uc.core.provider.uds;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.device.DeviceProviderFailureCoreException;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.Device;
import com.cisco.uc.core.provider.common.DeviceProvider;
import com.cisco.uc.core.provider.common.ProviderID;

import java.util.List;

import org.apache.log4j.Logger;

public class UDSProviderImpl extends DeviceProvider {

    private static Logger logger = Logger.getLogger("UDSProvider");

    /**
     * Stays false until admin data carries the value "true", in any letter case.
     */
    private boolean fallbackToNonSSOConfig = false;

    public UDSProviderImpl(ProviderID id) {
        super(id);
    }

    public void init() {
        logger.debug("UDSProvider initialized");
    }

    public void destroy() {
        logger.debug("UDSProvider destroyed");
    }

    /**
     * Returns null when the auth type is neither USERNAME_PASSWORD nor SSO_TOKEN; lastAttempt is
     * only passed on to the SSO client.
     */
    protected List<Device> fetchDeviceList(
            final String deviceProviderHost, final CUCMCredentials cucmCredentials,
            final String certLevel, final int retry, final boolean lastAttempt) {

        if (cucmCredentials == null) {
            throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.InvalidCredentials, "credentials are null");
        }

        List<Device> result = null;

        if (cucmCredentials.getAuthType() == CUCMCredentials.AuthType.USERNAME_PASSWORD) {
            result =
                    UDSClient.fetchDevices(deviceProviderHost, cucmCredentials.getUsername(), cucmCredentials.getPassword(), certLevel,
                            retry);
        } else if (cucmCredentials.getAuthType() == CUCMCredentials.AuthType.SSO_TOKEN) {
            SingleSignOnUDSClient ssoUDSClient = new SingleSignOnUDSClient(deviceProviderHost, cucmCredentials, certLevel, retry,
                    lastAttempt);
            // The flag is copied into each new client, so an admin change takes effect on the next
            // fetch.
            ssoUDSClient.setFallbackToNonSSOConfig(fallbackToNonSSOConfig);
            result = ssoUDSClient.fetchDevices();
        }

        return result;
    }

    @Override
    public synchronized void setAdminConfigData(CDSConfigData adminData) {
        // The parent stores the data first, then the fallback flag is derived from the same
        // object.
        super.setAdminConfigData(adminData);
        updateSSOFallbackSetting(adminData);
    }

    @Override
    public synchronized void onAdminConfigDataChange(CDSConfigData adminData) {
        super.onAdminConfigDataChange(adminData);
        updateSSOFallbackSetting(adminData);
    }

    /**
     * A null adminData leaves the flag as it was; a missing value or anything else, such as "yes",
     * sets it to false, while "TRUE" sets it to true.
     */
    private void updateSSOFallbackSetting(CDSConfigData adminData) {
        if (adminData != null) {
            String fallbackToNonSSOConfigStr = adminData.getAdminValue(AdminDataKeys.SSO_FALLBACK_TO_NON_SSO_CONFIG);
            if (logger.isDebugEnabled()) {
                logger.debug("updating sso fallback setting : " + fallbackToNonSSOConfigStr);
            }
            if ("true".equalsIgnoreCase(fallbackToNonSSOConfigStr)) {
                fallbackToNonSSOConfig = true;
            } else {
                fallbackToNonSSOConfig = false;
            }
        }
    }
}
