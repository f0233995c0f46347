/*
 * Stand-in for the presence server's SOAP interface (namespace urn:cisco:epas:soap, SOAP 1.2): not the
 * real presence server. It answers what provider.cup.soap sends, over HTTPS with the stand-ins' certificate
 * (StandInTls), at /EPASSoap/service (login) and /EPASSoap/service/v80 (the rest; each request carries
 * the header session-key that login handed out):
 *
 *   login                         success{session-key, service-versions{version v80}}, or a failure
 *                                 whose reason reads "Invalid username/password"
 *   get-onetime-password          a fresh random password (the XMPP server checks the real password)
 *   get-all-config                the sections asked for: system config (the data file's entries,
 *                                 Presence.Primary.Address defaulting to this server's address), user
 *                                 config, contact info and personal (non-presence-aware) contacts
 *   set-user-config               stores the user's properties (out of office, preferred number, ...)
 *   get-/set-phone-preference, get-/set-calendaring, get-non-presence-aware-contacts,
 *   add-contact, delete-contact (a personal contact's contact info goes with its last group),
 *   modify-group, set-contact-nickname, modify-contact-info,
 *   get-dialing-rules (none), logout
 *
 * It also plays the presence server's composing part, computed from what arrives (no fixed states):
 * while a user is signed in here, it holds that user's session on the XMPP server (Presence.Primary.
 * Address, port 5222, domain Presence.Domain, the user's password below) as USER@DOMAIN/composed. The
 * PIDF presences the user's clients direct to that resource set the manual state (one whose activity
 * is <clear/> drops it); the plain presences of the user's other resources give the derived state (that
 * of the highest-priority one). It publishes from /composed the manual state, else the derived one:
 * <show> and type as the clients sent them, <status> the PIDF note (derived: the resource's status), the
 * PIDF (as received; derived: a PIDF of that state) and the clients' highest priority (the user's
 * client ignores a lower one; a higher one would take the messages sent to the bare address), again
 * after each presence of the other resources, so that it is the last the user's client sees; then
 * unavailable once none of the user's other resources is online. The session stays unavailable until
 * the first PIDF arrives (the server tells an unavailable session nothing of the other resources).
 *
 * All state is kept in memory. Data file, one entry per line ('#' starts a comment, fields split by '|'):
 *   user|NAME|PASSWORD
 *   system|PROPERTY|VALUE          e.g. system|Presence.Domain|csf.test, system|Calendar.Primary|HOST
 *
 * Usage: java -cp target/csf-core.jar standin.PresenceServer ADDRESS PORT DATAFILE
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class PresenceServer implements HttpHandler {

    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    static final String EPAS = "urn:cisco:epas:soap";
    static final String PIDF = "urn:ietf:params:xml:ns:pidf";

    /** What the server holds for one user. */
    static final class Account {
        final String password;
        final Map<String, String> config = new LinkedHashMap<String, String>();
        /** personal contacts: group name -> (persona id -> nickname) */
        final Map<String, Map<String, String>> groups = new LinkedHashMap<String, Map<String, String>>();
        /** contact info: "persona-id@domain" -> {persona-id, domain, content-type, version, vcard} */
        final Map<String, String[]> contactInfo = new LinkedHashMap<String, String[]>();
        String phonePreference = "never";
        boolean calendaring;

        Account(String password) {
            this.password = password;
        }
    }

    private final String address;
    private final Map<String, String> system = new LinkedHashMap<String, String>();
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** the composing part's XMPP session of each signed-in user */
    private final Map<String, Composer> composers = new HashMap<String, Composer>();
    private final SecureRandom random = new SecureRandom();

    public PresenceServer(String address, File data) throws IOException {
        this.address = address;
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) {
                continue;
            }
            String[] f = l.split("\\|", -1);
            if (f[0].equals("user") && f.length == 3) {
                accounts.put(f[1].toLowerCase(), new Account(f[2]));
            } else if (f[0].equals("system") && f.length == 3) {
                system.put(f[1], f[2]);
            } else {
                throw new IOException(data + ": unknown entry: " + l);
            }
        }
        if (!system.containsKey("Presence.Primary.Address")) {
            system.put("Presence.Primary.Address", address);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: standin.PresenceServer ADDRESS PORT DATAFILE");
            System.exit(2);
        }
        HttpServer server = StandInTls.httpsServer(new InetSocketAddress(args[0], Integer.parseInt(args[1])));
        server.createContext("/EPASSoap/service", new PresenceServer(args[0], new File(args[2])));
        server.start();
        System.out.println("presence server stand-in on https://" + args[0] + ":" + args[1] + "/EPASSoap/service");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Document doc = parse(exchange.getRequestBody());
            Element envelope = doc.getDocumentElement();
            Element request = firstChild(child(envelope, "Body"));
            if (request == null || !EPAS.equals(request.getNamespaceURI())) {
                throw new IllegalArgumentException("no urn:cisco:epas:soap request in the body");
            }
            String op = request.getLocalName();
            String answer;
            synchronized (this) {
                if (op.equals("login")) {
                    answer = login(request);
                } else {
                    Element header = child(envelope, "Header");
                    Element key = header == null ? null : child(header, "session-key");
                    String user = key == null ? null : sessions.get(key.getTextContent().trim());
                    if (user == null) {
                        throw new IllegalStateException("invalid or missing session-key");
                    }
                    if (op.equals("logout")) {
                        sessions.remove(key.getTextContent().trim());
                        if (!sessions.containsValue(user)) {
                            composers.remove(user).close();
                        }
                        answer = "<logout-resp><success/></logout-resp>";
                    } else {
                        answer = operation(op, request, accounts.get(user));
                    }
                }
            }
            System.out.println(exchange.getRequestURI().getPath() + " " + (op.equals("login") ? op + " " + text(request, "username")
                    : xml(request).replaceAll(" xmlns(:\\w+)?=\"[^\"]*\"", "")));
            body = envelope(answer);
        } catch (Exception e) {
            System.out.println(exchange.getRequestURI().getPath() + " fault: " + e.getMessage());
            status = 500;
            body = envelope("<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason>"
                    + "<soap:Text xml:lang=\"en\">" + esc(String.valueOf(e.getMessage())) + "</soap:Text></soap:Reason></soap:Fault>");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String login(Element request) {
        String user = text(request, "username").toLowerCase();
        Account account = accounts.get(user);
        if (account == null || !account.password.equals(text(request, "password"))) {
            // The cup-version is the same fixed value for every login, failed or not, whereas a
            // real presence server reports the version it runs.
            return "<login-resp><failure><reason>Invalid username/password</reason></failure>"
                    + "<cup-version>8.6.1</cup-version></login-resp>";
        }
        String key = token();
        sessions.put(key, user);
        if (!composers.containsKey(user)) {
            Composer composer = new Composer(user, account.password, system.get("Presence.Primary.Address"), system.get("Presence.Domain"));
            composers.put(user, composer);
            new Thread(composer::connect, "composed " + user).start();
        }
        return "<login-resp><success><session-key>" + key + "</session-key><service-versions><version>v80</version>"
                + "</service-versions></success><cup-version>8.6.1</cup-version></login-resp>";
    }

    private String operation(String op, Element request, Account a) {
        StringBuilder out = new StringBuilder();
        if (op.equals("get-onetime-password")) {
            // The token is recorded nowhere, so no later request or XMPP sign-in can check it,
            // whereas a real presence server accepts its one-time password in place of the user's
            // own.
            return "<get-onetime-password-resp><success><password>" + token() + "</password></success></get-onetime-password-resp>";
        } else if (op.equals("get-all-config")) {
            out.append("<get-all-config-resp>");
            if (child(request, "user-config") != null) {
                out.append("<get-user-config-resp>");
                properties(out, a.config);
                out.append("</get-user-config-resp>");
            }
            if (child(request, "system-config") != null) {
                out.append("<get-system-config-resp>");
                properties(out, system);
                out.append("</get-system-config-resp>");
            }
            if (child(request, "contact-info") != null) {
                out.append("<get-contact-info-resp>");
                for (String[] info : a.contactInfo.values()) {
                    out.append("<contact-info persona-id=\"").append(esc(info[0])).append("\" domain=\"").append(esc(info[1]))
                            .append("\" content-type=\"").append(esc(info[2])).append("\" version=\"").append(esc(info[3]))
                            .append("\">").append(esc(info[4])).append("</contact-info>");
                }
                out.append("</get-contact-info-resp>");
            }
            if (child(request, "non-presence-aware-contacts") != null) {
                personalContacts(out, a);
            }
            return out.append("</get-all-config-resp>").toString();
        } else if (op.equals("get-non-presence-aware-contacts")) {
            personalContacts(out, a);
            return out.toString();
        } else if (op.equals("set-user-config")) {
            for (Element p : children(request, "property")) {
                a.config.put(p.getAttribute("name"), p.getTextContent());
            }
            return "";
        } else if (op.equals("get-phone-preference")) {
            return "<get-phone-preference-resp><include-phone-presence>" + a.phonePreference
                    + "</include-phone-presence></get-phone-preference-resp>";
        } else if (op.equals("set-phone-preference")) {
            String value = text(request, "include-phone-presence");
            if (!value.equals("always") && !value.equals("never") && !value.equals("when-logged-in")) {
                throw new IllegalArgumentException("invalid include-phone-presence: " + value);
            }
            a.phonePreference = value;
            return "";
        } else if (op.equals("get-calendaring")) {
            return "<get-calendaring-resp>" + a.calendaring + "</get-calendaring-resp>";
        } else if (op.equals("set-calendaring")) {
            a.calendaring = Boolean.parseBoolean(request.getTextContent().trim());
            return "";
        } else if (op.equals("add-contact") || op.equals("delete-contact")) {
            boolean add = op.equals("add-contact");
            out.append('<').append(op).append("-resp>");
            for (Element g : children(request, "group")) {
                String name = g.getAttribute("name");
                Map<String, String> members = a.groups.get(name);
                for (Element p : children(g, "persona-id")) {
                    String id = p.getTextContent().trim();
                    boolean done = false;
                    if (add && id.length() > 0) {
                        if (members == null) {
                            members = new LinkedHashMap<String, String>();
                            a.groups.put(name, members);
                        }
                        done = members.put(id, nickname(a, id)) == null;
                    } else if (!add && members != null) {
                        done = members.remove(id) != null;
                        if (done && !held(a, id)) {
                            a.contactInfo.remove(id + "@"); // a persona lives only while a group holds it
                        }
                    }
                    out.append("<status persona-id=\"").append(esc(id)).append("\" ret-code=\"").append(done ? "0" : "1")
                            .append("\">").append(done ? "succeeded" : "failed").append("</status>");
                }
                if (members != null && members.isEmpty()) {
                    a.groups.remove(name);
                }
            }
            return out.append("</").append(op).append("-resp>").toString();
        } else if (op.equals("modify-group")) {
            for (Element g : children(request, "group")) {
                Map<String, String> members = a.groups.remove(g.getAttribute("old-name"));
                if (members != null) {
                    Map<String, String> target = a.groups.get(g.getAttribute("new-name"));
                    if (target == null) {
                        a.groups.put(g.getAttribute("new-name"), members);
                    } else {
                        target.putAll(members);
                    }
                }
            }
            return "";
        } else if (op.equals("set-contact-nickname")) {
            for (Element n : children(request, "nickname")) {
                for (Map<String, String> members : a.groups.values()) {
                    if (members.containsKey(n.getAttribute("persona-id"))) {
                        members.put(n.getAttribute("persona-id"), n.getTextContent());
                    }
                }
            }
            return "";
        } else if (op.equals("modify-contact-info")) {
            out.append("<modify-contact-info-resp>");
            for (Element c : children(request, "contact-info")) {
                String id = c.getAttribute("persona-id");
                a.contactInfo.put(id + "@" + c.getAttribute("domain"), new String[] { id, c.getAttribute("domain"),
                        c.getAttribute("content-type"), c.getAttribute("version"), c.getTextContent() });
                out.append("<status persona-id=\"").append(esc(id)).append("\" ret-code=\"0\">succeeded</status>");
            }
            return out.append("</modify-contact-info-resp>").toString();
        } else if (op.equals("get-dialing-rules")) {
            // This stub always answers with no rules, whereas a real presence server answers with
            // the dialing rules configured on it.
            return "<get-dialing-rules-resp/>";
        }
        throw new IllegalArgumentException("unknown request " + op);
    }

    private static String nickname(Account a, String id) {
        for (Map<String, String> members : a.groups.values()) {
            if (members.get(id) != null) {
                return members.get(id);
            }
        }
        return null;
    }

    private static boolean held(Account a, String id) {
        for (Map<String, String> members : a.groups.values()) {
            if (members.containsKey(id)) {
                return true;
            }
        }
        return false;
    }

    private static void personalContacts(StringBuilder out, Account a) {
        out.append("<get-non-presence-aware-contacts-resp>");
        for (Map.Entry<String, Map<String, String>> g : a.groups.entrySet()) {
            out.append("<group name=\"").append(esc(g.getKey())).append("\">");
            for (Map.Entry<String, String> m : g.getValue().entrySet()) {
                out.append("<persona-id");
                if (m.getValue() != null) {
                    out.append(" nickname=\"").append(esc(m.getValue())).append('"');
                }
                out.append('>').append(esc(m.getKey())).append("</persona-id>");
            }
            out.append("</group>");
        }
        out.append("</get-non-presence-aware-contacts-resp>");
    }

    private static void properties(StringBuilder out, Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            out.append("<property name=\"").append(esc(e.getKey())).append("\">").append(esc(e.getValue())).append("</property>");
        }
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** A PIDF document as the XML text it came in as (or was composed as). */
    static final class Pidf implements PacketExtension {
        final String xml;

        Pidf(String xml) {
            this.xml = xml;
        }

        public String getElementName() {
            return "presence";
        }

        public String getNamespace() {
            return PIDF;
        }

        public String toXML() {
            return xml;
        }
    }

    /** The composing part for one user (see the top of the file). */
    static final class Composer implements PacketListener {
        static {
            Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual); // the user's clients answer requests
            ProviderManager.getInstance().addExtensionProvider("presence", PIDF, new PacketExtensionProvider() {
                public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
                    StringBuilder out = new StringBuilder();
                    Deque<String> namespaces = new ArrayDeque<String>();
                    for (int event = parser.getEventType();; event = parser.next()) {
                        if (event == XmlPullParser.START_TAG) {
                            out.append('<').append(parser.getName());
                            if (!parser.getNamespace().equals(namespaces.peek())) {
                                out.append(" xmlns=\"").append(esc(parser.getNamespace())).append('"');
                            }
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                out.append(' ').append(parser.getAttributeName(i)).append("=\"").append(esc(parser.getAttributeValue(i))).append('"');
                            }
                            out.append('>');
                            namespaces.push(parser.getNamespace());
                        } else if (event == XmlPullParser.TEXT) {
                            out.append(esc(parser.getText()));
                        } else if (event == XmlPullParser.END_TAG) {
                            out.append("</").append(parser.getName()).append('>');
                            namespaces.pop();
                            if (namespaces.isEmpty()) {
                                return new Pidf(out.toString());
                            }
                        }
                    }
                }
            });
        }

        private final String user, password, host, domain;
        private XMPPConnection connection;
        /** the user's other resources online: resource -> its last plain presence */
        private final Map<String, Presence> resources = new HashMap<String, Presence>();
        /** the last PIDF presence directed here, none after a <clear/> */
        private Presence manual;
        private boolean available;

        Composer(String user, String password, String host, String domain) {
            this.user = user;
            this.password = password;
            this.host = host;
            this.domain = domain;
        }

        synchronized void connect() {
            try {
                ConnectionConfiguration config = new ConnectionConfiguration(host, 5222, domain);
                config.setSendPresence(false);
                config.setReconnectionAllowed(false);
                connection = new XMPPConnection(config);
                connection.connect();
                connection.addPacketListener(this, new PacketTypeFilter(Presence.class));
                connection.login(user, password, "composed");
                System.out.println("composed " + connection.getUser() + ": signed in");
            } catch (Exception e) {
                System.out.println("composed " + user + "@" + domain + ": XMPP sign-in failed: " + e);
            }
        }

        synchronized void close() {
            if (connection != null && connection.isConnected()) {
                // Not disconnect(): Smack 3.1's can block in Reader.close() while its reader waits for data.
                // The server answers the end of the stream by closing it, and the reader then shuts down.
                connection.sendPacket(new Presence(Presence.Type.unavailable));
                connection.sendPacket(new Packet() {
                    public String toXML() {
                        return "</stream:stream>";
                    }
                });
                System.out.println("composed " + user + "@" + domain + ": signed out");
            }
        }

        public synchronized void processPacket(Packet packet) {
            Presence presence = (Presence) packet;
            String from = String.valueOf(presence.getFrom());
            String resource = StringUtils.parseResource(from);
            if (!StringUtils.parseBareAddress(from).equals(user + "@" + domain) || resource.isEmpty() || resource.equals("composed")) {
                return;
            }
            Pidf pidf = (Pidf) presence.getExtension("presence", PIDF);
            try {
                if (pidf != null) {
                    if (!resources.containsKey(resource)) {
                        resources.put(resource, new Presence(Presence.Type.available)); // its own presence comes once we are available
                    }
                    Element activities = (Element) parse(new ByteArrayInputStream(pidf.xml.getBytes(StandardCharsets.UTF_8)))
                            .getElementsByTagNameNS(PIDF, "activities").item(0);
                    Element activity = activities == null ? null : firstChild(activities);
                    manual = activity != null && activity.getLocalName().equals("clear") ? null : presence;
                } else if (presence.getType() == Presence.Type.available) {
                    resources.put(resource, presence);
                } else if (presence.getType() == Presence.Type.unavailable) {
                    resources.remove(resource);
                } else {
                    return;
                }
                publish();
            } catch (Exception e) {
                System.out.println("composed " + user + "@" + domain + ": " + e);
            }
        }

        private void publish() throws Exception {
            Presence out = new Presence(Presence.Type.unavailable);
            if (resources.isEmpty() && !available) {
                return;
            }
            available = !resources.isEmpty();
            if (available) {
                Presence derived = null;
                for (Presence p : resources.values()) {
                    if (derived == null || priority(p) > priority(derived)) {
                        derived = p;
                    }
                }
                Presence source = manual != null ? manual : derived;
                out.setType(source.getType());
                out.setMode(source.getMode());
                out.setPriority(priority(derived));
                if (manual != null) {
                    Pidf pidf = (Pidf) manual.getExtension("presence", PIDF);
                    Node note = parse(new ByteArrayInputStream(pidf.xml.getBytes(StandardCharsets.UTF_8))).getElementsByTagNameNS(PIDF, "note").item(0);
                    out.setStatus(note == null ? null : note.getTextContent());
                    out.addExtension(pidf);
                } else {
                    Presence.Mode mode = derived.getMode();
                    String state = mode == Presence.Mode.away || mode == Presence.Mode.xa ? "away" : mode == Presence.Mode.dnd ? "dnd" : "available";
                    out.setStatus(derived.getStatus());
                    out.addExtension(new Pidf("<presence xmlns=\"" + PIDF + "\" entity=\"sip:" + esc(user + "@" + domain) + "\"><person id=\""
                            + esc(user) + "\"><activities><" + state + "/></activities>"
                            + (derived.getStatus() == null ? "" : "<note>" + esc(derived.getStatus()) + "</note>") + "</person></presence>"));
                }
            }
            connection.sendPacket(out);
            System.out.println("composed " + user + "@" + domain + ": published " + out.toXML());
        }

        private static int priority(Presence p) {
            return p.getPriority() == Integer.MIN_VALUE ? 0 : p.getPriority(); // none given counts as 0
        }
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP12 + "\"><soap:Body>"
                + (body.startsWith("<soap:") || body.isEmpty() ? body : body.replaceFirst("^<([\\w-]+)", "<$1 xmlns=\"" + EPAS + "\""))
                + "</soap:Body></soap:Envelope>";
    }

    private static Document parse(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(buf.toByteArray()));
    }

    private static String xml(Element e) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter out = new StringWriter();
        t.transform(new DOMSource(e), new StreamResult(out));
        return out.toString();
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element child(Element parent, String name) {
        Iterator<Element> it = children(parent, name).iterator();
        return it.hasNext() ? it.next() : null;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? "" : e.getTextContent().trim();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
