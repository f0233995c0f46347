package com.cisco.uc.core.broker.phone;

/**
 * A conversation manager class to be used when the phone device is
 * not available on the device.
 *
 */
public class NoOpCallConversationManager extends
    BaseCallConversationManagerImpl {

    /**
     * Package-private, so only code in this package can create it.
     */
    NoOpCallConversationManager() {

    }

}
