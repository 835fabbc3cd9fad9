/*
 * Stands in for ObjectBox's native store on machines without its native library (see
 * ShadowBoxStore): a Robolectric shadow of io.objectbox.query.Query that finds, in the in-memory
 * ShadowBox, the objects matching the conditions its ShadowQueryBuilder collected.
 */
package objectbox.standin;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

@Implements(Query.class)
public class ShadowQuery<T> {
    private ShadowBox<T> box;
    Map<String, Long> equal;

    @Implementation
    protected void __constructor__(Box<T> box, long handle, List<?> eagerRelations, QueryFilter<T> filter,
                                   Comparator<T> comparator) {
        this.box = Shadow.extract(box);
    }

    @Implementation
    protected List<T> find() {
        return box.find(equal);
    }
}
