/*
 * Stores and reads work order service rows in the `workorder_services` table through a
 * RoomDatabase. The four writes are suspend calls: insert one row and return its row id, insert a
 * list, delete by entity, and delete all rows of a work order. Each write runs through
 * CoroutinesRoom.execute inside its own begin/commit/end transaction. The two reads bind a work
 * order id into a pooled RoomSQLiteQuery and map each cursor row into a WorkOrderServiceEntity,
 * with NULL columns carried as null. One read returns a Flow that re-queries when the table
 * changes, and the other returns a one-shot list. The adapters and shared statement built in the
 * constructor are reused by every call for the life of this object.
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

import com.zentalix.blizzard.data.local.entity.WorkOrderServiceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkOrderServiceDao_Impl implements WorkOrderServiceDao {
  // Every adapter, statement and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Insert adapter for single and bulk inserts. Its INSERT OR REPLACE overwrites any existing row
  // with the same id instead of failing.
  private final EntityInsertionAdapter<WorkOrderServiceEntity> __insertionAdapterOfWorkOrderServiceEntity;

  // Delete adapter that matches rows by primary key only, so the entity's other fields do not
  // affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<WorkOrderServiceEntity> __deletionAdapterOfWorkOrderServiceEntity;

  // One compiled delete statement shared across calls. Each use must acquire it and release it
  // again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteServicesByWorkOrderId;

  public WorkOrderServiceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkOrderServiceEntity = new EntityInsertionAdapter<WorkOrderServiceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id. For example,
        // an entity with id 0 is added as a new row, while an entity with id 5 replaces row 5 if
        // it exists. The seven columns line up with bind indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `workorder_services` (`id`,`workOrderId`,`serviceId`,`serviceType`,`amount`,`notes`,`lastSynced`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WorkOrderServiceEntity entity) {
        // The id, workOrderId and lastSynced values are primitive longs and are always bound. The
        // four nullable fields that follow are bound as SQL NULL when absent.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getWorkOrderId());
        if (entity.getServiceId() == null) {
          statement.bindNull(3);
        } else {
          // serviceId is an Integer and is widened to long for binding.
          statement.bindLong(3, entity.getServiceId());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getServiceType());
        }
        if (entity.getAmount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getAmount());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNotes());
        }
        statement.bindLong(7, entity.getLastSynced());
      }
    };
    this.__deletionAdapterOfWorkOrderServiceEntity = new EntityDeletionOrUpdateAdapter<WorkOrderServiceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id placeholder exists, so only the key is bound below.
        return "DELETE FROM `workorder_services` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WorkOrderServiceEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteServicesByWorkOrderId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row belonging to one work order in a single statement. If no rows match,
        // nothing is deleted and no error is raised.
        final String _query = "DELETE FROM workorder_services WHERE workOrderId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertWorkOrderService(final WorkOrderServiceEntity service,
      final Continuation<? super Long> $completion) {
    // The true flag tells Room this work writes inside a transaction. The callable runs when the
    // caller's coroutine awaits it.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful must run before endTransaction in the finally block; otherwise
        // the insert is rolled back. An exception skips that call, so nothing is committed.
        __db.beginTransaction();
        try {
          // Returns the row id of the written row. For an entity with id 0 this is the id SQLite
          // just assigned.
          final Long _result = __insertionAdapterOfWorkOrderServiceEntity.insertAndReturnId(service);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertWorkOrderServices(final List<WorkOrderServiceEntity> services,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction: if any row throws, none of them are
          // committed. An empty list writes nothing and commits an empty transaction.
          __insertionAdapterOfWorkOrderServiceEntity.insert(services);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteWorkOrderService(final WorkOrderServiceEntity service,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes the row whose id matches the entity. If no such row exists, nothing is deleted
          // and no error is raised.
          __deletionAdapterOfWorkOrderServiceEntity.handle(service);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteServicesByWorkOrderId(final long workOrderId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts. It is released in the
        // outer finally, so it goes back even if the update or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServicesByWorkOrderId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, workOrderId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, because the method returns Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteServicesByWorkOrderId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<WorkOrderServiceEntity>> getServicesByWorkOrderId(final long workOrderId) {
    final String _sql = "SELECT * FROM workorder_services WHERE workOrderId = ?";
    // Takes a pooled query with one argument slot and binds the work order id once. The same bound
    // query is reused on every re-run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workOrderId);
    // The table list makes any committed change to workorder_services re-run the callable and emit
    // a fresh list. The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"workorder_services"}, new Callable<List<WorkOrderServiceEntity>>() {
      @Override
      @NonNull
      public List<WorkOrderServiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query and throw if a column is
          // missing. This keeps the mapping correct whatever column order SELECT * yields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Sized to the row count. When no rows match, an empty list is emitted, never null.
          final List<WorkOrderServiceEntity> _result = new ArrayList<WorkOrderServiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkOrderServiceEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkOrderId;
            _tmpWorkOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
            final Integer _tmpServiceId;
            // The Integer, String and Double fields use isNull checks so that NULL stays null.
            // Otherwise getInt or getDouble would turn NULL into 0.
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final Double _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // Constructor arguments follow the table's column order: id, workOrderId, serviceId,
            // serviceType, amount, notes, lastSynced.
            _item = new WorkOrderServiceEntity(_tmpId,_tmpWorkOrderId,_tmpServiceId,_tmpServiceType,_tmpAmount,_tmpNotes,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each emission. The query is kept because the Flow may
          // run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this callable is collected by the garbage collector,
        // since every invalidation re-executes it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getServicesByWorkOrderIdSync(final long workOrderId,
      final Continuation<? super List<WorkOrderServiceEntity>> $completion) {
    final String _sql = "SELECT * FROM workorder_services WHERE workOrderId = ?";
    // Same query and row mapping as the Flow version, but it runs once and returns a single list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workOrderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WorkOrderServiceEntity>>() {
      @Override
      @NonNull
      public List<WorkOrderServiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final List<WorkOrderServiceEntity> _result = new ArrayList<WorkOrderServiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkOrderServiceEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkOrderId;
            _tmpWorkOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
            final Integer _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final Double _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _item = new WorkOrderServiceEntity(_tmpId,_tmpWorkOrderId,_tmpServiceId,_tmpServiceType,_tmpAmount,_tmpNotes,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released right after its only use, unlike the Flow version, which keeps
          // it alive.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Declares no type converters, since every column maps to a primitive, a boxed number or a
    // String.
    return Collections.emptyList();
  }
}
