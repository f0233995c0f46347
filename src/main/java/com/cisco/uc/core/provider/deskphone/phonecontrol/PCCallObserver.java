package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.provider.common.phone.FeatureReasonCode;

/**
 * The call observer interface.
 */
public interface PCCallObserver extends PCObserver {

    /**
     * A new call object has been created.
     */
    void newCall(IPCCall call);
   
    /**
     * The call has been initiated.
     */
    void initiated(IPCCall call);

    /**
     * The call is dialing.
     */
    void dialing(IPCCall call);

    /**
     * The call is in progress.
     */
    void inProgress(IPCCall call);

    /**
     * The call is alerting.
     */
    void alerting(IPCCall call);

    /**
     * The call is talking (i.e., active).
     */
    void talking(IPCCall call);

    /**
     * The call is held.
     */
    void held(IPCCall call);
    
    /**
     * The call's diversion reason decoded.
     *
     * @param call The call that changed.
     * @param parentCall The new call
     * @param redirected Indicating if the call is redirected.
     * @param featureReason the diversion reason.
     */
    void changed(IPCCall call, IPCCall parentCall, Boolean redirected, FeatureReasonCode featureReason);

    /**
     * The call is disconnected. The boolean is set to true
     * if call is disconnected because of CCM failure.
     */
    void disconnected(IPCCall call, boolean value);

    /**
     * The call has been parked. The string indicates the park address.
     */
    void parked(IPCCall call, String address);

    /**
     * The call has failed.
     */
    void failed(IPCCall call, IPCCall.FailureCause cause);

    /**
     * The call state is unknown.
     */
    void unknown(IPCCall call);
 
    /**
     * The call is passive.
     */
    void passive(IPCCall call);

    /**
     * A new party was added to the existing call.
     */
    void partyAdded(IPCCall call, PCPartyInfo partyInfo);

    /**
     * A party was removed from the call.
     */
    void partyRemoved(IPCCall call, PCPartyInfo partyInfo);

    /**
     * The specified party in the call has changed.
     */
    void partyChanged(IPCCall call, PCPartyInfo partyInfo, PCPartyInfo oldPartyInfo);

    /**
     * The observation of the call has ended.
     */
    void observationEnded(IPCCall call);
    
    /**
     * The CUCM requests to enter the authentication code
     */
    void codeRequested(IPCCall call);
}
