/*
 * Declares a Scheduler subclass with two public methods, each taking a long amount and a TimeUnit.
 */
package rx.schedulers;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;

public class TestScheduler extends Scheduler {

    public void advanceTimeBy(long delayTime, TimeUnit unit) {
        throw null;
    }

    public void advanceTimeTo(long time, TimeUnit unit) {
        throw null;
    }

}
