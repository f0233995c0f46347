/**
 * Binds this package's XML to the Base namespace, with local elements qualified.
 */
@XmlSchema(namespace = "http://v2.soap.uc.cisco.com/Base", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.base;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
