@file:JvmName("ArticleKt")

package systems.ixnovio.robotsns.model

import java.util.Date
import systems.ixnovio.robotsns.R

// Thumbnail drawables for each article category key
private val imageMap = mapOf(
        "event-四国" to arrayOf(R.drawable.thumb_event_shikoku),
        "info-ダイエット" to arrayOf(R.drawable.thumb_diet01, R.drawable.thumb_diet02),
        "event-中国" to arrayOf(R.drawable.thumb_event_chigoku),
        "imenu-ネットで話題" to arrayOf(R.drawable.thumb_nw01, R.drawable.thumb_nw02),
        "info-自転車" to arrayOf(R.drawable.thumb_cyc01, R.drawable.thumb_cyc02),
        "imenu-グラビア" to arrayOf(R.drawable.thumb_gra01, R.drawable.thumb_gra02),
        "info-仲良くなる方法・恋愛" to arrayOf(R.drawable.thumb_naka01, R.drawable.thumb_naka02),
        "info-就職のための情報" to arrayOf(R.drawable.thumb_syu01, R.drawable.thumb_syu02),
        "info-モテる方法・男性向け" to arrayOf(R.drawable.thumb_motemen01),
        "imenu-ビジネス" to arrayOf(R.drawable.thumb_b03, R.drawable.thumb_b02, R.drawable.thumb_b01),
        "info-モテる方法・女性向け" to arrayOf(R.drawable.thumb_motewomen01),
        "info-競艇" to arrayOf(R.drawable.thumb_kyotei01, R.drawable.thumb_kyotei02),
        "info-勉強術" to arrayOf(R.drawable.thumb_ben01, R.drawable.thumb_ben02),
        "info-退職のための情報" to arrayOf(R.drawable.thumb_tai01, R.drawable.thumb_tai02),
        "imenu-最新ニュース" to arrayOf(R.drawable.thumb_news04, R.drawable.thumb_news03, R.drawable.thumb_news01, R.drawable.thumb_news02),
        "imenu-スポーツ" to arrayOf(R.drawable.thumb_sp03, R.drawable.thumb_sp02, R.drawable.thumb_sp01),
        "info-達成する方法" to arrayOf(R.drawable.thumb_tasse01, R.drawable.thumb_tasse02),
        "info-困った人対策" to arrayOf(R.drawable.thumb_koma01, R.drawable.thumb_koma02),
        "info-楽しむ方法" to arrayOf(R.drawable.thumb_joy01, R.drawable.thumb_joy02),
        "info-グルメ" to arrayOf(R.drawable.thumb_guru01, R.drawable.thumb_guru02),
        "imenu-アート・デザイン" to arrayOf(R.drawable.thumb_art01, R.drawable.thumb_art02),
        "info-結婚する方法" to arrayOf(R.drawable.thumb_kekkon),
        "info-育児術" to arrayOf(R.drawable.thumb_ikuji01, R.drawable.thumb_ikuji02),
        "imenu-テクノロジー" to arrayOf(R.drawable.thumb_t01, R.drawable.thumb_t02),
        "imenu-まとめサイト" to arrayOf(R.drawable.thumb_m01),
        "info-節約・貯金" to arrayOf(R.drawable.thumb_setu01, R.drawable.thumb_setu02),
        "info-美容" to arrayOf(R.drawable.thumb_biyo01, R.drawable.thumb_biyo02),
        "info-家事術" to arrayOf(R.drawable.thumb_kaji01, R.drawable.thumb_kaji02),
        "info-アイドル" to arrayOf(R.drawable.thumb_aid03, R.drawable.thumb_aid02, R.drawable.thumb_aid01),
        "imenu-男子向け" to arrayOf(R.drawable.thumb_danshi01),
        "info-健康情報" to arrayOf(R.drawable.thumb_ken01, R.drawable.thumb_ken02),
        "info-友達の作り方" to arrayOf(R.drawable.thumb_fri01),
        "info-バイク" to arrayOf(R.drawable.thumb_bike01, R.drawable.thumb_bike02),
        "info-体調悪い人用" to arrayOf(R.drawable.thumb_warui01),
        "info-漫画・アニメ" to arrayOf(R.drawable.thumb_man01, R.drawable.thumb_man02, R.drawable.thumb_man03),
        "info-転職のための情報" to arrayOf(R.drawable.thumb_ten01, R.drawable.thumb_ten02),
        "info-映画" to arrayOf(R.drawable.thumb_movie01, R.drawable.thumb_movie02),
        "info-生き方" to arrayOf(R.drawable.thumb_life01, R.drawable.thumb_life02),
        "info-忙しい人用" to arrayOf(R.drawable.thumb_hard01, R.drawable.thumb_hard02),
        "event-沖縄" to arrayOf(R.drawable.thumb_event_okinawa),
        "info-お笑い" to arrayOf(R.drawable.thumb_owa01, R.drawable.thumb_owa02, R.drawable.thumb_owa03),
        "info-音楽" to arrayOf(R.drawable.thumb_mu01, R.drawable.thumb_mu02),
        "info-仲良くなる方法・非恋愛" to arrayOf(R.drawable.thumb_nakahi),
        "info-カメラ" to arrayOf(R.drawable.thumb_came01, R.drawable.thumb_came02),
        "info-やる気ない人用" to arrayOf(R.drawable.thumb_yakuri01, R.drawable.thumb_yaruki02),
        "event-北陸" to arrayOf(R.drawable.thumb_event_hokuriku),
        "imenu-芸能エンタメ" to arrayOf(R.drawable.thumb_enta01, R.drawable.thumb_enta02),
        "imenu-暮らし" to arrayOf(R.drawable.thumb_ku01, R.drawable.thumb_ku02),
        "info-恋人つくる方法・男性向け" to arrayOf(R.drawable.thumb_koibi02),
        "info-ファッション・男性向け" to arrayOf(R.drawable.thumb_famen01, R.drawable.thumb_famen02),
        "info-株" to arrayOf(R.drawable.thumb_kabu01, R.drawable.thumb_kabu02),
        "info-野球" to arrayOf(R.drawable.thumb_ba01, R.drawable.thumb_ba02),
        "info-動物" to arrayOf(R.drawable.thumb_ani01, R.drawable.thumb_ani02, R.drawable.thumb_ani03),
        "imenu-国際" to arrayOf(R.drawable.thumb_koku01, R.drawable.thumb_koku02),
        "event-九州" to arrayOf(R.drawable.thumb_event_kyushu),
        "info-釣り" to arrayOf(R.drawable.thumb_fis01, R.drawable.thumb_fis02),
        "info-競輪" to arrayOf(R.drawable.thumb_keirin01, R.drawable.thumb_keirin02),
        "info-仕事術" to arrayOf(R.drawable.thumb_work01, R.drawable.thumb_work02),
        "info-社内コミュニケーション" to arrayOf(R.drawable.thumb_com01, R.drawable.thumb_com02),
        "event-東北" to arrayOf(R.drawable.thumb_event_tohoku),
        "info-子供の教育" to arrayOf(R.drawable.thumb_schoo01, R.drawable.thumb_schoo02),
        "info-恋人つくる方法・女性向け" to arrayOf(R.drawable.thumb_koibi01),
        "info-格闘技" to arrayOf(R.drawable.thumb_kaku01, R.drawable.thumb_kaku02),
        "info-車" to arrayOf(R.drawable.thumb_car01, R.drawable.thumb_car02),
        "imenu-政治・社会" to arrayOf(R.drawable.thumb_s01, R.drawable.thumb_s02),
        "info-サッカー" to arrayOf(R.drawable.thumb_sac01, R.drawable.thumb_sac02),
        "event-北海道" to arrayOf(R.drawable.thumb_event_hokkaido),
        "info-メンタルケア" to arrayOf(R.drawable.thumb_menta01, R.drawable.thumb_menta02),
        "event-東海" to arrayOf(R.drawable.thumb_event_tokai),
        "event-関東" to arrayOf(R.drawable.thumb_event_kanto),
        "imenu-女子向け" to arrayOf(R.drawable.thumb_jyoshi01),
        "info-離婚する方法" to arrayOf(R.drawable.thumb_rikon),
        "info-良い恋愛をする方法" to arrayOf(R.drawable.thumb_remaoi01),
        "event-関西" to arrayOf(R.drawable.thumb_event_kansai),
        "info-別れる方法" to arrayOf(R.drawable.thumb_wakare01, R.drawable.thumb_wakare02),
        "event-甲信越" to arrayOf(R.drawable.thumb_event_koshinetsu),
        "info-ファッション・女性向け" to arrayOf(R.drawable.thumb_fawo01, R.drawable.thumb_fawo02),
        "info-ゲーム" to arrayOf(R.drawable.thumb_game01, R.drawable.thumb_game02),
        "info-競馬" to arrayOf(R.drawable.thumb_keiba01)
)

/**
 * A news or analysis article. It lives in this file so that its thumbnail can come from imageMap.
 */
class Article(
        val title: String = "",
        val category: String = "",
        val text: String = "",
        val siteName: String = "",
        val date: Date = Date(),
        val imageUrl: String? = null,
        val url: String? = null
) {
    /**
     * One of the category's thumbnails, the same one for the same article; null for an unknown
     * category.
     */
    val thumb: Int?
        get() = listOf("imenu", "info", "event").mapNotNull { imageMap["$it-$category"] }.firstOrNull()
                ?.let { it[Math.floorMod(title.hashCode(), it.size)] }
}
