/**
 * Places every element of these classes in the urn:MessageEncryption namespace, qualified,
 * including local elements.
 */
@XmlSchema(namespace = "urn:MessageEncryption", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
