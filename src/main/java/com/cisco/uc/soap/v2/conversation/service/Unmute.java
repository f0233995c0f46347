/*
 * Holds the body of an unmute request as a field-bound JAXB root element. All three children are
 * marked required: client, conversation and media type, written in that propOrder sequence. Each
 * field has a plain getter and setter with no checks, so a null stays null until the XML is
 * written.
 */
package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.conversation.types.MediaType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "conversationId",
    "mediaType"
})
@XmlRootElement(name = "unmute")
public class Unmute {

    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String conversationId;
    // Typed as MediaType rather than a string, so it names which kind of media the unmute applies
    // to.
    @XmlElement(required = true)
    protected MediaType mediaType;

	
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String value) {
		this.clientId = value;
	}
	public String getConversationId() {
		return conversationId;
	}
	public void setConversationId(String value) {
		this.conversationId = value;
	}

	public MediaType getMediaType() {
		return mediaType;
	}
	public void setMediaType(MediaType value) {
		this.mediaType = value;
	}
	
}
