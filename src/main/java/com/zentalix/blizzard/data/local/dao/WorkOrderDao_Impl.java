/*
 * Stores and reads work orders in the SQLite table workorders through Room, mapping each row to a
 * WorkOrderEntity and back. Writes use adapters and one shared DELETE statement built in the
 * constructor and reused. Each write opens a transaction that is marked successful only after its
 * statement runs, so a throw rolls it back. Reads come in two kinds: suspending one-shot queries
 * that return their pooled query once done, and Flows that re-run the same bound query whenever
 * Room reports a write to workorders. All reads map a cursor row the same way, turning SQL NULL
 * into null for five nullable columns and an integer into synced.
 */
package com.zentalix.blizzard.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentalix.blizzard.data.local.entity.WorkOrderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of WorkOrderDao over the workorders table. Every write runs in its own
 * transaction. The id is assigned by SQLite, so rows in id order are rows in the order they were
 * created; the "oldest" and "latest" queries below rely on that.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkOrderDao_Impl implements WorkOrderDao {
  // The database that every adapter and statement below is prepared against and every query runs
  // on; the write methods also use it to begin and end their transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by insertWorkOrder and insertWorkOrders; it holds the
  // upsert text and binds all ten columns of an entity.
  private final EntityInsertionAdapter<WorkOrderEntity> __insertionAdapterOfWorkOrderEntity;

  // Deletes by the entity's id only, so the other fields of the entity passed to deleteWorkOrder
  // need not match the stored row.
  private final EntityDeletionOrUpdateAdapter<WorkOrderEntity> __deletionAdapterOfWorkOrderEntity;

  // Used by updateWorkOrder; it finds the row by id and overwrites all ten columns with the
  // entity's values.
  private final EntityDeletionOrUpdateAdapter<WorkOrderEntity> __updateAdapterOfWorkOrderEntity;

  // One compiled DELETE shared across calls; deleteWorkOrderById takes it with acquire and gives
  // it back with release, binding the id anew on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkOrderById;

  // Only builds the adapter objects; no table is read or written until one of the methods below is
  // called.
  public WorkOrderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkOrderEntity = new EntityInsertionAdapter<WorkOrderEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other id
        // replaces the row that already has it.
        return "INSERT OR REPLACE INTO `workorders` (`id`,`jobId`,`startedAt`,`completedAt`,`notes`,`workOrderNumber`,`serverId`,`status`,`synced`,`lastSynced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Binds parameters 1 to 10 in the column order of the INSERT text. Positions, not names, tie
      // each value to its column, so any change to that column list has to be matched here.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WorkOrderEntity entity) {
        // An id of 0 reaches nullif and gets a new rowid. An entity with id 5 instead replaces row
        // 5 if it exists, and otherwise is inserted as row 5.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getJobId());
        statement.bindLong(3, entity.getStartedAt());
        // The five nullable fields get bindNull when null, since unboxing a null Long for bindLong
        // would throw; completedAt, notes, workOrderNumber, serverId and status can therefore be
        // stored as SQL NULL.
        if (entity.getCompletedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCompletedAt());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNotes());
        }
        if (entity.getWorkOrderNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWorkOrderNumber());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getServerId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        // SQLite has no boolean type, so synced is stored as 1 for true and 0 for false;
        // getUnsyncedWorkOrders filters on that 0.
        final int _tmp = entity.getSynced() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindLong(10, entity.getLastSynced());
      }
    };
    this.__deletionAdapterOfWorkOrderEntity = new EntityDeletionOrUpdateAdapter<WorkOrderEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `workorders` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WorkOrderEntity entity) {
        // Only the primary key is bound, so an entity whose other fields are out of date still
        // deletes the row with its id.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfWorkOrderEntity = new EntityDeletionOrUpdateAdapter<WorkOrderEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound twice: first for `SET id = ?`, last for `WHERE id = ?`.
        return "UPDATE OR ABORT `workorders` SET `id` = ?,`jobId` = ?,`startedAt` = ?,`completedAt` = ?,`notes` = ?,`workOrderNumber` = ?,`serverId` = ?,`status` = ?,`synced` = ?,`lastSynced` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WorkOrderEntity entity) {
        // Same bindings as the insert for parameters 1 to 10, but there is no nullif here: an id
        // of 0 is bound as 0 and so only matches a row whose id is 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getJobId());
        statement.bindLong(3, entity.getStartedAt());
        if (entity.getCompletedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCompletedAt());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNotes());
        }
        if (entity.getWorkOrderNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWorkOrderNumber());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getServerId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        final int _tmp = entity.getSynced() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindLong(10, entity.getLastSynced());
        // Parameter 11 repeats parameter 1, so SET id never moves a row to a new key: an entity
        // with id 12 updates the row where id = 12 and writes 12 back into it.
        statement.bindLong(11, entity.getId());
      }
    };
    // Holds the DELETE text behind deleteWorkOrderById, so that repeated calls can reuse one
    // compiled statement instead of preparing it each time.
    this.__preparedStmtOfDeleteWorkOrderById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM workorders WHERE id = ?";
        return _query;
      }
    };
  }

  // Upserts one work order and completes with its row id, the new id when the entity's id was 0.
  @Override
  public Object insertWorkOrder(final WorkOrderEntity workOrder,
      final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable on its transaction dispatcher; the caller suspends
    // until the insert ends and resumes with the id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begun before the insert so that the insert and the success mark share one transaction.
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the write back.
        __db.beginTransaction();
        try {
          // Yields the rowid of the written row. For an entity with id 0 this is the id SQLite
          // just assigned, which is the only way a caller learns it.
          final Long _result = __insertionAdapterOfWorkOrderEntity.insertAndReturnId(workOrder);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on exception alike, so no transaction is left open on this
          // connection.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts the whole list in one transaction, so either every work order is written or none is.
  @Override
  public Object insertWorkOrders(final List<WorkOrderEntity> workOrders,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and runs the upsert once per entity inside the open transaction. An empty list
          // writes nothing and still commits; a failure after, for example, 3 of 5 rows also
          // undoes those 3.
          __insertionAdapterOfWorkOrderEntity.insert(workOrders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the row with this id; a missing row is left as it is and raises no error.
  @Override
  public Object updateWorkOrder(final WorkOrderEntity workOrder,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows that handle returns is not passed on; the method completes
          // with Unit either way. A constraint failure under UPDATE OR ABORT throws, and the
          // transaction then rolls back.
          __updateAdapterOfWorkOrderEntity.handle(workOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by id alone. Its services and images go with it through their foreign keys.
  @Override
  public Object deleteWorkOrder(final WorkOrderEntity workOrder,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds only getId(); the count of deleted rows that handle returns is not passed on.
          __deletionAdapterOfWorkOrderEntity.handle(workOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by key alone, so the caller needs no loaded entity.
  @Override
  public Object deleteWorkOrderById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement taken here must go back through release in the outer finally, even when
        // the delete throws, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkOrderById.acquire();
        int _argIndex = 1;
        // Bound before the transaction begins; binding touches no table and so needs none.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Its count of deleted rows is ignored, so an id with no row completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // In the outer finally, after endTransaction, so the statement goes back only once the
          // transaction is closed.
          __preparedStmtOfDeleteWorkOrderById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the work orders of one job, most recently started first, then again after each change
  // to the table.
  @Override
  public Flow<List<WorkOrderEntity>> getWorkOrdersByJobId(final int jobId) {
    // Rows with equal startedAt come back in no set order, because SQL sorts only on the ORDER BY
    // key.
    final String _sql = "SELECT * FROM workorders WHERE jobId = ? ORDER BY startedAt DESC";
    // Takes a query object from Room's shared pool with room for one argument. jobId is bound here
    // once, so every re-run of this Flow filters on the same job.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    // createFlow runs the callable once when the Flow is collected, then again each time Room's
    // invalidation tracker reports a write to workorders, even a write to another job's rows. The
    // false flag means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"workorders"}, new Callable<List<WorkOrderEntity>>() {
      @Override
      @NonNull
      public List<WorkOrderEntity> call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor into memory first; rows are read
        // straight from the open cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop, so the column
          // order of SELECT * need not match the entity; a missing column throws
          // IllegalArgumentException here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfWorkOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderNumber");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // getCount sizes the list to the row count up front. With no rows the loop never runs
          // and the Flow emits an empty list, not null.
          final List<WorkOrderEntity> _result = new ArrayList<WorkOrderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkOrderEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpJobId;
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final Long _tmpCompletedAt;
            // Checked before reading, because what getLong returns for a NULL column is not null;
            // without the check a missing completedAt would not come back as null.
            if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpWorkOrderNumber;
            if (_cursor.isNull(_cursorIndexOfWorkOrderNumber)) {
              _tmpWorkOrderNumber = null;
            } else {
              _tmpWorkOrderNumber = _cursor.getString(_cursorIndexOfWorkOrderNumber);
            }
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            // Any non-zero value reads as true, not only 1, so the read side accepts more than the
            // 1 or 0 that the writes store.
            _tmpSynced = _tmp != 0;
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // Arguments go in the constructor's parameter order. notes, workOrderNumber and status
            // are all Strings, so swapping two of them would still compile and mix up their
            // values.
            _item = new WorkOrderEntity(_tmpId,_tmpJobId,_tmpStartedAt,_tmpCompletedAt,_tmpNotes,_tmpWorkOrderNumber,_tmpServerId,_tmpStatus,_tmpSynced,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is not released after each run, because the Flow re-runs this callable after
      // every write; it goes back to Room's pool only when the callable itself is finalized by the
      // garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup by primary key; completes with null when no row has that id.
  @Override
  public Object getWorkOrderById(final long id,
      final Continuation<? super WorkOrderEntity> $completion) {
    // id is the primary key, so this matches at most one row.
    final String _sql = "SELECT * FROM workorders WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction; the caller suspends until the row is
    // mapped or found missing.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WorkOrderEntity>() {
      @Override
      @Nullable
      public WorkOrderEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfWorkOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderNumber");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final WorkOrderEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpJobId;
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpWorkOrderNumber;
            if (_cursor.isNull(_cursorIndexOfWorkOrderNumber)) {
              _tmpWorkOrderNumber = null;
            } else {
              _tmpWorkOrderNumber = _cursor.getString(_cursorIndexOfWorkOrderNumber);
            }
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _result = new WorkOrderEntity(_tmpId,_tmpJobId,_tmpStartedAt,_tmpCompletedAt,_tmpNotes,_tmpWorkOrderNumber,_tmpServerId,_tmpStatus,_tmpSynced,_tmpLastSynced);
          } else {
            // No work order has this id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike in the Flow queries, the pooled query goes back right after its single run, in
          // finally so that it also returns when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits every work order, most recently started first, then again after each change to the
  // table.
  @Override
  public Flow<List<WorkOrderEntity>> getAllWorkOrders() {
    // Same mapping as getWorkOrdersByJobId but with no filter. Both Flows watch the same table, so
    // any write to it makes both query again.
    final String _sql = "SELECT * FROM workorders ORDER BY startedAt DESC";
    // No arguments: the pooled query has nothing to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"workorders"}, new Callable<List<WorkOrderEntity>>() {
      @Override
      @NonNull
      public List<WorkOrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfWorkOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderNumber");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final List<WorkOrderEntity> _result = new ArrayList<WorkOrderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkOrderEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpJobId;
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpWorkOrderNumber;
            if (_cursor.isNull(_cursorIndexOfWorkOrderNumber)) {
              _tmpWorkOrderNumber = null;
            } else {
              _tmpWorkOrderNumber = _cursor.getString(_cursorIndexOfWorkOrderNumber);
            }
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new WorkOrderEntity(_tmpId,_tmpJobId,_tmpStartedAt,_tmpCompletedAt,_tmpNotes,_tmpWorkOrderNumber,_tmpServerId,_tmpStatus,_tmpSynced,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of the rows not yet synced, oldest first: ids grow in creation order.
  @Override
  public Object getUnsyncedWorkOrders(
      final Continuation<? super List<WorkOrderEntity>> $completion) {
    // A row counts as unsynced only when synced is exactly 0, the value bind stores for false.
    final String _sql = "SELECT * FROM workorders WHERE synced = 0 ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WorkOrderEntity>>() {
      @Override
      @NonNull
      public List<WorkOrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfWorkOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderNumber");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // When every row is synced the loop never runs, so the result is an empty list, not
          // null.
          final List<WorkOrderEntity> _result = new ArrayList<WorkOrderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkOrderEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpJobId;
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpWorkOrderNumber;
            if (_cursor.isNull(_cursorIndexOfWorkOrderNumber)) {
              _tmpWorkOrderNumber = null;
            } else {
              _tmpWorkOrderNumber = _cursor.getString(_cursorIndexOfWorkOrderNumber);
            }
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new WorkOrderEntity(_tmpId,_tmpJobId,_tmpStartedAt,_tmpCompletedAt,_tmpNotes,_tmpWorkOrderNumber,_tmpServerId,_tmpStatus,_tmpSynced,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returned to the pool in finally, after the cursor is closed, whether the mapping
          // finished or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot read of the newest work order of a job (the highest id, that is the last created).
  // Completes with null when the job has none.
  @Override
  public Object getLatestWorkOrderForJob(final int jobId,
      final Continuation<? super WorkOrderEntity> $completion) {
    // ORDER BY id DESC with LIMIT 1 keeps only the job's row with the largest id. For a job with
    // rows 4, 9 and 7, row 9 is returned even if row 7 has a later startedAt.
    final String _sql = "SELECT * FROM workorders WHERE jobId = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WorkOrderEntity>() {
      @Override
      @Nullable
      public WorkOrderEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfWorkOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderNumber");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final WorkOrderEntity _result;
          // LIMIT 1 leaves at most one row, so moveToFirst alone decides between an entity and
          // null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpJobId;
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpWorkOrderNumber;
            if (_cursor.isNull(_cursorIndexOfWorkOrderNumber)) {
              _tmpWorkOrderNumber = null;
            } else {
              _tmpWorkOrderNumber = _cursor.getString(_cursorIndexOfWorkOrderNumber);
            }
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _result = new WorkOrderEntity(_tmpId,_tmpJobId,_tmpStartedAt,_tmpCompletedAt,_tmpNotes,_tmpWorkOrderNumber,_tmpServerId,_tmpStatus,_tmpSynced,_tmpLastSynced);
          } else {
            // The job has no work order.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Room's generated database gathers each DAO's list to check that the converters it needs were
  // supplied; an empty list asks for none.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: synced is stored as 1 or 0, and every other column maps to a
    // long, an int or a String.
    return Collections.emptyList();
  }
}
