/*
 * Builds an x1_2 for the path supplied by the w1_2 given at construction, after m_2.d validates
 * that path against the options' logger. The a method exposes the same path check on its own. A
 * null or rejected path is logged at ERROR level.
 */
package io.sentry;

import io.sentry.android.core.SentryAndroidOptions;

import java.io.File;

import util.Checks;

/**
 * Creates a sender for the outbox directory, or null when no valid outbox path is set.
 */
public final class a2_2 implements y1_2 {

    public final w1_2 a;
    public a2_2(io.sentry.android.core.i_2 pathProvider) {
        this.a = pathProvider;
    }

    @Override
    public final boolean a(String path, ILogger logger) {
        return androidx.activity.m_2.d(path, logger);
    }

    @Override
    public final x1_2 b(b0_2 hub, SentryAndroidOptions options) {
        Checks.requireNonNull(hub, "Hub is required");
        final String outboxPath = this.a.a();
        if (outboxPath != null && androidx.activity.m_2.d(outboxPath, options.getLogger())) {
            // The flush timeout and queue size are read from options once here and passed in as
            // values.
            final n1_2 envelopeSender = new n1_2(hub, options.getEnvelopeReader(), options.getSerializer(), options.getLogger(), options.getFlushTimeoutMillis(), options.getMaxQueueSize());
            return new x1_2(options.getLogger(), outboxPath, envelopeSender, new File(outboxPath));
        } else {
            options.getLogger().u(SentryLevel.ERROR, "No outbox dir path is defined in options.");
            return null;
        }
    }
}
