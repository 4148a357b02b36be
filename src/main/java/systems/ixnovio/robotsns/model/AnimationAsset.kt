package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * An animation file served by url (table `animation_assets`, AnimationAsset_Table); path and
 * savedUrl tell where and from which url it was saved.
 */
class AnimationAsset : BaseModel() {
    @JvmField var key: String = ""
    @JvmField var url: String = ""
    var path: String? = null
    var savedUrl: String? = null
}
