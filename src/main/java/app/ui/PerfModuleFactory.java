package app.ui;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.config.ConfigProvider;
import app.di.Provider;
import app.metrics.MetricRecorder;
import app.perf.PerformanceMonitor;
import app.screen.ScreenTracker;
import app.trace.TraceBuilder;

/**
 * Each field holds a Provider typed as Object and cast in get(). Every get() builds a new
 * PerformanceMonitor and fetches each dependency from its provider again.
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
        // Argument order must match the PerformanceMonitor constructor. traceProvider and
        // traceBuilderProvider both yield a TraceBuilder, so swapping them still compiles but
        // changes which instance goes where.
        return new PerformanceMonitor((ConfigProvider)((Provider)this.configProvider).get(), (TraceBuilder)((Provider)this.traceProvider).get(), (MetricRecorder)((Provider)this.metricProvider).get(), (TraceBuilder)((Provider)this.traceBuilderProvider).get(), (RemoteConfigManager)((Provider)this.remoteConfigProvider).get(), (ScreenTracker)((Provider)this.screenProvider).get(), (SessionManager)((Provider)this.sessionManagerProvider).get());
    }
}
