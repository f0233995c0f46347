/*
 * Stand-in for the call manager's device-list services (CCMCIP and UDS): not the real call manager.
 * It answers the two requests the program's device providers send, over HTTPS with the stand-ins'
 * certificate (StandInTls), from users, passwords and devices read from a data file:
 *
 *   POST /ccmcip/Personalization   Basic user:base64(password), body <getDevices><user>U</user></getDevices>
 *   GET  /cucm-uds/user/U/devices  Basic U:password
 *
 * Both answer <devices><device><name/><model/><description/></device>...</devices> with the
 * devices of user U; a missing or wrong password, or a user other than the one signed in, gets 401.
 *
 * Data file, one entry per line ('#' starts a comment; fields separated by '|'):
 *   user|NAME|PASSWORD
 *   device|USER|DEVICENAME|MODEL|DESCRIPTION
 *
 * Usage: java -cp target/csf-core.jar standin.DeviceListServer ADDRESS PORT DATAFILE
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class DeviceListServer {

    private static final Pattern UDS_PATH = Pattern.compile("^/cucm-uds/user/([^/]+)/devices/?$");
    private static final Pattern CCMCIP_USER = Pattern.compile("<user>(.*?)</user>", Pattern.DOTALL);

    private final Map<String, String> passwords = new LinkedHashMap<String, String>();
    private final Map<String, List<String[]>> devices = new LinkedHashMap<String, List<String[]>>();

    public DeviceListServer(File data) throws IOException {
        int n = 0;
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            n++;
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) {
                continue;
            }
            String[] f = l.split("\\|", -1);
            if (f[0].equals("user") && f.length == 3) {
                passwords.put(f[1], f[2]);
            } else if (f[0].equals("device") && f.length == 5) {
                List<String[]> list = devices.get(f[1]);
                if (list == null) {
                    list = new ArrayList<String[]>();
                    devices.put(f[1], list);
                }
                list.add(new String[] {f[2], f[3], f[4]});
            } else {
                throw new IOException(data + ":" + n + ": expected user|NAME|PASSWORD or device|USER|NAME|MODEL|DESCRIPTION");
            }
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: DeviceListServer ADDRESS PORT DATAFILE");
            System.exit(2);
        }
        DeviceListServer data = new DeviceListServer(new File(args[2]));
        HttpServer server = StandInTls.httpsServer(new InetSocketAddress(args[0], Integer.parseInt(args[1])));
        data.register(server);
        server.start();
        System.out.println("Device-list stand-in on https://" + args[0] + ":" + args[1] + " for users " + data.passwords.keySet());
    }

    /** Adds the two contexts to the server. */
    public void register(HttpServer server) {
        server.createContext("/ccmcip/Personalization", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                Matcher m = CCMCIP_USER.matcher(body);
                if (!"POST".equals(ex.getRequestMethod()) || !m.find()) {
                    send(ex, 400, "text/plain", "expected POST <getDevices><user>U</user></getDevices>");
                    return;
                }
                String user = unescape(m.group(1).trim());
                String[] auth = basic(ex);
                String password = null;
                if (auth != null) {
                    try {
                        password = new String(Base64.getDecoder().decode(auth[1]), StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException e) {
                        password = null;
                    }
                }
                answer(ex, "users", auth == null ? null : auth[0], password, user);
            }
        });
        server.createContext("/cucm-uds/user/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Matcher m = UDS_PATH.matcher(ex.getRequestURI().getRawPath());
                if (!"GET".equals(ex.getRequestMethod()) || !m.matches()) {
                    // Only the devices path answers in this stub, and any other path under this
                    // context gets 404, whereas the real user data service also serves other
                    // resources beneath /cucm-uds/user/, such as the user record itself.
                    send(ex, 404, "text/plain", "not found");
                    return;
                }
                String user = URLDecoder.decode(m.group(1), "UTF-8");
                String[] auth = basic(ex);
                answer(ex, "Cisco Web Services Realm", auth == null ? null : auth[0], auth == null ? null : auth[1], user);
            }
        });
    }

    private void answer(HttpExchange ex, String realm, String login, String password, String user) throws IOException {
        String known = login == null ? null : passwords.get(login);
        if (known == null || !known.equals(password) || !login.equals(user)) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"" + realm + "\"");
            send(ex, 401, "text/plain", "Bad user name or password");
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<devices>");
        List<String[]> list = devices.get(user);
        if (list != null) {
            for (String[] d : list) {
                xml.append("<device><name>").append(escape(d[0])).append("</name><model>").append(escape(d[1]))
                        .append("</model><description>").append(escape(d[2])).append("</description></device>");
            }
        }
        xml.append("</devices>\n");
        send(ex, 200, "text/xml; charset=utf-8", xml.toString());
    }

    /** The user and password of a Basic Authorization header, or null. */
    private static String[] basic(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        return colon < 0 ? null : new String[] {pair.substring(0, colon), pair.substring(colon + 1)};
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }
}
