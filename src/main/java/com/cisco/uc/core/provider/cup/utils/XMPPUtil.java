/*
 * Converts presence, error and message data between Smack XMPP packet types and the core presence,
 * instant-message and exception types. Incoming presence starts from an XMPP Presence via
 * mapXMPPPresenceToCSFPresence. addPIDFPresenceToCSFPresence then layers CUP PIDF data on the same
 * PresenceDataCore and overrides its state unless PIDF reports Unknown while the XMPP state is
 * known. mapLegacyCUPCIdleToAway rewrites PIDF activities in place, so it changes any mapping run
 * after it. Outgoing rich text is wrapped in an XHTML body and checked by one shared pull parser
 * under a lock, and incoming rich text has that wrapper stripped.
 */
package com.cisco.uc.core.provider.cup.utils;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSendInstantMessageCoreException;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.presence.DNDStateCore;
import com.cisco.uc.core.common.presence.DerivedPresenceDataCore;
import com.cisco.uc.core.common.presence.DerivedStatusCore;
import com.cisco.uc.core.common.presence.IMStateCore;
import com.cisco.uc.core.common.presence.PhoneAvailabilityDataCore;
import com.cisco.uc.core.common.presence.PhoneStateCore;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.presence.Activities;
import com.cisco.uc.core.provider.cup.presence.ManualSetPIDFExtension;
import com.cisco.uc.core.provider.cup.presence.PIDFExtension;
import com.cisco.uc.core.provider.cup.presence.Tuple;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.packet.XHTMLExtension;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XMPP mapping methods.
 */

public class XMPPUtil {

	final static Logger logger = Logger.getLogger("CUPProvider");

	private static String xhtmlBodyOpenTagSingleQuotes = "<body xmlns='http://www.w3.org/1999/xhtml'>"; //$NON-NLS-1$
	private static String xhtmlBodyOpenTagDoubleQuotes = "<body xmlns=\"http://www.w3.org/1999/xhtml\">"; //$NON-NLS-1$
	private static String xhtmlBodyCloseTag = "</body>"; //$NON-NLS-1$
	private static String UTF8 = "UTF-8"; //$NON-NLS-1$
	/**
	 * One parser instance serves every caller; checkXMLValidity synchronizes on it, so any other
	 * use of it must take the same lock.
	 */
	private static XmlPullParser parser = new MXParser();
	static {
		try {
			// Namespace processing makes the body's xmlns attribute act as a namespace
			// declaration; if enabling it fails, the error is only logged and the parser keeps its
			// default mode.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		} catch (XmlPullParserException e) {
			logger.error("There was an error instantiating the validating parser ", e); //$NON-NLS-1$
		}
	}

	public static ServerHealthInfoCore buildServerHealthDetails(XMPPConnection connection, ProviderID sourceId,
			ServerConnectionStatusCore serverStatus, CoreExceptionErrorCode errorCode) {
		// The server type is always CUPServer; with a null connection the record carries only the
		// error code and status.
		ServerHealthInfoCore healthInfo = new ServerHealthInfoCore(sourceId, ServerTypeCore.CUPServer);

		if (connection != null) {
			healthInfo.setValue(ServerInfoKeyCore.serverFriendlyName, connection.getHost());
			healthInfo.setValue(ServerInfoKeyCore.serverAddress, connection.getHost());
			// The port is turned into text by concatenation, so 5222 becomes "5222".
			healthInfo.setValue(ServerInfoKeyCore.serverPort, "" + connection.getPort()); //$NON-NLS-1$
			healthInfo.setValue(ServerInfoKeyCore.transportProtocol, "XMPP"); //$NON-NLS-1$
		}

		healthInfo.setErrorCode(errorCode);
		healthInfo.setStatus(serverStatus);
		return healthInfo;
	}

	public static Presence mapCSFPresenceToXMPPPresence(PresenceStateCore presenceCore) {
		// The packet starts as type available; UNAVAILABLE changes the type rather than the mode,
		// and any other value, such as UNKNOWN or null, leaves an available packet with no mode.
		Presence presence = new Presence(Presence.Type.available);
		if (presenceCore == PresenceStateCore.AVAILABLE) {
			presence.setMode(Presence.Mode.available);
		} else if (presenceCore == PresenceStateCore.DND) {
			presence.setMode(Presence.Mode.dnd);
		} else if (presenceCore == PresenceStateCore.AWAY) {
			presence.setMode(Presence.Mode.away);
		} else if (presenceCore == PresenceStateCore.BUSY) {
			// BUSY has no XMPP mode of its own and goes out as away, so it reads back as AWAY
			// through mapXMPPPresenceToCSFPresence.
			presence.setMode(Presence.Mode.away);
		} else if (presenceCore == PresenceStateCore.UNAVAILABLE) {
			presence.setType(Presence.Type.unavailable);
		}
		return presence;
	}

