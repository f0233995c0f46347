package com.cisco.uc.core.adapter.service.soap.v2;

import com.cisco.uc.core.adapter.event.soap.SoapCallbackInfo;
import com.cisco.uc.core.adapter.event.soap.SpringWSClientLogger;
import com.cisco.uc.core.common.ClientID;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;
import org.springframework.oxm.Unmarshaller;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.client.support.interceptor.ClientInterceptor;
import org.springframework.ws.soap.client.core.SoapActionCallback;

/**
 * Base class for callback services, providing common operations.
 *
 * The SoapCallbackInfo of the current caller is held in a ThreadLocal,
 * so each thread sees its own callback target. Outgoing messages are
 * sent through a WebServiceTemplate.
 */
public abstract class BaseCallback {
	private static final Logger logger = Logger.getLogger("ServiceAdapter");

	/**
	 * Held per thread. On a thread where setCallbackInfo was never called, the getters below throw
	 * NullPointerException.
	 */
	private ThreadLocal<SoapCallbackInfo> callbackInfo = new ThreadLocal<SoapCallbackInfo>();
	private WebServiceTemplate  webServiceTemplate;

	/**
	 * Creates the WebServiceTemplate with the given marshaller, also used as
	 * unmarshaller when it supports unmarshalling.
	 */
	public BaseCallback(Marshaller marshaller) {
		webServiceTemplate = new WebServiceTemplate();
		webServiceTemplate.setMarshaller(marshaller);
		if (marshaller instanceof Unmarshaller) {
			webServiceTemplate.setUnmarshaller((Unmarshaller)marshaller);
		}

		// Every outgoing callback message passes through the shared client logger.
		webServiceTemplate.setInterceptors(new ClientInterceptor[] {SpringWSClientLogger.getInstance()});
	}

	public void setCallbackInfo(SoapCallbackInfo callbackInfo) {
        this.callbackInfo.set(callbackInfo);
    }

    public abstract Class<?> getCallbackClass();
	public abstract String getNamespace();
	public abstract String getServiceName();

	public ClientID getClientID() {
        return callbackInfo.get().getClientId();
    }

	public String getUri() {
        return callbackInfo.get().getUri();
    }

	public int getNextSequenceNumber() {
        return callbackInfo.get().getNextSequenceNumber();
    }

	/**
	 * invoke method used to send a outgoing jaxb message to the callback source.
	 */
	public Object invoke(Object object, String jaxbClassName) {
		String uri = this.getUri() + this.getServiceName();

		if (logger.isTraceEnabled()) {
			logger.trace("invoking : " + uri);
		}

		// The SOAPAction is the namespace, "/" and the JAXB class name. The unmarshalled response
		// is returned.
		Object retValue = webServiceTemplate.marshalSendAndReceive(
				uri,
				object,
		        new SoapActionCallback(getNamespace() + "/" + jaxbClassName));

		return retValue;
	}

	/*
	* @returns the core callback interface(s) the class implements
	*/
	public Class<?>[] getSubscribedInterfaces() {
		// Covers only interfaces declared directly on the runtime class, not those of its
		// superclasses.
		Class<?> callbackInterfaces[] = this.getClass().getInterfaces();
		if (callbackInterfaces.length == 0) {
			throw new IllegalArgumentException("Callback class (" + this.getClass() + ") does not implement an interface");
		}

		return callbackInterfaces;
	}
}
