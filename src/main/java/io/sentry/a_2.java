package io.sentry;

import io.sentry.protocol.ViewHierarchy;

/** An attachment for a Sentry event. */
public final class a_2 {

  public final byte[] a;
  public final x0_2 b;
  public final boolean e;
  public final String c;
  public final String d;
  /**
   * Defaults to event.attachment. The view hierarchy constructor overrides it with
   * event.view_hierarchy.
   */
  public String f = "event.attachment";

  /**
   * Creates an attachment from a byte array.
   *
   * @param bytes the attachment's bytes
   * @param filename the filename
   * @param contentType the attachment's MIME type, for example <code>application/json</code>
   */
  public a_2(final byte[] bytes, final String filename, final String contentType) {
    // For byte attachments a holds the content and b stays null.
    this.a = bytes;
    this.b = null;
    this.c = filename;
    this.d = contentType;
    this.f = "event.attachment";
    this.e = false;
  }
  /**
   * Creates an attachment from a view hierarchy. The content type is set to "application/json".
   *
   * @param viewHierarchy the view hierarchy
   */
  public a_2(final ViewHierarchy viewHierarchy) {
    this.f = "event.attachment";
    this.a = null;
    // For this constructor only b is set and a stays null. Field e is false in both constructors.
    this.b = viewHierarchy;
    this.c = "view-hierarchy.json";
    this.d = "application/json";
    this.f = "event.view_hierarchy";
    this.e = false;
  }

}
