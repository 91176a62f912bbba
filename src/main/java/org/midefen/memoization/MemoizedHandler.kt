package org.midefen.memoization

import java.util.concurrent.ConcurrentHashMap

class MemoizedHandler<out F, in K : MemoizedCall<F, R>, out R>(private val f: F) {

    private val cache = ConcurrentHashMap<K, R>()

    // Returns the value computed by this call even if another thread stored one first
    operator fun invoke(k: K): R {
        val cached = cache[k]
        if (cached != null) return cached
        // Concurrent misses may each run f; putIfAbsent keeps whichever value was stored first.
        val computed = k.invoke(f)
        if (computed != null) cache.putIfAbsent(k, computed)
        return computed
    }

}
