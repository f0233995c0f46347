package com.cisco.uc.core.pubsub.subscriber;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.pubsub.CallbackData;

/**
 * Listener for subscribers.  Use to implement pubsub event listeners.
 * 
 */
public interface ClientProxy 
{
    /**
     * 
     * @return Client's ID.
     */
    public ClientID getClientId();
    
    /**
     * Cancel or close the connection.
     */
    public void cancel();
    
   	/**
   	 * Send complete status to this subscriber.
   	 */
   	public void refresh();
    	
    /**
     * This is the callback from this client subscriber. Called from the EventAdapter
     * to publish.
     * 
     * @param callbackData
     * 		Contents are an assembled reference to an interface, method and it's
     * 		arguments. The interface doesn't get processed until this callback
     * 		and handler are invoked.
     * @param priorityCallback
     * 		True - Priority Callback.
     * 		False - Non-priority, secondary callback
     */
    public void publish(CallbackData callbackData, boolean priorityCallback);
}
