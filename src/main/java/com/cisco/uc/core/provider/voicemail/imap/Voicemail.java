/*
 * Wraps one IMAP message as a voicemail and manages its audio download. Creation checks the
 * voicemail headers, or failing that the TNEF and multipart structure, and throws
 * NonVoicemailException for anything else. It then copies sender, dates, subject and priority
 * headers into fields and derives a display name and an NANP-formatted phone. Audio is fetched
 * later by the Runnable from createContentDownloadingTask, which walks the MIME tree, buffers each
 * audio part, saves it to a temporary .wav file or keeps secure audio in memory, and records a
 * PartDescriptor list. Status changes made through updateContentDownloadStatus are reported to the
 * owning mailbox. After deserialization, reinit reattaches message and folder, skips detection and
 * header reading, and rebuilds the transient derived fields.
 */
package com.cisco.uc.core.provider.voicemail.imap;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.utils.NanpFormatter;
import com.cisco.uc.core.common.utils.QaDbg;
import com.cisco.uc.core.common.voicemail.unity.utils.SecureMessageUtils;
import com.cisco.uc.core.provider.common.voicemail.TNEFHelper;
import com.sun.mail.imap.IMAPMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessageRemovedException;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.UIDFolder;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.apache.commons.logging.Log;

/**
 * Non-transient fields survive serialization and are what reinit relies on; transient ones
 * (folder, message, flags, log prefix, derived names) are filled in again by init.
 */
public class Voicemail implements Serializable {
	private static final long               serialVersionUID = 1181167599568261935L;
	/**
	 * Appended to the folder's directory name to build every audio file base, giving names such as
	 * <dir>/Voicemail.<sender>.<time>.wav.
	 */
	private static final String             m_absVMFilePrefix = File.separator + "Voicemail";
	
	/**
	 * isVoicemailTypeInHeader checks three header/value pairs in this order: UNITYCONN_MSG_TYPE,
	 * then UNITY_DOMINO_MSG_TYPE, then UNITY_EXCHANGE_MSG_TYPE, each compared to its *_VOICE value
	 * without regard to case.
	 */
	public static final String UNITYCONN_MSG_TYPE = "X-CiscoUnity-MessageType";
	private static final String UNITYCONN_MSG_TYPE_VOICE = "Voice";
	public static final String UNITY_DOMINO_MSG_TYPE = "message-context";
	private static final String UNITY_DOMINO_MSG_TYPE_VOICE = "voice-message";
	private static final String UNITY_EXCHANGE_MSG_TYPE = "Content-Description";
	private static final String UNITY_EXCHANGE_MSG_TYPE_VOICE = "VoiceMessage";
	private static final String UNITY_MESSAGE_TYPE_INTRO = "intro"; // introduction
	public static final String UNITYCONN_ANI = "X-CiscoUnity-CallerAni";
	private static final String UNITY_CALLER_NAME = "x-ciscounity-callername";
	/**
	 * A From user id counts as a sender only if, in lower case, it equals
	 * UNITY_FROM_ADMIN_USERID_TOKEN or does not contain UNITY_FROM_UNKNOWN_USERID_TOKEN at all.
	 */
	private static final String UNITY_FROM_UNKNOWN_USERID_TOKEN = "unity";
	private static final String UNITY_FROM_ADMIN_USERID_TOKEN = "unityadmin";
	private static final String UNITY_FROMTO_SUFFIX = " -VoiceMail";
	/**
	 * Subject parsing takes the caller name after this prefix and a phone number between the last
	 * parentheses, e.g. "Message from Alice (1234)" gives name "Alice" and phone "1234".
	 */
	private static final String UNITY_SUBJECT_DISPLAY_NAME_BEGIN = "Message from ";
	private static final String UNITY_SUBJECT_UNKOWN_USER = "unidentified caller";
	private static final String UNKNOWN_STRING = "unknown";
	private static final String UNITY_SUBJECT_PHONE_MARKER_BEGIN = "(";
	private static final String UNITY_SUBJECT_PHONE_MARKER_END = ")";
	
	private static final String UNITY_MESSAGE_CLASS_TEXT = "IPM.Note.Voice.Unity";
	private static final String IMPORTANCE_HEADER = "Importance";
	private static final String PRIORITY_HEADER = "Priority";
	private static final String UNITY_MESSAGE_DURATION = "x-ciscounity-messageduration";
	private static final String SENSITIVITY_PRIVATE = "private";
	private static final String SENSITIVITY_HEADER = "Sensitivity";
	/**
	 * retrieveSecureHeader treats only NON_SECURE, in any case, as not secure; ALL_SECURE,
	 * SOME_SECURE or any other value mark the message secure.
	 */
	private static final String SECURE_HEADER = "X-CiscoUnity-Secure";
	private static final String NON_SECURE = "none-secure";
	private static final String ALL_SECURE = "all-secure";
	private static final String SOME_SECURE = "some-secure";
	private static final String MIME_VERSION_HEADER = "MIME-Version";
	/**
	 * Looked for inside the MIME-Version header value; isVoicemailMIMEVersionWithVPIMComment
	 * requires it to start after index 3.
	 */
	private static final String VPIM_MIME_VERSION_HEADER_COMMENT_SUFIX = "(Voice ";
	/**
	 * The star also matches an empty string, so isVoicemailSenderVPIMSender checks the length
	 * before matching.
	 */
	private final static Pattern ALL_DIGITS_PATTERN = Pattern.compile("[0-9]*");
	
	static Log                              m_logger = LoggingMgr.getLogger(Voicemail.class.getPackage().getName());
	/**
	 * Shared by every instance and incremented on each use, so senders with no id and no phone get
	 * distinct file names unknown0, unknown1 and so on.
	 */
	private static int                      m_unknownSenderId = 0;
	/**
	 * Shared formatter for the received time in audio file names: four-digit year down to seconds,
	 * then the zone offset.
	 */
	private static SimpleDateFormat         m_dateFormat = new SimpleDateFormat("yyyyMMddHHmmssZ");
		
	/**
	 * Folder and message are transient and must be set again through init before any other method
	 * touches them.
	 */
	private transient VoicemailFolder       m_mailfolder;
	private transient String                m_logPrefix;
	private transient Message               m_message;
	/**
	 * Kept across serialization; on reinit, isAudioFileAvailable checks these paths on disk to
	 * decide whether the download is already done.
	 */
	private List                            m_vmFilenameList;
	private List			                m_vmPartDescriptorList;
	// download status: 0 not started, 1 started, 2 ok, 4 ok (secure), 8 failed
	private transient int			        m_contentDownloadStatus = 0;
	/**
	 * Counts pending on-demand downloads from reDownloadContentOfVoicemail; while above zero,
	 * writeToFile keeps secure audio bytes in memory. The download task resets it to 0 when it
	 * finishes.
	 */
	private transient int                   m_onDemandDownload = 0;
	
	private String						    m_senderUserId;
	private String						    m_senderEmailAddress;
	/**
	 * A fresh random UUID for each constructed object; getInitiatorParticipantId returns it
	 * unchanged.
	 */
	private final transient String			m_initiatorParticipantId = UUID.randomUUID().toString(); 
	private String                          m_senderPhone;
	/**
	 * Both derived names are recomputed by generateDerivedAttributes on every init, so they need
	 * no serialization.
	 */
	private transient String                m_senderPhoneInNANPFormat;
	private transient String                m_senderDisplayName;
	/**
	 * Filled from the caller-name header, then overridden by the From personal name, and only as a
	 * last resort taken from the Subject.
	 */
	private String                          m_senderDisplayNameInHeader;
	private Date                            m_sentDate;
	private Date                            m_receivedDate;
	private String                          m_recipientName;
	/**
	 * Cleared when the message was accepted only through its TNEF or multipart structure;
	 * isOriginalFirst then also requires a voice name in each wav part's content type.
	 */
	private boolean                         m_isVMTypeInHeader = true;
	private boolean                         m_isVPIM = false;
	
	// Hints of message originality, such as FWD or REP, used in non-flexible way (text pattern match)
	private static final String             ORIGINALITY_FORWARD_PATTERN = "^\\[?[Ff][Ww][Dd]?:\\s+.*$";
	/**
	 * Matches subjects such as "Re: hello"; the forward pattern above matches "Fwd: x", "FW: x"
	 * and "[Fw: x".
	 */
	private static final String             ORIGINALITY_REPLY_PATTERN = "^[Rr][Ee]:\\s+.*$";
	public  static final int                ORIGINALITY_TYPE_ORIGINAL = 0;
	public  static final int                ORIGINALITY_TYPE_FORWARD = 1;
	public  static final int                ORIGINALITY_TYPE_REPLY = 2;
	private static final String             ORIGINALITY_TYPE_NAMES[] = { "original", "forward", "reply" };
	/**
	 * Set only by retrieveAndParseSubjectHeader, which runs only when the phone or caller name is
	 * still missing after the headers.
	 */
	private int                             m_originalityType = ORIGINALITY_TYPE_ORIGINAL; 			
	
