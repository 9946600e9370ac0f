/*
 * Maps ServiceEntity objects, each tied to a job through jobId, to and from rows of the services
 * table through Room. The constructor builds five reusable writers over the one RoomDatabase in
 * __db: an upsert, a delete by id, a full-row update by id, a delete by job and a clear-all. Each
 * write runs its statement inside a begin, mark-successful and end transaction that
 * CoroutinesRoom.execute dispatches. The two list-taking methods build their IN clause text on
 * each call, because the placeholder count depends on the list size. Each of the three reads
 * decodes the same sixteen columns, with the same null handling, into a ServiceEntity.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentalix.blizzard.data.local.entity.ServiceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ServiceDao over the services table. Every write runs in its own
 * transaction. getServicesByJobId re-emits on any change to services, not only to the rows of its job.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao_Impl implements ServiceDao {
  // Every statement and transaction here goes through this database. getServicesByJobId also
  // registers its Flow with this database's invalidation tracker for the services table.
  private final RoomDatabase __db;

  // Shared by insertService and insertServices. Room compiles the INSERT on first use and reuses
  // it while no other call holds it.
  private final EntityInsertionAdapter<ServiceEntity> __insertionAdapterOfServiceEntity;

  // Used only by deleteService; it binds the id alone.
  private final EntityDeletionOrUpdateAdapter<ServiceEntity> __deletionAdapterOfServiceEntity;

  // Used only by updateService; it binds seventeen values, the sixteen columns plus the WHERE key.
  private final EntityDeletionOrUpdateAdapter<ServiceEntity> __updateAdapterOfServiceEntity;

  // One-argument delete for deleteServicesByJobId. The job id must be bound after acquire and
  // before execute on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteServicesByJobId;

  // Argument-free clear used by deleteAllServices.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllServices;

  public ServiceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Sixteen placeholders, one per column, in the same order as the bind calls below.
    this.__insertionAdapterOfServiceEntity = new EntityInsertionAdapter<ServiceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE keys on id: a service with a stored id replaces that row as a whole.
        return "INSERT OR REPLACE INTO `services` (`id`,`jobId`,`serviceType`,`enabled`,`plowLength`,`plowWidth`,`invoicePlowPrice`,`deiceLength`,`deiceWidth`,`deiceMaterial`,`invoiceDeicePrice`,`sidewalkLength`,`sidewalkSalt`,`invoiceShovelPrice`,`estimatedQuote`,`lastSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServiceEntity entity) {
        // id and jobId are always bound as numbers. Every later field except lastSynced may be
        // null and gets bindNull at its own position.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getJobId());
        if (entity.getServiceType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getServiceType());
        }
        // enabled is a nullable Integer. A non-null value is unboxed and bound as an integer,
        // while null stays NULL rather than becoming 0.
        if (entity.getEnabled() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEnabled());
        }
        // The lengths, widths, prices and quote are Doubles bound with bindDouble, so SQLite
        // stores them as REAL. For example, a plowLength of 12.5 is written as 12.5, and a missing
        // one as NULL.
        if (entity.getPlowLength() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPlowLength());
        }
        if (entity.getPlowWidth() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getPlowWidth());
        }
        if (entity.getInvoicePlowPrice() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getInvoicePlowPrice());
        }
        if (entity.getDeiceLength() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getDeiceLength());
        }
        if (entity.getDeiceWidth() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDeiceWidth());
        }
        // deiceMaterial is the only text field besides serviceType, and it is bound with
        // bindString.
        if (entity.getDeiceMaterial() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDeiceMaterial());
        }
        if (entity.getInvoiceDeicePrice() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getInvoiceDeicePrice());
        }
        if (entity.getSidewalkLength() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getSidewalkLength());
        }
        // sidewalkSalt is an Integer, not a Double, so like enabled it is bound with bindLong.
        if (entity.getSidewalkSalt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSidewalkSalt());
        }
        if (entity.getInvoiceShovelPrice() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getInvoiceShovelPrice());
        }
        if (entity.getEstimatedQuote() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getEstimatedQuote());
        }
        // lastSynced has no null branch; it is bound as a long at the last position, 16.
        statement.bindLong(16, entity.getLastSynced());
      }
    };
    this.__deletionAdapterOfServiceEntity = new EntityDeletionOrUpdateAdapter<ServiceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // handle() binds one entity's id and returns the number of rows removed, a count that
        // deleteService discards.
        return "DELETE FROM `services` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServiceEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // OR ABORT makes a constraint failure undo this statement and throw. Since
    // setTransactionSuccessful is then skipped, the whole transaction rolls back.
    this.__updateAdapterOfServiceEntity = new EntityDeletionOrUpdateAdapter<ServiceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound twice: first for `SET id = ?`, last for `WHERE id = ?`.
        return "UPDATE OR ABORT `services` SET `id` = ?,`jobId` = ?,`serviceType` = ?,`enabled` = ?,`plowLength` = ?,`plowWidth` = ?,`invoicePlowPrice` = ?,`deiceLength` = ?,`deiceWidth` = ?,`deiceMaterial` = ?,`invoiceDeicePrice` = ?,`sidewalkLength` = ?,`sidewalkSalt` = ?,`invoiceShovelPrice` = ?,`estimatedQuote` = ?,`lastSynced` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServiceEntity entity) {
        // Positions 1 to 16 match the insertion adapter column for column, so a change to one
        // adapter's bind order must be made in both.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getJobId());
        if (entity.getServiceType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getServiceType());
        }
        if (entity.getEnabled() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEnabled());
        }
        if (entity.getPlowLength() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPlowLength());
        }
        if (entity.getPlowWidth() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getPlowWidth());
        }
        if (entity.getInvoicePlowPrice() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getInvoicePlowPrice());
        }
        if (entity.getDeiceLength() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getDeiceLength());
        }
        if (entity.getDeiceWidth() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDeiceWidth());
        }
        if (entity.getDeiceMaterial() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDeiceMaterial());
        }
        if (entity.getInvoiceDeicePrice() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getInvoiceDeicePrice());
        }
        if (entity.getSidewalkLength() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getSidewalkLength());
        }
        if (entity.getSidewalkSalt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSidewalkSalt());
        }
        if (entity.getInvoiceShovelPrice() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getInvoiceShovelPrice());
        }
        if (entity.getEstimatedQuote() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getEstimatedQuote());
        }
        statement.bindLong(16, entity.getLastSynced());
        // Position 17 feeds the WHERE clause with the same getId() as position 1, so an update
        // never changes a row's id.
        statement.bindLong(17, entity.getId());
      }
    };
    // Compiled once and reused; its single placeholder is bound again on each call.
    this.__preparedStmtOfDeleteServicesByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM services WHERE jobId = ?";
        return _query;
      }
    };
    // No placeholders, so it is executed just as it is acquired.
    this.__preparedStmtOfDeleteAllServices = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM services";
        return _query;
      }
    };
  }

  // Upserts one service; an existing row with this id is overwritten.
  @Override
  public Object insertService(final ServiceEntity service,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run this callable on its transaction dispatcher. The Continuation
    // receives Unit once the commit is done.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfServiceEntity.insert(service);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts the whole list in one transaction, so either every service is written or none is.
  @Override
  public Object insertServices(final List<ServiceEntity> services,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound and run in list order. With two services sharing id 5, the
          // second replaces the row written by the first. An empty list runs nothing and commits
          // an empty transaction.
          __insertionAdapterOfServiceEntity.insert(services);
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
  public Object updateService(final ServiceEntity service,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all seventeen values and executes once; its changed-row count is not
          // passed back to the caller.
          __updateAdapterOfServiceEntity.handle(service);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by id alone; the other fields of the service are ignored.
  @Override
  public Object deleteService(final ServiceEntity service,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Only the id of service is bound, so a partially filled entity with the right id is
          // enough.
          __deletionAdapterOfServiceEntity.handle(service);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every service of one job. Zero matching rows is not an error.
  @Override
  public Object deleteServicesByJobId(final int jobId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement may be reused across calls, so the job id has to be bound again
        // every time after acquire.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServicesByJobId.acquire();
        int _argIndex = 1;
        // Binds the job id at position 1. For a job with no services, executeUpdateDelete reports
        // 0 rows, and that count is dropped.
        _stmt.bindLong(_argIndex, jobId);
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
          // Released in the outer finally, so the statement returns to its holder even when the
          // transaction throws.
          __preparedStmtOfDeleteServicesByJobId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the table in one transaction.
  @Override
  public Object deleteAllServices(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction opens and released after it ends, whether the delete
        // succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllServices.acquire();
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
          __preparedStmtOfDeleteAllServices.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the services of every listed job in one statement. An empty list builds "IN ()",
  // which matches no row, so nothing is deleted.
  @Override
  public Object deleteServicesByJobIds(final List<Integer> jobIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Built on each call, not held as a field, because the number of placeholders follows the
        // list size. For jobIds [3, 7] the text becomes DELETE FROM services WHERE jobId IN (?,?),
        // with 3 bound at position 1 and 7 at position 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM services WHERE jobId IN (");
        final int _inputSize = jobIds.size();
        // appendPlaceholders writes one question mark per element, separated by commas. A list
        // longer than SQLite's limit on bound parameters makes compileStatement fail.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement gives a fresh statement on each call; it is not acquired from or
        // released to a shared holder.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : jobIds) {
          // A null element binds NULL, and jobId IN (NULL) matches no row, so null entries delete
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction opens; only the delete itself
        // runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits the services of one job sorted by serviceType, then again after each change to the
  // services table.
  @Override
  public Flow<List<ServiceEntity>> getServicesByJobId(final int jobId) {
    // One placeholder for jobId. Rows of the job are ordered by serviceType text, and a NULL
    // serviceType comes first because SQLite sorts NULL lowest in ascending order.
    final String _sql = "SELECT * FROM services WHERE jobId = ? ORDER BY serviceType ASC";
    // Held for the Flow's lifetime and run again on every invalidation, so it is released in
    // finalize rather than after a run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    // false reads without a transaction. The table array is what Room matches invalidations
    // against, so only writes to services start a new run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"services"}, new Callable<List<ServiceEntity>>() {
      @Override
      @NonNull
      public List<ServiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per run and reused for every row. A
          // renamed or missing column throws IllegalArgumentException before any row is decoded.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPlowLength = CursorUtil.getColumnIndexOrThrow(_cursor, "plowLength");
          final int _cursorIndexOfPlowWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "plowWidth");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfDeiceLength = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceLength");
          final int _cursorIndexOfDeiceWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceWidth");
          final int _cursorIndexOfDeiceMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceMaterial");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfSidewalkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sidewalkLength");
          final int _cursorIndexOfSidewalkSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "sidewalkSalt");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Presized from getCount; a job with no matching rows gives an empty list, never null.
          final List<ServiceEntity> _result = new ArrayList<ServiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServiceEntity _item;
            final int _tmpId;
            // id and jobId are plain ints with no null check, because ServiceEntity takes them as
            // primitives.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpJobId;
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            // enabled stays boxed, so a SQL NULL becomes a null Integer, not 0.
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            // Each REAL column is checked with isNull first, because getDouble returns a primitive
            // and cannot express a missing value.
            final Double _tmpPlowLength;
            if (_cursor.isNull(_cursorIndexOfPlowLength)) {
              _tmpPlowLength = null;
            } else {
              _tmpPlowLength = _cursor.getDouble(_cursorIndexOfPlowLength);
            }
            final Double _tmpPlowWidth;
            if (_cursor.isNull(_cursorIndexOfPlowWidth)) {
              _tmpPlowWidth = null;
            } else {
              _tmpPlowWidth = _cursor.getDouble(_cursorIndexOfPlowWidth);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpDeiceLength;
            if (_cursor.isNull(_cursorIndexOfDeiceLength)) {
              _tmpDeiceLength = null;
            } else {
              _tmpDeiceLength = _cursor.getDouble(_cursorIndexOfDeiceLength);
            }
            final Double _tmpDeiceWidth;
            if (_cursor.isNull(_cursorIndexOfDeiceWidth)) {
              _tmpDeiceWidth = null;
            } else {
              _tmpDeiceWidth = _cursor.getDouble(_cursorIndexOfDeiceWidth);
            }
            // deiceMaterial is text, read with getString after the same null check.
            final String _tmpDeiceMaterial;
            if (_cursor.isNull(_cursorIndexOfDeiceMaterial)) {
              _tmpDeiceMaterial = null;
            } else {
              _tmpDeiceMaterial = _cursor.getString(_cursorIndexOfDeiceMaterial);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpSidewalkLength;
            if (_cursor.isNull(_cursorIndexOfSidewalkLength)) {
              _tmpSidewalkLength = null;
            } else {
              _tmpSidewalkLength = _cursor.getDouble(_cursorIndexOfSidewalkLength);
            }
            // sidewalkSalt is read with getInt, matching the bindLong used when it was written.
            final Integer _tmpSidewalkSalt;
            if (_cursor.isNull(_cursorIndexOfSidewalkSalt)) {
              _tmpSidewalkSalt = null;
            } else {
              _tmpSidewalkSalt = _cursor.getInt(_cursorIndexOfSidewalkSalt);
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
            // lastSynced is the only column after jobId that is read without a null check.
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // The argument order follows the insert column order exactly. Swapping two adjacent
            // Doubles here, such as plowLength and plowWidth, would still compile and would
            // silently exchange their values.
            _item = new ServiceEntity(_tmpId,_tmpJobId,_tmpServiceType,_tmpEnabled,_tmpPlowLength,_tmpPlowWidth,_tmpInvoicePlowPrice,_tmpDeiceLength,_tmpDeiceWidth,_tmpDeiceMaterial,_tmpInvoiceDeicePrice,_tmpSidewalkLength,_tmpSidewalkSalt,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the statement stays for the next.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when this callable is finalized by the garbage
        // collector.
        _statement.release();
      }
    });
  }

  // One-shot lookup by primary key; completes with null when no row has that id.
  @Override
  public Object getServiceById(final int id,
      final Continuation<? super ServiceEntity> $completion) {
    final String _sql = "SELECT * FROM services WHERE id = ?";
    // Acquired fresh for this one call and released after its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Handed to execute, which ties it to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read outside any transaction, whose result is delivered through $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ServiceEntity>() {
      @Override
      @Nullable
      public ServiceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPlowLength = CursorUtil.getColumnIndexOrThrow(_cursor, "plowLength");
          final int _cursorIndexOfPlowWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "plowWidth");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfDeiceLength = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceLength");
          final int _cursorIndexOfDeiceWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceWidth");
          final int _cursorIndexOfDeiceMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceMaterial");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfSidewalkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sidewalkLength");
          final int _cursorIndexOfSidewalkSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "sidewalkSalt");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final ServiceEntity _result;
          // Only the first row is decoded. moveToFirst is false on an empty result, which leads to
          // the null branch.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpJobId;
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            final Double _tmpPlowLength;
            if (_cursor.isNull(_cursorIndexOfPlowLength)) {
              _tmpPlowLength = null;
            } else {
              _tmpPlowLength = _cursor.getDouble(_cursorIndexOfPlowLength);
            }
            final Double _tmpPlowWidth;
            if (_cursor.isNull(_cursorIndexOfPlowWidth)) {
              _tmpPlowWidth = null;
            } else {
              _tmpPlowWidth = _cursor.getDouble(_cursorIndexOfPlowWidth);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpDeiceLength;
            if (_cursor.isNull(_cursorIndexOfDeiceLength)) {
              _tmpDeiceLength = null;
            } else {
              _tmpDeiceLength = _cursor.getDouble(_cursorIndexOfDeiceLength);
            }
            final Double _tmpDeiceWidth;
            if (_cursor.isNull(_cursorIndexOfDeiceWidth)) {
              _tmpDeiceWidth = null;
            } else {
              _tmpDeiceWidth = _cursor.getDouble(_cursorIndexOfDeiceWidth);
            }
            final String _tmpDeiceMaterial;
            if (_cursor.isNull(_cursorIndexOfDeiceMaterial)) {
              _tmpDeiceMaterial = null;
            } else {
              _tmpDeiceMaterial = _cursor.getString(_cursorIndexOfDeiceMaterial);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpSidewalkLength;
            if (_cursor.isNull(_cursorIndexOfSidewalkLength)) {
              _tmpSidewalkLength = null;
            } else {
              _tmpSidewalkLength = _cursor.getDouble(_cursorIndexOfSidewalkLength);
            }
            final Integer _tmpSidewalkSalt;
            if (_cursor.isNull(_cursorIndexOfSidewalkSalt)) {
              _tmpSidewalkSalt = null;
            } else {
              _tmpSidewalkSalt = _cursor.getInt(_cursorIndexOfSidewalkSalt);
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
            // Same sixteen-argument order as the Flow decoder above; both must change together
            // with the table.
            _result = new ServiceEntity(_tmpId,_tmpJobId,_tmpServiceType,_tmpEnabled,_tmpPlowLength,_tmpPlowWidth,_tmpInvoicePlowPrice,_tmpDeiceLength,_tmpDeiceWidth,_tmpDeiceMaterial,_tmpInvoiceDeicePrice,_tmpSidewalkLength,_tmpSidewalkSalt,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
          } else {
            // No service has this id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the Flow query, and in finally so an
          // exception while decoding still returns it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot read of the services of every listed job, sorted by serviceType. An empty list builds
  // "IN ()", which matches no row.
  @Override
  public Object getServicesByJobIds(final List<Integer> jobIds,
      final Continuation<? super List<ServiceEntity>> $completion) {
    // The SQL text depends on the list size, so it cannot be a fixed string. For jobIds [2, 9, 4]
    // it reads SELECT * FROM services WHERE jobId IN (?,?,?) ORDER BY serviceType ASC.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM services WHERE jobId IN (");
    final int _inputSize = jobIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY serviceType ASC");
    final String _sql = _stringBuilder.toString();
    // The 0 counts the fixed placeholders outside the list, of which there are none, so [2, 9, 4]
    // gives 3 arguments.
    final int _argCount = 0 + _inputSize;
    // acquire takes the argument count so that the pooled query can hold every binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding happens on the calling thread, before execute. For [2, 9, 4], 2 goes to position 1,
    // 9 to 2 and 4 to 3. A null element binds NULL and so matches no row.
    for (Integer _item : jobIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read. Once call() returns, the Continuation receives the decoded list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServiceEntity>>() {
      @Override
      @NonNull
      public List<ServiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPlowLength = CursorUtil.getColumnIndexOrThrow(_cursor, "plowLength");
          final int _cursorIndexOfPlowWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "plowWidth");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfDeiceLength = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceLength");
          final int _cursorIndexOfDeiceWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceWidth");
          final int _cursorIndexOfDeiceMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceMaterial");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfSidewalkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sidewalkLength");
          final int _cursorIndexOfSidewalkSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "sidewalkSalt");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Rows of all listed jobs come back in one list ordered only by serviceType, so services
          // of different jobs interleave. A job id listed twice does not return its rows twice.
          final List<ServiceEntity> _result = new ArrayList<ServiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServiceEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpJobId;
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            final Double _tmpPlowLength;
            if (_cursor.isNull(_cursorIndexOfPlowLength)) {
              _tmpPlowLength = null;
            } else {
              _tmpPlowLength = _cursor.getDouble(_cursorIndexOfPlowLength);
            }
            final Double _tmpPlowWidth;
            if (_cursor.isNull(_cursorIndexOfPlowWidth)) {
              _tmpPlowWidth = null;
            } else {
              _tmpPlowWidth = _cursor.getDouble(_cursorIndexOfPlowWidth);
            }
            final Double _tmpInvoicePlowPrice;
            if (_cursor.isNull(_cursorIndexOfInvoicePlowPrice)) {
              _tmpInvoicePlowPrice = null;
            } else {
              _tmpInvoicePlowPrice = _cursor.getDouble(_cursorIndexOfInvoicePlowPrice);
            }
            final Double _tmpDeiceLength;
            if (_cursor.isNull(_cursorIndexOfDeiceLength)) {
              _tmpDeiceLength = null;
            } else {
              _tmpDeiceLength = _cursor.getDouble(_cursorIndexOfDeiceLength);
            }
            final Double _tmpDeiceWidth;
            if (_cursor.isNull(_cursorIndexOfDeiceWidth)) {
              _tmpDeiceWidth = null;
            } else {
              _tmpDeiceWidth = _cursor.getDouble(_cursorIndexOfDeiceWidth);
            }
            final String _tmpDeiceMaterial;
            if (_cursor.isNull(_cursorIndexOfDeiceMaterial)) {
              _tmpDeiceMaterial = null;
            } else {
              _tmpDeiceMaterial = _cursor.getString(_cursorIndexOfDeiceMaterial);
            }
            final Double _tmpInvoiceDeicePrice;
            if (_cursor.isNull(_cursorIndexOfInvoiceDeicePrice)) {
              _tmpInvoiceDeicePrice = null;
            } else {
              _tmpInvoiceDeicePrice = _cursor.getDouble(_cursorIndexOfInvoiceDeicePrice);
            }
            final Double _tmpSidewalkLength;
            if (_cursor.isNull(_cursorIndexOfSidewalkLength)) {
              _tmpSidewalkLength = null;
            } else {
              _tmpSidewalkLength = _cursor.getDouble(_cursorIndexOfSidewalkLength);
            }
            final Integer _tmpSidewalkSalt;
            if (_cursor.isNull(_cursorIndexOfSidewalkSalt)) {
              _tmpSidewalkSalt = null;
            } else {
              _tmpSidewalkSalt = _cursor.getInt(_cursorIndexOfSidewalkSalt);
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
            _item = new ServiceEntity(_tmpId,_tmpJobId,_tmpServiceType,_tmpEnabled,_tmpPlowLength,_tmpPlowWidth,_tmpInvoicePlowPrice,_tmpDeiceLength,_tmpDeiceWidth,_tmpDeiceMaterial,_tmpInvoiceDeicePrice,_tmpSidewalkLength,_tmpSidewalkSalt,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpLastSynced);
            // Each row yields one entity. A query with no matches leaves the list empty rather
            // than null.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally after the single run, so a decoding error still returns the pooled
          // query.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to an int, a long, a String or a boxed
    // Integer or Double.
    return Collections.emptyList();
  }
}
