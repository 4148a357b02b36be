/*
 * Builds a fresh single-comment Scenario on each read, telling the user a communication error
 * occurred.
 */
package systems.ixnovio.robotsns.scenario

import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.model.Scenario

object CommonScenario {

    val networkErrorScenario: Scenario
        get() {
            val comment = Comment("通信エラーが発生しています。時間を置いて、再度お試しください。")

            return Scenario(comment)
        }
}
