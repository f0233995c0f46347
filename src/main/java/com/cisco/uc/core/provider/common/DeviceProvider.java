/*
 * Base class that turns admin configuration into a primary host and a backup host, and fetches the
 * device list with one failover. Configuration arrives through setAdminConfigData or
 * onAdminConfigDataChange, and both lead into updateHosts, which must find a primary host before
 * fetchDeviceList will run. Subclasses supply only the per-host fetch and report failure by
 * returning null, which is what triggers the second attempt.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.device.DeviceProviderFailureCoreException;
import com.cisco.uc.core.common.utils.DomainUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This is a superclass for Device Providers. It encapsulates retry and failover
 * behavior
 */
public abstract class DeviceProvider extends Provider {
  private static Logger logger = Logger.getLogger("DeviceProvider");
  private String primaryHost, backupHost, certLevel;
  /**
   * Stays false until updateHosts finds a non-blank primary host in one of its key groups, and
   * fetchDeviceList refuses to run while it is false.
   */
  private boolean configured = false;
  /**
   * Pause in milliseconds between name-resolution attempts, handed to the resolver.
   */
  private static long RETRY_INTERVAL_MS = 500;
  
  public DeviceProvider(ProviderID id) {
    super(id);
  }
  
  /**
   * Fetches the device list from the primary host, failing over to the backup
   * host if the primary gives no result.
   * @throws DeviceProviderFailureCoreException
   */
  public final List<Device> fetchDeviceList(
      CUCMCredentials cucmCredentials)
      throws DeviceProviderFailureCoreException {
    // The checks run in order, so the exception names the first problem found. The username checks
    // apply only to the username and password kind, because token credentials carry no username. A
    // 129-character name is rejected with InvalidCredentials rather than the configuration error.
    if (cucmCredentials == null) {
      throw new DeviceProviderFailureCoreException(
          CoreExceptionErrorCode.InvalidDeviceProviderConfig,
          "Null CUCM Credentials");
    } else if (cucmCredentials.getAuthType() == CUCMCredentials.AuthType.USERNAME_PASSWORD
        && StringUtils.isBlank(cucmCredentials.getUsername())) {
      throw new DeviceProviderFailureCoreException(
          CoreExceptionErrorCode.InvalidDeviceProviderConfig,
          "Null or empty primary user name");
    } else if (cucmCredentials.getAuthType() == CUCMCredentials.AuthType.USERNAME_PASSWORD
        && cucmCredentials.getUsername().length() > 128) {
      throw new DeviceProviderFailureCoreException(
          CoreExceptionErrorCode.InvalidCredentials,
          "user name exceeds maximum length - 128 chars");
    } else if (!configured) {
      throw new DeviceProviderFailureCoreException(
          CoreExceptionErrorCode.InvalidDeviceProviderConfig, "Not configured");
    } else {
      logger.debug("Attempting to connect to primary host: " + this.primaryHost);
      int retry = 1;
      // A blank backup is replaced by the primary, so a failed primary is tried once more on the
      // same host with the backup flag set.
      if (StringUtils.isBlank(backupHost)) {
        this.backupHost = primaryHost;
      }
      // Taken before the first attempt so the failover step can tell how much of the connection
      // timeout the primary used.
      long startTime = System.currentTimeMillis();
      List<Device> devices = fetchDeviceList(this.primaryHost, cucmCredentials, this.certLevel, retry, false);
      if (devices == null) {
        if (StringUtils.isBlank(this.backupHost)) {
          logger.error("No backup configured, giving up");
          throw new DeviceProviderFailureCoreException(
              CoreExceptionErrorCode.DeviceProviderConnectFailure,
              "Could not connect to Device Provider");
        } else {
          // For example, if the primary fails after 3000 ms of the 9000 ms timeout, up to 6000 ms
          // go to resolving the primary host name before the second attempt.
          useRemainingTimeToWaitForHostnameResolution(startTime);
          logger.info("Second attempt using host: " + this.backupHost);
          devices = fetchDeviceList(this.backupHost, cucmCredentials, this.certLevel, retry, true);
          if (devices == null) {
            logger.error("Couldn't connect to any Device Provider host");
            throw new DeviceProviderFailureCoreException(
                CoreExceptionErrorCode.DeviceProviderConnectFailure,
                "Could not connect to Device Provider");
          } else {
            return devices;
          }
        }
      } else {
        return devices;
      }
    }
  }
  
