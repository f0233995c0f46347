package com.cisco.uc.core.broker.info;

import com.cisco.uc.core.common.ClientID;

import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Holds build and version data. Every field keeps its default unless init finds its key in
 * applicationinfo.properties or a setter replaces it.
 */
public class InfoServiceImpl implements InfoService {
    private static final Logger LOGGER = Logger.getLogger("InfoService");

    /**
     * This is set true at the end of init even when loading the properties failed.
     */
    private Boolean initialized = false;

    static final String SPECIFICATION_VERSION = "specificationVersion";
    static final String IMPL_VERSION = "implementationVersion";
    static final String BUILD_NUMBER = "buildNumber";
    static final String BUILD_TIMESTAMP = "buildTimestamp";
    static final String BUILT_BY = "builtBy";
    static final String COMMENT = "comment";
    static final String DOWNLOAD_URL = "downloadURL";
    static final String HELP_URL = "helpURL";
    static final String LICENSE_URL = "licenseURL";
    static final String COPYRIGHT_NOTICE = "copyrightNotice";

    private String downloadURL = "http://www.uc-vendor.example/";
    private String helpURL = "http://www.uc-vendor.example/";
    /**
     * Defaults to construction time. setBuildTimestamp changes this same Date object in place, and
     * getBuildDate hands out that instance.
     */
    private Date buildDate = new Date();
    /**
     * getSvnRevision returns this value.
     */
    private String buildNumber = "1";
    /**
     * builtBy, buildComment and implementationVersion stay null until supplied, so their getters
     * return null in that case.
     */
    private String builtBy;
    private String buildComment;
    private String implementationVersion;
    private String specificationVersion = "8.5.x";
    private String copyrightNotice = "Copyright 2008-2009\n" + "Example Vendor, Inc.\n" + "All rights reserved.";
    private String licenseURL = "http://www.uc-vendor.example/";

    /**
     * Set the download URL.
     */
    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    /**
     * Set the help URL.
     */
    public void setHelpURL(String helpURL) {
        this.helpURL = helpURL;
    }

    /**
     * Set the copyright notice.
     */
    public void setCopyrightNotice(String copyrightNotice) {
        this.copyrightNotice = copyrightNotice;
    }

    /**
     * Set the license URL.
     */
    public void setLicenseURL(String licenseURL) {
        this.licenseURL = licenseURL;
    }

    /**
     * Constructs an InfoService instance.
     */
    public InfoServiceImpl() {
        LOGGER.debug("InfoService class: " + getClass().getSimpleName());
    }

