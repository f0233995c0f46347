/**
 * Binds every type in this package to the video types XML namespace, element names qualified.
 */
@XmlSchema(namespace = "http://video.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.video.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
