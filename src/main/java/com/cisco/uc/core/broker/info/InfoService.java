package com.cisco.uc.core.broker.info;

import com.cisco.uc.core.broker.common.Service;

import java.util.Date;

/**
 * Fetches the version information of the library.
 *
 * This provides data about the build version, the creation date, where the
 * documents for this version can be fetched from.
 *
 *
 */
public interface InfoService extends Service {
    /**
     * Returns the download URL for this build.
     * This indicates where one can find the installable applications.
     *
     * @return A url to download this version.
     */
    String getDownloadURL();

    /**
     * Returns the help URL for this build.
     * This indicates where one can find documentation about this version.
     *
     * @return A url to the documentation of this version.
     */
    String getHelpURL();

    /**
     * The date this build was created.
     * @return The build date.
     */
    Date getBuildDate();

    /**
     * The svn revision number this build was made from.
     * @return The svn revision number.
     */
    String getSvnRevision();

    /**
     * The product version as an alphanumeric string.
     * @return The product version.
     */
    String getProductVersion();

    /**
     * The build version.
     * @return The build version. Null if not available.
     */
    String getBuildVersion();

    /**
     * The copyright notice for the library.
     * @return The copyright information for this library.
     */
    String getCopyrightNotice();

    /**
     * The URL for the license of this library.
     * @return The link to the URL which contains info on the software license.
     */
    String getLicenseURL();

    /**
     * The name of the builder of this library.
     * @return The name of the builder. Null if not available.
     */
    String getBuilderName();

    /**
     * Retrieves the build comment.
     * @return The build comment.
     */
    String getBuildComment();
}
