/*
 * Makes the JTAPI classes loadable at runtime by matching a locally cached jtapi.jar to the
 * version served by a CTI server and adding that jar to this class's loader.
 * loadVersionSpecificCtiLib serializes all callers on one static lock and retries
 * doLoadVersionSpecificCtiLib whenever it signals a retryable failure. Each attempt returns early
 * if the classes already load. Otherwise it reads the local jar version, asks each listed server
 * in turn for its version, and downloads the server jar when the two differ. It then injects the
 * jar into the class path by reflection and loads the classes again to confirm.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.phone.IncompatibleJtapiVersionCoreException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Thread safe library to load the version specific jtapi.jar lib from cucm into
 * the classpath. This for now is just a simple query of cucm for the version
 * and download of the jar.
 */
public class CtiLibLoader {

  /**
   * The loop below makes RETRY_COUNT - 1 tries and one more attempt follows it, so 3 gives three
   * attempts spaced RETRY_TIMEOUT milliseconds apart.
   */
  private static int RETRY_COUNT = 3;
  private static long RETRY_TIMEOUT = 1000;
  /**
   * Static lock shared by all instances, so only one load runs at a time; a later caller starts
   * with the class check and returns at once if an earlier load succeeded.
   */
  private static Object CtiLibSemephonre = new Object();
  private static final Logger logger = Logger.getLogger("PhoneService");
  /**
   * Used both as the cached file name and as the jar name queried on the server.
   */
  private static String JTAPI_JAR_NAME = "jtapi.jar";

  public ClassLoader loadVersionSpecificCtiLib(String ctiAddressString) throws ServiceInternalErrorCoreException {
    // With an empty port string, no port is appended to the server URLs.
    return loadVersionSpecificCtiLib(ctiAddressString, "");
  }

  public ClassLoader loadVersionSpecificCtiLib(String ctiAddressString, String ctiAddressPortString) throws ServiceInternalErrorCoreException {

    synchronized (CtiLibSemephonre) {
      int retries = RETRY_COUNT;
      // Trace: retries goes from 3 to 2 after one failure and to 1 after a second, which ends the
      // loop; the last attempt below either succeeds or becomes a
      // ServiceInternalErrorCoreException. Only CTILoaderRetryException is caught, so any other
      // exception ends the call at once.
      while (retries > 1) {
        try {
          return doLoadVersionSpecificCtiLib(ctiAddressString, ctiAddressPortString);
        } catch (CTILoaderRetryException e) {
          retries--;
          logger.warn("Loading of CTI lib failed because of " + e.getMessage());
          logger.info("Retrying in " + Integer.toString((int) RETRY_TIMEOUT) + "ms");
          try {
            Thread.sleep(RETRY_TIMEOUT);
          } catch (InterruptedException e1) {
          }
        }
      }
      try {
        return doLoadVersionSpecificCtiLib(ctiAddressString, ctiAddressPortString);
      } catch (CTILoaderRetryException e) {
        logger.warn("Loading of CTI lib failed. Giving up." + e.getMessage());
        throw new ServiceInternalErrorCoreException("Failed to load JTAPI/CTI jar.", e);
      }
    }
  }

  /**
   * Protected factory, so a subclass can supply another CtiComponentUpdater; a new updater is
   * created on every attempt.
   */
  protected CtiComponentUpdater getCtiComponentUpdater() {
    return new CtiComponentUpdaterImpl();
  }

