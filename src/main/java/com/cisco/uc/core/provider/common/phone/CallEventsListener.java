package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.util.List;

/**
 * The Interface CallEventsListener which is used to receive events specific to a Call object.
 *
 */
public interface CallEventsListener {

    /**
     * Called to signal that an incoming call is being received for the call.
     *
     * @param call the call object for which an incoming call event is being signaled
     */
    void received(Call call);

    /**
     * Called to signal that a call is being created.
     *
     * @param call the call object for which a created event is being signaled
     */
    void callCreated(Call call);

    /**
     * Called to signal that a call is being dialed for the call.
     *
     * @param call the call object for which a dialed event is being signaled
     */
    void dialing(Call call);

    /**
     * Called to signal that a call is progressing.
     *
     * @param call the call object for which a progressing event is being signaled
     */
    void progressing(Call call);

    /**
     * Called to signal that a call is alerting.
     *
     * @param call the call object for which a alerting event is being signaled
     */
    void alerting(Call call);

    /**
     * Called to signal that a call's remote party is alerting.
     *
     * @param call the call object for which a remote party alerting event is being signaled
     */
    void remotePartyAlerting(Call call);

    /**
     * Called to signal that a call is connected.
     *
     * @param call the call object for which a connected event is being signaled
     */
    void connected(Call call);

    /**
     * Called to signal that a call is passive.
     *
     * @param call the call object for which a passive event is being signaled
     */
    void passive(Call call);

    /**
     * Called to signal that a call is cancelled.
     *
     * @param call the call object for which a cancelled event is being signaled
     */
    void cancelled(Call call);

    /**
     * Called to signal that a call is terminated.
     *
     * @param call the call object for which a terminated event is being signaled
     */
    void terminated(Call call);

    /**
     * Called to signal that a call is changed due to some feature invocation.
     * Indicates whether the call was removed, added or both for the current call.
     *
     * @param removedCall the removed call
     * @param addedCall the added call
     * @param reasonCode the reason code. For example, call unpark, conference etc.
     */
    void changed(Call removedCall, Call addedCall, FeatureReasonCode reasonCode);

    /**
     * Called to signal that a call has failed.
     *
     * @param call the call object for which a failed event is being signaled
     */
    void failed(Call call);

    /**
     * Called to signal that a change in a call's information has occured.
     *
     * @param call the call object for which a information updated event is being signaled
     */
    void callInfoUpdated(Call call);

    /**
     * Called to signal that a change in a call's network security status has occured.
     *
     * @param call the call object for which a change in security status is being signaled
     */
    void callSecurityUpdated(Call call);

    /**
     * Called to signal that a call feature has succeeded.
     *
     * @param call the call object for which a feature succeeded event is being signaled
     */
    void featureSucceeded(Call call);

    /**
     * Called to signal that a call feature has failed to complete.
     *
     * @param call the call object for which a feature failed event is being signaled
     * @param errorCode the error code which indicates the type of feature error that occured
     * @param errorText the error text
     */
    void featureFailed(Call call, CoreExceptionErrorCode errorCode, String errorText);

    /**
     * Called to signal that a call feature has resulted in an error.
     *
     * @param call the call object for which a feature error event is being signaled
     * @param errorCode the error code which indicates the type of feature error that occured
     * @param errorText the error text for the call feature failure.
     */
    void featureError(Call call, CoreExceptionErrorCode errorCode, String errorText);

    /**
     * Called to signal that a call participant has been added.
     *
     * @param call the call object for which a participant added event is being signaled
     * @param participantId the participant id for the call participant added to the call
     * @param participantName the call participant's name
     */
    void onParticipantAdded(Call call, String participantId, String participantName);

    /**
     * Called to signal that a call participant has been removed from the current call.
     *
     * @param call the call object for which a participant removed event is being signaled
     * @param participantId the participant id for the call participant being removed
     * @param participantName the call participant's name
     */
    void onParticipantRemoved(Call call, String participantId, String participantName);

    /**
     * Called to signal that information pertaining to the call participant has changed.
     *
     * @param call the call object for which a participant changed event is being signaled
     * @param participantId the participant id for the call participant being updated
     * @param contactId the contact id for the call participant being updated
     * @param name the call participant's name
     * @param number the call participant's phone extension or number
     */
    void onParticipantChanged(Call call, String participantId, String contactId, String name, String number);

    /**
     * Called to signal that the list of participants for a call has been retreived.
     *
     * @param call the call object for which a participant list event is being signaled
     * @param participants the <code>List</code> of call participants for the call object
     */
    void onParticipantList(Call call, List<CallParticipant> participants);

    /**
     * Called to signal that the call has been parked.
     *
     * @param call the call object for which a call parked event is being signaled
     * @param parkedNumber the parked number where the call has been parked
     */
    void onCallParked(Call call, String parkedNumber);

    /**
     * Called to signal that the network connection has been disconnected for the call.
     *
     * @param call the call object for which a network disconnected event is being signaled
     */
    void networkDisconnected(Call call);

    /**
     * Called to signal that an attempt to preserve the phone call is being made for the call
     * when the network connection has temporarily has been disconnected.
     *
     * @param call the call object for which a call preservation event is being signaled
     */
    void onCallPreservation(Call call);
    
    /**
     * Signal that audio stack failed during setting up call
     * @param call
     * @param error
     * @param errorText
     */
    void onCallSetupAudioFailure(Call call,
					CoreExceptionErrorCode error,
					String errorText);

    /**
     * Called to signal that the user needs to be prompted for a digit code.
     *
     * @param call the call object for which a user prompt for digit code event is being signaled
     */
    void onDigitCodeRequired(Call call);
}
