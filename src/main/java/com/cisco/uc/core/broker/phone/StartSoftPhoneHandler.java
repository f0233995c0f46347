/*
 * Starts the softphone sub-service in two phases, and each queues PROVIDER_START_FAILURE on the
 * state machine instead of throwing. The first builds a SoftPhoneConfiguration from the user name
 * and the device name and model, then fetches that device's phone config; errors here are stored
 * as the service's auth exception. The second attaches the service core and the service as
 * provider listeners, applies the device security mode, checks the first SIP line, records the DNs
 * and hands the config to the provider before marking the service running. Errors in the second
 * phase go to the core's onError instead.
 */
package com.cisco.uc.core.broker.phone;

import cip.sec.SoftPhoneSecurity;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToGetConfigurationCoreException;
import com.cisco.uc.core.common.exceptions.phone.InvalidLineCoreException;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.manager.ProviderController;
import com.cisco.uc.core.provider.softphone.config.SoftPhoneConfiguration;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Registers to the provider; fetches the configuration for it
 * If successful, passes configuration on to the provider after initializing the SoftPhoneSecurity class
 * 
 */
public class StartSoftPhoneHandler implements SmEventHandler {
	private static final Logger logger = Logger.getLogger("PhoneService");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {

		final ProviderController stateMachine = (ProviderController) context;
		final SoftphoneSubService service = (SoftphoneSubService) stateMachine.getApplicationContext();
		SoftPhoneConfiguration providerConfig = null;
		PhoneConfig phoneConfig = null;
		try {
			//connect to the configuration service
			service.setServiceState(ServiceState.INITIALIZING);
			stateMachine.resetQueuedStart();
			providerConfig = new SoftPhoneConfiguration();
			providerConfig.setUserName(service.getPhoneServiceCore().getUserName());
			providerConfig.setDeviceParams(service.deviceName, service.deviceModel);
			// retrieve the device specific info
			String deviceName = providerConfig.getDeviceName();
			logger.debug("Fetching Phone Config for device: " + deviceName);

			phoneConfig = service.configService.fetchPhoneConfig(deviceName);
			// A missing config is turned into a CoreException so the catch below handles it like
			// any other fetch error.
			if (phoneConfig == null) {
				logger.error("Phone config is invalid!  Not setting phone config on the provider!");
				// we are done for the phone service
				throw new FailedToGetConfigurationCoreException("Phone config is invalid");
			}
		} catch (Exception e) {
			// Non-core exceptions are wrapped, so setAuthException always gets a CoreException.
			// The return keeps the second phase from running with a null phoneConfig.
			if (!(e instanceof CoreException)) {
				e = new ServiceInternalErrorCoreException("Phone Service failed to authenticate.", e);
			}
			service.setAuthException((CoreException) e);
			stateMachine.addEvent(stateMachine.PROVIDER_START_FAILURE);
			return;
		}

		try {
			//register to the provider and set config
			service.setServiceState(ServiceState.AUTH_COMPLETE);
			logger.debug("Adding PhoneService as listener for all call and feature events.");
			// Listeners are attached before the config is passed; if a later step fails, the
			// failure handler removes them again.
			service.phoneProvider.setCallEventsListener(service.getPhoneServiceCore());
			service.phoneProvider.setLineEventsListener(service.getPhoneServiceCore());
			service.phoneProvider.setPhoneEventsListener(service.getPhoneServiceCore());
			service.phoneProvider.addPhoneResetEventsListener(service);
			service.phoneProvider.addPhoneConnectionEventsListener(service);

			// We have been authenticated, now start up native provider.
			logger.debug("Starting softphone provider");
			try {
				// The security mode and the config are set before the DN check, so a blank line
				// name fails after both are applied but before the provider receives the config.
				SoftPhoneSecurity.setDeviceSecurityMode(phoneConfig.getNativeDeviceSecurityMode());
				providerConfig.setPhoneConfig(phoneConfig);
				String dn = service.getFirstSipLineName(phoneConfig);
				// isBlank rejects null, empty and whitespace-only names alike.
				if (StringUtils.isBlank(dn)) {
					throw new InvalidLineCoreException("Phone has no associated DN", null);
				}
				service.setPhoneDNs(phoneConfig);
				service.phoneProvider.setConfig(providerConfig);
				// Reached only when setConfig returns normally, so a rejected config never marks
				// the service running.
				service.setRunning(true);
			} catch (PhoneProviderException ex) {
				logger.error("Phone configuration was in error. Message = " + ex.getLocalizedMessage());
				// The provider error becomes a CoreException that the outer catch reports like any
				// other.
				throw new FailedToGetConfigurationCoreException("Phone configuration was in error. Message = " + ex.getLocalizedMessage());
			}
		} catch (Exception e) {
			// This is wrapped the same way as in the first phase, but it is reported to the core
			// instead of being stored as an auth exception.
			if (!(e instanceof CoreException)) {
				e = new ServiceInternalErrorCoreException("Phone Service failed to connect.", e);
			}
			service.getPhoneServiceCore().onError((CoreException) e);
			stateMachine.addEvent(stateMachine.PROVIDER_START_FAILURE);
		}
	}
}
