/*
 * Checks that generated fleet protobuf messages survive their wire format: each test builds a
 * message, writes it to bytes, parses those bytes back and compares the result, and the second
 * test also checks the name the schema gives the account-status message.
 */
package messages.fleet;

import static org.junit.Assert.assertEquals;

import messages.fleet.courieraccountstatus.CourierAccountStatus;
import org.junit.Test;

public class FleetMessagesTest {

    @Test
    public void waypointUpdateRequestRoundTripsThroughItsBytes() throws Exception {
        // Sets a repeated field, a nested message and a map entry, so the round trip covers each
        // of these field kinds.
        Fleet.WaypointUpdateRequest request = Fleet.WaypointUpdateRequest.newBuilder()
                .setWaypointUuid("wp-1")
                .setState(Fleet.Work.State.COMPLETED)
                .setKind(Fleet.Waypoint.Kind.DROPOFF)
                .addDeliveryUuids("d-1")
                .setIdDocument(Fleet.IdDocument.newBuilder().setFirstName("Ada").setLastName("Lovelace"))
                .putCompletionInfo("d-1", Fleet.WorkCompletionInfo.getDefaultInstance())
                .build();

        // Protobuf message equality compares every field, so any field lost in encoding or parsing
        // fails the next assertion.
        Fleet.WaypointUpdateRequest parsed = Fleet.WaypointUpdateRequest.parseFrom(request.toByteArray());

        assertEquals(request, parsed);
        assertEquals("Lovelace", parsed.getIdDocument().getLastName());
    }

    @Test
    public void committedAccountStatusDescriptorResolvesAgainstTheSchema() throws Exception {
        CourierAccountStatus status = CourierAccountStatus.newBuilder()
                .setAccountStatus(CourierAccountStatus.AccountStatus.newBuilder()
                        .setType(CourierAccountStatus.AccountStatus.AccountStatusType.INACTIVE)
                        .setTitle("Finish signing up"))
                .build();

        CourierAccountStatus parsed = CourierAccountStatus.parseFrom(status.toByteArray());

        assertEquals(CourierAccountStatus.AccountStatus.AccountStatusType.INACTIVE, parsed.getAccountStatus().getType());
        // A descriptor's full name is the proto package plus the message name, so this pins the
        // schema's package independently of the Java package.
        assertEquals("fleet.api.CourierAccountStatus", CourierAccountStatus.getDescriptor().getFullName());
    }
}
