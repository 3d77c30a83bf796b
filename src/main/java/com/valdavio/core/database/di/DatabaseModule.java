/*
 * Builds the Room database for the file droidify_room.db. Each call to provideDroidifyDatabase
 * runs build() again and so returns a new DroidifyDatabase instance.
 */
package com.valdavio.core.database.di;

import android.content.Context;

import androidx.room.Room;

import com.valdavio.core.database.DroidifyDatabase;

public final class DatabaseModule {
  public static final DatabaseModule INSTANCE = new DatabaseModule();

  public DroidifyDatabase provideDroidifyDatabase(Context context) {
    return Room.databaseBuilder(context, DroidifyDatabase.class, "droidify_room.db").build();
  }
}
