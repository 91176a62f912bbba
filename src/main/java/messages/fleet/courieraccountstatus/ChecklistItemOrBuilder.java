package messages.fleet.courieraccountstatus;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import messages.fleet.Common;
import messages.fleet.ui.Ui;

/**
 * Read-only view shared by ChecklistItem and its builder. For the enum fields, getTypeValue and
 * getStatusValue return the raw wire number even when no constant matches it, while getType and
 * getStatus map such a number to UNRECOGNIZED. Unset strings read as "". Image and button are
 * message fields, so hasImage and hasButton tell unset apart from a default value.
 */
public interface ChecklistItemOrBuilder extends
    // @@protoc_insertion_point(interface_extends:fleet.api.ChecklistItem)
    MessageOrBuilder {

  /**
   * <code>.fleet.api.ChecklistItem.ChecklistItemType type = 1;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.fleet.api.ChecklistItem.ChecklistItemType type = 1;</code>
   * @return The type.
   */
  ChecklistItem.ChecklistItemType getType();

  /**
   * <code>string title = 2;</code>
   * @return The title.
   */
  String getTitle();
  /**
   * <code>string title = 2;</code>
   * @return The bytes for title.
   */
  ByteString
      getTitleBytes();

  /**
   * <code>.fleet.api.ChecklistItem.ChecklistItemStatus status = 3;</code>
   * @return The enum numeric value on the wire for status.
   */
  int getStatusValue();
  /**
   * <code>.fleet.api.ChecklistItem.ChecklistItemStatus status = 3;</code>
   * @return The status.
   */
  ChecklistItem.ChecklistItemStatus getStatus();

  /**
   * <code>string message = 5;</code>
   * @return The message.
   */
  String getMessage();
  /**
   * <code>string message = 5;</code>
   * @return The bytes for message.
   */
  ByteString
      getMessageBytes();

  /**
   * <code>.fleet.api.ImageResolution image = 6;</code>
   * @return Whether the image field is set.
   */
  boolean hasImage();
  /**
   * <code>.fleet.api.ImageResolution image = 6;</code>
   * @return The image.
   */
  Common.ImageResolution getImage();
  /**
   * <code>.fleet.api.ImageResolution image = 6;</code>
   */
  Common.ImageResolutionOrBuilder getImageOrBuilder();

  /**
   * <code>.fleet.api.ui.Button button = 7;</code>
   * @return Whether the button field is set.
   */
  boolean hasButton();
  /**
   * <code>.fleet.api.ui.Button button = 7;</code>
   * @return The button.
   */
  Ui.Button getButton();
  /**
   * <code>.fleet.api.ui.Button button = 7;</code>
   */
  Ui.ButtonOrBuilder getButtonOrBuilder();
}
