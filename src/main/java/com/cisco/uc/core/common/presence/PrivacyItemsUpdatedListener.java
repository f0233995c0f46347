package com.cisco.uc.core.common.presence;

/**
 * Privacy item listener.
 * 
 */
public interface PrivacyItemsUpdatedListener {

    /**
     * This method is fired when the given privacy list has been updated.
     * 
     * @param privacyItemsList
     *            the updated privacy list
     */
    public void onPrivacyListUpdated(PrivacyItemsListDataCore privacyItemsList);

}
