/*
 * Checks that WebConfServiceCoreImpl lets a subscribed client unsubscribe without ever having been
 * initialised. The system service is a proxy that returns an empty list of client ids for any
 * method returning ArrayList and null for everything else.
 */
package com.cisco.uc.core.broker.webconf;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.common.ClientID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class WebConfServiceCoreImplTest {

    @Test
    void aClientMayUnsubscribeWithoutHavingInitialized() {
        WebConfServiceCoreImpl core = new WebConfServiceCoreImpl();
        core.setSystemService((SystemServiceCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SystemServiceCore.class },
                (proxy, method, args) -> method.getReturnType() == ArrayList.class ? new ArrayList<ClientID>() : null));
        ClientID client = ClientID.generateClientID("Connect");

        // Only subscribe comes before unsubscribe; no initialisation step runs in between.
        core.subscribe(client);
        assertDoesNotThrow(() -> core.unsubscribe(client));
    }
}
