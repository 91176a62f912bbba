/*
 * Pairs a list of incentive protobuf messages with a ServerTime, through the delegate and
 * serverTime members that ModelWrapper declares.
 */
package com.jalnolin.android.courier.model

import com.jalnolin.android.courier.model.interfaces.ModelWrapper
import messages.fleet.FleetApiIncentives

class Incentives(
        override val delegate: List<FleetApiIncentives.Incentive>,
        override val serverTime: ServerTime
) : ModelWrapper<List<FleetApiIncentives.Incentive>>
