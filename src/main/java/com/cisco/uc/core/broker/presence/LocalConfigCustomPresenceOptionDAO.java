/*
 * Stores custom presence options as one local config value under CUSTOM_PRESENCE_OPTIONS_KEY, as
 * alternating state and message lines joined by the platform line separator.
 * updateCustomPresenceStates writes each option as a state-name line followed by a message line.
 * getCustomPresenceOptions splits the stored value and rebuilds the options two lines at a time.
 * Both methods wrap any failure in FailedToCreateCustomPresenceStateCoreException.
 */
package com.cisco.uc.core.broker.presence;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToCreateCustomPresenceStateCoreException;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class LocalConfigCustomPresenceOptionDAO implements CustomPresenceOptionDAO {

    private static Logger LOGGER = Logger.getLogger("PresenceService");
    public final static String CUSTOM_PRESENCE_OPTIONS_KEY = "CUSTOM_PRESENCE_OPTIONS";
    /**
     * Messages must not contain this separator, because an extra line would shift the state and
     * message pairing when the value is read back.
     */
    public final static String DELIMITER = System.getProperty("line.separator");
    private ConfigServiceCore configService;

    public LocalConfigCustomPresenceOptionDAO(final ConfigServiceCore configService) {
        this.configService = configService;
    }

    @Override
    public List<CustomPresenceStateCore> getCustomPresenceOptions()
            throws FailedToCreateCustomPresenceStateCoreException {

        try {
            List<CustomPresenceStateCore> customPresenceOptions = new ArrayList<CustomPresenceStateCore>();
            String value = null;
            // An InvalidParameterCoreException leaves value null, and the blank check below turns
            // that into an empty list rather than an error.
            try {
                value = this.configService.readLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID,
                        CUSTOM_PRESENCE_OPTIONS_KEY);
            }
            catch (final InvalidParameterCoreException e) {
            }
            
            if (StringUtils.isBlank(value)) {
                LOGGER.debug("No CustomPresenceOptions found.");
                return customPresenceOptions;
            }
            
            // String.split drops trailing empty strings, so the separator written after the last
            // message adds no element; for example "Busy\nIn a meeting\n" gives two elements and
            // one option.
            String[] splitCustomPresenceOptions = value.split(DELIMITER);
            LOGGER.debug("splitCustomPresenceOptions is of length: " + splitCustomPresenceOptions.length);
            // Stepping by two with a bound of length minus one reads only complete pairs, so three
            // lines yield one option and the last line is ignored.
            for (int i = 0; i < splitCustomPresenceOptions.length - 1; i += 2) {
                String state = splitCustomPresenceOptions[i];
                String message = splitCustomPresenceOptions[i + 1];
                
                LOGGER.debug("Retrieved Custom Presence Option: " + state + ", " + message);
                
                CustomPresenceStateCore customPresOp = new CustomPresenceStateCore();
                customPresOp.setMessage(message);
                customPresOp.setState(CustomPresenceStateCore.convertStringToPresenceStateCoreInNonCUPDeployment(state));
                
                customPresenceOptions.add(customPresOp);
            }
            
            return customPresenceOptions;
            
        }
        catch (final Throwable t) {
            throw new FailedToCreateCustomPresenceStateCoreException(
                    "There was an error retrieving Custom Presence Options from the local config service", t);
        }
    }

    @Override
    public void updateCustomPresenceStates(final List<CustomPresenceStateCore> customPresenceOptions)
            throws FailedToCreateCustomPresenceStateCoreException {

        try {

            StringBuilder s = new StringBuilder();
            for (CustomPresenceStateCore cus : customPresenceOptions) {
                // Each option becomes two lines, the state name then the message, each ending in
                // DELIMITER; an empty list writes an empty string, which reads back as no options.
                s.append(convertCSFPresenceToString(cus.getState()) + DELIMITER);
                s.append(cus.getMessage() + DELIMITER);
            }
            
            LOGGER.debug("Updating Custom Presence Options: " + s.toString());
            
            try {
                // Any CoreException from creation, whatever its cause, leads to an update attempt
                // with the same value.
                this.configService.createLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID, CUSTOM_PRESENCE_OPTIONS_KEY, s.toString());
            }
            catch(CoreException c) {
                this.configService.updateLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID, CUSTOM_PRESENCE_OPTIONS_KEY, s.toString());
            }
        }
        catch (final Throwable t) {
            throw new FailedToCreateCustomPresenceStateCoreException(
                    "There was an error writing Custom Presence Options to the local config service", t);
        }
    }

    /**
     * Unmatched states map to "Unknown". A null state makes the switch throw NullPointerException,
     * which the caller wraps.
     */
    private String convertCSFPresenceToString(final PresenceStateCore state) {
        switch (state) {
            case AVAILABLE:
                return "Available";
            case BUSY:
                return "Busy";
            case DND:
                return "Dnd";
            case UNAVAILABLE:
                return "Unavailable";
            case AWAY:
                return "Away";
            default:
                return "Unknown";
        }
    }
}
