/*
 * Maps a tap name to an action that depends on how many times in a row the same area has been
 * tapped. The name is looked up in the groups table to find a group key, and that key selects an
 * ordered list of TapActions. Both tables come from a JSON file merged with a loaded model and sit
 * in companion state shared by all instances. next() resets the streak when the area changes or
 * five seconds pass, then uses the streak position as the list index.
 */
package systems.ixnovio.robotsns.robot

import android.content.Context
import com.google.gson.Gson
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.util.FileUtil
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.util.merge
import java.util.Date

/**
 * ロボットのタップアクション
 */
class RobotTap(val context: Context) {

  /** 前回しようしたエリア */
  var lastArea: RobotActionArea? = null

  /** タイミングリスト */
  val timings = mutableListOf<Date>()

  private fun loadCache() {
    FileUtil.loadJson(context, "action/robot_tap.json")?.let { json ->

      // モデル
      json.merge(loadModel(RobotTapMaster::class.java).body)

      // アクション
      for ((key, value) in json.getAsJsonObject("actions").entrySet()) {
        // Only entries with at least two primitive elements become TapActions; others are skipped
        // and the order of the rest is kept.
        _actions[key] = value.asJsonArray.filter {
          it.isJsonArray && it.asJsonArray.let {
            it.size() >= 2 && it[0].isJsonPrimitive && it[1].isJsonPrimitive
          }
        }.map { v ->
          TapAction(
            v.asJsonArray[0].asString,
            v.asJsonArray[1].asString
          )
        }
      }

      // グループ
      _groups = Gson().fromJson(json.getAsJsonObject("groups"), _groups.javaClass)
    }
  }

  private fun getActions() = _actions.apply {
    if (isEmpty()) loadCache()
  }

  /**
   * A reload triggered here also reloads the actions, because loadCache fills both tables.
   */
  private fun getGroups(): Map<String, List<String>> {
    if (_groups.isEmpty()) loadCache()
    return _groups
  }

  private fun resetCount() = timings.clear()

  /**
   * 次のアクションを取得する<br>
   * ※エリアの切り替えごとにカウントがリセットされるので、連続的な呼び出しが必要<br>
   *
   * @param actionName アクション名
   * @param area 実行する対象エリア
   * @return 取得されたタップアクション (存在しない場合はnull)
   */
  fun next(actionName: String, area: RobotActionArea = RobotActionArea.BODY): TapAction? {

    // 条件にあえばリセット
    if (needReset(area)) {
      resetCount()
    }

    // 新しい値を登録
    lastArea = area
    timings.add(Date())

    // The index is the number of taps in this streak minus one, so the first tap after a reset
    // reads element 0.
    return tapAction(actionName, timings.lastIndex)
  }

  private fun needReset(area: RobotActionArea): Boolean = when {

    // RobotActionAreaの値が変化した
    lastArea != area -> true

    // 前回設定されている前回時間が基準を超える場合
    timings.lastOrNull()?.let { TimeUtils.elapsedSince(it) > TimeUtils.secondsToMillis(5) } ?: true -> true

    // それ以外
    else -> false
  }

  /**
   * With a list of three actions, the fifth tap in a streak gets index 4 and falls back to the
   * third action; an unknown name or group gives null.
   */
  private fun tapAction(actionName: String, index: Int): TapAction? {
    return group(actionName)?.let { key ->
      getActions()[key]?.let { list ->
        list.getOrNull(index) ?: list.lastOrNull()
      }
    }
  }

  /**
   * The first group in map iteration order whose list contains the name wins.
   */
  private fun group(actionName: String): String? {
    for ((key, value) in getGroups()) {
      if (value.contains(actionName)) return key
    }
    return null
  }

  companion object {
    private const val TAG = "RobotTap"

    private val _actions = mutableMapOf<String, List<TapAction>>()
    private var _groups = mutableMapOf<String, List<String>>()

    /**
     * Clears both tables, so the next use reloads them from the file and model.
     */
    fun clearCache() {
      _actions.clear()
      _groups.clear()
    }
  }
}
