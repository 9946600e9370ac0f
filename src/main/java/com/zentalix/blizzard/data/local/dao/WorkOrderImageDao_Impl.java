/*
 * Stores and reads image records for work orders in the `workorder_images` table through Room, and
 * hands every result back as a suspending call or a Flow. The constructor builds three reusable
 * SQL helpers: an insert-or-replace, a delete by id and a delete by work order. Each write method
 * runs one of them inside its own transaction. Every read turns each cursor row into a
 * WorkOrderImageEntity the same way, with NULL paths kept as null and the synced integer turned
 * into a boolean. getImagesByWorkOrderId emits again each time the table changes; the other reads
 * run once and then release their query.
 */
package com.zentalix.blizzard.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentalix.blizzard.data.local.entity.WorkOrderImageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkOrderImageDao_Impl implements WorkOrderImageDao {
  // Database that all three adapters are bound to and on which every transaction in this class
  // begins and ends.
  private final RoomDatabase db;

  // Writes whole entities with INSERT OR REPLACE, so a row that conflicts on a unique key is
  // replaced rather than causing a failure.
  private final EntityInsertionAdapter<WorkOrderImageEntity> __insertionAdapterOfWorkOrderImageEntity;

  // Deletes by primary key only; the other fields of the passed entity play no part in the match.
  private final EntityDeletionOrUpdateAdapter<WorkOrderImageEntity> __deletionAdapterOfWorkOrderImageEntity;

  // One compiled statement shared across calls; each use must acquire it and then release it so
  // the next caller can bind fresh arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteImagesByWorkOrderId;

  public WorkOrderImageDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfWorkOrderImageEntity = new EntityInsertionAdapter<WorkOrderImageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL. Any other id is written as given and replaces
        // the existing row with that key.
        return "INSERT OR REPLACE INTO `workorder_images` (`id`,`workOrderId`,`imagePath`,`serverImagePath`,`synced`,`lastSynced`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WorkOrderImageEntity entity) {
        // Bind positions 1 to 6 must follow the column order in the query above. For example, an
        // entity with id 0 and workOrderId 7 binds 0 and 7, and the 0 becomes NULL in SQL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getWorkOrderId());
        // Both path columns accept null, so null is bound explicitly instead of passing a null
        // string to bindString.
        if (entity.getImagePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImagePath());
        }
        if (entity.getServerImagePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getServerImagePath());
        }
        // The boolean is stored as 1 or 0. The readers below treat any non-zero value as true.
        final int _tmp = entity.getSynced() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getLastSynced());
      }
    };
    this.__deletionAdapterOfWorkOrderImageEntity = new EntityDeletionOrUpdateAdapter<WorkOrderImageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Removes at most the one row with a matching id; an id that is not present deletes
        // nothing and raises no error.
        return "DELETE FROM `workorder_images` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WorkOrderImageEntity entity) {
        // Only the id is bound, matching the single placeholder in the DELETE.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteImagesByWorkOrderId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM workorder_images WHERE workOrderId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertWorkOrderImage(final WorkOrderImageEntity image,
      final Continuation<? super Long> continuation) {
    // The true argument runs the callable on Room's transaction path, off the caller's thread, and
    // suspends until it finishes.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful must run before endTransaction for the work to commit. If the
        // insert throws, it is skipped and endTransaction rolls the work back.
        db.beginTransaction();
        try {
          // Returns the rowid of the written row. When a row is replaced, that is the rowid of the
          // new row.
          final Long _result = __insertionAdapterOfWorkOrderImageEntity.insertAndReturnId(image);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertWorkOrderImages(final List<WorkOrderImageEntity> images,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // All list items go in under one transaction, so a failure on any item rolls back the
          // items already inserted by this call. An empty list writes nothing and still commits.
          __insertionAdapterOfWorkOrderImageEntity.insert(images);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWorkOrderImage(final WorkOrderImageEntity image,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The count of deleted rows is discarded, so callers cannot tell whether a row matched.
          __deletionAdapterOfWorkOrderImageEntity.handle(image);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteImagesByWorkOrderId(final long workOrderId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired and bound before the transaction starts. The outer finally releases it even if
        // the transaction throws, so the shared statement is never left checked out.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImagesByWorkOrderId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, workOrderId);
        try {
          db.beginTransaction();
          try {
            // Deletes every image of the work order at once. A work order with no images deletes
            // zero rows and still commits.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteImagesByWorkOrderId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<WorkOrderImageEntity>> getImagesByWorkOrderId(final long workOrderId) {
    // Acquired and bound once when the Flow is built. Every re-query reuses this same bound
    // statement.
    final String _sql = "SELECT * FROM workorder_images WHERE workOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workOrderId);
    // The listed table is what triggers re-emission: any committed change to `workorder_images`
    // reruns the callable and emits a fresh list. The false argument means the reads run outside a
    // transaction.
    return CoroutinesRoom.createFlow(db, false, new String[] {"workorder_images"}, new Callable<List<WorkOrderImageEntity>>() {
      @Override
      @NonNull
      public List<WorkOrderImageEntity> call() throws Exception {
        // No cancellation signal is passed here; stopping the Flow's collector is what ends
        // re-querying.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up once per run by name, not position, so a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfServerImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "serverImagePath");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Presized to the row count. An empty result still returns an empty list rather than
          // null.
          final List<WorkOrderImageEntity> _result = new ArrayList<WorkOrderImageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkOrderImageEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkOrderId;
            _tmpWorkOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
            final String _tmpImagePath;
            // The null check comes before getString so that a NULL path maps to a Java null.
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpServerImagePath;
            if (_cursor.isNull(_cursorIndexOfServerImagePath)) {
              _tmpServerImagePath = null;
            } else {
              _tmpServerImagePath = _cursor.getString(_cursorIndexOfServerImagePath);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            // Any non-zero stored value reads as true, matching the 1 or 0 written by the
            // insertion adapter.
            _tmpSynced = _tmp != 0;
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new WorkOrderImageEntity(_tmpId,_tmpWorkOrderId,_tmpImagePath,_tmpServerImagePath,_tmpSynced,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, because the Flow may rerun it many
        // times and each rerun needs the bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Object getImagesByWorkOrderIdSync(final long workOrderId,
      final Continuation<? super List<WorkOrderImageEntity>> continuation) {
    final String _sql = "SELECT * FROM workorder_images WHERE workOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workOrderId);
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<WorkOrderImageEntity>>() {
      @Override
      @NonNull
      public List<WorkOrderImageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfServerImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "serverImagePath");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final List<WorkOrderImageEntity> _result = new ArrayList<WorkOrderImageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkOrderImageEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkOrderId;
            _tmpWorkOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpServerImagePath;
            if (_cursor.isNull(_cursorIndexOfServerImagePath)) {
              _tmpServerImagePath = null;
            } else {
              _tmpServerImagePath = _cursor.getString(_cursorIndexOfServerImagePath);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new WorkOrderImageEntity(_tmpId,_tmpWorkOrderId,_tmpImagePath,_tmpServerImagePath,_tmpSynced,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This read runs once, so the query is released right after the cursor is closed. The
          // method cannot be retried with the same statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUnsyncedImages(final Continuation<? super List<WorkOrderImageEntity>> continuation) {
    // Only rows whose synced column holds 0 are returned. Any row stored with synced true, written
    // as 1, is left out.
    final String _sql = "SELECT * FROM workorder_images WHERE synced = 0";
    // The query has no placeholders, so it is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<WorkOrderImageEntity>>() {
      @Override
      @NonNull
      public List<WorkOrderImageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfServerImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "serverImagePath");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final List<WorkOrderImageEntity> _result = new ArrayList<WorkOrderImageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkOrderImageEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkOrderId;
            _tmpWorkOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpServerImagePath;
            if (_cursor.isNull(_cursorIndexOfServerImagePath)) {
              _tmpServerImagePath = null;
            } else {
              _tmpServerImagePath = _cursor.getString(_cursorIndexOfServerImagePath);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new WorkOrderImageEntity(_tmpId,_tmpWorkOrderId,_tmpImagePath,_tmpServerImagePath,_tmpSynced,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a long, a String or an int-backed boolean, so no
    // type converters are needed.
    return Collections.emptyList();
  }
}
