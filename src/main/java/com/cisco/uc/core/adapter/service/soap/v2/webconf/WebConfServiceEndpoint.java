/*
 * Spring-WS endpoint that routes SOAP requests for the webconf service namespace to an injected
 * WebConfService. Spring-WS picks each handler through @PayloadRoot, matching the request's root
 * element name. The handler unpacks the request's fields, calls the WebConfService method of the
 * same name with the client ID first, and wraps the return value in a new response object. The
 * service already returns SOAP types, so no conversion happens here. No handler catches anything,
 * so an exception from the service leaves the handler before any response is built.
 */
package com.cisco.uc.core.adapter.service.soap.v2.webconf;

import com.cisco.uc.soap.v2.webconf.service.CreateWebConference;
import com.cisco.uc.soap.v2.webconf.service.CreateWebConferenceException;
import com.cisco.uc.soap.v2.webconf.service.CreateWebConferenceResponse;
import com.cisco.uc.soap.v2.webconf.service.GetCurrentHostedMeeting;
import com.cisco.uc.soap.v2.webconf.service.GetCurrentHostedMeetingException;
import com.cisco.uc.soap.v2.webconf.service.GetCurrentHostedMeetingResponse;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingDetails;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingDetailsException;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingDetailsResponse;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingList;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingListException;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingListResponse;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingURL;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingURLException;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingURLResponse;
import com.cisco.uc.soap.v2.webconf.service.Initialize;
import com.cisco.uc.soap.v2.webconf.service.InitializeException;
import com.cisco.uc.soap.v2.webconf.service.InitializeResponse;
import com.cisco.uc.soap.v2.webconf.service.Subscribe;
import com.cisco.uc.soap.v2.webconf.service.SubscribeException;
import com.cisco.uc.soap.v2.webconf.service.SubscribeResponse;
import com.cisco.uc.soap.v2.webconf.service.Unsubscribe;
import com.cisco.uc.soap.v2.webconf.service.UnsubscribeException;
import com.cisco.uc.soap.v2.webconf.service.UnsubscribeResponse;
import com.cisco.uc.soap.v2.webconf.service.WebConfService;
import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;
import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;
import com.cisco.uc.soap.v2.webconf.types.MeetingSummary;

import java.util.List;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

@Endpoint
public class WebConfServiceEndpoint {

	/**
	 * Null until setWebConfService is called; any request handled before then fails with a
	 * NullPointerException.
	 */
	private WebConfService webConfService;

	public void setWebConfService(WebConfService webConfService) {
		this.webConfService = webConfService;
	}

	/**
	 * Method that subscribes the client to the WebConf Service
	 */
	@PayloadRoot(localPart = "subscribe", namespace = "http://service.webconf.v2.soap.uc.cisco.com")
	public SubscribeResponse subscribe(Subscribe request)
			throws SubscribeException {

		// The response is empty; success is signalled only by returning without an exception.
		webConfService.subscribe(request.getClientId());

		SubscribeResponse response = new SubscribeResponse();

		return response;
	}

	/**
	 * Method that unsubscribe the client to the WebConf Service
	 * 
	 * @param request
	 *            - SoapRequest containing unsubscribe request to be handled
	 *            unsubscribeResponse
	 * @return unsubscribeResponse - SoapResponse
	 */
	@PayloadRoot(localPart = "unsubscribe", namespace = "http://service.webconf.v2.soap.uc.cisco.com")
	public UnsubscribeResponse unsubscribe(Unsubscribe request)
			throws UnsubscribeException {

		// Like subscribe, the empty response confirms only that the service call did not throw.
		webConfService.unsubscribe(request.getClientId());

		UnsubscribeResponse response = new UnsubscribeResponse();

		return response;
	}

