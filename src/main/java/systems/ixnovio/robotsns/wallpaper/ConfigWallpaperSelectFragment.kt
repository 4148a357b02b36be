/*
 * Lists the wallpapers for one robot and saves the tapped one as a RobotWallpaper row. The list is
 * a fixed "daytime" entry titled デフォルト, followed by one Wallpaper per WallpaperAsset row, which
 * Wallpaper.setup writes from the bundled catalogue. barTitle and robot must both be set before
 * onCreateView runs, because it reads both.
 */
package systems.ixnovio.robotsns.wallpaper

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ConfigWallpaperFragmentBinding
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.RobotWallpaper
import systems.ixnovio.robotsns.model.WallpaperAsset

/**
 * 壁紙選択@壁紙設定. 一台のロボットの壁紙を選び、RobotWallpaper として保存します.
 */
class ConfigWallpaperSelectFragment : Fragment() {
    /**
     * Both lateinit fields are read in onCreateView, so each must be assigned before the view is
     * created; reading one that was never set throws UninitializedPropertyAccessException.
     */
    lateinit var barTitle: String
    lateinit var robot: Robot

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: ConfigWallpaperFragmentBinding = DataBindingUtil.inflate(
                inflater, R.layout.config_wallpaper_fragment, container, false)
        binding.toolbar.title = barTitle

        // 「デフォルト」(key "daytime") は時間帯で変わる既定の壁紙、続いて同梱の壁紙.
        val wallpapers = listOf(Wallpaper("daytime").apply { title = "デフォルト" }) +
                (SQLite.select() from WallpaperAsset::class).queryList().map { Wallpaper(it.name) }

        val adapter = WallpaperListAdapter(requireContext(), R.layout.wallpaper_list_item, wallpapers, robot)
        binding.wallpaperList.adapter = adapter
        // position indexes the same wallpapers list the adapter shows, so position 0 always saves
        // key "daytime" and later positions save the asset names.
        binding.wallpaperList.setOnItemClickListener { _, _, position, _ ->
            val wallpaper = wallpapers[position]
            // Each tap saves a RobotWallpaper that pairs robot.id with the wallpaper's name. For
            // example, an asset named "sky.png" is saved under key "sky", because Wallpaper drops
            // the ".png" ending.
            RobotWallpaper().apply {
                robotId = robot.id
                key = wallpaper.name
            }.save()
            // Redraws every row after the save, so rows that depend on the stored choice are built
            // again.
            adapter.notifyDataSetChanged()
        }
        return binding.root
    }
}
