package co.lorbemex.android.libs.imageloader.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The LRU cache is static and shared by all instances. An instance only holds the key that put
 * stores under.
 */
public final class MemoryCache implements ImageTarget {
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private static final LruCache<String, Bitmap> cache;

    static {
        // Sizes are in KB, one eighth of the max heap. For example, a 256 MB heap is 262144 KB,
        // giving a 32768 KB cache.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected final int sizeOf(String key, Bitmap bitmap) {
                // Must use the same KB unit as cacheSize. A 1000x1000 ARGB_8888 bitmap is
                // 4,000,000 bytes, which counts as 3906.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    private String key;

    public MemoryCache(String key) {
        this.key = key;
    }

    /**
     * Obtain Bitmap from cache with key
     *
     * @param key the key to look up the corresponding Bitmap
     * @return the Bitmap if found, or null
     */
    public static Bitmap get(String key) {
        lock.readLock().lock();
        try {
            return cache.get(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Evict the Bitmap from cache with key
     *
     * @param key the key to look up the corresponding Bitmap
     */
    public static Bitmap evict(String key) {
        lock.writeLock().lock();
        try {
            return cache.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public final boolean put(Bitmap bitmap) {
        lock.writeLock().lock();
        try {
            cache.put(key, bitmap);
        } finally {
            lock.writeLock().unlock();
        }
        return true;
    }
}
