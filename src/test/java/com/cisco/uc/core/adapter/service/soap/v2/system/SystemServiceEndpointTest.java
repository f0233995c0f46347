/*
 * Checks that SystemServiceEndpoint unpacks each request wrapper into arguments for SystemService
 * and packs the result into the response wrapper. The service is a recording proxy, so the test
 * sees both the call made and the value passed back.
 */
package com.cisco.uc.core.adapter.service.soap.v2.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.soap.v2.system.service.GetServerAddressTypes;
import com.cisco.uc.soap.v2.system.service.RegisterClient;
import com.cisco.uc.soap.v2.system.service.SystemService;
import com.cisco.uc.soap.v2.system.types.ServerAddressType;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SystemServiceEndpointTest {

    /**
     * Logs each proxied call as the method name plus its argument list; all endpoints this test
     * instance creates share it.
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * Every method of the proxy returns the same result, whatever it was called with.
     */
    private SystemServiceEndpoint endpointOver(Object result) {
        SystemService service = (SystemService) Proxy.newProxyInstance(SystemService.class.getClassLoader(),
                new Class<?>[] { SystemService.class }, (proxy, method, args) -> {
                    calls.append(method.getName()).append(Arrays.toString(args));
                    return result;
                });
        SystemServiceEndpoint endpoint = new SystemServiceEndpoint();
        endpoint.setSystemService(service);
        return endpoint;
    }

    @Test
    void registerClientPassesTheRequestFieldsAndReturnsTheClientId() throws Exception {
        RegisterClient request = new RegisterClient();
        request.setClientName("name");
        request.setSecurityKey("key");
        request.setProfileName("profile");
        request.setCallbackUrl("http://localhost/cb");

        String clientId = endpointOver("client-1").registerClient(request).getClientId();

        assertEquals("client-1", clientId);
        // The arguments must arrive in the order name, key, profile, callback URL.
        assertEquals("registerClient[name, key, profile, http://localhost/cb]", calls.toString());
    }

    @Test
    void listResultsAreCopiedIntoTheResponse() throws Exception {
        ServerAddressType first = new ServerAddressType();
        ServerAddressType second = new ServerAddressType();
        GetServerAddressTypes request = new GetServerAddressTypes();
        request.setClientId("client-1");

        List<ServerAddressType> types = endpointOver(Arrays.asList(first, second)).getServerAddressTypes(request).getServerAddressTypes();

        // List equality checks both the elements and their order.
        assertEquals(Arrays.asList(first, second), types);
    }
}