	private transient boolean               m_isRead;
	private transient boolean               m_isRecent;
	private transient boolean               m_isDeleted;

	/**
	 * IMAP UID within the folder; read from the folder only for a new object and kept through
	 * serialization.
	 */
	private long                            m_uid;
	/**
	 * UID followed by the folder name with spaces turned into underscores; rebuilt by init.
	 */
	private transient String                m_id;

	private String                          m_subject;
	private String				            m_importance;
	private String                          m_priority;
	/**
	 * -1 means the duration header was absent.
	 */
	private long				            m_duration = -1L;
	private String                          m_sensitivity;
	private boolean                         m_isSecure = false;
	private boolean							m_isEncrypted = false;
	
	/*
	 * This is a wrapper of the constructor.  This method throws NonVoicemailException
	 * if it's detected that this object isn't a voice mail message.
	 * 
	 * @param msg An IMAP Message
	 * @param mailfolder The enclosing VoicemailFolder object
	 * @return A valid Voicemail object if the IMAP Message is a voice mail
	 * @throws NonVoicemailException if the IMAP message is not a voice mail
	 */
	public static Voicemail createVoicemail(Message msg, VoicemailFolder mailfolder)
			throws NonVoicemailException, MessagingException, IOException {
		
		// Detection runs inside init, so a message that is not a voicemail throws here and no
		// object is returned.
		return new Voicemail(msg, mailfolder);
	}
	
	// One of the criteria for identifying voicemail from VPIM: the MIME-Version
	// header carries a VPIM comment.
	private static boolean isVoicemailMIMEVersionWithVPIMComment(Message m) 
	throws NonVoicemailException, MessagingException {
		String[] mimeVersions = null;
		
		mimeVersions = m.getHeader(MIME_VERSION_HEADER);
		if (mimeVersions == null || mimeVersions.length == 0) {
			throw new MessagingException("Message is missing required "+MIME_VERSION_HEADER+" header");
		} else {
			// Need to check Substring to make sure it is not at the first index
			if (mimeVersions[0].lastIndexOf(VPIM_MIME_VERSION_HEADER_COMMENT_SUFIX) > 3) {
				return true;
			}  
			return false;
		}
	}
	
	/*
	 * Checks whether the From user ID looks like a VPIM sender
	 * (e.g. "vpim_<uuid>_<digits>").
	 */
	private static boolean isVoicemailSenderVPIMSender(Message m, String userid) 
	throws NonVoicemailException, MessagingException {
		
		// With only the message null but a user id given, the id alone is tested.
		if (userid == null && m == null) {
			if (m_logger.isInfoEnabled()) m_logger.info("Missing Message AND user ID parameter.");
			return false;
		} 
		
		// Without a given id, the part of the first From address before "@" is used, e.g.
		// "vpim_x_42@host" gives "vpim_x_42".
		if (userid == null) {	
			Address[] a;		
			if ((a = m.getFrom()) != null && a[0] instanceof InternetAddress) {
				String addr = ((InternetAddress)a[0]).getAddress();
				StringTokenizer token = new StringTokenizer(addr, "@");
				if (token != null) {
					userid = token.nextToken();
				}
			}
		}
		
		// If the From User ID is still null, empty, this is not a valid Voicemail message
		if (userid == null || userid.length() == 0) {
			if (m_logger.isInfoEnabled()) m_logger.info("No user ID in the From header.");
			return false;
		}
		
		// If From User ID is from Unity Admin or if it does not contain string Unity, 
		// it could be a VPIM message from some other system.
		if (userid.toLowerCase().equals(Voicemail.UNITY_FROM_ADMIN_USERID_TOKEN) ||
				userid.toLowerCase().indexOf(UNITY_FROM_UNKNOWN_USERID_TOKEN) == -1) {
			
			// The text after the last underscore must be non-empty and all digits: "vpim_x_42"
			// gives "42" and returns true, while "vpim_x_" or "vpim_x_4a" return false.
			if (userid.toLowerCase().startsWith("vpim_") || userid.lastIndexOf("_") > 1) {
				int lastUScore = userid.lastIndexOf("_");
				String toTheEnd = userid.substring(lastUScore + 1).trim();
				// Must have something at the end
				boolean isAllNumerical = toTheEnd.length() > 0;
				if (isAllNumerical) {
					// Check to make sure this is all numerical
					Matcher allDigitsMatcher = ALL_DIGITS_PATTERN.matcher(toTheEnd);
					return allDigitsMatcher.matches();
				}
			}
		}
		return false;
	}
	
	private static boolean isVoicemailTypeInHeader(Message m)
		throws NonVoicemailException, MessagingException{

		String[] msgType = null;

		// A present header whose value is not the voice value throws NonVoicemailException instead
		// of falling through to the next check, so init never reaches the structural check for
		// such messages.
		msgType = m.getHeader(UNITYCONN_MSG_TYPE);

		// For Cisco Unity Connection
		if (msgType != null && msgType.length != 0){
			if (msgType[0].equalsIgnoreCase(UNITYCONN_MSG_TYPE_VOICE)){
				return true;
			}
			throw new NonVoicemailException("Unsupported voicemail type for Unity Connection.");
		}

		// For Cisco Unity/Domino
		msgType = m.getHeader(UNITY_DOMINO_MSG_TYPE);
		if (msgType != null && msgType.length != 0){
			if (msgType[0].equalsIgnoreCase(UNITY_DOMINO_MSG_TYPE_VOICE)){
				return true;
			}
			throw new NonVoicemailException("Unsupported voicemail type for Unity/Domino.");
		}

		// For Cisco Unity Exchange
		msgType = m.getHeader(UNITY_EXCHANGE_MSG_TYPE);
		// A missing or different value here returns false, which makes init look for a voicemail
		// inside the message body instead.
		if (msgType != null && msgType.length != 0
				&& msgType[0].equalsIgnoreCase(UNITY_EXCHANGE_MSG_TYPE_VOICE)){
			return true;
		}

		return false;
	}

	/**
	 * Builds one "Name = value" line per header for debug logs; any exception yields null, which
	 * then appears as "null" in the concatenated log text.
	 */
	public static String dumpAllEnvelope(Message m) {
		StringBuffer	envInfo = new StringBuffer("Message Envelope:\r\n");

		try {
			Enumeration e = m.getAllHeaders();
			while (e.hasMoreElements()) {
				Header h = (Header)e.nextElement();
				envInfo.append(h.getName()+" = "+h.getValue()+"\r\n");
			}
			return envInfo.toString();
		} catch (Exception ex) {
			m_logger.warn("exception when dumping headers ",ex);
			return null;
		}
	}

	/**
	 * Lists the six standard system flags by their IMAP names, space separated, then the user
	 * flags on a second line, e.g. "System: \Seen \Recent" followed by "User: ". Returns null if
	 * the flags cannot be read.
	 */
	public static String dumpFlags(Message m) {
		StringBuffer	flagInfo = new StringBuffer("Message Flags:\r\n");
		Flags           flags;

		try {
			flags = m.getFlags();
		} catch (MessagingException e) {
			m_logger.warn("exception when dumping flags ",e);
			return null;
		}
		
		Flags.Flag[]	sf = flags.getSystemFlags();
		String          s;
		
		flagInfo.append("System: ");
		boolean    first = true;
	
		for (int i = 0; i < sf.length; i++) {
			Flags.Flag f = sf[i];
					
			if (f == Flags.Flag.ANSWERED) {
				s = "\\Answered";
			} else if (f == Flags.Flag.DELETED) {
				s = "\\Deleted";
			} else if (f == Flags.Flag.DRAFT) {
				s = "\\Draft";
			} else if (f == Flags.Flag.FLAGGED) {
				s = "\\Flagged";
			} else if (f == Flags.Flag.RECENT) {
				s = "\\Recent";
			} else if (f == Flags.Flag.SEEN) {
				s = "\\Seen";
			} else {
				// System flags outside the six named ones are left out of the dump.
				continue;	// skip it
			}

			if (first) {
				first = false;
			} else {
				flagInfo.append(' ');
			}
			flagInfo.append(s);
		}

		// Resets the separator so the user list does not begin with a space.
		first = true;
		String[] uf = flags.getUserFlags();
		flagInfo.append("\r\nUser: ");

		for (int i = 0; i < uf.length; i++) {
			if (first) {               
				first = false;
			} else {
				flagInfo.append(' ');
			}
			flagInfo.append(uf[i]);
		}

	    flagInfo.append("\r\n"); 
	    	
		return flagInfo.toString(); 
	}

	private Voicemail(Message msg, VoicemailFolder mailfolder)
		throws NonVoicemailException, MessagingException, IOException{
		    
		init(msg, mailfolder, false);
		if (m_logger.isDebugEnabled()) {
			m_logger.debug(m_logPrefix+"voicemail created");
		}
	}

