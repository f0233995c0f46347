package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.phone.GroupPickupCoreData;

/**
 * The Interface GroupPickupEventsListener which is notified when there is a group pickup response.
 */
public interface GroupPickupEventsListener {

    /**
     * Called when a group pickup notification is being received.
     *
     * @param data the group pickup data
     */
    void onGroupPickupNotification(GroupPickupCoreData data);
}
