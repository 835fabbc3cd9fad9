/*
 * Stands in for ObjectBox's native store on machines without its native library (see
 * ShadowBoxStore): a Robolectric shadow of io.objectbox.Box that keeps one entity class's objects in
 * memory by id. A put of an object with id 0 gives it the next id (1, 2, 3...) and writes that id
 * back into the entity's id field, as the store does; a non-zero id is kept.
 */
package objectbox.standin;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Implements(Box.class)
public class ShadowBox<T> {
    @RealObject
    private Box<T> box;
    /**
     * Objects live only in this map, so a new Box starts empty, unlike ObjectBox, which keeps them
     * in its database file.
     */
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private Class<T> entityClass;
    private Field idField;
    private long lastId;

    @Implementation
    protected void __constructor__(BoxStore store, Class<T> entityClass) {
        this.entityClass = entityClass;
        ShadowBoxStore shadowStore = Shadow.extract(store);
        idField = field(entityClass, shadowStore.entityInfo(entityClass).getIdProperty().name);
    }

    static Field field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private long id(T entity) {
        try {
            return idField.getLong(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the very instance that was put, so later changes to it show without another put,
     * unlike ObjectBox, which builds a new object from the stored data on each get.
     */
    @Implementation
    protected synchronized T get(long id) {
        return objects.get(id);
    }

    @Implementation
    protected synchronized long put(T entity) {
        long id = id(entity);
        if (id == 0) {
            id = ++lastId;
            try {
                idField.setLong(entity, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        } else {
            lastId = Math.max(lastId, id);
        }
        objects.put(id, entity);
        return id;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected void put(T... entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    @Implementation
    protected void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    @Implementation
    protected synchronized boolean remove(T entity) {
        return objects.remove(id(entity)) != null;
    }

    @Implementation
    protected synchronized void removeAll() {
        objects.clear();
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected QueryBuilder<T> query() {
        return ReflectionHelpers.callConstructor(QueryBuilder.class,
                from(Box.class, box), from(long.class, 0L), from(String.class, entityClass.getSimpleName()));
    }

    /** The objects, in id order, whose fields hold the values given by field name. */
    synchronized List<T> find(Map<String, Long> equal) {
        Map<Field, Long> conditions = new LinkedHashMap<>();
        for (Map.Entry<String, Long> condition : equal.entrySet()) {
            conditions.put(field(entityClass, condition.getKey()), condition.getValue());
        }
        List<T> found = new ArrayList<>();
        for (T entity : objects.values()) {
            boolean matches = true;
            for (Map.Entry<Field, Long> condition : conditions.entrySet()) {
                try {
                    Number value = (Number) condition.getKey().get(entity);
                    matches &= value.longValue() == condition.getValue();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (matches) {
                found.add(entity);
            }
        }
        return found;
    }
}
