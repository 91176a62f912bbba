package com.jalnolin.android.courier.onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import messages.fleet.Signup;
import org.junit.Test;

/**
 * The rule Router's sign-up branch rests on: a stored application form response keeps the courier
 * in the form only while the server still names a form.
 */
public class SignUpRoutingTest {

    @Test
    public void aNamedFormIsAnIncompleteStepAndAMissingOneIsNot() {
        Signup.ApplicationFormResponse withForm = Signup.ApplicationFormResponse.newBuilder()
                .setForm(Signup.ApplicationForm.newBuilder().setKey("address"))
                .addCompletedForms("user_info")
                .build();
        Signup.ApplicationFormResponse finished = Signup.ApplicationFormResponse.newBuilder()
                .addCompletedForms("user_info")
                .addCompletedForms("address")
                .build();

        assertTrue(RouterKt.getHasIncompleteSteps(withForm));
        assertFalse(RouterKt.getHasIncompleteSteps(finished));
    }
}
