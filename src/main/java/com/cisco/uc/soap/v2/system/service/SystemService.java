/*
 * Declares the SOAP contract for a system service as a JAX-WS endpoint interface, so the same Java
 * methods serve both the server class that names it as its endpoint interface and the client proxy
 * that the service class hands out. Each operation is document/literal wrapped: the request and
 * response wrapper classes named in its annotations carry the parameters as child elements in the
 * service namespace, and @WebResult names the single element of a non-void response.
 * registerClient is the only operation that takes no clientId and the only one whose result
 * element is named clientId; the other fourteen take a clientId as their first parameter. Each
 * operation declares its own checked exception, which the runtime turns into a SOAP fault.
 */
package com.cisco.uc.soap.v2.system.service;

import com.cisco.uc.soap.v2.system.types.Credentials;
import com.cisco.uc.soap.v2.system.types.LogLevel;
import com.cisco.uc.soap.v2.system.types.ProductInformation;
import com.cisco.uc.soap.v2.system.types.ServerAddressType;
import com.cisco.uc.soap.v2.system.types.ServiceCredentials;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * SystemService
 *
 */
@WebService(targetNamespace = "http://service.system.v2.soap.uc.cisco.com", name = "SystemService")
@XmlSeeAlso({ com.cisco.uc.soap.v2.base.ObjectFactory.class,
		ObjectFactory.class, com.cisco.uc.soap.v2.system.types.ObjectFactory.class })
public interface SystemService {