	public static PresenceStateCore mapXMPPPresenceToCSFPresence(Presence presence) {
		// The checks run in order: null, modeless available, the modes, then type unavailable;
		// anything unmatched, such as no mode with a subscribe type, ends as BUSY.
		if (presence == null) {
			return PresenceStateCore.UNKNOWN;
		} else if (presence.getMode() == null && presence.getType() != null
				&& presence.getType().equals(Presence.Type.available)) {
			// available type without a mode counts as available
			return PresenceStateCore.AVAILABLE;
		} else if (presence.getMode() == Presence.Mode.available || presence.getMode() == Presence.Mode.chat) {
			return PresenceStateCore.AVAILABLE;
		} else if (presence.getMode() == Presence.Mode.away || presence.getMode() == Presence.Mode.xa) {
			return PresenceStateCore.AWAY;
		} else if (presence.getMode() == Presence.Mode.dnd) {
			return PresenceStateCore.DND;
		} else if (presence.getType() == Presence.Type.unavailable) {
			return PresenceStateCore.UNAVAILABLE;
		}

		return PresenceStateCore.BUSY;
	}

	public static void addPIDFPresenceToCSFPresence(PresenceDataCore presenceData, PIDFExtension pidf) {
		if (presenceData == null) {
			logger.error("passed null value for presenceData");
			return;
		} else if (pidf == null) {
			logger.error("passed null value for pidf");
			return;
		}

		// A non-CUP PIDF leaves presenceData exactly as the XMPP mapping set it.
		if (pidf.getType() != PIDFExtension.Type.CUP) {
			logger.debug("Non CUP PIDF, using XMPP data.");
			return;
		}

		// The phone-availability object is changed in place, and activities is used below without
		// a null check, so a CUP PIDF must carry activities.
		PhoneAvailabilityDataCore phoneAvailability = presenceData.getPhoneAvailability();
		Activities activities = pidf.getActivities();

		// Having a phone status or being on the phone both count as having a phone; DND is reset
		// to DISABLED here so the tuple loop below can raise it to ENABLED.
		if (doesUserHavePhone(activities)) {
			PhoneStateCore phoneState = activities.isOnThePhone() ? PhoneStateCore.OFF_HOOK : PhoneStateCore.ON_HOOK;
			phoneAvailability.setHasPhone(true);
			phoneAvailability.setPhoneState(phoneState);
			phoneAvailability.setDndState(DNDStateCore.DISABLED);
		}

		Set<Tuple> tuples = pidf.getTuples();
		if (tuples != null && !tuples.isEmpty()) {
			for (Tuple tuple : tuples) {
				// Only a tuple that is both audio and DND enables phone DND; the first such tuple
				// is enough.
				if (tuple.isAudio() && tuple.isDnd()) {
					phoneAvailability.setDndState(DNDStateCore.ENABLED);
					break;
				}
			}
		}

		// A manually set DND replaces the phone state found above with UNKNOWN, while hasPhone is
		// recomputed by the same rule.
		if (activities.getPresence().equals(Activities.PresenceStatus.DND) && activities.isActivityClassManual()) {
			phoneAvailability.setHasPhone(doesUserHavePhone(activities));
			phoneAvailability.setPhoneState(PhoneStateCore.UNKNOWN);
		}

		if (activities.isInAMeeting()) {
			presenceData.setInMeeting(true);
		}

		// The IM state is written on every call, ONLINE or OFFLINE, so an earlier value never
		// survives.
		if (activities.isImAvailable()) {
			presenceData.setInstantMessagingState(IMStateCore.ONLINE);
		} else {
			presenceData.setInstantMessagingState(IMStateCore.OFFLINE);
		}

		// The manual flag is only ever set to true here, so a true left from before is not cleared
		// by a non-manual PIDF.
		if (activities.isActivityClassManual()) {
			presenceData.setManual(true);

		}

		presenceData.setIsPreferredPhoneTypeSet(pidf.isPreferredNumberTypeSet());
		presenceData.setPreferredPhoneType(pidf.getPreferredPhoneType());
		// A missing note becomes an empty custom message, not null.
		presenceData.setCustomMessage((pidf.getNote() == null) ? "" : pidf.getNote()); //$NON-NLS-1$

		// Example: XMPP gave AWAY and PIDF says Unknown, so AWAY is kept; if XMPP gave UNKNOWN,
		// PIDF Unknown is mapped and the result is still UNKNOWN.
		if (XMPPUtil.checkPidfPresenceUnknownXmppKnown(presenceData, pidf)) {
			logger.debug("The PIDF derived presence is unknown, and will not overwrite the XMPP presence of "
					+ presenceData.getPresenceState());
		} else {
			presenceData.setPresenceState(mapPIDFPresenceStateToCSFPresenceState(activities.getPresence()));
		}
	}

