/*
 * Builds operation-log text for phone-level actions: event subscription changes, enabling and
 * disabling call forwarding, and merging two conversations. Each static method joins a fixed label
 * with LoggingUtility's client-id text and appends any further arguments in labelled square
 * brackets. The strings are only returned, not written.
 */
package com.cisco.uc.core.logging.operationlogs.phone;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.logging.LoggingUtility;

/**
 * Formatting of operation logs...
 */
public final class PhoneOperationalLogFormatter
{
	//--------------------------------------------
	//--------------------Helpers-----------------
	//--------------------------------------------

	public static String formatSubscribe(ClientID id)
	{
		String logMessage = "Phone Events Subscribe " + LoggingUtility.generateClientIdLogFormat(id);
		return logMessage;

	}

	public static String formatUnsubscribe(ClientID id)
	{
		String logMessage = "Phone Events Unsubscribe " + LoggingUtility.generateClientIdLogFormat(id);
		return logMessage;
	}

	public static String enableCallForward(ClientID clientId, CallForwardCoreState callForwardState, String forwardingAddress,
			LineIdCore lineId)
	{
		// No space is inserted between the label and the client-id text. State, address and line
		// id are rendered by string concatenation, so a null address shows as
		// "[ForwardingAddress:null]".
		String logMessage = "Phone Event - Enable Call Forward" + LoggingUtility.generateClientIdLogFormat(clientId) + 
				"[ForwardingState:" + callForwardState + "]" + "[ForwardingAddress:" + forwardingAddress + "]" + "[LineId:" + lineId + "]";
		return logMessage;
	}

	public static String disableCallForward(ClientID clientId)
	{
		// Only the client id is logged; disabling takes no line or address.
		String logMessage = "Phone Event - Disable Call Forward" + LoggingUtility.generateClientIdLogFormat(clientId);
		return logMessage;
	}

	public static String mergeConversationOperationLog(ClientID clientId, ConversationId firstConversation,
			ConversationId secondConversation)
	{
		// The label here is "Merge Conversation", without the colon and plural of
		// ConversationOperationLogs, so a search for one of the two labels does not match the
		// other.
		String logMessage = "Merge Conversation " + LoggingUtility.generateClientIdLogFormat(clientId)
				+ LoggingUtility.generateConversationIdLogFormat(firstConversation)
				+ LoggingUtility.generateConversationIdLogFormat(secondConversation);
		return logMessage;
	}
}
