package com.cisco.uc.core.provider.instantmessage.transcript;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateType;
import com.cisco.uc.core.common.instantmessage.ChatRoomSubjectUpdateCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessagePriority;
import com.cisco.uc.core.common.instantmessage.InstantMessageUpdateType;
import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jivesoftware.smack.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * TranscriptDataStore for getting and storing transcript events in the native
 * local file system.
 */
public class LocalFileTranscriptStore implements TranscriptDataStore {

	/**
	 * Tags for the begin and end of the entire transcript file
	 */
	private final static String TRANSCRIPT_OPENING_TAG = "<InstantMessageTranscript><IMMessages>";

	/**
	 * closing tag, whenever new tranascript events are added, this tag is replaced with the event and the tag
	 * itself, to ensure that the transcript is always properly formatted.
	 */
	private final static String TRANSCRIPT_CLOSING_TAG = "</IMMessages></InstantMessageTranscript>";

	/**
	 * Logger
	 */
	protected static final Logger logger = Logger.getLogger("InstantMessageTranscriptProvider");

	/**
	 * Not really max path, we only want to make sure we don't exceed 260 characters in the filename,
	 * however this is ok because it is the worst case, the escaped filename would be
	 * much shorter than the max length, but there's no easy way of finding the length
	 * of the escaped filename before escaping it, so this is considered max for now.
	 */
	private static final int MAX_PATH = 240;

	/**
	 * Hashing algorithm to use.
	 */
	private static final String HASH_ALG = "SHA-1";

	/**
	 * Base directory where transcripts are stored on the file system.
	 */
	private String baseDir = FileUtilities.cscTranscriptHistoryBaseDirectory;

	/**
	 * Used in directory creation to differentiate different users on system.  Set via setUserIdentifier.
	 */
	private String userIdentifier = null;

	/**
	 * Do nothing
	 */
	@Override
	public void destroy() {
		logger.debug("In destroy, nothing to clean up here");
	}

	/**
	 * adds transcript event for group chat messages to the given builder
	 * @param instantMessageDataCore IM message details
	 * @param dateTime Date/time of the IM message
	 * @param senderUri Sender Uri
	 * @param roomURI Remote Uri
	 * @param instantMessageUpdateType Event type
	 * @param builder transcript text to append to
	 */
	private void addGroupChatEvent(
			InstantMessageContentDataCore instantMessageDataCore, long dateTime,
			String senderUri, String roomURI,
			String displayName, String messageID,
			InstantMessageUpdateType instantMessageUpdateType,
			ChatRoomSubjectUpdateCore subjectUpdateCore,
			List<ChatRoomPrivacyUpdateCore> privacyUpdates,
			StringBuilder builder) {

		switch (instantMessageUpdateType) {

		// Only IM events carry a messageID. That is the element the group-chat duplicate check
		// reads back from the file.
		case IM: {
			addIMMessageOpenTag(builder);
			addMessageID(messageID, builder);
			addFromAndSender(senderUri, displayName, builder);
			addUpdateType(builder, "IM");
			addPayloads(instantMessageDataCore, builder);
			addPriority(instantMessageDataCore, builder);
			addDate(builder, getTimestampAsString(dateTime));
			addIMMessageClosingTag(builder);
		} break;

		case JOIN: {
			addIMMessageOpenTag(builder);
			//"from" and "sender" are the same
			addFromAndSender(senderUri, displayName, builder);
			addUpdateType(builder, "JOIN");
			addJoinChatRoomMessage(displayName, builder);
			addDate(builder, getTimestampAsString(dateTime));
			addIMMessageClosingTag(builder);
		} break;

		case LEAVE: {
			addIMMessageOpenTag(builder);
			//"from" and "sender" are the same
			addFromAndSender(senderUri, displayName, builder);
			addUpdateType(builder, "LEAVE");
			addLeaveChatRoomMessage(displayName, builder);
			addDate(builder, getTimestampAsString(dateTime));
			addIMMessageClosingTag(builder);
		} break;

		// SUBJECT_CHANGE and PRIVACY_CHANGE write no from or senderURI element. When read back,
		// those fields come out null.
		case SUBJECT_CHANGE: {
			addIMMessageOpenTag(builder);
			addUpdateType(builder, "SUBJECT_CHANGE");
			addChatRoomSubjectChangeMessage(subjectUpdateCore, builder);
			addDate(builder, getTimestampAsString(dateTime));
			addIMMessageClosingTag(builder);
		} break;

		case PRIVACY_CHANGE: {
			addIMMessageOpenTag(builder);
			addUpdateType(builder, "PRIVACY_CHANGE");
			addChatRoomPrivacyChangeMessage(privacyUpdates, builder);
			addDate(builder, getTimestampAsString(dateTime));
			addIMMessageClosingTag(builder);
		} break;

		case REMOVED: {
			addIMMessageOpenTag(builder);
			//"from" and "sender" are the same
			addFromAndSender(senderUri, displayName, builder);
			addUpdateType(builder, "REMOVED");
			addRemovedFromChatRoomMessage(displayName, builder);
			addDate(builder, getTimestampAsString(dateTime));
			addIMMessageClosingTag(builder);
		} break;

		default:
			break;

		}
	}

	/**
	 * adds transcript for p2p, this is synchronized to prevent concurrent transcript updates for the same conversation
	 * @param instantMessageDataCore
	 * @param dateTime
	 * @param senderUri
	 * @param remoteURI
	 * @param builder transcript text to append to
	 */
	private synchronized void addP2PTranscriptEvent(InstantMessageContentDataCore instantMessageDataCore,
			long dateTime,
			String senderUri,
			String remoteURI,
			String displayName,
			StringBuilder builder){

		addIMMessageOpenTag(builder);
		addFromAndSender(senderUri, displayName, builder);
		addUpdateType(builder, "IM");
		addPayloads(instantMessageDataCore, builder);
		addPriority(instantMessageDataCore, builder);
		addDate(builder, getTimestampAsString(dateTime));
		addIMMessageClosingTag(builder);
	}

