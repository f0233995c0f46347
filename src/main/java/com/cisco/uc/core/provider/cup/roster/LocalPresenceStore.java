package com.cisco.uc.core.provider.cup.roster;

import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;

import org.jivesoftware.smack.packet.Presence;

/**
 * local store of user's presence.
 *
 * All presence stores must be synchronized with the appropriate object's lock. This is because the
 * presence information can be set and accessed from many event handlers and threads.
 *
 */
public class LocalPresenceStore {

	/* Object representing current state of user's presence */
	private PresenceDataCore  myPresence = null;

	/* The raw presence that was used to update myPresence. Note, this may be null if myPresence was not updated by raw presence */

	private Presence myRawPresence = null;
	/**
	 * True until the first composed self update with PIDF is processed. clear() sets it back to
	 * true.
	 */
	private boolean isFirstSelfPresence = true;

	/* stores the last available message we sent so we can clear OOO state to this */

	private String lastAvailableStatus = null;

	public LocalPresenceStore()
	{
		// clear() dereferences myPresence, so it must never be set to null.
		myPresence = new PresenceDataCore();
	}

	/**
	 * Clear the presence to default values
	 */
	public synchronized void clear() {
		// The existing object is reset in place, so holders of getMyPresence()'s result see the
		// change. Only the state and custom message are reset, and the object's other fields keep
		// their values.
		myPresence.setPresenceState( PresenceStateCore.AVAILABLE );
		myPresence.setCustomMessage( null );
		myRawPresence = null;
		lastAvailableStatus = null;
		isFirstSelfPresence = true;
	}

	/**
	 * @return the myPresence
	 */
	public synchronized PresenceDataCore getMyPresence() {
		// Returns the stored instance itself. The lock guards only the reference, not later reads
		// or writes of its fields.
		return myPresence;
	}

	/**
	 * @param myPresence the myPresence to set
	 */
	public synchronized void setMyPresence(PresenceDataCore myPresence) {
		this.myPresence = myPresence;
	}

	/**
	 * @return the myRawPresence
	 */
	public synchronized Presence getMyRawPresence() {
		return myRawPresence;
	}

	/**
	 * @param myRawPresence the myRawPresence to set
	 */
	public synchronized void setMyRawPresence(Presence myRawPresence) {
		this.myRawPresence = myRawPresence;
	}

	public synchronized boolean isFirstSelfPresence()
	{
		return isFirstSelfPresence;
	}

	public synchronized void setFirstSelfPresence(boolean isFirstSelfPresence)
	{
		this.isFirstSelfPresence = isFirstSelfPresence;
	}

	/**
	 * @return the lastAvailableStatus
	 */
	public synchronized String getLastAvailableStatus() {
		return lastAvailableStatus;
	}

	/**
	 * @param lastAvailableStatus the value to set
	 */
	public synchronized void setLastAvailableStatus(String lastAvailableStatus) {
		this.lastAvailableStatus = lastAvailableStatus;
	}
	
}
