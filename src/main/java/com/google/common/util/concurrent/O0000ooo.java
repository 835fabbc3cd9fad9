/*
 * Turns an AtomicLong into its current value as a boxed Long, calling get once per apply; the
 * constructor keeps the given AtomicLongMap in a field.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Function;

import java.util.concurrent.atomic.AtomicLong;

class O0000ooo implements Function<AtomicLong, Long> {
    final AtomicLongMap O000000o;

    O0000ooo(AtomicLongMap map) {
        this.O000000o = map;
    }

    @Override
    public Long apply(AtomicLong atomic) {
        return Long.valueOf(atomic.get());
    }
}
