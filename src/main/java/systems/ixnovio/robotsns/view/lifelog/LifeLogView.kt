package systems.ixnovio.robotsns.view.lifelog

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.LifelogViewBinding
import systems.ixnovio.robotsns.model.LifeData
import systems.ixnovio.robotsns.model.LifeLog

/**
 * One page of the life log: the day's date, its life-data rows and the places visited.
 * A null log shows the empty page.
 */
class LifeLogView(context: Context?, lifeLog: LifeLog?) : ConstraintLayout(context) {

    val binding: LifelogViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.lifelog_view, this, true)

    init {
        if (lifeLog == null) {
            binding.dateText.text = "ライフログはまだありません"
            binding.configHeader.visibility = View.INVISIBLE
            binding.configHeaderLocation.visibility = View.INVISIBLE
        } else {
            val date = SimpleDateFormat("yyyyMMdd").parse(lifeLog.date)
            binding.dateText.text = SimpleDateFormat("yyyy年M月d日").format(date)

            // The rows come from the adapter, laid out one under another in the page's layout.
            val logs = Gson().fromJson(lifeLog.logsString ?: "[]", Array<LifeData>::class.java).toList()
            val adapter = LifeLogListAdapter(getContext(), R.layout.lifelog_list_item, logs)
            for (index in 0 until adapter.count) {
                binding.lifelogLinearLayout.addView(adapter.getView(index, null, binding.lifelogLinearLayout))
            }

            // Each place is a recorded position; it is shown as latitude, longitude.
            val locations = JsonParser().parse(lifeLog.locationsString ?: "[]").asJsonArray.mapNotNull { it as? JsonObject }
            binding.locationText.text = locations.filter { it.has("latitude") && it.has("longitude") }.joinToString("\n") {
                "%.4f, %.4f".format(it.get("latitude").asDouble, it.get("longitude").asDouble)
            }
        }
    }
}
