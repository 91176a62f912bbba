/*
 * Builds the rows for an internal tools screen that inspects geofences: a colored status row for a
 * set of fence UUIDs, one row per fence, and one row per fence task. Rows lead to deeper lists
 * through click handlers. The status row resolves its UUIDs against the courier held by
 * waypointDao and shows fence rows. Each fence row then shows its full description followed by its
 * task rows. Active state comes from fenceEventStorageManager at the moment each row is built.
 */
package com.jalnolin.android.courier.support

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.manager.FenceEventStorageManager
import com.jalnolin.android.courier.waypoint.ext.conditionsShortText
import com.jalnolin.android.courier.waypoint.ext.humanReadableName
import com.jalnolin.android.courier.waypoint.ext.humanReadableStringWithoutUuid

import javax.inject.Inject

import messages.fleet.Fences.Fence

@ActivityScope
class InternalFenceUtil @Inject constructor(
        val activity: Activity,
        val waypointDao: WaypointDao,
        val screen: InternalToolsScreen,
        val fenceEventStorageManager: FenceEventStorageManager) {

    fun fencesStatusText(fenceUuids: List<String>): SpannableString {
        // Queried before the empty check, so it runs even for an empty list, though its result is
        // used only when the list is non-empty.
        val areFencesActive = fenceEventStorageManager.areAllFencesActive(fenceUuids)
        val (text, color) = when {
            fenceUuids.isEmpty() -> "" to R.color.new_pm_black
            areFencesActive -> "Fences active" to R.color.new_green
            else -> "Fences inactive" to R.color.new_red
        }

        return SpannableString(text)
                .apply {
                    // Colors the whole string; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                    // either end uncolored, and empty text gets a 0..0 span.
                    setSpan(ForegroundColorSpan(activity.resources.getColor(color)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
    }

    /**
     * Maps each fence to one row whose color and counts are read now, not when the row is
     * displayed.
     */
    fun getFenceItems(fences: List<Fence>): List<InternalToolsList.Item> {
        return fences.map { fence ->
            val color = if (fenceEventStorageManager.isFenceActive(fence.uuid)) {
                R.color.green_300
            } else {
                R.color.white
            }

            // Only exactly 1 takes the singular: 0 gives "0 tasks", 1 gives "1 task", 3 gives "3
            // tasks".
            val tasksCount = if (fence.tasksCount == 1) {
                "${fence.tasksCount} task"
            } else {
                "${fence.tasksCount} tasks"
            }

            val actionsCount = if (fence.actionsCount == 1) {
                "${fence.actionsCount} action"
            } else {
                "${fence.actionsCount} actions"
            }

            // trimMargin strips the leading whitespace and "|" from each line, leaving three
            // lines: expression, counts, then conditions.
            val stats = """${fence.expression}
                |$tasksCount • $actionsCount
                |${fence.conditionsShortText()}""".trimMargin()

            val uuid = "UUID: ${fence.uuid}"

            // Clicking shows a header row holding the fence's full description, followed by one
            // row per task from getTaskItems.
            InternalToolsList.Item(
                    title = uuid,
                    subtitle = stats,
                    backgroundColorId = color,
                    onClick = {
                        screen.showList(listOf(InternalToolsList.Item(
                                title = uuid,
                                subtitle = fence.humanReadableStringWithoutUuid()
                        )) + getTaskItems(fence))
                    })
        }
    }

    /**
     * Builds one row per task, titled by its oneof case; only dialog tasks get a click handler,
     * which shows the dialog message's toString as a single row.
     */
    fun getTaskItems(fence: Fence): List<InternalToolsList.Item> {
        return fence.tasksList.map { it ->
            val header = "Task: ${it.taskOneofCase.humanReadableName()}"
            when (it.taskOneofCase) {
                Fence.Task.TaskOneofCase.NOTIFY_SERVER -> {
                    InternalToolsList.Item(
                            title = header,
                            subtitle = "Immediate: ${it.notifyServer.immediate}")
                }
                Fence.Task.TaskOneofCase.DISPLAY_DIALOG -> {
                    InternalToolsList.Item(
                            title = header,
                            onClick = {
                                screen.showList(InternalToolsList.Item(
                                        title = header,
                                        subtitle = it.displayDialog.toString()))
                            })
                }
                Fence.Task.TaskOneofCase.UPDATE_IMMINENT_STATE -> {
                    InternalToolsList.Item(
                            title = header,
                            subtitle = "Waypoint UUID: ${it.updateImminentState.waypointUuid}\nImminent: ${it.updateImminentState.imminent}")
                }
                Fence.Task.TaskOneofCase.ENABLE_CURRENT_WAYPOINT_COMPLETE -> {
                    InternalToolsList.Item(title = header)
                }
                // Uses a fixed title instead of header, marking a task whose oneof holds no value.
                Fence.Task.TaskOneofCase.TASKONEOF_NOT_SET -> {
                    InternalToolsList.Item(title = "(Error) Task Not Set")
                }
                Fence.Task.TaskOneofCase.HIDE_ARRIVAL_DEADLINE -> {
                    InternalToolsList.Item(title = header)
                }
                else -> {
                    // Reached by any case not listed above.
                    InternalToolsList.Item(title = "Unknown Task")
                }
            }
        }
    }

    /**
     * The UUIDs are resolved only on click, against the courier present then; UUIDs with no
     * matching fence are dropped, and with no courier the shown list is empty.
     */
    fun getFenceListItem(fenceUuids: List<String>): List<InternalToolsList.Item> {
        return when {
            // An empty list yields no row at all, otherwise one status row whose subtitle joins
            // the UUIDs with ", ".
            fenceUuids.isEmpty() -> emptyList()
            else -> listOf(
                    InternalToolsList.Item(
                            title = fencesStatusText(fenceUuids),
                            subtitle = fenceUuids.joinToString { it },
                            onClick = {
                                // Resolve the uuids against the current courier's fences, skipping unknown ones
                                val fences: List<Fence> = fenceUuids.mapNotNull { fenceUuid ->
                                    waypointDao.courier?.delegate?.fencesList?.firstOrNull { it.uuid == fenceUuid }
                                }
                                screen.showList(getFenceItems(fences))
                            }))
        }
    }
}
