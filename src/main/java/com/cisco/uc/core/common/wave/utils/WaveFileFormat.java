/*
 * Turns a numeric WAVE format code into a readable codec name for display.
 */
package com.cisco.uc.core.common.wave.utils;

public final class WaveFileFormat {
    private WaveFileFormat() {
        // Make private as this is a utility class
    }

    /**
     * Matches the code exactly against each listed value, checked one by one in order. Any code
     * not listed keeps the default "Unknown", which is the same text returned for 0x0000. For
     * example, 0x0003 is not in the chain and yields "Unknown", while 0x0031 yields "GSM 6.10".
     */
    public static String getFormatString(int formatType) {

        String formatTypeString = "Unknown";

        if (formatType == 0x0000) {
            formatTypeString = "Unknown";
        } else if (formatType == 0x0001) {
            formatTypeString = "PCM/uncompressed";
        } else if (formatType == 0x0002) {
            formatTypeString = "Microsoft ADPCM";
        } else if (formatType == 0x0006) {
            formatTypeString = "ITU G.711 a-law";
        } else if (formatType == 0x0007) {
            formatTypeString = "ITU G.711 \u00b5-law";
        } else if (formatType == 0x0011) {
            formatTypeString = "IMA ADPCM";
        } else if (formatType == 0x0014) {
            formatTypeString = "ITU G.723 ADPCM (Yamaha)";
        } else if (formatType == 0x0031) {
            formatTypeString = "GSM 6.10";
        } else if (formatType == 0x0040) {
            formatTypeString = "ITU G.721 ADPCM";
        } else if (formatType == 0x0050) {
            formatTypeString = "MPEG";
        } else if (formatType == 0x0064) {
            formatTypeString = "ITU G.726";
        } else if (formatType == 0x0133) {
            formatTypeString = "ITU G.729a";
        } else if (formatType == 0x10000) {
            formatTypeString = "Experimental";
        }

        return formatTypeString;
    }
}
