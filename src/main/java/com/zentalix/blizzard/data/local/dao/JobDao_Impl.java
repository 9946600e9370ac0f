/*
 * Stores, changes, removes and looks up job rows in the `jobs` table for suspend callers and Flow
 * collectors, turning JobEntity objects into bound SQL parameters and cursor rows back into
 * JobEntity objects. The constructor builds one insertion adapter, one update adapter, one
 * deletion adapter and two shared delete statements. Each write method hands its work to one of
 * these inside a transaction that CoroutinesRoom.execute runs off the caller's thread. Each read
 * binds any arguments into a pooled RoomSQLiteQuery and rebuilds entities column by column through
 * the same 33-field mapping. Flow reads keep their pooled query until the callable is finalized,
 * because the callable runs again on later changes, while one-shot reads release it as soon as
 * their single run ends.
 */
package com.zentalix.blizzard.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentalix.blizzard.data.local.entity.JobEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for the `jobs` table. Every write runs inside its own database
 * transaction, and every list query is returned as a Flow that re-runs when `jobs` changes.
 * getJobById and getJobByClientId are the only one-shot reads. All SQL column lists here must
 * stay in step with the JobEntity constructor and getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JobDao_Impl implements JobDao {
  // Database that every statement here is compiled against and every transaction is opened on. The
  // Flow queries register the `jobs` table name with it, so it is this database's change tracking
  // that tells them to query again after a write to that table commits.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement for whole JobEntity rows, shared by insertJobs and
  // insertJob. REPLACE settles a key conflict by deleting the old row before inserting the new
  // one. Inserting a job whose id is already stored therefore leaves only the new values, and no
  // column of the old row survives, even where the new entity holds null.
  private final EntityInsertionAdapter<JobEntity> __insertionAdapterOfJobEntity;

  // Delete statement keyed only by id, used by deleteJob. No other field of the entity passed in
  // takes part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<JobEntity> __deletionAdapterOfJobEntity;

  // Full-row UPDATE statement keyed by id, used by updateJob. Unlike the insertion adapter, it
  // never creates a row that is not already there.
  private final EntityDeletionOrUpdateAdapter<JobEntity> __updateAdapterOfJobEntity;

  // Reusable statement that empties the table, used by deleteAllJobs. It takes no arguments, so
  // the same compiled statement can be run again without any rebinding.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllJobs;

  // Reusable delete-by-client statement with one placeholder, used by deleteJobsByClientId. That
  // method binds the client id afresh on every call before running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteJobsByClientId;

  // Only wires the adapters and shared statements to the database. No SQL is run here; each
  // createQuery string is asked for when its statement is first acquired by a write method. The
  // five write helpers are created once per DAO instance and reused by every later call.
  public JobDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobEntity = new EntityInsertionAdapter<JobEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes every bind index: the n-th column name takes the n-th placeholder.
        // clientName, third in the list, is bound at index 3, and lastSynced, last of the 33, at
        // index 33. Adding, removing or reordering a column here without renumbering every bind
        // call below would shift values into neighbouring columns.
        return "INSERT OR REPLACE INTO `jobs` (`id`,`clientId`,`clientName`,`firstName`,`lastName`,`email`,`homePhone`,`cellPhone`,`jobName`,`route`,`physicalAddress`,`physicalCity`,`physicalState`,`physicalZip`,`latitude`,`longitude`,`mapCode`,`serviceType`,`accessibility`,`urgencyLevel`,`specialRequirements`,`plowingNotes`,`jobStatus`,`isActive`,`routeSortOrder`,`plowEnabled`,`deiceEnabled`,`shovelEnabled`,`invoicePlowPrice`,`invoiceDeicePrice`,`invoiceShovelPrice`,`estimatedQuote`,`lastSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity before each execute. It sets all 33 parameters every time, so
      // nothing bound for one entity of a batch carries over into the row written for the next.
      @Override
      protected void bind(SupportSQLiteStatement statement, JobEntity value) {
        // id is a primitive int and has no null branch, so every inserted row carries an explicit
        // id. With REPLACE, that value decides which stored row, if any, gets replaced.
        statement.bindLong(1, value.getId());
        // Boxed fields need this branch because passing a null Integer straight to bindLong would
        // unbox it and throw NullPointerException. The null case binds SQL NULL instead, and the
        // read paths turn that back into null through their isNull checks. Every nullable field
        // below follows the same pattern with its own index.
        if (value.getClientId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getClientId());
        }
        // String fields use bindString only when non-null; an empty string is not null, so it is
        // stored as an empty text value and read back as an empty string rather than null.
        if (value.getClientName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getClientName());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEmail());
        }
        if (value.getHomePhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getHomePhone());
        }
        if (value.getCellPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCellPhone());
        }
        if (value.getJobName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getJobName());
        }
        // route is stored as given; getJobsByRoutes and searchJobsByRoutes compare it with `IN`,
        // so a job stored with a NULL route is never returned by either of them.
        if (value.getRoute() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRoute());
        }
        // physicalAddress is both the last sort key of getAllJobs and searchJobs and one of the
        // three columns searched with LIKE, so a NULL address leaves the job findable only through
        // clientName or jobName.
        if (value.getPhysicalAddress() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPhysicalAddress());
        }
        if (value.getPhysicalCity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPhysicalCity());
        }
        if (value.getPhysicalState() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getPhysicalState());
        }
        if (value.getPhysicalZip() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPhysicalZip());
        }
        // Coordinates are bound as doubles only when present; a missing latitude stays SQL NULL
        // rather than 0.0. getJobsWithCoordinates leaves out rows where either value is NULL or 0.
        if (value.getLatitude() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, value.getLongitude());
        }
        if (value.getMapCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getMapCode());
        }
        if (value.getServiceType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getServiceType());
        }
        if (value.getAccessibility() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getAccessibility());
        }
        if (value.getUrgencyLevel() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getUrgencyLevel());
        }
        if (value.getSpecialRequirements() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getSpecialRequirements());
        }
        if (value.getPlowingNotes() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getPlowingNotes());
        }
        // jobStatus is stored as free text; nothing in this class checks or limits its values, so
        // whatever string the entity holds is written as is.
        if (value.getJobStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getJobStatus());
        }
        // isActive is an Integer, not a boolean, so it is written with bindLong and read back with
        // getInt. The number the entity holds is stored unchanged, with no mapping of its own
        // here.
        if (value.isActive() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, value.isActive());
        }
        // routeSortOrder is the second ORDER BY key of getAllJobs and searchJobs. Leaving it null
        // stores NULL, which SQLite sorts ahead of every number within the same route.
        if (value.getRouteSortOrder() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, value.getRouteSortOrder());
        }
        // The three service flags at indexes 26 to 28 are Integers stored through bindLong. A null
        // flag stays NULL and is kept apart from any stored number, including 0.
        if (value.getPlowEnabled() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getPlowEnabled());
        }
        if (value.getDeiceEnabled() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, value.getDeiceEnabled());
        }
        if (value.getShovelEnabled() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, value.getShovelEnabled());
        }
        // The four money fields at indexes 29 to 32 are Doubles bound with bindDouble, so they are
        // stored as floating-point values. Null means no value is stored, which reads back as null
        // rather than as a price of zero.
        if (value.getInvoicePlowPrice() == null) {
          statement.bindNull(29);
        } else {
          statement.bindDouble(29, value.getInvoicePlowPrice());
        }
        if (value.getInvoiceDeicePrice() == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, value.getInvoiceDeicePrice());
        }
        if (value.getInvoiceShovelPrice() == null) {
          statement.bindNull(31);
        } else {
          statement.bindDouble(31, value.getInvoiceShovelPrice());
        }
        if (value.getEstimatedQuote() == null) {
          statement.bindNull(32);
        } else {
          statement.bindDouble(32, value.getEstimatedQuote());
        }
        // lastSynced is a primitive long and is always bound, so every row written by this adapter
        // has a value in that column. The read paths match this by calling getLong with no isNull
        // check.
        statement.bindLong(33, value.getLastSynced());
      }
    };
    // Deletion adapter used by deleteJob. Because it matches on the key alone, a stale copy of an
    // entity still removes the current row as long as its id is the same.
    this.__deletionAdapterOfJobEntity = new EntityDeletionOrUpdateAdapter<JobEntity>(__db) {
      @Override
      protected String createQuery() {
        // A job id with no stored row matches nothing; the delete then affects zero rows and
        // raises no error.
        return "DELETE FROM `jobs` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, JobEntity value) {
        // Only the id is bound. For a job with id 7 and any other field values, the statement
        // removes the row whose id is 7 and nothing else.
        statement.bindLong(1, value.getId());
      }
    };
    // Update adapter used by updateJob. Its bind method fills 34 parameters: 33 for the SET list
    // and one more for the WHERE clause.
    this.__updateAdapterOfJobEntity = new EntityDeletionOrUpdateAdapter<JobEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column is overwritten, with NULL wherever the entity field is null, so callers
        // must pass a complete entity rather than only the fields they changed. OR ABORT makes a
        // constraint violation undo this statement's change and throw; updateJob then skips
        // setTransactionSuccessful, so its transaction is rolled back.
        return "UPDATE OR ABORT `jobs` SET `id` = ?,`clientId` = ?,`clientName` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`homePhone` = ?,`cellPhone` = ?,`jobName` = ?,`route` = ?,`physicalAddress` = ?,`physicalCity` = ?,`physicalState` = ?,`physicalZip` = ?,`latitude` = ?,`longitude` = ?,`mapCode` = ?,`serviceType` = ?,`accessibility` = ?,`urgencyLevel` = ?,`specialRequirements` = ?,`plowingNotes` = ?,`jobStatus` = ?,`isActive` = ?,`routeSortOrder` = ?,`plowEnabled` = ?,`deiceEnabled` = ?,`shovelEnabled` = ?,`invoicePlowPrice` = ?,`invoiceDeicePrice` = ?,`invoiceShovelPrice` = ?,`estimatedQuote` = ?,`lastSynced` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, JobEntity value) {
        // Index 1 sets `id` to the entity's own id. Indexes 2 to 33 follow the same order and null
        // handling as the insertion adapter, so a change to one column list has to be made in
        // both.
        statement.bindLong(1, value.getId());
        if (value.getClientId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getClientId());
        }
        if (value.getClientName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getClientName());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEmail());
        }
        if (value.getHomePhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getHomePhone());
        }
        if (value.getCellPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCellPhone());
        }
        if (value.getJobName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getJobName());
        }
        if (value.getRoute() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRoute());
        }
        if (value.getPhysicalAddress() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPhysicalAddress());
        }
        if (value.getPhysicalCity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPhysicalCity());
        }
        if (value.getPhysicalState() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getPhysicalState());
        }
        if (value.getPhysicalZip() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPhysicalZip());
        }
        if (value.getLatitude() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, value.getLongitude());
        }
        if (value.getMapCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getMapCode());
        }
        if (value.getServiceType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getServiceType());
        }
        if (value.getAccessibility() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getAccessibility());
        }
        if (value.getUrgencyLevel() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getUrgencyLevel());
        }
        if (value.getSpecialRequirements() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getSpecialRequirements());
        }
        if (value.getPlowingNotes() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getPlowingNotes());
        }
        if (value.getJobStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getJobStatus());
        }
        if (value.isActive() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, value.isActive());
        }
        if (value.getRouteSortOrder() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, value.getRouteSortOrder());
        }
        if (value.getPlowEnabled() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getPlowEnabled());
        }
        if (value.getDeiceEnabled() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, value.getDeiceEnabled());
        }
        if (value.getShovelEnabled() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, value.getShovelEnabled());
        }
        if (value.getInvoicePlowPrice() == null) {
          statement.bindNull(29);
        } else {
          statement.bindDouble(29, value.getInvoicePlowPrice());
        }
        if (value.getInvoiceDeicePrice() == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, value.getInvoiceDeicePrice());
        }
        if (value.getInvoiceShovelPrice() == null) {
          statement.bindNull(31);
        } else {
          statement.bindDouble(31, value.getInvoiceShovelPrice());
        }
        if (value.getEstimatedQuote() == null) {
          statement.bindNull(32);
        } else {
          statement.bindDouble(32, value.getEstimatedQuote());
        }
        statement.bindLong(33, value.getLastSynced());
        // Index 34 feeds `WHERE id = ?` with the same id as index 1, so the key of the matched row
        // does not change. If no row has that id, zero rows are updated and no error is raised,
        // whereas insertJob would create the row.
        statement.bindLong(34, value.getId());
      }
    };
    // Kept as a SharedSQLiteStatement so repeated calls reuse one compiled statement instead of
    // preparing the SQL each time.
    this.__preparedStmtOfDeleteAllJobs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every job row is removed, whatever its client or route.
        final String _query = "DELETE FROM jobs";
        return _query;
      }
    };
    // Compiled once and rebound per call; only the single client id placeholder changes between
    // uses.
    this.__preparedStmtOfDeleteJobsByClientId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose clientId is NULL are never removed by this statement, because `NULL = ?` is
        // never true in SQL.
        final String _query = "DELETE FROM jobs WHERE clientId = ?";
        return _query;
      }
    };
  }

  // Writes the whole list as one unit: either every entity is stored or, if any insert throws,
  // none is. An empty list makes the adapter's loop run zero times and commits an empty
  // transaction. When two entities in the list share an id, the later one replaces the earlier, so
  // the last one wins.
  @Override
  public Object insertJobs(final List<JobEntity> jobs,
      final Continuation<? super Unit> $completion) {
    // Passing true has CoroutinesRoom run the callable on the database's transaction dispatcher.
    // The suspend call resumes with Unit once the callable returns, after the transaction has
    // ended.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened around the adapter's loop, so the batch is committed once
        // rather than once per row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfJobEntity.insert(jobs);
          // Marking success before endTransaction is what makes the finally block commit. If
          // insert throws first, this step is skipped and endTransaction rolls back every row of
          // the batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so the transaction is closed either way and an
          // exception from insert still reaches the caller after the rollback.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row form of insertJobs with the same replace-on-conflict rule. An existing row with
  // this id is fully overwritten. Completes with the row id, which is the job's id.
  @Override
  public Object insertJob(final JobEntity job, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Even a single insert is wrapped in a transaction, so the same rollback rule applies when
        // binding or the write throws.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the same bind method as the batch path and
          // hands back the inserted row's id as a boxed Long.
          final Long _result = __insertionAdapterOfJobEntity.insertAndReturnId(job);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes at most one row, chosen by the entity's id. The caller gets no sign of whether a row
  // was actually removed, because the affected-row count is not returned.
  @Override
  public Object deleteJob(final JobEntity job, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id, runs the delete and returns the number of rows affected; that
          // number is dropped here.
          __deletionAdapterOfJobEntity.handle(job);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row whose id matches the entity with all of the entity's values. It
  // never inserts: a job that is not stored yet stays absent, so new jobs have to go through
  // insertJob or insertJobs.
  @Override
  public Object updateJob(final JobEntity job, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count returned by handle is dropped, so an update that matched no row and one that
          // changed a row look the same to the caller.
          __updateAdapterOfJobEntity.handle(job);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties the `jobs` table in one transaction. Once it commits, every Flow query here that is
  // being collected queries again and emits an empty list.
  @Override
  public Object deleteAllJobs(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a new one if another call is still
        // holding it, so two concurrent callers never run the same statement object at the same
        // time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllJobs.acquire();
        try {
          // The transaction is opened inside the outer try, so the release in the outer finally
          // runs even when beginning or ending the transaction throws.
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed; the count is ignored and the
            // method completes with Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Handing the statement back lets the next call reuse it. Without this release, the
          // shared statement would stay marked as held, and each later call would have to compile
          // a new one.
          __preparedStmtOfDeleteAllJobs.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every job whose clientId equals the given value. Because clientId is a primitive int
  // here, this method cannot reach rows with a NULL clientId. A value with no matching rows still
  // runs and commits a transaction that changes nothing.
  @Override
  public Object deleteJobsByClientId(final int clientId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJobsByClientId.acquire();
        int _argIndex = 1;
        // The client id is bound on every call, since the shared statement may last have been run
        // with another client's value.
        _stmt.bindLong(_argIndex, clientId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally so the shared statement is returned whether the delete
          // committed or threw.
          __preparedStmtOfDeleteJobsByClientId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the whole table sorted by route, then routeSortOrder, then physicalAddress. Nothing is
  // queried until the Flow is collected. Each collection runs the query once at the start and
  // again after committed changes to `jobs`, emitting a new list each time.
  @Override
  public Flow<List<JobEntity>> getAllJobs() {
    // SQLite sorts NULL before any other value in ascending order. Within route "A", a job with
    // routeSortOrder NULL therefore comes before one with 1, and jobs with equal sort order fall
    // back to address order. Jobs whose route is NULL come before every named route.
    final String _sql = "SELECT * FROM jobs ORDER BY route, routeSortOrder, physicalAddress";
    // Zero argument slots, since the statement has no placeholders. The same pooled query object
    // serves every run of this Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run reads without opening a transaction. The String array names the only
    // table whose changes make the Flow query again, so writes to other tables never cause a new
    // emission here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"jobs"}, new Callable<List<JobEntity>>() {
      @Override
      public List<JobEntity> call() throws Exception {
        // Each run opens a new cursor over the table as it is at that moment, so every emitted
        // list is a new snapshot and lists emitted earlier are not updated in place.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query uses SELECT *, so the mapping does not
          // depend on the table's physical column order. A column missing from the result makes
          // getColumnIndexOrThrow throw IllegalArgumentException, and the collector receives that
          // exception instead of a list.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCode");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // The list is sized from the cursor's row count up front; for 250 stored jobs it is
          // allocated once with room for 250 entries instead of growing during the loop.
          final List<JobEntity> _result = new ArrayList<JobEntity>(_cursor.getCount());
          // The cursor starts before its first row, so an empty table skips the loop and the Flow
          // emits an empty list rather than null.
          while (_cursor.moveToNext()) {
            final JobEntity _item;
            final int _tmpId;
            // id is read as a plain int with no null check, matching the primitive constructor
            // parameter and the always-bound id on write.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpClientId;
            // Cursor.getInt returns a primitive and cannot yield null, so the isNull check is the
            // only way to hand the entity null for a NULL column instead of a number that looks
            // like a stored value.
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final String _tmpCellPhone;
            if (_cursor.isNull(_cursorIndexOfCellPhone)) {
              _tmpCellPhone = null;
            } else {
              _tmpCellPhone = _cursor.getString(_cursorIndexOfCellPhone);
            }
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            }
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            final String _tmpPhysicalCity;
            if (_cursor.isNull(_cursorIndexOfPhysicalCity)) {
              _tmpPhysicalCity = null;
            } else {
              _tmpPhysicalCity = _cursor.getString(_cursorIndexOfPhysicalCity);
            }
            final String _tmpPhysicalState;
            if (_cursor.isNull(_cursorIndexOfPhysicalState)) {
              _tmpPhysicalState = null;
            } else {
              _tmpPhysicalState = _cursor.getString(_cursorIndexOfPhysicalState);
            }
            final String _tmpPhysicalZip;
            if (_cursor.isNull(_cursorIndexOfPhysicalZip)) {
              _tmpPhysicalZip = null;
            } else {
              _tmpPhysicalZip = _cursor.getString(_cursorIndexOfPhysicalZip);
            }
            // latitude and longitude come back as boxed Doubles, null when the column is NULL,
            // mirroring the null-to-NULL rule of the insertion bind.
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMapCode;
            if (_cursor.isNull(_cursorIndexOfMapCode)) {
              _tmpMapCode = null;
            } else {
              _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpAccessibility;
            if (_cursor.isNull(_cursorIndexOfAccessibility)) {
              _tmpAccessibility = null;
            } else {
              _tmpAccessibility = _cursor.getString(_cursorIndexOfAccessibility);
            }
            final String _tmpUrgencyLevel;
            if (_cursor.isNull(_cursorIndexOfUrgencyLevel)) {
              _tmpUrgencyLevel = null;
            } else {
              _tmpUrgencyLevel = _cursor.getString(_cursorIndexOfUrgencyLevel);
            }
            final String _tmpSpecialRequirements;
            if (_cursor.isNull(_cursorIndexOfSpecialRequirements)) {
              _tmpSpecialRequirements = null;
            } else {
              _tmpSpecialRequirements = _cursor.getString(_cursorIndexOfSpecialRequirements);
            }
            final String _tmpPlowingNotes;
            if (_cursor.isNull(_cursorIndexOfPlowingNotes)) {
              _tmpPlowingNotes = null;
            } else {
              _tmpPlowingNotes = _cursor.getString(_cursorIndexOfPlowingNotes);
            }
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            // isActive and the flag fields after it are rebuilt as Integers under the same null
            // rule, so a NULL flag stays distinct from any stored number.
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final Integer _tmpPlowEnabled;
            if (_cursor.isNull(_cursorIndexOfPlowEnabled)) {
              _tmpPlowEnabled = null;
            } else {
              _tmpPlowEnabled = _cursor.getInt(_cursorIndexOfPlowEnabled);
            }
            final Integer _tmpDeiceEnabled;
            if (_cursor.isNull(_cursorIndexOfDeiceEnabled)) {
              _tmpDeiceEnabled = null;
            } else {
              _tmpDeiceEnabled = _cursor.getInt(_cursorIndexOfDeiceEnabled);
            }
            final Integer _tmpShovelEnabled;
            if (_cursor.isNull(_cursorIndexOfShovelEnabled)) {
              _tmpShovelEnabled = null;
            } else {
              _tmpShovelEnabled = _cursor.getInt(_cursorIndexOfShovelEnabled);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpInvoiceShovelPrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceShovelPrice)) {
              _tmpInvoiceShovelPrice = null;
            } else {
              _tmpInvoiceShovelPrice = _cursor.getDouble(_cursorIndexOfInvoiceShovelPrice);
            }
            final Double _tmpEstimatedQuote;
            if (_cursor.isNull(_cursorIndexOfEstimatedQuote)) {
              _tmpEstimatedQuote = null;
            } else {
              _tmpEstimatedQuote = _cursor.getDouble(_cursorIndexOfEstimatedQuote);
            }
            final long _tmpLastSynced;
            // lastSynced is read with getLong and no null check, matching the primitive long that
            // every write binds.
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // Many neighbouring arguments share a type, such as the run of String fields from
            // clientName to physicalZip, so swapping two of them would still compile and would
            // quietly exchange their values in every entity built here.
            _item = new JobEntity(_tmpId,_tmpClientId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpHomePhone,_tmpCellPhone,_tmpJobName,_tmpRoute,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpMapCode,_tmpServiceType,_tmpAccessibility,_tmpUrgencyLevel,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpJobStatus,_tmpIsActive,_tmpRouteSortOrder,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a row read throws,
          // before the exception leaves the callable.
          _cursor.close();
        }
      }

      // The pooled query has to outlive a single run because the callable runs again after every
      // change. It goes back to the pool only when the callable object is finalized by the garbage
      // collector, not at the end of any run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup by id that completes with the matching JobEntity, or with null when no row has
  // that id.
  @Override
  public Object getJobById(final int id, final Continuation<? super JobEntity> $completion) {
    final String _sql = "SELECT * FROM jobs WHERE id = ?";
    // One argument slot for the id placeholder; the int is widened to a long for binding, so any
    // int value is accepted, including negative ones that simply match nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps this read outside a transaction; the suspend function resumes with the entity or
    // null once the callable returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JobEntity>() {
      @Override
      public JobEntity call() throws Exception {
        // The pooled query already carries the bound id, so the callable only has to run it and
        // map the result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCode");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final JobEntity _result;
          // moveToFirst returns false on an empty result, which sends control to the null branch;
          // when it succeeds, only the first row is read and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final String _tmpCellPhone;
            if (_cursor.isNull(_cursorIndexOfCellPhone)) {
              _tmpCellPhone = null;
            } else {
              _tmpCellPhone = _cursor.getString(_cursorIndexOfCellPhone);
            }
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            }
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            final String _tmpPhysicalCity;
            if (_cursor.isNull(_cursorIndexOfPhysicalCity)) {
              _tmpPhysicalCity = null;
            } else {
              _tmpPhysicalCity = _cursor.getString(_cursorIndexOfPhysicalCity);
            }
            final String _tmpPhysicalState;
            if (_cursor.isNull(_cursorIndexOfPhysicalState)) {
              _tmpPhysicalState = null;
            } else {
              _tmpPhysicalState = _cursor.getString(_cursorIndexOfPhysicalState);
            }
            final String _tmpPhysicalZip;
            if (_cursor.isNull(_cursorIndexOfPhysicalZip)) {
              _tmpPhysicalZip = null;
            } else {
              _tmpPhysicalZip = _cursor.getString(_cursorIndexOfPhysicalZip);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMapCode;
            if (_cursor.isNull(_cursorIndexOfMapCode)) {
              _tmpMapCode = null;
            } else {
              _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpAccessibility;
            if (_cursor.isNull(_cursorIndexOfAccessibility)) {
              _tmpAccessibility = null;
            } else {
              _tmpAccessibility = _cursor.getString(_cursorIndexOfAccessibility);
            }
            final String _tmpUrgencyLevel;
            if (_cursor.isNull(_cursorIndexOfUrgencyLevel)) {
              _tmpUrgencyLevel = null;
            } else {
              _tmpUrgencyLevel = _cursor.getString(_cursorIndexOfUrgencyLevel);
            }
            final String _tmpSpecialRequirements;
            if (_cursor.isNull(_cursorIndexOfSpecialRequirements)) {
              _tmpSpecialRequirements = null;
            } else {
              _tmpSpecialRequirements = _cursor.getString(_cursorIndexOfSpecialRequirements);
            }
            final String _tmpPlowingNotes;
            if (_cursor.isNull(_cursorIndexOfPlowingNotes)) {
              _tmpPlowingNotes = null;
            } else {
              _tmpPlowingNotes = _cursor.getString(_cursorIndexOfPlowingNotes);
            }
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final Integer _tmpPlowEnabled;
            if (_cursor.isNull(_cursorIndexOfPlowEnabled)) {
              _tmpPlowEnabled = null;
            } else {
              _tmpPlowEnabled = _cursor.getInt(_cursorIndexOfPlowEnabled);
            }
            final Integer _tmpDeiceEnabled;
            if (_cursor.isNull(_cursorIndexOfDeiceEnabled)) {
              _tmpDeiceEnabled = null;
            } else {
              _tmpDeiceEnabled = _cursor.getInt(_cursorIndexOfDeiceEnabled);
            }
            final Integer _tmpShovelEnabled;
            if (_cursor.isNull(_cursorIndexOfShovelEnabled)) {
              _tmpShovelEnabled = null;
            } else {
              _tmpShovelEnabled = _cursor.getInt(_cursorIndexOfShovelEnabled);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpInvoiceShovelPrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceShovelPrice)) {
              _tmpInvoiceShovelPrice = null;
            } else {
              _tmpInvoiceShovelPrice = _cursor.getDouble(_cursorIndexOfInvoiceShovelPrice);
            }
            final Double _tmpEstimatedQuote;
            if (_cursor.isNull(_cursorIndexOfEstimatedQuote)) {
              _tmpEstimatedQuote = null;
            } else {
              _tmpEstimatedQuote = _cursor.getDouble(_cursorIndexOfEstimatedQuote);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _result = new JobEntity(_tmpId,_tmpClientId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpHomePhone,_tmpCellPhone,_tmpJobName,_tmpRoute,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpMapCode,_tmpServiceType,_tmpAccessibility,_tmpUrgencyLevel,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpJobStatus,_tmpIsActive,_tmpRouteSortOrder,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
          } else {
            // Null is how this method reports "not found", so callers must check for it rather
            // than expect an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs exactly once, so the pooled statement is released right after the
          // cursor is closed instead of being left for finalization as in the Flow queries.
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot lookup of the first job stored for a client. It completes with null when the client
  // has no job, or when clientId is null.
  @Override
  public Object getJobByClientId(final Integer clientId,
      final Continuation<? super JobEntity> $completion) {
    // No ORDER BY goes with LIMIT 1, so when a client has several jobs the SQL does not fix which
    // of them comes back.
    final String _sql = "SELECT * FROM jobs WHERE clientId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientId binds NULL, and `clientId = NULL` matches no row.
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, clientId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JobEntity>() {
      @Override
      public JobEntity call() throws Exception {
        // The bound client id, or NULL, travels with the pooled query into this single run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCode");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final JobEntity _result;
          // LIMIT 1 leaves at most one row, and an empty result falls through to null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final String _tmpCellPhone;
            if (_cursor.isNull(_cursorIndexOfCellPhone)) {
              _tmpCellPhone = null;
            } else {
              _tmpCellPhone = _cursor.getString(_cursorIndexOfCellPhone);
            }
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            }
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            final String _tmpPhysicalCity;
            if (_cursor.isNull(_cursorIndexOfPhysicalCity)) {
              _tmpPhysicalCity = null;
            } else {
              _tmpPhysicalCity = _cursor.getString(_cursorIndexOfPhysicalCity);
            }
            final String _tmpPhysicalState;
            if (_cursor.isNull(_cursorIndexOfPhysicalState)) {
              _tmpPhysicalState = null;
            } else {
              _tmpPhysicalState = _cursor.getString(_cursorIndexOfPhysicalState);
            }
            final String _tmpPhysicalZip;
            if (_cursor.isNull(_cursorIndexOfPhysicalZip)) {
              _tmpPhysicalZip = null;
            } else {
              _tmpPhysicalZip = _cursor.getString(_cursorIndexOfPhysicalZip);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMapCode;
            if (_cursor.isNull(_cursorIndexOfMapCode)) {
              _tmpMapCode = null;
            } else {
              _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpAccessibility;
            if (_cursor.isNull(_cursorIndexOfAccessibility)) {
              _tmpAccessibility = null;
            } else {
              _tmpAccessibility = _cursor.getString(_cursorIndexOfAccessibility);
            }
            final String _tmpUrgencyLevel;
            if (_cursor.isNull(_cursorIndexOfUrgencyLevel)) {
              _tmpUrgencyLevel = null;
            } else {
              _tmpUrgencyLevel = _cursor.getString(_cursorIndexOfUrgencyLevel);
            }
            final String _tmpSpecialRequirements;
            if (_cursor.isNull(_cursorIndexOfSpecialRequirements)) {
              _tmpSpecialRequirements = null;
            } else {
              _tmpSpecialRequirements = _cursor.getString(_cursorIndexOfSpecialRequirements);
            }
            final String _tmpPlowingNotes;
            if (_cursor.isNull(_cursorIndexOfPlowingNotes)) {
              _tmpPlowingNotes = null;
            } else {
              _tmpPlowingNotes = _cursor.getString(_cursorIndexOfPlowingNotes);
            }
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final Integer _tmpPlowEnabled;
            if (_cursor.isNull(_cursorIndexOfPlowEnabled)) {
              _tmpPlowEnabled = null;
            } else {
              _tmpPlowEnabled = _cursor.getInt(_cursorIndexOfPlowEnabled);
            }
            final Integer _tmpDeiceEnabled;
            if (_cursor.isNull(_cursorIndexOfDeiceEnabled)) {
              _tmpDeiceEnabled = null;
            } else {
              _tmpDeiceEnabled = _cursor.getInt(_cursorIndexOfDeiceEnabled);
            }
            final Integer _tmpShovelEnabled;
            if (_cursor.isNull(_cursorIndexOfShovelEnabled)) {
              _tmpShovelEnabled = null;
            } else {
              _tmpShovelEnabled = _cursor.getInt(_cursorIndexOfShovelEnabled);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpInvoiceShovelPrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceShovelPrice)) {
              _tmpInvoiceShovelPrice = null;
            } else {
              _tmpInvoiceShovelPrice = _cursor.getDouble(_cursorIndexOfInvoiceShovelPrice);
            }
            final Double _tmpEstimatedQuote;
            if (_cursor.isNull(_cursorIndexOfEstimatedQuote)) {
              _tmpEstimatedQuote = null;
            } else {
              _tmpEstimatedQuote = _cursor.getDouble(_cursorIndexOfEstimatedQuote);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _result = new JobEntity(_tmpId,_tmpClientId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpHomePhone,_tmpCellPhone,_tmpJobName,_tmpRoute,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpMapCode,_tmpServiceType,_tmpAccessibility,_tmpUrgencyLevel,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpJobStatus,_tmpIsActive,_tmpRouteSortOrder,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
          } else {
            // A client without jobs is reported as null, not as an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because the callable runs only once; holding the pooled object until
          // finalization would keep it out of reuse with no benefit.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits all jobs of one client and emits again after changes to `jobs`. A client id with no jobs
  // yields an empty list, never null.
  @Override
  public Flow<List<JobEntity>> getJobsByClientId(final int clientId) {
    // With no ORDER BY, jobs are emitted in whatever order SQLite returns them, so callers that
    // need route order have to sort the list themselves.
    final String _sql = "SELECT * FROM jobs WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The client id is bound once, when the Flow is created, and every later run reuses that
    // binding; following a different client takes a new call.
    _statement.bindLong(_argIndex, clientId);
    // Registering only `jobs` means a change to any job row, even one of another client, makes
    // this Flow query again and emit, possibly an unchanged list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"jobs"}, new Callable<List<JobEntity>>() {
      @Override
      public List<JobEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCode");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Sized from the row count of this client's jobs, so the list never has to grow while
          // rows are added.
          final List<JobEntity> _result = new ArrayList<JobEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final String _tmpCellPhone;
            if (_cursor.isNull(_cursorIndexOfCellPhone)) {
              _tmpCellPhone = null;
            } else {
              _tmpCellPhone = _cursor.getString(_cursorIndexOfCellPhone);
            }
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            }
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            final String _tmpPhysicalCity;
            if (_cursor.isNull(_cursorIndexOfPhysicalCity)) {
              _tmpPhysicalCity = null;
            } else {
              _tmpPhysicalCity = _cursor.getString(_cursorIndexOfPhysicalCity);
            }
            final String _tmpPhysicalState;
            if (_cursor.isNull(_cursorIndexOfPhysicalState)) {
              _tmpPhysicalState = null;
            } else {
              _tmpPhysicalState = _cursor.getString(_cursorIndexOfPhysicalState);
            }
            final String _tmpPhysicalZip;
            if (_cursor.isNull(_cursorIndexOfPhysicalZip)) {
              _tmpPhysicalZip = null;
            } else {
              _tmpPhysicalZip = _cursor.getString(_cursorIndexOfPhysicalZip);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMapCode;
            if (_cursor.isNull(_cursorIndexOfMapCode)) {
              _tmpMapCode = null;
            } else {
              _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpAccessibility;
            if (_cursor.isNull(_cursorIndexOfAccessibility)) {
              _tmpAccessibility = null;
            } else {
              _tmpAccessibility = _cursor.getString(_cursorIndexOfAccessibility);
            }
            final String _tmpUrgencyLevel;
            if (_cursor.isNull(_cursorIndexOfUrgencyLevel)) {
              _tmpUrgencyLevel = null;
            } else {
              _tmpUrgencyLevel = _cursor.getString(_cursorIndexOfUrgencyLevel);
            }
            final String _tmpSpecialRequirements;
            if (_cursor.isNull(_cursorIndexOfSpecialRequirements)) {
              _tmpSpecialRequirements = null;
            } else {
              _tmpSpecialRequirements = _cursor.getString(_cursorIndexOfSpecialRequirements);
            }
            final String _tmpPlowingNotes;
            if (_cursor.isNull(_cursorIndexOfPlowingNotes)) {
              _tmpPlowingNotes = null;
            } else {
              _tmpPlowingNotes = _cursor.getString(_cursorIndexOfPlowingNotes);
            }
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final Integer _tmpPlowEnabled;
            if (_cursor.isNull(_cursorIndexOfPlowEnabled)) {
              _tmpPlowEnabled = null;
            } else {
              _tmpPlowEnabled = _cursor.getInt(_cursorIndexOfPlowEnabled);
            }
            final Integer _tmpDeiceEnabled;
            if (_cursor.isNull(_cursorIndexOfDeiceEnabled)) {
              _tmpDeiceEnabled = null;
            } else {
              _tmpDeiceEnabled = _cursor.getInt(_cursorIndexOfDeiceEnabled);
            }
            final Integer _tmpShovelEnabled;
            if (_cursor.isNull(_cursorIndexOfShovelEnabled)) {
              _tmpShovelEnabled = null;
            } else {
              _tmpShovelEnabled = _cursor.getInt(_cursorIndexOfShovelEnabled);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpInvoiceShovelPrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceShovelPrice)) {
              _tmpInvoiceShovelPrice = null;
            } else {
              _tmpInvoiceShovelPrice = _cursor.getDouble(_cursorIndexOfInvoiceShovelPrice);
            }
            final Double _tmpEstimatedQuote;
            if (_cursor.isNull(_cursorIndexOfEstimatedQuote)) {
              _tmpEstimatedQuote = null;
            } else {
              _tmpEstimatedQuote = _cursor.getDouble(_cursorIndexOfEstimatedQuote);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new JobEntity(_tmpId,_tmpClientId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpHomePhone,_tmpCellPhone,_tmpJobName,_tmpRoute,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpMapCode,_tmpServiceType,_tmpAccessibility,_tmpUrgencyLevel,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpJobStatus,_tmpIsActive,_tmpRouteSortOrder,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returned to the pool only when the callable is finalized, because every run after a
        // change reuses the bound client id.
        _statement.release();
      }
    });
  }

  // Emits jobs of every route whose physicalAddress, clientName or jobName contains the query, in
  // the order of getAllJobs, and re-emits on any change to `jobs`.
  @Override
  public Flow<List<JobEntity>> searchJobs(final String query) {
    // Unlike searchJobsByRoutes, the % wildcards are added in the SQL, so the caller passes the bare
    // text. The same text is bound once per LIKE.
    final String _sql = "SELECT * FROM jobs WHERE physicalAddress LIKE '%' || ? || '%' OR clientName LIKE '%' || ? || '%' OR jobName LIKE '%' || ? || '%' ORDER BY route, routeSortOrder, physicalAddress";
    // Three argument slots because the same text fills three placeholders, one for each searched
    // column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null query binds NULL; `'%' || NULL || '%'` is NULL, and LIKE against NULL is never true,
    // so the Flow emits an empty list. An empty string instead builds '%%', which matches every
    // row whose physicalAddress, clientName or jobName is non-null.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The text is not escaped, so % and _ inside it act as LIKE wildcards. With SQLite's default
      // LIKE, "oak" matches "Oak Street", because letters are compared without regard to ASCII
      // case.
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The three bindings are fixed at this point; each later run repeats the same search against
    // the changed table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"jobs"}, new Callable<List<JobEntity>>() {
      @Override
      public List<JobEntity> call() throws Exception {
        // Each run scans with the stored pattern; rows added later that match it show up in the
        // next emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCode");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Sized from the number of matching rows, which can be zero for a search that finds
          // nothing.
          final List<JobEntity> _result = new ArrayList<JobEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final String _tmpCellPhone;
            if (_cursor.isNull(_cursorIndexOfCellPhone)) {
              _tmpCellPhone = null;
            } else {
              _tmpCellPhone = _cursor.getString(_cursorIndexOfCellPhone);
            }
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            }
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            final String _tmpPhysicalCity;
            if (_cursor.isNull(_cursorIndexOfPhysicalCity)) {
              _tmpPhysicalCity = null;
            } else {
              _tmpPhysicalCity = _cursor.getString(_cursorIndexOfPhysicalCity);
            }
            final String _tmpPhysicalState;
            if (_cursor.isNull(_cursorIndexOfPhysicalState)) {
              _tmpPhysicalState = null;
            } else {
              _tmpPhysicalState = _cursor.getString(_cursorIndexOfPhysicalState);
            }
            final String _tmpPhysicalZip;
            if (_cursor.isNull(_cursorIndexOfPhysicalZip)) {
              _tmpPhysicalZip = null;
            } else {
              _tmpPhysicalZip = _cursor.getString(_cursorIndexOfPhysicalZip);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMapCode;
            if (_cursor.isNull(_cursorIndexOfMapCode)) {
              _tmpMapCode = null;
            } else {
              _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpAccessibility;
            if (_cursor.isNull(_cursorIndexOfAccessibility)) {
              _tmpAccessibility = null;
            } else {
              _tmpAccessibility = _cursor.getString(_cursorIndexOfAccessibility);
            }
            final String _tmpUrgencyLevel;
            if (_cursor.isNull(_cursorIndexOfUrgencyLevel)) {
              _tmpUrgencyLevel = null;
            } else {
              _tmpUrgencyLevel = _cursor.getString(_cursorIndexOfUrgencyLevel);
            }
            final String _tmpSpecialRequirements;
            if (_cursor.isNull(_cursorIndexOfSpecialRequirements)) {
              _tmpSpecialRequirements = null;
            } else {
              _tmpSpecialRequirements = _cursor.getString(_cursorIndexOfSpecialRequirements);
            }
            final String _tmpPlowingNotes;
            if (_cursor.isNull(_cursorIndexOfPlowingNotes)) {
              _tmpPlowingNotes = null;
            } else {
              _tmpPlowingNotes = _cursor.getString(_cursorIndexOfPlowingNotes);
            }
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final Integer _tmpPlowEnabled;
            if (_cursor.isNull(_cursorIndexOfPlowEnabled)) {
              _tmpPlowEnabled = null;
            } else {
              _tmpPlowEnabled = _cursor.getInt(_cursorIndexOfPlowEnabled);
            }
            final Integer _tmpDeiceEnabled;
            if (_cursor.isNull(_cursorIndexOfDeiceEnabled)) {
              _tmpDeiceEnabled = null;
            } else {
              _tmpDeiceEnabled = _cursor.getInt(_cursorIndexOfDeiceEnabled);
            }
            final Integer _tmpShovelEnabled;
            if (_cursor.isNull(_cursorIndexOfShovelEnabled)) {
              _tmpShovelEnabled = null;
            } else {
              _tmpShovelEnabled = _cursor.getInt(_cursorIndexOfShovelEnabled);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpInvoiceShovelPrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceShovelPrice)) {
              _tmpInvoiceShovelPrice = null;
            } else {
              _tmpInvoiceShovelPrice = _cursor.getDouble(_cursorIndexOfInvoiceShovelPrice);
            }
            final Double _tmpEstimatedQuote;
            if (_cursor.isNull(_cursorIndexOfEstimatedQuote)) {
              _tmpEstimatedQuote = null;
            } else {
              _tmpEstimatedQuote = _cursor.getDouble(_cursorIndexOfEstimatedQuote);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new JobEntity(_tmpId,_tmpClientId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpHomePhone,_tmpCellPhone,_tmpJobName,_tmpRoute,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpMapCode,_tmpServiceType,_tmpAccessibility,_tmpUrgencyLevel,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpJobStatus,_tmpIsActive,_tmpRouteSortOrder,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization because the search text stays bound for every run of the Flow.
        _statement.release();
      }
    });
  }

  // Emits the jobs whose route is one of the given names, with no ORDER BY, and emits again after
  // changes to `jobs`. The SQL text depends on the size of the list, so it is built anew on each
  // call.
  @Override
  public Flow<List<JobEntity>> getJobsByRoutes(final List<String> routes) {
    // A StringBuilder is used because the number of placeholders in the IN list is only known from
    // routes.size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM jobs WHERE route IN (");
    // routes must not be null, since its size is read directly; the size also fixes the argument
    // count below.
    final int _inputSize = routes.size();
    // appendPlaceholders writes one ? per route, separated by commas, so ["North", "South"]
    // produces `SELECT * FROM jobs WHERE route IN (?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count has to equal the number of placeholders written above; for the two-route
    // example, 0 + 2 gives 2 slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Routes are bound in list order starting at index 1. A duplicate name just repeats a value
    // inside the IN list; it does not duplicate any returned row.
    for (String _item : routes) {
      // A null route binds NULL, and `route IN (NULL)` never matches anything, not even rows whose
      // route is NULL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only `jobs` is watched; the route list itself is fixed for the life of this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"jobs"}, new Callable<List<JobEntity>>() {
      @Override
      public List<JobEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCode");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Sized to the rows of the selected routes only.
          final List<JobEntity> _result = new ArrayList<JobEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobEntity _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final String _tmpCellPhone;
            if (_cursor.isNull(_cursorIndexOfCellPhone)) {
              _tmpCellPhone = null;
            } else {
              _tmpCellPhone = _cursor.getString(_cursorIndexOfCellPhone);
            }
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            }
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            final String _tmpPhysicalCity;
            if (_cursor.isNull(_cursorIndexOfPhysicalCity)) {
              _tmpPhysicalCity = null;
            } else {
              _tmpPhysicalCity = _cursor.getString(_cursorIndexOfPhysicalCity);
            }
            final String _tmpPhysicalState;
            if (_cursor.isNull(_cursorIndexOfPhysicalState)) {
              _tmpPhysicalState = null;
            } else {
              _tmpPhysicalState = _cursor.getString(_cursorIndexOfPhysicalState);
            }
            final String _tmpPhysicalZip;
            if (_cursor.isNull(_cursorIndexOfPhysicalZip)) {
              _tmpPhysicalZip = null;
            } else {
              _tmpPhysicalZip = _cursor.getString(_cursorIndexOfPhysicalZip);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMapCode;
            if (_cursor.isNull(_cursorIndexOfMapCode)) {
              _tmpMapCode = null;
            } else {
              _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpAccessibility;
            if (_cursor.isNull(_cursorIndexOfAccessibility)) {
              _tmpAccessibility = null;
            } else {
              _tmpAccessibility = _cursor.getString(_cursorIndexOfAccessibility);
            }
            final String _tmpUrgencyLevel;
            if (_cursor.isNull(_cursorIndexOfUrgencyLevel)) {
              _tmpUrgencyLevel = null;
            } else {
              _tmpUrgencyLevel = _cursor.getString(_cursorIndexOfUrgencyLevel);
            }
            final String _tmpSpecialRequirements;
            if (_cursor.isNull(_cursorIndexOfSpecialRequirements)) {
              _tmpSpecialRequirements = null;
            } else {
              _tmpSpecialRequirements = _cursor.getString(_cursorIndexOfSpecialRequirements);
            }
            final String _tmpPlowingNotes;
            if (_cursor.isNull(_cursorIndexOfPlowingNotes)) {
              _tmpPlowingNotes = null;
            } else {
              _tmpPlowingNotes = _cursor.getString(_cursorIndexOfPlowingNotes);
            }
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final Integer _tmpPlowEnabled;
            if (_cursor.isNull(_cursorIndexOfPlowEnabled)) {
              _tmpPlowEnabled = null;
            } else {
              _tmpPlowEnabled = _cursor.getInt(_cursorIndexOfPlowEnabled);
            }
            final Integer _tmpDeiceEnabled;
            if (_cursor.isNull(_cursorIndexOfDeiceEnabled)) {
              _tmpDeiceEnabled = null;
            } else {
              _tmpDeiceEnabled = _cursor.getInt(_cursorIndexOfDeiceEnabled);
            }
            final Integer _tmpShovelEnabled;
            if (_cursor.isNull(_cursorIndexOfShovelEnabled)) {
              _tmpShovelEnabled = null;
            } else {
              _tmpShovelEnabled = _cursor.getInt(_cursorIndexOfShovelEnabled);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpInvoiceShovelPrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceShovelPrice)) {
              _tmpInvoiceShovelPrice = null;
            } else {
              _tmpInvoiceShovelPrice = _cursor.getDouble(_cursorIndexOfInvoiceShovelPrice);
            }
            final Double _tmpEstimatedQuote;
            if (_cursor.isNull(_cursorIndexOfEstimatedQuote)) {
              _tmpEstimatedQuote = null;
            } else {
              _tmpEstimatedQuote = _cursor.getDouble(_cursorIndexOfEstimatedQuote);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item_1 = new JobEntity(_tmpId,_tmpClientId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpHomePhone,_tmpCellPhone,_tmpJobName,_tmpRoute,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpMapCode,_tmpServiceType,_tmpAccessibility,_tmpUrgencyLevel,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpJobStatus,_tmpIsActive,_tmpRouteSortOrder,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at finalization because the route bindings must stay in place for every run of
      // the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits jobs that are in one of the given routes and whose physicalAddress, clientName or
  // jobName matches search with LIKE, with no ORDER BY. The search text is bound exactly as
  // passed, so without % in it the test compares whole values: "oak" matches a clientName of "OAK"
  // but not "Oak Street".
  @Override
  public Flow<List<JobEntity>> searchJobsByRoutes(final List<String> routes, final String search) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM jobs WHERE route IN (");
    // The size is used twice: to write the placeholders and to offset the indexes of the three
    // search arguments.
    final int _inputSize = routes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // These parentheses, closed at the end, group the three LIKE tests. Without them SQL's AND
    // would bind tighter than OR, and a clientName or jobName match would return jobs from any
    // route.
    _stringBuilder.append(") AND (");
    _stringBuilder.append("physicalAddress");
    _stringBuilder.append(" LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("clientName");
    _stringBuilder.append(" LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("jobName");
    _stringBuilder.append(" LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Route slots plus three for the search: with two routes the query has five arguments, routes
    // at 1 and 2 and the search text at 3, 4 and 5.
    final int _argCount = 0 + _inputSize + 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Routes take the first indexes, in list order, so the search indexes can be worked out from
    // the list size alone.
    for (String _item : routes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The search indexes are computed from the route count rather than taken from the loop
    // counter; after the loop the counter already equals 1 + size, so both give the same starting
    // index.
    _argIndex = 1 + _inputSize;
    // A null search binds NULL in all three LIKE tests, which never match, so the Flow emits an
    // empty list whatever routes are given.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2 + _inputSize;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3 + _inputSize;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Both the route names and the search text stay bound for every run; only table changes cause
    // a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"jobs"}, new Callable<List<JobEntity>>() {
      @Override
      public List<JobEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCode");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Sized to the rows that passed both the route filter and the search.
          final List<JobEntity> _result = new ArrayList<JobEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobEntity _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final String _tmpCellPhone;
            if (_cursor.isNull(_cursorIndexOfCellPhone)) {
              _tmpCellPhone = null;
            } else {
              _tmpCellPhone = _cursor.getString(_cursorIndexOfCellPhone);
            }
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            }
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            final String _tmpPhysicalCity;
            if (_cursor.isNull(_cursorIndexOfPhysicalCity)) {
              _tmpPhysicalCity = null;
            } else {
              _tmpPhysicalCity = _cursor.getString(_cursorIndexOfPhysicalCity);
            }
            final String _tmpPhysicalState;
            if (_cursor.isNull(_cursorIndexOfPhysicalState)) {
              _tmpPhysicalState = null;
            } else {
              _tmpPhysicalState = _cursor.getString(_cursorIndexOfPhysicalState);
            }
            final String _tmpPhysicalZip;
            if (_cursor.isNull(_cursorIndexOfPhysicalZip)) {
              _tmpPhysicalZip = null;
            } else {
              _tmpPhysicalZip = _cursor.getString(_cursorIndexOfPhysicalZip);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMapCode;
            if (_cursor.isNull(_cursorIndexOfMapCode)) {
              _tmpMapCode = null;
            } else {
              _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpAccessibility;
            if (_cursor.isNull(_cursorIndexOfAccessibility)) {
              _tmpAccessibility = null;
            } else {
              _tmpAccessibility = _cursor.getString(_cursorIndexOfAccessibility);
            }
            final String _tmpUrgencyLevel;
            if (_cursor.isNull(_cursorIndexOfUrgencyLevel)) {
              _tmpUrgencyLevel = null;
            } else {
              _tmpUrgencyLevel = _cursor.getString(_cursorIndexOfUrgencyLevel);
            }
            final String _tmpSpecialRequirements;
            if (_cursor.isNull(_cursorIndexOfSpecialRequirements)) {
              _tmpSpecialRequirements = null;
            } else {
              _tmpSpecialRequirements = _cursor.getString(_cursorIndexOfSpecialRequirements);
            }
            final String _tmpPlowingNotes;
            if (_cursor.isNull(_cursorIndexOfPlowingNotes)) {
              _tmpPlowingNotes = null;
            } else {
              _tmpPlowingNotes = _cursor.getString(_cursorIndexOfPlowingNotes);
            }
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final Integer _tmpPlowEnabled;
            if (_cursor.isNull(_cursorIndexOfPlowEnabled)) {
              _tmpPlowEnabled = null;
            } else {
              _tmpPlowEnabled = _cursor.getInt(_cursorIndexOfPlowEnabled);
            }
            final Integer _tmpDeiceEnabled;
            if (_cursor.isNull(_cursorIndexOfDeiceEnabled)) {
              _tmpDeiceEnabled = null;
            } else {
              _tmpDeiceEnabled = _cursor.getInt(_cursorIndexOfDeiceEnabled);
            }
            final Integer _tmpShovelEnabled;
            if (_cursor.isNull(_cursorIndexOfShovelEnabled)) {
              _tmpShovelEnabled = null;
            } else {
              _tmpShovelEnabled = _cursor.getInt(_cursorIndexOfShovelEnabled);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpInvoiceShovelPrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceShovelPrice)) {
              _tmpInvoiceShovelPrice = null;
            } else {
              _tmpInvoiceShovelPrice = _cursor.getDouble(_cursorIndexOfInvoiceShovelPrice);
            }
            final Double _tmpEstimatedQuote;
            if (_cursor.isNull(_cursorIndexOfEstimatedQuote)) {
              _tmpEstimatedQuote = null;
            } else {
              _tmpEstimatedQuote = _cursor.getDouble(_cursorIndexOfEstimatedQuote);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item_1 = new JobEntity(_tmpId,_tmpClientId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpHomePhone,_tmpCellPhone,_tmpJobName,_tmpRoute,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpMapCode,_tmpServiceType,_tmpAccessibility,_tmpUrgencyLevel,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpJobStatus,_tmpIsActive,_tmpRouteSortOrder,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization because both the route and search bindings are reused on every
        // run of the Flow.
        _statement.release();
      }
    });
  }

  // Emits the jobs that have both coordinates stored and non-zero, with no ORDER BY, and emits
  // again after changes to `jobs`.
  @Override
  public Flow<List<JobEntity>> getJobsWithCoordinates() {
    // A job at latitude 0.0 and longitude 12.5 is left out because both values must differ from 0,
    // and a job with latitude 44.9 but a NULL longitude is left out by the NULL tests.
    final String _sql = "SELECT * FROM jobs WHERE latitude IS NOT NULL AND longitude IS NOT NULL AND latitude != 0 AND longitude != 0";
    // No placeholders, so the query takes zero argument slots and needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"jobs"}, new Callable<List<JobEntity>>() {
      @Override
      public List<JobEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCode");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Sized to the rows that passed all four coordinate tests.
          final List<JobEntity> _result = new ArrayList<JobEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final String _tmpCellPhone;
            if (_cursor.isNull(_cursorIndexOfCellPhone)) {
              _tmpCellPhone = null;
            } else {
              _tmpCellPhone = _cursor.getString(_cursorIndexOfCellPhone);
            }
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            }
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            final String _tmpPhysicalCity;
            if (_cursor.isNull(_cursorIndexOfPhysicalCity)) {
              _tmpPhysicalCity = null;
            } else {
              _tmpPhysicalCity = _cursor.getString(_cursorIndexOfPhysicalCity);
            }
            final String _tmpPhysicalState;
            if (_cursor.isNull(_cursorIndexOfPhysicalState)) {
              _tmpPhysicalState = null;
            } else {
              _tmpPhysicalState = _cursor.getString(_cursorIndexOfPhysicalState);
            }
            final String _tmpPhysicalZip;
            if (_cursor.isNull(_cursorIndexOfPhysicalZip)) {
              _tmpPhysicalZip = null;
            } else {
              _tmpPhysicalZip = _cursor.getString(_cursorIndexOfPhysicalZip);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMapCode;
            if (_cursor.isNull(_cursorIndexOfMapCode)) {
              _tmpMapCode = null;
            } else {
              _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpAccessibility;
            if (_cursor.isNull(_cursorIndexOfAccessibility)) {
              _tmpAccessibility = null;
            } else {
              _tmpAccessibility = _cursor.getString(_cursorIndexOfAccessibility);
            }
            final String _tmpUrgencyLevel;
            if (_cursor.isNull(_cursorIndexOfUrgencyLevel)) {
              _tmpUrgencyLevel = null;
            } else {
              _tmpUrgencyLevel = _cursor.getString(_cursorIndexOfUrgencyLevel);
            }
            final String _tmpSpecialRequirements;
            if (_cursor.isNull(_cursorIndexOfSpecialRequirements)) {
              _tmpSpecialRequirements = null;
            } else {
              _tmpSpecialRequirements = _cursor.getString(_cursorIndexOfSpecialRequirements);
            }
            final String _tmpPlowingNotes;
            if (_cursor.isNull(_cursorIndexOfPlowingNotes)) {
              _tmpPlowingNotes = null;
            } else {
              _tmpPlowingNotes = _cursor.getString(_cursorIndexOfPlowingNotes);
            }
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final Integer _tmpPlowEnabled;
            if (_cursor.isNull(_cursorIndexOfPlowEnabled)) {
              _tmpPlowEnabled = null;
            } else {
              _tmpPlowEnabled = _cursor.getInt(_cursorIndexOfPlowEnabled);
            }
            final Integer _tmpDeiceEnabled;
            if (_cursor.isNull(_cursorIndexOfDeiceEnabled)) {
              _tmpDeiceEnabled = null;
            } else {
              _tmpDeiceEnabled = _cursor.getInt(_cursorIndexOfDeiceEnabled);
            }
            final Integer _tmpShovelEnabled;
            if (_cursor.isNull(_cursorIndexOfShovelEnabled)) {
              _tmpShovelEnabled = null;
            } else {
              _tmpShovelEnabled = _cursor.getInt(_cursorIndexOfShovelEnabled);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpInvoiceShovelPrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceShovelPrice)) {
              _tmpInvoiceShovelPrice = null;
            } else {
              _tmpInvoiceShovelPrice = _cursor.getDouble(_cursorIndexOfInvoiceShovelPrice);
            }
            final Double _tmpEstimatedQuote;
            if (_cursor.isNull(_cursorIndexOfEstimatedQuote)) {
              _tmpEstimatedQuote = null;
            } else {
              _tmpEstimatedQuote = _cursor.getDouble(_cursorIndexOfEstimatedQuote);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new JobEntity(_tmpId,_tmpClientId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpHomePhone,_tmpCellPhone,_tmpJobName,_tmpRoute,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpMapCode,_tmpServiceType,_tmpAccessibility,_tmpUrgencyLevel,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpJobStatus,_tmpIsActive,_tmpRouteSortOrder,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization because the query object is reused by every run of the Flow.
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column read or written here maps through built-in bindings
  // for int, long, Integer, Double and String, so this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
