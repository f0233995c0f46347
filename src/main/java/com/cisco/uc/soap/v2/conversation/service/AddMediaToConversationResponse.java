/*
 * Empty JAXB root element that answers addMediaToConversation. The operation is void, so the reply
 * element carries no content.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "addMediaToConversationResponse")
public class AddMediaToConversationResponse {
}
