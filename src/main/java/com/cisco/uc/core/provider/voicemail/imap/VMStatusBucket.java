package com.cisco.uc.core.provider.voicemail.imap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * One shared list of current statuses plus a summary status. Every change is pushed to the
 * listeners.
 */
public class VMStatusBucket
{
	private static VMStatusBucket m_instance = null;
	private List m_statusList = new LinkedList(); 	// List<VMStatus>
	private List m_statusListeners = new LinkedList();	// List<IVMStatusListener>

	private VMStatus m_aggregatedStatus = null;
	
	/**
	 * Construct a VMStatusBucket
	 */
	private VMStatusBucket()
	{
	}

	/**
	 * Retrieve the instance of VMStatusBucket
	 * 
	 * @return VMStatusBucket	The singleton object of the bucket
	 */
	public static VMStatusBucket getInstance()
	{
		if ( m_instance == null )
			m_instance = new VMStatusBucket();
		return m_instance;
	}

	/**
	 * Add a new status to bucket if it is not already in the list.
	 * 
	 * @param status VMStatus to be added
	 */
	public synchronized void add( VMStatus status )
	{
		// If the status is already in the status list, remove the old status  
		// before adding it. So that we will also refresh the time stamp.
		if ( m_statusList.contains( status ) )
		{
			// Matching uses VMStatus.equals, which ignores the time. The old entry is dropped and
			// the new one goes to the end.
			int indexOfOldStatus = m_statusList.indexOf( status );
			m_statusList.remove(indexOfOldStatus);
		}
	
	 	m_statusList.add(status);
	 	updateAggregatedStatus();	
	 	// Listeners get the aggregated status, not the added one. It is null when several statuses
	 	// are present and none is SYSTEM.
	 	notifyListeners(new VMStatusChangedEvent(this, VMStatusChangedEvent.TYPE_STATUS_ADDED, m_aggregatedStatus));
	}
	
	/**
	 * Remove a status
	 * 
	 * @param status VMStatus to be removed
	 */
	public synchronized void remove( VMStatus status )
	{
		// Listeners are told only when an equal status was actually in the list.
		if ( m_statusList.remove(status) ) {
			updateAggregatedStatus();
			notifyListeners(new VMStatusChangedEvent(this, VMStatusChangedEvent.TYPE_STATUS_REMOVED, m_aggregatedStatus));
		}
	}

	/**
	 * Return whether the status is in bucket
	 * 
	 * @param status VMStatus to be checked
	 */
	public boolean containStatus(VMStatus status) {
		return m_statusList.contains(status);
	}
	
