/*
 * UserCountCursor turns a UserCount into a database write. put reads each field through the
 * getters and sends the four strings in one collect call. A second call then sends the id and the
 * two flags, which finishes the object. Factory lets the store build this cursor for a
 * transaction.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for the "UserCount" entity.
 */
public final class UserCountCursor extends Cursor<UserCount> {
  /**
   * The id getter comes from UserCount_, so both classes read the id the same way.
   */
  private static final UserCount_.UserCountIdGetter ID_GETTER = UserCount_.__ID_GETTER;

  /**
   * The property ids are cached once from UserCount_ so that put does not look them up on every
   * call.
   */
  private final static int __ID_user_account = UserCount_.user_account.id;
  private final static int __ID_user_token = UserCount_.user_token.id;
  private final static int __ID_user_Name = UserCount_.user_Name.id;
  private final static int __ID_user_phone_number = UserCount_.user_phone_number.id;
  private final static int __ID_isChecked = UserCount_.isChecked.id;
  private final static int __ID_isCheckedUserCount = UserCount_.isCheckedUserCount.id;

  @Override
  public final long getId(UserCount entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(UserCount entity) {
    String user_account = entity.getUser_account();
    // A null string is passed with property id 0 rather than its real id. For example, if
    // user_account is null, __id1 is 0 and that slot is left out.
    int __id1 = user_account != null ? __ID_user_account : 0;
    String user_token = entity.getUser_token();
    int __id2 = user_token != null ? __ID_user_token : 0;
    String user_Name = entity.getUser_Name();
    int __id3 = user_Name != null ? __ID_user_Name : 0;
    String user_phone_number = entity.getUser_phone_number();
    int __id4 = user_phone_number != null ? __ID_user_phone_number : 0;

    // The first call passes key 0 and flag 1, so it only gathers the string values.
    collect400000(cursor, 0, 1, __id1, user_account, __id2, user_token, __id3, user_Name, __id4,
        user_phone_number);

    // The second call passes the entity's id and flag 2, and the booleans go in as 1 or 0. It
    // returns the id the row was stored under, so the string call must come first.
    long __assignedId = collect004000(cursor, entity.getUser_id(), 2, __ID_isChecked,
        entity.isChecked() ? 1 : 0, __ID_isCheckedUserCount, entity.isCheckedUserCount() ? 1 : 0, 0,
        0, 0, 0);
    // The stored id is written back, so after a put the caller's object holds its row id.
    entity.setUser_id(__assignedId);
    return __assignedId;
  }

  public UserCountCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserCount_.__INSTANCE, boxStore);
  }

  @Internal
  static final class Factory implements CursorFactory<UserCount> {
    @Override
    public Cursor<UserCount> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserCountCursor(tx, cursor, boxStore);
    }
  }
}
