/*
 * Reads and compares versions of a component jar, taking the Implementation-Version main attribute
 * from its manifest whether the jar sits in a local directory or behind a server URL. Both query
 * methods pass that string to the inner ComponentImpl. Its constructor parses the string into
 * major, minor, revision, build and extended build numbers, and throws IllegalArgumentException on
 * anything it cannot parse. fetchFromServer downloads a jar over HTTP into a local file and then
 * reads the written copy back through queryLocalComponentVersion, so its result describes what
 * actually landed on disk. ComponentImpl.compareTo ranks two components field by field, and the
 * size of its return value tells which field differed.
 */
package com.cisco.uc.core.broker.phone;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.log4j.Logger;

public class CtiComponentUpdaterImpl implements CtiComponentUpdater {
  /**
   * Standard jar manifest attribute holding the version string that ComponentImpl parses.
   */
  private static final String KEY_IMPLEMENTATION_VERSION = "Implementation-Version";
  private static final Logger logger = Logger.getLogger("PhoneService");

  @Override
  public CtiComponent queryLocalComponentVersion(String componentName, String path) throws IOException, IllegalArgumentException {
    logger.debug("ComponentUpdater: Entering queryLocalComponentVersion (" + componentName + "," + path + ")");
    // The path is joined to the name without adding a separator, so callers pass a directory that
    // already ends in one, e.g. "dir/" plus "jtapi.jar".
    String fileName = path + componentName;
    String implVersion = "";
    logger.debug("ComponentUpdater " + fileName);
    try {
      JarFile jf = new JarFile(fileName);
      Manifest manifest = jf.getManifest();
      Attributes at = manifest.getMainAttributes();
      if (at == null) {
        logger.debug("ComponentUpdater: Null manifest attributes");
      } else {
        logger.debug("ComponentUpdater: " + at.toString());
      }
      implVersion = at.getValue(KEY_IMPLEMENTATION_VERSION);
      jf.close();
      // A manifest without the attribute yields null, which is turned into an
      // IllegalArgumentException naming the file.
      if (implVersion == null) {
        String error = fileName + " has improper manifest key";
        logger.debug("ComponentUpdater: " + error);
        throw new IllegalArgumentException(error);
      }
    } catch (IllegalArgumentException iaex) {
      String msg = fileName + " has improper manifest key";
      logger.debug("ComponentUpdater: " + msg);
      throw new IllegalArgumentException(msg);
    }
    // The directory is stored as the component's location; an empty or unparseable version makes
    // the constructor throw IllegalArgumentException.
    return new ComponentImpl(this, componentName, implVersion, path);
  }

  @Override
  public CtiComponent queryServerComponentVersion(String componentName, String urlString) throws IOException, IllegalArgumentException {
    String message = "Entering queryServerComponentVersion (" + componentName + "," + urlString + ")";
    logger.debug("ComponentUpdater: " + message);
    if (!urlString.endsWith("/")) {
      urlString = urlString + "/";
    }
    String implVersion = "";
    try {
      URL url = new URL("jar:" + urlString + componentName + "!/");
      JarURLConnection jarConnection = (JarURLConnection) url.openConnection();
      Manifest manifest = jarConnection.getManifest();
      Attributes at = manifest.getMainAttributes();
      implVersion = at.getValue(KEY_IMPLEMENTATION_VERSION);
      if (implVersion == null) {
        message = urlString + componentName + " has improper manifest key";
        logger.debug("ComponentUpdater: " + message);
        throw new IllegalArgumentException(message);
      }
    }
    catch (IOException ioex) {
      message = "Caught IOException While opening url connection";
      logger.debug("ComponentUpdater: " + message);
      logger.debug("Caught IOException: " + ioex.getMessage());
      if (ioex.getCause() != null) {
        logger.debug("Caught IOException cause: " + ioex.getCause().toString());
      }
      // The IOException is rethrown unchanged after its message and cause are logged.
      throw ioex;
    } catch (NullPointerException npex) {
      // Nothing is rethrown here. implVersion is still empty at this point, so the ComponentImpl
      // built below rejects it with IllegalArgumentException.
      message = "Failed to Open Connection (Open connection returned NULL), Check network connectivity";
      logger.debug("ComponentUpdater: " + message);
    } catch (IllegalArgumentException iaex) {
      String msg = urlString + componentName + " has improper manifest key";
      logger.debug("ComponentUpdater: " + msg);
      throw new IllegalArgumentException(msg);
    }

    // The recorded location is the base URL with its trailing slash, not the full jar URL.
    return new ComponentImpl(this, componentName, implVersion, urlString);
  }

