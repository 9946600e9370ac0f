/*
 * Supplies the Room database behind BlizzardDatabase. It builds the SQLite open helper, describes
 * the seven tables for creation and checking, tracks writes to them, wipes their rows on demand
 * and hands out one DAO of each kind. Room calls createOpenHelper while the database is being
 * built. The RoomOpenHelper it returns later calls back into the delegate: to create tables in a
 * new file, to run migrations and then check the result, and on every open to switch on foreign
 * keys and start the invalidation tracker. Each DAO is created lazily and is constructed with this
 * instance.
 */
package com.zentalix.blizzard.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zentalix.blizzard.data.local.dao.ClientDao;
import com.zentalix.blizzard.data.local.dao.ClientDao_Impl;
import com.zentalix.blizzard.data.local.dao.JobDao;
import com.zentalix.blizzard.data.local.dao.JobDao_Impl;
import com.zentalix.blizzard.data.local.dao.RouteDao;
import com.zentalix.blizzard.data.local.dao.RouteDao_Impl;
import com.zentalix.blizzard.data.local.dao.ServiceDao;
import com.zentalix.blizzard.data.local.dao.ServiceDao_Impl;
import com.zentalix.blizzard.data.local.dao.WorkOrderDao;
import com.zentalix.blizzard.data.local.dao.WorkOrderDao_Impl;
import com.zentalix.blizzard.data.local.dao.WorkOrderImageDao;
import com.zentalix.blizzard.data.local.dao.WorkOrderImageDao_Impl;
import com.zentalix.blizzard.data.local.dao.WorkOrderServiceDao;
import com.zentalix.blizzard.data.local.dao.WorkOrderServiceDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of BlizzardDatabase, loaded by name by Room.databaseBuilder. The schema at
 * version 3 is the one BlizzardDatabase's migrations leave behind: routes, clients, jobs and
 * services (version 1, with jobs.jobStatus added last by MIGRATION_1_2), then workorders,
 * workorder_services and workorder_images as MIGRATION_1_2 creates them, with workorders.status and
 * workorders.serverId added by MIGRATION_2_3. createAllTables builds that same schema for a new
 * database, and onValidateSchema checks it after a migration. Column names follow the DAO _Impl
 * files and the entities' fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlizzardDatabase_Impl extends BlizzardDatabase {

  // Cached DAO. It is written once under the instance lock by routeDao and read without the lock
  // afterwards. Because the field is volatile, a thread that sees a non-null value also sees the
  // fully constructed object. The six fields below follow the same rule through their own getters.
  private volatile RouteDao _routeDao;

  private volatile ClientDao _clientDao;

  private volatile JobDao _jobDao;

  private volatile ServiceDao _serviceDao;

  private volatile WorkOrderDao _workOrderDao;

  private volatile WorkOrderServiceDao _workOrderServiceDao;

  private volatile WorkOrderImageDao _workOrderImageDao;

  // The delegate callbacks defined here do not run when this method returns; they run only when
  // the helper opens a connection.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares version 3 with the file's stored user_version: a new file goes
    // through createAllTables, and a different version goes through migrations. The two hash
    // strings after the delegate must equal the value createAllTables writes into
    // room_master_table. RoomOpenHelper compares them with the stored row on open and refuses a
    // file whose hash differs, so all three must change together with any change to the table
    // definitions.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs for a brand-new file inside the helper's creation transaction, and again right after
      // dropAllTables during a destructive migration. IF NOT EXISTS turns each statement into a
      // no-op for a table that is already present.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The first four tables use PRIMARY KEY(id) without AUTOINCREMENT, while the three
        // workorder tables use AUTOINCREMENT. In SQLite, AUTOINCREMENT keeps a deleted row's id
        // from being handed out again, so only the workorder tables have that guarantee.
        db.execSQL("CREATE TABLE IF NOT EXISTS `routes` (`id` INTEGER NOT NULL, `routeName` TEXT NOT NULL, `color` TEXT, `sortOrder` INTEGER NOT NULL, `clientCount` INTEGER NOT NULL, `lastSynced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `clients` (`id` INTEGER NOT NULL, `clientName` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `route` TEXT, `homePhone` TEXT, `cellPhone` TEXT, `accountType` TEXT, `billingAddress` TEXT, `billingCity` TEXT, `billingState` TEXT, `billingZip` TEXT, `nameOnInvoice` TEXT, `customerNotes` TEXT, `isActive` INTEGER, `inactiveReason` TEXT, `physicalAddress` TEXT, `physicalCity` TEXT, `physicalState` TEXT, `physicalZip` TEXT, `latitude` REAL, `longitude` REAL, `accessibility` TEXT, `urgencyLevel` TEXT, `plowEnabled` INTEGER, `deiceEnabled` INTEGER, `shovelEnabled` INTEGER, `invoicePlowPrice` REAL, `invoiceDeicePrice` REAL, `invoiceShovelPrice` REAL, `estimatedQuote` REAL, `specialRequirements` TEXT, `plowingNotes` TEXT, `routeSortOrder` INTEGER, `lastSynced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // jobStatus is the last column. Column order here matters only for new files, because
        // onValidateSchema compares columns by name rather than by position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`id` INTEGER NOT NULL, `clientId` INTEGER, `clientName` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `homePhone` TEXT, `cellPhone` TEXT, `jobName` TEXT, `route` TEXT, `physicalAddress` TEXT, `physicalCity` TEXT, `physicalState` TEXT, `physicalZip` TEXT, `latitude` REAL, `longitude` REAL, `mapCode` TEXT, `serviceType` TEXT, `accessibility` TEXT, `urgencyLevel` TEXT, `specialRequirements` TEXT, `plowingNotes` TEXT, `isActive` INTEGER, `routeSortOrder` INTEGER, `plowEnabled` INTEGER, `deiceEnabled` INTEGER, `shovelEnabled` INTEGER, `invoicePlowPrice` REAL, `invoiceDeicePrice` REAL, `invoiceShovelPrice` REAL, `estimatedQuote` REAL, `lastSynced` INTEGER NOT NULL, `jobStatus` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `services` (`id` INTEGER NOT NULL, `jobId` INTEGER NOT NULL, `serviceType` TEXT NOT NULL, `enabled` INTEGER, `plowLength` REAL, `plowWidth` REAL, `invoicePlowPrice` REAL, `deiceLength` REAL, `deiceWidth` REAL, `deiceMaterial` TEXT, `invoiceDeicePrice` REAL, `sidewalkLength` REAL, `sidewalkSalt` INTEGER, `invoiceShovelPrice` REAL, `estimatedQuote` REAL, `lastSynced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // DEFAULT 0 on synced means an insert that omits it stores 0. onValidateSchema expects
        // that same default, so the two must stay in step. The jobId reference cascades, so
        // deleting a job removes its work orders.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workorders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jobId` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `completedAt` INTEGER, `notes` TEXT, `workOrderNumber` TEXT, `synced` INTEGER NOT NULL DEFAULT 0, `lastSynced` INTEGER NOT NULL, `status` TEXT, `serverId` INTEGER, FOREIGN KEY(`jobId`) REFERENCES `jobs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        // Non-unique index on the child key, so finding a job's work orders, including during the
        // cascade from jobs, doesn't scan the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workorders_jobId` ON `workorders` (`jobId`)");
        // Index on the sync flag, so rows can be filtered by synced state without a full scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workorders_synced` ON `workorders` (`synced`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `workorder_services` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workOrderId` INTEGER NOT NULL, `serviceId` INTEGER, `serviceType` TEXT NOT NULL, `amount` REAL, `notes` TEXT, `lastSynced` INTEGER NOT NULL, FOREIGN KEY(`workOrderId`) REFERENCES `workorders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`serviceId`) REFERENCES `services`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workorder_services_workOrderId` ON `workorder_services` (`workOrderId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workorder_services_serviceId` ON `workorder_services` (`serviceId`)");
        // imagePath is required while serverImagePath may be NULL. synced defaults to 0 here just
        // as it does in workorders.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workorder_images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workOrderId` INTEGER NOT NULL, `imagePath` TEXT NOT NULL, `serverImagePath` TEXT, `synced` INTEGER NOT NULL DEFAULT 0, `lastSynced` INTEGER NOT NULL, FOREIGN KEY(`workOrderId`) REFERENCES `workorders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workorder_images_workOrderId` ON `workorder_images` (`workOrderId`)");
        // This bookkeeping table is left out of dropAllTables, clearAllTables and the invalidation
        // tracker, so it survives both wipes and is never reported as changed.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row has a fixed key, so INSERT OR REPLACE overwrites the single row instead of
        // adding another. Running creation again therefore never leaves two hashes behind.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6287e897a8446c8b6648c1d6d27fdfa7')");
      }

      // RoomOpenHelper calls this when no migration path exists and destructive fallback is
      // allowed, then calls createAllTables. All data in the seven tables is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `routes`");
        db.execSQL("DROP TABLE IF EXISTS `clients`");
        db.execSQL("DROP TABLE IF EXISTS `jobs`");
        db.execSQL("DROP TABLE IF EXISTS `services`");
        db.execSQL("DROP TABLE IF EXISTS `workorders`");
        db.execSQL("DROP TABLE IF EXISTS `workorder_services`");
        db.execSQL("DROP TABLE IF EXISTS `workorder_images`");
        // mCallbacks is read into a local once, so the null check and the loop see the same list.
        // It may be null when no callbacks were added to the builder.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each registered callback is told that the tables were dropped and are about to be
            // recreated empty.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only after createAllTables for a new file, so callbacks here can seed rows into
      // tables that are known to be empty.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection for this class's later use before anything else runs on it.
        mDatabase = db;
        // The workorder tables declare foreign keys, and SQLite enforces them only when asked, on
        // each connection.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking for the seven tables named in createInvalidationTracker, so that
        // writes can notify observing queries.
        internalInitInvalidationTracker(db);
        // Callbacks run last, so they already see foreign keys enforced and tracking in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration. It removes full-text-search sync triggers so that migration SQL
      // does not trip over them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this to confirm a database it has just changed, such as after
      // migrations. Each block below builds the expected TableInfo for one table, reads the real
      // one and compares the two. The first difference returns false with a message naming the
      // table and its entity, and RoomOpenHelper then throws instead of opening a file the DAOs
      // would misread.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives the name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it) and SQL default. The map capacity of 6 equals the routes column
        // count.
        final HashMap<String, TableInfo.Column> _columnsRoutes = new HashMap<String, TableInfo.Column>(6);
        // id is key column 1 of a one-column key; a composite key would number its columns 1, 2
        // and so on.
        _columnsRoutes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutes.put("routeName", new TableInfo.Column("routeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutes.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutes.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutes.put("clientCount", new TableInfo.Column("clientCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutes.put("lastSynced", new TableInfo.Column("lastSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoutes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutes = new TableInfo("routes", _columnsRoutes, _foreignKeysRoutes, _indicesRoutes);
        // Reads the live table's definition from SQLite. A table that doesn't exist reads back
        // with no columns and so fails the comparison.
        final TableInfo _existingRoutes = TableInfo.read(db, "routes");
        // Compares the column maps keyed by name, then the foreign keys and indices. Columns
        // declared in a different order in the file still match.
        if (!_infoRoutes.equals(_existingRoutes)) {
          // The message prints both descriptions. For example, a routes table missing clientCount
          // would show six expected columns against five found.
          return new RoomOpenHelper.ValidationResult(false, "routes(com.zentalix.blizzard.data.local.entity.RouteEntity).\n"
                  + " Expected:\n" + _infoRoutes + "\n"
                  + " Found:\n" + _existingRoutes);
        }
        // 36 columns for clients. Only id, clientName and lastSynced are NOT NULL, and every other
        // column must stay nullable here to match createAllTables.
        final HashMap<String, TableInfo.Column> _columnsClients = new HashMap<String, TableInfo.Column>(36);
        _columnsClients.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("clientName", new TableInfo.Column("clientName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("homePhone", new TableInfo.Column("homePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("cellPhone", new TableInfo.Column("cellPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("billingAddress", new TableInfo.Column("billingAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("billingCity", new TableInfo.Column("billingCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("billingState", new TableInfo.Column("billingState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("billingZip", new TableInfo.Column("billingZip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("nameOnInvoice", new TableInfo.Column("nameOnInvoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("customerNotes", new TableInfo.Column("customerNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("inactiveReason", new TableInfo.Column("inactiveReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("physicalAddress", new TableInfo.Column("physicalAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("physicalCity", new TableInfo.Column("physicalCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("physicalState", new TableInfo.Column("physicalState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("physicalZip", new TableInfo.Column("physicalZip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("accessibility", new TableInfo.Column("accessibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("urgencyLevel", new TableInfo.Column("urgencyLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("plowEnabled", new TableInfo.Column("plowEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("deiceEnabled", new TableInfo.Column("deiceEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("shovelEnabled", new TableInfo.Column("shovelEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("invoicePlowPrice", new TableInfo.Column("invoicePlowPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("invoiceDeicePrice", new TableInfo.Column("invoiceDeicePrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("invoiceShovelPrice", new TableInfo.Column("invoiceShovelPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("estimatedQuote", new TableInfo.Column("estimatedQuote", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("specialRequirements", new TableInfo.Column("specialRequirements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("plowingNotes", new TableInfo.Column("plowingNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("routeSortOrder", new TableInfo.Column("routeSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lastSynced is NOT NULL without a default in every table, so each insert must supply it.
        _columnsClients.put("lastSynced", new TableInfo.Column("lastSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClients = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClients = new TableInfo("clients", _columnsClients, _foreignKeysClients, _indicesClients);
        final TableInfo _existingClients = TableInfo.read(db, "clients");
        if (!_infoClients.equals(_existingClients)) {
          return new RoomOpenHelper.ValidationResult(false, "clients(com.zentalix.blizzard.data.local.entity.ClientEntity).\n"
                  + " Expected:\n" + _infoClients + "\n"
                  + " Found:\n" + _existingClients);
        }
        // 33 columns for jobs. jobStatus, the last one, is nullable, matching its plain TEXT
        // declaration.
        final HashMap<String, TableInfo.Column> _columnsJobs = new HashMap<String, TableInfo.Column>(33);
        _columnsJobs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("clientId", new TableInfo.Column("clientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("homePhone", new TableInfo.Column("homePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("cellPhone", new TableInfo.Column("cellPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("jobName", new TableInfo.Column("jobName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("physicalAddress", new TableInfo.Column("physicalAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("physicalCity", new TableInfo.Column("physicalCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("physicalState", new TableInfo.Column("physicalState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("physicalZip", new TableInfo.Column("physicalZip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("mapCode", new TableInfo.Column("mapCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("accessibility", new TableInfo.Column("accessibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("urgencyLevel", new TableInfo.Column("urgencyLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("specialRequirements", new TableInfo.Column("specialRequirements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("plowingNotes", new TableInfo.Column("plowingNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("routeSortOrder", new TableInfo.Column("routeSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("plowEnabled", new TableInfo.Column("plowEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("deiceEnabled", new TableInfo.Column("deiceEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("shovelEnabled", new TableInfo.Column("shovelEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("invoicePlowPrice", new TableInfo.Column("invoicePlowPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("invoiceDeicePrice", new TableInfo.Column("invoiceDeicePrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("invoiceShovelPrice", new TableInfo.Column("invoiceShovelPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("estimatedQuote", new TableInfo.Column("estimatedQuote", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("lastSynced", new TableInfo.Column("lastSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("jobStatus", new TableInfo.Column("jobStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobs = new TableInfo("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final TableInfo _existingJobs = TableInfo.read(db, "jobs");
        if (!_infoJobs.equals(_existingJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "jobs(com.zentalix.blizzard.data.local.entity.JobEntity).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _existingJobs);
        }
        // 16 columns for services. jobId is NOT NULL, but this table declares no foreign key,
        // unlike workorders. Deleting a job therefore leaves its services rows in place.
        final HashMap<String, TableInfo.Column> _columnsServices = new HashMap<String, TableInfo.Column>(16);
        _columnsServices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("plowLength", new TableInfo.Column("plowLength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("plowWidth", new TableInfo.Column("plowWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("invoicePlowPrice", new TableInfo.Column("invoicePlowPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("deiceLength", new TableInfo.Column("deiceLength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("deiceWidth", new TableInfo.Column("deiceWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("deiceMaterial", new TableInfo.Column("deiceMaterial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("invoiceDeicePrice", new TableInfo.Column("invoiceDeicePrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("sidewalkLength", new TableInfo.Column("sidewalkLength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("sidewalkSalt", new TableInfo.Column("sidewalkSalt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("invoiceShovelPrice", new TableInfo.Column("invoiceShovelPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("estimatedQuote", new TableInfo.Column("estimatedQuote", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("lastSynced", new TableInfo.Column("lastSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServices = new TableInfo("services", _columnsServices, _foreignKeysServices, _indicesServices);
        final TableInfo _existingServices = TableInfo.read(db, "services");
        if (!_infoServices.equals(_existingServices)) {
          return new RoomOpenHelper.ValidationResult(false, "services(com.zentalix.blizzard.data.local.entity.ServiceEntity).\n"
                  + " Expected:\n" + _infoServices + "\n"
                  + " Found:\n" + _existingServices);
        }
        // 10 columns for workorders, including the nullable status and serverId.
        final HashMap<String, TableInfo.Column> _columnsWorkorders = new HashMap<String, TableInfo.Column>(10);
        _columnsWorkorders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorders.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorders.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorders.put("completedAt", new TableInfo.Column("completedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorders.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorders.put("workOrderNumber", new TableInfo.Column("workOrderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text "0", compared against what SQLite reports. The DDL must
        // keep DEFAULT 0 or validation fails.
        _columnsWorkorders.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorders.put("lastSynced", new TableInfo.Column("lastSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorders.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorders.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkorders = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, ON DELETE, ON UPDATE, child columns and
        // parent columns. CASCADE and NO ACTION here mirror the clause in createAllTables.
        _foreignKeysWorkorders.add(new TableInfo.ForeignKey("jobs", "CASCADE", "NO ACTION", Arrays.asList("jobId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkorders = new HashSet<TableInfo.Index>(2);
        // Index arguments are the name, the unique flag, the columns and the sort orders. Both
        // indexes are non-unique, so many work orders may share one jobId or one synced value.
        _indicesWorkorders.add(new TableInfo.Index("index_workorders_jobId", false, Arrays.asList("jobId"), Arrays.asList("ASC")));
        _indicesWorkorders.add(new TableInfo.Index("index_workorders_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        final TableInfo _infoWorkorders = new TableInfo("workorders", _columnsWorkorders, _foreignKeysWorkorders, _indicesWorkorders);
        final TableInfo _existingWorkorders = TableInfo.read(db, "workorders");
        if (!_infoWorkorders.equals(_existingWorkorders)) {
          return new RoomOpenHelper.ValidationResult(false, "workorders(com.zentalix.blizzard.data.local.entity.WorkOrderEntity).\n"
                  + " Expected:\n" + _infoWorkorders + "\n"
                  + " Found:\n" + _existingWorkorders);
        }
        // 7 columns for workorder_services.
        final HashMap<String, TableInfo.Column> _columnsWorkorderServices = new HashMap<String, TableInfo.Column>(7);
        _columnsWorkorderServices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderServices.put("workOrderId", new TableInfo.Column("workOrderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderServices.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderServices.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderServices.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderServices.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderServices.put("lastSynced", new TableInfo.Column("lastSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkorderServices = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysWorkorderServices.add(new TableInfo.ForeignKey("workorders", "CASCADE", "NO ACTION", Arrays.asList("workOrderId"), Arrays.asList("id")));
        // SET NULL only works while serviceId stays nullable. With NOT NULL, deleting a referenced
        // service would raise a constraint error instead of clearing the link.
        _foreignKeysWorkorderServices.add(new TableInfo.ForeignKey("services", "SET NULL", "NO ACTION", Arrays.asList("serviceId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkorderServices = new HashSet<TableInfo.Index>(2);
        _indicesWorkorderServices.add(new TableInfo.Index("index_workorder_services_workOrderId", false, Arrays.asList("workOrderId"), Arrays.asList("ASC")));
        _indicesWorkorderServices.add(new TableInfo.Index("index_workorder_services_serviceId", false, Arrays.asList("serviceId"), Arrays.asList("ASC")));
        final TableInfo _infoWorkorderServices = new TableInfo("workorder_services", _columnsWorkorderServices, _foreignKeysWorkorderServices, _indicesWorkorderServices);
        final TableInfo _existingWorkorderServices = TableInfo.read(db, "workorder_services");
        if (!_infoWorkorderServices.equals(_existingWorkorderServices)) {
          return new RoomOpenHelper.ValidationResult(false, "workorder_services(com.zentalix.blizzard.data.local.entity.WorkOrderServiceEntity).\n"
                  + " Expected:\n" + _infoWorkorderServices + "\n"
                  + " Found:\n" + _existingWorkorderServices);
        }
        // 6 columns for workorder_images.
        final HashMap<String, TableInfo.Column> _columnsWorkorderImages = new HashMap<String, TableInfo.Column>(6);
        _columnsWorkorderImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderImages.put("workOrderId", new TableInfo.Column("workOrderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderImages.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderImages.put("serverImagePath", new TableInfo.Column("serverImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderImages.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkorderImages.put("lastSynced", new TableInfo.Column("lastSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkorderImages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkorderImages.add(new TableInfo.ForeignKey("workorders", "CASCADE", "NO ACTION", Arrays.asList("workOrderId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkorderImages = new HashSet<TableInfo.Index>(1);
        _indicesWorkorderImages.add(new TableInfo.Index("index_workorder_images_workOrderId", false, Arrays.asList("workOrderId"), Arrays.asList("ASC")));
        final TableInfo _infoWorkorderImages = new TableInfo("workorder_images", _columnsWorkorderImages, _foreignKeysWorkorderImages, _indicesWorkorderImages);
        final TableInfo _existingWorkorderImages = TableInfo.read(db, "workorder_images");
        if (!_infoWorkorderImages.equals(_existingWorkorderImages)) {
          return new RoomOpenHelper.ValidationResult(false, "workorder_images(com.zentalix.blizzard.data.local.entity.WorkOrderImageEntity).\n"
                  + " Expected:\n" + _infoWorkorderImages + "\n"
                  + " Found:\n" + _existingWorkorderImages);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6287e897a8446c8b6648c1d6d27fdfa7", "6287e897a8446c8b6648c1d6d27fdfa7");
    // Combines the builder's context and database name with RoomOpenHelper as the callback. In
    // Room, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied through the builder creates the actual helper, so the storage engine is
    // whatever the builder configured.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches tables by name, so these seven strings must match the names in
  // createAllTables. Neither shadow tables nor views are tracked.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "routes", "clients", "jobs", "services", "workorders", "workorder_services", "workorder_images");
  }

  // Deletes every row in the seven tables while keeping the tables themselves and
  // room_master_table.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop on, foreign-key checks can be deferred to commit inside the transaction.
    // Earlier versions must switch enforcement off before the transaction starts, because SQLite
    // ignores a foreign_keys change made inside one.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Set before beginTransaction so that it takes effect.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // SQLite resets defer_foreign_keys at the end of each transaction, so no matching undo is
        // needed in finally.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parents are deleted before children. With checks deferred, the interim state where
      // workorders point at deleted jobs is not an error. Cascade actions still run where keys are
      // enforced, so later tables may already be empty by the time their own DELETE runs.
      _db.execSQL("DELETE FROM `routes`");
      _db.execSQL("DELETE FROM `clients`");
      _db.execSQL("DELETE FROM `jobs`");
      _db.execSQL("DELETE FROM `services`");
      _db.execSQL("DELETE FROM `workorders`");
      _db.execSQL("DELETE FROM `workorder_services`");
      _db.execSQL("DELETE FROM `workorder_images`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back all seven deletes
      // together.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on on the older path, restoring the state onOpen set.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint moves write-ahead-log pages into the main file so VACUUM can reclaim
      // their space. The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller holds an outer one.
      // The rows are still gone in that case; only the freed space stays in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room checks these lists against the converters supplied to the builder. Each DAO
  // implementation reports the converter classes its queries need, keyed by the DAO interface.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RouteDao.class, RouteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClientDao.class, ClientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JobDao.class, JobDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceDao.class, ServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkOrderDao.class, WorkOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkOrderServiceDao.class, WorkOrderServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkOrderImageDao.class, WorkOrderImageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so Room expects no auto-migration spec instances from the builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so every version step must come from migrations added to the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked creation: the first check avoids the lock once the DAO exists. The second
  // check, under the lock, stops two threads that both saw null from each building one. Every call
  // afterwards returns the same instance.
  @Override
  public RouteDao routeDao() {
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new RouteDao_Impl(this);
        }
        return _routeDao;
      }
    }
  }

  // Same once-only lazy creation as routeDao, for the client DAO.
  @Override
  public ClientDao clientDao() {
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao_Impl(this);
        }
        return _clientDao;
      }
    }
  }

  // Same once-only lazy creation as routeDao, for the job DAO.
  @Override
  public JobDao jobDao() {
    if (_jobDao != null) {
      return _jobDao;
    } else {
      synchronized(this) {
        if(_jobDao == null) {
          _jobDao = new JobDao_Impl(this);
        }
        return _jobDao;
      }
    }
  }

  // Same once-only lazy creation as routeDao, for the service DAO.
  @Override
  public ServiceDao serviceDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }

  // Same once-only lazy creation as routeDao, for the work order DAO.
  @Override
  public WorkOrderDao workOrderDao() {
    if (_workOrderDao != null) {
      return _workOrderDao;
    } else {
      synchronized(this) {
        if(_workOrderDao == null) {
          _workOrderDao = new WorkOrderDao_Impl(this);
        }
        return _workOrderDao;
      }
    }
  }

  // Same once-only lazy creation as routeDao, for the work order service DAO.
  @Override
  public WorkOrderServiceDao workOrderServiceDao() {
    if (_workOrderServiceDao != null) {
      return _workOrderServiceDao;
    } else {
      synchronized(this) {
        if(_workOrderServiceDao == null) {
          _workOrderServiceDao = new WorkOrderServiceDao_Impl(this);
        }
        return _workOrderServiceDao;
      }
    }
  }

  // Same once-only lazy creation as routeDao, for the work order image DAO. All seven getters lock
  // on this instance, so concurrent first calls to different getters wait on one another.
  @Override
  public WorkOrderImageDao workOrderImageDao() {
    if (_workOrderImageDao != null) {
      return _workOrderImageDao;
    } else {
      synchronized(this) {
        if(_workOrderImageDao == null) {
          _workOrderImageDao = new WorkOrderImageDao_Impl(this);
        }
        return _workOrderImageDao;
      }
    }
  }
}
