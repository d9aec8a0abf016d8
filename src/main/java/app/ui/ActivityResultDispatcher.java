/*
 * Stores six collaborators as Object fields and, in accept, casts them back to a router, channel,
 * protocol handler, chain context, call state and result registry. accept wraps the incoming
 * response in a callback bound to a new ChainContext, then registers that callback in the
 * coordinator's pending calls together with the call state and registry. A second constructor
 * fills the same fields with views, so accept works only on instances made by the first one.
 */
package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.call.CallCoordinator;
import app.call.CallState;
import app.client.ClientApi;
import app.message.ResponseMessage;
import app.net.ChainContext;
import app.net.ConnectionRouter;
import app.net.ProtocolHandler;
import app.net.RequestChannel;
import app.net.ResponseCallback;
import app.result.ResultListener;
import app.result.ResultRegistry;

public final class ActivityResultDispatcher implements ResultListener {

    public final Object router;
    public final Object chain;
    public final Object state;
    public final Object registry;
    public final Object channel;
    public final Object handler;

    /**
     * variant is ignored, and channel and handler come before chain in the argument list.
     */
    public ActivityResultDispatcher(Object router, Object channel, Object handler, Object chain, Object state, Object registry, int variant) {
        this.router = router;
        this.channel = channel;
        this.handler = handler;
        this.chain = chain;
        this.state = state;
        this.registry = registry;
    }

    @Override
    public final void accept(ClientApi.ClientRequest client, Object obj) {
        ConnectionRouter router = (ConnectionRouter) this.router;
        RequestChannel channel = (RequestChannel) this.channel;
        ProtocolHandler handler = (ProtocolHandler) this.handler;
        ChainContext chain = (ChainContext) this.chain;
        CallState ctx = (CallState) this.state;
        ResultRegistry result = (ResultRegistry) this.registry;
        CallCoordinator coord = (CallCoordinator) client;
        ResponseMessage response = (ResponseMessage) obj;
        // Each accept builds its own ChainContext from the router, channel, handler and stored
        // chain.
        ChainContext sub = new ChainContext(router, channel, handler, chain);
        ResponseCallback callback = new ResponseCallback(response, sub);
        // The router's key is copied onto the call state outside the lock, before the state is
        // registered.
        ctx.key = router.key;
        // Registration happens under the coordinator's lock.
        synchronized (coord.pendingCalls) {
            coord.pendingCalls.add(ctx, result, callback);
        }
    }

    public ActivityResultDispatcher(ConstraintLayout root, EditText input, ImageView icon, LinearLayout container, Button button, TextView label) {
        this.router = root;
        this.chain = input;
        this.state = icon;
        this.registry = container;
        this.channel = button;
        this.handler = label;
    }
}