  @Override
  public CtiComponent fetchFromServer(String storeFileName, String storePath, String serverComponentName, String serverUrlString)
      throws IOException {
    logger.debug("ComponentImpl: Entering fetchFromServer ()");
    CtiComponent retValue = null;
    // A fixed 2048576-byte buffer is reused for every read; it limits each read, not the size of
    // the file.
    byte[] bytes = new byte[2048576];
    // Unlike queryServerComponentVersion, no slash is added here, so serverUrlString must already
    // end with one.
    String jar = serverUrlString + serverComponentName;
    URL url = new URL(jar);
    String msg;
    try {
      URLConnection conn = url.openConnection();
      // Only HTTP and HTTPS connections are downloaded; for any other scheme nothing is written
      // and null is returned.
      if (conn instanceof HttpURLConnection) {
        HttpURLConnection httpConn = (HttpURLConnection) conn;
        httpConn.connect();
        InputStream is = httpConn.getInputStream();
        String fullFileName = storePath + storeFileName;
        logger.debug("ComponentImpl: fetchFromServer () fullFileName = " + fullFileName);
        FileOutputStream os = new FileOutputStream(fullFileName);
        int totalBytesRead = 0;
        int count = 0;

        int bytesRead = 0;
        // Copies until read returns -1, writing only bytesRead bytes each pass so that a short
        // final read does not write stale buffer contents.
        while ((bytesRead = is.read(bytes)) != -1) {
          os.write(bytes, 0, bytesRead);
          totalBytesRead += bytesRead;
          count++;
        }

        // The streams are closed before the file is reopened as a jar, so the manifest is read
        // from the complete download.
        os.flush();
        os.close();
        is.close();
        httpConn.disconnect();
        // The result comes from the written file, which lets the caller compare it with the
        // server's version to confirm the download.
        retValue = queryLocalComponentVersion(storeFileName, storePath);
      }
    }
    catch (IOException ioex) {
      msg = "ComponentUpdater - fetchFromServer: " + "Caught IOException While opening url connection";
      logger.debug("ComponentUpdater: " + msg);
      logger.debug("Caught IOException ", ioex);
      if (ioex.getCause() != null) {
        logger.debug("Caught IOException cause: " + ioex.getCause().toString());
      }
      throw ioex;
    } catch (NullPointerException npex) {
      msg = "ComponentUpdater - fetchFromServer: "
          + "Failed to Open Connection (Open connection returned NULL), Check network connectivity";
      logger.debug("ComponentUpdater: " + msg);
    }
    logger.debug("ComponentImpl: Exiting fetchFromServer() retValue = " + retValue);
    return retValue;
  }

  /**
   * Holds one parsed version plus the component's name and location; every field is set only in
   * the constructor.
   */
  class ComponentImpl implements CtiComponent {
    private int majorVersion;
    private int minorVersion;
    private int revisionNumber;
    private int buildNumber;
    /**
     * Stays 0 unless the version string contains a hyphen.
     */
    private int extendedBuildNumber = 0;
    private String buildDescription;
    private String location;
    private String name;

    private CtiComponentUpdaterImpl updater;

