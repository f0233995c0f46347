/*
 * Empty JAXB bean for the showVideoSettingsDialogResponse element; it holds no data, so receiving
 * it alone means the call succeeded.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "showVideoSettingsDialogResponse")
public class ShowVideoSettingsDialogResponse {
}
