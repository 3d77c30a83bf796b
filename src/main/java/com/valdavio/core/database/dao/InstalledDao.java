package com.valdavio.core.database.dao;

/** Installed apps are read from the PackageManager; this DAO declares no statements yet. */
public interface InstalledDao {
}
