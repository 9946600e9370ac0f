/*
 * Room database that stores routes, clients, jobs, services and work orders, along with each work
 * order's service and image rows, at schema version 3. The abstract accessors hand out DAOs whose
 * implementations Room generates. Two migrations in the companion bring older files up to date. 1
 * to 2 adds jobStatus to jobs and creates the three work-order tables with their foreign keys and
 * indices. 2 to 3 adds status and serverId to workorders and backfills status. Room runs them in
 * sequence when they are passed to the database builder, so a version 1 file goes through both.
 */
package com.zentalix.blizzard.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zentalix.blizzard.data.local.dao.ClientDao
import com.zentalix.blizzard.data.local.dao.JobDao
import com.zentalix.blizzard.data.local.dao.RouteDao
import com.zentalix.blizzard.data.local.dao.ServiceDao
import com.zentalix.blizzard.data.local.dao.WorkOrderDao
import com.zentalix.blizzard.data.local.dao.WorkOrderImageDao
import com.zentalix.blizzard.data.local.dao.WorkOrderServiceDao
import com.zentalix.blizzard.data.local.entity.ClientEntity
import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.local.entity.RouteEntity
import com.zentalix.blizzard.data.local.entity.ServiceEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderImageEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderServiceEntity

/**
 * Listing an entity here is what makes Room create and validate its table. The version of 3 has to
 * equal the end of the last migration below: opening an older file with no chain of migrations up
 * to this number makes Room fail unless a destructive fallback is set. exportSchema false keeps
 * Room from writing schema JSON files.
 */
@Database(
    entities = [
        RouteEntity::class,
        ClientEntity::class,
        JobEntity::class,
        ServiceEntity::class,
        WorkOrderEntity::class,
        WorkOrderServiceEntity::class,
        WorkOrderImageEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class BlizzardDatabase : RoomDatabase() {
    /**
     * Room generates these accessor bodies, and each DAO works through this database's own
     * connection.
     */
    abstract fun routeDao(): RouteDao
    abstract fun clientDao(): ClientDao
    abstract fun jobDao(): JobDao
    abstract fun serviceDao(): ServiceDao
    abstract fun workOrderDao(): WorkOrderDao
    abstract fun workOrderServiceDao(): WorkOrderServiceDao
    abstract fun workOrderImageDao(): WorkOrderImageDao

    /**
     * The migrations live in the companion as single shared objects, so the builder can take them
     * without a database instance.
     */
    companion object {
        /**
         * Every CREATE TABLE here must match its entity in column types, nullability and keys,
         * because Room checks the migrated schema against the entities and rejects a mismatch.
         * Through the cascades, deleting a job removes its work orders, and with them their
         * service and image rows. Deleting a service only sets serviceId to NULL.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys = ON")

                // Add jobStatus column to existing jobs table
                database.execSQL("ALTER TABLE jobs ADD COLUMN jobStatus TEXT")

                // Create workorders table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS workorders (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        jobId INTEGER NOT NULL,
                        startedAt INTEGER NOT NULL,
                        completedAt INTEGER,
                        notes TEXT,
                        workOrderNumber TEXT,
                        synced INTEGER NOT NULL DEFAULT 0,
                        lastSynced INTEGER NOT NULL,
                        FOREIGN KEY(jobId) REFERENCES jobs(id) ON DELETE CASCADE
                    )
                """.trimIndent())

                // Create workorder_services table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS workorder_services (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        workOrderId INTEGER NOT NULL,
                        serviceId INTEGER,
                        serviceType TEXT NOT NULL,
                        amount REAL,
                        notes TEXT,
                        lastSynced INTEGER NOT NULL,
                        FOREIGN KEY(workOrderId) REFERENCES workorders(id) ON DELETE CASCADE,
                        FOREIGN KEY(serviceId) REFERENCES services(id) ON DELETE SET NULL
                    )
                """.trimIndent())

                // Create workorder_images table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS workorder_images (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        workOrderId INTEGER NOT NULL,
                        imagePath TEXT NOT NULL,
                        serverImagePath TEXT,
                        synced INTEGER NOT NULL DEFAULT 0,
                        lastSynced INTEGER NOT NULL,
                        FOREIGN KEY(workOrderId) REFERENCES workorders(id) ON DELETE CASCADE
                    )
                """.trimIndent())

                // Add the indices after tables are created
                database.execSQL("CREATE INDEX IF NOT EXISTS index_workorders_jobId ON workorders(jobId)")
                // Index names follow Room's index_<table>_<column> pattern so they match the
                // indices the entities declare; a different name would fail Room's schema check.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_workorders_synced ON workorders(synced)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_workorder_services_workOrderId ON workorder_services(workOrderId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_workorder_services_serviceId ON workorder_services(serviceId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_workorder_images_workOrderId ON workorder_images(workOrderId)")
            }
        }

        /**
         * Both new columns start as NULL on every existing row, so the WHERE clause covers all
         * rows here. CASE tests completedAt first: a row with startedAt 1000 and completedAt 2000
         * becomes 'completed', and one with completedAt NULL becomes 'processing'. Since startedAt
         * is NOT NULL in this table, no row reaches 'pending'. serverId stays NULL.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add status column to workorders table
                database.execSQL("ALTER TABLE workorders ADD COLUMN status TEXT")
                // serverId (WorkOrderEntity) was never added by a migration; it goes in here too
                database.execSQL("ALTER TABLE workorders ADD COLUMN serverId INTEGER")

                // Update existing records based on their states
                database.execSQL("""
                    UPDATE workorders 
                    SET status = CASE 
                        WHEN completedAt IS NOT NULL THEN 'completed'
                        WHEN startedAt IS NOT NULL THEN 'processing'
                        ELSE 'pending'
                    END
                    WHERE status IS NULL
                """.trimIndent())
            }
        }
    }
}
