package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;

import org.apache.log4j.Logger;

/**
 * Publisher event
 */
class SendOnContactUpdatedEventTask implements Runnable {

    private final static Logger LOGGER = Logger.getLogger("ContactService");
    
    private ContactDataCore contact;
    private ContactServiceCallback callback;
    
    /**
     * Constructor
     * @param contact
     */
    public SendOnContactUpdatedEventTask(ContactDataCore contact) {
        // The contact is kept by reference and published exactly as passed.
        this.contact = contact;    
    }
    
    /**
     * Setter
     * @param callback Contact Service callback
     */
    public void setCallback(ContactServiceCallback callback) {
        this.callback = callback;    
    }    
    
    /**
     * Getter 
     * @return callback CCS callback
     */
    ContactServiceCallback getCallback() {
        return callback;
    }
        
    /**
     * Inform listeners about updated contacts.
     */
    void publishEvent() {
        // If the contact or the callback is unset, nothing is sent. setCallback must be called
        // before the task runs.
        if (contact != null && callback!=null) {
            LOGGER.trace("Contact Data is updated for "+contact);
            callback.onContactUpdated(contact);
        }
    }
    
    /**
     * Runs the task.
     */
    @Override
    public void run() {
        publishEvent(); 
    }
    
    
}
