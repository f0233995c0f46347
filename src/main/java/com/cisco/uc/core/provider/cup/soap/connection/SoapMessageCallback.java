/*
 * Adds a session-key element in the urn:cisco:epas:soap namespace to the header of each outgoing
 * SOAP message, with its text taken from the static CUPSoapProviderImpl.sessionKey.
 */
package com.cisco.uc.core.provider.cup.soap.connection;

import com.cisco.uc.core.provider.cup.soap.CUPSoapProviderImpl;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.transform.TransformerException;

import org.springframework.ws.WebServiceMessage;
import org.springframework.ws.client.core.WebServiceMessageCallback;
import org.springframework.ws.soap.SoapHeader;
import org.springframework.ws.soap.SoapHeaderElement;
import org.springframework.ws.soap.saaj.SaajSoapMessage;

public class SoapMessageCallback implements WebServiceMessageCallback{
	/**
	 * doWithMessage method. populate the SOAP header for session-key element.
	 */
	@Override
	public void doWithMessage(WebServiceMessage message)
	throws IOException, TransformerException {
		// The cast needs a SAAJ-backed message; any other kind throws ClassCastException.
		SoapHeader soapHeader = ((SaajSoapMessage)message).getEnvelope().getHeader();
		QName name = new QName("urn:cisco:epas:soap", "session-key", "");
		SoapHeaderElement elem = soapHeader.addHeaderElement(name);
		// Without a key the element is still added, just empty.
		if(CUPSoapProviderImpl.sessionKey != null) { // if a session key exists, enter it
			elem.setText(CUPSoapProviderImpl.sessionKey);
		}

	}
}
