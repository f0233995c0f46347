package com.cisco.uc.core.broker.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class PhoneServiceCoreImplTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(PhoneServiceCoreImplTest.class.getClassLoader(), new Class<?>[] { type }, handler);
    }

    @Test
    void softphoneInitializeHoldsTheDeviceChangeLockUntilReadyAndReleasesItOnce() throws Exception {
        final Semaphore lock = new Semaphore(1);
        PhoneServiceCoreImpl core = new PhoneServiceCoreImpl();
        core.setSystemService(stub(SystemServiceCore.class, (p, m, a) -> new ArrayList<ClientID>()));
        core.setConfigService(stub(ConfigServiceCore.class, (p, m, a) -> m.getName().equals("readAllLocalValues")
                ? new LocalUserConfigDataCore(new Properties()) : null));
        core.setDeviceNotification(stub(DeviceNotification.class, (p, m, a) -> {
            if (m.getName().equals("acquireDeviceChangeLock")) {
                return lock.tryAcquire((Long) a[0], (TimeUnit) a[1]);
            }
            lock.release();
            return null;
        }));
        core.setSoftphoneSubService(new SoftphoneSubService() {
            public void attachToPhoneSubService() {
            }

            public void startPhoneSubService() {
            }
        });
        core.onCallback(new CDSConfigData());
        core.initProducer();
        core.setInitialized(false);
        core.changeDevice(PhoneModeCore.Softphone, "CSFALICE", null, false);
        ClientID client = ClientID.generateClientID("Connect");
        core.subscribe(client);

        core.initialize(client);
        assertEquals(0, lock.availablePermits());
        core.stateUpdate(ServiceState.READY);
        assertTrue(lock.tryAcquire(5, TimeUnit.SECONDS));
        assertEquals(0, lock.availablePermits());
    }
}
