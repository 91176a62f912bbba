/*
 * Builds the protobuf file descriptor for the courier account status schema and keeps, for each
 * message type in it, a descriptor and a reflection accessor table that the message classes of
 * this package read. The static block parses serialized descriptor data against the descriptors of
 * four dependency schemas, receives the finished root through a callback, then finds each message
 * by its position and pairs it with its field names. Because all of this runs during class
 * initialization, the first access to any field here builds the whole chain, dependencies
 * included.
 */
package messages.fleet.courieraccountstatus;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class CourierAccountStatusOuterClass {
  private CourierAccountStatusOuterClass() {}
  /**
   * The schema declares no extensions, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Funnels the full registry into the lite overload, so both overloads behave the same.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast picks the lite overload; without it the call would resolve to this same method and
    // recurse without end.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Set once in the static block; package-private so the message classes in this package can use
   * it for reflection.
   */
  static final Descriptors.Descriptor
    internal_static_fleet_api_CourierAccountStatus_descriptor;
  /**
   * Maps each field of the message to the getters and setters that reflection calls by name.
   */
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_fleet_api_CourierAccountStatus_fieldAccessorTable;
  /**
   * Describes the message nested inside CourierAccountStatus, not a top-level one.
   */
  static final Descriptors.Descriptor
    internal_static_fleet_api_CourierAccountStatus_AccountStatus_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_fleet_api_CourierAccountStatus_AccountStatus_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_fleet_api_ChecklistItem_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_fleet_api_ChecklistItem_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensRequest_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensResponse_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensResponse_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensError_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensError_fieldAccessorTable;

  /**
   * Returns the root captured by the assigner; it is set by the time any caller outside the static
   * block can reach this class.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the assigner callback rather than directly in the
   * initializer.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for the whole schema, split into concatenated pieces; the library
    // joins and parses it, so its bytes must not be edited by hand.
    String[] descriptorData = {
      "\n\034courier_account_status.proto\022\tfleet.ap" +
      "i\032\013cards.proto\032\014common.proto\032\027fleet/flee" +
      "t_error.proto\032\013ui/ui.proto\"\331\005\n\024CourierA" +
      "ccountStatus\022E\n\016account_status\030\001 \001(\0132-.f" +
      "leet.api.CourierAccountStatus.AccountSta" +
      "tus\022M\n\022application_status\030\002 \001(\01621.fleet." +
      "api.CourierAccountStatus.ApplicationStat" +
      "us\0221\n\rprofile_image\030\003 \001(\0132\032.fleet.api.Im" +
      "ageResolution\022\024\n\014phone_number\030\004 \001(\t\022\034\n\024c" +
      "ard_replacement_url\030\005 \001(\t\022\036\n\005cards\030\006 \003(\013" +
      "2\017.fleet.api.Card\022+\n\tchecklist\030\007 \003(\0132\030.f" +
      "leet.api.ChecklistItem\032\217\002\n\rAccountStatus" +
      "\022M\n\004type\030\001 \001(\0162?.fleet.api.CourierAccount" +
      "Status.AccountStatus.AccountStatusType\022\r" +
      "\n\005title\030\002 \001(\t\022\017\n\007message\030\003 \001(\t\022$\n\006button" +
      "\030\004 \001(\0132\024.fleet.api.ui.Button\"i\n\021AccountS" +
      "tatusType\022\032\n\026UNKNOWN_ACCOUNT_STATUS\020\000\022\n\n" +
      "\006ACTIVE\020\001\022\014\n\010INACTIVE\020\002\022\r\n\tSUSPENDED\020\003\022" +
      "\017\n\013DEACTIVATED\020\004\"e\n\021ApplicationStatus\022\036\n" +
      "\032UNKNOWN_APPLICATION_STATUS\020\000\022\010\n\004OPEN\020\001\022" +
      "\n\n\006CLOSED\020\002\022\014\n\010REJECTED\020\003\022\014\n\010APPROVED\020\004" +
      "\"\361\003\n\rChecklistItem\0228\n\004type\030\001 \001(\0162*.flee" +
      "t.api.ChecklistItem.ChecklistItemType\022\r\n" +
      "\005title\030\002 \001(\t\022<\n\006status\030\003 \001(\0162,.fleet.api" +
      ".ChecklistItem.ChecklistItemStatus\022\017\n\007me" +
      "ssage\030\005 \001(\t\022)\n\005image\030\006 \001(\0132\032.fleet.api.I" +
      "mageResolution\022$\n\006button\030\007 \001(\0132\024.fleet.a" +
      "pi.ui.Button\"E\n\023ChecklistItemStatus\022\013\n\007P" +
      "ENDING\020\000\022\t\n\005CLEAR\020\001\022\010\n\004OPEN\020\002\022\014\n\010REJECTE" +
      "D\020\003\"\257\001\n\021ChecklistItemType\022\032\n\026CHECKLIST_I" +
      "TEM_UNKNOWN\020\000\022\022\n\016CREATE_ACCOUNT\020\001\022\010\n\004CAR" +
      "D\020\002\022\024\n\020BACKGROUND_CHECK\020\003\022\007\n\003IMG\020\004\022\t\n\005VI" +
      "DEO\020\005\022\016\n\nAGREEMENTS\020\006\022\020\n\014VIRTUAL_CARD\020\007\022" +
      "\024\n\020SMS_VERIFICATION\020\010\"O\n+UpdateProvision" +
      "edDigitalWalletTokensRequest\022 \n\030digital_" +
      "wallet_token_ids\030\001 \003(\t\"g\n,UpdateProvisio" +
      "nedDigitalWalletTokensResponse\0227\n\016accoun" +
      "t_status\030\001 \001(\0132\037.fleet.api.CourierAccoun" +
      "tStatus\"a\n)UpdateProvisionedDigitalWalle" +
      "tTokensError\022%\n\rgeneric_error\030e \001(\0132\014.fl" +
      "eet.ErrorH\000B\r\n\013error_oneofB2\n#messages.f" +
      "leet.courieraccountstatusP\001Z\003api\242\002\000\272\002\000b" +
      "\006proto3"
    };
    // The build step hands the finished root to this callback; storing it is what lets the
    // getDescriptor calls below return a value, and returning null means no extension registry is
    // needed.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // The dependency array is evaluated first, so each dependency class is initialized and its
    // descriptor built before this file is parsed against it.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          messages.fleet.Cards.getDescriptor(),
          messages.fleet.Common.getDescriptor(),
          messages.fleet.FleetError.getDescriptor(),
          messages.fleet.ui.Ui.getDescriptor(),
        }, assigner);
    // Top-level messages are looked up by their declaration order in the schema: indexes 0 to 4
    // match the five top-level descriptor fields of this class, so reordering the schema means
    // changing these indexes.
    internal_static_fleet_api_CourierAccountStatus_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is the camel-case field name from which reflection forms accessor names, e.g.
    // "AccountStatus" leads to getAccountStatus and hasAccountStatus; names follow field order.
    internal_static_fleet_api_CourierAccountStatus_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_fleet_api_CourierAccountStatus_descriptor,
        new String[] { "AccountStatus", "ApplicationStatus", "ProfileImage", "PhoneNumber", "CardReplacementUrl", "Cards", "Checklist", });
    // Nested types are indexed within their parent, so index 0 here is the first type declared
    // inside CourierAccountStatus.
    internal_static_fleet_api_CourierAccountStatus_AccountStatus_descriptor =
      internal_static_fleet_api_CourierAccountStatus_descriptor.getNestedTypes().get(0);
    internal_static_fleet_api_CourierAccountStatus_AccountStatus_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_fleet_api_CourierAccountStatus_AccountStatus_descriptor,
        new String[] { "Type", "Title", "Message", "Button", });
    // Second top-level message; its six names cover all six fields, with field numbers not
    // contiguous.
    internal_static_fleet_api_ChecklistItem_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_fleet_api_ChecklistItem_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_fleet_api_ChecklistItem_descriptor,
        new String[] { "Type", "Title", "Status", "Message", "Image", "Button", });
    // Third top-level message, with a single repeated string field.
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensRequest_descriptor,
        new String[] { "DigitalWalletTokenIds", });
    // Fourth top-level message, whose one field holds a whole CourierAccountStatus.
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensResponse_descriptor,
        new String[] { "AccountStatus", });
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensError_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Field names come first and oneof names after, so this table lists one field, "GenericError",
    // and one oneof, "ErrorOneof".
    internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensError_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_fleet_api_UpdateProvisionedDigitalWalletTokensError_descriptor,
        new String[] { "GenericError", "ErrorOneof", });
    // These results are discarded; the calls only touch the dependency classes, which the build
    // call above has already initialized.
    messages.fleet.Cards.getDescriptor();
    messages.fleet.Common.getDescriptor();
    messages.fleet.FleetError.getDescriptor();
    messages.fleet.ui.Ui.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
