/*
 * Forwards every call event it receives to a set of registered listeners, so one object can be
 * given to an event source while many consumers subscribe. Listeners live in a synchronized list
 * that holds no duplicates. Each event method takes a snapshot copy of the list and calls the
 * listeners in registration order, outside the lock. Because of the snapshot, a listener can add
 * or remove listeners during a callback, and the change applies from the next event onward.
 */
package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.CallParticipant;
import com.cisco.uc.core.provider.common.phone.FeatureReasonCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Class CallEventsProxy.
 */
public class CallEventsProxy implements CallEventsListener {

    /** The listeners. */
    private final List<CallEventsListener> listeners;

    public CallEventsProxy() {
        // The synchronized wrapper makes each single call atomic. Compound steps such as
        // check-then-add still have to lock the list itself, as addListener and getCopy do.
        this.listeners = Collections.synchronizedList(new ArrayList<CallEventsListener>());
    }

    /**
     * Package-private. After this call, events go nowhere until addListener is called again.
     */
    void clearListeners() {
        this.listeners.clear();
    }

    public void addListener(CallEventsListener listener) {
        // add only unique
        synchronized (this.listeners) {
            // Duplicates are found by equals(). The contains check and the add share one lock on
            // the list; without it, two threads could both pass the check and register the same
            // listener twice, which would deliver every event to it twice.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public void removeListener(CallEventsListener listener) {
        // This removes at most the first equal element. addListener keeps entries unique, so after
        // this call the listener is gone completely. Removing a listener that was never added does
        // nothing.
        listeners.remove(listener);
    }

    /**
     * Returns a new list that only the caller holds, so it can be iterated without a lock while
     * other threads keep changing the registry.
     */
    private List<CallEventsListener> getCopy() {
        // return copy of listeners in synchronized
        List<CallEventsListener> ret = null;
        // Locking the list itself makes the copy agree with addListener's check-and-add, so no
        // half-finished registration is seen.
        synchronized (this.listeners) {
            ret = new ArrayList<CallEventsListener>(listeners);
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void alerting(Call call) {
        // The loop runs over a snapshot, so a listener added during this loop gets the next event,
        // not this one. If a listener throws, the exception stops the loop and later listeners
        // miss the event.
        for (CallEventsListener listener : getCopy()) {
            listener.alerting(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void callCreated(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.callCreated(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelled(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.cancelled(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void connected(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.connected(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void passive(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.passive(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dialing(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.dialing(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void failed(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.failed(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void featureError(Call call, CoreExceptionErrorCode errorCode, String reason) {
        // The error code and reason reach each listener unchanged; featureFailed below works the
        // same way.
        for (CallEventsListener listener : getCopy()) {
            listener.featureError(call, errorCode, reason);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void featureFailed(Call call, CoreExceptionErrorCode errorCode, String reason) {
        for (CallEventsListener listener : getCopy()) {
            listener.featureFailed(call, errorCode, reason);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void featureSucceeded(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.featureSucceeded(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void progressing(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.progressing(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void received(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.received(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void terminated(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.terminated(call);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void changed(Call originalCall, Call survicingCall, FeatureReasonCode featureCode) {
        // The original call and the surviving call go to each listener in that order, along with
        // the feature code that caused the change.
        for (CallEventsListener listener : getCopy()) {
            listener.changed(originalCall, survicingCall, featureCode);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onParticipantAdded(Call call, String participantNumber, String displayName) {
        for (CallEventsListener listener : getCopy()) {
            listener.onParticipantAdded(call, participantNumber, displayName);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void callInfoUpdated(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.callInfoUpdated(call);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void callSecurityUpdated(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.callSecurityUpdated(call);
        }
    }

    @Override
    public void onParticipantRemoved(Call call, String participantNumber, String displayName) {
        for (CallEventsListener listener : getCopy()) {
            listener.onParticipantRemoved(call, participantNumber, displayName);
        }
    }

    @Override
    public void onParticipantChanged(Call call, String oldParticipantNumber, String oldDisplayName,
            String newParticipantNumber, String newDisplayName) {
        // The old number and display name come first, then the new ones, so listeners can find the
        // old participant before replacing it.
        for (CallEventsListener listener : getCopy()) {
            listener.onParticipantChanged(call, oldParticipantNumber, oldDisplayName, newParticipantNumber,
                    newDisplayName);
        }

    }

    @Override
    public void onParticipantList(Call call, List<CallParticipant> participants) {
        for (CallEventsListener listener : getCopy()) {
            // Every listener receives the same participants list object. If one listener changes
            // the list, the listeners after it see that change.
            listener.onParticipantList(call, participants);
        }
    }

    @Override
    public void remotePartyAlerting(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.remotePartyAlerting(call);
        }
    }

    @Override
    public void onCallParked(Call call, String callParkNumber) {
        for (CallEventsListener listener : getCopy()) {
            // The park number is passed through untouched, so listeners get exactly the value the
            // event source supplied.
            listener.onCallParked(call, callParkNumber);
        }
    }

    @Override
    public void networkDisconnected(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.networkDisconnected(call);
        }
    }

    @Override
    public void onCallPreservation(Call call) {
        for (CallEventsListener listener : getCopy()) {
            listener.onCallPreservation(call);
        }
    }

    @Override
    public void onCallSetupAudioFailure(Call call, CoreExceptionErrorCode errorCode, String reason) {
        for (CallEventsListener listener : getCopy()) {
            // Audio setup failures use the same code-plus-reason form as featureError, but they
            // reach listeners through their own callback.
            listener.onCallSetupAudioFailure(call, errorCode, reason);
        }
    }

    @Override
    public void onDigitCodeRequired(Call call) {
        // As in every method here, no listeners means the event is quietly dropped, and no error
        // is raised.
        for (CallEventsListener listener : getCopy()) {
            listener.onDigitCodeRequired(call);
        }
    }
}
