/*
 * Tests ExpressionEvaluator.evaluate, which takes variable names joined by AND, OR, NOT and
 * parentheses, plus a map from name to Boolean. It returns the result or throws
 * MalformedExpressionException. The cases fix the precedence (NOT, then AND, then OR),
 * short-circuiting, and which inputs are rejected. vars builds the maps and assertMalformed turns
 * the expected exception into a pass.
 */
package com.jalnolin.android.courier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The fence expressions that FenceManager evaluates: Lexer, Parser and the expression nodes. */
public class ExpressionEvaluatorTest {

    /**
     * Takes alternating name and value pairs. With an odd count the last name has no value and
     * reading its index fails. A null value is stored as null, which one test relies on.
     */
    private static Map<String, Boolean> vars(Object... namesAndValues) {
        Map<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], (Boolean) namesAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Passes only when evaluate throws MalformedExpressionException. A normal return reaches fail,
     * and any other exception propagates and fails the test.
     */
    private static void assertMalformed(String expression, Map<String, Boolean> values) {
        try {
            ExpressionEvaluator.evaluate(expression, values);
            fail("expected MalformedExpressionException for " + expression);
        } catch (MalformedExpressionException expected) {
        }
    }

    @Test
    public void fenceExpressionOfConditionsEvaluates() {
        Map<String, Boolean> values = vars("unlock_waypoint", true, "distance", true, "delivery_requirements", false);
        assertTrue(ExpressionEvaluator.evaluate("unlock_waypoint AND (distance OR delivery_requirements)", values));
        assertFalse(ExpressionEvaluator.evaluate("unlock_waypoint AND delivery_requirements", values));
    }

    @Test
    public void andBindsTighterThanOrOnEitherSide() {
        // a OR (b AND c), not (a OR b) AND c
        assertTrue(ExpressionEvaluator.evaluate("a OR b AND c", vars("a", true, "b", true, "c", false)));
        // (a AND b) OR c, not a AND (b OR c)
        assertTrue(ExpressionEvaluator.evaluate("a AND b OR c", vars("a", false, "b", true, "c", true)));
        // (a AND b) OR (c AND d)
        assertFalse(ExpressionEvaluator.evaluate("a AND b OR c AND d", vars("a", true, "b", false, "c", true, "d", false)));
        // Trace: a AND b is false and c AND d is true, so OR gives true. Read as a AND (b OR c)
        // AND d, it would give false.
        assertTrue(ExpressionEvaluator.evaluate("a AND b OR c AND d", vars("a", false, "b", false, "c", true, "d", true)));
    }

    @Test
    public void notTakesOnePrimaryAndParenthesesGroup() {
        Map<String, Boolean> values = vars("a", false, "b", false);
        // (NOT a) AND b
        assertFalse(ExpressionEvaluator.evaluate("NOT a AND b", values));
        assertTrue(ExpressionEvaluator.evaluate("NOT (a AND b)", values));
        // With a and b both false, NOT b is true, so a OR NOT b is true, and the two NOTs leave it
        // true.
        assertTrue(ExpressionEvaluator.evaluate("NOT NOT (a OR NOT b)", values));
    }

    @Test
    public void orAndAndShortCircuitSoAnUnreadVariableMayBeMissing() {
        // missing has no entry, yet OR returns true once a is true without reading it. AND
        // likewise stops at a false a.
        assertTrue(ExpressionEvaluator.evaluate("a OR missing", vars("a", true)));
        assertFalse(ExpressionEvaluator.evaluate("a AND missing", vars("a", false)));
    }

    @Test
    public void aReadVariableMustBePresentAndNotNull() {
        // a is true here, so AND must read missing, and its absence throws.
        assertMalformed("a AND missing", vars("a", true));
        assertMalformed("a", vars("a", null));
        // keywords are upper case: with spaces dropped, "a and b" is the one unknown variable "aandb"
        assertMalformed("a and b", vars("a", true, "b", true));
    }

    @Test
    public void malformedExpressionsThrowBeforeAnyVariableIsRead() {
        Map<String, Boolean> values = vars("a", true, "b", true);
        // Every variable is present, so each failure comes from the text alone: a trailing
        // operator, an unclosed parenthesis, an unknown symbol, a name with a digit, and an
        // operator with no left operand.
        assertMalformed("a AND", values);
        assertMalformed("(a OR b", values);
        assertMalformed("a & b", values);
        assertMalformed("a1", values);
        assertMalformed("AND a", values);
    }
}
