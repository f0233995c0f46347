/*
 * Tests that DeviceProducerImpl hands out copies of its stored devices and publishes each real
 * change only once. A proxy callback records the names of onDevice calls whose first argument is a
 * DeviceInfo. The test stores a device, changes a line on a copy, feeds that copy back, and then
 * feeds back an unchanged copy.
 */
package com.cisco.uc.core.broker.phone.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.LineDescriptionCore;
import com.cisco.uc.core.common.phone.LineIdCore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DeviceProducerImplTest {

    /**
     * Filled by the proxy and read by the assertions. JUnit creates a new instance for each test,
     * so the list starts empty.
     */
    private final List<String> published = new ArrayList<String>();

    private DeviceProducerImpl newProducer() {
        DeviceServiceCallback callback = (DeviceServiceCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] { DeviceServiceCallback.class }, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only device notifications that carry a DeviceInfo count; all other
                        // callback methods are ignored.
                        if (method.getName().startsWith("onDevice") && args[0] instanceof DeviceInfo) {
                            published.add(method.getName());
                        }
                        return null;
                    }
                });
        // The other two constructor arguments are null; the paths used here do not need them.
        return new DeviceProducerImpl(callback, null, null);
    }

    @Test
    void changeToALineOfAStoredDeviceIsPublishedOnce() {
        DeviceProducerImpl producer = newProducer();
        LineIdCore lineId = LineIdCore.createLineIdForDeskphone("1000", "Internal");
        DeviceInfo device = new DeviceInfo("SEP001");
        device.addLineDescription(new LineDescriptionCore(lineId, "1000", "Internal"));
        producer.onProviderDeviceUpdate(device);

        // The copy handed out must not share its lines with the stored device.
        DeviceInfo copy = producer.getDevice("SEP001");
        // The line is looked up by an id rebuilt from its string form. If the copy shared this
        // line object with the stored device, the change would already be in the store and the
        // next update would publish nothing.
        copy.getLineDescription(LineIdCore.createLineIdFromString(lineId.getLineIdAsString())).setDefaultLine(true);
        producer.onProviderDeviceUpdate(copy);
        // A fresh copy equal to the stored device: no change, so no notification.
        producer.onProviderDeviceUpdate(producer.getDevice("SEP001"));

        // onDeviceAdded for the first update and onDeviceUpdate for the new default line; the last
        // update adds nothing.
        assertEquals(2, published.size());
        assertEquals("onDeviceAdded", published.get(0));
        assertEquals("onDeviceUpdate", published.get(1));
    }
}
