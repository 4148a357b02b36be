/*
 * A button whose text always equals the label of its current type, because setting type rewrites
 * the text.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * The main dialogue button; its label follows its type.
 */
open class TalkButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {

    enum class TalkButtonType(val label: String) {
        DEFAULT("こたえる"),
        NEXT("つぎへ"),
        LOADING("読み込み中"),
        LOADING_WEATHER("天気を調べています"),
        LOADING_SCHEDULE("予定を調べています"),
        MAINTENANCE("メンテナンス中"),
        ADVERTISE("広告のあとで続ける"),
        CLOSE("とじる")
    }

    var type: TalkButtonType = TalkButtonType.LOADING
        set(value) {
            field = value
            text = value.label
        }

    /**
     * The initializer of type does not go through its setter, so the starting LOADING label is
     * written here.
     */
    init {
        text = type.label
    }
}
