/*
 * Checks that a proxy made by PublisherProxy.newInstance can be stored in and found in a HashSet.
 * The set calls the proxy's hashCode and equals, and those calls must not be published to
 * subscribers.
 */
package com.cisco.uc.core.pubsub.publisher;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.pubsub.CallbackData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PublisherProxyTest {

    interface Greeting {
        void hello();
    }

    @Test
    void aPublisherKeptInASetPublishesNothing() {
        List<CallbackData> published = new ArrayList<CallbackData>();
        Object proxy = PublisherProxy.newInstance(Greeting.class, null,
                (clientIds, callbackData, priority) -> published.add(callbackData));
        ((Publisher) proxy).addSubscriber(ClientID.ANY_CLIENT_CLIENTID, false);

        Set<Object> publishers = new HashSet<Object>();
        publishers.add(proxy);

        assertTrue(publishers.contains(proxy));
        assertTrue(published.isEmpty());
    }
}
