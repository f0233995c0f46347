/*
 * Exercises PhoneServiceCoreImpl with dynamic-proxy stubs for its collaborators and anonymous
 * SoftphoneSubService subclasses that override only the calls each scenario needs. One test checks
 * that initialize takes the device change lock and that READY gives it back exactly once. Another
 * checks that resume fails promptly when holding the other connected call reports failure on the
 * calling thread. A third checks that a softphone device change waits for an asynchronous stop to
 * report IDLE before starting the sub-service again. Each test builds its own core and calls
 * initProducer before driving it.
 */
package com.cisco.uc.core.broker.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCapabilities;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallFeatureFactory;
import com.cisco.uc.core.provider.common.phone.HoldFeature;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class PhoneServiceCoreImplTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(PhoneServiceCoreImplTest.class.getClassLoader(), new Class<?>[] { type }, handler);
    }

    /**
     * The proxy also implements CallFeatureFactory and HoldFeature, and both getters return the
     * proxy itself, so a hold requested through the feature runs onHold. Equality is identity and
     * the hash comes from the id, so the call can serve as a map key.
     */
    private static Call call(final String id, CallState state, CallCapabilities cap, final Runnable onHold) {
        final CallInfo info = new CallInfo();
        info.setCallState(state);
        info.setCapabilities(new ArrayList<CallCapabilities>(Arrays.asList(cap)));
        InvocationHandler handler = (p, m, a) -> {
            switch (m.getName()) {
            case "getCallInfo": return info;
            case "getCallId": return id;
            case "equals": return p == a[0];
            case "hashCode": return id.hashCode();
            // Call b is built with a null onHold, so holding it would throw; the resume test
            // expects only the connected call to be held.
            case "hold": onHold.run(); return null;
            case "getCallFeatureFactory": case "getHoldFeature": return p;
            default: return null;
            }
        };
        return (Call) Proxy.newProxyInstance(PhoneServiceCoreImplTest.class.getClassLoader(),
                new Class<?>[] { Call.class, CallFeatureFactory.class, HoldFeature.class }, handler);
    }

    @Test
    void softphoneInitializeHoldsTheDeviceChangeLockUntilReadyAndReleasesItOnce() throws Exception {
        // One permit stands for the device change lock: acquireDeviceChangeLock takes it with the
        // caller's timeout, and every other DeviceNotification call puts one back.
        final Semaphore lock = new Semaphore(1);
        PhoneServiceCoreImpl core = new PhoneServiceCoreImpl();
        core.setSystemService(stub(SystemServiceCore.class, (p, m, a) -> new ArrayList<ClientID>()));
        core.setConfigService(stub(ConfigServiceCore.class, (p, m, a) -> m.getName().equals("readAllLocalValues")
                ? new LocalUserConfigDataCore(new Properties()) : null));
        core.setDeviceNotification(stub(DeviceNotification.class, (p, m, a) -> {
            if (m.getName().equals("acquireDeviceChangeLock")) {
                return lock.tryAcquire((Long) a[0], (TimeUnit) a[1]);
            }
            // A second release would leave two permits, which the final assertion would catch.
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

        // While the service is not yet READY, initialize must have taken the permit and still hold
        // it.
        core.initialize(client);
        assertEquals(0, lock.availablePermits());
        core.stateUpdate(ServiceState.READY);
        // READY must return the permit; taking it and then seeing zero left proves it came back
        // only once.
        assertTrue(lock.tryAcquire(5, TimeUnit.SECONDS));
        assertEquals(0, lock.availablePermits());
    }

    @Test
    void resumeFailsAtOnceWhenHoldingTheOtherCallFailsBeforeTheWait() throws Exception {
        final PhoneServiceCoreImpl core = new PhoneServiceCoreImpl();
        SoftphoneSubService sub = new SoftphoneSubService() {
            public boolean isRunning() {
                return true;
            }
        };
        // isRunning true makes this sub-service count as the running one, so resume acts on its
        // conversations.
        core.setActiveSubService(sub);
        core.initProducer();
        // A desk phone that refuses the hold reports featureFailed on the calling thread.
        final Call[] active = new Call[1];
        // The one-element array lets the onHold lambda refer to the proxy it is being passed to,
        // which exists only after call returns.
        active[0] = call("a", CallState.CONNECTED, CallCapabilities.HOLD_CALL,
                () -> core.featureFailed(active[0], CoreExceptionErrorCode.FailedToHold, "Failed to hold call."));
        sub.getConversationManager().addCallConversation(ConversationId.generateConversationId(), active[0]);
        final ConversationId held = ConversationId.generateConversationId();
        sub.getConversationManager().addCallConversation(held, call("b", CallState.HELD, CallCapabilities.RESUME_CALL, null));

        // The preemptive timeout turns a resume that waits for a hold confirmation which never
        // arrives into a failure after five seconds instead of a hung build.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(ServiceInternalErrorCoreException.class,
                () -> core.resume(ClientID.generateClientID("Connect"), held)));
    }

    @Test
    void softphoneDeviceChangeStartsTheSubServiceAgainAfterItsStopCompletes() throws Exception {
        final PhoneServiceCoreImpl core = new PhoneServiceCoreImpl();
        // One-element arrays let the anonymous sub-service and the stop thread change the flags
        // the assertions read.
        final boolean[] running = { true };
        final boolean[] started = { false };
        core.setConfigService(stub(ConfigServiceCore.class, (p, m, a) -> m.getName().equals("readAllLocalValues")
                ? new LocalUserConfigDataCore(new Properties()) : null));
        core.setDeviceNotification(stub(DeviceNotification.class, (p, m, a) -> null));
        core.setConversationService(new ConversationServiceCoreImpl());
        core.setCollabNotifierService(new ConversationNotifier() {
            public void onConversationServiceCapsChange(List<ConversationServiceCapabilities> caps) {
            }
        });
        core.setSoftphoneSubService(new SoftphoneSubService() {
            public boolean isRunning() {
                return running[0];
            }

            public void disconnectCallbackListeners() {
            }

            public void attachToPhoneSubService() {
            }

            // The provider controller stops the softphone on its own thread and reports IDLE.
            public void stopPhoneSubService() {
                // The stop finishes 300 ms later on another thread, clearing running before
                // reporting IDLE, so the core must wait for that report rather than treat the stop
                // as immediate.
                new Thread(() -> {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }
                    running[0] = false;
                    core.stateUpdate(ServiceState.IDLE);
                }).start();
            }

            public void startPhoneSubService() {
                running[0] = true;
                started[0] = true;
                core.stateUpdate(ServiceState.READY);
            }
        });
        core.onCallback(new CDSConfigData());
        core.initProducer();
        core.setInitialized(false);
        core.changeDevice(PhoneModeCore.Softphone, "CSFALICE", null, false);
        // With Softphone active and the core initialized, the next changeDevice meets a running
        // softphone that has to be stopped first.
        core.setActivePhoneService(PhoneModeCore.Softphone);
        core.setInitialized(true);

        // The test expects changeDevice to return only after the delayed stop has cleared running
        // and the start has set it again.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> core.changeDevice(PhoneModeCore.Softphone, "CSFBOB", null, false));
        assertTrue(started[0]);
        assertTrue(running[0]);
    }
}
