/*
 * Dispatches one call event to a call observer. run casts the stored entity to PCCall and the
 * observer to PCCallObserver, picks the callback from eventID, and unpacks appData into that
 * callback's arguments. IDs 0 through 10 are written as literals and share their values with the
 * call states in PCCallStateConstants; for example, 7 matches DISCONNECTED and 5 matches TALKING.
 * The remaining IDs are named constants.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.provider.common.phone.FeatureReasonCode;

/**
 * Notifies PCCall events.  This class decodes the internal event ID, and invokes the
 * corresponding callback method defined in the <code>PCCallObserver</code> interface.
 */
public class PCCallEventNotifier extends PCEventNotifier implements PCEventConstants {

    public PCCallEventNotifier(PCEntity object, PCCallObserver observer, int eventID, Object appData) {
        super(object, observer, eventID, appData);
    }

    /**
     * Calls the observer's callback.
     */
    @Override
    public void run() {
        PCCallObserver obs = (PCCallObserver) observer;
        PCCall obj = (PCCall) object;
        switch (eventID) {
        case 1:
            obs.initiated(obj);
            break;
        case 0:
            obs.newCall(obj);
            break;
        case 7:
            // Any appData that is not a Boolean, null included, reports the disconnect as not
            // caused by a CCM failure.
            boolean ccmFailure = false;
            if (appData instanceof Boolean) {
                ccmFailure = ((Boolean) appData).booleanValue();
            }
            obs.disconnected(obj, ccmFailure);
            break;
        case 8:
            IPCCall.FailureCause cause = (IPCCall.FailureCause) appData;
            obs.failed(obj, cause);
            break;
        case 4:
            obs.alerting(obj);
            break;
        case 2:
            obs.dialing(obj);
            break;
        case 6:
            obs.held(obj);
            break;
        case 3:
            obs.inProgress(obj);
            break;
        case 5:
            obs.talking(obj);
            break;
        case 9:
            obs.unknown(obj);
            break;
        case 10:
            obs.passive(obj);
            break;
        case CALL_PARKED:
            obs.parked(obj, (String) appData);
            break;
        case CALL_PARTY_ADDED:
            obs.partyAdded(obj, (PCPartyInfo) appData);
            break;
        case CALL_PARTY_REMOVED:
            obs.partyRemoved(obj, (PCPartyInfo) appData);
            break;
        case CALL_PARTY_CHANGED:
            // The sender must pack at least two entries: index 0 goes to the observer as the
            // current party and index 1 as the old one.
            PCPartyInfo[] parties = (PCPartyInfo[]) appData;
            obs.partyChanged(obj, parties[0], parties[1]);
            break;
        case CALL_OBSERVATION_ENDED:
            obs.observationEnded(obj);
            break;
        case CALL_CHANGED:
            // Expects three entries in this order: the other call, the redirected flag and the
            // reason code. A shorter array or a wrong type throws here.
            Object[] data = (Object[]) appData;
            obs.changed(obj, (PCCall) data[0], (Boolean) data[1], (FeatureReasonCode) data[2]);
            break;
        case CODE_REQUESTED:
            obs.codeRequested(obj);
            break;
        // Unrecognised IDs are dropped without calling the observer.
        default:
            break;
        }
    }
}