	/**
	 * Compute & store an aggregated status from existing status list.
	 * 
	 * With no status the aggregated status is null; with a single status it is that status.
	 * With multiple status, the first SYSTEM error found is used. Otherwise, if there is a
	 * SYSTEM info or warning, its message is combined with the number of errors and warnings
	 * into a new aggregated info status.
	 * 
	 * @return the aggregated status, or null
	 */
	private VMStatus updateAggregatedStatus() {
		// Reset first, so a list with no SYSTEM status leaves no stale summary.
		m_aggregatedStatus = null;
		
		switch(m_statusList.size()) {
			case 0: break;	//aggregated should be nil

			// only has one status, no fancy work here
			case 1: m_aggregatedStatus = (VMStatus)m_statusList.get(0);
					break;

			// has multiple status, aggregating
			default:
				Iterator it = m_statusList.iterator();
				String systemStatus = null;		
				int errors = 0, warnings = 0;
				// The loop stops at the first SYSTEM error, and only statuses before it are
				// counted. That error stays the summary, even if a SYSTEM info or warning came
				// earlier. A later SYSTEM info or warning
				// replaces an earlier one's message.
				while( it.hasNext() ) {
					VMStatus st = (VMStatus) it.next();
					switch ( st.getSeverity() ) {
						case VMStatus.ST_SEV_INFO:
							if ( st.getCategory() == VMStatus.CAT_SYSTEM ) 
								systemStatus = st.getMessage();
							break;
						case VMStatus.ST_SEV_WARNING:
							warnings++;
							if ( st.getCategory() == VMStatus.CAT_SYSTEM ) 
								systemStatus = st.getMessage();
							break;
						case VMStatus.ST_SEV_ERROR:
							errors++;
							if ( st.getCategory() == VMStatus.CAT_SYSTEM )
								m_aggregatedStatus = st;
							break;
					}
					if ( m_aggregatedStatus != null ) {
						break;
					}
				}
				// Example: a SYSTEM info "Connected" with two MAIL errors gives "Connected with 2
				// errors". A SYSTEM warning is counted among the warnings itself.
				if (systemStatus != null && m_aggregatedStatus == null) {
					StringBuffer msg = new StringBuffer(systemStatus);
					// May have warnings and errors
					if (errors>0||warnings>0) {
						msg.append(" with ");
						if (errors>0) {
							if (errors==1)
								msg.append(errors+ " error" );
							else msg.append(errors+ " errors" );
						}
						if (warnings>0) {
							if (warnings==1)
								msg.append(warnings + " warning");
							else msg.append(warnings + " warnings");
						}
					}
					// Always INFO severity, even when errors were counted.
					m_aggregatedStatus = new VMStatus(VMStatus.CAT_AGGREGATED, VMStatus.ST_SEV_INFO, msg.toString(), null, null);
				}
		}			
		
		return m_aggregatedStatus;
	}
	
	/**
	 * Check whether the bucket is empty
	 * 
	 * @return true if bucket is empty
	 */
	public boolean isEmpty()
	{
		return m_statusList.isEmpty();
	}

	/**
	 * Retrieve all status from the bucket
	 * 
	 * @return an array of VMStatus
	 */
	public synchronized VMStatus[] getAllStatus()
	{	
		// Snapshot copy in list order, with the least recently added or refreshed status first.
		VMStatus[] statusArr = new VMStatus[m_statusList.size()];
		return (VMStatus[]) m_statusList.toArray(statusArr);
	}
	
	/**
	 * Retrieve the aggregated status of voicemail server
	 * 
	 * @return aggregated VMStatus, or null if there is none
	 */
	public synchronized VMStatus getAggregatedStatus()
	{
		return m_aggregatedStatus;
	}
	
	/**
	 * Remove all status from the bucket
	 * 
	 */
	public synchronized void removeAllStatus()
	{
		if ( m_statusList.isEmpty() )
			return;

		m_statusList.clear();
		m_aggregatedStatus = null;
		
		// This event carries no status.
		notifyListeners(new VMStatusChangedEvent(this, VMStatusChangedEvent.TYPE_STATUS_ALL_REMOVED));
	}

	/**
	 * Register the status listener to listen the change of original status list
	 * 
	 * @param l a VMStatusListener
	 */
	public void addListener(IVMStatusListener l)
	{
		synchronized(m_statusListeners)
		{
			// Duplicates are kept, so a listener added twice is called twice per event.
			m_statusListeners.add(l);
		}
	}

	/**
	 * Unregister the status listener
	 * 
	 * @param l a VMStatusListener
	 */
	public void removeListener(IVMStatusListener l)
	{
		synchronized(m_statusListeners)
		{
			m_statusListeners.remove(l);
		}
	}

	/**
	 * Notify listeners the change of status list
	 * 
	 * @param event	VMStatusChangedEvent	the voicemail status changed event
	 */
	private void notifyListeners(VMStatusChangedEvent event)
	{		
		// Callbacks run under both locks. A listener must not add or remove listeners inside its
		// callback, or the iterator can throw ConcurrentModificationException.
		synchronized(m_statusListeners)
		{
			ListIterator it = m_statusListeners.listIterator();
			while( it.hasNext() ) {
				IVMStatusListener listener = (IVMStatusListener)it.next();
				if ( listener != null )
					listener.VMStatusChanged(event);
			}
		}
	}
}
