package com.cisco.uc.core.provider.cup.entitycapabilities;

import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.Set;

/**
 * @brief Small interface class, this is just a "callback hook"
 *
 *
 */
public interface CapsUpdateListener {
    /**
     * Receives a JID with its known caps, for example after the local caps version changes.
     */
    public void onCapsUpdated(JID item, Set<EntityCaps> capabilities);
}
