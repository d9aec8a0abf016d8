/*
 * Stand-in for androidx.webkit's WebMessageListenerAdapter in the shape WebMessageListenerHelper
 * uses (built empty, its callback set in a field; the real adapter takes a WebViewCompat listener in
 * its constructor and keeps it private): it hands each message the WebView posts to the callback.
 */
package webview;

import android.net.Uri;
import android.webkit.WebView;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebMessageAdapter;
import java.lang.reflect.InvocationHandler;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class WebMessageListenerAdapter implements WebMessageListenerBoundaryInterface {
    public WebMessageListenerHelper.WebMessageCallback callback;

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        androidx.webkit.WebMessageCompat m = WebMessageAdapter.webMessageCompatFromBoundaryInterface(
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message));
        if (m == null) return;
        try {
            // Any exception the callback throws leaves wrapped in a RuntimeException in this stub,
            // while androidx.webkit's adapter calls its listener with no such wrapping.
            callback.onMessage(view, new WebMessageCompat(m.getData(), m.getPorts()), sourceOrigin, isMainFrame,
                    JavaScriptReplyProxyImpl.forInvocationHandler(replyProxy));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[0];
    }
}
