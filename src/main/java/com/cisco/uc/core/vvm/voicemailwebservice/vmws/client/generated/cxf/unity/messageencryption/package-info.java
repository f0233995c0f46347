/**
 * Puts every element of these bound classes, local ones included, in the urn:MessageEncryption
 * namespace as qualified names.
 */
@XmlSchema(namespace = "urn:MessageEncryption", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messageencryption;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
