package com.cisco.uc.core.broker.presence;

import com.cisco.uc.core.common.exceptions.config.FailedToCreateCustomPresenceStateCoreException;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;

import java.util.List;

/**
 * This interface defines write and read methods for interacting with
 * Custom Presence Options
 * from either the Cisco Unified Presence Server (CUP) or the Core's Config
 * Service
 */
public interface CustomPresenceOptionDAO {

    /**
     * Retrieve a list of Custom Presence Options
     * 
     * @throws FailedToCreateCustomPresenceStateCoreException
     */
    List<CustomPresenceStateCore> getCustomPresenceOptions() throws
            FailedToCreateCustomPresenceStateCoreException;

    /**
     * Write a list of Custom Presence Options
     * 
     * @throws FailedToCreateCustomPresenceStateCoreException
     */
    void updateCustomPresenceStates(List<CustomPresenceStateCore> customPresenceOptions)
            throws FailedToCreateCustomPresenceStateCoreException;
}
