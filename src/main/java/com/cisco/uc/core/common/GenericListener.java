package com.cisco.uc.core.common;

/**
 * Generic listener type for managers to use
 *
 *
 */
public interface GenericListener {
    /**
     * Sets data that a listener may use.
     *
     * NOTE: Implementors should not assume that this call has been made on the UI thread, and should make appropriate
     * calls if necessary to get on the UI thread
     *
     * @param dataObj data that will be used by the listener
     */
    public void onCallback(final Object dataObj);
}
