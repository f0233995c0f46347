package com.cisco.uc.core.common.instantmessage;

import java.io.Serializable;

/**
 * ChatRoomSubjectUpdateCore contains the data of the subject update giving the previous and new subject 
 */

public class ChatRoomSubjectUpdateCore implements Serializable
{
	private static final long serialVersionUID = 6917982100638368507L;
	private String oldSubject;
	private String newSubject;

	public ChatRoomSubjectUpdateCore(String oldSubject, String newSubject)
	{
		this.oldSubject = oldSubject;
		this.newSubject = newSubject;
	}

	/**
	 * Copy constructor
	 * 
	 * @param subjectUpdateCore
	 */
	public ChatRoomSubjectUpdateCore(ChatRoomSubjectUpdateCore subjectUpdateCore)
	{
		// A null source leaves both subjects null.
		if (subjectUpdateCore != null)
		{
			oldSubject = subjectUpdateCore.oldSubject;
			newSubject = subjectUpdateCore.newSubject;
		}
	}

	/**
	 * @return the oldSubject
	 */
	public String getOldSubject()
	{
		return oldSubject;
	}

	/**
	 * @param oldSubject
	 *            the oldSubject to set
	 */
	public void setOldSubject(String oldSubject)
	{
		this.oldSubject = oldSubject;
	}

	/**
	 * @return the newSubject
	 */
	public String getNewSubject()
	{
		return newSubject;
	}

	/**
	 * @param newSubject
	 *            the newSubject to set
	 */
	public void setNewSubject(String newSubject)
	{
		this.newSubject = newSubject;
	}

	/**
	 * Given this, return this object's payload size in bytes
	 * 
	 * @return long - corresponding to total payload's size in bytes
	 */
	public long getSizeInBytes()
	{
		// Null subjects count as zero, so both null gives 0.
		long size = 0;
		if (oldSubject != null)
		{
			// getBytes uses the platform default charset, so the count depends on it. For example,
			// "é" counts 2 bytes under UTF-8 but 1 under ISO-8859-1.
			size += oldSubject.getBytes().length;
		}
		if (newSubject != null)
		{
			size += newSubject.getBytes().length;
		}
		return size;
	}
}
