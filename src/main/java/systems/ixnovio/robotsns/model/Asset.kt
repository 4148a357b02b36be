package systems.ixnovio.robotsns.model

import android.content.Context
import com.raizlabs.android.dbflow.structure.BaseModel
import java.io.File

/**
 * A file unpacked from a robot's downloaded zip (table `assets`, Asset_Table). path is relative to
 * the app's files directory.
 */
class Asset : BaseModel() {
    var id: Int = 0
    @JvmField var path: String = ""
    @JvmField var key: String = ""
    @JvmField var ext: String = ""
    @JvmField var robotId: String = ""
    @JvmField var zipUrl: String = ""

    fun absolutePath(context: Context): String = File(context.filesDir, path).absolutePath

    fun exists(context: Context): Boolean = File(absolutePath(context)).isFile
}