    /**
     * Loads the properties from the applicationinfo.properties resource on the classpath.
     * 
     * @return Properties
     * @throws IOException
     */
    protected Properties getApplicationInfoProperties() throws IOException {
        Properties versionProperties = new Properties();
        // A missing resource yields a null stream, and Properties.load then throws
        // NullPointerException. The catch in init absorbs it.
        versionProperties.load(InfoServiceImpl.class.getClassLoader()
                .getResourceAsStream("applicationinfo.properties"));
        return versionProperties;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init() {
        LOGGER.debug("InfoService initialized");

        // Any failure here only logs a warning. Keys already applied before the failure stay set,
        // and the rest keep their defaults.
        try {
            final Properties versionProperties = getApplicationInfoProperties();

            final String localSpecVersion = versionProperties.getProperty(SPECIFICATION_VERSION);
            // An absent key keeps the default, but a present empty value replaces it.
            if (localSpecVersion != null) {
                setSpecificationVersion(localSpecVersion);
            }

            final String localImplVersion = versionProperties.getProperty(IMPL_VERSION);
            if (localImplVersion != null) {
                setImplementationVersion(localImplVersion);
            }

            final String localBuildNumber = versionProperties.getProperty(BUILD_NUMBER);
            if (localBuildNumber != null) {
                setBuildNumber(localBuildNumber);
            }

            final String localBuildTimestamp = versionProperties.getProperty(BUILD_TIMESTAMP);
            if (localBuildTimestamp != null) {
                setBuildTimestamp(localBuildTimestamp);
            }

            final String localComment = versionProperties.getProperty(COMMENT);
            if (localComment != null) {
                setBuildComment(localComment);
            }

            final String localBuiltBy = versionProperties.getProperty(BUILT_BY);
            if (localBuiltBy != null) {
                setBuiltBy(localBuiltBy);
            }

            final String localDownloadUrl = versionProperties.getProperty(DOWNLOAD_URL);
            if (localDownloadUrl != null) {
                setDownloadURL(localDownloadUrl);
            }

            final String localHelpUrl = versionProperties.getProperty(HELP_URL);
            if (localHelpUrl != null) {
                setHelpURL(localHelpUrl);
            }

            final String localLicenseUrl = versionProperties.getProperty(LICENSE_URL);
            if (localLicenseUrl != null) {
                setLicenseURL(localLicenseUrl);
            }

            final String localCopyrightNotice = versionProperties.getProperty(COPYRIGHT_NOTICE);
            if (localCopyrightNotice != null) {
                setCopyrightNotice(localCopyrightNotice);
            }
        } catch (Exception e) {
            LOGGER.warn("Could not process application.properties.  InfoService data may not be complete.");
        }

        // Reached whether or not loading succeeded.
        initialized = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        LOGGER.debug("InfoService destroyed");
        initialized = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean isInitialized() {
        return initialized;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDownloadURL() {
        return downloadURL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getHelpURL() {
        return helpURL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Date getBuildDate() {
        return buildDate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSvnRevision() {
        // The build number serves as the revision. It is "1" unless overridden.
        return buildNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCopyrightNotice() {
        return copyrightNotice;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLicenseURL() {
        return licenseURL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBuildVersion() {
        return implementationVersion;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getProductVersion() {
        return specificationVersion;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBuilderName() {
        return builtBy;
    }

    /**
     * Creates a subscription for the given ClientID with the provided snapshot
     * 
     * @param clientId The ClientID to be processed
     * @param snapshot The snapshot containing data about the Client
     */
    public void startSubscription(ClientID clientId, Object snapshot) {
        // ignore, as we return data even for default client ids
    }

    /**
     * Stops the subscription associated with the given ClientID.
     * 
     * @param clientId The ClientID to be processed
     */
    public void stopSubscription(ClientID clientId) {
        // ignore, as we return data even for default client ids
    }

    /**
     * Set the build date from a timestamp.
     * The timestamp is supposed to be in milliseconds since some date in the past
     * 
     * @param buildTimestamp The timestamp to set as a build date.
     */
    public void setBuildTimestamp(String buildTimestamp) {
        try {
            // The value is read as milliseconds since the epoch, so "1000" means one second after
            // it. A null or non-numeric value throws NumberFormatException, and the date keeps its
            // current value.
            buildDate.setTime(Long.parseLong(buildTimestamp));
        } catch (NumberFormatException e) {
            LOGGER.warn("Couldn't convert given build timestamp " + buildTimestamp
                    + " to a number, assuming 'now' as build date");
        }

    }

    /**
     * Set the buildNumber.
     * 
     * @param buildNumber The buildNumber to set
     */
    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    /**
     * Set the implementationVersion.
     * 
     * @param implementationVersion The implementationVersion to set
     */
    public void setImplementationVersion(String implementationVersion) {
        this.implementationVersion = implementationVersion;
    }

    /**
     * Set the specificationVersion.
     * 
     * @param specificationVersion The specificationVersion to set
     */
    public void setSpecificationVersion(String specificationVersion) {
        this.specificationVersion = specificationVersion;
    }

    /**
     * Set the builtBy string.
     * 
     * @param builtBy The builtBy string to set
     */
    public void setBuiltBy(String builtBy) {
        this.builtBy = builtBy;
    }

    /**
     * Returns any comments included with the build.
     * 
     * @return String The build comment.
     */
    @Override
    public String getBuildComment() {
        return buildComment;
    }

    /**
     * Set the build comment.
     * @param buildComment The buildComment to set.
     */
    public void setBuildComment(String buildComment) {
        this.buildComment = buildComment;
    }
}
