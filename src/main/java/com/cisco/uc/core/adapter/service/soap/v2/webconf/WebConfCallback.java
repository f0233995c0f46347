/*
 * Turns core web-conference events into SOAP notification messages and sends each one to the
 * client's WebConfCallbackListener. Each on... method converts its argument to SOAP types, builds
 * a request carrying the client ID string and the next sequence number from BaseCallback, and
 * passes it to invoke with the operation name. getCallbackClass, getNamespace and getServiceName
 * give the base class the listener type, namespace and service name it dispatches to. The
 * capability-changed and snapshot notifications share one converter, so both map core capabilities
 * identically.
 */
package com.cisco.uc.core.adapter.service.soap.v2.webconf;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.webconf.WebConfServiceCallback;
import com.cisco.uc.core.broker.webconf.WebConfServiceCapabilities;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingDetailsCoreAdapter;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.webconf.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.webconf.client.OnMeetingAlert;
import com.cisco.uc.soap.v2.webconf.client.OnWebConfSnapshot;
import com.cisco.uc.soap.v2.webconf.client.OnWebConferenceCreated;
import com.cisco.uc.soap.v2.webconf.client.WebConfCallbackListener;
import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;
import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;
import com.cisco.uc.soap.v2.webconf.types.MeetingSummary;
import com.cisco.uc.soap.v2.webconf.types.WebConfCapability;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

