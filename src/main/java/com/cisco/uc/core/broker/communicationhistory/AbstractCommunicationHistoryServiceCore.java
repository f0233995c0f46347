package com.cisco.uc.core.broker.communicationhistory;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The abstract Communication History Service Core.
 * 
 * 
 */
public abstract class AbstractCommunicationHistoryServiceCore implements CommunicationHistoryServiceCore {
	/**
	 * Shares its category name with CommunicationHistoryDataCore, so one log setting covers both.
	 */
	protected static final Logger LOG = Logger.getLogger("CommunicationHistoryService");
	
	/**
	 * Starts false and nothing in this class changes it, so only subclass code can mark the
	 * service initialized.
	 */
	protected Boolean _isInitialized=false;

	protected Properties _localUserConfig = null;

	protected CommunicationHistoryServiceChangeListener _configDataChangeTopic = null;

    /**
     * Constructor for the class.
     * 
     * This doesn't actually do anything except set defaults.
     */
	public AbstractCommunicationHistoryServiceCore() {
		// Starts empty rather than null, so subclasses can read properties before any are loaded.
		_localUserConfig = new Properties();
		_configDataChangeTopic = null;

	}

	/**
     * {@inheritDoc}
     */
	@Override
	public abstract void init();

	/**
     * {@inheritDoc}
     */
	@Override
	public abstract void destroy();

	public Boolean isInitialized() {
		return _isInitialized;
	}

	/**
	 * Subscribe to listen for granular changes in the Communication History data
	 * 
	 * @param clientId
	 * @throws CoreException
	 */
	public abstract void subscribe(ClientID clientId) throws CoreException;

    /**
     * UnSubscribe from listening to communication history changes for the user.
     * 
     * @param clientId
     *            The {@link ClientID} associated with this request.
     * 
     * @throws CoreException
     *             If there is an issue unsubscribing this client.
     */
	public abstract void unsubscribe(ClientID clientId) throws CoreException;

}
