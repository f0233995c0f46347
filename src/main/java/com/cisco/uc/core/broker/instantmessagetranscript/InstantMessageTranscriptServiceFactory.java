/*
 * Hands out one lazily created InstantMessageTranscriptServiceCoreImpl and returns that same
 * instance on later calls. Callers must still set its provider manager and call init.
 */
package com.cisco.uc.core.broker.instantmessagetranscript;

public class InstantMessageTranscriptServiceFactory {
    private static InstantMessageTranscriptServiceCore service;

    private InstantMessageTranscriptServiceFactory() {
    }

    public static InstantMessageTranscriptServiceCore InstantMessageTranscriptServiceCore() {
        if (service == null) {
            service = new InstantMessageTranscriptServiceCoreImpl();
        }
        return service;
    }
}
