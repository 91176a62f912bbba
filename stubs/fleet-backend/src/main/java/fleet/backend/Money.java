// Part of the fleet backend stand-in (FleetBackend.java), which stands in for the fleet backend that can't be had:
// the courier's money. Earnings (REST /v3/courier/earnings, v1/courier/incentive_earnings) list the deliveries the
// courier completed at the stand-in (Work.java) with the pay the data file market.json gives each job; the
// promotions of the data file (v2/courier/incentives/...) progress with those deliveries (a promotion that is not
// open counts them from the courier's enrolment, v1/courier_promo/{uuid}/enroll) and pay their amount once
// achieved; the payout balance (gRPC GetPayoutBalance) is what was earned less what was paid out, and
// DepositPayoutBalance pays it out to the debit card that AddPayoutMethod keeps (ListPayoutMethods,
// RemovePayoutMethod).
package fleet.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;
import com.google.protobuf.util.Timestamps;
import com.google.rpc.Code;

import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.StatusProto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import messages.fleet.CurrencyOuterClass;
import messages.fleet.Fleet;
import messages.fleet.FleetApiIncentives.Incentive;
import messages.fleet.FleetError;
import messages.fleet.PayoutBalanceOuterClass;
import messages.fleet.PayoutBalanceOuterClass.DepositType;
import messages.fleet.PayoutBalanceOuterClass.PayoutBalance;
import messages.fleet.PayoutMethodOuterClass;
import messages.fleet.PayoutMethodOuterClass.PayoutMethod;
import messages.fleet.ui.Ui;
import messages.fleet.v3.Earnings;

final class Money {
  /** Promotions run from an hour before the stand-in started, for the days the data file gives each. */
  private static final long PROMOTIONS_START = System.currentTimeMillis() - 3_600_000;
  private static final long INSTANT_DEPOSIT_FEE_CENTS = 50;
  private static final long INSTANT_DEPOSIT_MINIMUM_CENTS = 100;

  private Money() {
  }

  /** The REST calls of this part, or null for a path that is not one of them. */
  static String rest(Work.Ledger ledger, String method, String path, String body) throws IOException, Account.Refusal {
    String[] parts = path.split("/");
    if (path.equals("v3/courier/earnings")) {
      return print(Earnings.GetEarningsResponse.newBuilder().setScreen(earnings(ledger)));
    } else if (path.equals("v1/courier/incentive_earnings")) {
      Earnings.IncentiveEarningsRequest.Builder request = Earnings.IncentiveEarningsRequest.newBuilder();
      JsonFormat.parser().ignoringUnknownFields().merge(body.isEmpty() ? "{}" : body, request);
      return print(Earnings.IncentiveEarningsResponse.newBuilder().addSections(incentiveEarnings(ledger, request.getIncentiveUuid())));
    } else if (path.equals("v2/courier/incentives/available") || path.equals("v2/courier/incentives/by_uuids")) {
      // the available ones are asked for with the courier's place (a GET's query), by_uuids with a JSON body
      Fleet.IncentiveListRequest.Builder request = Fleet.IncentiveListRequest.newBuilder();
      if (path.endsWith("by_uuids")) {
        JsonFormat.parser().ignoringUnknownFields().merge(body.isEmpty() ? "{}" : body, request);
      }
      Fleet.IncentiveResponse.Builder reply = Fleet.IncentiveResponse.newBuilder();
      for (Incentive incentive : promotions(ledger)) {
        boolean named = request.getIncentiveUuidList().contains(incentive.getUuid());
        if (path.endsWith("by_uuids") ? named : !expired(incentive)) {
          reply.addIncentives(incentive);
        }
      }
      return print(reply);
    } else if (path.equals("v2/courier/incentives/expired")) {
      Fleet.ExpiredIncentivesRequest.Builder request = Fleet.ExpiredIncentivesRequest.newBuilder();
      JsonFormat.parser().ignoringUnknownFields().merge(body.isEmpty() ? "{}" : body, request);
      List<Incentive> expired = new ArrayList<>();
      for (Incentive incentive : promotions(ledger)) {
        if (expired(incentive)) {
          expired.add(incentive);
        }
      }
      int from = Math.min(request.getPageOffset(), expired.size());
      int size = request.getPageSize() > 0 ? request.getPageSize() : expired.size();
      return print(Fleet.ExpiredIncentivesResponse.newBuilder()
          .addAllIncentives(expired.subList(from, Math.min(expired.size(), from + size))));
    } else if (parts.length == 4 && path.startsWith("v1/courier_promo/") && parts[3].equals("enroll")) {
      if (promotion(parts[2]) == null) {
        throw Account.error(404, "No such promotion");
      }
      ledger.enrolled.putIfAbsent(parts[2], System.currentTimeMillis());
      return "{}";
    }
    return null;
  }

