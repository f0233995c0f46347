package com.cisco.uc.core.broker.phone.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.LineDescriptionCore;
import com.cisco.uc.core.common.phone.LineIdCore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DeviceServiceCoreImplTest {

    @Test
    void updateOfADeviceThatLostItsDefaultLineIsPublished() {
        final List<String> published = new ArrayList<String>();
        DeviceServiceCallback callback = (DeviceServiceCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { DeviceServiceCallback.class }, (proxy, method, args) -> {
                    if (method.getName().startsWith("onDevice") && args[0] instanceof DeviceInfo) {
                        published.add(method.getName());
                    }
                    return null;
                });
        DeviceProducerImpl producer = new DeviceProducerImpl(callback, null, null);
        DeviceServiceCoreImpl service = new DeviceServiceCoreImpl();
        // The update below goes through the service, so its forwarding to this producer is covered
        // too.
        service.setDeviceProducer(producer);

        DeviceInfo device = new DeviceInfo("SEP001");
        LineDescriptionCore line = new LineDescriptionCore(LineIdCore.createLineIdForDeskphone("1000", "Internal"), "1000", "Internal");
        line.setDefaultLine(true);
        device.addLineDescription(line);
        // This first update accounts for the first logged notification.
        producer.onProviderDeviceUpdate(device);

        DeviceInfo update = new DeviceInfo("SEP001");
        update.addLineDescription(new LineDescriptionCore(LineIdCore.createLineIdForDeskphone("2000", "Internal"), "2000", "Internal"));
        service.onDeviceUpdated(update);

        // Two notifications in all, the second an onDeviceUpdate: losing the default line counts
        // as a change.
        assertEquals(2, published.size());
        assertEquals("onDeviceUpdate", published.get(1));
    }
}
