/*
 * Declares the type that a2_2.b requires as its first argument: enable toggling, breadcrumbs with
 * or without a hint, cloning, a timeout call, a callback setter, and several calls taking a
 * payload or transaction that return io.sentry.protocol.r_2.
 */
package io.sentry;

public interface b0_2 {

  void a(boolean enabled);

  io.sentry.transport.l_2 b();

  boolean c();

  b0_2 clone();

  void e(long timeoutMillis);

  void f(d_2 breadcrumb, t_2 hint);

  n0_2 g();

  void h(d_2 breadcrumb);

  io.sentry.protocol.r_2 i(j2_2 payload, t_2 hint);

  boolean isEnabled();

  void j();

  void k();

  n0_2 l(x3_2 context, y3_2 options);

  io.sentry.protocol.r_2 m(io.sentry.protocol.y_2 transaction, v3_2 context, t_2 hint);

  void n(u1_2 callback);

  g3_2 o();

  io.sentry.protocol.r_2 p(io.sentry.protocol.y_2 transaction, v3_2 context, t_2 hint, r1_2 data);

  io.sentry.protocol.r_2 q(j2_2 payload);

  io.sentry.protocol.r_2 r(x2_2 payload, t_2 hint);
}
