package co.lorbemex.android.data.repository;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Local ids of chat messages, counting up from 1 while the chat service lives.
 */
public final class LocalIdGenerator {

    public final AtomicInteger counter = new AtomicInteger();
}