	private static boolean doesUserHavePhone(Activities activities) {
		return activities.isPhoneStatusAvailable() || activities.isOnThePhone();
	}

	/**
	 * This method will map CUPC7 idle (available + UserInputIdle) to away
	 */
	public static void mapLegacyCUPCIdleToAway(PIDFExtension pidf) {
		// The PIDF activities are rewritten in place; null input is logged and leaves everything
		// unchanged.
		if (pidf == null) {
			logger.error("Unexpected null value for pidf");
			return;
		}

		Activities activities = pidf.getActivities();
		if (activities == null) {
			logger.error("Unexpected null value for activities");
			return;
		}

		// First check the idle flag on the activities
		if (activities.isUserInputIdle() && activities.getPresence() == Activities.PresenceStatus.Available) {
			// This matches the condition of available + idle=true
			logger.debug("CUPC7 idle state detected, mapping Available+idle to Away");
			activities.setPresence(Activities.PresenceStatus.Away);
		} else {
			// Now check if it reports in the legacy fashion
			Set<Tuple> tuples = pidf.getTuples();
			// The legacy path sets Away whenever a tuple with id "cisco-upc" reports user input
			// "idle", both compared case-insensitively, without the Available check used by the
			// first path; it only runs when that first check fails.
			if (tuples != null && !tuples.isEmpty()) {
				for (Tuple tuple : tuples) {
					if (tuple.getId() != null && "cisco-upc".equalsIgnoreCase(tuple.getId())) {
						if (tuple.getUserInput() != null && "idle".equalsIgnoreCase(tuple.getUserInput())) {
							// user input idle, matched case-insensitively
							logger.debug("Legacy CUPC7 idle state detected, mapping Available+idle to Away");
							activities.setPresence(Activities.PresenceStatus.Away);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null when pidf is null or when the activities hold no derived presence, so callers
	 * must handle null; cupActivities itself is not null-checked.
	 */
	public static DerivedPresenceDataCore createDerivedPresenceFromPIDF(PIDFExtension pidf) {
		DerivedPresenceDataCore result = null;
		DerivedStatusCore derivedStatus = null;
		PresenceStateCore presence = null;

		if (pidf == null) {
			logger.error("Unexpected null value for pidf");
			return null;
		}
		Activities cupActivities = pidf.getActivities();
		if (cupActivities.getDerivedPresence() != null) {
			presence = mapPIDFPresenceStateToCSFPresenceState(cupActivities.getDerivedPresence());
			// A missing derived status is logged and gives a result whose status is null.
			derivedStatus = mapProviderDerivedStatusToDerivedStatusCore(cupActivities.getDerivedStatus());
			result = new DerivedPresenceDataCore(presence, derivedStatus);
		}

		return result;
	}

	private static DerivedStatusCore mapProviderDerivedStatusToDerivedStatusCore(
			Activities.DerivedStatus providerDerivedStatus) {
		if (providerDerivedStatus == null) {
			logger.error("Unexpected null value for providerDerivedStatus");
			return null;
		}
		// Any non-null status other than ON_THE_PHONE is reported as IN_A_MEETING.
		return providerDerivedStatus.equals(Activities.DerivedStatus.ON_THE_PHONE) ? DerivedStatusCore.ON_THE_PHONE
				: DerivedStatusCore.IN_A_MEETING;

	}

	/**
	 * Returns true only when PIDF reports Unknown and the XMPP-derived state is anything but
	 * UNKNOWN.
	 */
	private static boolean checkPidfPresenceUnknownXmppKnown(PresenceDataCore presenceData, PIDFExtension pidf) {
		// When the presence from PIDF is UNKNOWN and XMPP presence is known, we
		// will use the value from XMPP.

		if (pidf.getActivities().getPresence() == Activities.PresenceStatus.Unknown
				&& presenceData.getPresenceState() != PresenceStateCore.UNKNOWN) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Vacation folds into AWAY; null, Unknown and any unlisted value all give UNKNOWN.
	 */
	public static PresenceStateCore mapPIDFPresenceStateToCSFPresenceState(Activities.PresenceStatus presence) {
		if (presence == null) {
			return PresenceStateCore.UNKNOWN;
		} else if (presence.equals(Activities.PresenceStatus.Available)) {
			return PresenceStateCore.AVAILABLE;
		} else if (presence.equals(Activities.PresenceStatus.Away)) {
			return PresenceStateCore.AWAY;
		} else if (presence.equals(Activities.PresenceStatus.Busy)) {
			return PresenceStateCore.BUSY;
		} else if (presence.equals(Activities.PresenceStatus.DND)) {
			return PresenceStateCore.DND;
		} else if (presence.equals(Activities.PresenceStatus.Vacation)) {
			return PresenceStateCore.AWAY;
		} else if (presence.equals(Activities.PresenceStatus.Unavailable)) {
			return PresenceStateCore.UNAVAILABLE;
		} else if (presence.equals(Activities.PresenceStatus.Unknown)) {
			return PresenceStateCore.UNKNOWN;
		}

		return PresenceStateCore.UNKNOWN;
	}

	/**
	 * Every value but these four, including UNAVAILABLE, UNKNOWN and null, becomes unavailable.
	 */
	public static ManualSetPIDFExtension.ManualStates mapCSFPresenceToManualSetPresence(PresenceStateCore presence) {
		if (presence == PresenceStateCore.AVAILABLE) {
			return ManualSetPIDFExtension.ManualStates.available;
		} else if (presence == PresenceStateCore.BUSY) {
			return ManualSetPIDFExtension.ManualStates.busy;
		} else if (presence == PresenceStateCore.DND) {
			return ManualSetPIDFExtension.ManualStates.dnd;
		} else if (presence == PresenceStateCore.AWAY) {
			return ManualSetPIDFExtension.ManualStates.away;
		} else {
			return ManualSetPIDFExtension.ManualStates.unavailable;
		}
	}

	/**
	 * Returns null for a null error or a CONTINUE error; otherwise a send failure whose details
	 * hold the sender URI's scheme-specific part and a reason text.
	 */
	public static CoreException convertMessageErrorToCoreException(XMPPError error, JID senderUri) {

		CoreException result = null;

		if (error == null) {
			return result;
		}

		if (error.getType() != XMPPError.Type.CONTINUE) {
			// The condition string serves as the exception message.
			result = new FailedToSendInstantMessageCoreException(error.getCondition());

			// Add details for this error
			result.getDetails().put(
					CoreExceptionDetailKey.Uri,
					JIDAdapter.JIDToURI(senderUri).getSchemeSpecificPart());

			// Add reason text to this error
			if (StringUtils.isNotBlank(error.getCondition())) {
				result.getDetails().put(CoreExceptionDetailKey.ReasonText, error.getCondition());
			} else {
				// A blank condition falls back to the numeric code, so a code of 503 gives the
				// reason text "503".
				result.getDetails().put(CoreExceptionDetailKey.ReasonText, String.valueOf(error.getCode()));
			}
		}
		return result;
	}

	/**
	 * The whole wrapped string is parsed, so an unbalanced fragment such as "<b>hi" fails when the
	 * closing body tag does not match; any failure becomes an InvalidRichTextPayload send
	 * exception.
	 */
	public static String addXHTMLBodyTags(String input) {
		String output = XMPPUtil.xhtmlBodyOpenTagSingleQuotes + input + XMPPUtil.xhtmlBodyCloseTag;
		try {
			XMPPUtil.checkXMLValidity(output);
		} catch (Exception e) {
			String msg = "The XHTML payload is not correctly formed. " + e.getMessage();
			logger.error(msg);
			throw new FailedToSendInstantMessageCoreException(msg, CoreExceptionErrorCode.InvalidRichTextPayload);
		}

		return output;
	}

	public static String removeXHTMLBodyTags(String input) {
		if (input.startsWith(XMPPUtil.xhtmlBodyOpenTagSingleQuotes)) {
			input = input.substring(XMPPUtil.xhtmlBodyOpenTagSingleQuotes.length(), input.length());				
		}   else if (input.startsWith(XMPPUtil.xhtmlBodyOpenTagDoubleQuotes)) {
			input = input.substring(XMPPUtil.xhtmlBodyOpenTagDoubleQuotes.length(), input.length());
		}
		
		if (input.endsWith(XMPPUtil.xhtmlBodyCloseTag)) {
			input = input.substring(0, input.length()-XMPPUtil.xhtmlBodyCloseTag.length());
		}

		return input;
	}

	/**
	 * Only the first body is used; a blank body leaves the payload untouched.
	 */
	public static void extractRichText(XHTMLExtension xhtmlExtension, InstantMessageContentDataCore instantMessageContent) {
		if ((xhtmlExtension != null) && (instantMessageContent != null)) {
			// retrieve the first of the rich text bodies.
			Iterator<String> iter = xhtmlExtension.getBodies();               
			if (iter != null && iter.hasNext()) {
			    String richTextBody = iter.next();

			    if (StringUtils.isNotBlank(richTextBody)) {
					// remove the xhtml body tags from the message
					richTextBody = removeXHTMLBodyTags(richTextBody);
					instantMessageContent.setRichTextPayload(richTextBody);
				}
			} else {
				logger.warn("no rich text bodies found");
			}
		} else {
			logger.warn("Null parameter: " +
					"xhtmlExtension "+xhtmlExtension+
					", instantMessageContent "+instantMessageContent);
		}
	}

	/**
	 * Parses until END_DOCUMENT, so malformed input throws before result is set; the method either
	 * returns true or throws, never returns false.
	 */
	public static boolean checkXMLValidity(String input) throws XmlPullParserException, IOException {
		boolean result = false;
		if (null == input) {
			throw new InvalidParameterCoreException("input", "null");
		}

		InputStream is;
		// setInput resets the shared parser, so feeding input and reading events must happen
		// inside one lock.
		synchronized (XMPPUtil.parser) {
			is = new ByteArrayInputStream(input.getBytes(UTF8));
			parser.setInput(is, UTF8);
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				eventType = parser.next();
			}
			logger.debug("Checking of XML Validity complete"); //$NON-NLS-1$
			result = true;
		}

		return result;
	}

	/**
	 * presence must not be null; the flag is only set to true here, never reset to false.
	 */
	public static boolean checkAdhocPresence(Presence presence, PresenceDataCore presenceData) {
		if (presence.getExtension("http://webex.com/connect/temp-presence+marker") != null) {
			presenceData.setAdhocPresence(true);
			return true;
		}
		return false;
	}

	/**
	 * Copies text outside CDATA sections and the contents of each section, dropping only the
	 * markers; for example "a<![CDATA[b]]>c" becomes "abc".
	 */
	public static String removeCDATATags(String inputStr) {
		final String CDATA_START_TAG = "<![CDATA["; //$NON-NLS-1$
		final String CDATA_END_TAG = "]]>"; //$NON-NLS-1$

		if (StringUtils.isBlank(inputStr)) {
			return inputStr;
		}

		String result = ""; //$NON-NLS-1$
		int startPos = 0;

		while (startPos < inputStr.length()) {
			final int startOfCDATA = inputStr.indexOf(CDATA_START_TAG, startPos);
			// indexOf returns -1 once no marker remains, which is below startPos, so the rest is
			// copied as is; a string no longer than the opening marker is also returned unchanged.
			if (startOfCDATA < startPos || inputStr.length() <= CDATA_START_TAG.length()) {
				result += inputStr.substring(startPos);
				break;
			}

			final int endOfCDATA = inputStr.indexOf(CDATA_END_TAG, startOfCDATA + CDATA_START_TAG.length());
			// An unterminated section gives -1 here, so the rest, opening marker included, is
			// copied verbatim.
			if (endOfCDATA <= startPos) {
				result += inputStr.substring(startPos);
				break;
			}

			// When the section starts exactly at startPos there is no plain text before it to
			// copy.
			if (startOfCDATA == startPos) {
				result += inputStr.substring(startPos + CDATA_START_TAG.length(), endOfCDATA);
			} else {
				result += inputStr.substring(startPos, startOfCDATA);
				result += inputStr.substring(startOfCDATA + CDATA_START_TAG.length(), endOfCDATA);
			}

			// Scanning resumes just past "]]>"; in the example that is index 14, which leaves "c"
			// to be copied by the no-marker branch.
			startPos = endOfCDATA + CDATA_END_TAG.length();
		}
		return result;
	}

}