	/**
	 * gets a file handle by a Remote URI
	 * @param remoteURI
	 * @return a file handle
	 */
	private File getTranscriptFileByUriDate(String remoteURI, long datetime){

		remoteURI = escapeFileName(remoteURI);
		// Escape first, then check the length, because escaping only makes the name longer. The
		// reading paths must apply the same two steps in the same order, or they would look in a
		// different folder.
		remoteURI = checkPathLength(remoteURI, getMaxAllowableLength());
		File IMTranscriptFile = new File(
				getUserLocation(), 
				"/" + remoteURI + "/" + getDateAsString(datetime) + ".xml");
		return IMTranscriptFile;
	}
	/**
	 * Gets the default user location for transcripts
	 * @return location the default location, the root dir plus user identifier
	 */
	private String getUserLocation(){
		// With no identifier set, all users share baseDir. Changing the identifier later moves
		// reads and writes to a different folder.
		if(userIdentifier == null){
			return baseDir;
		}
		else{
			return baseDir+"/"+userIdentifier;
		}
	}
	/**
	 * How long the file name can possibly be.... This is the max path 
	 * length deducted by the length of the user location and the base directory
	 * and the extra info we include at the end of the file (date, ".xml")
	 * @return
	 */
	protected int getMaxAllowableLength(){
		// The 16 reserved characters are the two "/" separators, the ten-character "yyyy-MM-dd"
		// name and ".xml". For example, a 60-character user location leaves 240 - (60 + 16) = 164
		// characters for the escaped remote URI.
		return MAX_PATH
		- (getUserLocation().length() + 16);
	}
	/**
	 * escapes the filename to protect against characters that windows does not allow in a filename
	 * @param filename unescaped name
	 * @return escaped name
	 */
	protected static String escapeFileName(String filename){

		// A null name stays null, and checkPathLength passes it on unchanged.
		if (filename == null) {
			return null;
		}
		// None of the replacement strings contain a character that a later step replaces, so the
		// order of these steps does not change the result. "%" itself is left as it is.
		filename = filename.replaceAll("\\\\","%5C");
		filename = filename.replaceAll(":","%3A");
		filename = filename.replaceAll("<","%3C");
		filename = filename.replaceAll(">","%3E");
		filename = filename.replaceAll("\\|","%7C");
		filename = filename.replaceAll("\\*","%2A");
		filename = filename.replaceAll("\\?","%3F");
		filename = filename.replaceAll("\"","%22");
		filename = filename.replaceAll("/", "%2F");
		return filename;
	}

	/**
	 * Takes a filename and returns a new one if the original is too long.
	 * The new file name is a SHA-1 hash of the original filename with characters
	 * unacceptable in the file system escaped
	 * @param filename original filename
	 * @param maxPath longest allowed path
	 * @return the file path, or if too long, a sha-1 hash of the tag name
	 */
	protected String checkPathLength(String filename, int maxPath){
		if(filename==null){
			return null;
		}
		else if(filename.length() < maxPath){
			return filename;
		}

		try {
			// A too-long name is replaced by the Base64 form of its 20-byte SHA-1 digest. That is
			// always 28 characters, ending in one "=". Escaping then turns every "/" into "%2F",
			// so the result can grow past 28 but stays short. If the algorithm is missing, the
			// original long name is returned unchanged.
			filename = Base64.encodeBytes(MessageDigest.getInstance(HASH_ALG).digest(filename.getBytes()));
			filename = escapeFileName(filename);
		} catch (final NoSuchAlgorithmException e) {
			logger.error("Missing: SHA-1" , e);
		}
		return filename;
	}

	/**
	 * Gets a list of previous transcript events, most recent first.
	 * it does this by iterating on transcript data by using the following algorithm;
	 * a) Get a list of files that contain transcript data in date order, with the most recent transcript file at the end of the array
	 * b) parse the most recent file and add Instant Message Update elements to the array list
	 * If after parsing the most recent file, if the numberOfEvents are still less than the number of expected events to be returned, go back to step b)
	 * and repeat until the number expected events for the number of previous messages are found or until all the files are read.
	 * @param remoteUri Remote Uri
	 * @param numEvents number of previous IMs to find
	 * @return An Array list of transcript events
	 */
	@Override
	public  List<TranscriptHistoryUpdateCore> getTranscriptByAmount(String remoteUri, int numEvents) {

		// A null result from the directory listing means the conversation folder does not exist
		// yet.
		if(logger.isDebugEnabled()) logger.debug("remoteUri = ["+remoteUri+"] numEvents = ["+ numEvents+ "]");

		List<TranscriptHistoryUpdateCore> transcriptEvents = new ArrayList<TranscriptHistoryUpdateCore>();

		File[] transcriptFileList = getTranscriptFilesByAlphabeticalOrder(remoteUri);
		/**
		 * check if TranscriptFile is null, then just return with the transcriptEvents list being empty.
		 */
		if(transcriptFileList == null){
			logger.debug("transcriptFileList is null, returning empty list");
			return transcriptEvents;
		}

		// Files are visited newest first, and within each file the IMMessage nodes are visited
		// last to first. The result therefore runs from the most recent event backwards across day
		// files.
		for(int fileIndex=transcriptFileList.length-1; fileIndex>=0; --fileIndex){
			if(logger.isDebugEnabled()) logger.debug("reading from file : " + transcriptFileList[fileIndex]);
			NodeList tempNodelists = getTranscriptsFromFile(transcriptFileList[fileIndex]);
			// skip files that could not be parsed
			if(tempNodelists == null){
				continue;
			}
			for(int tempNodeIndex=tempNodelists.getLength()-1; tempNodeIndex>=0; --tempNodeIndex){
				if(transcriptEvents.size()<numEvents){
					Node node = tempNodelists.item(tempNodeIndex);
					if(node!=null){
						TranscriptHistoryUpdateCore event = extractTranscriptDataByUpdateType((Element)node, remoteUri);
						transcriptEvents.add(event);
					}
				}else{
					break;
				}
			}
			if(logger.isDebugEnabled()) logger.debug("total events read: " + transcriptEvents.size());
			// If numEvents is zero or negative, nothing is added, but the newest file is still
			// parsed once before this break.
			if(transcriptEvents.size()>=numEvents){
				break;
			}
		}

		logger.debug("Finished retrieving the transcript events");
		return transcriptEvents;

	}