  private ClassLoader doLoadVersionSpecificCtiLib(String ctiAddressString, String ctiDownloadPortNumber) throws CTILoaderRetryException {

    // This same loader is checked, extended and returned; no new class loader is created.
    ClassLoader ctiClassLoader = this.getClass().getClassLoader();

    CtiComponentUpdater updater = getCtiComponentUpdater();

    // File names are appended to this directory string without a separator, so it is expected to
    // end with one.
    String path = FileUtilities.cscJarConfigDirectory;

    try {
      // If the classes already load, no network or file access happens at all.
      checkIfCtiClassesAlreadyAvailable(ctiClassLoader);
      logger.debug("Checked that CTI classes are already available in the classpath, nothing to do");
      return ctiClassLoader;
    } catch (ClassNotFoundException e) {
      logger.debug("Could not find required classes in classpath.  Need to a dd JTAPI jar to classpath");
    }

    // without a cti address there is no server to ask for the version
    if ((ctiAddressString == null) || ("".equals(ctiAddressString))) {
      throw new ServiceInternalErrorCoreException("No cti address specified for connect."
          + " Don't know which library version to load");
    }

    // Addresses are comma separated and tried in order until one server answers.
    String[] ctiAddresses = ctiAddressString.split(",");
    File jarDir = new File(path);
    // mkdir creates only the last path element and does nothing if the directory already exists.
    jarDir.mkdir();

    CtiComponent localComponent = null;

    // Query local cache
    try {
      // Any failure leaves localComponent null; it then compares as a mismatch and forces a
      // download.
      localComponent = updater.queryLocalComponentVersion(JTAPI_JAR_NAME, path);
      logger.info("Local jar " + localComponent);
    } catch (Exception e) {
      logger.warn("Failed to load local jar: " + e.getMessage());
    }

    CtiComponent severComponent = null;
    String urlString = null;
    String portStringAppend = "";
    if (StringUtils.isNotBlank(ctiDownloadPortNumber)) {
      portStringAppend = ":" + ctiDownloadPortNumber;
    }
    for (String ctiAddress : ctiAddresses) {
      urlString = "http://" + ctiAddress + portStringAppend + "/plugins/";
      try {
        severComponent = updater.queryServerComponentVersion(JTAPI_JAR_NAME, urlString);
        if (severComponent != null) {
          break;
        }
      } catch (Exception e) {
        logger.warn("querying CUCM version using ctiAddress '" + ctiAddress + "and"
            + (StringUtils.isNotBlank(ctiDownloadPortNumber) ? (" port " + ctiDownloadPortNumber) : " default port 80") + " failed because of: "
            + e.getMessage());
      }
    }

    if (severComponent == null) {
      // this could be a temporarily failure, possibly due to errors on CUCM
      throw new CTILoaderRetryException(
          "Checking CUCM for version, but server returned nothing. Don't know which library version to load");
    }

    // Server versions below 6.1 are refused: 5.x and 6.0 fail, while 6.1 and 7.0 pass.
    if ((severComponent.getMajorVersion() < 6) || (severComponent.getMajorVersion() == 6 && severComponent.getMinorVersion() == 0)) {
      throw new IncompatibleJtapiVersionCoreException("JTAPI jar is incompatible: sever must be 6.1 or greater");
    }

    logger.info("Sever jar " + severComponent);

    if (severComponent.compareTo(localComponent) != 0) {
      // local copy is missing or differs from the server version, so download it
      logger.info("Sever and local jars mismatch.  Downloading new jar.");
      try {
        // Any failure in the download or the comparison that follows, including the
        // IncompatibleJtapiVersionCoreException thrown just below, is rewrapped as
        // CTILoaderRetryException and so is retried.
        CtiComponent newLocalComponent = updater.fetchFromServer(JTAPI_JAR_NAME, path, "jtapi.jar", urlString);

        // Compares the version read back from the written file to confirm that the server's jar is
        // what landed on disk.
        if (severComponent.compareTo(newLocalComponent) != 0) {
          throw new IncompatibleJtapiVersionCoreException("JTAPI jar is incompatible: server = " + severComponent + " local = " + localComponent);
        }
      } catch (Exception e) {
        throw new CTILoaderRetryException("Failed to download jar.", e);
      }
    } else {
      logger.info("Sever and local jars match.  Do not need to download jar from server.");
    }

    URL jarUrl = null;
    try {
      File jarFile = new File(path + JTAPI_JAR_NAME);
      // A jar: URL ending in "!/" addresses the whole archive, e.g. "jar:file:/dir/jtapi.jar!/".
      String jarUrlString = "jar:" + jarFile.toURI() + "!/";
      logger.debug("Using jarurl of " + jarUrlString);
      jarUrl = new URL(jarUrlString);

    } catch (MalformedURLException e) {
      logger.debug(e);
    }

    // add it to classpath
    try {
      addJarToClassPath(jarUrl);
    } catch (Exception e) {
      logger.fatal("Couldn't add jtapi lib to classpath at runtime because of: " + e.getMessage());
      throw new ServiceInternalErrorCoreException(e);
    }

    // verify we can load the needed classes now
    try {
      // Confirms that the added jar really supplies the classes; a failure here is not retried.
      checkIfCtiClassesAlreadyAvailable(ctiClassLoader);
    } catch (ClassNotFoundException e) {
      throw new ServiceInternalErrorCoreException(e);
    }
    logger.info("Loaded CTI lib version " + severComponent + " at runtime");
    return ctiClassLoader;
  }

  /**
   * Checks that the required CTI classes can be loaded by the given class loader.
   *
   * @throws ClassNotFoundException
   */
  protected void checkIfCtiClassesAlreadyAvailable(ClassLoader ctiClassLoader) throws ClassNotFoundException {
    // force load of cti classes by classloader, if not found, we get a CNFE
    ctiClassLoader.loadClass("com.cisco.jtapi.extensions.CiscoTerminal");
    ctiClassLoader.loadClass("com.cisco.jtapi.extensions.CiscoAddress");
    ctiClassLoader.loadClass("com.cisco.jtapi.extensions.CiscoCall");
    ctiClassLoader.loadClass("com.cisco.jtapi.extensions.CiscoJtapiVersion");
    ctiClassLoader.loadClass("com.cisco.uc.core.provider.deskphone.phonecontrol.PCProvider");
  }

  /**
   * Method to add jar to class path at run time. parameter url must point to
   * jar file.
   *
   * @param url
   * @throws SecurityException
   * @throws NoSuchMethodException
   * @throws IllegalArgumentException
   * @throws IllegalAccessException
   * @throws InvocationTargetException
   */
  private void addJarToClassPath(URL url) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
      InvocationTargetException {
    logger.info("Adding " + url.toString() + " to classpath.");
    Class[] parameters = new Class[] { URL.class };
    // The cast requires this class to have been loaded by a URLClassLoader; otherwise a
    // ClassCastException is thrown, which the caller wraps.
    URLClassLoader sysloader = (URLClassLoader) this.getClass().getClassLoader();
    Class sysclass = URLClassLoader.class;
    // addURL is protected on URLClassLoader, so it is reached by reflection and made accessible.
    // It appends the jar to the loader's search path, which lets later loadClass calls find its
    // classes.
    Method method = sysclass.getDeclaredMethod("addURL", parameters);
    method.setAccessible(true);
    method.invoke(sysloader, new Object[] { url });
  }
}
