/*
 * Stand-in for the voicemail server's web service (VMWS, the Unity Connection kind that provider.voicemailwebservice and
 * its CXF clients in vvm.voicemailwebservice talk to): not the real voicemail server. It answers over HTTP or HTTPS (StandInTls) from
 * the accounts given on the command line, with sessions and calls kept in memory:
 *
 *   HEAD/GET /vmws/services/{Authentication,CallControl}?wsdl   the service's WSDL (the probe)
 *   POST /vmws/services/Authentication   Login (UserName, Password, AuthType, PropIds) gives a new
 *        SessionId and the asked properties; a wrong user or password is refused with the fault
 *        E_VMWS_AUTH_INVALID_USER_OR_PASSWORD. RenewLogin and Logout take the SessionId.
 *   POST /vmws/services/CallControl      PlaceCall, GetCallId, IsConnected, Record, Stop, Hangup,
 *        SetVolume, GetVolume, SetSpeed on a session's call. It dials no phone: a placed call counts
 *        as answered at once; Record lasts until Stop, Hangup or MaxRecordSec and records silence.
 *
 * Other paths (also the Unity probe /VMWS/VMWS.dll) get 404, other operations the fault
 * E_VMWS_GEN_NOT_IMPLEMENTED. A session idle for SESSION-MINUTES takes no more requests until
 * it is renewed (RenewLogin); Logout ends it.
 *
 * Usage: java -cp target/csf-core.jar standin.VmwsServer ADDRESS PORT http|https SESSION-MINUTES USER:PASSWORD...
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers every request through one HTTP context on "/". The part of the path after
 * /vmws/services/ picks the WSDL resource for GET and HEAD. For POST, the first element inside the
 * SOAP Body names the operation, and answer routes it to login, the session check and the call
 * state. A Fault becomes a 500 SOAP fault carrying the code, and any other exception becomes an
 * empty 400. Sessions and calls live in two maps guarded by the server's own monitor. Record holds
 * that monitor in wait until Stop or Hangup calls notifyAll or time runs out, so it relies on
 * those requests arriving on other threads of the cached pool that main sets.
 */
public final class VmwsServer {

    private static final String PREFIX = "/vmws/services/";
    private static final int MAX_RECORD_SEC = 300;

    private final Map<String, String> passwords = new LinkedHashMap<String, String>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final Map<String, Call> calls = new HashMap<String, Call>();
    private final long sessionMillis;

    static final class Session {
        final String user;
        long lastUse;
        String callId;

        Session(String user) {
            this.user = user;
        }
    }

    static final class Call {
        final String id = UUID.randomUUID().toString();
        final String session;
        final String dest;
        boolean connected = true;
        boolean recording;
        String stopReason;
        int volume = 50;
        int speed;

        Call(String session, String dest) {
            this.session = session;
            this.dest = dest;
        }
    }

    /** A SOAP fault whose fault string is a VMWS result code. */
    static final class Fault extends Exception {
        Fault(String code) {
            super(code);
        }
    }

    public VmwsServer(long sessionMinutes, List<String> accounts) {
        this.sessionMillis = sessionMinutes * 60000L;
        for (String a : accounts) {
            int c = a.indexOf(':');
            passwords.put(a.substring(0, c), a.substring(c + 1));
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 5 || !args[2].matches("https?")) {
            System.err.println("usage: VmwsServer ADDRESS PORT http|https SESSION-MINUTES USER:PASSWORD...");
            System.exit(2);
        }
        InetSocketAddress address = new InetSocketAddress(args[0], Integer.parseInt(args[1]));
        HttpServer server = args[2].equals("https") ? StandInTls.httpsServer(address) : HttpServer.create(address, 50);
        new VmwsServer(Long.parseLong(args[3]), java.util.Arrays.asList(args).subList(4, args.length)).register(server);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("VmwsServer listening on " + args[2] + "://" + args[0] + ":" + args[1]);
    }

