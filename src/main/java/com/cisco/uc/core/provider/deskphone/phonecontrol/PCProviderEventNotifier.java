package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.common.phone.LineAppearanceCore;

/**
 * Class PCProviderEventNotifier
 * 
 */
public class PCProviderEventNotifier extends PCEventNotifier implements PCEventConstants {

    public PCProviderEventNotifier(PCProvider object_,
                                   PCProviderObserver observer_,
                                   int eventID_,
                                   Object appData_) {
        super(object_,
                observer_,
                eventID_,
                appData_);
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to
     * create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     * 
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        // Both casts throw ClassCastException if the inherited observer or object fields hold
        // other types; the constructor only guarantees a PCProvider and a PCProviderObserver.
        final PCProviderObserver obs = (PCProviderObserver) this.observer;
        final IPCProvider obj = (IPCProvider) this.object;
        // Event IDs not listed here are ignored silently, and no observer callback runs for them.
        switch (this.eventID) {
        case 1: // provider in service
            obs.inService(obj);
            break;

        case 2: // provider out of service
            obs.outOfService(obj);
            break;

        case 3: // provider shutdown
            obs.shutdown(obj);
            break;

        case PROVIDER_OBSERVATION_ENDED: // observation ended
            obs.observationEnded(obj);
            break;

        case LINE_ADDED: // line added
            // appData must match the event ID: PCLine for 10601 and 10602, LineAppearanceCore for
            // 10603, PCDevice for 10801 to 10806. A mismatch throws ClassCastException on the
            // notifier's thread.
            obs.lineAdded(obj, (PCLine) this.appData);
            break;

        case LINE_REMOVED: // line removed
            obs.lineRemoved(obj, (PCLine) this.appData);
            break;

        case ADDRESS_REMOVED: // address removed
            obs.addressRemoved(obj, (LineAppearanceCore) this.appData);
            break;

        case DEVICE_ADDED: // device added
            obs.deviceAdded(obj, (PCDevice) this.appData);
            break;

        case DEVICE_REMOVED: // device removed
            obs.deviceRemoved(obj, (PCDevice) this.appData);
            break;

        case DEVICE_ACTIVATED: // device activated
            obs.deviceActivated(obj, (PCDevice) this.appData);
            break;

        case DEVICE_RESTRICTED: // device restricted
            obs.deviceRestricted(obj, (PCDevice) this.appData);
            break;

        case DEVICE_UNREGISTERED: // device unregistered
            obs.deviceUnregisetered(obj, (PCDevice) this.appData);
            break;

        case DEVICE_REGISTERED: // device registered
            obs.deviceRegistered(obj, (PCDevice) this.appData);
            break;

        }
    }

}
