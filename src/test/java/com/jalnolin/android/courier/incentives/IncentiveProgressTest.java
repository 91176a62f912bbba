/*
 * Checks two Kotlin extension readings of an Incentive protobuf. progress returns the raw progress
 * count of the first condition of the first goal, or 0 when that goal has no conditions.
 * isAchieved becomes true once some goal has every condition at PASS. The condition helper builds
 * each condition with the same target, so the tests vary only progress and status.
 */
package com.jalnolin.android.courier.incentives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnolin.android.courier.waypoint.model.IncentiveExtKt;

import messages.fleet.FleetApiIncentives.Incentive;

import org.junit.Test;

/** An incentive's progress and whether it is achieved, as the incentive screens read them. */
public class IncentiveProgressTest {

    /**
     * The target is fixed at 10 so that a returned 3 can only be the raw progress, not a ratio
     * such as 0.3 or 30.
     */
    private static Incentive.Condition condition(int progress, Incentive.Condition.Status status) {
        return Incentive.Condition.newBuilder().setProgress(progress).setTarget(10).setStatus(status).build();
    }

    @Test
    public void progressIsTheFirstConditionOfTheFirstGoal() {
        Incentive incentive = Incentive.newBuilder()
                .addGoals(Incentive.Goal.newBuilder()
                        .addConditions(condition(3, Incentive.Condition.Status.PASS))
                        .addConditions(condition(7, Incentive.Condition.Status.PASS)))
                .addGoals(Incentive.Goal.newBuilder().addConditions(condition(9, Incentive.Condition.Status.PASS)))
                .build();
        // The 7 in the same goal and the 9 in the second goal are ignored, so only the first
        // condition of the first goal counts.
        assertEquals(3, IncentiveExtKt.progress(incentive));
        // A goal with no conditions gives 0 rather than failing.
        assertEquals(0, IncentiveExtKt.progress(Incentive.newBuilder().addGoals(Incentive.Goal.getDefaultInstance()).build()));
    }

    @Test
    public void anIncentiveIsAchievedOnceEveryConditionOfAnyOneGoalPasses() {
        Incentive.Goal halfDone = Incentive.Goal.newBuilder()
                .addConditions(condition(10, Incentive.Condition.Status.PASS))
                .addConditions(condition(4, Incentive.Condition.Status.UNKNOWN_STATUS))
                .build();
        // This goal passes with progress 5 of 10, so whether a goal is achieved follows the PASS
        // status, not progress reaching the target.
        Incentive.Goal done = Incentive.Goal.newBuilder()
                .addConditions(condition(5, Incentive.Condition.Status.PASS))
                .build();
        // halfDone alone is not achieved: its second condition is UNKNOWN_STATUS, even though its
        // first reached 10 of 10.
        assertFalse(IncentiveExtKt.isAchieved(Incentive.newBuilder().addGoals(halfDone).build()));
        // Adding one fully passing goal is enough, and the failing goal beside it does not block
        // it.
        assertTrue(IncentiveExtKt.isAchieved(Incentive.newBuilder().addGoals(halfDone).addGoals(done).build()));
    }
}
