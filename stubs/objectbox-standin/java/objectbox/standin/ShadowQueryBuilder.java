/*
 * Stands in for ObjectBox's native store on machines without its native library (see
 * ShadowBoxStore): a Robolectric shadow of io.objectbox.query.QueryBuilder that collects the
 * conditions the app sets (equal on a number property) for the in-memory ShadowBox.
 */
package objectbox.standin;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(QueryBuilder.class)
public class ShadowQueryBuilder<T> {
    @RealObject
    private QueryBuilder<T> builder;
    private Box<T> box;
    private final Map<String, Long> equal = new LinkedHashMap<>();

    @Implementation
    protected void __constructor__(Box<T> box, long storeHandle, String entityName) {
        this.box = box;
    }

    @Implementation
    protected QueryBuilder<T> equal(Property<T> property, long value) {
        equal.put(property.name, value);
        return builder;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected Query<T> build() {
        Query<T> query = ReflectionHelpers.callConstructor(Query.class, from(Box.class, box), from(long.class, 0L),
                from(List.class, null), from(QueryFilter.class, null), from(Comparator.class, null));
        ShadowQuery<T> shadowQuery = Shadow.extract(query);
        shadowQuery.equal = new LinkedHashMap<>(equal);
        return query;
    }
}