	/**
	 * For an object restored by deserialization: the UID, sender fields, dates and originality
	 * already hold their saved values, and only the transient state is rebuilt.
	 */
	void reinit(Message msg,VoicemailFolder mailfolder)
		throws NonVoicemailException, MessagingException, IOException{

		init(msg, mailfolder, true);
		if (m_logger.isDebugEnabled()) {
			m_logger.debug(m_logPrefix+"voicemail reinitialized");
		}
	}

	void init(Message msg, VoicemailFolder mailfolder, boolean restored)
		throws NonVoicemailException, MessagingException, IOException{
	   
		m_mailfolder = mailfolder;
		m_message = msg;
		
		if (!restored) {
			// A new message takes its UID from the folder, which must be a UIDFolder, and reports
			// it so the folder can track the highest UID seen.
			m_uid = ((UIDFolder)m_mailfolder.getFolder()).getUID(msg);
			m_mailfolder.setHighestUID(m_uid);
		} // otherwise it has been read and set already
		// For UID 42 in folder "Deleted Items", the id becomes "42Deleted_Items".
		m_id = String.valueOf(m_uid) + m_mailfolder.getFolderName();
		// replace all space to underscore
		m_id = m_id.replace(' ', '_');
		m_logger.info("The voicemail ID = " + m_id);

		// The prefix looks like "[VM" + UID validity + "." + UID + "]" and starts most log lines
		// of this object.
		m_logPrefix = new StringBuffer("[VM")
			.append(mailfolder.getUIDValidity())
			.append(".")
			.append(m_uid)
			.append("]")
			.toString();

		// Peek mode lets content be fetched without the server setting the SEEN flag, so
		// downloading does not mark the voicemail read.
		if (msg instanceof IMAPMessage) {
			((IMAPMessage)msg).setPeek(true); // don't affect the message flags
		} else {
			m_logger.warn(m_logPrefix+"message is not an IMAP one");
		}
		if (!restored) {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug(m_logPrefix+
					"---------- Message Header ----------\r\n"+dumpAllEnvelope(msg)+"\r\n"+
					dumpFlags(msg));
			}
			
	        // A header match accepts the message; with no matching header the body is scanned by
	        // isUnityExchangeVoicemail, and only if that fails too is the message rejected.
	        if (!isVoicemailTypeInHeader(msg)) {
	        	if (!isUnityExchangeVoicemail(msg)) {
	        		if (m_logger.isInfoEnabled()) m_logger.info("Not a valid or supported voicemail. Ignore");
	        		throw new NonVoicemailException("Unsupported non-voicemail message.");
	        	}
	        	m_isVMTypeInHeader = false;
	        }
		} else  if (m_logger.isDebugEnabled()) {
			m_logger.debug(new StringBuilder().append(m_logPrefix)
			.append("---------- Restored Message Info ----------\r\n")
			.append("Sender Display Name in header = ").append(m_senderDisplayNameInHeader).append("\r\n")
			.append("Sender ID = ").append(m_senderUserId).append("\r\n")
			.append("Sender Email = ").append(m_senderEmailAddress).append("\r\n")
			.append("Sender Phone = ").append(m_senderPhone).append("\r\n")
			.append("Sent Date = ").append(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).format(m_sentDate)).append("\r\n")
			.append("Received Date = ").append(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).format(m_receivedDate)).append("\r\n")
			.append("Voicemail Type in Header = ").append(m_isVMTypeInHeader).append("\r\n")
			.append("Originality = ").append(ORIGINALITY_TYPE_NAMES[m_originalityType]).append("\r\n")
			.append("Is VPIM = ").append(m_isVPIM).append("\r\n\r\n")
			.append(dumpFlags(msg))
			.toString());
		}
		// A restored voicemail whose audio files all still exist is marked downloaded directly,
		// without firing a status event, so no new download runs.
		if (restored && isAudioFileAvailable()) {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug(m_logPrefix+"Voicemail audio file is already available");
			}
			m_contentDownloadStatus = 2;
		}
		if (!restored) {
			retrieveEnvelope();
		} // otherwise it has been read and set already
		// Derived names are transient, so this runs on both paths, after the envelope fields are
		// set.
		generateDerivedAttributes();
		retrieveFlags();
	}

	public long getMessageUID() {
		return m_uid;
	}
	
	public String getId() {
		return m_id;
	}

	/**
	 * The ANI is read before the From header because normalizeDisplayName returns m_senderPhone
	 * for "unknown" names. The Subject is parsed only as a fallback when phone or caller name is
	 * still null.
	 */
	private void retrieveEnvelope() throws MessagingException{
		m_senderPhone             = retrieveAni();
		m_senderDisplayNameInHeader = retrieveCallerName();
		retrieveAndParseFromHeader();
		
		if (m_senderPhone == null || m_senderDisplayNameInHeader == null) {
			retrieveAndParseSubjectHeader();
		}
		m_recipientName   = retrieveRecipientName();
		m_sentDate        = retrieveSentDate();
		m_receivedDate    = retrieveReceivedDate();
		m_subject         = retrieveSubject();
		
		// Additional header for Unity Exchange
		m_importance      = retrieveImportanceHeader();
		m_priority        = retrievePriorityHeader();
		m_duration        = retrieveDurationHeader();
		m_sensitivity     = retrieveSensitivityHeader();
		m_isSecure        = retrieveSecureHeader();
		// True if either VPIM hint is present; TNEF parts of VPIM messages are then appended
		// rather than prepended in the descriptor list.
		m_isVPIM          = retrieveVPIMHints();
	}

	/**
	 * Falls back to the raw phone when NanpFormatter gives null. A display name equal to the raw
	 * phone is replaced by the formatted one. The final name is header name, else formatted phone,
	 * else "Unidentified Caller".
	 */
	private void generateDerivedAttributes() {
		// Forced call Nanp Format
		String formatted = NanpFormatter.formatPhoneNumberInNANP(m_senderPhone);
		
		if(formatted == null)
		{
			m_senderPhoneInNANPFormat = m_senderPhone;
		}else
		{
			m_senderPhoneInNANPFormat = formatted;
		}
		if(m_senderDisplayNameInHeader!= null && m_senderDisplayNameInHeader.equals(m_senderPhone))
		{
			m_senderDisplayNameInHeader = m_senderPhoneInNANPFormat;
		}
		if(m_senderDisplayNameInHeader != null) {
            m_senderDisplayName = m_senderDisplayNameInHeader;
        }
        else if(m_senderPhoneInNANPFormat != null) {
            m_senderDisplayName = m_senderPhoneInNANPFormat;
        }
        else {
            m_senderDisplayName = "Unidentified Caller";
        }
	}
	
	// Get the caller's ANI from the x-ciscounity-callerani header
	private String retrieveAni() throws MessagingException{
		// Returns only the first value; an empty value counts as absent, and a leading "+" is
		// dropped so "+1234" becomes "1234" and passes isTelNumber.
		String temp = null;
		
		String[] callerAniHeader = m_message.getHeader(UNITYCONN_ANI);
		if (callerAniHeader == null || callerAniHeader.length == 0) {
			return null;
		}
		
		temp = callerAniHeader[0];
		if (temp == null || temp.length() <= 0) {
			return null;
		}
		
		if(temp.startsWith("+")) {
		    return temp.substring(1);
	    }
		
		return temp;
	}
	
	// Retrieve the caller's name from the x-ciscounity-callername header
	private String retrieveCallerName() throws MessagingException{		
		// Only the first header value is used; a missing header gives null so the Subject fallback
		// can supply the name.
		String[] callerNameHeaders = m_message.getHeader(Voicemail.UNITY_CALLER_NAME);
		if (callerNameHeaders == null || callerNameHeaders.length == 0) {
			return null;
		}
		return callerNameHeaders[0];
	}

	/**
	 * Takes the first From address; the user id is the text before "@". Only admin-token ids or
	 * ids without the token are stored, along with the full address.
	 */
	private void retrieveAndParseFromHeader() throws MessagingException{
		Address[] a;

		if ((a = m_message.getFrom()) != null && a[0] instanceof InternetAddress) {
			String addr = ((InternetAddress)a[0]).getAddress();
			StringTokenizer token = new StringTokenizer(addr, "@");
			String userid = null;
			if (token != null) {
				userid = token.nextToken();
			}

			if (userid == null || userid.length() == 0) {
				if (m_logger.isInfoEnabled()) m_logger.info("No user ID in the From header.");
				return;
			}

			if(userid.toLowerCase().equals(Voicemail.UNITY_FROM_ADMIN_USERID_TOKEN) ||
					userid.toLowerCase().indexOf(UNITY_FROM_UNKNOWN_USERID_TOKEN) == -1) {
				m_senderUserId = userid;
				m_senderEmailAddress = addr;
				// A personal name in From replaces any value taken from the caller-name header.
				String dn = ((InternetAddress)a[0]).getPersonal();
				if (dn != null) {
					m_senderDisplayNameInHeader = normalizeDisplayName(dn);	
				}
			}
		}
	}

	/**
	 * Reads only the first Subject value. Forward or reply subjects set the originality type and
	 * stop parsing, since their names and numbers belong to another message.
	 */
	private void retrieveAndParseSubjectHeader() throws MessagingException{
		String[] subject = m_message.getHeader("Subject");
		
		if (subject != null && subject.length != 0) {
			if (subject[0].matches(ORIGINALITY_FORWARD_PATTERN)) {
				m_originalityType = ORIGINALITY_TYPE_FORWARD;
				if (m_logger.isDebugEnabled()) {
					m_logger.debug("This is a forward message, do not take name and phone from here");
				}
				return; // cut it off
			} else if (subject[0].matches(ORIGINALITY_REPLY_PATTERN)) {
				m_originalityType = ORIGINALITY_TYPE_REPLY;
				if (m_logger.isDebugEnabled()) {
					m_logger.debug("This is a reply message, do not take name and phone from here");
				}
				return; // cut it off
			}
			
			if (m_senderPhone == null) {
				String temp = "";

				// The phone is the text between the last "(" and the last ")", e.g. "Message from
				// Alice (1234)" gives "1234". A "()" pair with nothing inside is skipped.
				int startIdx = subject[0].lastIndexOf(Voicemail.UNITY_SUBJECT_PHONE_MARKER_BEGIN);
				if (startIdx != -1) {
					int endIdx = subject[0].lastIndexOf(Voicemail.UNITY_SUBJECT_PHONE_MARKER_END);
					if (endIdx != -1 && endIdx != (startIdx + 1)) {
						temp = subject[0].substring(startIdx + 1, endIdx);
					}
				} else {
					// With no parentheses, everything after the prefix is tried as the phone, e.g.
					// "Message from 1234" gives "1234".
					startIdx = subject[0].indexOf(Voicemail.UNITY_SUBJECT_DISPLAY_NAME_BEGIN);
					if (startIdx != -1) {
						startIdx += UNITY_SUBJECT_DISPLAY_NAME_BEGIN.length();
						int endIdx = subject[0].length();
						if (startIdx < endIdx) {
							temp = subject[0].substring(startIdx, endIdx).trim();
						}
					}
				}
				// Only all-digit text becomes the phone, so "Alice" or "12-34" are ignored here.
				if (isTelNumber(temp)) m_senderPhone = temp;
			}
			
			// No name is taken when the subject mentions UNITY_SUBJECT_UNKOWN_USER.
			if (m_senderDisplayNameInHeader == null && subject[0].indexOf(Voicemail.UNITY_SUBJECT_UNKOWN_USER) == -1) {
				int startIdx = subject[0].indexOf(Voicemail.UNITY_SUBJECT_DISPLAY_NAME_BEGIN);
				if (startIdx != -1) {
					startIdx += UNITY_SUBJECT_DISPLAY_NAME_BEGIN.length();
					// The name ends at the first "(", or at the end of the subject when there is
					// none; "Message from Alice (1234)" gives "Alice " before normalization trims
					// it.
					int endIdx = subject[0].indexOf(Voicemail.UNITY_SUBJECT_PHONE_MARKER_BEGIN);
					if (endIdx == -1) {
						endIdx = subject[0].length();
					}
					if (startIdx < endIdx) {
						m_senderDisplayNameInHeader = normalizeDisplayName(subject[0].substring(startIdx, endIdx));
					}
				}
			}
		}
	}

	/**
	 * Returns the raw first Subject value, or "" if absent; getSubject decodes encoded words
	 * later.
	 */
	private String retrieveSubject() throws MessagingException{
		String[] subject = m_message.getHeader("Subject");
		if (subject == null || subject.length == 0) {
			return "";
		}
		if (m_logger.isDebugEnabled()) {
			for (int i = 0; i < subject.length; i++) {
				m_logger.debug(subject[i]);
			}
		}
		return subject[0];
	}

	/**
	 * Uses the first recipient's personal name, normalized, or else the whole address text.
	 * Returns null when the message reports no recipients.
	 */
	private String retrieveRecipientName() throws MessagingException{
		Address[] a;
		if ((a = m_message.getAllRecipients()) != null) {
			if (a[0] instanceof InternetAddress) {
				if (((InternetAddress)a[0]).getPersonal() != null) {
					return normalizeDisplayName(((InternetAddress)a[0]).getPersonal());
				} else {
					// use whole name if can't find out display name
					return a[0].toString();
				}
			} else {
				return a[0].toString();
			}
		}
		return null;
	}

	/**
	 * Any name containing "unknown", in any case, returns the sender phone, which may be null.
	 * Otherwise the last " -VoiceMail" and everything after it is dropped, and "Last, First" is
	 * swapped.
	 */
	private String normalizeDisplayName(String origName) {

		// If the display name is "unknown", take the phone number instead.
		if (origName.toLowerCase().indexOf(Voicemail.UNKNOWN_STRING) != -1) {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("The display name in Subject header ["+origName+"] is unknown.  Take the sender phone instead.");
			}
			return m_senderPhone;
		}
		
		// Strip the " -VoiceMail" trailer to show the correct display name.
		String newName = origName;
		int trailerIdx = newName.lastIndexOf(Voicemail.UNITY_FROMTO_SUFFIX);
		if (trailerIdx != -1) {
			newName = newName.substring(0, trailerIdx);
		}

		// account for names in reverse order (lastname, firstname -> Firstname Lastname)
		if(newName.indexOf(",") != -1) {
			// "Smith, John -VoiceMail" becomes "Smith, John", splits into "Smith" and " John", and
			// returns "John Smith" after trimming; only the first two comma pieces are kept.
			String [] names = newName.split(",");
			newName = names[1] + " " + names[0];
		}
		return newName.trim();
	}

	/**
	 * Returns null when the server call fails, logging a warning.
	 */
	private Date retrieveReceivedDate() {
		try {
			return m_message.getReceivedDate();
		} catch (MessagingException e) {
			m_logger.warn(m_logPrefix+"exception on retrieving received time ",e);
		}
		return null;
	}

	private Date retrieveSentDate() {
		try {
			return m_message.getSentDate();
		} catch (MessagingException e) {
			m_logger.warn(m_logPrefix+"exception on retrieving sent time ",e);
		}
		return null;
	}

	/**
	 * Caches three flags locally; onFlagsChanged compares against these cached values to decide
	 * which events to fire.
	 */
	private void retrieveFlags() throws MessagingException {
		m_isRead = m_message.isSet(Flags.Flag.SEEN);
		m_isRecent = m_message.isSet(Flags.Flag.RECENT);
		m_isDeleted = m_message.isSet(Flags.Flag.DELETED);
	}

	/**
	 * The value is passed on unchanged; isUrgent treats "high", in any case, as urgent.
	 */
	private String retrieveImportanceHeader() throws MessagingException {
		String importanceHeaders[] = m_message.getHeader(Voicemail.IMPORTANCE_HEADER);
		if (importanceHeaders == null || importanceHeaders[0] == null) {
			return null;
		} else {
			return importanceHeaders[0];
		}
	}

	private String retrievePriorityHeader() throws MessagingException {
		String[] priorityHeaders = m_message.getHeader(Voicemail.PRIORITY_HEADER);
		if (priorityHeaders == null || priorityHeaders.length == 0) {
			return null;
		}
		return priorityHeaders[0];
	}

	/**
	 * A missing header gives -1; otherwise the first value is parsed as a whole number of the unit
	 * the header uses.
	 */
	private long retrieveDurationHeader() throws MessagingException {
		long duration = -1L;
		String[] durationHeaders = m_message.getHeader(Voicemail.UNITY_MESSAGE_DURATION);
		if (durationHeaders == null || durationHeaders.length == 0 || durationHeaders[0] == null) {
			duration = -1L;
		} else {
			duration = Long.parseLong(durationHeaders[0]);
		}
		return duration;
	}

	private String retrieveSensitivityHeader() throws MessagingException {
		String[] sensitivityHeaders = m_message.getHeader(Voicemail.SENSITIVITY_HEADER);
		if(sensitivityHeaders == null || sensitivityHeaders.length == 0 || sensitivityHeaders[0] == null) {
			return null;
		}
		else {
			return sensitivityHeaders[0];
		}
	}

	/**
	 * No header or an empty first value means not secure.
	 */
	private boolean retrieveSecureHeader() throws MessagingException {
		String[] secureHeaders = m_message.getHeader(Voicemail.SECURE_HEADER);
		if (secureHeaders == null || secureHeaders.length == 0 || secureHeaders[0] == null) {
			return false;
		} else {
			if(secureHeaders[0].compareToIgnoreCase(NON_SECURE) == 0) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	// A message is treated as VPIM if either the MIME-Version header carries
	// the VPIM comment or the sender looks like a VPIM sender.
	private boolean retrieveVPIMHints() throws MessagingException{
		boolean isVPIMComment = false;
		// Each check is wrapped separately, so a failure of one, such as a missing MIME-Version
		// header, counts as false without hiding the other.
		try {
			isVPIMComment   = Voicemail.isVoicemailMIMEVersionWithVPIMComment(m_message);
		} catch (Exception ex) {
			m_logger.info("Exception while checking MIME-Version header: "+ex.getMessage());
			isVPIMComment = false;
		}
		
		boolean isVPIMSender = false;
		try {
			isVPIMSender    = Voicemail.isVoicemailSenderVPIMSender(m_message, null);
		} catch (Exception ex) {
			m_logger.info("Exception while checking Sender: "+ex.getMessage());
			isVPIMSender= false;
		}
		
		return isVPIMSender || isVPIMComment;
	}

	/**
	 * Each call gives a new task; tasks coordinate through the lock on the message and the
	 * download status, so only one proceeds from status 0.
	 */
	Runnable createContentDownloadingTask() {
		return new MessageLoadingTask();
	}

	/**
	 * Re-reads the envelope fields from the message and asks the mailbox for a full refresh; the
	 * derived display name and NANP phone are not recomputed here.
	 */
	public void onEnvelopeChanged() throws MessagingException {
		if (m_logger.isDebugEnabled()) {
			m_logger.debug(m_logPrefix+"message envelope changed");
		}
		retrieveEnvelope();
		m_mailfolder.getMailbox().firePropertyChangeRefresh();
	}

	public void onFlagsChanged() throws MessagingException {
		if (m_logger.isDebugEnabled()) {
			m_logger.debug(m_logPrefix+"message flag changed");
		}
		// Old values are kept so that one event per changed flag can be fired, in the order read,
		// deleted, recent.
		boolean          oldReadFlag = m_isRead;
		boolean          oldDeletedFlag = m_isDeleted;
		boolean          oldRecentFlag = m_isRecent;
		String           propertyFlagChanged = null;

		retrieveFlags();
		if (oldReadFlag != m_isRead) {
			propertyFlagChanged = "READ_FLAG";       
			m_mailfolder.getMailbox().firePropertyChangeEvent(this, propertyFlagChanged);
		}
		if (oldDeletedFlag != m_isDeleted) {
			propertyFlagChanged = "DELETED_FLAG";        
			m_mailfolder.getMailbox().firePropertyChangeEvent(this, propertyFlagChanged);
		}
		if (oldRecentFlag != m_isRecent) {
			propertyFlagChanged = "RECENT_FLAG";      
			m_mailfolder.getMailbox().firePropertyChangeEvent(this, propertyFlagChanged);
		}
	}
	
	Message getMessage() {
		return m_message;
	}

	/**
	 * Drops the in-memory audio bytes held by each descriptor before clearing the list, then
	 * clears the filename list as well.
	 */
	public void clearVmFilenameList() {
		// clear the bytes of WAV data
		
		if (m_vmFilenameList != null && !m_vmFilenameList.isEmpty()) {
		    //
		    // Clear the file name list so we don't have any hanging
		    // references for the GC.
		    //
		    // The entries in the list are strings.
		    //
		    m_vmFilenameList.clear();
		}
		
		if (m_vmPartDescriptorList != null && !m_vmPartDescriptorList.isEmpty()) {
			Iterator lIt = m_vmPartDescriptorList.iterator();
			while (lIt.hasNext()) {
				PartDescriptor pd = (PartDescriptor) lIt.next();
				// Happens when secured voicemail, no name for the file
				if (pd.getWaveFileData() != null) {
					pd.setWaveFileData(null);
				}
			}
			m_vmPartDescriptorList.clear();
		}
	}

	public boolean isRead() {
		return m_isRead;
	}
    
    /**
     * Only sets the flag on the message; the cached m_isRead changes when onFlagsChanged runs.
     */
    public void setRead(boolean set) throws MessagingException {
	if (QaDbg.on()) QaDbg.log("0", set ? "Mark Voicemail Read" : "Mark Voicemail Unread", "100", "-");
    	m_message.setFlag(Flags.Flag.SEEN, set);
	if (QaDbg.on()) QaDbg.log("0", set ? "Mark Voicemail Read" : "Mark Voicemail Unread", "990", "OK");
    }

	public boolean isRecent() {
		return m_isRecent;
	}

    public void setRecent(boolean set) throws MessagingException {
    	m_message.setFlag(Flags.Flag.RECENT, set);
    }

    void markDeleted(boolean set) throws MessagingException {
    	m_message.setFlag(Flags.Flag.DELETED, set);
    }

	public boolean isDeleted() {
		// Any voicemail held by a VoicemailTrashFolder counts as deleted, whatever its flag says.
		return (m_isDeleted || (m_mailfolder instanceof VoicemailTrashFolder));
	}
	
    /**
     * With a Trash folder, deleting copies the message to Trash and expunges it from its current
     * folder, and undeleting copies it back to the Inbox and expunges the Trash copy. Undeleting
     * inside the Inbox only clears the flag; deleting a message already in Trash changes nothing.
     */
    public void setDeleted(boolean set) throws MessagingException {
    	if (QaDbg.on()) QaDbg.log("0", set ? "Mark Voicemail Deleted" : "Mark Voicemail Undeleted", "100", "-");
    	// When a Trash folder exists, deleting and undeleting move the message
    	// between folders instead of only flagging it.
    	
    	VoicemailBox vmb = m_mailfolder.getMailbox();
    	VoicemailFolder trashFolder = vmb.getTrashFolder();
    	if (trashFolder == null) {
    		// If there is no Trash folder, just use the flagged deleted
    		markDeleted(set);
    	} else {
    		boolean msgCopied = false;
    		if (set) {
    			// If we are deleting, the message has to be copied to the Trash folder
    			// before it can be removed.
    			if (m_mailfolder != trashFolder) {
    				m_mailfolder.copyMessage(this, trashFolder);
    				msgCopied = true;
    			}
    		} else {
    			// If we are undeleting, the message has to be copied back into the Inbox.
    			VoicemailFolder inboxFolder = vmb.getInboxFolder();
    			if (m_mailfolder != inboxFolder) {
    				m_mailfolder.copyMessage(this, inboxFolder);
    				msgCopied = true;
    			} else {
    				// Someone is undeleting within the Inbox we can just flag only as deleted
    				markDeleted(set);
    			}
    		}
    		// Expunge runs only after a successful copy, so the message is never removed without a
    		// copy elsewhere.
    		if (msgCopied) {
    			// Expunge the current message from the original folder only if it was copied
    			Voicemail [] vmList = new Voicemail[1];
    			vmList[0] = this;
    			m_mailfolder.expunge(vmList);
    		}
    	}
    	
    	if (QaDbg.on()) QaDbg.log("0", set ? "Mark Voicemail Deleted" : "Mark Voicemail Undeleted", "990", "OK");
    }
    
    public boolean isExpunged() {
		return m_message.isExpunged();
	}
 
    /**
     * Status 2 is plain success and 4 is success for secure content; both count.
     */
    public boolean isDownloadOk() {
 	// Already downloaded voicemail (with audio attachment) is also
 	// considered when restored on program restart.
    	return (m_contentDownloadStatus == 2 ||
    			m_contentDownloadStatus == 4 );
    }
    public boolean isSecure() {
    	return m_isSecure;
    }
    public boolean isUrgent() {
    	if (m_importance != null && m_importance.equalsIgnoreCase("high"))
    		return true;
    	else
    		return false;
    }
    
    public boolean isEncrypted() {
    	 return m_isEncrypted;
   }

    public boolean isPrivate() {
    	if (m_sensitivity != null && m_sensitivity.equalsIgnoreCase(Voicemail.SENSITIVITY_PRIVATE))
    		return true;
    	else
    		return false;
    }
    
    public void setEncrypted(boolean flag){
        m_isEncrypted = flag;
    }
 
    public int getDownloadStatus() {
    	return m_contentDownloadStatus;
    }
    
    /**
     * Any status without a case here is reported as not started.
     */
    public String getDownloadStatusToString() {
    	
    	switch (m_contentDownloadStatus) {
    	
    	case 0:
    		return "DOWNLOAD_STATUS_NOTSTARTED";
    	case 1:
    		return "DOWNLOAD_STATUS_STARTED";
    	case 2:
    		return "DOWNLOAD_STATUS_OK";
    	case 4:
    		return "DOWNLOAD_STATUS_OK_SECURE";
    	case 8:
    		return "DOWNLOAD_STATUS_FAILED";
    	default:
    		return "DOWNDLOAD_STATUS_NOTSTARTED";
    	}
    }
    
    /**
     * Goes through updateContentDownloadStatus, so the mailbox gets an event with the old and new
     * values.
     */
    public void setDownloadStatus(int status) {
    	updateContentDownloadStatus(status);
    }
	
	/*
	 *  Get a subset of object attributes
	 */
	public String[] getVMFilenames() throws VoicemailDownloadException {
		// Only status 2 returns filenames; status 4 throws the unfinished exception like 0 and 1.
		if (m_contentDownloadStatus == 2) {
			return (String[]) m_vmFilenameList
					.toArray(new String[m_vmFilenameList.size()]);
		} else if (m_contentDownloadStatus == 8) {
			throw new VoicemailDownloadFailedException();
		} else
			throw new VoicemailDownloadUnfinishedException();
	}
	
	/*
	 *  Get a subset of object attributes
	 */
	public PartDescriptor[] getVMDescriptors() throws VoicemailDownloadException {
		if(m_logger.isDebugEnabled())
			m_logger.debug("in - ["+m_id+"] - download status is : " +getDownloadStatusToString());
		
		// Unlike getVMFilenames, secure success (4) also returns the descriptors.
		if (m_contentDownloadStatus == 2 ||
				m_contentDownloadStatus == 4) {
			return (PartDescriptor[]) m_vmPartDescriptorList
					.toArray(new PartDescriptor[m_vmPartDescriptorList.size()]);
		} else if (m_contentDownloadStatus == 8) {
			throw new VoicemailDownloadFailedException();
		} else
			throw new VoicemailDownloadUnfinishedException();
	}
	
	// Returns what is in the list even if the file was not downloaded
	public PartDescriptor[] getPartDescriptors() {
		// Returns null, not an empty array, when there are no descriptors.
		if (m_vmPartDescriptorList == null || m_vmPartDescriptorList.size() <= 0)
			return null;
		else
			return (PartDescriptor[]) m_vmPartDescriptorList.toArray(new PartDescriptor[m_vmPartDescriptorList.size()]);
	}

	/**
	 * If this object is a TNEF message, find the message class
	 * parameter and compare it against "IPM.Note.Voice.Unity"
	 */
	private static boolean isUnityExchangeVoicemail(Part p) throws MessagingException, IOException {
		// Recurses through the MIME tree: a TNEF part must carry a message class equal to
		// UNITY_MESSAGE_CLASS_TEXT, a multipart matches if any child matches, and a wav part must
		// name a voice message in its content type.
		if (TNEFHelper.isTNEFMimeType(p.getContentType())) {
			if (m_logger.isDebugEnabled()) m_logger.debug("isUnityExchangeVoicemail: This is a TNEF message");
			
			InputStream is = p.getInputStream();
			if (is == null)
				return false;
			// TNEF message class attribute
			byte[] msgClass = TNEFHelper.getFirstParameter(is, 491528L);
			
			if (msgClass == null || msgClass.length == 0) {
				if (m_logger.isDebugEnabled()) m_logger.debug("isUnityExchangeVoicemail: Cannot find TNEF_MESSAGE_CLASS atrribute. Not a voicemail attachment");
				return false;
			}
			
			// Always trim the string since there may be extra bytes when parsing
			String msgClassStr = new String(msgClass).trim();
			if (m_logger.isDebugEnabled()) m_logger.debug("isUnityExchangeVoicemail: TNEF_MESSAGE_CLASS atrribute: "+msgClassStr);
			return msgClassStr.equalsIgnoreCase(Voicemail.UNITY_MESSAGE_CLASS_TEXT);
		} else if (p.isMimeType("multipart/*")) {
			if (m_logger.isDebugEnabled()) m_logger.debug("isUnityExchangeVoicemail: This is a Multipart");
			Multipart mp = (Multipart)p.getContent();
			int count = mp.getCount();
			for (int i = 0; i < count; i++) {
				if (isUnityExchangeVoicemail(mp.getBodyPart(i))) return true;
			}
			return false;
		} else if (p.isMimeType("message/rfc822")) {
			if (m_logger.isDebugEnabled()) m_logger.debug("isUnityExchangeVoicemail: This is an rfc822");
			// The nested message is copied into a new MimeMessage before the recursive check.
			MimeMessage mimeMsg = new MimeMessage((MimeMessage) p.getContent());
			return isUnityExchangeVoicemail(mimeMsg);
		} else if (p.isMimeType("audio/x-wav") || p.isMimeType("audio/wav")) {
			if (m_logger.isDebugEnabled()) m_logger.debug("isUnityExchangeVoicemail: This is a wav Message");
			// A content type containing "VoiceMessage" or "VPIMMessage", in any case, passes.
			return isVoicemailNameInContentType(p.getContentType());
		} else {
			if (m_logger.isDebugEnabled()) m_logger.debug("isUnityExchangeVoicemail: unexpected content type for voicemail: "+p.getContentType());
			return false;
		}
	}
	
	private static boolean isVoicemailNameInContentType(String contentType) {
		String ct = contentType.toLowerCase();
		return (ct.indexOf("voicemessage") != -1 || ct.indexOf("vpimmessage") != -1);
	}
	
	private static boolean isIntroductionNameInContentType(String contentType) {
		String ct = contentType.toLowerCase();
		return (ct.indexOf("introduction") != -1);
	}
	
	// returns whether the downloaded content contains voicemail audio
	private boolean downloadContent(Part p, VoicemailFileWriter fw)  throws IOException, MessagingException {
		// Returns true if any audio was written. Wav parts are read to the end of the stream and
		// prepended to the descriptor list; TNEF parts are split into attachments; multipart and
		// nested messages recurse.
		String ct = p.getContentType();
		if (m_logger.isDebugEnabled()) m_logger.debug("CONTENT-TYPE: " + new ContentType(ct));

		/*
		 * Using isMimeType to determine the content type avoids
		 * fetching the actual content data until we need it.
		 */
		if (p.isMimeType("audio/x-wav") || p.isMimeType("audio/wav")) {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("This is a wav Message");
				m_logger.debug("---------------------------");
			}
			fw.writeToFile(p.getInputStream(), 0);
			return true; // a voicemail downloaded
		} else if (p.isMimeType("multipart/*")) {
			Object obj = p.getContent();
			if (obj instanceof Multipart) {
				Multipart mp = (Multipart) obj;
				int count = mp.getCount();
				if (m_logger.isDebugEnabled()) {
					m_logger.debug("This is a Multipart Message [count:" + count + "]");
					m_logger.debug("---------------------------");
				}
				boolean vmDownloaded = false;
				// Order is chosen so the original voicemail is written first and gets the plain
				// ".wav" name. With wav parts P0, P1, P2 and the original first, forward writing
				// plus prepending gives the list P2, P1, P0; with the original last, reverse
				// writing gives P0, P1, P2. Either way the original ends last in the list.
				if (isOriginalFirst(mp)) {
					for (int i = 0; i < count; i++) {
						if (downloadContent(mp.getBodyPart(i), fw))
							vmDownloaded = true;
					}
				} else {
					for (int i = count - 1; i >= 0; i--) {
						if (downloadContent(mp.getBodyPart(i), fw))
							vmDownloaded = true;
					}
				}
				return vmDownloaded;
			} else {
				m_logger.error("Although the content type said Multipart, it is failed to parse the multipart object.  Not support this type: " + obj);
				return false;
			}
		} else if (p.isMimeType("message/rfc822")) {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("This is a Nested Message");
				m_logger.debug("---------------------------");
			}
			// Peek is set on a nested IMAP message so fetching it does not mark anything seen, and
			// a copy is parsed.
			MimeMessage mimeMsg = (MimeMessage)p.getContent();
			if (mimeMsg instanceof IMAPMessage) {
				((IMAPMessage)mimeMsg).setPeek(true);
			}
			MimeMessage msg = new MimeMessage(mimeMsg);

			return downloadContent(msg, fw);
		} else if (TNEFHelper.isTNEFMimeType(p.getContentType())) {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("This is a TNEF message");
				m_logger.debug("---------------------------");
			}
			InputStream is = p.getInputStream();
			// decode returns the length of the first attachment, and writeToFile reads exactly
			// that many bytes from the same stream before decodeNext finds the next one; a zero
			// length ends the loop.
			int length = (int)TNEFHelper.decode(is);
			if (length == 0) {
				if (m_logger.isDebugEnabled())
					m_logger.debug("Convert TNEF message does not result in anything");
				return false; // nothing
			}
			// VPIM attachments are appended in stream order; others are prepended, which reverses
			// their order.
			fw.writeToFile(is, length, m_isVPIM);

			while ((length = (int)TNEFHelper.decodeNext(is)) != 0) {
				fw.writeToFile(is, length, m_isVPIM);

			}
			return true; // contains a voicemail

		} else {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("This unhandled type: " + p.getContentType());
				m_logger.debug("---------------------------");
			}
			return false; // unknown
		}
	}
	
	// if the first voicemail is the original one from this mailbox, return true;
	// otherwise return false
	private boolean isOriginalFirst(Multipart mp) throws MessagingException {
		// Scans the parts in order. A second voice wav means the original came first (true). An
		// introduction wav returns true only after a voice wav. A nested multipart or message
		// returns true only before any voice wav. E.g. voice, nested gives false.
		int count = mp.getCount();
		if (count < 2) {
			return true; // doesn't matter
		}
		boolean voicemailSeen = false;
		for (int i = 0; i < count; i++) {
			Part p = mp.getBodyPart(i);
			if (p.isMimeType("audio/x-wav") || p.isMimeType("audio/wav")) {
				// without the X-CiscoUnity-MessageType header, just check the name
				if (m_isVMTypeInHeader || isVoicemailNameInContentType(p.getContentType())) {
					if (voicemailSeen) {
						return true;
					} // else voicemailSeen = true below
					voicemailSeen = true;
				} else if (isIntroductionNameInContentType(p.getContentType())) {
					if (voicemailSeen) return true;
					else return false;
				}
			} else if (p.isMimeType("multipart/*") || p.isMimeType("message/rfc822")) {
				if (voicemailSeen) return false;
				else return true;
			} // else - skip this
		}
		return true;
	}

	/**
	 * Collects one PartDescriptor per audio part of a single download; its index numbers the files
	 * so each part gets a distinct name.
	 */
	private class VoicemailFileWriter {
		private int                 index = 0;
		private List	vmDescriptorList;
		
		private VoicemailFileWriter() {
			vmDescriptorList = new LinkedList();
		}

		// returning type is for backward compatibility
		private List		getVMFilenameList() {
			// Rebuilt from the descriptors on each call; descriptors without a filename, such as
			// unsaved secure parts, are left out.
			List					vmFilenameList = new LinkedList();
			
			if (vmFilenameList == null || vmDescriptorList == null)
				return vmFilenameList;
			
			vmFilenameList.clear();
			Iterator lIt = vmDescriptorList.iterator();
			while (lIt.hasNext()) {
				PartDescriptor pd = (PartDescriptor) lIt.next();
				// Happens when secured voicemail, no name for the file
				if (pd.getFilename() != null)
					vmFilenameList.add(pd.getFilename());
			}
			
			return vmFilenameList;
		}
		
		// returning type is for backward compatibility
		private List		getVMDescriptorList() {
			return vmDescriptorList;
		}

		private void writeToFile(InputStream is, int length) throws FileNotFoundException, IOException{
			writeToFile(is, length, false);
		}

		/**
		 * Reads the part fully into memory, checks it for encryption, then either writes it to a
		 * file, keeps the bytes in the descriptor, or records a descriptor only. The first call
		 * names the file base.wav, later ones base.i1.wav, base.i2.wav and so on.
		 */
		private void writeToFile(InputStream is, int length, boolean addATEnd) throws FileNotFoundException, IOException {
			String				filename;
			String				filenameBase = generateVMFilenameBase();
			StringBuffer		filenameBuf = new StringBuffer(filenameBase);
			
			if (index == 0) {
				filename = filenameBuf.append(".wav").toString();
			} else {
				filename = filenameBuf.append(".i").append(index).append(".wav").toString();
			}
			index++;
			
			ByteArrayOutputStream	memOutputStream = null;
			// Buffering first lets the same bytes be examined by the encryption check and then
			// written out, since the source stream can be read only once.
			try {
				memOutputStream = new ByteArrayOutputStream();
				copyStream(is, memOutputStream, length);
			} finally {
				try {
					if (memOutputStream != null)
						memOutputStream.close();
				} catch (Exception ex) {
					m_logger.warn("============== ", ex);
				}
			}
			InputStream bufIs = new ByteArrayInputStream(memOutputStream.toByteArray());
			if (!bufIs.markSupported()) {
			    bufIs = new BufferedInputStream(bufIs);
			}
			// The mark spans the whole buffer so reset can rewind after isSecureMessage has read
			// from it.
			bufIs.mark(Integer.MAX_VALUE); 
			PartDescriptor		descriptor = new PartDescriptor(filename);
			boolean				canSaveToFile = false;
			
			try {
				// Exceptions from the encryption check are ignored, leaving the descriptor's
				// encryption setting untouched. Encrypted audio may always be saved, even on
				// secure messages.
				boolean			encrypted = SecureMessageUtils.isSecureMessage(bufIs);
				if (encrypted) {
					canSaveToFile = true;
					descriptor.setFilename(filename);
					m_isEncrypted = true;
			    }
			    descriptor.setEncrypted(encrypted);
			} catch (Exception ex) {
			}
			
			// Always saving Non-Secure messages files.
			if (m_isSecure == false) {
				descriptor.setSecure(false);
				canSaveToFile = true;
				descriptor.setFilename(filename);
			}
			// Secure messages are kept in memory only, and only for an on-demand download
			else if (m_onDemandDownload > 0) {
				descriptor.setWaveFileData(memOutputStream.toByteArray());
				descriptor.setSecure(true);  
			}
			
			// If we don't add the part at the end, it must be at the beginning.
			if (addATEnd == false) {
				// A secure message that is neither encrypted nor requested on demand still gets a
				// descriptor here, with no filename and no data.
				vmDescriptorList.add(0, descriptor);
			} else {
				vmDescriptorList.add(descriptor);
			}
			// Rewinds to the mark so the file copy starts at the first byte.
			bufIs.reset();
			
			// If we can't save to a file but we need a descriptor to represent the
			// un-saved audio file, return after writing the descriptor.
			if (!canSaveToFile) {
				if (m_logger.isDebugEnabled())
					m_logger.debug("Attachment cannot be saved due to Secure Message Policies - CanSaveToFile: "+canSaveToFile);
				return;
			}
			
			File f = new File(filename);
			// The file is registered for deletion when the JVM exits.
			f.deleteOnExit(); // this is temporary file

			BufferedOutputStream fos = null;
			try {
				fos = new BufferedOutputStream(new FileOutputStream(f));
				// Length 0 copies until the end of the buffer.
				int saved = copyStream(bufIs, fos, 0);

				if (m_logger.isInfoEnabled()) {
					m_logger.info("Saved attachment to file " + f.getAbsolutePath() +
							", " + saved + " bytes");
				}
				// The descriptor keeps the absolute path, which is what getVMFilenameList and
				// isAudioFileAvailable later use.
				descriptor.setFilename(f.getAbsolutePath());
				bufIs.reset();
			} finally {
				if (fos != null) fos.close();
				if (bufIs != null) bufIs.close();
			}//finally
		}
		/**
		 * A non-zero length copies at most that many bytes and warns if the stream ends early; 0
		 * copies until end of stream. The output is flushed but not closed. Returns the bytes
		 * copied.
		 */
		private int copyStream(InputStream is, OutputStream os, int length) throws IOException {
			int totalCopied = 0;
			final int BUFSZ = 4096;
			byte[] buf = new byte[BUFSZ];

			if (length != 0) {
				int read;
				int leftToRead = length;
				int toRead = Math.min(BUFSZ, length);
				while (leftToRead > 0) {
					read = is.read(buf, 0, toRead);
					if (read == -1) {
						m_logger.warn("Reach end of input stream, still " + leftToRead + " bytes left to read");
						break;
					}
					leftToRead -= read;
					totalCopied += read;
					// For length 10000 with full reads: 4096 read leaves 5904, 4096 more leaves
					// 1808, so the last request asks for exactly 1808.
					if (leftToRead < BUFSZ) {
						toRead = leftToRead;
					}
					os.write(buf,0,read);
				}
            } else {
                int read;
                while ((read = is.read(buf)) != -1) {
                    os.write(buf, 0, read);
                    totalCopied += read;
                }
            }
			os.flush();
			if (m_logger.isInfoEnabled()) {
				m_logger.info("copied "+totalCopied+" bytes to output stream");
			}
			return totalCopied;
		}
		
		 /**
		  * The sender part is the first word of the user id, else the phone with non-word
		  * characters turned into "_", else an "unknown" name with the shared counter. Example:
		  * user id "john.smith" gives <folder dir>/Voicemail.john.<time>.
		  */
		 private String generateVMFilenameBase() {
			String receivedTime = m_dateFormat.format(m_receivedDate);
			String senderID;
			if (m_senderUserId != null) {
				senderID = getFirstWordString(m_senderUserId);
			} else if (m_senderPhone != null) {
				senderID = m_senderPhone.replaceAll("\\W", "_");
			} else {
				senderID = new StringBuffer("unknown").append(m_unknownSenderId++).toString();
			}
            StringBuffer fn = new StringBuffer(m_mailfolder.getFolderDirName())
            		.append(m_absVMFilePrefix)
            	    .append(".")
            	    .append(senderID)
            	    .append(".")
            	    .append(receivedTime);

			return fn.toString();
		}
	}


	/**
	 * Splits on non-word characters and keeps the first piece, so "john.smith" gives "john".
	 */
	private static String getFirstWordString(String src) {
		String[] dsts = src.split("\\W");
		return dsts[0];
	}

	/**
	 * Decodes MIME encoded-words in the stored name; if the charset is unsupported the raw text is
	 * returned and a warning logged.
	 */
	public String getDisplayName() {
		String retName;
		try {
			retName = MimeUtility.decodeText(m_senderDisplayName);
		}
		catch (UnsupportedEncodingException e) {
			retName = m_senderDisplayName;
			m_logger.warn("Voicemail display name decoding failed: " + e);
			m_logger.warn("DisplayName: " + m_senderDisplayName);
		}
		return retName;
	}

	public String getNickname() {
		return getDisplayName();
	}

	public String getToName() {
		return m_recipientName;
	}
	public long getReceivedTime() {
		return m_receivedDate.getTime();
	}
	public long getSentTime() {
		return m_sentDate.getTime();
	}

	public int getOriginalityType() {
		return m_originalityType;
	}

	public String getSubject() {
		String retSubject;
		try {
			retSubject = MimeUtility.decodeText(m_subject);
		}
		catch (UnsupportedEncodingException e) {
			retSubject = m_subject;
			m_logger.warn("Voicemail subject decoding failed: " + e);
			m_logger.warn("Subject: " + m_subject);

		}
		return retSubject;
	}

	public String getPriorityHeader() {
		return m_priority;
	}

	public String getImportanceHeader() {
		return m_importance;
	}

	public long getMessageDuration() {
		return m_duration;
	}

	public String getSensitivityHeader() {
		return m_sensitivity;
	}

	/**
	 * Always fires the mailbox event with old and new values, even when they are equal.
	 */
	private void updateContentDownloadStatus(int status) {
		int old = m_contentDownloadStatus;
		m_contentDownloadStatus = status;
		m_mailfolder.getMailbox().fireVoicemailDownloadStatusChangedEvent(this, old, status);
	}
	/**
	 * Runs the download once: claims status 1 under the message lock, downloads into a fresh
	 * writer with up to two attempts, then sets 8 or 2 unless the mailbox has closed.
	 */
	private class MessageLoadingTask implements Runnable {
		public void run() {
			// Checking and setting the status under the message lock means only one task moves a
			// voicemail out of status 0; reDownloadContentOfVoicemail takes the same lock to reset
			// it.
			synchronized (m_message) {
				if (m_contentDownloadStatus != 0) {
					if (m_logger.isInfoEnabled()) {
						m_logger.info(m_logPrefix+"downloading voicemail aborted, current download status: "+
								getDownloadStatusToString());
					}
					return;
				}// else
				updateContentDownloadStatus(1);
				if (m_logger.isInfoEnabled()) {
					m_logger.info(m_logPrefix+"downloading voicemail started");
				}
			}
			Part part = m_message;
			
			// Check to see if there's still a thread context class loader before
			// going into the loop.
			m_logger.info("Checking the current thread context class loader now.");

			// JavaMail looks up its content handlers through the thread context class loader, so a
			// thread without one gets JavaMail's own loader before the multipart content is
			// parsed.
			ClassLoader contextCL = Thread.currentThread().getContextClassLoader();
			if (contextCL == null) {
				// Use the class loader of the JavaMail multipart handler instead.
				try {
					m_logger.info("This thread ["+Thread.currentThread()+"] ContextClassLoader is NULL - Will manually load this class com.sun.mail.handlers.multipart_mixed and set it to this thread.");
					ClassLoader javamailCL = Class.forName("com.sun.mail.handlers.multipart_mixed").getClassLoader();
					Thread.currentThread().setContextClassLoader(javamailCL);
					m_logger.info("The ContextClassLoader now is set to use this one: "+Thread.currentThread().getContextClassLoader());
				} catch (ClassNotFoundException e) {
					m_logger.error("IGNORE.  Got CNFE due to this call Class.forName(com.sun.mail.handlers.multipart_mixed).getClassLoader().", e);
				}
			}
			int i = 0;
			// The first MessagingException replaces the part with a MimeMessage copy of the
			// message and retries; a second failure ends the loop, as do success and any other
			// exception.
			while (i < 2) {
				try {
					if (QaDbg.on()) QaDbg.log("0", "Download Voicemail", "100", "-");
					VoicemailFileWriter fw = new VoicemailFileWriter();
					downloadContent(part, fw);
					m_vmFilenameList      = fw.getVMFilenameList();
					m_vmPartDescriptorList = fw.getVMDescriptorList();
				} catch (MessageRemovedException mre) {
					if (m_logger.isInfoEnabled()) {
						m_logger.info("message expunged on downloading content");
					}
					m_mailfolder.removeVoicemail(Voicemail.this);
					m_mailfolder.getMailbox().firePropertyChangeRefresh();
				} catch (MessagingException ex) {
					// part may be invalidated; retry with a copy of the message
					try {
						part = new MimeMessage((MimeMessage)m_message);
						i++;
						continue;
					} catch (MessagingException e) {
					}
				} catch (Exception e) {
					m_logger.warn("got exception when downloading voicemail content", e);
				}
				break;
			}
			// A closed mailbox gets no final status event; the status stays at 1.
			if (m_mailfolder.getMailbox().isClosed()) {
				m_onDemandDownload = 0;
			    return;
			}
			// Success means at least one descriptor, even if none has a file; this task never sets
			// status 4.
			if (m_vmPartDescriptorList == null || m_vmPartDescriptorList.isEmpty()) {
				m_logger.warn("failed to download voicemail content");
				if (QaDbg.on()) QaDbg.log("0", "Download Voicemail", "990", "FAIL");
				updateContentDownloadStatus(8);
			} else {
				if (m_logger.isInfoEnabled()) {
					m_logger.info("successfully downloaded voicemail content");
				}
				if (QaDbg.on()) QaDbg.log("0", "Download Voicemail", "990", "OK");
				updateContentDownloadStatus(2);
			}
			m_onDemandDownload = 0;
		} // end of run
	} // end of MessageLoadingTask
	
	public String getPhone() {
		return m_senderPhone;
	}
	
	/**
	 * Only the raw number changes; the NANP form and display name are recomputed on the next init.
	 */
	public void setPhone(String phone) {
		m_senderPhone = phone;
	}

	public String getPhoneInNANPFormat() {
		return m_senderPhoneInNANPFormat;
	}
	
	public void setPhoneInNANPFormat(String phone) {
		m_senderPhoneInNANPFormat = phone;
	}
		
	public String getUserId() {
	    return m_senderUserId;
	}
	
	public void setUserId(String id) {
	    m_senderUserId = id;
	}
	
	public String getSenderEmailAddress() {
	    return m_senderEmailAddress;
	}

	public String getInitiatorParticipantId() {
		return m_initiatorParticipantId;
	}
	
	/**
	 * Sets the name getDisplayName decodes; the header name stays unchanged.
	 */
	public void setDisplayName(String name) {
		m_senderDisplayName = name;
	}
	// Return the display name found in the header
	public String getDisplayNameFromFROMHeader() {
		String retValue;
		try {
			retValue = MimeUtility.decodeText(m_senderDisplayNameInHeader);
		}
		catch (UnsupportedEncodingException e) {
			retValue = m_senderDisplayNameInHeader;
			m_logger.warn("Voicemail DisplayNameFromFROMHeader decoding failed: " + e);
			m_logger.warn("DisplayNameFromFROMHeader: " + m_senderDisplayNameInHeader);
		}
		
		return retValue;
	}
	
	/**
	 * Accepts only ASCII digits; null, empty, "+1234" or "12-34" give false.
	 */
	private static boolean isTelNumber(String phone) {
		if (phone == null || phone.length() == 0) return false;
		for (int i = 0; i < phone.length(); i++) {
			char c = phone.charAt(i);
			if(c < '0' || c > '9') return false;
		}
		return true;
	}
	
	/**
	 * True when the content type contains "intro" in any case; null gives false.
	 */
	private boolean isIntroduction(String contentType) {
		if (contentType != null && contentType.toLowerCase().indexOf(UNITY_MESSAGE_TYPE_INTRO) != -1)
			return true;
		else
			return false;
	}
	
	/**
	 * True only if the list is non-empty and every recorded file exists on disk; one missing file
	 * makes it false.
	 */
	public boolean isAudioFileAvailable() {
		if (m_vmFilenameList == null || m_vmFilenameList.size() == 0) {
			m_logger.warn(m_logPrefix+"No audio file associated with this voicemail");
			return false;
		}
		
		for (Iterator it = m_vmFilenameList.iterator(); it.hasNext(); ) {
			String filename = (String)it.next();
			if (!(new File(filename).exists())) {
				if (m_logger.isDebugEnabled()) {
					m_logger.debug(m_logPrefix+"Audio file "+filename+" not found on disk");
				}
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Increments the on-demand count so a secure message's audio is kept in memory, and resets the
	 * status to 0 so the next task will proceed. It then queues the download outside the lock.
	 */
	public void reDownloadContentOfVoicemail() {
		synchronized (m_message) {
			m_onDemandDownload++;
			if (m_onDemandDownload > 1) {
			    m_logger.warn(m_logPrefix+"Multiple Concurrent reDownloadRequest: "+m_onDemandDownload);
			}
			if (m_contentDownloadStatus == 0) {
			}
			updateContentDownloadStatus(0);
		}
		
		m_mailfolder.getMailbox().enqueueToDownloadVoicemailContent(Voicemail.this, true);
	}
}
