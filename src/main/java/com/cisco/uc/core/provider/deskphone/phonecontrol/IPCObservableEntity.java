/*
 * Base contract for named phone-control objects that observers can subscribe to. broadcastEvent
 * sends an event id and data to observers, createEventNotifier builds a notifier per observer,
 * event id and data, and getNotificationExecutor exposes the entity's executor.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.Executor;

import javax.telephony.ResourceUnavailableException;

/** Phone Control Observable Entity Interface definition. */
public interface IPCObservableEntity
{
    String getName();

    boolean addObserver(PCObserver o) throws ResourceUnavailableException;

    boolean removeObserver(PCObserver o) throws ResourceUnavailableException;

    boolean removeAllObservers() throws ResourceUnavailableException;

    boolean hasObserver(PCObserver o);

    void broadcastEvent(int eventId, Object eventData);

    Executor getNotificationExecutor();

    PCEventNotifier createEventNotifier(PCObserver o, int eventId, Object eventData);
}
