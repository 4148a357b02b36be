package systems.ixnovio.robotsns.model

/**
 * A feature an answer can run. Its answer text is the raw value itself, or %raw% / %raw:param%.
 */
enum class RobotFeature(val rawValue: String) {
    QUESTIONING("問いかけ"),
    WEATHER("天気"),
    SCHEDULE("予定"),
    SHARE("シェア"),
    NEWS("ニュース"),
    SEARCH("Web検索"),
    CLOSE("閉じる"),
    CALENDAR("カレンダー"),
    GOOGLE_CALENDAR("Googleカレンダー"),
    CAPTURE("キャプチャ"),
    SEARCH_HISTORY("検索履歴")
}
