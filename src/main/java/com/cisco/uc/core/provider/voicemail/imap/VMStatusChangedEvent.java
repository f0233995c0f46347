package com.cisco.uc.core.provider.voicemail.imap;

import java.util.EventObject;

/**
 * Carries the bucket's aggregated status after the change, which may be null.
 */
public class VMStatusChangedEvent extends EventObject
{
	private static final long serialVersionUID = -1000732943703872494L;

	public static final int TYPE_STATUS_ADDED = 1;
	public static final int TYPE_STATUS_REMOVED = 2;
	public static final int TYPE_STATUS_ALL_REMOVED = 3;
	
	private int m_type;
	private VMStatus m_status;
	
	/**
	 * Constructs a VMStatusChangedEvent object
	 * 
	 * @param source	Object the event source
	 * @param type		int    the event type
	 */
	public VMStatusChangedEvent(Object source, int type) {
		// VMStatusBucket uses this form only for TYPE_STATUS_ALL_REMOVED.
		this(source, type, null);
	}

	/**
	 * Constructs a VMStatusChangedEvent object
	 * 
	 * @param source	Object the event source
	 * @param type		int    the event type
	 * @param status	VMStatus the status of the voicemail server
	 */
	public VMStatusChangedEvent(Object source, int type, VMStatus status)
	{
		super(source);

		m_type = type;
		m_status = status;
	}

	/**
	 * Return the event type
	 * 
	 * @return int type of event
	 */
	public int getType()
	{
		return m_type;
	}
	
	/**
	 * Return the voicemail status
	 * 
	 * @return VMStatus the status of voicemail server
	 */
	public VMStatus getStatus()
	{
		return m_status;
	}
}