    public void register(HttpServer server) {
        server.createContext("/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String service = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            String method = ex.getRequestMethod();
            if (!service.matches("Authentication|CallControl|Messaging|MessageEncryption")) {
                System.out.println(method + " " + path + " -> 404");
                reply(ex, 404, null);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                InputStream wsdl = VmwsServer.class.getResourceAsStream("/CiscoUnityConnectionWSDL/" + service + ".wsdl");
                System.out.println(method + " " + path + " " + ex.getRequestURI().getQuery());
                reply(ex, wsdl == null ? 404 : 200, wsdl == null || method.equals("HEAD") ? null : readAll(wsdl));
            } else if (method.equals("POST")) {
                Element op = operation(readAll(ex.getRequestBody()));
                System.out.println("POST " + path + " " + op.getLocalName());
                String body;
                try {
                    body = answer(service, op);
                } catch (Fault f) {
                    System.out.println("  fault " + f.getMessage());
                    reply(ex, 500, envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + f.getMessage()
                            + "</faultstring></soap:Fault>"));
                    return;
                }
                reply(ex, 200, envelope("<" + op.getLocalName() + "Response xmlns=\"urn:" + service + "\">" + body + "</"
                        + op.getLocalName() + "Response>"));
            } else {
                reply(ex, 405, null);
            }
        } catch (Exception e) {
            reply(ex, 400, null);
        }
    }

    private String answer(String service, Element op) throws Fault, InterruptedException {
        String name = service + "." + op.getLocalName();
        if (!name.matches("Authentication\\.(Login|RenewLogin|Logout)|CallControl\\.(PlaceCall|GetCallId|IsConnected|Record|Stop"
                + "|Hangup|SetVolume|GetVolume|SetSpeed)")) {
            throw new Fault("E_VMWS_GEN_NOT_IMPLEMENTED");
        } else if (name.equals("Authentication.Login")) {
            return login(text(op, "UserName"), text(op, "Password"), op);
        }
        String sid = text(op, "SessionId");
        Session s = session(sid, name.equals("Authentication.RenewLogin"));
        if (name.equals("Authentication.RenewLogin")) {
            return "<Status>S_VMWS_GEN_OPERATION_SUCCEEDED</Status>";
        } else if (name.equals("Authentication.Logout")) {
            synchronized (this) {
                sessions.remove(sid);
                hangup(calls.get(s.callId), "S_VMWS_CC_TERM_REASON_DISCONNECT");
            }
            return "";
        } else if (name.equals("CallControl.PlaceCall")) {
            String dest = text(op, "DestAddress");
            if (dest == null || !dest.matches("[0-9*#+]+")) {
                throw new Fault("E_VMWS_GEN_INVALID_INPUT");
            }
            synchronized (this) {
                hangup(calls.get(s.callId), "S_VMWS_CC_TERM_REASON_DISCONNECT");
                Call c = new Call(sid, dest);
                calls.put(c.id, c);
                s.callId = c.id;
                return "<CallId>" + c.id + "</CallId>";
            }
        } else if (name.equals("CallControl.GetCallId")) {
            synchronized (this) {
                if (s.callId == null) {
                    throw new Fault("E_VMWS_CC_INVALID_CALL");
                }
                return "<return>" + s.callId + "</return>";
            }
        }
        Call c = call(sid, text(op, "CallId"));
        synchronized (this) {
            if (name.equals("CallControl.IsConnected")) {
                return "<Status>" + c.connected + "</Status>";
            } else if (name.equals("CallControl.Hangup")) {
                hangup(c, "S_VMWS_CC_TERM_REASON_DISCONNECT");
                return "";
            } else if (name.equals("CallControl.Stop")) {
                c.stopReason = "S_VMWS_CC_TERM_REASON_USER_REQUEST";
                notifyAll();
                return "";
            } else if (name.equals("CallControl.GetVolume")) {
                return "<Volume>" + c.volume + "</Volume>";
            } else if (name.equals("CallControl.SetVolume")) {
                c.volume = number(op, "Volume", 0, 100);
                return "";
            } else if (name.equals("CallControl.SetSpeed")) {
                c.speed = number(op, "Speed", -10, 10);
                return "";
            }
            return record(c, number(op, "StartPosMs", 0, Integer.MAX_VALUE));
        }
    }

    private synchronized String login(String user, String password, Element op) throws Fault {
        if (user == null || password == null || !password.equals(passwords.get(user))) {
            throw new Fault("E_VMWS_AUTH_INVALID_USER_OR_PASSWORD");
        }
        String sid = UUID.randomUUID().toString();
        Session s = new Session(user);
        s.lastUse = System.currentTimeMillis();
        sessions.put(sid, s);
        StringBuilder info = new StringBuilder();
        for (Element id : children(child(op, "PropIds"), "string")) {
            String value = property(id.getTextContent().trim(), sid);
            info.append("<Info><Name>").append(id.getTextContent().trim()).append("</Name><ValNum>")
                    .append(value == null ? 0 : 1).append("</ValNum><Vals>")
                    .append(value == null ? "" : "<string>" + escape(value) + "</string>").append("</Vals></Info>");
        }
        return "<SessionId>" + sid + "</SessionId><PropInfo>" + info + "</PropInfo>";
    }

    private String property(String name, String sid) {
        if (name.equals("SessionId")) {
            return sid;
        } else if (name.equals("ServerStatus")) {
            return "S_VMWS_GEN_SERVER_RUNNING";
        } else if (name.equals("SessionTimeoutMin")) {
            return Long.toString(sessionMillis / 60000L);
        } else if (name.equals("ProductVersion") || name.equals("VMWSVersion")) {
            return "stand-in 1.0";
        } else if (name.equals("MessageDeleteType")) {
            return "Move";
        } else if (name.equals("DeletedItemsFolderName")) {
            return "Deleted Items";
        }
        return null;
    }

    /** Waits until Stop, Hangup or the longest recording time; the recording is silence. */
    private String record(Call c, int startMs) throws Fault, InterruptedException {
        if (!c.connected || c.recording) {
            throw new Fault("E_VMWS_CC_INVALID_CALL_STATE");
        }
        c.recording = true;
        c.stopReason = null;
        long start = System.currentTimeMillis();
        long end = start + MAX_RECORD_SEC * 1000L;
        while (c.stopReason == null && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        c.recording = false;
        String reason = c.stopReason == null ? "S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME" : c.stopReason;
        int ms = (int) (System.currentTimeMillis() - start);
        return "<StopPosMs>" + (startMs + ms) + "</StopPosMs><StreamSize>" + (ms * 16) + "</StreamSize><AudioId>"
                + UUID.randomUUID() + "</AudioId><TermReason>" + reason + "</TermReason>";
    }

    private void hangup(Call c, String reason) {
        if (c != null) {
            c.connected = false;
            c.stopReason = reason;
            calls.remove(c.id);
            Session s = sessions.get(c.session);
            if (s != null && c.id.equals(s.callId)) {
                s.callId = null;
            }
            notifyAll();
        }
    }

    /** The session of the id; one idle for longer than the session time only for a renewal. */
    private synchronized Session session(String sid, boolean renew) throws Fault {
        Session s = sid == null ? null : sessions.get(sid);
        long now = System.currentTimeMillis();
        if (s == null || (!renew && now - s.lastUse > sessionMillis)) {
            throw new Fault("E_VMWS_GEN_INVALID_SESSION");
        }
        s.lastUse = now;
        return s;
    }

    private synchronized Call call(String sid, String callId) throws Fault {
        Call c = callId == null ? null : calls.get(callId);
        if (c == null || !c.session.equals(sid)) {
            throw new Fault("E_VMWS_CC_INVALID_CALL");
        }
        return c;
    }

    private static int number(Element op, String name, int min, int max) throws Fault {
        try {
            int n = Integer.parseInt(text(op, name));
            if (n >= min && n <= max) {
                return n;
            }
        } catch (RuntimeException e) {
            // not a number
        }
        throw new Fault("E_VMWS_GEN_INVALID_INPUT");
    }

    private static Element operation(byte[] request) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element envelope = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(request)).getDocumentElement();
        return children(child(envelope, "Body"), null).get(0);
    }

    private static Element child(Element parent, String name) {
        List<Element> l = children(parent, name);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> l = new java.util.ArrayList<Element>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
                l.add((Element) n);
            }
        }
        return l;
    }

    private static String text(Element op, String name) {
        Element e = child(op, name);
        return e == null ? null : e.getTextContent().trim();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        if (body != null) {
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        }
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
