/*
 * Maps RouteEntity objects to and from rows of the routes table through Room. The constructor
 * builds four reusable writers, all tied to the one RoomDatabase held in __db: an upsert, a delete
 * by id, a full-row update by id and a clear-all statement. Each suspend write hands a callable to
 * CoroutinesRoom.execute, which opens a transaction, runs one of those writers and commits, and
 * the Continuation argument carries completion back to the Kotlin caller. The three reads copy
 * cursor rows field by field into RouteEntity objects: one as a Flow and two as one-shot lookups
 * that complete with null when nothing matches.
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

import com.zentalix.blizzard.data.local.entity.RouteEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of RouteDao over the routes table. Every write runs in its own transaction,
 * and getAllRoutes re-emits whenever the table changes. Rows are read by column name, so the column
 * order of the table does not matter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteDao_Impl implements RouteDao {
  // Every statement and transaction in this class goes through this database. getAllRoutes also
  // registers with its invalidation tracker, so writes to routes made through this database make
  // the Flow query run again.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by insertRoute and insertRoutes. Room's
  // shared-statement base compiles the INSERT on first use and reuses it while no other call holds
  // it.
  private final EntityInsertionAdapter<RouteEntity> __insertionAdapterOfRouteEntity;

  // Used only by deleteRoute; its statement binds a single id.
  private final EntityDeletionOrUpdateAdapter<RouteEntity> __deletionAdapterOfRouteEntity;

  // Used only by updateRoute; it binds seven values, the six columns plus the WHERE key.
  private final EntityDeletionOrUpdateAdapter<RouteEntity> __updateAdapterOfRouteEntity;

  // Used only by deleteAllRoutes; the statement has no placeholders, so nothing is bound between
  // acquire and execute.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoutes;

  public RouteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapters are created eagerly but compile nothing yet. Their createQuery text is fixed,
    // so one instance can serve every call.
    this.__insertionAdapterOfRouteEntity = new EntityInsertionAdapter<RouteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE keys on id: a route with a stored id replaces that row as a whole.
        return "INSERT OR REPLACE INTO `routes` (`id`,`routeName`,`color`,`sortOrder`,`clientCount`,`lastSynced`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RouteEntity entity) {
        // Bind positions 1 to 6 follow the column list of the INSERT text exactly. Moving a column
        // in one place but not the other would store values in the wrong columns, and SQLite's
        // flexible column typing would not reject it.
        statement.bindLong(1, entity.getId());
        // routeName and color are the only fields checked for null; a null binds SQL NULL instead
        // of text.
        if (entity.getRouteName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRouteName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getColor());
        }
        // The remaining three fields are bound with bindLong and no null check; the read side
        // takes sortOrder and clientCount back with getInt and lastSynced with getLong.
        statement.bindLong(4, entity.getSortOrder());
        statement.bindLong(5, entity.getClientCount());
        statement.bindLong(6, entity.getLastSynced());
      }
    };
    this.__deletionAdapterOfRouteEntity = new EntityDeletionOrUpdateAdapter<RouteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // handle() runs this once per entity and returns how many rows it removed. deleteRoute
        // drops that count, so deleting an absent id completes normally.
        return "DELETE FROM `routes` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RouteEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // OR ABORT makes a constraint failure undo this statement and throw. The caller's transaction
    // then ends without setTransactionSuccessful and rolls back.
    this.__updateAdapterOfRouteEntity = new EntityDeletionOrUpdateAdapter<RouteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound twice: first for `SET id = ?`, last for `WHERE id = ?`.
        return "UPDATE OR ABORT `routes` SET `id` = ?,`routeName` = ?,`color` = ?,`sortOrder` = ?,`clientCount` = ?,`lastSynced` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RouteEntity entity) {
        // Positions 1 to 6 use the same order and null handling as the insertion adapter, so a
        // column change must be mirrored in both bind methods.
        statement.bindLong(1, entity.getId());
        if (entity.getRouteName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRouteName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getColor());
        }
        statement.bindLong(4, entity.getSortOrder());
        statement.bindLong(5, entity.getClientCount());
        statement.bindLong(6, entity.getLastSynced());
        // Both the SET and the WHERE positions take getId(), so this update can never move a row
        // to a different id.
        statement.bindLong(7, entity.getId());
      }
    };
    // This is not an entity adapter, because it binds nothing from a route. deleteAllRoutes
    // acquires it and must release it afterwards.
    this.__preparedStmtOfDeleteAllRoutes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM routes";
        return _query;
      }
    };
  }

  // Upserts one route; an existing row with this id is overwritten.
  @Override
  public Object insertRoute(final RouteEntity route,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction dispatcher instead of the
    // caller's thread. The Object returned is the suspend result for $completion, not a value to
    // use directly.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRouteEntity.insert(route);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts the whole list in one transaction, so either every route is written or none is.
  @Override
  public Object insertRoutes(final List<RouteEntity> routes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list adapter binds and runs the INSERT once per element, in list order. Given [A
          // with id 4, B with id 4], A is written and then replaced by B, so row 4 ends up holding
          // B. An empty list runs nothing and commits an empty transaction.
          __insertionAdapterOfRouteEntity.insert(routes);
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
  public Object updateRoute(final RouteEntity route, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure from OR ABORT throws here, before setTransactionSuccessful, so
          // none of the update is kept.
          __updateAdapterOfRouteEntity.handle(route);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by id alone; the other fields of the route are ignored.
  @Override
  public Object deleteRoute(final RouteEntity route, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRouteEntity.handle(route);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties the table in one transaction.
  @Override
  public Object deleteAllRoutes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement goes back to its holder even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoutes.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed. The count is dropped, so an
            // already empty table completes the same way.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRoutes.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits every route in its sort order, then again after each change to the table.
  @Override
  public Flow<List<RouteEntity>> getAllRoutes() {
    // Routes are listed by their sortOrder; routeName breaks ties.
    final String _sql = "SELECT * FROM routes ORDER BY sortOrder ASC, routeName ASC";
    // Zero arguments are bound. Every run of call() reuses this query object, so it is not
    // released after a run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction. Only routes is listed, so changes to other
    // tables never cause a new run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"routes"}, new Callable<List<RouteEntity>>() {
      @Override
      @NonNull
      public List<RouteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run and reused for every row. A missing column
          // throws IllegalArgumentException before any row is decoded.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfClientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clientCount");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Presized from the cursor's row count; an empty table yields an empty list, never null.
          final List<RouteEntity> _result = new ArrayList<RouteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RouteEntity _item;
            final int _tmpId;
            // id, sortOrder and clientCount go straight into ints with no null check, since the
            // RouteEntity constructor takes them as primitives.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRouteName;
            // routeName and color may come back as null, matching the bindNull used when they were
            // written.
            if (_cursor.isNull(_cursorIndexOfRouteName)) {
              _tmpRouteName = null;
            } else {
              _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpClientCount;
            _tmpClientCount = _cursor.getInt(_cursorIndexOfClientCount);
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // Constructor arguments follow the insert column order: id, routeName, color,
            // sortOrder, clientCount, lastSynced.
            _item = new RouteEntity(_tmpId,_tmpRouteName,_tmpColor,_tmpSortOrder,_tmpClientCount,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the query stays alive for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when this callable is finalized by the garbage
        // collector, after the Flow no longer references it.
        _statement.release();
      }
    });
  }

  // One-shot lookup by name. With no ORDER BY, which of several routes sharing a name comes back
  // is not fixed.
  @Override
  public Object getRouteByName(final String routeName,
      final Continuation<? super RouteEntity> $completion) {
    final String _sql = "SELECT * FROM routes WHERE routeName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and routeName = NULL is never true in SQL. Passing null therefore
    // always completes with null, even if some rows have no name.
    if (routeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeName);
    }
    // Handed to CoroutinesRoom.execute, which ties it to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RouteEntity>() {
      @Override
      @Nullable
      public RouteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfClientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clientCount");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final RouteEntity _result;
          // Only the first matching row is decoded, and later rows are never read. An empty result
          // makes moveToFirst false.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRouteName;
            if (_cursor.isNull(_cursorIndexOfRouteName)) {
              _tmpRouteName = null;
            } else {
              _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpClientCount;
            _tmpClientCount = _cursor.getInt(_cursorIndexOfClientCount);
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _result = new RouteEntity(_tmpId,_tmpRouteName,_tmpColor,_tmpSortOrder,_tmpClientCount,_tmpLastSynced);
          } else {
            // No route has this name.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow query, this one-shot statement is released after its single run. It is
          // released in finally, so a decoding error still returns it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot lookup by primary key; completes with null when no row has that id.
  @Override
  public Object getRouteById(final int id, final Continuation<? super RouteEntity> $completion) {
    final String _sql = "SELECT * FROM routes WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; it is the only argument.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RouteEntity>() {
      @Override
      @Nullable
      public RouteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfClientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clientCount");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final RouteEntity _result;
          // moveToFirst is false on an empty result, and that is what sends a missing id to the
          // null branch. Any matches past the first would be ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRouteName;
            if (_cursor.isNull(_cursorIndexOfRouteName)) {
              _tmpRouteName = null;
            } else {
              _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpClientCount;
            _tmpClientCount = _cursor.getInt(_cursorIndexOfClientCount);
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            _result = new RouteEntity(_tmpId,_tmpRouteName,_tmpColor,_tmpSortOrder,_tmpClientCount,_tmpLastSynced);
          } else {
            // No route has this id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, so the pooled query is returned even if a column lookup throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to an int, a long or a String.
    return Collections.emptyList();
  }
}
