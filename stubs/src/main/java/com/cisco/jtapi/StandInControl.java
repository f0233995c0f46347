/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. The far
 * end of the in-memory provider: the phones the signed-in user does not control, driven by hand.
 */
package com.cisco.jtapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;

import javax.telephony.Call;
import javax.telephony.TerminalConnection;

/**
 * A control port for the far end, on the loopback address and port of the system properties
 * "jtapi.standin.farend.address" and "jtapi.standin.farend.port", opened when the first provider
 * comes into service; it drives the provider that came into service last. One command per line,
 * one answer line each ("OK ..." or "ERROR ..."):
 *
 * <pre>
 *   ring DN FROM     line FROM (of jtapi.standin.devices) dials DN from its first phone
 *   answer DN        the phone ringing on line DN answers
 *   hangup DN        line DN leaves its latest call
 *   list             one line per live call: "ID DN=STATE ...", then "OK"
 * </pre>
 */
final class StandInControl {

    public static final String ADDRESS_PROPERTY = "jtapi.standin.farend.address";
    public static final String PORT_PROPERTY = "jtapi.standin.farend.port";

    private static volatile StandInProvider provider;
    private static ServerSocket server;

    private StandInControl() {
    }

    /** Makes the provider the one the commands act on; opens the port the first time. */
    static synchronized void serve(StandInProvider current) {
        provider = current;
        String address = System.getProperty(ADDRESS_PROPERTY, "127.0.0.1");
        String port = System.getProperty(PORT_PROPERTY, "");
        if (server != null || port.length() == 0) {
            return;
        }
        try {
            server = new ServerSocket(Integer.parseInt(port), 10, InetAddress.getByName(address));
        } catch (IOException e) {
            System.err.println("JTAPI stand-in: no far-end port on " + address + ":" + port + ": " + e);
            return;
        }
        Thread accept = new Thread("StandInControl") {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket socket = server.accept();
                        Thread t = new Thread("StandInControl-client") {
                            @Override
                            public void run() {
                                talk(socket);
                            }
                        };
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    private static void talk(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
            for (String line; (line = in.readLine()) != null;) {
                if (line.trim().length() > 0) {
                    out.println(command(line.trim().split("\\s+")));
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    /** Runs one command and gives its answer. */
    static String command(String[] words) {
        StandInProvider p = provider;
        String verb = words[0].toLowerCase();
        try {
            if (p == null || p.getState() != StandInProvider.IN_SERVICE) {
                return "ERROR the provider is not in service";
            }
            if (verb.equals("list") && words.length == 1) {
                StringBuilder b = new StringBuilder();
                for (StandInCall call : p.liveCalls()) {
                    b.append(call.describe()).append('\n');
                }
                return b.append("OK").toString();
            }
            if (verb.equals("ring") && words.length == 3) {
                StandInAddress from = p.findAddress(words[2]);
                if (from == null || from.getTerminals().length == 0) {
                    return "ERROR no line " + words[2];
                }
                Call call = p.createCall();
                call.connect(from.getTerminals()[0], from, words[1]);
                return "OK call " + ((StandInCall) call).getCallID();
            }
            if ((verb.equals("answer") || verb.equals("hangup")) && words.length == 2) {
                List<StandInCall> calls = p.liveCalls();
                Collections.reverse(calls);
                for (StandInCall call : calls) {
                    if (verb.equals("answer")) {
                        TerminalConnection tc = call.ringingOn(words[1]);
                        if (tc != null) {
                            tc.answer();
                            return "OK call " + call.getCallID();
                        }
                    } else if (call.liveConnection(words[1]) != null) {
                        call.liveConnection(words[1]).disconnect();
                        return "OK call " + call.getCallID();
                    }
                }
                return "ERROR no call " + (verb.equals("answer") ? "ringing on " : "on ") + words[1];
            }
            return "ERROR commands: ring DN FROM | answer DN | hangup DN | list";
        } catch (Exception e) {
            return "ERROR " + e;
        }
    }
}
