package com.cisco.uc.core.common.presence;

import java.net.URI;
import java.util.Set;

/**
 * An interface that wants to be notified of capability changes for a contact address should implement this interface.
 *
 */
public interface EntityCapsUpdatedListener
{
    /**
     * A listener implementing this interface should disable/enable client controls related to the availability of the new capabilities.
     * Either capabilities have been added or removed for the address.
     *
     * @param address the address for which the capabilities have been updated
     * @param capabilities the new capability set for the address
     */
    public void onEntityCapsUpdated( URI address, Set<EntityCaps> capabilities);
}
