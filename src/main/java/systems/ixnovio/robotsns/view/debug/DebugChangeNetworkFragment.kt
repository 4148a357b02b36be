/*
 * Lists the API hosts a developer can switch between: a built-in default plus the hosts restored
 * from DebugConfig. The entry whose URL matches the one saved in DebugMemory gets a star. Tapping
 * an entry saves that URL, calls APIRouter.setup and rebuilds the list. The list is rebuilt on
 * every onStart and after every selection, so the star follows the saved value.
 */
package systems.ixnovio.robotsns.view.debug

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ListviewLayoutBinding
import systems.ixnovio.robotsns.model.DebugMemory
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.robot.DebugConfig
import systems.ixnovio.robotsns.robot.DebugHost
import systems.ixnovio.robotsns.util.requireView

class DebugChangeNetworkFragment: Fragment() {

    /**
     * Loaded once when the fragment is created; refreshHostList reads it and the click handler
     * writes it.
     */
    private val debugMemory = loadModel(DebugMemory::class.java)

    override fun onCreateView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(inflater, group, bundle)
        return DataBindingUtil.inflate<ListviewLayoutBinding>(inflater, R.layout.listview_layout, group, false).root
    }

    override fun onStart() {
        super.onStart()
        refreshHostList()
    }

    private fun refreshHostList() {
        val config = DebugConfig.restore()
        val apiBaseUrl = debugMemory.apiBaseUrl
        // The first entry (null URL) stands for the built-in default host
        val hosts = listOf(DebugHost("デフォルト", null)) + config.hosts
        val items = hosts.mapTo(ArrayList<String>(), { host ->
            val flag = if (host.apiBaseUrl == apiBaseUrl) "★ " else "\u3000 "
            // Each row shows the name, then the URL on a second line; for the default entry the
            // URL comes from the api_base_url string resource.
            flag + host.name + "\n\u3000 " + (host.apiBaseUrl ?: context!!.getString(R.string.api_base_url))
        })

        requireView().findViewById<ListView>(R.id.list).adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items)
        requireView().findViewById<ListView>(R.id.list).onItemClickListener = object: AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // items was built from hosts in the same order, so the tapped position indexes
                // hosts directly.
                val selected = hosts[position]
                debugMemory.apiBaseUrl = selected.apiBaseUrl
                debugMemory.save()
                // The router is set up only after the new URL has been written and saved.
                APIRouter.setup(context!!)
                Toast.makeText(context, "APIの向き先が${selected.name}になりました。", Toast.LENGTH_LONG).show()
                // Rebuilding the list moves the star to the chosen host.
                refreshHostList()
            }
        }
    }
}
