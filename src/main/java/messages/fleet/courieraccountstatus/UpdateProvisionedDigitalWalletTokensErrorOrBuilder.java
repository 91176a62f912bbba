package messages.fleet.courieraccountstatus;

import com.google.protobuf.MessageOrBuilder;

import messages.fleet.FleetError;

public interface UpdateProvisionedDigitalWalletTokensErrorOrBuilder extends
    // @@protoc_insertion_point(interface_extends:fleet.api.UpdateProvisionedDigitalWalletTokensError)
    MessageOrBuilder {

  /**
   * <code>.fleet.Error generic_error = 101;</code>
   * @return Whether the genericError field is set.
   */
  boolean hasGenericError();
  /**
   * <code>.fleet.Error generic_error = 101;</code>
   * @return The genericError.
   */
  FleetError.Error getGenericError();
  /**
   * <code>.fleet.Error generic_error = 101;</code>
   */
  FleetError.ErrorOrBuilder getGenericErrorOrBuilder();

  /**
   * Reports which member of error_oneof is set. When generic_error is unset, this returns the
   * not-set case and hasGenericError() is false.
   */
  UpdateProvisionedDigitalWalletTokensError.ErrorOneofCase getErrorOneofCase();
}
