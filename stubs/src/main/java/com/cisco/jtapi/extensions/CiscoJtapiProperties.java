/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings of the peer. The stand-in writes no trace files; it keeps the values so they can be
 * read back.
 */
public class CiscoJtapiProperties {
    private final Map<String, Boolean> traceValues = new LinkedHashMap<String, Boolean>();
    private final Map<String, Boolean> debuggingValues = new LinkedHashMap<String, Boolean>();
    private String tracePath = ".";
    private int providerRetryInterval = 30;
    private boolean huntListEnabled;
    private boolean useJavaConsoleTrace;

    public CiscoJtapiProperties() {
        traceValues.put("PROVIDER", Boolean.FALSE);
        traceValues.put("CALL", Boolean.FALSE);
        debuggingValues.put("EVENTS", Boolean.FALSE);
    }

    public synchronized String[] getTraceNames() {
        return traceValues.keySet().toArray(new String[0]);
    }

    public synchronized String[] getDebuggingNames() {
        return debuggingValues.keySet().toArray(new String[0]);
    }

    public synchronized void setTraceValue(String name, boolean value) {
        traceValues.put(name, Boolean.valueOf(value));
    }

    public synchronized void setDebuggingValue(String name, boolean value) {
        debuggingValues.put(name, Boolean.valueOf(value));
    }

    public synchronized void setTracePath(String path) {
        this.tracePath = path;
    }

    public synchronized String getTracePath() {
        return tracePath;
    }

    public synchronized void setProviderRetryInterval(int seconds) {
        this.providerRetryInterval = seconds;
    }

    public synchronized int getProviderRetryInterval() {
        return providerRetryInterval;
    }

    public synchronized void setHuntListEnabled(boolean enabled) {
        this.huntListEnabled = enabled;
    }

    public synchronized boolean isHuntListEnabled() {
        return huntListEnabled;
    }

    public synchronized void setUseJavaConsoleTrace(boolean use) {
        this.useJavaConsoleTrace = use;
    }
}
