package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB root element getInstantMessageTranscriptsByEventIdResponse with no content. It always
 * marshals as an empty element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "getInstantMessageTranscriptsByEventIdResponse")
public class GetInstantMessageTranscriptsByEventIdResponse {
}