  /**
   * The payout calls (the reply for the other gRPC methods is handed back as it came). A deposit the backend refuses
   * ends in a FAILED_PRECONDITION status whose detail is a DepositPayoutBalanceError, as the app reads it.
   */
  static Message grpc(Work.Ledger ledger, Object request, Message reply) {
    if (request instanceof PayoutBalanceOuterClass.GetPayoutBalanceRequest) {
      return PayoutBalanceOuterClass.GetPayoutBalanceResponse.newBuilder().setPayoutBalance(balance(ledger)).build();
    } else if (request instanceof PayoutMethodOuterClass.ListPayoutMethodsRequest) {
      return PayoutMethodOuterClass.ListPayoutMethodsResponse.newBuilder().addAllPayoutMethods(ledger.payoutMethods)
          .setPayoutMethodsCopy(PayoutMethodOuterClass.ListPayoutMethodsCopy.newBuilder()
              .setDebitCardShortText("Instant pay").setDebitCardLongText("Cash out your balance to this debit card any time."))
          .build();
    } else if (request instanceof PayoutMethodOuterClass.AddPayoutMethodRequest) {
      // the app's tokenizer makes "tok_<last four digits>_<expiry>"; the new card replaces the old one
      String token = ((PayoutMethodOuterClass.AddPayoutMethodRequest) request).getDebitCardData().getToken();
      ledger.payoutMethods.removeIf(PayoutMethod::hasDebitCard);
      ledger.payoutMethods.add(PayoutMethod.newBuilder().setUuid(UUID.randomUUID().toString())
          .setDebitCard(PayoutMethod.DebitCard.newBuilder().setStatus(PayoutMethod.DebitCard.Status.ACTIVE)
              .setCardIssuerName("Debit card").setCardNumberLast4(token.replaceAll("^tok_(\\d{4})_.*$", "$1"))).build());
      return PayoutMethodOuterClass.AddPayoutMethodResponse.newBuilder().addAllPayoutMethods(ledger.payoutMethods).build();
    } else if (request instanceof PayoutMethodOuterClass.RemovePayoutMethodRequest) {
      String uuid = ((PayoutMethodOuterClass.RemovePayoutMethodRequest) request).getPayoutMethodUuid();
      ledger.payoutMethods.removeIf(method -> method.getUuid().equals(uuid));
      return PayoutMethodOuterClass.RemovePayoutMethodResponse.newBuilder().addAllPayoutMethods(ledger.payoutMethods).build();
    } else if (request instanceof PayoutBalanceOuterClass.DepositPayoutBalanceRequest) {
      PayoutBalance balance = balance(ledger);
      if (((PayoutBalanceOuterClass.DepositPayoutBalanceRequest) request).getDepositType() != DepositType.INSTANT_DEPOSIT) {
        throw refused(PayoutBalanceOuterClass.DepositPayoutBalanceError.newBuilder()
            .setUnsupportedDepositTypeError(error("Deposit not available", "Only instant deposits can be made here.")));
      } else if (ledger.payoutMethods.stream().noneMatch(PayoutMethod::hasDebitCard)) {
        throw refused(PayoutBalanceOuterClass.DepositPayoutBalanceError.newBuilder()
            .setCompatiblePayoutMethodMissingError(error("Add a debit card", "Instant deposits go to a debit card.")));
      } else if (balance.getPayoutBalanceInCents() < INSTANT_DEPOSIT_MINIMUM_CENTS) {
        throw refused(PayoutBalanceOuterClass.DepositPayoutBalanceError.newBuilder()
            .setMinBalanceRequirementError(error("Balance too low", "Your balance is below the minimum for a deposit.")));
      }
      ledger.paidOutCents += balance.getPayoutBalanceInCents();
      return PayoutBalanceOuterClass.DepositPayoutBalanceResponse.newBuilder().setPayoutBalance(balance(ledger)).build();
    }
    return reply;
  }

  private static FleetError.Error error(String title, String message) {
    return FleetError.Error.newBuilder().setTitle(title).setMessage(message).setButtonTitle("OK").build();
  }

  private static StatusRuntimeException refused(PayoutBalanceOuterClass.DepositPayoutBalanceError.Builder error) {
    return StatusProto.toStatusRuntimeException(com.google.rpc.Status.newBuilder().setCode(Code.FAILED_PRECONDITION_VALUE)
        .setMessage("deposit refused").addDetails(Any.pack(error.build())).build());
  }

