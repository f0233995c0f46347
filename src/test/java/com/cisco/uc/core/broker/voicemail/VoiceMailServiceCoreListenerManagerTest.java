/*
 * Checks that VoiceMailServiceCoreListenerManager still notifies the remaining listeners when one
 * listener removes itself during fireOnConnectionEvent. Two proxy listeners record their names on
 * every call, and the first removes itself from inside that call.
 */
package com.cisco.uc.core.broker.voicemail;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.broker.common.voicemail.VoiceMailServiceCoreListener;
import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class VoiceMailServiceCoreListenerManagerTest {

    @Test
    void aListenerThatRemovesItselfDoesNotKeepTheNextOneFromTheEvent() {
        final VoiceMailServiceCoreListenerManager manager = new VoiceMailServiceCoreListenerManager();
        final List<String> notified = new ArrayList<String>();
        for (final String name : new String[] { "first", "second" }) {
            manager.addListener((VoiceMailServiceCoreListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { VoiceMailServiceCoreListener.class }, (proxy, method, args) -> {
                        // equals compares proxy identity so removeListener can find this listener.
                        // Without this branch, equals calls would be logged as notifications and
                        // would return null where a boolean is needed.
                        if (method.getName().equals("equals")) {
                            return proxy == args[0];
                        }
                        notified.add(name);
                        if (name.equals("first")) {
                            // Removes itself while the manager is still delivering the same event.
                            manager.removeListener((VoiceMailServiceCoreListener) proxy);
                        }
                        return null;
                    }));
        }

        manager.fireOnConnectionEvent(new ServerConnectionStatus(ServerConnectionStatus.MSG_CONNECTED));

        // Both listeners were called, and the second was called after the first.
        assertEquals(2, notified.size());
        assertEquals("second", notified.get(1));
    }
}
