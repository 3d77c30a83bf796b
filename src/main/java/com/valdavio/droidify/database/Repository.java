package com.valdavio.droidify.database;

/** A repository row; id 0 until it is saved. */
public final class Repository {
  public long id;

  public String address = "";

  public boolean enabled = true;

  public String name = "";

  public String description = "";

  public String fingerprint = "";

  public String etag = "";

  public String username = "";

  public String password = "";

  /** The index's own timestamp, and when this app last received a changed index (ms). */
  public long timestamp;

  public long updated;
}
