/*
 * Formats a byte array as comma-separated signed decimal values, either bracketed on one line or
 * with one value per line.
 */
package com.cisco.uc.core.common.wave.utils;

public class PrintTools {
    public static final String PLATFORM_EOL = System.getProperty("line.separator");

    /**
     * The last element is appended separately so it has no trailing comma; for example, {1, -2}
     * with linear gives "[1, -2]". An empty array makes lenMinus -1, so the final append throws
     * ArrayIndexOutOfBoundsException.
     */
    public static StringBuffer prettyPrintArray(StringBuffer iBuf, String startIndent, byte[] bArray, boolean linear) {

        StringBuffer strBuf = iBuf;
        if (strBuf == null) {
            strBuf = new StringBuffer();
        }

        String indent = startIndent;

        if (linear) {
            strBuf.append("[");
        }

        int len = bArray.length;
        int lenMinus = len - 1;
        String eol = linear ? "" : PLATFORM_EOL;

        for (int i = 0; i < lenMinus; i++) {
            strBuf.append(Byte.toString(bArray[i]) + ", " + eol);
        }

        strBuf.append(Byte.toString(bArray[lenMinus]) + eol);

        if (linear) {
            strBuf.append("]");
        }

        return strBuf;
    }
}