  /** What the courier earned (deliveries and achieved promotions) less what was paid out, with its instant deposit. */
  private static PayoutBalance balance(Work.Ledger ledger) {
    long cents = -ledger.paidOutCents;
    for (Work.Completed delivery : ledger.completed) {
      cents += pay(delivery);
    }
    for (Incentive incentive : promotions(ledger)) {
      if (incentive.hasAchieved()) {
        cents += incentive.getAmountInCents().getValue();
      }
    }
    return PayoutBalance.newBuilder().setPayoutBalanceInCents(cents).setCurrency(CurrencyOuterClass.Currency.USD)
        .addDepositDetails(PayoutBalance.DepositDetail.newBuilder().setDepositType(DepositType.INSTANT_DEPOSIT)
            .setDepositFeeInCents(INSTANT_DEPOSIT_FEE_CENTS)
            .setTotalDepositAmountInCents(Math.max(0, cents - INSTANT_DEPOSIT_FEE_CENTS))
            .setMinimumBalanceRequiredInCents(INSTANT_DEPOSIT_MINIMUM_CENTS))
        .build();
  }

  private static long pay(Work.Completed delivery) {
    return delivery.job.get("pay_cents").getAsLong();
  }

  private static String dollars(long cents) {
    return String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
  }

  private static Ui.LabelValue label(String text) {
    return Ui.LabelValue.newBuilder().setText(text).build();
  }

  private static Earnings.CellDefault.Builder cell(String label, String value) {
    return Earnings.CellDefault.newBuilder().setLabel1(label(label)).setLabel2(label(value));
  }

  /**
   * The deliveries screen: the total of the deliveries completed, then the deliveries, newest first, each opening its
   * details (the job's pay and the order). No deliveries: a screen with no sections.
   */
  private static Earnings.Screen earnings(Work.Ledger ledger) {
    Earnings.Screen.Builder screen = Earnings.Screen.newBuilder().setKind(Earnings.Screen.Kind.DELIVERIES)
        .setDefault(Earnings.NavigationBarDefault.newBuilder().setTitle(label("Earnings")));
    if (ledger.completed.isEmpty()) {
      return screen.build();
    }
    long total = 0;
    Earnings.DeliveriesGroup.Builder deliveries = Earnings.DeliveriesGroup.newBuilder();
    for (int i = ledger.completed.size() - 1; i >= 0; i--) {
      Work.Completed delivery = ledger.completed.get(i);
      total += pay(delivery);
      deliveries.addItems(Earnings.DeliveriesGroup.Item.newBuilder().setHeaderDefault(Earnings.HeaderDefault.newBuilder()
          .setTitle(Ui.LabelValue.newBuilder().setTime(Ui.LabelValue.Time.newBuilder()
              .setFormat(Ui.LabelValue.Time.Format.SHORT_DATE_TIME).setTimestamp(Timestamps.fromMillis(delivery.at))))));
      deliveries.addItems(Earnings.DeliveriesGroup.Item.newBuilder().setCellDetailsWithImage(delivery(delivery)));
    }
    screen.addSections(Earnings.Section.newBuilder().addGroups(Earnings.Section.Group.newBuilder()
        .setTotalGroup(Earnings.TotalGroup.newBuilder().addItems(Earnings.TotalGroup.Item.newBuilder()
            .setCellDetails(Earnings.CellDetails.newBuilder().setLabel1(label("Total")).setTitle(label(dollars(total)))
                .setDescription(label(ledger.completed.size() + (ledger.completed.size() == 1 ? " delivery" : " deliveries"))))))));
    return screen.addSections(Earnings.Section.newBuilder().addGroups(Earnings.Section.Group.newBuilder()
        .setDeliveriesGroup(deliveries))).build();
  }

  private static Earnings.CellDetailsWithImage.Builder delivery(Work.Completed delivery) {
    JsonObject order = delivery.job.getAsJsonObject("order");
    String store = order.get("sourceName").getAsString();
    String amount = dollars(pay(delivery));
    Earnings.BreakdownList.Builder items = Earnings.BreakdownList.newBuilder()
        .addItems(Earnings.BreakdownList.Item.newBuilder().setCellDefault(cell("Delivery pay", amount)
            .setStyle(Earnings.CellDefault.Style.BOLD)));
    for (JsonElement group : order.getAsJsonArray("groups")) {
      for (JsonElement item : group.getAsJsonObject().getAsJsonArray("lineItems")) {
        JsonObject line = item.getAsJsonObject();
        items.addItems(Earnings.BreakdownList.Item.newBuilder().setCellDefault(
            cell(line.get("text").getAsString(), "× " + line.get("quantity").getAsInt())));
      }
    }
    Earnings.Screen details = Earnings.Screen.newBuilder().setKind(Earnings.Screen.Kind.DELIVERY_DETAILS)
        .setDetails(Earnings.NavigationBarDetails.newBuilder().setTitle(label(store)).setHeadline(label(amount)))
        .addSections(Earnings.Section.newBuilder().addGroups(Earnings.Section.Group.newBuilder().setBreakdownList(items)))
        .build();
    return Earnings.CellDetailsWithImage.newBuilder().setTitle(label(store)).setLabel1(label(amount))
        .setDescription(label("Delivered to " + order.get("recipient").getAsString())).setDestination(details);
  }

