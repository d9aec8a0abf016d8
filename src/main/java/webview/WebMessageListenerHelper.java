package webview;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONException;

public final class WebMessageListenerHelper {

    /**
     * Final and set once to 0 in the static block.
     */
    static final public int defaultFlags;

    static {
        defaultFlags = 0;
        Uri.parse("*");
        Uri.parse("");
    }


    public interface WebMessageCallback {
        /**
         * Called with a message posted to the JavaScript object registered through
         * {@link #addWebMessageListener}.
         *
         * @param webView The WebView associated with the callback
         * @param message The message the host application received
         * @param sourceOrigin The origin the message came from
         * @param isMainFrame Whether the message comes from the main frame
         * @param replyProxy The proxy for replying to the sender
         */
        void onMessage(
                final WebView webView,
                final WebMessageCompat message,
                final Uri sourceOrigin,
                final boolean isMainFrame,
                final JavaScriptReplyProxy replyProxy) throws IllegalAccessException, InvocationTargetException, JSONException;
    }

    public interface CompatMarker {}

    /**
     * Throws UnsupportedOperationException when the support check fails, before the WebView is
     * touched or the origin rules are read.
     */
    static public void addWebMessageListener(final WebView webView,
                                             final String jsObjectName,
                                             final Set<String> allowedOriginRules,
                                             final WebMessageCallback callback) {
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw new UnsupportedOperationException(
                    "This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviderBoundaryInterface wvpbi = WebViewGlueCommunicator.getFactory().createWebView(webView);

        // An empty set gives an empty array, and the array follows the set's iteration order. A
        // null set throws NullPointerException here.
        String[] rulesArray = allowedOriginRules.toArray(new String[0]);

        // The callback reaches the WebView only through this bridge and its wrapper, and it is not
        // checked for null here.
        WebMessageListenerAdapter bridge = new WebMessageListenerAdapter();
        bridge.callback = callback;

        wvpbi.addWebMessageListener(
                jsObjectName,
                rulesArray,
                BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(bridge));
    }
}
