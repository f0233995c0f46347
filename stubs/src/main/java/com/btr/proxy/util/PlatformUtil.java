/*
 * Stand-in for com.btr.proxy.util.PlatformUtil (the proxy-vole library): not the real library.
 * Only the platform detection that ProxySetting calls, read from the os.name system property.
 */
package com.btr.proxy.util;

import java.util.Locale;

public class PlatformUtil {

    public enum Platform {
        WIN, LINUX, MAC_OS, SOLARIS, OTHER
    }

    public static Platform getCurrentPlattform() {
        String osName = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);
        if (osName.startsWith("windows")) {
            return Platform.WIN;
        }
        if (osName.startsWith("linux")) {
            return Platform.LINUX;
        }
        if (osName.startsWith("mac")) {
            return Platform.MAC_OS;
        }
        if (osName.startsWith("solaris") || osName.startsWith("sunos")) {
            return Platform.SOLARIS;
        }
        return Platform.OTHER;
    }
}
