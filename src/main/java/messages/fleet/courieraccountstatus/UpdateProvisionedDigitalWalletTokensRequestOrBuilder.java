package messages.fleet.courieraccountstatus;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * digital_wallet_token_ids is repeated, so order and duplicates are kept as sent, and an empty
 * list gives a count of 0. Index getters take 0 to count-1; the Bytes variant returns the same
 * element as UTF-8.
 */
public interface UpdateProvisionedDigitalWalletTokensRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:fleet.api.UpdateProvisionedDigitalWalletTokensRequest)
    MessageOrBuilder {

  /**
   * <code>repeated string digital_wallet_token_ids = 1;</code>
   * @return A list containing the digitalWalletTokenIds.
   */
  List<String>
      getDigitalWalletTokenIdsList();
  /**
   * <code>repeated string digital_wallet_token_ids = 1;</code>
   * @return The count of digitalWalletTokenIds.
   */
  int getDigitalWalletTokenIdsCount();
  /**
   * <code>repeated string digital_wallet_token_ids = 1;</code>
   * @param index The index of the element to return.
   * @return The digitalWalletTokenIds at the given index.
   */
  String getDigitalWalletTokenIds(int index);
  /**
   * <code>repeated string digital_wallet_token_ids = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the digitalWalletTokenIds at the given index.
   */
  ByteString
      getDigitalWalletTokenIdsBytes(int index);
}
