/*
 * Holds the metadata of one voice message as a mutable, serializable value object that also
 * implements VoiceMessageCore. The single-id constructor fills every field with a default. The two
 * copy constructors first run it, then overwrite the other sixteen fields from a source, so a copy
 * carries the source's values and none of the defaults. fireOnMessageEvent in the listener manager
 * uses the interface copy constructor to give listeners their own copy of a message.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;

import java.io.Serializable;
import java.util.UUID;

public class VoiceMessageCoreImpl extends BaseVoiceMessageCore implements Serializable,VoiceMessageCore
{
	/**
	 * Fixed version id for Java serialization; keeping it lets instances serialized before a
	 * compatible change still deserialize.
	 */
	private static final long	serialVersionUID	= -2318522137659350892L;
	
	/**
	 * Identifier supplied at construction, or a random UUID string when the no-argument
	 * constructor is used.
	 */
	private String				initiatorParticipantId;
	private String				messageId;
	private String				contactId;
	private String				senderDisplayName;
	private String				senderPhone;
	private String				senderAlias;
	private String				subject;
	private String				importance;
	private String				sensitivity;
	/**
	 * receivedDate, duration and contentDownloadStatus are stored as given; this class assigns no
	 * unit or range to them.
	 */
	private long				receivedDate;
	private int					duration;
	private boolean				read;
	private boolean				deleted;
	private boolean				secure;
	private boolean				encrypted;
	/**
	 * Defaults to the string UNKNOWN rather than empty, unlike the other string fields.
	 */
	private String				conversationState;
	private int					contentDownloadStatus;

	public VoiceMessageCoreImpl()
	{
		// Each call generates a new random UUID string, so default-built messages get different
		// ids.
		this(UUID.randomUUID().toString());
	}

	public VoiceMessageCoreImpl(String initiatorParticipantId)
	{
		// Every string starts empty, not null, and every number and flag starts at zero or false,
		// so a new object answers each getter without null checks; only initiatorParticipantId
		// takes the caller's value, which may be null.
		this.initiatorParticipantId = initiatorParticipantId;
		this.messageId = "";
		this.contactId = "";
		this.senderDisplayName = "";
		this.senderPhone = "";
		this.senderAlias = "";
		this.subject = "";
		this.importance = "";
		this.sensitivity = "";
		this.receivedDate = 0;
		this.duration = 0;
		this.read = false;
		this.deleted = false;
		this.secure = false;
		this.encrypted = false;
		this.conversationState = "UNKNOWN";
		this.contentDownloadStatus = 0;
	}

	/**
	 * Copies fields directly from another VoiceMessageCoreImpl; Java picks this constructor when
	 * the argument's declared type is VoiceMessageCoreImpl and the interface one otherwise, with
	 * the same values whenever the getters return the fields. A null source throws
	 * NullPointerException at the first field read.
	 */
	public VoiceMessageCoreImpl(VoiceMessageCoreImpl source)
	{
		this(source.initiatorParticipantId);
		this.messageId = source.messageId;
		this.contactId = source.contactId;
		this.senderDisplayName = source.senderDisplayName;
		this.senderPhone = source.senderPhone;
		this.senderAlias = source.senderAlias;
		this.subject = source.subject;
		this.importance = source.importance;
		this.sensitivity = source.sensitivity;
		this.receivedDate = source.receivedDate;
		this.duration = source.duration;
		this.read = source.read;
		this.deleted = source.deleted;
		this.secure = source.secure;
		this.encrypted = source.encrypted;
		this.conversationState = source.conversationState;
		this.contentDownloadStatus = source.contentDownloadStatus;
	}

	/**
	 * Copies through the getters, so any null a source returns replaces the non-null default; the
	 * strings are shared, not duplicated, which matters little because String is immutable.
	 */
	public VoiceMessageCoreImpl(VoiceMessageCore source)
	{
		this(source.getInitiatorParticipantId());
		this.messageId = source.getMessageId();
		this.contactId = source.getContactId();
		this.senderDisplayName = source.getSenderDisplayName();
		this.senderPhone = source.getSenderPhone();
		this.senderAlias = source.getSenderAlias();
		this.subject = source.getSubject();
		this.importance = source.getImportance();
		this.sensitivity = source.getSensitivity();
		this.receivedDate = source.getReceivedDate();
		this.duration = source.getDuration();
		this.read = source.isRead();
		this.deleted = source.isDeleted();
		this.secure = source.isSecure();
		this.encrypted = source.isEncrypted();
		this.conversationState = source.getConversationState();
		this.contentDownloadStatus = source.getContentDownloadStatus();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getInitiatorParticipantId()
	 */
	@Override
	public String getInitiatorParticipantId()
	{
		return initiatorParticipantId;
	}

	/**
	 * The setters check nothing, so a null or any other value passed in is stored and returned by
	 * the matching getter.
	 */
	public void setInitiatorParticipantId(String participantId)
	{
		this.initiatorParticipantId = participantId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getMessageId()
	 */
	@Override
	public String getMessageId()
	{
		return messageId;
	}

	public void setMessageId(String messageId)
	{
		this.messageId = messageId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getSenderDisplayName()
	 */
	@Override
	public String getSenderDisplayName()
	{
		return senderDisplayName;
	}

	public void setSenderDisplayName(String senderDisplayName)
	{
		this.senderDisplayName = senderDisplayName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getSenderPhone()
	 */
	@Override
	public String getSenderPhone()
	{
		return senderPhone;
	}

	public void setSenderPhone(String senderPhone)
	{
		this.senderPhone = senderPhone;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getSenderAlias()
	 */
	@Override
	public String getSenderAlias()
	{
		return senderAlias;
	}

	public void setSenderAlias(String senderAlias)
	{
		this.senderAlias = senderAlias;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getSubject()
	 */
	@Override
	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getImportance()
	 */
	@Override
	public String getImportance()
	{
		return importance;
	}

	public void setImportance(String importance)
	{
		this.importance = importance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getSensitivity()
	 */
	@Override
	public String getSensitivity()
	{
		return sensitivity;
	}

	public void setSensitivity(String sensitivity)
	{
		this.sensitivity = sensitivity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getReceivedDate()
	 */
	@Override
	public long getReceivedDate()
	{
		return receivedDate;
	}

	public void setReceivedDate(long receivedDate)
	{
		this.receivedDate = receivedDate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#isRead()
	 */
	@Override
	public boolean isRead()
	{
		return read;
	}

	/**
	 * read, deleted, secure and encrypted are independent flags; setting one does not change
	 * another.
	 */
	public void setRead(boolean read)
	{
		this.read = read;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#isDeleted()
	 */
	@Override
	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#isSecure()
	 */
	@Override
	public boolean isSecure()
	{
		return secure;
	}

	public void setSecure(boolean secure)
	{
		this.secure = secure;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#isEncrypted()
	 */
	@Override
	public boolean isEncrypted()
	{
		return encrypted;
	}

	public void setEncrypted(boolean encrypted)
	{
		this.encrypted = encrypted;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getDuration()
	 */
	@Override
	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getConversationState()
	 */
	@Override
	public String getConversationState()
	{
		return conversationState;
	}

	/**
	 * Any string is accepted here; UNKNOWN is only the starting value.
	 */
	public void setConversationState(String conversationState)
	{
		this.conversationState = conversationState;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getContactId()
	 */
	@Override
	public String getContactId()
	{
		return this.contactId;
	}

	public void setContactId(String contactId)
	{
		this.contactId = contactId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore#getContentDownloadStatus()
	 */
	@Override
	public int getContentDownloadStatus()
	{
		return this.contentDownloadStatus;
	}

	/**
	 * Replaces the status given at construction or copy; no order between status values is
	 * enforced.
	 */
	public void setContentDownloadStatus(int contentDownloadStatus)
	{
		this.contentDownloadStatus = contentDownloadStatus;
	}
}