	/**
	 * Gets an array of files in alphabetical order
	 * @param remoteURI Remote URI
	 * @return an array of file names in alphabetical order
	 */
	private synchronized File[] getTranscriptFilesByAlphabeticalOrder(String remoteURI){

		remoteURI = escapeFileName(remoteURI);
		remoteURI = checkPathLength(remoteURI, this.getMaxAllowableLength());
		File transcriptDirectory = new File(getUserLocation()+"/"+remoteURI);
		File[] listOfTranscriptfiles = transcriptDirectory.listFiles();
		if(listOfTranscriptfiles != null){
			// File ordering compares path names, and every name in the folder is "yyyy-MM-dd.xml".
			// Alphabetical order is therefore oldest to newest, and the last entry is the most
			// recent day.
			Arrays.sort(listOfTranscriptfiles);
			for(int i = 0; i< listOfTranscriptfiles.length; i++){
				logger.debug(listOfTranscriptfiles[i].getName());
			}
			return listOfTranscriptfiles;
		}
		else{
			// this might happen if there is no transcript file present, in which case it can return null;
			logger.warn("No transcript files found...  returning null");
			return null;
		}
	}

	/**
	 * Gets an array of nodes from the given transcript file.
	 * @param filename Name of the transcript file
	 * @return an array of nodes, or null if the file could not be parsed.
	 */
	private synchronized NodeList getTranscriptsFromFile(File filename){

		NodeList transcripts = null;
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			// Any failure, including a file that does not exist, is logged and returns null.
			// Callers treat null as "no events".
			Document doc = docBuilder.parse(filename);
			transcripts = doc.getElementsByTagName("IMMessage");
		} catch (SAXParseException err) {
			logger.error("Parsing error" + ", line " + err.getLineNumber() + ", uri " + err.getSystemId(), err);
		} catch (SAXException e) {
			logger.error("There was an error getting transcripts from file", e);
		} catch (final Throwable t) {
			logger.error("There was an error getting transcripts from file", t);
		}

