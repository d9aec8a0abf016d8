/*
 * On each get(), reads a Context, a String and an Integer from three providers and passes them to
 * SchemaManager_Factory.newInstance, returning the new instance.
 */
package app.ui;

import android.content.Context;

import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;

public final class TextItemFactory implements Factory {
    public final Object contextProvider;
    public final Object nameProvider;
    public final Object versionProvider;

    public TextItemFactory(Object contextProvider, Object nameProvider, Object versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object get() {
        // The version provider must yield a non-null Integer; intValue() unboxes it, so a null
        // throws NullPointerException before newInstance runs.
        return SchemaManager_Factory.newInstance((Context) ((Provider) this.contextProvider).get(), (String) ((Provider) this.nameProvider).get(), ((Integer) ((Provider) this.versionProvider).get()).intValue());
    }
}
