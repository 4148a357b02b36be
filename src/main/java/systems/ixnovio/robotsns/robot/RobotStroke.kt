/*
 * Chooses and steps through stroke action sequences for a robot area. The sequences come from a
 * JSON file merged with a loaded model and are cached per key in a companion map that every
 * instance shares. Each call to next() either continues the current streak or starts a new one
 * with a randomly chosen sequence, and it records a timestamp. The number of timestamps in the
 * streak picks the position in the sequence, so the caller must keep calling for each stroke.
 */
package systems.ixnovio.robotsns.robot

import android.content.Context
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.util.FileUtil
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.util.merge
import java.util.Date

/**
 * ロボットの撫でるアクション
 */
class RobotStroke(val context: Context) {

  /** 前回しようしたエリア */
  var lastArea: RobotActionArea? = null

  /** タイミングリスト */
  val timings = mutableListOf<Date>()

  /**
   * The sequence chosen at the last reset, used by every call until the next reset.
   */
  private var currentActions = listOf<StrokeAction>()

  private fun loadCache() {
    FileUtil.loadJson(context, "action/robot_stroke.json")?.let { json ->

      // モデル
      json.merge(loadModel(RobotStrokeMaster::class.java).body)

      // 読み込み
      for ((key, value) in json.getAsJsonObject("stroke").entrySet()) {
        // A candidate sequence is kept only if each of its elements is an array starting with two
        // primitives; otherwise the whole sequence is dropped.
        _actions[key] = value.asJsonArray.filter {
          it.isJsonArray && it.asJsonArray.all { actionList ->
            actionList.isJsonArray && actionList.asJsonArray[0].isJsonPrimitive && actionList.asJsonArray[1].isJsonPrimitive
          }
        }.map { actions ->
          actions.asJsonArray.map {
            StrokeAction(it.asJsonArray[0].asString, it.asJsonArray[1].asString)
          }
        }
      }
    }
  }

  /**
   * Loads lazily, but if loading leaves the map empty, every call tries again.
   */
  private fun getActions() = _actions.apply {
    if (isEmpty()) loadCache()
  }

  private fun resetCount() = timings.clear()

  /**
   * 次のアクションを取得する<br>
   * ※エリアの切り替えごとにリセットして撫でる方法が選択されるので、連続的な呼び出しが必要<br>
   *
   * @param key ハッシュキー (詳しくは getActions() を使用して動作を見ること)
   * @param area 実行する対象エリア
   * @return 取得されたストロークアクション (存在しない場合はnull)
   */
  fun next(key: String, area: RobotActionArea = RobotActionArea.HEAD): StrokeAction? {

    // 条件にあえばリセット
    if (needReset(area)) {
      currentActions = choiceActions(key)
      resetCount()
    }

    // 新しい値を登録
    lastArea = area
    timings.add(Date())

    // The third call of a streak reads index 2; if the sequence has only two actions, it repeats
    // the last one; an empty sequence gives null.
    return currentActions.getOrNull(timings.lastIndex) ?: currentActions.lastOrNull()
  }

  /**
   * Returns an empty list for an unknown key or a key with no sequences, which makes next() return
   * null.
   */
  private fun choiceActions(key: String): List<StrokeAction> = getActions()[key]?.let { list ->
    list.randomOrNull() ?: listOf()
  } ?: listOf()

  /**
   * The first call always resets, because lastArea is null and there are no timings.
   */
  private fun needReset(area: RobotActionArea): Boolean = when {

    // RobotActionAreaの値が変化した
    lastArea != area -> true

    // 前回設定されている前回時間が基準を超える場合
    timings.lastOrNull()?.let { TimeUtils.elapsedSince(it) > TimeUtils.secondsToMillis(5) } ?: true -> true

    // それ以外
    else -> false
  }

  companion object {
    private const val TAG = "RobotStroke"

    private val _actions = mutableMapOf<String, List<List<StrokeAction>>>()

    fun clearCache() = _actions.clear()
  }
}