	/**
	 * initialiaze the web conference service for a client
	 * 
	 * @param request
	 *            - SoapRequest containing initialize WebConference request to
	 *            be handled InitializeResponse
	 * @return initializeResponse - SoapResponse
	 */
	@PayloadRoot(localPart = "initialize", namespace = "http://service.webconf.v2.soap.uc.cisco.com")
	public InitializeResponse initialize(Initialize request)
			throws InitializeException {

		// Only the client ID is passed; whatever the service sets up for that client is kept
		// inside the service.
		webConfService.initialize(request.getClientId());
		InitializeResponse response = new InitializeResponse();

		return response;
	}

	@PayloadRoot(localPart = "createWebConference", namespace = "http://service.webconf.v2.soap.uc.cisco.com")
	public CreateWebConferenceResponse createWebConference(
			CreateWebConference request) throws CreateWebConferenceException {

		// Six request fields are passed by position, so reordering two of the same type would
		// still compile but send the wrong values.
		String handle = webConfService.createWebConference(request
				.getClientId(), request.getNumParticipants(), request
				.getDuration(), request.getMeetingPassword(), request
				.getPreferredMeetingId(), request.getMeetingTitle());

		CreateWebConferenceResponse responsehandle = new CreateWebConferenceResponse();
		// The response carries only the handle string that the service returns.
		responsehandle.setHandle(handle);
		return responsehandle;
	}

	@PayloadRoot(localPart = "getMeetingURL", namespace = "http://service.webconf.v2.soap.uc.cisco.com")
	public GetMeetingURLResponse getMeetingURL(GetMeetingURL request)
			throws GetMeetingURLException {

		// The meeting key and the host flag from the request are passed through unchanged, and the
		// returned string becomes the response URL.
		String url = webConfService.getMeetingURL(request.getClientId(),
				request.getMeetingKey(), request.isIsHost());
		GetMeetingURLResponse soapResponse = new GetMeetingURLResponse();
		soapResponse.setURL(url);
		return soapResponse;
	}

	@PayloadRoot(localPart = "getMeetingList", namespace = "http://service.webconf.v2.soap.uc.cisco.com")
	public GetMeetingListResponse getMeetingList(GetMeetingList request)
			throws GetMeetingListException {

		// The start and end times are forwarded as received; the summaries are then copied into
		// the response's own list, so an empty result gives an empty response.
		List<MeetingSummary> summaryList = webConfService.getMeetingList(request.getClientId(),  request
				.getStartDateTime(), request.getEndDateTime());

		GetMeetingListResponse soapResponse = new GetMeetingListResponse();
		soapResponse.getMeetingSummary().addAll(summaryList);

		
		return soapResponse;
	}

	@PayloadRoot(localPart = "getCurrentHostedMeeting", namespace = "http://service.webconf.v2.soap.uc.cisco.com")
	public GetCurrentHostedMeetingResponse getCurrentHostedMeeting(
			GetCurrentHostedMeeting request)
			throws GetCurrentHostedMeetingException {
		// Holds the MeetingInfo entries the service reports for this client; every entry is copied
		// into the response.
		List<MeetingInfo> summaryList = webConfService
				.getCurrentHostedMeeting(request.getClientId());

		GetCurrentHostedMeetingResponse soapResponse = new GetCurrentHostedMeetingResponse();
		soapResponse.getMeetingInfo().addAll(summaryList);

		
		return soapResponse;
	}

	@PayloadRoot(localPart = "getMeetingDetails", namespace = "http://service.webconf.v2.soap.uc.cisco.com")
	public GetMeetingDetailsResponse getMeetingDetails(
			GetMeetingDetails request) throws GetMeetingDetailsException {
		// A single detail object, keyed by client and meeting key, is placed in the response as
		// is.
		MeetingDetail meetingDetails = webConfService.getMeetingDetails(
				request.getClientId(), request.getMeetingKey());

		GetMeetingDetailsResponse soapResponse = new GetMeetingDetailsResponse();

		soapResponse.setMeetingDetails(meetingDetails);

		
		return soapResponse;
	}

}
