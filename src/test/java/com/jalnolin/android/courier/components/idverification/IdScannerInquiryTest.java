/*
 * Checks what IdScanner.verifyId reports once an identity inquiry finishes, by driving the whole
 * round trip on a bare Robolectric activity. The helper finish subscribes to verifyId, confirms
 * that IdScannerReceiverActivity was launched for the delivery, then passes a hand-built SDK
 * result intent through Inquiry.Companion.onActivityResult into
 * IdScanner.INSTANCE.onInquiryResponse. Because IdScanner.INSTANCE is one shared object, each test
 * must subscribe before it delivers the response. Birthdates are computed from today's clock, so
 * the age checks pass on any run date.
 */
package com.jalnolin.android.courier.components.idverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.jalnolin.android.courier.model.IdDocument;
import com.jalnolin.android.courier.model.IdIssuanceType;
import com.jalrador.sdk.inquiry.Inquiry;
import com.jalrador.sdk.inquiry.internal.InquiryActivity;
import com.jalrador.sdk.inquiry.internal.InquiryIntentKeys;
import com.jalrador.sdk.inquiry.internal.InquirySuccessAttributes;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import messages.fleet.Fleet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

/** The IdDocument that IdScanner reports for the result intent of a finished inquiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdScannerInquiryTest {

    /** The time-zone rules come from the app's assets, as PMCApplication sets them up at start. */
    @Before
    public void initTimeZones() {
        // Runs before every test so that IdDocument's date handling has time-zone rules in the
        // Robolectric application.
        AndroidThreeTen.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Goes back whole years from now, then moves forward by days, keeping the current time of day;
     * yearsAgo(21, 1) falls on the 21st birthday tomorrow, so that person is one day short of 21.
     */
    private static Date yearsAgo(int years, int plusDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.DAY_OF_MONTH, plusDays);
        return calendar.getTime();
    }

    /**
     * Returns the subscriber after the response is delivered, so its recorded events can be
     * checked straight away.
     */
    private static TestSubscriber<IdDocument> finish(Intent result) {
        TestSubscriber<IdDocument> subscriber = new TestSubscriber<>();
        // The activity is built but not created, since verifyId only needs it to start another
        // activity, and the shadow records that start.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The dropoff's check: the inquiry runs in IdScannerReceiverActivity, which hands its result on.
        IdScanner.INSTANCE.verifyId(activity, "d1").subscribe(subscriber);
        Intent receiver = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdScannerReceiverActivity.class.getName(), receiver.getComponent().getClassName());
        assertEquals("d1", receiver.getStringExtra(IdScannerReceiverActivity.EXTRA_DELIVERY_UUID));
        // The raw intent has to go through the SDK's parser, as a real activity result would,
        // before IdScanner can act on it.
        IdScanner.INSTANCE.onInquiryResponse(Inquiry.Companion.onActivityResult(result));
        return subscriber;
    }

    /**
     * The status goes in as the enum's name string, and every result carries the inquiry id
     * "inq_1".
     */
    private static Intent status(InquiryIntentKeys.Status status) {
        return new Intent()
                .putExtra(InquiryActivity.EXTRA_STATUS, status.name())
                .putExtra(InquiryActivity.EXTRA_INQUIRY_ID, "inq_1");
    }

    @Test
    public void aSuccessfulInquiryGivesTheScannedNamesBirthdateAndInquiryNumber() {
        // Exactly 21 years ago today, which makes this the person's 21st birthday.
        Date dob = yearsAgo(21, 0);
        // The middle name is null, and of the address only the state "IL" appears in the expected
        // document.
        InquirySuccessAttributes attributes = new InquirySuccessAttributes(
                new InquirySuccessAttributes.Name("Ada", null, "Lovelace"), dob,
                new InquirySuccessAttributes.Address("1 Main St", null, "Springfield", "IL", "62701", "US"));

        TestSubscriber<IdDocument> subscriber = finish(
                status(InquiryIntentKeys.Status.INQURIY_SUCCESS).putExtra(InquiryActivity.EXTRA_ATTRIBUTES, attributes));

        subscriber.assertCompleted();
        List<IdDocument> documents = subscriber.getOnNextEvents();
        // The inquiry id becomes the issuance number, the issuance type is UNKNOWN and the
        // expiration is null.
        assertEquals(new IdDocument("Ada", "Lovelace", IdIssuanceType.UNKNOWN, "inq_1", null, dob, "IL"),
                documents.get(0));
        // Turning 21 today counts as over 21.
        assertTrue(documents.get(0).isOver21());
        Fleet.IdDocument proto = documents.get(0).toProtobuf();
        assertEquals("inq_1", proto.getIssuanceNumber());
        assertTrue(proto.hasDateOfBirth());
        // The proto has no expiration because the document's expiration is null.
        assertFalse(proto.hasIssuanceExpiration());
    }

    @Test
    public void aSuccessWithoutNamesGivesEmptyNamesAndADayShortOf21IsNotOver21() {
        // Both the name and the address are null, and the birthday falls one day after 21 years
        // ago.
        InquirySuccessAttributes attributes = new InquirySuccessAttributes(null, yearsAgo(21, 1), null);

        IdDocument document = finish(status(InquiryIntentKeys.Status.INQURIY_SUCCESS)
                .putExtra(InquiryActivity.EXTRA_ATTRIBUTES, attributes)).getOnNextEvents().get(0);

        // A missing name becomes empty strings, not null.
        assertEquals("", document.getFirstName());
        assertEquals("", document.getLastName());
        assertFalse(document.isOver21());
        // Twenty-one years less a day still clears 18.
        assertTrue(document.isOver18());
    }

    @Test
    public void aFailedInquirySendsTheCourierToManualEntry() {
        TestSubscriber<IdDocument> subscriber = finish(status(InquiryIntentKeys.Status.INQURIY_FAILED));
        // A failed inquiry emits no document at all; the outcome arrives only as an error.
        subscriber.assertNoValues();
        // The dropoff presenter reads the reason as the cause of the error verifyId reports.
        assertEquals(1, subscriber.getOnErrorEvents().size());
        assertTrue(subscriber.getOnErrorEvents().get(0).getCause() instanceof UseManualIdVerificationException);
    }
}
