/*
 * Declares the DBFlow database named AppDatabase, at schema version 1.
 */
package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.annotation.Database

@Database(name = "AppDatabase", version = 1)
object AppDatabase
