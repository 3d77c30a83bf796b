/*
 * Writes an EditRepositoryFragment's downloader field, which is package-private so this class in
 * the same package can set it.
 */
package com.valdavio.droidify.ui.repository;

import com.valdavio.network.Downloader;

public abstract class EditRepositoryFragment_MembersInjector {
  public static void injectDownloader(EditRepositoryFragment instance, Downloader downloader) {
    instance.downloader = downloader;
  }
}
