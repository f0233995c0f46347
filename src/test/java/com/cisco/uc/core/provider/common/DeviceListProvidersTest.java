/*
 * Starts one HTTPS server on a fixed local address that serves a device list from a temporary data
 * file. Both UDSProviderImpl and CCMCIPProviderImpl then fetch a user's devices from it and must
 * be refused when given a wrong password. fetch points each provider at the server through the
 * TFTP address setting and wipes the shared HTTP client's credentials before every call. The
 * server lives for the whole class, so both tests see the same users and devices.
 */
package com.cisco.uc.core.provider.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.device.DeviceProviderFailureCoreException;
import com.cisco.uc.core.provider.ccmcip.CCMCIPProviderImpl;
import com.cisco.uc.core.provider.uds.UDSProviderImpl;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.DeviceListServer;
import standin.StandInTls;

/** The device list job: both device providers against the call manager's device-list stand-in. */
class DeviceListProvidersTest {

    /**
     * Shared by both tests; it is started once before them and stopped after them.
     */
    private static HttpServer server;

    @BeforeAll
    static void startServer() throws Exception {
        File data = File.createTempFile("devices", ".txt");
        data.deleteOnExit();
        // Each user line gives a name and a password, and each device line gives its owner, device
        // name, model and description. alice owns two devices and bob owns one.
        Files.write(data.toPath(), Arrays.asList("user|alice|pa:ss", "device|alice|CSFALICE|Cisco Unified Client Services Framework|soft",
                "device|alice|SEP001122334455|Cisco 7965|desk", "user|bob|bob-pw", "device|bob|CSFBOB|Cisco 7965|bob"));
        // The host must equal the TFTP address that fetch gives the providers, since that setting
        // is how they find the server.
        server = StandInTls.httpsServer(new InetSocketAddress("127.0.0.12", 8443));
        new DeviceListServer(data).register(server);
        server.start();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    /**
     * Gives the provider fresh admin data whose TFTP address is the server's host and wipes
     * credentials left in the shared client by an earlier fetch. The call can then succeed only on
     * the password given here, and the fetched devices are returned.
     */
    private static List<Device> fetch(DeviceProvider provider, String user, String password) {
        CDSConfigData admin = new CDSConfigData();
        admin.setAdminValue(AdminDataKeys.TFTP_ADDRESS_KEY, "127.0.0.12");
        provider.setAdminConfigData(admin);
        // The providers share one HTTP client; only one of them serves a running program.
        DeviceProviderHttpUtils.getHttpClient().getState().clearCredentials();
        return provider.fetchDeviceList(new CUCMCredentials(user, password));
    }

    /**
     * Signs alice in with a wrong password and expects a DeviceProviderFailureCoreException
     * carrying InvalidCredentials, not an empty list.
     */
    private static void assertRefused(DeviceProvider provider) {
        DeviceProviderFailureCoreException e = assertThrows(DeviceProviderFailureCoreException.class,
                () -> fetch(provider, "alice", "wrong"));
        assertEquals(CoreExceptionErrorCode.InvalidCredentials, e.getCode());
    }

    @Test
    void udsListsTheUsersDevicesAndRefusesAWrongPassword() {
        UDSProviderImpl uds = new UDSProviderImpl(new ProviderID(ProviderType.UDSProviderType));
        // alice's password contains a colon, so this also checks that such a password is accepted.
        List<Device> devices = fetch(uds, "alice", "pa:ss");
        // The devices come back in data-file order, which the index-based checks below rely on.
        assertEquals(2, devices.size());
        assertEquals("CSFALICE", devices.get(0).getName());
        assertEquals("Cisco Unified Client Services Framework", devices.get(0).getModel());
        assertEquals("desk", devices.get(1).getDescription());
        // This runs straight after a successful fetch, so it passes only because fetch cleared the
        // credentials stored by that fetch.
        assertRefused(uds);
    }

    @Test
    void ccmcipListsTheUsersDevicesAndRefusesAWrongPassword() {
        CCMCIPProviderImpl ccmcip = new CCMCIPProviderImpl(new ProviderID(ProviderType.CCMCIPProviderType));
        List<Device> devices = fetch(ccmcip, "bob", "bob-pw");
        // Only bob's single device is returned, so the list is limited to the signed-in user.
        assertEquals(1, devices.size());
        assertEquals("CSFBOB", devices.get(0).getName());
        assertRefused(ccmcip);
    }
}
