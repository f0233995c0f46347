/*
 * Fetches the device list for one user from the CUCM UDS service over HTTPS on port 8443 with
 * basic credentials, then hands the response body to DeviceParser. fetchDevices first puts
 * preemptive authentication, the credential charset and the credentials onto the client returned
 * by DeviceProviderHttpUtils.getHttpClient(), then builds the GET request and sends it through
 * DeviceProviderHttpUtils.doHttpRequest with the caller's certificate level and retry count.
 */
package com.cisco.uc.core.provider.uds;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.device.DeviceProviderFailureCoreException;
import com.cisco.uc.core.provider.common.Device;
import com.cisco.uc.core.provider.common.DeviceProviderHttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UDSClient {

    /**
     * The logger name "UDSProvider" is the same name that UDSProviderImpl's log4j logger uses.
     */
    private static Log logger = LogFactory.getLog("UDSProvider");

    static List<Device> fetchDevices(String host, String username, String password, String certLevel, int retries) {
        final int port = 8443;
        final String charset = "utf-8";
        final String authRealm = "Cisco Web Services Realm";
        // The username goes into the path as given, so user "user1" gives
        // "/cucm-uds/user/user1/devices".
        final String getUrl = "/cucm-uds/user/" + username + "/devices";

        List<Device> devices = new ArrayList<Device>();
        GetMethod getdevices = null;

        try {
            // Use preemptive authentication with the given credentials
            DeviceProviderHttpUtils.getHttpClient().getParams().setAuthenticationPreemptive(true);
            DeviceProviderHttpUtils.getHttpClient().getParams().setCredentialCharset(charset);
            // AuthScope limits these credentials to this host, port 8443 and this realm name.
            DeviceProviderHttpUtils.getHttpClient().getState()
                    .setCredentials(new AuthScope(host, port, authRealm), new UsernamePasswordCredentials(username, password));

            // Create the request
            getdevices = new GetMethod(getUrl);
            getdevices.setDoAuthentication(true);
            // Redirects are not followed, so a 302 comes back as the response code and reaches the
            // SSO check below.
            getdevices.setFollowRedirects(false);

            // Blocking call to fetch all devices in one shot
            int respCode = DeviceProviderHttpUtils.doHttpRequest(getdevices, host, port, certLevel, retries);

            // Only 401 and 302 raise an exception here; any other status code goes on to parsing
            // the response body.
            if (respCode == 401) {
                // When we get a 401 on the initial response, we report a failure to login.
                throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.InvalidCredentials, "Bad user name or password");
            } else if (respCode == 302) {
                // A 302 on the initial response means SSO is enabled on CUCM.
                throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderSSOEnabledError,
                        "CSF is not enabled for SSO, "
                                + "but the initial response from UDS indicates that SSO is enabled on CUCM");
            }

            // Parse the devices
            devices.addAll(DeviceParser.parseDevices(getdevices.getResponseBodyAsStream()));
        } catch (UnsupportedEncodingException ex) {
            // If any of these exceptions is caught, nothing has been added yet, so the caller gets
            // an empty list rather than an error.
            logger.error("UnsupportedEncodingException: " + ex.getMessage());
        } catch (HttpException ex) {
            logger.error("HttpException: " + ex.getMessage());
        } catch (IOException ex) {
            logger.error("IOException: " + ex.getMessage());
        } finally {
            // Release the connection in the finally clause
            if (getdevices != null) {
                // This runs on success, on a caught exception and on the 401 and 302 throws alike.
                getdevices.releaseConnection();
            }
        }

        // The result is never null: it is either the parsed devices or an empty list.
        return devices;
    }
}
