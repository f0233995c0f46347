package com.cisco.uc.core.provider.deskphone.phone;

/**
 * The agent through which phone operations such as call and conference are managed
 */
public interface IPhoneAgent {

    /**
     * Start the agent.
     */
    public void start();

    /**
     * Stop the agent.
     */
    public void stop();

    /**
     * Place a call to the party
     * 
     * @param party - PartyInfo instance
     * @exception PhoneException If the phone encounters an error during this operation
     */
    public void call(PartyInfo party) throws PhoneException;

    /**
     * Perform conference with participants listed in parties array
     * 
     * @param parties - array of PartyInfo instances
     * @exception PhoneException If the phone encounters an error during this operation
     */
    public void conference(PartyInfo[] parties) throws PhoneException;
}
