package systems.ixnovio.robotsns.model

import com.google.gson.annotations.SerializedName

/**
 * Data sets from GET /api/v1/datasets, kept with Hawk.
 */
class Datasets : PreferencesModel() {
    /** The questioning types each robot offers, by robot id. */
    @SerializedName("questioning_types")
    var questioningTypes: Map<String, List<String>> = emptyMap()
}
