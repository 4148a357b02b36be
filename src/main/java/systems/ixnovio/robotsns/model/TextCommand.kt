/*
 * Defines the pattern that finds %NAME% and %NAME:param% commands in text, and the names a command
 * can take; a name holds no % or colon, and a param holds no %.
 */
package systems.ixnovio.robotsns.model

/**
 * A command in a comment's or answer's text: %NAME% or %NAME:param%.
 */
internal val commandPattern = Regex("%([^%:]+)(?::([^%]*))?%")

/**
 * Comment matches group 1 against name exactly, case included, so %WEATHER:rain% counts as WEATHER
 * with param "rain".
 */
enum class TextCommand {
    AGREEMENT,
    ARTICLE,
    ARTICLE_ID,
    CALENDAR,
    CALENDAR_SHOW,
    CHANGE_ROOM,
    END_PROLOGUE,
    EVENT,
    FAV_EVENT,
    FAV_RESTAURANT,
    FEATURE_DISABLED,
    GEO_PERMISSION,
    GOTO_ANALYSIS,
    GOTO_APP_SETTING,
    GOTO_LIFElOG,
    GOTO_MENU,
    GOTO_ROBOT_FACTORY,
    NAME_INPUT,
    NO_BGM,
    NO_CALENDAR,
    NO_VOICE,
    NO_WEATHER,
    RESTAURANT,
    REVIEW,
    SELECT_HOLIDAYS,
    SHARE,
    SHOW_FEATURE,
    STORY,
    STORY_END,
    TAP_DISABLED,
    TUTORIAL,
    TUTORIAL_GIRL,
    WEATHER
}
