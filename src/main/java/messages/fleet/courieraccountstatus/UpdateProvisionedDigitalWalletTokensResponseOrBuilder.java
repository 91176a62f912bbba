package messages.fleet.courieraccountstatus;

import com.google.protobuf.MessageOrBuilder;

/**
 * account_status is a message field. hasAccountStatus() tells unset apart, and when it is unset,
 * getAccountStatus() returns the default instance, not null.
 */
public interface UpdateProvisionedDigitalWalletTokensResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:fleet.api.UpdateProvisionedDigitalWalletTokensResponse)
    MessageOrBuilder {

  /**
   * <code>.fleet.api.CourierAccountStatus account_status = 1;</code>
   * @return Whether the accountStatus field is set.
   */
  boolean hasAccountStatus();
  /**
   * <code>.fleet.api.CourierAccountStatus account_status = 1;</code>
   * @return The accountStatus.
   */
  CourierAccountStatus getAccountStatus();
  /**
   * <code>.fleet.api.CourierAccountStatus account_status = 1;</code>
   */
  CourierAccountStatusOrBuilder getAccountStatusOrBuilder();
}
