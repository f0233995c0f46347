/*
 * Declares the contract for a system-service publisher: managing client subscriptions, sending
 * snapshots and capability updates, relaying errors, and taking in server health changes.
 */
package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;

public interface SystemServiceProducer
{
    boolean subscribe(ClientID id);
    
    boolean unsubscribe(ClientID id);
    
    boolean isSubscribed(ClientID id);
    
    void sendSnapshot();
    
    void refresh(ClientID id);
    
    void onError(CoreException exception );
    
    void clear();
    
    boolean hasSubscriptions();
    
    void onServerHealthUpdate(ServerHealthInfoCore data);
    
    void sendCapabilitiesUpdate();
}