public class WebConfCallback extends BaseCallback implements
		WebConfServiceCallback {

	/**
	 * Logs under the WebConfService category rather than this class's name; only the capability
	 * converter uses it, to report empty input and unmapped values.
	 */
	Logger logger = Logger.getLogger("WebConfService");

	public WebConfCallback(Marshaller marshaller) {
		super(marshaller);
	}

	/**
	 * Method to get the callback listener class
	 * 
	 * @return WebConfCallbackListener class
	 */
	public Class<?> getCallbackClass() {
		return WebConfCallbackListener.class;
	}

	/**
	 * Method to get the namespace of the WebConfCallback
	 * 
	 * @return namespace url
	 */
	public String getNamespace() {
		return "http://client.webconf.v2.soap.uc.cisco.com";
	}

	/**
	 * Method to get the service name of the WebConfCallback
	 * 
	 * @return WebConfCallbackListener
	 */
	public String getServiceName() {
		return "WebConfCallbackListener";
	}

	/**
	 * Method to convert the core MeetingInfo to SOAP MeetingInfo
	 * 
	 * @param coreInfo - the MeetingInfoCore to be converted
	 * @return info - equivalent soap MeetingInfo
	 */
	private MeetingInfo convertMeetingInfo(MeetingInfoCore coreInfo) {
		// Copies fields one to one with no transformation, so passwords and URLs reach the client
		// exactly as the core produced them; a null coreInfo fails here with a
		// NullPointerException.
		MeetingInfo info = new MeetingInfo();
		info.setMeetingId(coreInfo.getMeetingId());
		info.setAttendURL(coreInfo.getAttendURL());
		info.setInitiatorAttendURL(coreInfo.getInitiatorAttendURL());
		info.setRequestedMeetingPassword(coreInfo.getRequestedMeetingPassword());
		info.setNumericMeetingPassword(coreInfo.getNumericMeetingPassword());
		info.setMeetingTitle(coreInfo.getMeetingTitle());

		return info;
	}

	public void onWebConferenceCreated(String handle, MeetingInfoCore coreInfo) {

		// Conversion runs before the request is built, so a conversion failure stops the method
		// before getNextSequenceNumber or invoke is reached.
		MeetingInfo info = convertMeetingInfo(coreInfo);

		OnWebConferenceCreated request = new OnWebConferenceCreated();
		request.setClientId(getClientID().convertClientIDToString());
		request.setSequenceNumber(getNextSequenceNumber());
		request.setHandle(handle);
		request.setMeetingInfo(info);

		// The operation name passed to invoke matches the callback method name; the result of
		// invoke is not used.
		invoke(request, "onWebConferenceCreated");
	}

	public void onError(CoreException CoreError) {

		// Core exceptions are turned into the shared SOAP Error type by BaseConversions rather
		// than by a local converter.
		com.cisco.uc.soap.v2.base.Error error = BaseConversions
				.convertCoreFault(CoreError);

		OnError asynchErrorNotification = new OnError();

		// The same client ID and sequence header as the other notifications, set in the opposite
		// order, which makes no difference to the message.
		asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
		asynchErrorNotification.setClientId(getClientID()
				.convertClientIDToString());
		asynchErrorNotification.setError(error);

		invoke(asynchErrorNotification, "onError");

	}

	/**
	 * Method to convert WebConfServiceCapabilities and call OnCapabilitiesUpdated
	 * 
	 * @param webconfServiceCaps
	 *            - list of WebConfServiceCapabilities to be converted
	 */
	public void onWebConfServiceCapsChanged(
			List<WebConfServiceCapabilities> webconfServiceCaps) {

		// The converter returns an empty list instead of null, so the addAll below always has a
		// list to add.
		List<WebConfCapability> capabilities = convertWebConfServiceCaps(webconfServiceCaps);

		OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
		request.setClientId(getClientID().convertClientIDToString());
		request.setSequenceNumber(getNextSequenceNumber());

		// Appends to the request's own capability list; an empty or null input list sends a
		// message with no capabilities.
		request.getCapabilities().addAll(capabilities);
		invoke(request, "onCapabilitiesUpdated");

	}

	/**
	 * Method to convert WebConfServiceCapabilities and call OnWebConfSnapshot()
	 * 
	 * @param webconfServiceCaps
	 *            - list of WebConfServiceCapabilities to be converted
	 */
	public void onWebConfServiceSnapshot(
			List<WebConfServiceCapabilities> webconfServiceCaps) {
		// Same payload as onWebConfServiceCapsChanged; only the request type and operation name
		// differ, letting the client tell a full snapshot from a change.
		List<WebConfCapability> capabilities = convertWebConfServiceCaps(webconfServiceCaps);

		OnWebConfSnapshot request = new OnWebConfSnapshot();

		request.setClientId(getClientID().convertClientIDToString());
		request.setSequenceNumber(getNextSequenceNumber());
		request.getCapabilities().addAll(capabilities);

		invoke(request, "onWebConfSnapshot");
	}

	/**
	 * Method to convert caps(WebConfServiceCapabilities) from Core to SOAP
	 * 
	 * @param coreWebConfServiceCaps
	 *            - list of WebConfServiceCapabilities to be converted
	 * @return soapCapsList - list of converted WebConfCapability
	 */
	private List<WebConfCapability> convertWebConfServiceCaps(
			List<WebConfServiceCapabilities> coreWebConfServiceCaps) {
		// Null and empty input both give an empty list. Order and duplicates are kept: for
		// example, [MEETING_LIST, CREATE_CONFERENCE, MEETING_LIST] becomes the same three SOAP
		// values in the same order.
		List<WebConfCapability> soapCapsList = new ArrayList<WebConfCapability>();
		if (null == coreWebConfServiceCaps
				|| coreWebConfServiceCaps.size() == 0) {
			logger.debug("Empty WebConf Service caps list, nothing to convert");
		} else {
			for (WebConfServiceCapabilities coreWebConfCap : coreWebConfServiceCaps) {
				// A null element in the list makes this switch throw a NullPointerException, which
				// aborts the whole notification.
				switch (coreWebConfCap) {
				case CREATE_CONFERENCE:
					soapCapsList.add(WebConfCapability.CREATE_CONFERENCE);
					break;
				case MEETING_DETAILS:
					soapCapsList.add(WebConfCapability.MEETING_DETAILS);
					break;
				case MEETING_LIST:
					soapCapsList.add(WebConfCapability.MEETING_LIST);
					break;
				case MEETING_ALERTS:
					soapCapsList.add(WebConfCapability.MEETING_ALERTS);
					break;
				// Any core constant without a SOAP counterpart is logged and dropped, so the
				// result can be shorter than the input.
				default:
					logger.warn("Ignoring unexpected Core WebConf Service capability: "
							+ coreWebConfCap.name());
					break;
				}
			}
		}
		return soapCapsList;
	}

	public void onMeetingAlert(
			MeetingDetailsCoreAdapter meetingDetailsCoreAdapter) {

		MeetingDetail meetingDetails = convertToMeetingDetail(meetingDetailsCoreAdapter);

		OnMeetingAlert meetingRequest = new OnMeetingAlert();

		meetingRequest.setSequenceNumber(getNextSequenceNumber());
		meetingRequest.setClientId(getClientID().convertClientIDToString());
		meetingRequest.setMeetingDetails(meetingDetails);

		invoke(meetingRequest, "onMeetingAlert");
	}

	/**
	 * Method to convert the core meeting details to SOAP MeetingDetail
	 * 
	 * @param meetingDetailsCoreAdapter
	 *            the adapter holding the MeetingDetailsCore to be converted
	 * @return meetingDetail equivalent soap MeetingDetail
	 */
	private MeetingDetail convertToMeetingDetail(
			MeetingDetailsCoreAdapter meetingDetailsCoreAdapter) {

		// A null adapter, or an adapter holding no core details, fails here with a
		// NullPointerException before any SOAP object is filled.
		MeetingDetailsCore core = meetingDetailsCoreAdapter
				.getMeetingDetailsCore();
		MeetingSummary ms = new MeetingSummary();

		ms.setConfName(core.getConfName());
		ms.setDuration(core.getDuration());
		ms.setHostEmail(core.getHostEmail());
		ms.setMeetingKey(core.getMeetingKey());
		// The core start date is passed as is into the field named StartDateTime; no conversion
		// happens here.
		ms.setStartDateTime(core.getStartDate());
		ms.setIsHost(core.isHost());

		MeetingDetail meetingDetail = new MeetingDetail();

		meetingDetail.setIsRecurring(core.isRecurring());
		meetingDetail.setMeetingPassword(core.getMeetingPassword());
		meetingDetail.setTollFreeNum(core.getTollFreeNum());
		meetingDetail.setTollNum(core.getTollNum());

		MeetingDetailsCore meetingDetailsCore = meetingDetailsCoreAdapter
				.getMeetingDetailsCore();
		// Core attendee names are added to the SOAP attendeeId list.
		meetingDetail.getAttendeeId().addAll(
				meetingDetailsCore.getAttendeeNames());

		// The summary is nested inside the detail, so the client receives the summary fields and
		// the dial-in and password fields together.
		meetingDetail.setMeetingSummary(ms);

		return meetingDetail;
	}

}