  /*
   * Whenever a failover is made to the backup host, we want to spend any time
   * left before the overall device request timeout tries to resolve the
   * hostname so that an unnecessary delay isn't incurred if it hasn't been
   * cached, and also so that the hostname cache will get updated if it doesn't
   * have the hostname.
   */
  void useRemainingTimeToWaitForHostnameResolution(long startTime) {
    // The budget is the HTTP connection timeout minus the time spent since startTime. Nothing is
    // done once the budget is used up, so a primary that took the full timeout fails over at once.
    long timeLeft = DeviceProviderHttpUtils.CONNECTION_TIMEOUT
        - (System.currentTimeMillis() - startTime);
    if (timeLeft > 0) {
      logger.info("Waiting for DNS response Max time: " + timeLeft + " ms");
      DomainUtils.resolveHostname(this.primaryHost, timeLeft, RETRY_INTERVAL_MS);
    }
  }
  
  /**
   * A non-null result, even an empty list, is returned to the caller unchanged. Only null counts
   * as failure.
   */
  protected abstract List<Device> fetchDeviceList(String host,
      CUCMCredentials cucmCredentials,
      String certLevel,
      int retryAttempts,
      boolean backupHost);
  
  /**
   * Clears the old state first so that a failed lookup leaves the provider unconfigured. Four key
   * groups are tried in a fixed order: device provider, CCMCIP, TFTP, then CTI gateway. The first
   * group with a non-blank primary host wins, and its backup is taken even if it is blank. The
   * TFTP and CTI groups have no cert level key, so certLevel keeps the CCMCIP value read before
   * them.
   */
  protected final synchronized void updateHosts(CDSConfigData adminData) {
    configured = false;
    primaryHost = null;
    backupHost = null;
    primaryHost = adminData.getAdminValue(AdminDataKeys.DEVICE_PROVIDER_HOST);
    backupHost = adminData.getAdminValue(AdminDataKeys.DEVICE_PROVIDER_HOST_BACKUP);
    certLevel = adminData.getAdminValue(AdminDataKeys.DEVICE_PROVIDER_CERT_LEVEL);
    if (StringUtils.isNotBlank(primaryHost)) {
      configured = true;
    } else {
      // Try CCMCIP
      logger.info("Failed to find Device Provider host information. Trying CCMCIP instead.");
      primaryHost = adminData.getAdminValue(AdminDataKeys.CCMCIP_HOST);
      backupHost = adminData.getAdminValue(AdminDataKeys.CCMCIP_HOST_BACKUP);
      certLevel = adminData.getAdminValue(AdminDataKeys.CCMCIP_CERT_LEVEL);
      if (StringUtils.isNotBlank(primaryHost)) {
        configured = true;
      } else {
        // Try TFTP
        logger.error("Failed to find CCMCIP host information.  Trying TFTP instead.");
        primaryHost = adminData.getAdminValue(AdminDataKeys.TFTP_ADDRESS_KEY);
        backupHost = adminData.getAdminValue(AdminDataKeys.TFTP_ADDRESS_BACKUP1_KEY);
        if (StringUtils.isNotBlank(primaryHost)) {
          configured = true;
        } else {
          logger.error("Failed to find CCMCIP or TFTP host information.  Trying CTI Gateway instead.");
          primaryHost = adminData.getAdminValue(AdminDataKeys.CTI_GATEWAY);
          backupHost = adminData.getAdminValue(AdminDataKeys.CTI_GATEWAY_BACKUP);
          if (StringUtils.isNotBlank(primaryHost)) {
            configured = true;
          }
        }
      }
    }
  }
  
  @Override
  public synchronized void onAdminConfigDataChange(CDSConfigData adminData) {
    logger.debug("Admin config data updated");
    // A null update is only logged, so the hosts from the last good configuration stay in force.
    if (null == adminData) {
      logger.error("There is an error with the Admin configuration data...data was null");
    } else {
      updateHosts(adminData);
    }
  }
  
  @Override
  public synchronized void setAdminConfigData(CDSConfigData adminData) {
    logger.debug("Admin config data set");
    // Null here is expected before configuration is ready. The provider keeps its current hosts
    // until a later update arrives.
    if (null == adminData) {
      logger.info("Admin configuration data was null at this point.  Continuing and waiting for update of data.");
    } else {
      updateHosts(adminData);
    }
  }
  
  @Override
  public final void systemEventNotification(SystemEvent ev) {
    logger.debug("SystemEvent received and ignored");
  }
}
