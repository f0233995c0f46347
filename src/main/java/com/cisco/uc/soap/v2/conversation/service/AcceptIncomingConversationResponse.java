/*
 * Empty JAXB root element used as the reply to acceptIncomingConversation. The operation returns
 * nothing, so the response element has no children.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "acceptIncomingConversationResponse")
public class AcceptIncomingConversationResponse {
}
