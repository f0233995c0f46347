package com.cisco.uc.core.adapter.service.soap.v2.voicemail.utils;

import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCapabilities;
import com.cisco.uc.soap.v2.voicemail.types.MessageCounts;
import com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Convertors from Core to SOAP data structures
 * 
 * - VoiceServiceCapabilities - VoiceMailCounts
 */
public class VoiceMailSnapshotConverter {

	private static Logger logger = Logger.getLogger("VoiceMailAdapter");

	/**
	 * Convert Core Voice Service Capabilities to SOAP Voice Service Capabilities
	 * 
	 * @param coreCapabilitiesList
	 * @return
	 */
	public static List<VoiceMailCapability> convertVoiceMailServiceCapabilities(List<VoiceMailServiceCapabilities> coreCapabilitiesList) {

		List<VoiceMailCapability> soapCapabilityList = new ArrayList<VoiceMailCapability>();

		if (coreCapabilitiesList.size() == 0) {
			logger.debug("Empty voice mail caps list, nothing to convert");
			return soapCapabilityList;
		}

		VoiceMailCapability soapCapability = null;

		// Capabilities with no SOAP mapping come back null and are left out, so the output can be
		// shorter than the input.
		for (VoiceMailServiceCapabilities coreCapability : coreCapabilitiesList) {
			soapCapability = convertVoiceMailServiceCapabilities(coreCapability);
			if (soapCapability != null) {
				soapCapabilityList.add(soapCapability);
			}
		}

		return soapCapabilityList;
	}

	/**
	 * Convert Core Voice Mail Service Capability to a SOAP Voice Mail Service Capability
	 * 
	 * @param coreCapability
	 * @return
	 */
	public static VoiceMailCapability convertVoiceMailServiceCapabilities(VoiceMailServiceCapabilities coreCapability) {

		if (coreCapability == null) {
			return null;
		}

		VoiceMailCapability soapCapability = null;

		switch (coreCapability) {

			case VOICEMAIL_LIST :
				soapCapability = VoiceMailCapability.VOICEMAIL_LIST;
				break;

			case VOICEMAIL_PLAYBACK :
				soapCapability = VoiceMailCapability.VOICEMAIL_PLAYBACK;
				break;

			case VOICEMAIL_PLAYBACK_DEVICE_LOCAL :
				soapCapability = VoiceMailCapability.VOICEMAIL_PLAYBACK_DEVICE_LOCAL;
				break;

			// This case sets nothing and falls through to the break below, so, like the
			// capabilities after it, it converts to null and is dropped from the list.
			case VOICEMAIL_DELETE_EXPUNGE_MESSAGE :

				/***
				 * The following Core capability values have no mapping in the SOAP Capabilities and are skipped.
				 */
			case VOICEMAIL_DELETE_ALL :
			case VOICEMAIL_DELETE_SELECTED_LIST :
			case VOICEMAIL_DELETE_SEND_TO_TRASH :
			case VOICEMAIL_EXPUNGE_ALL :
			case VOICEMAIL_EXPUNGE_SELECTED_LIST :
			case VOICEMAIL_UNDELETE_ALL :
			case VOICEMAIL_UNDELETE_SELECTED_LIST :

			case VOICEMAIL_MARKREAD :
			case VOICEMAIL_MARKUNREAD :
			case VOICEMAIL_READ :
				break;

			case SECURE_MESSAGE_ACCESS :
				soapCapability = VoiceMailCapability.SECURE_MESSAGE_ACCESS;
				break;

			case ENCRYPTED_MESSAGE_ACCESS :
				soapCapability = VoiceMailCapability.ENCRYPTED_MESSAGE_ACCESS;
				break;

			default :
				// no default value
				logger.warn("Unexpected Core Voice Mail Service Capability value: " + coreCapability.name());
				break;

		}// switch
		// Null for a null input, for the delete, expunge, undelete and read capabilities, and for
		// any value not listed here.
		return soapCapability;
	}

	/**
	 * Convert a Core MessageCounts structure to a SOAP Message Counts structure
	 * 
	 * @param msgCounts
	 * @return
	 */
	public static MessageCounts convertVoiceMailServiceMessageCounts(com.cisco.uc.core.common.voicemail.MessageCounts msgCounts) {

		MessageCounts returnCounts = new MessageCounts();

		// A null input still returns a new MessageCounts, with every count left at its default.
		if (msgCounts != null) {

			// Set the known counts...
			returnCounts.setVoiceMailTotal(msgCounts.getTotal());
			returnCounts.setUnreadVoiceMailCount(msgCounts.getUnread());
			returnCounts.setDeletedVoiceMailCount(msgCounts.getDeleted());

			// Set the deltas
			returnCounts.setDeletedUnreadVoiceMailCount(msgCounts.getUnread() - msgCounts.getUnreadUndeleted());
		}

		return returnCounts;

	}

}// VoiceMailSnapshotConverter
