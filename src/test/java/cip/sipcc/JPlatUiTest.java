/*
 * Checks that JPlatUi splits an incoming notification into an EscapeCode and its text before it
 * reaches the registered NativeStackListener. The test covers both escape tags and plain text.
 */
package cip.sipcc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.provider.softphone.cm.NativeStackListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JPlatUiTest {

    /**
     * Holds the argument arrays of every uiSetNotification call the listener receives, in order.
     */
    private final List<Object[]> notifications = new ArrayList<Object[]>();

    private void listen() {
        // A dynamic proxy implements the listener, so only one method needs handling; every other
        // callback returns null.
        JPlatUi.setNativeStackListener((NativeStackListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { NativeStackListener.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("uiSetNotification"))
                            notifications.add(args);
                        return null;
                    }
                }));
    }

    @Test
    void notificationWithEitherEscapeTagIsSplitIntoCodeAndText() {
        listen();
        byte code = (byte) EscapeCode.Parked_At.getCode();
        // The first byte is one of the two escape tags and the second is the code, so the
        // remaining bytes '1' and '2' become the text.
        JPlatUi.uiSetNotification(new byte[] { (byte) 0x80, code, '1', '2' }, 0, false, (short) 0);
        JPlatUi.uiSetNotification(new byte[] { (byte) 0x1E, code, '3' }, 0, false, (short) 0);
        JPlatUi.uiSetNotification(new byte[] { 'h', 'i' }, 0, false, (short) 0);

        assertEquals(3, notifications.size());
        assertEquals(EscapeCode.Parked_At, notifications.get(0)[0]);
        assertEquals("12", notifications.get(0)[1]);
        assertEquals(EscapeCode.Parked_At, notifications.get(1)[0]);
        assertEquals("3", notifications.get(1)[1]);
        assertEquals(EscapeCode.None, notifications.get(2)[0]);
        assertEquals("hi", notifications.get(2)[1]);
    }
}
