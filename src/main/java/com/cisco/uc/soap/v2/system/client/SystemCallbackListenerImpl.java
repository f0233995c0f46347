/*
 * Server-side implementation of SystemCallbackListener, published under the SystemCallbackListener
 * service and SystemCallbackListenerSOAP port names. Each operation logs its own name at INFO
 * level through the class logger and then prints every argument to standard output. No state is
 * kept between calls. Lists and OnError are printed through println, so a null argument prints as
 * null.
 */
package com.cisco.uc.soap.v2.system.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.system.types.ServerHealthInformation;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;
import com.cisco.uc.soap.v2.system.types.SystemCapability;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(serviceName = "SystemCallbackListener", portName = "SystemCallbackListenerSOAP", targetNamespace = "http://client.system.v2.soap.uc.cisco.com", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/SystemCallbackListener.wsdl", endpointInterface = "com.cisco.uc.soap.v2.system.client.SystemCallbackListener")

public class SystemCallbackListenerImpl implements SystemCallbackListener {

    /**
     * One logger, named after this class, shared by every operation.
     */
    private static final Logger LOG = Logger.getLogger(SystemCallbackListenerImpl.class.getName());

    @Override
    public void onCapabilitiesUpdated(int sequenceNumber, String clientId, List<SystemCapability> capabilities) {
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    /**
     * Prints the client id. The value sent back as isClientHealthy comes from the local _return,
     * which is false for every clientId.
     */
    @Override
    public boolean heartbeat(String clientId) {
        LOG.info("Executing operation heartbeat");
        System.out.println(clientId);
        boolean _return = false;
        return _return;
    }

    @Override
    public void onServerHealthUpdated(int sequenceNumber, String clientId, List<ServerHealthInformation> serverHealthInformation) {
        LOG.info("Executing operation onServerHealthUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(serverHealthInformation);
    }

    /**
     * Prints the five arguments one per line in parameter order. Each list prints as its toString,
     * or as null when it is absent.
     */
    @Override
    public void onSystemSnapshot(int sequenceNumber, String clientId, List<SystemCapability> capabilities, List<ServerHealthInformation> serverHealthInformation, List<ServiceInformation> serviceInformations) {
        LOG.info("Executing operation onSystemSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
        System.out.println(serverHealthInformation);
        System.out.println(serviceInformations);
    }

    @Override
    public void onStarted(int portNumber, String securityKeyFile) {
        LOG.info("Executing operation onStarted");
        System.out.println(portNumber);
        System.out.println(securityKeyFile);
    }

    /**
     * Receives the whole OnError body element as one object, because the interface declares this
     * operation with bare parameters.
     */
    @Override
    public void onError(OnError parameters) {
        LOG.info("Executing operation onError");
        System.out.println(parameters);
    }

    @Override
    public void onServiceInformationUpdated(int sequenceNumber, String clientId, List<ServiceInformation> serviceInformations) {
        LOG.info("Executing operation onServiceInformationUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(serviceInformations);
    }

}
