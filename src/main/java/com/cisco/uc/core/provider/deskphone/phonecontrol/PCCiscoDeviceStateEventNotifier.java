package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.telephony.Terminal;

/**
 * Notifies device state events.  This class decodes the internal event ID and
 * invokes the corresponding callback method defined in the PCCiscoDeviceStateObserver
 */
public class PCCiscoDeviceStateEventNotifier extends PCEventNotifier {

    /**
     * @param term the terminal
     * @param observer the observer
     * @param eventID the eventID
     */
    public PCCiscoDeviceStateEventNotifier(final Terminal term, final PCCiscoDeviceStateObserver observer, final int eventID) {
        // No entity is passed; the terminal travels as appData and must be a CiscoTerminal, or run
        // throws ClassCastException.
        super(null, observer, eventID, term);
    }

    /**
     * Calls the observer's callback.
     */
    @Override
    public void run() {
        PCCiscoDeviceStateObserver obs = (PCCiscoDeviceStateObserver) observer;
        CiscoTerminal term = (CiscoTerminal) appData;

        // IDs 0, 1 and 2 are the PCCiscoDeviceState hook values; each callback gets a new PCDevice
        // wrapper.
        switch (eventID) {
        case 0:
            obs.onHook(new PCDevice(term));
            break;
        case 1:
            obs.offHook(new PCDevice(term));
            break;
        case 2:
            obs.unknown(new PCDevice(term));
            break;
        default :
            break;
        }
    }
}