		return transcripts;
	}

	/**
	 * Takes a node element as an input and generates and returns a transcript event.
	 * The Node can be one of the following, Joining, leaving, subject change, privacy change, removal, instant message update.
	 * @param tempTranscriptNode IMMessage node of the transcript.
	 * @return A formatted TranscriptHistoryUpdateCore object for the input Node
	 */
	private TranscriptHistoryUpdateCore extractTranscriptDataByUpdateType(Element tempTranscriptNode, String remoteUri){

		TranscriptHistoryUpdateCore transcriptUpdateCore = null;
		try {

			//determine whether or not this transcript entry is marked for deletion
			NamedNodeMap namedNodeMap = tempTranscriptNode.getAttributes();
			String deletedString = "false";
			boolean isDeleted = false;
			if (namedNodeMap != null) {
				Node node = namedNodeMap.getNamedItem("deleted");
				if (node != null) {
					deletedString = node.getNodeValue();
					// Only a case-insensitive "true" marks the event deleted. A missing or other
					// value means not deleted.
					if (deletedString != null && deletedString.equalsIgnoreCase("true")) {
						isDeleted = true;
					}
				}
			}


			String updateType = extractTextFromSubNode(tempTranscriptNode, "updateType");
			String dateStr = extractTextFromSubNode(tempTranscriptNode, "date");

			String displayName = extractTextFromSubNode(tempTranscriptNode, "from");
			if (displayName != null) {
				displayName = unescapeCDATAClosing(removeCDATATags(displayName));
			}

			// If the date cannot be parsed, the ParseException is caught below and this event
			// becomes null.
			long dateTime = parseTimestamp(dateStr);

			String senderUri = extractTextFromSubNode(tempTranscriptNode, "senderURI");
			// An updateType not listed here leaves transcriptUpdateCore null. The p2p writer
			// always records "IM".
			if("IM".equals(updateType)){
				InstantMessageContentDataCore instantMessageContentDataCore = generateInstantMessageContent(tempTranscriptNode);

				transcriptUpdateCore = new TranscriptHistoryUpdateCore(dateTime,
						instantMessageContentDataCore,
						remoteUri,
						senderUri,
						displayName,
						null,
						InstantMessageUpdateType.IM,
						null, null, isDeleted);
			} else if("JOIN".equals(updateType)){
				transcriptUpdateCore = new TranscriptHistoryUpdateCore(dateTime,
						null,
						remoteUri,
						senderUri,
						displayName,
						null,
						InstantMessageUpdateType.JOIN,
						null, null, isDeleted);
			} else if("LEAVE".equals(updateType)){
				transcriptUpdateCore = new TranscriptHistoryUpdateCore(dateTime,
						null,
						remoteUri,
						senderUri,
						displayName,
						null,
						InstantMessageUpdateType.LEAVE,
						null, null, isDeleted);
			} else if("SUBJECT_CHANGE".equals(updateType)){
				String oldSubject = extractTextFromSubNode(tempTranscriptNode, "oldSubject");
				String newSubject = extractTextFromSubNode(tempTranscriptNode, "newSubject");

				ChatRoomSubjectUpdateCore subjectUpdateCore = new ChatRoomSubjectUpdateCore(
						unescapeCDATAClosing(removeCDATATags(oldSubject)),
						unescapeCDATAClosing(removeCDATATags(newSubject)));
				transcriptUpdateCore = new TranscriptHistoryUpdateCore(dateTime, 
						null, 
						remoteUri, 
						senderUri, 
						displayName, 
						null, 
						InstantMessageUpdateType.SUBJECT_CHANGE, 
						subjectUpdateCore, 
						null, 
						isDeleted);
			} else if("PRIVACY_CHANGE".equals(updateType)){
				List<ChatRoomPrivacyUpdateCore> privacyUpdates = new ArrayList<ChatRoomPrivacyUpdateCore>();

				NodeList nodeList = tempTranscriptNode.getElementsByTagName("privacyUpdate");

				for(int i = 0; i<nodeList.getLength(); i++){
					String privacyUpdateType = extractTextFromSubNode((Element)nodeList.item(i), "privacyUpdateType");
					String newValue = extractTextFromSubNode((Element)nodeList.item(i), "newValue");
					// The stored privacyUpdateType text must be an exact enum constant name,
					// because valueOf is case-sensitive.
					privacyUpdates.add(new ChatRoomPrivacyUpdateCore(
							ChatRoomPrivacyUpdateType.valueOf(privacyUpdateType), Boolean.parseBoolean(newValue)));
				}
				transcriptUpdateCore = new TranscriptHistoryUpdateCore(dateTime,
						null,
						remoteUri,
						senderUri,
						displayName,
						null,
						InstantMessageUpdateType.PRIVACY_CHANGE,
						null, privacyUpdates, isDeleted);
			} else if("REMOVED".equals(updateType)){
				transcriptUpdateCore = new TranscriptHistoryUpdateCore(dateTime,
						null,
						remoteUri,
						senderUri,
						displayName,
						null,
						InstantMessageUpdateType.REMOVED,
						null, null, isDeleted);
			}

		} catch (ParseException e) {
			logger.error("Error while creating InstantMessageDataCore from Node inside createInstantMessageDataCorebyUpdateType() ", e);
		}

		return transcriptUpdateCore;

	}
	/**
	 * Retrieve previous chat item(s) from the previous conversation, this implementation of it searches and returns the all the items in a 
	 * transcript file found for the given date. Note, it is possible for a conversation to result in the creation of more than one transcript
	 * file if it spans more than one day, then other apis may need to be called so see if transcript items exist in subsequent or previous 
	 * files that contain items for this date.
	 * @param remoteUri is the identifier of the conversation which if a room will be this comes from getRoom or if p2p then the ID of the other party
	 * @param timeStamp is the timestamp of the conversation the transcript is being retrieved from.
	 * @return Array list of events that occurred on the given date  
	 */
	@Override
	public  List<TranscriptHistoryUpdateCore> getTranscriptByTimestamp(String remoteUri, long timeStamp){

		// Only the single file for the local date of timeStamp is read. A missing or unreadable
		// file gives an empty list.
		File transcriptFile = getTranscriptFileByUriDate(remoteUri, timeStamp);
		NodeList tempNodelists = getTranscriptsFromFile(transcriptFile);
		List<TranscriptHistoryUpdateCore> listOfInstantMessageDataCore = createInstantMessageDataCoreFromNodeList(tempNodelists, remoteUri);

		return listOfInstantMessageDataCore;
	}

	/**
	 * Takes an array of TranscriptHistoryUpdateCore objects and appends them to the transcript log file
	 * @param remoteUri The URI of the user
	 * @param transcriptEvents Array of events
	 */
	@Override
	public synchronized void updateGroupChatTranscriptHistory(String remoteUri, List<TranscriptHistoryUpdateCore> transcriptEvents) {

		// This is synchronized on the store, so group-chat and P2P writes never interleave their
		// reads and appends of a day file.
		updateTranscriptHistory(remoteUri, transcriptEvents, true);
	}

	/**
	 * Takes an array of TranscriptHistoryUpdateCore objects and appends them to the transcript log file
	 * @param remoteUri The URI of the user
	 * @param transcriptEvents Array of events
	 */
	@Override
	public synchronized void updateP2PTranscriptHistory(String remoteUri, List<TranscriptHistoryUpdateCore> transcriptEvents) {

		updateTranscriptHistory(remoteUri, transcriptEvents, false);
	}

	/**
	 * Common method that will be called for both p2p and group chat history
	 * @param remoteUri
	 * @param transcriptEvents
	 * @param isGroupChat
	 */
	private void updateTranscriptHistory(String remoteUri, List<TranscriptHistoryUpdateCore> transcriptEvents, boolean isGroupChat){

		if(transcriptEvents == null){
			transcriptEvents = new ArrayList<TranscriptHistoryUpdateCore>();
		}

		if(logger.isDebugEnabled()) logger.debug("remoteUri=["+remoteUri+"] numEvents=["+transcriptEvents.size() + "] groupChat=["+isGroupChat+"]");

		/**
		 * While updating transcripts, this data store tries to reduce file I/O as much as possible and hence
		 * it collects the events of one date and writes them to that date's file in a single operation.
		 * Also, for group chat, before adding a message to the transcript, this data store ensures there are no duplicates.
		 */
		String currentTranscriptDate="";
		File currentTranscriptFile=null;
		StringBuilder textToWriteToCurrentFile = new StringBuilder();
		List<String> existingMessageIDs = new ArrayList<String>();

		for(TranscriptHistoryUpdateCore transcriptEvent: transcriptEvents){

			//check if the date of the current event is different from the date of the file
			String newTranscriptDate = getDateAsString(transcriptEvent.getDateTime());
			// Events are grouped into one write per run of consecutive events that share a local
			// date. If the dates alternate, the file is flushed and reopened at each change.
			if(!StringUtils.equals(currentTranscriptDate, newTranscriptDate)){
				//set the date of the current file to the date of the current event
				currentTranscriptDate = newTranscriptDate;
				logger.debug("new transcript date found : " + newTranscriptDate + ", opening new file");
				//flush out the old file contents
				if(currentTranscriptFile!=null){
					//before we open the next file, make sure we have written the events of the previous one to the output file
					if(textToWriteToCurrentFile.length()>0){
						flushToFile(currentTranscriptFile, textToWriteToCurrentFile);
						textToWriteToCurrentFile = new StringBuilder();
					}
				}
				//open the new file
				currentTranscriptFile = getTranscriptFileByUriDate(remoteUri, transcriptEvent.getDateTime());
				//get a list of existing IDs for group chat
				existingMessageIDs = getAllMessageIDsFromFile(currentTranscriptFile);
			}

			// Message IDs are read from disk only when the date changes. The check therefore
			// covers events already in the file, not events still held in
			// textToWriteToCurrentFile. P2P events are never checked for duplicates.
			if(isGroupChat){
				//check if the message ID doesn't already exist
				if(!existingMessageIDs.contains(transcriptEvent.getMessageId())){
					addGroupChatEvent(transcriptEvent.getInstantMessageContent(), transcriptEvent.getDateTime(), transcriptEvent.getSenderUri(),
							transcriptEvent.getRemoteUri(), transcriptEvent.getSenderDisplayName(), transcriptEvent.getMessageId(),
							transcriptEvent.getInstantMessageUpdateType(),
							transcriptEvent.getSubjectUpdateCore(), transcriptEvent.getPrivacyUpdates(),
							textToWriteToCurrentFile);
				}else{
					logger.debug("message ID: "+ transcriptEvent.getMessageId() + " is already present in the local transcript file");
				}
			}else{
				addP2PTranscriptEvent(transcriptEvent.getInstantMessageContent(), transcriptEvent.getDateTime(), transcriptEvent.getSenderUri(),
						transcriptEvent.getRemoteUri(), transcriptEvent.getSenderDisplayName(), textToWriteToCurrentFile);
			}
		}
		//flush out the contents of the last file if it exists
		if(currentTranscriptFile!=null){
			if(textToWriteToCurrentFile.length()>0){
				flushToFile(currentTranscriptFile, textToWriteToCurrentFile);
			}
		}

	}

	/**
	 * Append the closing tag at the end of the event
	 * @param builder Instant message xml text
	 */
	private void addClosingTags(StringBuilder builder) {

		builder.append(TRANSCRIPT_CLOSING_TAG);
	}

	/**
	 * Prepend the opening tag at the beginning of the event
	 * @param builder Instant message xml text 
	 */
	private void addOpeningTags(StringBuilder builder) {

		builder.insert(0, TRANSCRIPT_OPENING_TAG);
	}

	/**
	 * Generate the messageID element of the instant message event.
	 * @param messageID Message id
	 */
	private void addMessageID(String messageID, StringBuilder builder) {

		builder.append("<messageID>").append(StringEscapeUtils.escapeXml(messageID)).append("</messageID>");
	}

	/**
	 * Generate the joinChatRoomMessage element of the instant message event.
	 * @param displayname user display name of the user who joined the room.
	 */
	private void addJoinChatRoomMessage(String displayname, StringBuilder builder) {

		builder.append("<joinChatRoom>").append(addCDATATags(escapeCDATAClosing(displayname))).append("</joinChatRoom>");
	}

	/**
	 * Generate the removedFromChatRoom element of the instant message event.
	 * @param displayName user display name of the user who was removed from the room.
	 */
	private void addRemovedFromChatRoomMessage(String displayName,
			StringBuilder builder) {

		builder.append("<removedFromChatRoom>").append(addCDATATags(escapeCDATAClosing(displayName))).append("</removedFromChatRoom>");
	}

	/**
	 * Generate the leaveChatRoom element of the instant message event.
	 * @param displayname user display name of the user who left the room.
	 */
	private void addLeaveChatRoomMessage(String displayname,
			StringBuilder builder) {

		builder.append("<leaveChatRoom>").append(addCDATATags(escapeCDATAClosing(displayname))).append("</leaveChatRoom>");
	}

	/**
	 * Takes a chat room subject update core and converts it into a 
	 * textual representation that can be written to a transcript
	 * @param subjectUpdateCore Contains information about a subject change event
	 */
	private void addChatRoomSubjectChangeMessage(ChatRoomSubjectUpdateCore subjectUpdateCore, StringBuilder builder){

		// subjectUpdateCore must not be null for a SUBJECT_CHANGE event.
		builder.append("<oldSubject>").append(addCDATATags(escapeCDATAClosing(subjectUpdateCore.getOldSubject()))).append("</oldSubject>");
		builder.append("<newSubject>").append(addCDATATags(escapeCDATAClosing(subjectUpdateCore.getNewSubject()))).append("</newSubject>");
	}

	/**
	 * Takes chat room privacy updates and converts them into a 
	 * textual representation that can be written to a transcript
	 * @param privacyUpdates Contains information about a privacy change event
	 */
	private void addChatRoomPrivacyChangeMessage(List<ChatRoomPrivacyUpdateCore> privacyUpdates, StringBuilder builder){

		// privacyUpdates must not be null for a PRIVACY_CHANGE event. An empty list writes no
		// privacyUpdate elements.
		for(ChatRoomPrivacyUpdateCore privacyUpdate: privacyUpdates){
			builder.append("<privacyUpdate>");
			builder.append("<privacyUpdateType>").append(privacyUpdate.getUpdateType()).append("</privacyUpdateType>");
			builder.append("<newValue>").append(privacyUpdate.getNewValue()).append("</newValue>");
			builder.append("</privacyUpdate>");
		}
	}
	/**
	 * Generate the closing tag of the instant message transcript event.
	 */
	private void addIMMessageClosingTag(StringBuilder builder) {
		builder.append("</IMMessage>");
	}

	/**
	 * Generate the date element of the instant message transcript event.
	 * @param dateString formatted time stamp of the message
	 */
	private void addDate(StringBuilder builder, String dateString) {
		builder.append("<date>").append(dateString).append("</date>");
	}

	/**
	 * Generate the type element of the instant message transcript event.
	 * @param updateType The update type
	 */
	private void addUpdateType(StringBuilder builder, String updateType) {
		builder.append("<updateType>").append(updateType).append("</updateType>");
	}

	/**
	 * Generate the priority element of the instant message transcript event.
	 * @param instantMessageDataCore message whose priority is written
	 */
	private void addPriority(InstantMessageContentDataCore instantMessageDataCore, StringBuilder builder) {
		// The content and its priority must not be null. Only IM events are written through here.
		builder.append("<priority>").append(instantMessageDataCore.getPriority().toString()).append("</priority>");
	}

	/**
	 * Generate the from and senderURI elements of the instant message transcript event.
	 * @param displayName User display name
	 * @param senderUri Senders URI
	 */
	private void addFromAndSender(String senderUri, String displayName, StringBuilder builder) {
		builder.append("<from>").append(addCDATATags(escapeCDATAClosing(displayName))).append("</from>");
		builder.append("<senderURI>").append(StringEscapeUtils.escapeXml(senderUri)).append("</senderURI>");
	}

	/**
	 * Generates the Im message opening tag, not marked as deleted
	 */
	private void addIMMessageOpenTag(StringBuilder builder) {

		// New events always start as not deleted. markTranscriptsDeleted rewrites this attribute
		// for a whole day file.
		builder.append("<IMMessage deleted=\"false\">");

	}

	/**
	 * Add the plaintext and and rich text payload to the transcript text
	 * @param instantMessageDataCore core
	 */
	private void addPayloads(InstantMessageContentDataCore instantMessageDataCore, StringBuilder builder) {

		String plaintext = instantMessageDataCore.getPayload();
		String richtext = instantMessageDataCore.getRichTextPayload();
		builder.append("<plaintext>").append(addCDATATags(escapeCDATAClosing(plaintext))).append("</plaintext>");
		if(richtext!=null){
			builder.append("<richtext>").append(addCDATATags(escapeCDATAClosing(richtext))).append("</richtext>");
		}
	}


	/**
	 * Given a string, this method will write it to output file,
	 * if the file doesn't exist, it will add the opening tags and add it to the new file.
	 * @param transcriptFile the transcript file to write to
	 * @param builder the contents of the text file that needs to be written
	 */
	private synchronized void flushToFile(File transcriptFile, StringBuilder builder){

		if(logger.isDebugEnabled()) logger.debug("number of characters to write : "+ builder.length() + " to file: " + transcriptFile.getName());
		// A new file gets both the opening and closing wrapper tags, so it is a complete document
		// from its first write. This is what lets the append branch rely on the closing tag being
		// at the end. The builder is changed in place, so callers must not reuse its contents
		// after this call.
		if(!transcriptFile.exists()){

			//before writing to the file we need to complete the xml
			addOpeningTags(builder);
			addClosingTags(builder);
			//we need to create the file because it doesn't exist
			try{
				// The per-conversation folder is created on the first write for that conversation.
				transcriptFile.getParentFile().mkdirs();
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(transcriptFile), "UTF-8"));
				out.write(builder.toString());
				out.close();
			} catch (final IOException e) {
				logger.error("There was an error writing a transcript to file.", e);
			}



		}else {
			// overwrite the closing tag with the new events followed by the closing tag
			try {

				RandomAccessFile raf = new RandomAccessFile(transcriptFile, "rw");
				String endTag = TRANSCRIPT_CLOSING_TAG;
				builder.append(TRANSCRIPT_CLOSING_TAG);
				// The file always ends with TRANSCRIPT_CLOSING_TAG, so seeking back by its length
				// lands on its first byte. The new events then overwrite it, and the builder has
				// the tag re-appended at its end. The tag is plain ASCII, so its char length
				// equals its UTF-8 byte length. Stepping back in chars is therefore exact.
				raf.seek(transcriptFile.length()-TRANSCRIPT_CLOSING_TAG.length());
				raf.write(builder.toString().getBytes("UTF-8"));
				raf.close();

			} catch (final IOException e) {
				logger.error("There was an error appending a transcript to file.", e);
			}

		}
	}

	/**
	 * Gets a list of MessageIDs in the local transcript file, used to avoid adding duplicate group chat events.
	 * @param transcriptFile
	 * @return the message IDs found, empty if the file doesn't exist
	 */
	private List<String> getAllMessageIDsFromFile(File transcriptFile){

		List<String> listOfMessageIDs = new ArrayList<String>();
		// A missing file yields an empty list, so every event for a new day is written.
		if(transcriptFile!=null && transcriptFile.exists()){
			try{
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();

				Document doc = db.parse(transcriptFile);
				doc.getDocumentElement().normalize();
				NodeList messageIDList = doc.getElementsByTagName("messageID");

				for(int messageIDListindex = 0; messageIDListindex<messageIDList.getLength();messageIDListindex++){
					Node messageIDNode = messageIDList.item(messageIDListindex);
					// An empty messageID element has no child node. The resulting exception is
					// caught below and ends the scan, and only the IDs read before it are
					// returned.
					String messageIDfromNode = messageIDNode.getFirstChild().getNodeValue().toString();
					listOfMessageIDs.add(messageIDfromNode);
				}



			}catch(Exception e){
				logger.error("There was an error accessing the transcript file", e);
			}
		}else{
			logger.debug("Transcript file " + transcriptFile + " does not exist. returning empty list");
		}

		return listOfMessageIDs;
	}

	/**
	 * Converts the given nodes (transcript events) into transcript events, most recent first
	 * @param tempNodelists nodes to convert
	 * @return ArrayList of TranscriptHistoryUpdateCore objects
	 */
	private List<TranscriptHistoryUpdateCore> createInstantMessageDataCoreFromNodeList(NodeList tempNodelists, String remoteUri) {

		List<TranscriptHistoryUpdateCore> transcriptEvents = new ArrayList<TranscriptHistoryUpdateCore>();

		if(tempNodelists==null){
			logger.error("tempNodelists == null");
			return transcriptEvents;
		}
		try {
			logger.debug("Starting the parsing of IMTranscriptNodeList");
			// The loop walks backwards so the newest event in the day file comes first. Any
			// exception stops the loop, and the events gathered so far are still returned.
			for(int arrayIndex=tempNodelists.getLength()-1; arrayIndex>=0; --arrayIndex){
				if(!(tempNodelists.item(arrayIndex) == null)){
					Element tempTranscriptNode = (Element) tempNodelists.item(arrayIndex);
					TranscriptHistoryUpdateCore tempInstantMessageDataCore = extractTranscriptDataByUpdateType(tempTranscriptNode, remoteUri);
					if(tempInstantMessageDataCore!=null){
						transcriptEvents.add(tempInstantMessageDataCore);
					} else{
						logger.debug("No InstantMessageDataCore object could be created for node listOfTranscripts[" +arrayIndex + "]");
					}
				} else{
					logger.debug("listOfTranscripts["+arrayIndex+"] is null");
					// A null item ends the conversion early with what has been collected so far.
					return transcriptEvents;
				}
			}
		} catch (Exception e) {
			logger.error("Error while creating InstantMessageDataCore from Node", e);
		}
		return transcriptEvents;
	}

	/**
	 * Generate an object of InstantMessageContentDataCore based on the XML format of input.
	 * @param tempTranscriptNode
	 * @return
	 */
	private InstantMessageContentDataCore generateInstantMessageContent(
			Element tempTranscriptNode) {

		// Default to normal priority if there is no priority node present.
		final String priority = extractTextFromSubNode(tempTranscriptNode, "priority");
		final InstantMessageContentDataCore instantMessageContentDataCore;

		// A missing, blank or unrecognised priority falls back to NORMAL. Matching ignores case.
		if (StringUtils.isNotBlank(priority)
				&& priority.equalsIgnoreCase(InstantMessagePriority.LOW.toString())) {
			instantMessageContentDataCore = new InstantMessageContentDataCore(InstantMessagePriority.LOW);
		} else if (StringUtils.isNotBlank(priority)
				&& priority.equalsIgnoreCase(InstantMessagePriority.HIGH.toString())) {
			instantMessageContentDataCore = new InstantMessageContentDataCore(InstantMessagePriority.HIGH);
		} else {
			instantMessageContentDataCore = new InstantMessageContentDataCore(InstantMessagePriority.NORMAL);
		}

		// An absent plaintext or richtext element leaves that payload unset rather than empty.
		String plaintext = extractTextFromSubNode(tempTranscriptNode, "plaintext");
		if(plaintext!= null){
			plaintext = unescapeCDATAClosing(removeCDATATags(plaintext));
			instantMessageContentDataCore.setPayload(plaintext);
		}
		String richtext = extractTextFromSubNode(tempTranscriptNode, "richtext");
		if(richtext!=null){
			richtext = unescapeCDATAClosing(removeCDATATags(richtext));
			instantMessageContentDataCore.setRichTextPayload(richtext);
		}

		return instantMessageContentDataCore;

	}

	/**
	 * This method extracts text from a subnode of an IM transcript event.
	 * This assumes that the subnode is of first occurrence under the given element.
	 * @param element is the element that is under the IMMessage node
	 * @param nodeName is name of the element to get information form
	 * @return String value of the element
	 */
	private String extractTextFromSubNode(Element element, String nodeName){

		// getElementsByTagName searches all descendants, not only direct children. The first match
		// in document order is used.
		NodeList node = element.getElementsByTagName(nodeName);
		if(node!=null && node.getLength()>0){
			String text = node.item(0).getTextContent();
			if(text!=null){
				return text;
			}else{
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * Reverts an escaped CDATA section closing tag back to its original form.
	 * "]]&gt;" -> "]]>"
	 * @param input
	 * @return
	 */
	private String unescapeCDATAClosing(String input){
		if(input != null){
			// This undoes escapeCDATAClosing on text read back from CDATA sections.
			return input.replaceAll("]]&gt;", "]]>");
		}else{
			return null;
		}

	}

	/**
	 * This method will allow us to 
	 * Escape a CDATA section closing tag if it occurs in a String,
	 * in order to prevent the String from prematurely closing a 
	 * CDATA section.
	 * "]]>" -> "]]&gt;"
	 * @param input
	 * @return
	 */
	private String escapeCDATAClosing(String input){
		if(input != null){
			// Inside CDATA, "]]>" would end the section early, so it is written as "]]&gt;". CDATA
			// does not decode entities, so the text reads back literally as "]]&gt;" and
			// unescapeCDATAClosing restores it.
			return input.replaceAll("]]>", "]]&gt;");
		}else{
			return null;
		}

	}

	/**
	 * Given a string, this method will add CDATA tags around the String
	 * @param input
	 * @return
	 */
	private String addCDATATags(String input){
		if(input != null){
			return "<![CDATA["+input+"]]>";
		}else{
			return null;
		}
	}

	/**
	 * Given a String, this method will remove CDATA tags from
	 * if they appear at the beginning and end of the string.
	 * @param input
	 * @return
	 */
	private String removeCDATATags(String input){
		if(input != null){
			return input.replaceAll("]]>$", "").replace("^<![CDATA[", "");
		}else{
			return null;
		}
	}

	/**
	 * converts timestamp into the ISO 8601 format
	 * @param timestamp
	 * @return
	 */
	private String getTimestampAsString(long timestamp ){

		// A new formatter is created on every call because SimpleDateFormat is not thread-safe.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		return df.format(new Date(timestamp));
	}

	/**
	 * Given a timestamp string, this method will return 
	 * parse the date trying ISO 8601 format, if it fails this method will try
	 * to parse in assuming the old date format.
	 * @param timeStampStr date in string format (ISO 8601 or old date format (yyyy-MM-dd HH:mm:ss.S z) and timezone
	 * @return date time in long
	 * @throws ParseException 
	 */
	private long parseTimestamp(String timeStampStr) throws ParseException{
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		DateFormat old_df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S z");
		long timeStamp=0;
		try{
			// The ISO form with a numeric zone offset (for example "-0500") is tried first. The
			// older "yyyy-MM-dd HH:mm:ss.S z" form is tried only when that fails. A ParseException
			// from the second attempt reaches the caller.
			timeStamp = df.parse(timeStampStr).getTime();
		}catch(ParseException ex){
			logger.info("using old date format for : " + timeStampStr);
			timeStamp = old_df.parse(timeStampStr).getTime();
		}
		return timeStamp;
	}

	/**
	 * converts timestamp into the day, month, and year 
	 * @param timestamp
	 * @return
	 */
	private String getDateAsString(long timestamp){
		// The file name uses the date in the default time zone. Events near midnight therefore
		// land in the file for the local day.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date(timestamp));
	}



	/**
	 * Used in directory creation to differentiate different users on system.
	 * @param userIdentifier
	 */
	@Override
	public void setUserIdentifier(String userIdentifier) {
		if (userIdentifier != null) {
			try {
				// The three-argument URI constructor percent-encodes characters that are not legal
				// in a URI. For example, a space becomes "%20". The raw scheme-specific part keeps
				// that encoding. escapeFileName then handles characters such as ":" and "/" that
				// the URI form still allows. On a syntax error the identifier falls back to null,
				// and files go directly under baseDir.
				URI escapeURI = new URI("im", userIdentifier, null);
				userIdentifier = escapeURI.getRawSchemeSpecificPart();
				userIdentifier = escapeFileName(userIdentifier);
			} catch (URISyntaxException e) {
				logger.error("Error escaping user URI: " + userIdentifier, e);
				userIdentifier = null;
			}
		}
		this.userIdentifier = userIdentifier;
	}


	/**
	 * Deletes the transcript file for the given conversation and date, and removes
	 * the conversation folder if it is left empty.
	 * @param remoteUri
	 * @param timeStamp
	 */
	@Override
	public synchronized void purgeTranscriptByTimestamp(String remoteUri,
			long timeStamp) {
		/**
		 * we can't have spaces in the folder names
		 */
		remoteUri = remoteUri.replaceAll(" ", "%20");
		File transcriptFile = getTranscriptFileByUriDate(remoteUri, timeStamp);

		if(transcriptFile!=null){


			if(!transcriptFile.canWrite()){
				logger.debug("Don't have write access to transcriptFile this is needed for deletion or the file doesn't exist transcript file name: "+ transcriptFile.getName());
			}

			// The file is deleted even when canWrite fails, because that check only logs.
			boolean successfulDeletion = transcriptFile.delete();
			if(!successfulDeletion){
				logger.debug("error deleting transcriptFile");
			}else{
				//try to delete RemoteURI folder if empty
				//get parent folder
				File parentDirectory = new File(transcriptFile.getParent());
				if(parentDirectory.isDirectory()){
					// The conversation folder is removed only once its last day file is gone.
					int numberOfFiles = parentDirectory.listFiles().length;
					if(numberOfFiles==0){
						//folder is empty, we need to delete it
						parentDirectory.delete();
					}
				}
			}
		}

	}


	/**
	 * Parses the transcript file for the given conversation and date, sets the "deleted"
	 * attribute of every IMMessage element to the given value and writes the document back to the file.
	 * @param remoteUri
	 * @param timeStamp
	 * @param deleted
	 */
	@Override
	public synchronized void markTranscriptsDeleted(String remoteUri,
			long timeStamp, boolean deleted) {

		/**
		 * we can't have spaces in the folder names
		 */
		remoteUri = remoteUri.replaceAll(" ", "%20");
		File transcriptFile = getTranscriptFileByUriDate(remoteUri, timeStamp);

		if(transcriptFile!=null){

			Document doc = null;
			NodeList transcripts = null;
			BufferedWriter out = null;
			String xmlString = "";
			try {

				DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
				doc = docBuilder.parse(transcriptFile);
				transcripts = doc.getElementsByTagName("IMMessage");

				/**
				 * Now we need to start processing the nodes.
				 */
				String deletedString = deleted?"true":"false";
				// Every IMMessage in the day file gets the same value, so the order of the loop
				// does not matter.
				for(int tempNodeIndex=transcripts.getLength()-1; tempNodeIndex>=0; --tempNodeIndex){
					Node imNode = transcripts.item(tempNodeIndex);
					Element el = (Element)imNode;
					el.setAttribute("deleted", deletedString);
				}

				//output the new xml document into the file
				// convert output DOM tree to a string
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				StreamResult result = new StreamResult(new StringWriter());
				DOMSource source = new DOMSource(doc);
				transformer.transform(source, result);
				//create string from DOM
				xmlString = result.getWriter().toString();

				//write the updated file back to disk
				out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(transcriptFile), "UTF-8"));
				out.write(xmlString);

			} catch (final Exception e) {
				logger.debug("Error most likely causes are either the opening of file, parsing of xml or writing to file", e);
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						logger.error("Error writing to output file", e);
					}
				}
			}
		}

	}

}
