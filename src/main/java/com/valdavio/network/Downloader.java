/*
 * Fetches URLs over HttpURLConnection for callers that wait for the answer. download streams a 200
 * body into a file and reports progress, and headCall reads only the status and ETag. Both open
 * the connection with fixed timeouts and optional basic auth, run inside onDispatcher, and return
 * a Result, which turns an IOException into code -1 instead of throwing.
 */
package com.valdavio.network;

import android.util.Base64;

import com.valdavio.core.common.Coroutines;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Plain HTTP downloads. Each call blocks its caller until done and does the network work on the
 * IO dispatcher.
 */
public class Downloader {
  public interface Progress {
    void update(long read, long total);
  }

  /** code is the HTTP status, or -1 when the connection itself failed (error says why). */
  public static final class Result {
    public final int code;

    public final String etag;

    public final IOException error;

    Result(int code, String etag, IOException error) {
      this.code = code;
      this.etag = etag;
      this.error = error;
    }

    /**
     * Only exactly 200 counts; a 204 or 206 is not a success.
     */
    public boolean isSuccess() {
      return code == HttpURLConnection.HTTP_OK;
    }

    /**
     * 304, the answer to a matching If-None-Match, means the stored copy is current.
     */
    public boolean isNotModified() {
      return code == HttpURLConnection.HTTP_NOT_MODIFIED;
    }
  }

  private final CoroutineDispatcher dispatcher;

  public Downloader(CoroutineDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  /** Downloads url into target, unless it is unchanged since etag; with basic auth if given. */
  public Result download(String url, File target, String etag, String username, String password,
      Progress progress) {
    return onDispatcher(() -> {
      HttpURLConnection connection = open(url, username, password);
      try {
        // A null or empty etag sends an unconditional request.
        if (etag != null && !etag.isEmpty()) {
          connection.setRequestProperty("If-None-Match", etag);
        }
        int code = connection.getResponseCode();
        // Read before the body, so even a 304 hands back the server's tag.
        String newEtag = connection.getHeaderField("ETag");
        // Any other status, 304 included, leaves target untouched.
        if (code == HttpURLConnection.HTTP_OK) {
          // -1 when the server sends no length, so progress then has no total.
          long total = connection.getContentLengthLong();
          try (InputStream in = connection.getInputStream();
              OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[16384];
            long read = 0;
            // read returns -1 at the end of the stream; each update adds at most 16384 bytes, so a
            // 40000-byte body reports at least three times, ending at 40000 of 40000.
            for (int n; (n = in.read(buffer)) >= 0; ) {
              out.write(buffer, 0, n);
              read += n;
              if (progress != null) {
                progress.update(read, total);
              }
            }
          }
        }
        return new Result(code, newEtag, null);
      } finally {
        // Runs on every path, including a failed read.
        connection.disconnect();
      }
    });
  }

  /** Asks for url without reading the body: reachable when the result is a success. */
  public Result headCall(String url, String username, String password) {
    return onDispatcher(() -> {
      HttpURLConnection connection = open(url, username, password);
      try {
        // The method must be set before getResponseCode sends the request.
        connection.setRequestMethod("HEAD");
        return new Result(connection.getResponseCode(), connection.getHeaderField("ETag"), null);
      } finally {
        connection.disconnect();
      }
    });
  }

  private interface Call {
    Result run() throws IOException;
  }

  /**
   * Only IOException becomes a Result; any other exception still reaches the caller.
   */
  private Result onDispatcher(Call call) {
    return Coroutines.blocking((scope, c) -> BuildersKt.withContext(dispatcher, (s, c2) -> {
      try {
        return call.run();
      } catch (IOException e) {
        return new Result(-1, null, e);
      }
    }, c));
  }

  private static HttpURLConnection open(String url, String username, String password)
      throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    // 15 s to connect and 30 s of silence while reading; either timeout is an IOException and so
    // becomes code -1.
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(30000);
    // Credentials are sent only when a username is given; an empty password is still sent, as the
    // username and a colon with nothing after it.
    if (username != null && !username.isEmpty() && password != null) {
      String credentials = username + ":" + password;
      // NO_WRAP keeps the encoded value on one header line.
      connection.setRequestProperty("Authorization", "Basic "
          + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
    return connection;
  }
}
