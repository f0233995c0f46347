/*
 * Fills in the voicemail details of an outgoing Event from a broker data record. convert casts the
 * record to VoiceMailDataCore and takes its VoiceMessageCore. It then uses three public helpers to
 * map free-form sensitivity and importance strings and a numeric download code onto SOAP enums.
 * Finally it copies the secure, encrypted and message id fields. A details object is attached even
 * when the record or message is null, with its fields left at their defaults.
 */
package com.cisco.uc.core.adapter.service.soap.v2.communicationhistory.voicemail;

import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryDataCore;
import com.cisco.uc.core.broker.communicationhistory.voicemail.VoiceMailDataCore;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;
import com.cisco.uc.soap.v2.communicationhistory.types.Event;
import com.cisco.uc.soap.v2.communicationhistory.types.VoiceMailDetails;
import com.cisco.uc.soap.v2.communicationhistory.types.VoiceMailDownloadState;
import com.cisco.uc.soap.v2.communicationhistory.types.VoiceMailMessageImportance;
import com.cisco.uc.soap.v2.communicationhistory.types.VoiceMailMessageSensitivity;

import org.apache.log4j.Logger;

public class VoiceMailMessageConverter {
	private static final Logger logger = Logger.getLogger("CommunicationHistoryService");
	
	/**
	 * Changes the given Event and returns that same instance. A record of any other
	 * CommunicationHistoryDataCore subtype makes the cast throw ClassCastException.
	 */
	public static Event convert(Event event, CommunicationHistoryDataCore communicationHistoryDataCore){
		VoiceMailDataCore voiceMailDataCore = null;
		VoiceMessageCore voiceMessageCore = null;
		
		if(communicationHistoryDataCore != null){
			voiceMailDataCore = (VoiceMailDataCore)communicationHistoryDataCore;
		}
		if(voiceMailDataCore != null){
			voiceMessageCore = voiceMailDataCore.getVoiceMessageCore();
		}
		VoiceMailDetails voiceMailDetails = new VoiceMailDetails();
		
		// The three helpers assume a non-null message, which is why they are only called inside
		// this check.
		if(voiceMessageCore != null){

			setSensitivity(voiceMessageCore, voiceMailDetails);
			setImportance(voiceMessageCore, voiceMailDetails);
			setDownloadStatus(voiceMessageCore, voiceMailDetails);
			
			voiceMailDetails.setSecure(voiceMessageCore.isSecure());
			voiceMailDetails.setEncrypted(voiceMessageCore.isEncrypted());
			voiceMailDetails.setMessageId(voiceMessageCore.getMessageId());
		}
		event.setVoicemailDetails(voiceMailDetails);
		return event;
	}

	/**
	 * Matching ignores case, so "private" and "PRIVATE" both give PRIVATE. Null or any other text,
	 * such as "Secret", falls back to NORMAL, so a value is always set.
	 */
	public static void setSensitivity(VoiceMessageCore voiceMessageCore,
			VoiceMailDetails voiceMailDetails) {
		String sensitivity = voiceMessageCore.getSensitivity();
		if(sensitivity != null) {
			if(sensitivity.equalsIgnoreCase("Private")){
				voiceMailDetails.setSensitivity(VoiceMailMessageSensitivity.PRIVATE);
			} else if(sensitivity.equalsIgnoreCase("Confidential")){
				voiceMailDetails.setSensitivity(VoiceMailMessageSensitivity.CONFIDENTIAL);
			} else {
				voiceMailDetails.setSensitivity(VoiceMailMessageSensitivity.NORMAL);
			}
		} else {
			voiceMailDetails.setSensitivity(VoiceMailMessageSensitivity.NORMAL);
		}
	}

	/**
	 * Same pattern as setSensitivity: "high" and "low" are matched in any case, and null or
	 * anything else becomes NORMAL.
	 */
	public static void setImportance(VoiceMessageCore voiceMessageCore,
			VoiceMailDetails voiceMailDetails) {
		String importance = voiceMessageCore.getImportance();
		if(importance != null){
			if(importance.equalsIgnoreCase("High")) {
				voiceMailDetails.setImportance(VoiceMailMessageImportance.HIGH);
			} else if(importance.equalsIgnoreCase("Low")){
				voiceMailDetails.setImportance(VoiceMailMessageImportance.LOW);
			} else {
				voiceMailDetails.setImportance(VoiceMailMessageImportance.NORMAL);
			}
		}else {
			voiceMailDetails.setImportance(VoiceMailMessageImportance.NORMAL);
		}
	}

	public static void setDownloadStatus(VoiceMessageCore voiceMessageCore,
			VoiceMailDetails voiceMailDetails) {
		int contentDownloadStatus = voiceMessageCore.getContentDownloadStatus();
		// Codes 2 and 4 both map to DOWNLOADED. Any code not listed, for example 3, is reported as
		// DOWNLOADING and logged as a warning, so the conversion does not fail.
		switch(contentDownloadStatus){
		case 0 :
			voiceMailDetails.setDownloadStatus(VoiceMailDownloadState.DOWNLOAD_NOT_STARTED);
			break;
		case 1 :
			voiceMailDetails.setDownloadStatus(VoiceMailDownloadState.DOWNLOADING);
			break;
		case 2:
		case 4:
			voiceMailDetails.setDownloadStatus(VoiceMailDownloadState.DOWNLOADED);
			break;
		case 8:
			voiceMailDetails.setDownloadStatus(VoiceMailDownloadState.DOWNLOAD_FAILED);
			break;
		default :
			voiceMailDetails.setDownloadStatus(VoiceMailDownloadState.DOWNLOADING);
			logger.warn("Could not convert VoiceMessageCore content download state: "+contentDownloadStatus);
			break;
		}
	}
}
