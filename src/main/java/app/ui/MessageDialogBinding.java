/*
 * Five Object fields serve two roles. inflate builds the message dialog, checking each required
 * child by ID and throwing with the first missing view's resource name, while two other
 * constructors store views from different layouts under the same names. get() reads every field as
 * a Provider and builds a DefaultScheduler from the values, so it works only on an instance whose
 * fields were filled with providers.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.melrivia.ai.chatbot.R;

import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import androidx.viewbinding.ViewBindings;

import java.util.concurrent.Executor;

// Serves both as a view binding and as a factory; get() treats the fields as providers.
public final class MessageDialogBinding implements Factory {
    public final Object rootView;
    public final Object iv_close;
    public final Object b_ok;
    public final Object tv_title;
    public final Object tv_message;

    /**
     * The parameter order differs from the field order: b_ok comes before iv_close.
     */
    public MessageDialogBinding(Object rootView, Object b_ok, Object iv_close, Object tv_message, Object tv_title) {
        this.rootView = rootView;
        this.b_ok = b_ok;
        this.iv_close = iv_close;
        this.tv_message = tv_message;
        this.tv_title = tv_title;
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's layout parameters have no parent
        // to be resolved against.
        View root = inflater.inflate(R.layout.dialog_message, null, false);
        // id always holds the ID of the lookup in progress, so the failure path below names the
        // first missing view; a null tv_message, for example, leaves id at R.id.tv_message.
        int id = R.id.b_ok;
        Button b_ok = (Button) ViewBindings.findChildViewById(root, R.id.b_ok);
        if (b_ok != null) {
            id = R.id.iv_close;
            ImageView iv_close = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_close);
            if (iv_close != null) {
                id = R.id.tv_message;
                TextView tv_message = (TextView) ViewBindings.findChildViewById(root, R.id.tv_message);
                if (tv_message != null) {
                    id = R.id.tv_title;
                    TextView tv_title = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                    if (tv_title != null) {
                        // The root must be a LinearLayout for this cast to succeed.
                        return new MessageDialogBinding((LinearLayout) root, b_ok, iv_close, tv_message, tv_title);
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Object get() {
        // get() expects every field to hold a Provider. The order is rootView, b_ok, iv_close,
        // tv_message, tv_title, matching the DefaultScheduler arguments.
        Executor executor = (Executor) ((Provider) rootView).get();
        BackendRegistry backendRegistry = (BackendRegistry) ((Provider) b_ok).get();
        WorkScheduler workScheduler = (WorkScheduler) ((Provider) iv_close).get();
        EventStore eventStore = (EventStore) ((Provider) tv_message).get();
        SynchronizationGuard guard = (SynchronizationGuard) ((Provider) tv_title).get();
        // Each get() asks every provider again and returns a new DefaultScheduler; nothing is
        // cached here.
        return new DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
    }

    /**
     * In this layout b_ok and tv_title hold ImageViews, so callers must cast by these types rather
     * than by the field names.
     */
    public MessageDialogBinding(FrameLayout rootView, ImageView iv_close, ImageView b_ok, ImageView tv_title, TextView tv_message) {
        this.rootView = rootView;
        this.iv_close = iv_close;
        this.b_ok = b_ok;
        this.tv_title = tv_title;
        this.tv_message = tv_message;
    }

    /**
     * tv_title holds a FragmentContainerView here; like the other view-built instances, this one
     * fails its Provider casts if get() is called.
     */
    public MessageDialogBinding(ConstraintLayout rootView, ImageView iv_close, FragmentContainerView tv_title, Button b_ok, TextView tv_message) {
        this.rootView = rootView;
        this.iv_close = iv_close;
        this.tv_title = tv_title;
        this.b_ok = b_ok;
        this.tv_message = tv_message;
    }
}