	// Takes a clientId and answers with zero or more ServiceInformation elements, each named
	// informations in the response wrapper; an empty list and a null list both produce no elements
	// on the wire.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/getServicesInformation")
	@RequestWrapper(localName = "getServicesInformation", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetServicesInformation")
	@ResponseWrapper(localName = "getServicesInformationResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetServicesInformationResponse")
	@WebResult(name = "informations", targetNamespace = "http://service.system.v2.soap.uc.cisco.com")
	public List<ServiceInformation> getServicesInformation(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws GetServicesInformationException;

	// Returns one string under the element profileName; the same name is used for the profileName
	// parameter that registerClient takes.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/getProfileName")
	@RequestWrapper(localName = "getProfileName", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetProfileName")
	@ResponseWrapper(localName = "getProfileNameResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetProfileNameResponse")
	@WebResult(name = "profileName", targetNamespace = "http://service.system.v2.soap.uc.cisco.com")
	public String getProfileName(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws GetProfileNameException;

	// The result is a list of ServiceCredentials, which is a different type from the Credentials
	// items that setCredentials accepts, so the read and write sides of this pair do not share a
	// bean.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/getCredentials")
	@RequestWrapper(localName = "getCredentials", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetCredentials")
	@ResponseWrapper(localName = "getCredentialsResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetCredentialsResponse")
	@WebResult(name = "credentials", targetNamespace = "http://service.system.v2.soap.uc.cisco.com")
	public List<ServiceCredentials> getCredentials(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws GetCredentialsException;

	// The boolean comes back in an element named ok; as a primitive it is always present in the
	// response and can never be null.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/heartbeat")
	@RequestWrapper(localName = "heartbeat", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.Heartbeat")
	@ResponseWrapper(localName = "heartbeatResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.HeartbeatResponse")
	@WebResult(name = "ok", targetNamespace = "http://service.system.v2.soap.uc.cisco.com")
	public boolean heartbeat(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws HeartbeatException;

	// Returns a single ProductInformation bean under productInformation for the given clientId.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/getProductInformation")
	@RequestWrapper(localName = "getProductInformation", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetProductInformation")
	@ResponseWrapper(localName = "getProductInformationResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetProductInformationResponse")
	@WebResult(name = "productInformation", targetNamespace = "http://service.system.v2.soap.uc.cisco.com")
	public ProductInformation getProductInformation(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws GetProductInformationException;

	// Has no @WebResult because it returns void, so its response wrapper,
	// UnregisterClientResponse, is an empty element.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/unregisterClient")
	@RequestWrapper(localName = "unregisterClient", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.UnregisterClient")
	@ResponseWrapper(localName = "unregisterClientResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.UnregisterClientResponse")
	public void unregisterClient(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws UnregisterClientException;

	// Takes three parameters, which become three child elements of the setCredentials wrapper in
	// the order declared here; the primitive rememberCredentials is false when the bean value is
	// not set.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/setCredentials")
	@RequestWrapper(localName = "setCredentials", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.SetCredentials")
	@ResponseWrapper(localName = "setCredentialsResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.SetCredentialsResponse")
	public void setCredentials(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId,
			@WebParam(name = "credentials", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") List<Credentials> credentials,
			@WebParam(name = "rememberCredentials", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") boolean rememberCredentials)
			throws SetCredentialsException;

	// LogLevel here and in setLogLevel is the same type, so a value read from this operation can
	// be passed back unchanged.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/getLogLevel")
	@RequestWrapper(localName = "getLogLevel", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetLogLevel")
	@ResponseWrapper(localName = "getLogLevelResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetLogLevelResponse")
	@WebResult(name = "logLevel", targetNamespace = "http://service.system.v2.soap.uc.cisco.com")
	public LogLevel getLogLevel(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws GetLogLevelException;

	// Takes only a clientId and returns nothing, so a caller learns of failure only through
	// RefreshClientException.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/refreshClient")
	@RequestWrapper(localName = "refreshClient", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.RefreshClient")
	@ResponseWrapper(localName = "refreshClientResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.RefreshClientResponse")
	public void refreshClient(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws RefreshClientException;

	// The list is sent as repeated serverAddressTypes elements; getServerAddressTypes returns the
	// same element type under the same name.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/setServerAddressTypes")
	@RequestWrapper(localName = "setServerAddressTypes", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.SetServerAddressTypes")
	@ResponseWrapper(localName = "setServerAddressTypesResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.SetServerAddressTypesResponse")
	public void setServerAddressTypes(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId,
			@WebParam(name = "serverAddressTypes", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") List<ServerAddressType> serverAddressTypes)
			throws SetServerAddressTypesException;

	// Pairs with subscribe; both take only a clientId and return void, and each declares its own
	// exception.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/unsubscribe")
	@RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.Unsubscribe")
	@ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.UnsubscribeResponse")
	public void unsubscribe(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws UnsubscribeException;

	// The new level travels as a logLevel element after clientId in the setLogLevel wrapper.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/setLogLevel")
	@RequestWrapper(localName = "setLogLevel", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.SetLogLevel")
	@ResponseWrapper(localName = "setLogLevelResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.SetLogLevelResponse")
	public void setLogLevel(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId,
			@WebParam(name = "logLevel", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") LogLevel logLevel)
			throws SetLogLevelException;

	// Takes four strings, none of which is a clientId, and returns the string that the response
	// wrapper names clientId, which is the parameter name every other operation uses.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/registerClient")
	@RequestWrapper(localName = "registerClient", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.RegisterClient")
	@ResponseWrapper(localName = "registerClientResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.RegisterClientResponse")
	@WebResult(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com")
	public String registerClient(
			@WebParam(name = "clientName", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientName,
			@WebParam(name = "securityKey", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String securityKey,
			@WebParam(name = "profileName", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String profileName,
			@WebParam(name = "callbackUrl", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String callbackUrl)
			throws RegisterClientException;

	// Returns repeated serverAddressTypes elements, so the result is a list even when it holds one
	// entry.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/getServerAddressTypes")
	@RequestWrapper(localName = "getServerAddressTypes", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetServerAddressTypes")
	@ResponseWrapper(localName = "getServerAddressTypesResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.GetServerAddressTypesResponse")
	@WebResult(name = "serverAddressTypes", targetNamespace = "http://service.system.v2.soap.uc.cisco.com")
	public List<ServerAddressType> getServerAddressTypes(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws GetServerAddressTypesException;

	// Takes only a clientId and returns void; a failure surfaces as SubscribeException.
	@WebMethod(action = "http://service.system.v2.soap.uc.cisco.com/subscribe")
	@RequestWrapper(localName = "subscribe", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.Subscribe")
	@ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.service.SubscribeResponse")
	public void subscribe(
			@WebParam(name = "clientId", targetNamespace = "http://service.system.v2.soap.uc.cisco.com") String clientId)
			throws SubscribeException;

}
