/*
 * Lazily creates one shared instance using double-checked locking on the volatile field c; the
 * instance holds two thread-safe copy-on-write sets.
 */
package io.sentry;

import java.util.concurrent.CopyOnWriteArraySet;

public final class a3_2 {

  public static volatile a3_2 c;
  public final CopyOnWriteArraySet a = new CopyOnWriteArraySet<>();
  public final CopyOnWriteArraySet b = new CopyOnWriteArraySet<>();

  public static a3_2 a() {
    if (c == null) {
      synchronized (a3_2.class) {
        if (c == null) {
          c = new a3_2();
        }
      }
    }
    return c;
  }
}
