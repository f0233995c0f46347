package com.cisco.uc.core.common.voicemail;

/**
 * Mostly read-only view of a voice message. Every property has only a getter except the initiator
 * participant id, the one value callers may change. The received date comes back as a long and the
 * content download status as a plain int, so their units and codes come from the implementing
 * class.
 */
public interface VoiceMessageCore {

	/**
	 * Gets the initiator participant id.
	 * 
	 * @return the initiatorParticipantId
	 */
	String getInitiatorParticipantId();

	/**
	 * Sets the initiator participant id.
	 * 
	 * @param id
	 *            the initiatorParticipantId to set
	 */
	void setInitiatorParticipantId(String id);

	/**
	 * Gets the message id.
	 * 
	 * @return the messageId
	 */
	String getMessageId();

	/**
	 * Gets the sender display name
	 * 
	 * @return the senderName
	 */
	String getSenderDisplayName();

	/**
	 * Gets the sender phone
	 * 
	 * @return the senderPhone
	 */
	public String getSenderPhone();

	/**
	 * Gets the sender alias
	 * 
	 * @return the senderAlias
	 */
	String getSenderAlias();

	/**
	 * Gets the subject
	 * 
	 * @return the subject
	 */
	String getSubject();

	/**
	 * Gets if message is read
	 * 
	 * @return the read
	 */
	boolean isRead();

	/**
	 * Gets the content for download status
	 * 
	 * @return the contentDownload
	 */
	int getContentDownloadStatus();

	/**
	 * Gets if message is deleted
	 * 
	 * @return the deleted
	 */
	boolean isDeleted();

	/**
	 * Gets if message is secure
	 * 
	 * @return the secure
	 */
	boolean isSecure();

	/**
	 * Gets the importance
	 * 
	 * @return the importance
	 */
	String getImportance();

	/**
	 * Gets the sensitivity
	 * 
	 * @return the sensitivity
	 */
	String getSensitivity();

	/**
	 * Gets if message is encrypted
	 * 
	 * @return the encrypted
	 */
	boolean isEncrypted();

	/**
	 * Gets the duration
	 * 
	 * @return the duration
	 */
	int getDuration();

	/**
	 * Gets the received date
	 * 
	 * @return the received date
	 */
	long getReceivedDate();

	/**
	 * Gets the conversation state
	 * 
	 * @return the conversationState
	 */
	String getConversationState();

	/**
	 * Gets the contact id
	 * 
	 * @return the contactId
	 */
	String getContactId();

}
