/*
 * Tests HeartbeatServiceWrapper against the shadowed AlarmManager and started-service queue, with
 * the preferences and WaypointDao mocked. One test starts the heartbeat twice, five seconds apart.
 * It expects a single alarm still at the first start plus LOCATION_UPDATE_INTERVAL_MS, and one
 * service start per call. The other test triggers the alarm on duty and expects a new alarm and a
 * start. It then stops the heartbeat and triggers the alarm off duty, expecting no alarm and no
 * start.
 */
package com.jalnolin.android.courier.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

/**
 * HeartbeatService's scheduling: one wake-up alarm per start, the service started each time, and
 * a chain of alarms that goes on only while the courier is on duty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartbeatSchedulingTest {

    private Application app;
    private ShadowAlarmManager alarms;
    private ShadowApplication shadowApp;
    private HeartbeatServiceWrapper heartbeat;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        shadowApp = shadowOf(app);
        // A fresh wrapper and shadows per test, so alarms and started services from one test do
        // not reach the next.
        heartbeat = new HeartbeatServiceWrapper(app, mock(PMCInternalSharedPreferences.class));
    }

    /**
     * Pops one entry from the started-service queue and returns its class name, or null when the
     * queue is empty.
     */
    private String nextStartedService() {
        Intent started = shadowApp.getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void repeatedStartsScheduleOneAlarmAnIntervalAheadButStartTheServiceEachTime() {
        long firstStart = SystemClock.elapsedRealtime();
        heartbeat.startHeartbeatService();
        // A later start must not move the alarm that is already set.
        ShadowSystemClock.advanceBy(5, TimeUnit.SECONDS);
        heartbeat.startHeartbeatService();

        assertEquals(1, alarms.getScheduledAlarms().size());
        // With a first start at time T, the alarm stays at T plus the interval, not T plus 5 s
        // plus the interval.
        assertEquals(firstStart + HeartbeatService.LOCATION_UPDATE_INTERVAL_MS,
                alarms.getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(HeartbeatService.class.getName(), nextStartedService());
        assertEquals(HeartbeatService.class.getName(), nextStartedService());
    }

    @Test
    public void anAlarmOnDutySchedulesTheNextOneAndOffDutyEndsTheChain() {
        WaypointDao waypointDao = mock(WaypointDao.class);
        when(waypointDao.isOnDuty()).thenReturn(true);
        heartbeat.alarmTriggered(app, waypointDao);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(HeartbeatService.class.getName(), nextStartedService());

        // The heartbeat is stopped before the off-duty trigger, so the zero count and empty queue
        // below cover both the stop and the off-duty branch.
        heartbeat.stopHeartbeatService();
        when(waypointDao.isOnDuty()).thenReturn(false);
        heartbeat.alarmTriggered(app, waypointDao);
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertNull(nextStartedService());
    }
}
