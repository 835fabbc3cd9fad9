/*
 * Stands in for ObjectBox's native store on machines without its native library (the served
 * objectbox-linux holds x86-64 Linux only; no registry serves one for Arm). A Robolectric shadow of
 * io.objectbox.BoxStore, turned on by the objectbox-standin Maven profile (README): the store opens
 * no native library and keeps each entity class's objects in memory, in its ShadowBox.
 */
package objectbox.standin;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(BoxStore.class)
public class ShadowBoxStore {
    @RealObject
    private BoxStore store;
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    /** The entities MyObjectBox registered on the builder; no native store is opened. */
    @Implementation
    protected void __constructor__(BoxStoreBuilder builder) {
        List<EntityInfo<?>> infos = ReflectionHelpers.getField(builder, "entityInfoList");
        for (EntityInfo<?> info : infos) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    EntityInfo<?> entityInfo(Class<?> entityClass) {
        return entityInfos.get(entityClass);
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            box = ReflectionHelpers.callConstructor(Box.class, from(BoxStore.class, store), from(Class.class, entityClass));
            boxes.put(entityClass, box);
        }
        return (Box<T>) box;
    }

    @Implementation
    protected void runInTx(Runnable runnable) {
        runnable.run();
    }

    @Implementation
    protected void close() {
    }
}
