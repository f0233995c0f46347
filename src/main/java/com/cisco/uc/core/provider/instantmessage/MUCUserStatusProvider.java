/*
 * Wraps the parser in a dynamic proxy that forwards every call to the real parser. After each
 * next(), the proxy records the code attribute of any status start tag. The inherited parsing runs
 * through the proxy unchanged, so the list gathers the status codes in document order. Afterwards,
 * the first code other than 110 replaces the status that the parent kept.
 */
package com.cisco.uc.core.provider.instantmessage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smackx.packet.MUCUser;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the muc#user extension like Smack's MUCUserProvider, whose MUCUser keeps only the last
 * &lt;status&gt; of a presence. Servers send the self-presence marker 110 beside the code that
 * matters (201 room created, 307 kicked, ...), often after it; the status kept here is the first
 * code other than 110, or 110 when it is the only one.
 */
public class MUCUserStatusProvider extends MUCUserProvider {

    private static final String SELF_PRESENCE = "110";

    @Override
    public PacketExtension parseExtension(final XmlPullParser parser) throws Exception {
        final List<String> codes = new ArrayList<String>();
        XmlPullParser recorder = (XmlPullParser) Proxy.newProxyInstance(XmlPullParser.class.getClassLoader(),
                new Class<?>[] { XmlPullParser.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Object result;
                        try {
                            result = method.invoke(parser, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows the parser's own exception, such as an
                            // XmlPullParserException, instead of the reflective wrapper, so the
                            // parent parser sees what it would see without the proxy.
                            throw e.getCause();
                        }
                        // Checked after the forwarded call, when the parser is already positioned
                        // on the new event.
                        if (method.getName().equals("next") && parser.getEventType() == XmlPullParser.START_TAG
                                && "status".equals(parser.getName())) {
                            codes.add(parser.getAttributeValue("", "code"));
                        }
                        return result;
                    }
                });
        MUCUser mucUser = (MUCUser) super.parseExtension(recorder);
        for (String code : codes) {
            // Example: codes [110, 201] and [201, 110] both give 201. A lone [110], or no codes at
            // all, leaves the parent's status unchanged.
            if (!SELF_PRESENCE.equals(code)) {
                mucUser.setStatus(new MUCUser.Status(code));
                break;
            }
        }
        return mucUser;
    }
}
