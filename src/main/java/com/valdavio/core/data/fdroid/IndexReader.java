package com.valdavio.core.data.fdroid;

import com.valdavio.core.common.R;
import com.valdavio.network.Downloader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.CodeSigner;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Iterator;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads a repository's signed "index v1": downloads {@code <address>/index-v1.jar}, checks that
 * index-v1.json is signed by one signer whose certificate matches the repository's fingerprint,
 * and parses it.
 */
public final class IndexReader {
  /** A failed read; reason is the string resource that explains it (R.string.*_error_DESC). */
  public static final class Failure extends Exception {
    public final int reason;

    public Failure(int reason, String message) {
      super(message);
      this.reason = reason;
    }
  }

  /** The parsed index, with the etag it was served under and the signer's fingerprint. */
  public static final class Index {
    public final JSONObject json;

    public final String etag;

    public final String fingerprint;

    Index(JSONObject json, String etag, String fingerprint) {
      this.json = json;
      this.etag = etag;
      this.fingerprint = fingerprint;
    }
  }

  private IndexReader() {
  }

  /**
   * Returns null when the server answers that the index is unchanged since etag. An empty
   * fingerprint accepts the signer's, which the result carries.
   */
  public static Index read(Downloader downloader, File cacheDir, String address, String fingerprint,
      String etag, String username, String password, Downloader.Progress progress)
      throws Failure {
    File file = new File(cacheDir, "index-" + Integer.toHexString(address.hashCode()) + ".jar");
    try {
      Downloader.Result result = downloader.download(address.replaceAll("/+$", "") + "/index-v1.jar",
          file, etag, username, password, progress);
      if (result.isNotModified()) {
        return null;
      }
      if (result.error != null) {
        throw new Failure(R.string.network_error_DESC, result.error.toString());
      }
      if (!result.isSuccess()) {
        throw new Failure(R.string.http_error_DESC, "HTTP " + result.code);
      }
      return parse(file, fingerprint, result.etag);
    } finally {
      file.delete();
    }
  }

  private static Index parse(File file, String fingerprint, String etag) throws Failure {
    String text;
    String signer;
    try (JarFile jar = new JarFile(file, true)) {
      JarEntry entry = jar.getJarEntry("index-v1.json");
      if (entry == null) {
        throw new Failure(R.string.parsing_index_error_DESC, "No index-v1.json");
      }
      // Reading the entry to its end is what checks its digest against the signature.
      try (InputStream in = jar.getInputStream(entry)) {
        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      CodeSigner[] signers = entry.getCodeSigners();
      if (signers == null || signers.length != 1) {
        throw new Failure(R.string.invalid_signature_error_DESC, "Index is not signed by one signer");
      }
      signer = fingerprint(signers[0].getSignerCertPath().getCertificates().get(0));
    } catch (SecurityException e) {
      throw new Failure(R.string.invalid_signature_error_DESC, e.toString());
    } catch (IOException e) {
      throw new Failure(R.string.parsing_index_error_DESC, e.toString());
    }
    String expected = fingerprint == null ? "" : fingerprint.replaceAll("[\\s:]", "");
    if (!expected.isEmpty() && !expected.equalsIgnoreCase(signer)) {
      throw new Failure(R.string.invalid_signature_error_DESC, "Fingerprint mismatch");
    }
    try {
      return new Index(new JSONObject(text), etag, signer);
    } catch (JSONException e) {
      throw new Failure(R.string.parsing_index_error_DESC, e.toString());
    }
  }

  /** SHA-256 of the certificate's encoding, as lower-case hex. */
  public static String fingerprint(Certificate certificate) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format(Locale.ROOT, "%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * An app's text in the first locale that has it (en-US first), else its plain field, else "".
   */
  public static String localized(JSONObject app, String key) {
    JSONObject localized = app.optJSONObject("localized");
    if (localized != null) {
      JSONObject preferred = localized.optJSONObject("en-US");
      if (preferred != null && !preferred.optString(key).isEmpty()) {
        return preferred.optString(key);
      }
      for (Iterator<String> locales = localized.keys(); locales.hasNext(); ) {
        JSONObject values = localized.optJSONObject(locales.next());
        if (values != null && !values.optString(key).isEmpty()) {
          return values.optString(key);
        }
      }
    }
    return app.optString(key);
  }
}
