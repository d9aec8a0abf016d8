package app.ui;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import com.google.firebase.FirebaseApp;
import javax.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.FirebasePerformance_Factory;
import com.google.firebase.perf.config.ConfigResolver;

/**
 * Each field holds a Provider typed as Object and cast in get(). Every get() builds a new
 * FirebasePerformance and fetches each dependency from its provider again.
 */
public final class PerfModuleFactory implements Provider {
    public final Object configProvider;
    public final Object traceProvider;
    public final Object metricProvider;
    public final Object traceBuilderProvider;
    public final Object remoteConfigProvider;
    public final Object screenProvider;
    public final Object sessionManagerProvider;

    public PerfModuleFactory(Object configProvider, Object traceProvider, Object metricProvider, Object traceBuilderProvider, Object remoteConfigProvider, Object screenProvider, Object sessionManagerProvider) {
        this.configProvider = configProvider;
        this.traceProvider = traceProvider;
        this.metricProvider = metricProvider;
        this.traceBuilderProvider = traceBuilderProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.screenProvider = screenProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the FirebasePerformance constructor. traceProvider and
        // traceBuilderProvider both yield a TraceBuilder, so swapping them still compiles but
        // changes which instance goes where.
        return FirebasePerformance_Factory.newInstance((FirebaseApp)((Provider)this.configProvider).get(), (com.google.firebase.inject.Provider)((Provider)this.traceProvider).get(), (FirebaseInstallationsApi)((Provider)this.metricProvider).get(), (com.google.firebase.inject.Provider)((Provider)this.traceBuilderProvider).get(), (RemoteConfigManager)((Provider)this.remoteConfigProvider).get(), (ConfigResolver)((Provider)this.screenProvider).get(), (SessionManager)((Provider)this.sessionManagerProvider).get());
    }
}
