package messages.fleet.courieraccountstatus;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

import messages.fleet.Cards;
import messages.fleet.Common;

/**
 * Read-only view of CourierAccountStatus shared by the message and its builder. account_status and
 * profile_image are message fields, so their has-methods tell unset apart from default.
 * application_status is an enum: getApplicationStatusValue keeps numbers that have no constant
 * here. phone_number and card_replacement_url have no presence, so unset and "" read the same.
 * getCards(index) and getChecklist(index) take 0 to count-1 and throw outside that range; an empty
 * list gives a count of 0. The OrBuilder list variants let a builder hand out nested views without
 * building them.
 */
public interface CourierAccountStatusOrBuilder extends
    // @@protoc_insertion_point(interface_extends:fleet.api.CourierAccountStatus)
    MessageOrBuilder {

  /**
   * <code>.fleet.api.CourierAccountStatus.AccountStatus account_status = 1;</code>
   * @return Whether the accountStatus field is set.
   */
  boolean hasAccountStatus();
  /**
   * <code>.fleet.api.CourierAccountStatus.AccountStatus account_status = 1;</code>
   * @return The accountStatus.
   */
  CourierAccountStatus.AccountStatus getAccountStatus();
  /**
   * <code>.fleet.api.CourierAccountStatus.AccountStatus account_status = 1;</code>
   */
  CourierAccountStatus.AccountStatusOrBuilder getAccountStatusOrBuilder();

  /**
   * <code>.fleet.api.CourierAccountStatus.ApplicationStatus application_status = 2;</code>
   * @return The enum numeric value on the wire for applicationStatus.
   */
  int getApplicationStatusValue();
  /**
   * <code>.fleet.api.CourierAccountStatus.ApplicationStatus application_status = 2;</code>
   * @return The applicationStatus.
   */
  CourierAccountStatus.ApplicationStatus getApplicationStatus();

  /**
   * <code>.fleet.api.ImageResolution profile_image = 3;</code>
   * @return Whether the profileImage field is set.
   */
  boolean hasProfileImage();
  /**
   * <code>.fleet.api.ImageResolution profile_image = 3;</code>
   * @return The profileImage.
   */
  Common.ImageResolution getProfileImage();
  /**
   * <code>.fleet.api.ImageResolution profile_image = 3;</code>
   */
  Common.ImageResolutionOrBuilder getProfileImageOrBuilder();

  /**
   * <code>string phone_number = 4;</code>
   * @return The phoneNumber.
   */
  String getPhoneNumber();
  /**
   * <code>string phone_number = 4;</code>
   * @return The bytes for phoneNumber.
   */
  ByteString
      getPhoneNumberBytes();

  /**
   * <code>string card_replacement_url = 5;</code>
   * @return The cardReplacementUrl.
   */
  String getCardReplacementUrl();
  /**
   * <code>string card_replacement_url = 5;</code>
   * @return The bytes for cardReplacementUrl.
   */
  ByteString
      getCardReplacementUrlBytes();

  /**
   * <code>repeated .fleet.api.Card cards = 6;</code>
   */
  List<Cards.Card>
      getCardsList();
  /**
   * <code>repeated .fleet.api.Card cards = 6;</code>
   */
  Cards.Card getCards(int index);
  /**
   * <code>repeated .fleet.api.Card cards = 6;</code>
   */
  int getCardsCount();
  /**
   * <code>repeated .fleet.api.Card cards = 6;</code>
   */
  List<? extends Cards.CardOrBuilder>
      getCardsOrBuilderList();
  /**
   * <code>repeated .fleet.api.Card cards = 6;</code>
   */
  Cards.CardOrBuilder getCardsOrBuilder(
      int index);

  /**
   * <code>repeated .fleet.api.ChecklistItem checklist = 7;</code>
   */
  List<ChecklistItem>
      getChecklistList();
  /**
   * <code>repeated .fleet.api.ChecklistItem checklist = 7;</code>
   */
  ChecklistItem getChecklist(int index);
  /**
   * <code>repeated .fleet.api.ChecklistItem checklist = 7;</code>
   */
  int getChecklistCount();
  /**
   * <code>repeated .fleet.api.ChecklistItem checklist = 7;</code>
   */
  List<? extends ChecklistItemOrBuilder>
      getChecklistOrBuilderList();
  /**
   * <code>repeated .fleet.api.ChecklistItem checklist = 7;</code>
   */
  ChecklistItemOrBuilder getChecklistOrBuilder(
      int index);
}