    ComponentImpl(CtiComponentUpdaterImpl updater, String componentName, String version, String componentLocation) throws IllegalArgumentException {
      this.updater = updater;
      logger.debug("ComponentImpl:  Entering ComponentImpl (" + componentName + "," + version + "," + componentLocation + ")");
      name = componentName;
      location = componentLocation;
      if ((version == null) || (version.length() == 0)) {
        logger.debug("ComponentImpl: ImproperVersion field");
        throw new IllegalArgumentException();
      }
      try {
        // The expected layout is "major.minor(revision.build) description". For example,
        // "8.5(1.10) text" gives first "8.5", second "1.10" and description "text"; the opening
        // and closing parentheses are required.
        int openParan = version.indexOf('(');
        int closeParan = version.indexOf(')');
        int hyfen = version.indexOf('-');
        int release = version.indexOf("Release");
        if ((openParan < 0) || (closeParan < 0)) {
          logger.debug("ComponentImpl:  ImproperVersion format");
          throw new IllegalArgumentException();
        }
        String first = version.substring(0, openParan).trim();
        String second = version.substring(openParan + 1, closeParan).trim();
        String extended = null;
        String third = null;
        logger.debug("ComponentImpl - first  " + first);
        logger.debug("ComponentImpl - second " + second);

        // A hyphen anywhere after index 0 selects the extended form, in which the digits between
        // the hyphen and "Release" become extendedBuildNumber. If "Release" is absent, the
        // substring fails and the catch below turns that into IllegalArgumentException.
        if (hyfen > 0) {
          extended = version.substring(hyfen + 1, release).trim();
          third = version.substring(release + 1, version.length()).trim();
          extendedBuildNumber = (new Integer(extended)).intValue();
          logger.debug("ComponentImpl - third  " + third);
          logger.debug("ComponentImpl - exteneded " + extended);
        } else {
          third = version.substring(closeParan + 1, version.length()).trim();
          extendedBuildNumber = 0;
        }
        // Each part is split at its first dot, e.g. "8.5" gives major 8 and minor 5. A part with
        // no dot gives index -1, and the resulting substring failure is caught below.
        int firstDot = first.indexOf('.');
        majorVersion = (new Integer(first.substring(0, firstDot))).intValue();
        minorVersion = (new Integer(first.substring(firstDot + 1, first.length()))).intValue();
        int secondDot = second.indexOf('.');
        revisionNumber = (new Integer(second.substring(0, secondDot))).intValue();
        buildNumber = (new Integer(second.substring(secondDot + 1, second.length()))).intValue();
        buildDescription = third;
      } catch (Exception e) {
        logger.debug("ComponentImpl: Error in creating Component " + e);
        throw new IllegalArgumentException();
      }
      logger.debug("ComponentImpl: Exiting ComponentImpl ()");
    }

    @Override
    public String toString() {
      // The extended build number is not included in this text.
      return name + " " + majorVersion + "." + minorVersion + "(" + revisionNumber + "." + buildNumber + ")" + " " + buildDescription + " @ "
          + location;
    }

    @Override
    public int getMajorVersion() {
      return majorVersion;
    }

    @Override
    public int getMinorVersion() {
      return minorVersion;
    }

    @Override
    public int getRevisionNumber() {
      return revisionNumber;
    }

    @Override
    public int getBuildNumber() {
      return buildNumber;
    }

    @Override
    public int getExtendedBuildNumber() {
      return extendedBuildNumber;
    }

    @Override
    public String getBuildDescription() {
      return buildDescription;
    }

    @Override
    public String getLocation() {
      return location;
    }

    @Override
    public String getName() {
      return name;
    }

    /**
     * Compares the most significant field first and stops at the first difference. The sign says
     * which side is larger and the magnitude names the field: 4 major, 3 minor, 2 revision, 1
     * build, 5 extended build. For example, 8.5(1.10) against 8.5(2.1) returns -2. A null argument
     * returns -99, and CtiLibLoader treats any non-zero result as a mismatch.
     */
    @Override
    public int compareTo(CtiComponent otherComponent) {
      logger.debug("ComponentImpl: Entering compareTo (" + otherComponent + ")");
      if (otherComponent == null) {
        return -99;
      }
      if (this == otherComponent) {
        return 0;
      }
      int result = 0;

      result = compareVersions(this.majorVersion, otherComponent.getMajorVersion());
      if (result > 0) {
        result = 4;
      }
      if (result < 0) {
        result = -4;
      }
      if (result == 0) {
        result = compareVersions(this.minorVersion, otherComponent.getMinorVersion());
        if (result > 0) {
          result = 3;
        }
        if (result < 0) {
          result = -3;
        }
        if (result == 0) {
          result = compareVersions(this.revisionNumber, otherComponent.getRevisionNumber());
          if (result > 0) {
            result = 2;
          }
          if (result < 0) {
            result = -2;
          }
          if (result == 0) {
            result = compareVersions(this.buildNumber, otherComponent.getBuildNumber());
            if (result > 0) {
              result = 1;
            }
            if (result < 0) {
              result = -1;
            }
            if (result == 0) {

              result = compareVersions(this.extendedBuildNumber, otherComponent.getExtendedBuildNumber());
              if (result > 0) {
                result = 5;
              }
              if (result < 0) {
                result = -5;
              }
            }
          }
        }
      }
      return result;
    }

    /**
     * Plain three-way comparison returning -1, 0 or 1, which compareTo then rescales to the code
     * for each field.
     */
    private int compareVersions(int thisVersion, int otherVersion) {
      if (thisVersion < otherVersion) {
        return -1;
      }
      if (thisVersion > otherVersion) {
        return 1;
      }
      return 0;
    }
  }
}
