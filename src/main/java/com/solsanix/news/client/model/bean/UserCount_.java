/*
 * UserCount_ describes the UserCount entity to ObjectBox: its name, its entity id and one Property
 * per stored field. It also names the id property, the way to read an id and the cursor factory.
 * Each Property gives its position in __ALL_PROPERTIES, its model id, its Java type and its name.
 * UserCountCursor reads the model ids from these properties when it writes a row, and queries use
 * the same constants.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserCount". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserCount_ implements EntityInfo<UserCount> {

  // Must be initialized before the properties, which reference it
  public static final UserCount_ __INSTANCE = new UserCount_();

  /**
   * The arguments are ordinal 0 and model id 1, and true marks user_id as the id property, stored
   * under the name "user_id".
   */
  public static final Property<UserCount> user_id =
      new Property<>(__INSTANCE, 0, 1, long.class, "user_id", true, "user_id");

  /**
   * The second number, ordinal 1, is the position in __ALL_PROPERTIES. The third, 22, is the model
   * id that UserCountCursor passes as __ID_user_account. The model ids are not in ordinal order.
   */
  public static final Property<UserCount> user_account =
      new Property<>(__INSTANCE, 1, 22, String.class, "user_account");

  public static final Property<UserCount> user_token =
      new Property<>(__INSTANCE, 2, 23, String.class, "user_token");

  public static final Property<UserCount> user_Name =
      new Property<>(__INSTANCE, 3, 2, String.class, "user_Name");

  public static final Property<UserCount> user_phone_number =
      new Property<>(__INSTANCE, 4, 21, String.class, "user_phone_number");

  /**
   * The booleans have ordinals 5 and 6 but model ids 15 and 16. The cursor writes them as 1 or 0
   * in the id call.
   */
  public static final Property<UserCount> isChecked =
      new Property<>(__INSTANCE, 5, 15, boolean.class, "isChecked");

  public static final Property<UserCount> isCheckedUserCount =
      new Property<>(__INSTANCE, 6, 16, boolean.class, "isCheckedUserCount");

  /**
   * The array order matches the ordinals 0 to 6 given to each property above.
   */
  @SuppressWarnings("unchecked") public static final Property<UserCount>[] __ALL_PROPERTIES =
      new Property[] {
          user_id, user_account, user_token, user_Name, user_phone_number, isChecked,
          isCheckedUserCount
      };

  /**
   * user_id is used as the id here because its Property was built with the id flag set.
   */
  public static final Property<UserCount> __ID_PROPERTY = user_id;

  public static final CursorFactory<UserCount> __CURSOR_FACTORY = new UserCountCursor.Factory();

  public static final Class<UserCount> __ENTITY_CLASS = UserCount.class;

  public static final String __ENTITY_NAME = "UserCount";

  public static final String __DB_NAME = "UserCount";

  /**
   * The entity id 21 is this type's id in the store model, and getEntityId returns it.
   */
  public static final int __ENTITY_ID = 21;

  /**
   * One shared getter instance serves both getIdGetter and UserCountCursor.
   */
  @Internal static final UserCountIdGetter __ID_GETTER = new UserCountIdGetter();

  @Internal
  static final class UserCountIdGetter implements IdGetter<UserCount> {

    @Override
    public long getId(UserCount object) {
      // The id read here is whatever value user_id holds. After a put, that is the id the cursor
      // wrote back.
      return object.getUser_id();
    }
  }

  @Override
  public Property<UserCount>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<UserCount> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<UserCount> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public IdGetter<UserCount> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<UserCount> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
}
