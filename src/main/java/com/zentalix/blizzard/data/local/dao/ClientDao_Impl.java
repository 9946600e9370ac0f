/*
 * Reads and writes rows of the SQLite table clients through Room, turning each of its 36 columns
 * into a ClientEntity field and back. The constructor builds insert, update and delete adapters
 * plus a shared delete-all statement over one RoomDatabase, and the five suspending write methods
 * run them, each in its own transaction. Reads are either one-shot suspending queries, returning
 * one client or a row count, or Flows that query when collected and again whenever Room reports
 * that clients changed. All client-returning reads map cursor rows the same way, keeping SQL NULL
 * as Java null in nullable fields.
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

import com.zentalix.blizzard.data.local.entity.ClientEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and assigned once in the constructor, and the class keeps no other state,
 * so its behavior depends only on the RoomDatabase passed in and the SQL text fixed in the
 * adapters and query methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDao_Impl implements ClientDao {
  // Database handle used for every transaction, query and change notification in this class; the
  // adapters and the shared statement are built on this same instance, so all reads and writes go
  // to one database.
  private final RoomDatabase __db;

  // Writes whole ClientEntity rows with INSERT OR REPLACE; both insertClient and insertClients use
  // it, so a single insert and a batch insert treat a clashing id the same way.
  private final EntityInsertionAdapter<ClientEntity> __insertionAdapterOfClientEntity;

  // Deletes by id only; the other 35 fields of the passed entity play no part, so an entity that
  // is stale or only partly filled still removes the row carrying its id.
  private final EntityDeletionOrUpdateAdapter<ClientEntity> __deletionAdapterOfClientEntity;

  // Rewrites all 36 columns of the row whose id matches; no column is skipped, so a field left
  // null in the entity becomes NULL in the table rather than keeping its old value.
  private final EntityDeletionOrUpdateAdapter<ClientEntity> __updateAdapterOfClientEntity;

  // Holds the unconditional delete used by deleteAllClients; its compiled statement is reused
  // between calls rather than rebuilt each time, which is why each use pairs acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllClients;

  // Builds the three entity adapters and the delete-all statement against the given database;
  // nothing runs against SQLite here, each piece only supplies its SQL through a createQuery
  // override for later use.
  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: bind fills the 36 placeholders of createQuery in column order, so bind
    // position N always matches the Nth column name in the INSERT list, and adding or moving a
    // column means changing both together.
    this.__insertionAdapterOfClientEntity = new EntityInsertionAdapter<ClientEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ClientEntity value) {
        // The id is a primitive and is bound on every insert, even when it is 0; no NULL is passed
        // for it here, so SQLite stores the caller's exact key instead of choosing one.
        statement.bindLong(1, value.getId());
        // Each nullable field follows this pattern: a null reference becomes SQL NULL through
        // bindNull, anything else is bound with the typed method, so the null test has to stay
        // ahead of every typed bind call.
        if (value.getClientName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getClientName());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEmail());
        }
        if (value.getRoute() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRoute());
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
        if (value.getAccountType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAccountType());
        }
        if (value.getBillingAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBillingAddress());
        }
        if (value.getBillingCity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBillingCity());
        }
        if (value.getBillingState() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBillingState());
        }
        if (value.getBillingZip() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getBillingZip());
        }
        if (value.getNameOnInvoice() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getNameOnInvoice());
        }
        if (value.getCustomerNotes() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getCustomerNotes());
        }
        // isActive is a nullable Integer, not a boolean, and is stored through bindLong; a null
        // value stays NULL rather than being folded into 0, so the table can tell an unset value
        // apart from 0.
        if (value.isActive() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.isActive());
        }
        if (value.getInactiveReason() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getInactiveReason());
        }
        if (value.getPhysicalAddress() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getPhysicalAddress());
        }
        if (value.getPhysicalCity() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getPhysicalCity());
        }
        if (value.getPhysicalState() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getPhysicalState());
        }
        if (value.getPhysicalZip() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPhysicalZip());
        }
        // Coordinates are nullable Doubles bound with bindDouble; a missing position is written as
        // NULL, not 0.0, so a reader can tell no location from a point whose latitude is really 0.
        if (value.getLatitude() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, value.getLongitude());
        }
        if (value.getAccessibility() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getAccessibility());
        }
        if (value.getUrgencyLevel() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getUrgencyLevel());
        }
        // The three enabled flags at positions 26 to 28 are nullable Integers stored through
        // bindLong, with the same NULL-versus-0 distinction as isActive.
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
        // The prices and the estimated quote at positions 29 to 32 are stored as REAL values via
        // bindDouble; a price of 12.5 is written as 12.5 and read back with getDouble, while null
        // stays NULL.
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
        if (value.getSpecialRequirements() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getSpecialRequirements());
        }
        if (value.getPlowingNotes() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getPlowingNotes());
        }
        // routeSortOrder is a nullable Integer, so unlike id and lastSynced this adapter can write
        // NULL into its column.
        if (value.getRouteSortOrder() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, value.getRouteSortOrder());
        }
        // lastSynced is the last of the 36 values and, like id, a primitive long that is always
        // bound, so this adapter never writes NULL to that column.
        statement.bindLong(36, value.getLastSynced());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE means that when a row with the same id already exists it is removed and the
        // new row inserted in its place, so inserting an entity with id 5 twice leaves one row
        // holding the second set of values.
        return "INSERT OR REPLACE INTO `clients` (`id`,`clientName`,`firstName`,`lastName`,`email`,`route`,`homePhone`,`cellPhone`,`accountType`,`billingAddress`,`billingCity`,`billingState`,`billingZip`,`nameOnInvoice`,`customerNotes`,`isActive`,`inactiveReason`,`physicalAddress`,`physicalCity`,`physicalState`,`physicalZip`,`latitude`,`longitude`,`accessibility`,`urgencyLevel`,`plowEnabled`,`deiceEnabled`,`shovelEnabled`,`invoicePlowPrice`,`invoiceDeicePrice`,`invoiceShovelPrice`,`estimatedQuote`,`specialRequirements`,`plowingNotes`,`routeSortOrder`,`lastSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete adapter: only the key is bound, matching the single placeholder in its DELETE
    // statement.
    this.__deletionAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ClientEntity value) {
        statement.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        // An id that matches no row deletes nothing and raises no error, so deleteClient then
        // finishes normally with the table unchanged.
        return "DELETE FROM `clients` WHERE `id` = ?";
      }
    };
    // Update adapter: binds the same 36 values as the insert adapter at positions 1 to 36 for the
    // SET list, then binds the id once more at position 37 for the WHERE clause.
    this.__updateAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ClientEntity value) {
        // Position 1 sets id to the entity's own id, so the key is rewritten with the value it
        // already has and the row keeps its identity.
        statement.bindLong(1, value.getId());
        if (value.getClientName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getClientName());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEmail());
        }
        if (value.getRoute() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRoute());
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
        if (value.getAccountType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAccountType());
        }
        if (value.getBillingAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBillingAddress());
        }
        if (value.getBillingCity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBillingCity());
        }
        if (value.getBillingState() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBillingState());
        }
        if (value.getBillingZip() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getBillingZip());
        }
        if (value.getNameOnInvoice() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getNameOnInvoice());
        }
        if (value.getCustomerNotes() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getCustomerNotes());
        }
        if (value.isActive() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.isActive());
        }
        if (value.getInactiveReason() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getInactiveReason());
        }
        if (value.getPhysicalAddress() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getPhysicalAddress());
        }
        if (value.getPhysicalCity() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getPhysicalCity());
        }
        if (value.getPhysicalState() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getPhysicalState());
        }
        if (value.getPhysicalZip() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPhysicalZip());
        }
        if (value.getLatitude() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, value.getLongitude());
        }
        if (value.getAccessibility() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getAccessibility());
        }
        if (value.getUrgencyLevel() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getUrgencyLevel());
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
        if (value.getSpecialRequirements() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getSpecialRequirements());
        }
        if (value.getPlowingNotes() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getPlowingNotes());
        }
        if (value.getRouteSortOrder() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, value.getRouteSortOrder());
        }
        // lastSynced at position 36 is the final SET value; the binding after it belongs to the
        // WHERE clause, not to any column.
        statement.bindLong(36, value.getLastSynced());
        // Position 37 feeds WHERE id = ?; for an entity with id 7 the statement becomes SET id =
        // 7, ... WHERE id = 7, so only that row changes, and if no row has id 7 nothing changes
        // and no error is raised.
        statement.bindLong(37, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an exception;
        // updateClient's transaction is then never marked successful, so its endTransaction rolls
        // the change back.
        return "UPDATE OR ABORT `clients` SET `id` = ?,`clientName` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`route` = ?,`homePhone` = ?,`cellPhone` = ?,`accountType` = ?,`billingAddress` = ?,`billingCity` = ?,`billingState` = ?,`billingZip` = ?,`nameOnInvoice` = ?,`customerNotes` = ?,`isActive` = ?,`inactiveReason` = ?,`physicalAddress` = ?,`physicalCity` = ?,`physicalState` = ?,`physicalZip` = ?,`latitude` = ?,`longitude` = ?,`accessibility` = ?,`urgencyLevel` = ?,`plowEnabled` = ?,`deiceEnabled` = ?,`shovelEnabled` = ?,`invoicePlowPrice` = ?,`invoiceDeicePrice` = ?,`invoiceShovelPrice` = ?,`estimatedQuote` = ?,`specialRequirements` = ?,`plowingNotes` = ?,`routeSortOrder` = ?,`lastSynced` = ? WHERE `id` = ?";
      }
    };
    // Delete-all statement: shared so its compiled form can be reused by later deleteAllClients
    // calls instead of being compiled each time.
    this.__preparedStmtOfDeleteAllClients = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed; on an empty table the statement simply changes
        // nothing.
        final String _query = "DELETE FROM clients";
        return _query;
      }
    };
  }

  // Inserts or replaces every entity in the list inside one transaction, so either all rows are
  // written or, if any insert throws, none of them remain; an empty list commits an empty
  // transaction.
  @Override
  public Object insertClients(final List<ClientEntity> clients,
      Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the block as a transaction on its transaction executor;
    // the Continuation parameter and Object return are how this Kotlin suspend method is called,
    // the Object being either the result or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction sits before the try so that the endTransaction in finally only ever
        // runs for a transaction that was actually started.
        __db.beginTransaction();
        try {
          // The adapter runs its statement for each element in list order, so a later entity with
          // the same id as an earlier one in the same list replaces it within the batch.
          __insertionAdapterOfClientEntity.insert(clients);
          // Marking success is the last step inside try; if insert throws, this line is skipped
          // and endTransaction discards every row written so far in this call.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits when the success flag was set and rolls back otherwise, and
          // being in finally it runs on both paths, so no transaction is left open after the
          // block.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transactional path as insertClients for a single entity: an existing row with the same id
  // is replaced by this one.
  @Override
  public Object insertClient(final ClientEntity client, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfClientEntity.insert(client);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row whose id equals the client's id, in its own transaction; when no row matches,
  // the table is unchanged and no error is raised.
  @Override
  public Object deleteClient(final ClientEntity client, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports how many rows were removed, at most one since the match is on the key,
          // but the count is dropped and the method resolves to Unit either way.
          __deletionAdapterOfClientEntity.handle(client);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Overwrites every column of the row with the client's id, in its own transaction; an id not
  // present leaves the table unchanged rather than adding a row, which is where this differs from
  // insertClient.
  @Override
  public Object updateClient(final ClientEntity client, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure inside the UPDATE OR ABORT throws here, before the success flag
          // is set, so the finally block rolls back and the exception reaches the calling
          // coroutine.
          __updateAdapterOfClientEntity.handle(client);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every client row in one transaction; Flows from this class then query again and emit,
  // with an empty list unless rows were added in between.
  @Override
  public Object deleteAllClients(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared holder before the transaction starts and handed
        // back in the outer finally, so it is returned even when beginTransaction or the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllClients.acquire();
        try {
          // The inner try/finally closes the transaction and the outer one returns the statement,
          // in that order, so the statement is not released while its transaction is still open.
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports the number of rows removed, for example 12 for a table
            // of 12 clients, but that count is not passed back to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing lets the next deleteAllClients reuse the same compiled statement instead of
          // compiling a new one.
          __preparedStmtOfDeleteAllClients.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits the whole clients table sorted by clientName when collected, then a fresh full list each
  // time Room reports a write to clients; each emission is a list, possibly empty, never null.
  @Override
  public Flow<List<ClientEntity>> getAllClients() {
    // ORDER BY clientName ASC puts rows whose clientName is NULL first, since SQLite sorts NULL
    // before every other value.
    final String _sql = "SELECT * FROM clients ORDER BY clientName ASC";
    // No arguments are bound, so the count is 0; this same query object serves every re-run of the
    // flow and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is a plain read, not wrapped in a transaction; the array names the only
    // table whose changes trigger a re-run, so writes to other tables do not refresh this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"clients"}, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() throws Exception {
        // A new cursor is opened for each emission and closed in finally, so an exception while
        // mapping rows below still closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row;
          // getColumnIndexOrThrow throws if a named column is absent from the result, so a missing
          // column fails loudly instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
          final int _cursorIndexOfBillingState = CursorUtil.getColumnIndexOrThrow(_cursor, "billingState");
          final int _cursorIndexOfBillingZip = CursorUtil.getColumnIndexOrThrow(_cursor, "billingZip");
          final int _cursorIndexOfNameOnInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOnInvoice");
          final int _cursorIndexOfCustomerNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNotes");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfInactiveReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactiveReason");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Sizing the list from getCount avoids regrowth while rows are appended; an empty table
          // gives capacity 0 and an empty list.
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          // The cursor starts before its first row, so moveToNext both advances and signals when
          // rows run out; with no rows the loop body never runs.
          while (_cursor.moveToNext()) {
            final ClientEntity _item;
            final int _tmpId;
            // id and lastSynced are read without a NULL check because the entity takes them as
            // primitives; every other column is read as a nullable value.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpClientName;
            // Each nullable String is guarded by isNull so SQL NULL comes back as Java null,
            // mirroring how the adapters wrote it.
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
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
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
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpBillingAddress;
            if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
              _tmpBillingAddress = null;
            } else {
              _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
            }
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            final String _tmpBillingState;
            if (_cursor.isNull(_cursorIndexOfBillingState)) {
              _tmpBillingState = null;
            } else {
              _tmpBillingState = _cursor.getString(_cursorIndexOfBillingState);
            }
            final String _tmpBillingZip;
            if (_cursor.isNull(_cursorIndexOfBillingZip)) {
              _tmpBillingZip = null;
            } else {
              _tmpBillingZip = _cursor.getString(_cursorIndexOfBillingZip);
            }
            final String _tmpNameOnInvoice;
            if (_cursor.isNull(_cursorIndexOfNameOnInvoice)) {
              _tmpNameOnInvoice = null;
            } else {
              _tmpNameOnInvoice = _cursor.getString(_cursorIndexOfNameOnInvoice);
            }
            final String _tmpCustomerNotes;
            if (_cursor.isNull(_cursorIndexOfCustomerNotes)) {
              _tmpCustomerNotes = null;
            } else {
              _tmpCustomerNotes = _cursor.getString(_cursorIndexOfCustomerNotes);
            }
            // For Integer columns the guard matters more: getInt returns an int and cannot yield
            // null, so without isNull a NULL isActive could not come back as null and would
            // surface as a number.
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final String _tmpInactiveReason;
            if (_cursor.isNull(_cursorIndexOfInactiveReason)) {
              _tmpInactiveReason = null;
            } else {
              _tmpInactiveReason = _cursor.getString(_cursorIndexOfInactiveReason);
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
            // Doubles use the same guard, so a NULL latitude becomes a null Double rather than a
            // number such as 0.0.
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
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            // lastSynced is read with getLong, matching the long the adapters bind, so values
            // beyond the int range keep all their digits.
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // The 36 arguments go to ClientEntity's constructor in table column order; this order,
            // the bind order in the adapters and the entity's constructor parameters must agree,
            // or values land in the wrong fields.
            _item = new ClientEntity(_tmpId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpRoute,_tmpHomePhone,_tmpCellPhone,_tmpAccountType,_tmpBillingAddress,_tmpBillingCity,_tmpBillingState,_tmpBillingZip,_tmpNameOnInvoice,_tmpCustomerNotes,_tmpIsActive,_tmpInactiveReason,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpAccessibility,_tmpUrgencyLevel,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpRouteSortOrder,_tmpLastSynced);
            _result.add(_item);
          }
          // Each run builds a new ArrayList, so a list already emitted is not altered by later
          // emissions.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs only when the garbage collector reclaims this Callable, which can happen
      // once the flow is no longer collected and nothing else holds it; until then the query
      // object stays reserved for re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one client by id as a single suspending read, resolving to null when no row has that id.
  @Override
  public Object getClientById(final int id, Continuation<? super ClientEntity> continuation) {
    final String _sql = "SELECT * FROM clients WHERE id = ?";
    // One placeholder, bound with the id below; unlike the flow queries, this query object is
    // released in the finally block because the read runs only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding into position 1, the only placeholder.
    _statement.bindLong(_argIndex, id);
    // execute cancels this signal if the calling coroutine is cancelled, tying the read to the
    // caller's lifetime.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the lookup runs as a plain read on Room's query executor rather than inside a
    // transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ClientEntity>() {
      @Override
      public ClientEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
          final int _cursorIndexOfBillingState = CursorUtil.getColumnIndexOrThrow(_cursor, "billingState");
          final int _cursorIndexOfBillingZip = CursorUtil.getColumnIndexOrThrow(_cursor, "billingZip");
          final int _cursorIndexOfNameOnInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOnInvoice");
          final int _cursorIndexOfCustomerNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNotes");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfInactiveReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactiveReason");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final ClientEntity _result;
          // moveToFirst returns false on an empty result, which selects the null branch; only the
          // first row would be read, and the match on the key yields at most one row anyway.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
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
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpBillingAddress;
            if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
              _tmpBillingAddress = null;
            } else {
              _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
            }
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            final String _tmpBillingState;
            if (_cursor.isNull(_cursorIndexOfBillingState)) {
              _tmpBillingState = null;
            } else {
              _tmpBillingState = _cursor.getString(_cursorIndexOfBillingState);
            }
            final String _tmpBillingZip;
            if (_cursor.isNull(_cursorIndexOfBillingZip)) {
              _tmpBillingZip = null;
            } else {
              _tmpBillingZip = _cursor.getString(_cursorIndexOfBillingZip);
            }
            final String _tmpNameOnInvoice;
            if (_cursor.isNull(_cursorIndexOfNameOnInvoice)) {
              _tmpNameOnInvoice = null;
            } else {
              _tmpNameOnInvoice = _cursor.getString(_cursorIndexOfNameOnInvoice);
            }
            final String _tmpCustomerNotes;
            if (_cursor.isNull(_cursorIndexOfCustomerNotes)) {
              _tmpCustomerNotes = null;
            } else {
              _tmpCustomerNotes = _cursor.getString(_cursorIndexOfCustomerNotes);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final String _tmpInactiveReason;
            if (_cursor.isNull(_cursorIndexOfInactiveReason)) {
              _tmpInactiveReason = null;
            } else {
              _tmpInactiveReason = _cursor.getString(_cursorIndexOfInactiveReason);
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
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // Same field order as in the list queries, used once for the single matching row.
            _result = new ClientEntity(_tmpId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpRoute,_tmpHomePhone,_tmpCellPhone,_tmpAccountType,_tmpBillingAddress,_tmpBillingCity,_tmpBillingState,_tmpBillingZip,_tmpNameOnInvoice,_tmpCustomerNotes,_tmpIsActive,_tmpInactiveReason,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpAccessibility,_tmpUrgencyLevel,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpRouteSortOrder,_tmpLastSynced);
          } else {
            // A missing id is not an error here: the caller receives null and has to handle that
            // case itself.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query in one finally covers success, a
          // missing row and an exception alike, so the query object goes back to the pool after
          // every call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits clients where any of clientName, firstName, lastName or email matches the given LIKE
  // pattern, re-running on each change to clients; the text is used as the whole pattern, so the
  // caller supplies any wildcards.
  @Override
  public Flow<List<ClientEntity>> searchClients(final String query) {
    // No % is added around the argument: 'smith' matches only a value equal to smith (ignoring
    // ASCII case under SQLite's default LIKE), while 'smith%' also matches 'Smithson'; with no
    // ORDER BY the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM clients WHERE clientName LIKE ? OR firstName LIKE ? OR lastName LIKE ? OR email LIKE ?";
    // Four placeholders need four bindings, even though every one of them gets the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null query binds NULL; LIKE NULL yields NULL rather than true for every row, so the flow
    // emits an empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // _argIndex is set to each position explicitly rather than incremented; positions 2 to 4
    // repeat the binding made for position 1.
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
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The pattern is bound once, before the flow exists, so every re-run searches for the same
    // text; a new search text needs a new call and a new flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"clients"}, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() throws Exception {
        // Each emission opens a fresh cursor on the same bound query and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
          final int _cursorIndexOfBillingState = CursorUtil.getColumnIndexOrThrow(_cursor, "billingState");
          final int _cursorIndexOfBillingZip = CursorUtil.getColumnIndexOrThrow(_cursor, "billingZip");
          final int _cursorIndexOfNameOnInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOnInvoice");
          final int _cursorIndexOfCustomerNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNotes");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfInactiveReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactiveReason");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClientEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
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
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpBillingAddress;
            if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
              _tmpBillingAddress = null;
            } else {
              _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
            }
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            final String _tmpBillingState;
            if (_cursor.isNull(_cursorIndexOfBillingState)) {
              _tmpBillingState = null;
            } else {
              _tmpBillingState = _cursor.getString(_cursorIndexOfBillingState);
            }
            final String _tmpBillingZip;
            if (_cursor.isNull(_cursorIndexOfBillingZip)) {
              _tmpBillingZip = null;
            } else {
              _tmpBillingZip = _cursor.getString(_cursorIndexOfBillingZip);
            }
            final String _tmpNameOnInvoice;
            if (_cursor.isNull(_cursorIndexOfNameOnInvoice)) {
              _tmpNameOnInvoice = null;
            } else {
              _tmpNameOnInvoice = _cursor.getString(_cursorIndexOfNameOnInvoice);
            }
            final String _tmpCustomerNotes;
            if (_cursor.isNull(_cursorIndexOfCustomerNotes)) {
              _tmpCustomerNotes = null;
            } else {
              _tmpCustomerNotes = _cursor.getString(_cursorIndexOfCustomerNotes);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final String _tmpInactiveReason;
            if (_cursor.isNull(_cursorIndexOfInactiveReason)) {
              _tmpInactiveReason = null;
            } else {
              _tmpInactiveReason = _cursor.getString(_cursorIndexOfInactiveReason);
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
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // Each matching row is built with the same 36-argument order as in getAllClients.
            _item = new ClientEntity(_tmpId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpRoute,_tmpHomePhone,_tmpCellPhone,_tmpAccountType,_tmpBillingAddress,_tmpBillingCity,_tmpBillingState,_tmpBillingZip,_tmpNameOnInvoice,_tmpCustomerNotes,_tmpIsActive,_tmpInactiveReason,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpAccessibility,_tmpUrgencyLevel,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpRouteSortOrder,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound pattern must survive across re-runs, so the query object is released only when
      // this Callable is reclaimed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits clients whose clientName, firstName, lastName or email contains the search text, sorted
  // by clientName, then emits again after each change to the table.
  @Override
  public Flow<List<ClientEntity>> getClients(final String search) {
    // Unlike searchClients, the % wildcards are added in the SQL, so the caller passes the bare
    // text: "ann" matches "Hanna". A null search binds NULL, which no LIKE matches.
    final String _sql = "SELECT * FROM clients WHERE clientName LIKE '%' || ? || '%' OR firstName LIKE '%' || ? || '%' OR lastName LIKE '%' || ? || '%' OR email LIKE '%' || ? || '%' ORDER BY clientName ASC";
    // Four placeholders, one per LIKE; the search text is bound to each, and SQLite joins it
    // between the two % signs when the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // An empty search string gives '%' || '' || '%', which matches any non-NULL value, so the flow
    // then returns every row with at least one non-NULL value among the four searched columns.
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // As in searchClients, the text is fixed at bind time, so later table changes only refresh the
    // results for that same search text.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"clients"}, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
          final int _cursorIndexOfBillingState = CursorUtil.getColumnIndexOrThrow(_cursor, "billingState");
          final int _cursorIndexOfBillingZip = CursorUtil.getColumnIndexOrThrow(_cursor, "billingZip");
          final int _cursorIndexOfNameOnInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOnInvoice");
          final int _cursorIndexOfCustomerNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNotes");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfInactiveReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactiveReason");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          // Pre-sized from the cursor's row count; every element added is a fully built
          // ClientEntity, never null.
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClientEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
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
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpBillingAddress;
            if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
              _tmpBillingAddress = null;
            } else {
              _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
            }
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            final String _tmpBillingState;
            if (_cursor.isNull(_cursorIndexOfBillingState)) {
              _tmpBillingState = null;
            } else {
              _tmpBillingState = _cursor.getString(_cursorIndexOfBillingState);
            }
            final String _tmpBillingZip;
            if (_cursor.isNull(_cursorIndexOfBillingZip)) {
              _tmpBillingZip = null;
            } else {
              _tmpBillingZip = _cursor.getString(_cursorIndexOfBillingZip);
            }
            final String _tmpNameOnInvoice;
            if (_cursor.isNull(_cursorIndexOfNameOnInvoice)) {
              _tmpNameOnInvoice = null;
            } else {
              _tmpNameOnInvoice = _cursor.getString(_cursorIndexOfNameOnInvoice);
            }
            final String _tmpCustomerNotes;
            if (_cursor.isNull(_cursorIndexOfCustomerNotes)) {
              _tmpCustomerNotes = null;
            } else {
              _tmpCustomerNotes = _cursor.getString(_cursorIndexOfCustomerNotes);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final String _tmpInactiveReason;
            if (_cursor.isNull(_cursorIndexOfInactiveReason)) {
              _tmpInactiveReason = null;
            } else {
              _tmpInactiveReason = _cursor.getString(_cursorIndexOfInactiveReason);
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
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // Rows already arrive sorted by clientName from the ORDER BY, and appending them in
            // cursor order keeps that order in the emitted list.
            _item = new ClientEntity(_tmpId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpRoute,_tmpHomePhone,_tmpCellPhone,_tmpAccountType,_tmpBillingAddress,_tmpBillingCity,_tmpBillingState,_tmpBillingZip,_tmpNameOnInvoice,_tmpCustomerNotes,_tmpIsActive,_tmpInactiveReason,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpAccessibility,_tmpUrgencyLevel,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpRouteSortOrder,_tmpLastSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getAllClients, the flow may re-run the query later, so release waits for finalize.
        _statement.release();
      }
    });
  }

  // Emits clients whose route equals one of the given values, re-querying on each change to
  // clients; the SQL text depends on how many routes are given, so it is built per call.
  @Override
  public Flow<List<ClientEntity>> getClientsByRoutes(final List<String> routes) {
    // The SQL is assembled per call rather than held as a constant, because the length of the IN
    // list varies with the argument.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM clients WHERE route IN (");
    // routes.size() decides the placeholder count; a null list fails here with a
    // NullPointerException before any SQL is built.
    final int _inputSize = routes.size();
    // appendPlaceholders writes one ? per element, comma separated: for ['North','East'] the SQL
    // becomes SELECT * FROM clients WHERE route IN (?,?), and an empty list yields IN (), which
    // SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the route values are bound, so the argument count equals the list size; the 0 + form
    // adds no other parameters.
    final int _argCount = 0 + _inputSize;
    // Very long lists can exceed SQLite's limit on bound parameters, in which case the query fails
    // when it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in list order to positions 1, 2 and so on: for ['North','East'], North goes
    // to 1 and East to 2; duplicates are harmless because IN returns a row once however often its
    // value repeats.
    for (String _item : routes) {
      // A null entry binds NULL, and route IN (NULL) is never true, so a null in the list does not
      // select rows whose route is NULL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The routes are read only here, before the flow starts, so changing the list afterwards does
    // not change what the flow selects; no ORDER BY is given, so the row order is not fixed.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"clients"}, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfCellPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellPhone");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
          final int _cursorIndexOfBillingState = CursorUtil.getColumnIndexOrThrow(_cursor, "billingState");
          final int _cursorIndexOfBillingZip = CursorUtil.getColumnIndexOrThrow(_cursor, "billingZip");
          final int _cursorIndexOfNameOnInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOnInvoice");
          final int _cursorIndexOfCustomerNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNotes");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfInactiveReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactiveReason");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPhysicalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCity");
          final int _cursorIndexOfPhysicalState = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalState");
          final int _cursorIndexOfPhysicalZip = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalZip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfUrgencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyLevel");
          final int _cursorIndexOfPlowEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "plowEnabled");
          final int _cursorIndexOfDeiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deiceEnabled");
          final int _cursorIndexOfShovelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shovelEnabled");
          final int _cursorIndexOfInvoicePlowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePlowPrice");
          final int _cursorIndexOfInvoiceDeicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDeicePrice");
          final int _cursorIndexOfInvoiceShovelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceShovelPrice");
          final int _cursorIndexOfEstimatedQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQuote");
          final int _cursorIndexOfSpecialRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "specialRequirements");
          final int _cursorIndexOfPlowingNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "plowingNotes");
          final int _cursorIndexOfRouteSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSortOrder");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClientEntity _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final String _tmpRoute;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmpRoute = null;
            } else {
              _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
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
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpBillingAddress;
            if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
              _tmpBillingAddress = null;
            } else {
              _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
            }
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            final String _tmpBillingState;
            if (_cursor.isNull(_cursorIndexOfBillingState)) {
              _tmpBillingState = null;
            } else {
              _tmpBillingState = _cursor.getString(_cursorIndexOfBillingState);
            }
            final String _tmpBillingZip;
            if (_cursor.isNull(_cursorIndexOfBillingZip)) {
              _tmpBillingZip = null;
            } else {
              _tmpBillingZip = _cursor.getString(_cursorIndexOfBillingZip);
            }
            final String _tmpNameOnInvoice;
            if (_cursor.isNull(_cursorIndexOfNameOnInvoice)) {
              _tmpNameOnInvoice = null;
            } else {
              _tmpNameOnInvoice = _cursor.getString(_cursorIndexOfNameOnInvoice);
            }
            final String _tmpCustomerNotes;
            if (_cursor.isNull(_cursorIndexOfCustomerNotes)) {
              _tmpCustomerNotes = null;
            } else {
              _tmpCustomerNotes = _cursor.getString(_cursorIndexOfCustomerNotes);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final String _tmpInactiveReason;
            if (_cursor.isNull(_cursorIndexOfInactiveReason)) {
              _tmpInactiveReason = null;
            } else {
              _tmpInactiveReason = _cursor.getString(_cursorIndexOfInactiveReason);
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
            final Integer _tmpRouteSortOrder;
            if (_cursor.isNull(_cursorIndexOfRouteSortOrder)) {
              _tmpRouteSortOrder = null;
            } else {
              _tmpRouteSortOrder = _cursor.getInt(_cursorIndexOfRouteSortOrder);
            }
            final long _tmpLastSynced;
            _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
            // Rows reach this point only if their route passed the IN filter, so each built
            // entity's route equals one of the bound values.
            _item_1 = new ClientEntity(_tmpId,_tmpClientName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpRoute,_tmpHomePhone,_tmpCellPhone,_tmpAccountType,_tmpBillingAddress,_tmpBillingCity,_tmpBillingState,_tmpBillingZip,_tmpNameOnInvoice,_tmpCustomerNotes,_tmpIsActive,_tmpInactiveReason,_tmpPhysicalAddress,_tmpPhysicalCity,_tmpPhysicalState,_tmpPhysicalZip,_tmpLatitude,_tmpLongitude,_tmpAccessibility,_tmpUrgencyLevel,_tmpPlowEnabled,_tmpDeiceEnabled,_tmpShovelEnabled,_tmpInvoicePlowPrice,_tmpInvoiceDeicePrice,_tmpInvoiceShovelPrice,_tmpEstimatedQuote,_tmpSpecialRequirements,_tmpPlowingNotes,_tmpRouteSortOrder,_tmpLastSynced);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object carries the bound route values needed for every re-run, so it is freed
      // only when this Callable is reclaimed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts all rows in clients as a one-shot suspending read; on an empty table it resolves to 0.
  @Override
  public Object getClientCount(Continuation<? super Integer> continuation) {
    // COUNT(*) counts every row, including rows whose columns are NULL, and returns exactly one
    // row even when the table is empty.
    final String _sql = "SELECT COUNT(*) FROM clients";
    // No arguments are bound; the query object is returned to the pool in finally once the count
    // has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a plain read outside a transaction, with the cancellation signal tied to the calling
    // coroutine as in getClientById.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only column 0 of the first row is read: with 5 clients that single row holds 5 and the
          // method resolves to 5.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // getInt narrows the count to int, matching the Integer the method returns.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed, in the same finally, so both happen on success
          // and on failure.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists the type converters this DAO relies on; it is empty because every column maps to a
  // String, a number or a primitive that needs no conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
