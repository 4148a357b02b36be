/*
 * Shows the robots marked as in use, except the startup robot, listed by name. Tapping one opens a
 * confirmation dialog. Confirming sends a debug delete request for that robot's id. When the
 * server answers, the robot is marked not in use and saved locally; a failure shows a network
 * error dialog. The list is queried only in onStart, so a removed robot disappears the next time
 * the fragment starts.
 */
package systems.ixnovio.robotsns.view.debug

import android.app.AlertDialog
import android.content.DialogInterface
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
import com.raizlabs.android.dbflow.sql.language.SQLite
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ListviewLayoutBinding
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.debugService
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog

class DebugDeleteRobotFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(inflater, group, bundle)
        return DataBindingUtil.inflate<ListviewLayoutBinding>(inflater, R.layout.listview_layout, group, false).root
    }

    override fun onStart() {
        super.onStart()
        // Linked robots, excluding the startup robot
        val robots = SQLite.select()
            .from(Robot::class.java)
            .where(Robot_Table.using.eq(true))
            .queryList()
            .filterNot { robot -> robot.code == RobotCode.startup }
        // Names are mapped in the same order as robots, so list positions line up with robots
        // entries.
        requireView().findViewById<ListView>(R.id.list).adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, robots.map { robot -> robot.name })
        requireView().findViewById<ListView>(R.id.list).onItemClickListener = object: AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showConfirmDialog(robots[position])
            }
        }
    }

    private fun showConfirmDialog(robot: Robot) {
        AlertDialog.Builder(context!!)
            .setMessage("『${robot.name}』の連携を解除しますか？")
            .setNegativeButton("キャンセル", null)
            .setPositiveButton("解除の実行", object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    postRequest(robot)
                }
            })
            .show()
    }

    private fun postRequest(robot: Robot) {
        APIRouter.debugService.debugsDeleteUserRobots(robot.id).enqueue(object: Callback<Void> {
            // Retrofit calls onResponse for any HTTP response, whatever its status code, so the
            // local flag is cleared whenever the server replied.
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                robot.using = false
                // The saved using = false keeps this robot out of the where clause the next time
                // onStart queries; the current list is not rebuilt here.
                robot.save()
                Toast.makeText(context, "ロボットの連携を解除しました。", Toast.LENGTH_LONG).show()
            }
            // Reached when no response arrives; the robot's local record is left unchanged.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                createNetworkErrorDialog(context!!).show()
            }
        })
    }
}
