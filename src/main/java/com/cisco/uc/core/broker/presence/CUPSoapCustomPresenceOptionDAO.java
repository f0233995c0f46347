/*
 * Reads and writes the custom presence states through a CUPSoapProvider, as one implementation of
 * CustomPresenceOptionDAO.
 */
package com.cisco.uc.core.broker.presence;

import com.cisco.uc.core.common.exceptions.config.FailedToCreateCustomPresenceStateCoreException;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.provider.cup.soap.CUPSoapProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CUPSoapCustomPresenceOptionDAO implements CustomPresenceOptionDAO {

    private static Logger LOGGER = Logger.getLogger("PresenceService");
    private CUPSoapProvider cupSoapProvider;

    public CUPSoapCustomPresenceOptionDAO(CUPSoapProvider cupSoapProvider) {
        this.cupSoapProvider = cupSoapProvider;
    }

    @Override
    public List<CustomPresenceStateCore> getCustomPresenceOptions()
            throws FailedToCreateCustomPresenceStateCoreException {
        
        // On success the provider's result replaces this list, and a failure throws, so this empty
        // list itself is never returned.
        List<CustomPresenceStateCore> customPresenceStates = new ArrayList<CustomPresenceStateCore>();

        // Any Throwable from the provider, runtime errors included, is logged and rethrown inside
        // FailedToCreateCustomPresenceStateCoreException with the original as its cause, so
        // callers handle one checked type.
        try {
            customPresenceStates = cupSoapProvider.getCustomPresenceStates();
        }
        catch (Throwable t) {
            String err = "There was an error retrieving a refreshed list of custom presence states from the server";
            LOGGER.error(err);
            throw new FailedToCreateCustomPresenceStateCoreException(err, t);
        }

        return customPresenceStates;

    }

    @Override
    public void updateCustomPresenceStates(final List<CustomPresenceStateCore> customPresenceOptions)
            throws FailedToCreateCustomPresenceStateCoreException {
        // Unlike the read, this write is not wrapped, so whatever the provider throws reaches the
        // caller unchanged.
        this.cupSoapProvider.updateCustomPresenceStates(customPresenceOptions);
    }

}
