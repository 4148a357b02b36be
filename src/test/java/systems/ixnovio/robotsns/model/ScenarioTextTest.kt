/*
 * Checks the text rules of the scenario models, with no Android runtime. Commands written as
 * %NAME% or %NAME:param% in a Comment are found and left out of displayText. An Answer's raw value
 * names its RobotFeature. A Scenario's current comment follows commentKey, and mergeBackground
 * copies the background across.
 */
package systems.ixnovio.robotsns.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import systems.ixnovio.robotsns.util.JsonUtils

class ScenarioTextTest {
    @Test
    fun commandsAreReadFromTheTextAndLeftOutOfWhatIsShown() {
        val comment = JsonUtils.defaultGson.fromJson(
                """{"key": "r", "text": "お店だよ。%RESTAURANT:渋谷:ラーメン%%NO_VOICE%", "choices": [{"next": "end"}]}""",
                Comment::class.java)
        assertTrue(comment.hasCommand(TextCommand.NO_VOICE))
        assertFalse(comment.hasCommand(TextCommand.EVENT))
        // RESTAURANT's parameter is everything after the first colon up to the closing %, later
        // colons included. NO_VOICE has no parameter, so paramOf gives null for it.
        assertEquals("渋谷:ラーメン", comment.paramOf(TextCommand.RESTAURANT))
        assertNull(comment.paramOf(TextCommand.NO_VOICE))
        // Both commands are cut out, leaving only the sentence before them.
        assertEquals("お店だよ。", comment.displayText)
        // A single choice without text just leads on.
        assertFalse(comment.hasChoices)
    }

    @Test
    fun anAnswerNamesItsFeatureByTheRawValue() {
        val questioning = Answer("%問いかけ:恋愛%")
        assertEquals(RobotFeature.QUESTIONING, questioning.feature)
        assertEquals("恋愛", questioning.paramOf(RobotFeature.QUESTIONING))
        // For an answer that holds a command, the shown text is the command's parameter.
        assertEquals("恋愛", questioning.displayText)
        assertEquals(RobotFeature.CLOSE, Answer(RobotFeature.CLOSE.rawValue).feature)
        assertNull(Answer("はい").feature)
    }

    @Test
    fun theScriptEndsAtAKeyThatNamesNoComment() {
        val scenario = JsonUtils.defaultGson.fromJson(
                """{"comment_key": "a", "comments": [{"key": "a", "text": "A"}], "background": "back_x"}""",
                Scenario::class.java)
        assertEquals("A", scenario.currentComment!!.text)
        scenario.commentKey = "end"
        // commentKey "end" matches no comment's key, so there is no current comment.
        assertNull(scenario.currentComment)

        val local = Scenario(Comment("B"))
        // mergeBackground takes the other scenario's background and keeps this scenario's own
        // comment.
        local.mergeBackground(scenario)
        assertEquals("B", local.currentComment!!.text)
        assertEquals("back_x", local.background)
    }
}