  /**
   * The deliveries that counted toward a promotion, newest first, as the promotion's details list reads them (a
   * deliveries group: each delivery's date, then its time, store, pay and recipient).
   */
  private static Earnings.Section incentiveEarnings(Work.Ledger ledger, String uuid) {
    Earnings.DeliveriesGroup.Builder deliveries = Earnings.DeliveriesGroup.newBuilder();
    List<Work.Completed> counted = counted(ledger, uuid);
    for (int i = counted.size() - 1; i >= 0; i--) {
      Work.Completed delivery = counted.get(i);
      Ui.LabelValue at = Ui.LabelValue.newBuilder().setTime(Ui.LabelValue.Time.newBuilder()
          .setTimestamp(Timestamps.fromMillis(delivery.at))).build();
      JsonObject order = delivery.job.getAsJsonObject("order");
      deliveries.addItems(Earnings.DeliveriesGroup.Item.newBuilder().setHeaderDefault(Earnings.HeaderDefault.newBuilder().setTitle(at)));
      deliveries.addItems(Earnings.DeliveriesGroup.Item.newBuilder().setCellDetailsWithImage(Earnings.CellDetailsWithImage.newBuilder()
          .setTitle(at).setDescription(label(order.get("sourceName").getAsString())).setLabel1(label(dollars(pay(delivery))))
          .setLabel2(label("Delivered to " + order.get("recipient").getAsString()))));
    }
    return Earnings.Section.newBuilder().addGroups(Earnings.Section.Group.newBuilder().setDeliveriesGroup(deliveries)).build();
  }

  private static JsonObject promotion(String uuid) {
    for (JsonElement promotion : Work.DATA.getAsJsonArray("promotions")) {
      if (promotion.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
        return promotion.getAsJsonObject();
      }
    }
    return null;
  }

  /** The deliveries that count toward a promotion: all for an open one, else those completed after enrolment. */
  private static List<Work.Completed> counted(Work.Ledger ledger, String uuid) {
    JsonObject promotion = promotion(uuid);
    List<Work.Completed> counted = new ArrayList<>();
    Long enrolled = ledger.enrolled.get(uuid);
    for (Work.Completed delivery : ledger.completed) {
      if (promotion != null && (promotion.get("open").getAsBoolean() || enrolled != null && delivery.at >= enrolled)) {
        counted.add(delivery);
      }
    }
    return counted;
  }

  /**
   * The data file's promotions for this courier: each condition's progress is the deliveries counted (up to its
   * limit), and passes at its target; a promotion is achieved when all conditions of one of its goals pass, at the
   * time of the delivery that made them pass.
   */
  static List<Incentive> promotions(Work.Ledger ledger) {
    List<Incentive> promotions = new ArrayList<>();
    for (JsonElement element : Work.DATA.getAsJsonArray("promotions")) {
      JsonObject data = element.getAsJsonObject().deepCopy();
      long end = PROMOTIONS_START + data.remove("days").getAsLong() * 86_400_000L;
      data.remove("open");
      Incentive.Builder incentive = Work.parse(data, Incentive.newBuilder())
          .setStart(Timestamps.fromMillis(PROMOTIONS_START)).setEnd(Timestamps.fromMillis(end));
      List<Work.Completed> counted = counted(ledger, incentive.getUuid());
      long achieved = -1;
      for (Incentive.Goal.Builder goal : incentive.getGoalsBuilderList()) {
        long reached = 0;
        for (Incentive.Condition.Builder condition : goal.getConditionsBuilderList()) {
          int progress = condition.getLimit() > 0 ? Math.min(counted.size(), condition.getLimit()) : counted.size();
          condition.setProgress(progress);
          if (progress >= condition.getTarget()) {
            condition.setStatus(Incentive.Condition.Status.PASS);
            reached = Math.max(reached, condition.getTarget() > 0 ? counted.get(condition.getTarget() - 1).at : PROMOTIONS_START);
          } else {
            reached = -1;
            break;
          }
        }
        if (reached >= 0 && (achieved < 0 || reached < achieved)) {
          achieved = reached;
        }
      }
      if (achieved >= 0) {
        incentive.setAchieved(Timestamps.fromMillis(achieved));
      }
      promotions.add(incentive.build());
    }
    return promotions;
  }

  private static boolean expired(Incentive incentive) {
    return Timestamps.toMillis(incentive.getEnd()) <= System.currentTimeMillis();
  }

  private static String print(Message.Builder message) throws IOException {
    return JsonFormat.printer().print(message);
  }
}
