/*
 * Shows the user's profile as a tappable list and edits one field at a time, sending each change
 * to the server. loadProfileData turns the loaded Profile into display rows. Depending on the row
 * title, a tap opens a time picker, a SelectView overlay or a name dialog. Each editor maps the
 * title to a server field with getProfileProperty, builds the value, and hands both to sendUpdate.
 * When a response arrives, the returned profile is stored and the list is rebuilt at the same
 * scroll position.
 */
package systems.ixnovio.robotsns.view.debug

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.ProfileRepository
import systems.ixnovio.robotsns.databinding.ProfileFragmentBinding
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.model.Profile
import systems.ixnovio.robotsns.model.Week
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.ProfileResponse
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.util.AnimationUtils
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.util.rootOf
import systems.ixnovio.robotsns.view.answer.SelectView
import systems.ixnovio.robotsns.view.answer.SelectViewListener
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog
import systems.ixnovio.robotsns.view.home.dialogue.NameInputDialog

class ProfileFragment : Fragment() {

    lateinit var binding: ProfileFragmentBinding
    /**
     * Set by showAnswerView and read later by selectViewListener, so it always names the row whose
     * overlay is currently open.
     */
    lateinit var currentSelectKey: String
    /**
     * Read in onCreateView, so it must be assigned before the fragment's view is created, or the
     * lateinit access throws.
     */
    lateinit var barTitle: String

    private lateinit var profile: Profile
    private lateinit var profileList: List<ProfileListItem>

    private val networkErrorDialog by lazy {
        createNetworkErrorDialog(context!!)
    }

    /**
     * Keys are the row titles. Each value is either a code-to-label map or, for "休日", the
     * Week.daysFull list. mapOf keeps insertion order, so a map's keys and values line up by
     * index, and both showAnswerView and the listener rely on that.
     */
    var profileSelectItems: Map<String, Any> = mapOf(
        "性別" to mapOf("male" to "男", "female" to "女"),
        "年齢層" to mapOf("over_10" to "10歳代", "over_20" to "20歳代", "over_30" to "30歳代", "over_40" to "40歳代", "over_50" to "50歳代", "over_60" to "60歳代", "over_70" to "70歳代以上"),
        "業種" to mapOf("1" to "会社員", "2" to "学生", "3" to "主夫・主婦", "4" to "無職", "5" to "アルバイト", "6" to "自営業"),
        "休日" to Week.daysFull
    )

    private val selectViewListener = object : SelectViewListener {
        override fun onSelectFinished(view: SelectView, selected: List<Boolean>) {
            view.slideOut()
            val profileKey = getProfileProperty(currentSelectKey)
            if (currentSelectKey == "休日") {
                // Sends the indices of the ticked days, e.g. [true, false, true, false, false,
                // false, false] becomes [0, 2].
                val updateContent = selected.mapIndexedNotNull { index: Int, isSelected: Boolean -> if (isSelected) index else null }
                sendUpdate(profileKey, updateContent)
            } else {
                val profileItems = profileSelectItems[currentSelectKey] as? Map<*, *> ?: return
                // Single-choice answers were built from the map's values in order. The first
                // ticked index therefore picks the code at the same position: ticking the third
                // "業種" answer gives index 2 and sends "3". If nothing is ticked, no update is
                // sent.
                val index = selected.indexOf(true)
                if (index > -1) {
                    val key = profileItems.keys.toList()[index] as String
                    sendUpdate(profileKey, key)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        loadProfileData()

        binding = DataBindingUtil.inflate(inflater, R.layout.profile_fragment, container, false)

        binding.profileListView.setBackgroundColor(Color.parseColor("white"))

        // bar setting
        val toolbar = binding.toolbar
        toolbar.title = barTitle

        // header
        setHasOptionsMenu(true)
        val introTextView = TextView(context).apply {
            text = "人工知能があなたの生活を理解し、推測を深めるための\n" +
                    "貴重な判断材料となります。情報は守秘されます。"
            textSize = 10.0f
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.LTGRAY)
            setPadding(5, 10, 5, 10)
        }
        // The header takes list position 0, so every profileList row sits at its click position
        // minus one.
        binding.profileListView.addHeaderView(introTextView)

        binding.profileListView.adapter = ProfileListAdapter(context!!, R.layout.profile_layout, profileList)
        binding.profileListView.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            AnimationUtils.animateClick(binding.profileListView, TimeUtils.secondsToMillis(5) / 10)

            // position 0 はヘッダーの introTextView のため profileList に対応しない
            fun clickProfile(position: Int) {
                // Every title in profileList matches one of the named branches, so each of them
                // opens a dialog or overlay and returns null. The fragment transaction runs only
                // for a title that falls through to else.
                val fragment: Fragment? =
                        when (profileList[position - 1].title) {
                            "平日寝る時間",
                            "終業・下校などの時間",
                            "仕事の休憩時間",
                            "平日起きる時間",
                            "始業・登校などの時間" -> {
                                createTimePickerDialog(profileList[position - 1].title)
                                null
                            }
                            "休日",
                            "性別",
                            "業種",
                            "年齢層" -> {
                                showAnswerView(profileList[position - 1].title)
                                null
                            }
                            "ロボットからの呼名" -> {
                                createNewNameDialog(profileList[position - 1].title, "新しい呼び名", "入力してください")
                                null
                            }
                            else -> Fragment()
                         }

                fragment?.let {
                    // Flushes queued transactions so the replace below is applied on top of an
                    // up-to-date back stack.
                    fragmentManager!!.executePendingTransactions()
                    val ft = fragmentManager!!.beginTransaction()
                    ft.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right) // Fragmentの画面遷移にアニメーションを設定
                    ft.replace(R.id.profile_frame, it)
                    ft.addToBackStack(null)
                    ft.commit()
                }
            }

            // The header at position 0 has no profileList entry, and indexing it would read
            // position -1.
            if (position < 1) {
                Log.d("ProfileFragment", "introTextView clicked")
                return@setOnItemClickListener
            }

            clickProfile(position)

        }

        return binding.root
    }

    /**
     * Reloads the profile on every call and rebuilds all ten rows from it. Rows for the three
     * map-backed fields show null when the stored code has no label.
     */
    private fun loadProfileData() {
        profile = loadModel(Profile::class.java)

        // make profile list
        profileList = listOf(
            ProfileListItem(
                "性別",
                getProfText("性別")
            ),
            ProfileListItem(
                "年齢層",
                getProfText("年齢層")
            ),
            ProfileListItem(
                "業種",
                getProfText("業種")
            ),
            ProfileListItem(
                "休日",
                Week.daysText(profile.holidays)
            ),
            ProfileListItem(
                "平日起きる時間",
                profile.wakeupTime
            ),
            ProfileListItem(
                "始業・登校などの時間",
                profile.work1Time
            ),
            ProfileListItem(
                "仕事の休憩時間",
                profile.workBreakTime
            ),
            ProfileListItem(
                "終業・下校などの時間",
                profile.finishWorkTime
            ),
            ProfileListItem(
                "平日寝る時間",
                profile.sleepTime
            ),
            ProfileListItem(
                "ロボットからの呼名",
                profile.name
            )
        )
    }

    private fun reloadListView() {
        loadProfileData()

        // The index of the first visible row and its pixel offset are saved before the adapter
        // swap, then restored with setSelectionFromTop, so a reload after an edit does not jump
        // back to the top.
        val index = binding.profileListView.firstVisiblePosition
        val v: View = binding.profileListView.getChildAt(0)
        val top = v.top

        binding.profileListView.adapter = ProfileListAdapter(context!!, R.layout.profile_layout, profileList)
        binding.profileListView.deferNotifyDataSetChanged()
        binding.profileListView.setSelectionFromTop(index, top)
    }

    private fun showAnswerView(key: String) {
        currentSelectKey = key
        // The "休日" entry is a List and the others are Maps. A failed cast returns from
        // showAnswerView itself, so no overlay is added.
        val profileItems = profileSelectItems[currentSelectKey]
        val selectView = SelectView(context!!).apply {
            allowMulti = currentSelectKey == "休日"
            if (currentSelectKey == "休日") {
                val items = profileItems as? List<*> ?: return
                setAnswers(items.map { Answer(it as String) })

                // Preselects the day names whose indices appear in profile.holidays, e.g. holidays
                // [5, 6] picks daysFull[5] and daysFull[6].
                val selected = Week.daysFull.withIndex().filter {
                    profile.holidays.contains(it.index)
                }
                values = selected.map { it.value }
            } else {
                val items = profileItems as? Map<*, *> ?: return
                setAnswers(items.values.toList().map { Answer(it as String) })

                // Preselects the current label only when the stored code maps to one.
                getProfText(currentSelectKey)?.let { value = it }
            }
            listener = selectViewListener
            slideIn(true)
        }

        // The overlay is added to the root returned by rootOf and removes itself with slideOut
        // when a choice is finished.
        rootOf(this).addView(selectView)
    }

    /**
     * Turns a stored code into its display label, e.g. gender "female" gives "女". It returns null
     * for an unknown code or for any key without a code map. The `!!` throws if that key's entry
     * is not a Map.
     */
    private fun getProfText(key: String): String? {
        return when (key) {
            "性別" -> {
                val profileItems = (profileSelectItems[key] as? Map<String, String>)!!
                profileItems[profile.gender]
            }
            "年齢層" -> {
                val profileItems = (profileSelectItems[key] as? Map<String, String>)!!
                profileItems[profile.ageGroup]
            }
            "業種" -> {
                val profileItems = (profileSelectItems[key] as? Map<String, String>)!!
                profileItems[profile.workId]
            }
            else -> null
        }
    }

    private fun createTimePickerDialog(key: String) {
        val calendar = getTimeFromLocal(key)
        TimePickerDialog(
            context,
            object: TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
                    val newCalendar = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                    }

                    val profileKey = getProfileProperty(key)
                    // Formats in 24-hour "HH:mm", so 7:05 is sent as "07:05" under the field name
                    // "wakeup". This is the same pattern getTimeFromLocal parses.
                    val dateFormat = SimpleDateFormat("HH:mm")
                    val updateContent = dateFormat.format(newCalendar.time)
                    sendUpdate(profileKey, updateContent)
                }
            },
            if (isTimeSet(calendar)) calendar!!.get(Calendar.HOUR_OF_DAY) else 0,
            if (isTimeSet(calendar)) calendar!!.get(Calendar.MINUTE) else 0,
            true
        ).show()
    }

    /**
     * Returns null when the key is not a time row or the profile field is null. Otherwise the
     * Calendar holds the stored "HH:mm" parsed as a time of day.
     */
    private fun getTimeFromLocal(key: String): Calendar? {
        var calendar: Calendar? = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("HH:mm")
        val dbValue = when (key) {
            "平日寝る時間" -> profile.sleepTime
            "終業・下校などの時間" -> profile.finishWorkTime
            "仕事の休憩時間" -> profile.workBreakTime
            "平日起きる時間" -> profile.wakeupTime
            "始業・登校などの時間" -> profile.work1Time
            else -> null
        }
        calendar = dbValue?.let {
            calendar?.apply {
                val date = dateFormat.parse(dbValue)
                time = date
            }
        }
        return calendar
    }

    private fun isTimeSet(calendar: Calendar?): Boolean {
        // Reports whether the calendar has an hour or minute field set.
        return calendar != null && (calendar.isSet(Calendar.HOUR_OF_DAY) || calendar.isSet(Calendar.MINUTE))
    }

    private fun createNewNameDialog(key: String, title: String, placeHolder: String) {
        val dialog = NameInputDialog().apply {
            setTitleText(title)
            setPlaceHolder(placeHolder)
            setDefaultText(profile.name)
            setPositiveListener(object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, which: Int) {
                    val newName = getEditText()?.text.toString()
                    // Blank input and names longer than 8 characters show an alert and send
                    // nothing. A name of exactly 8 characters is accepted.
                    if (newName.isBlank()) {
                        alertMessage("文字を入力してください")
                        return
                    } else if (8 < newName.length) {
                        alertMessage("ロボットからの呼名は8文字以内で入力してください")
                        return
                    }
                    val profileKey = getProfileProperty(key)
                    sendUpdate(profileKey, newName)
                }
            })
        }

        dialog.show(fragmentManager, "tag")
    }

    private fun alertMessage(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton("確認", null)
        builder.show()
    }

    /**
     * Maps a row title to the field name used in the update request. Unknown titles give an empty
     * string.
     */
    private fun getProfileProperty(key: String): String {
        return when (key) {
            "平日寝る時間" -> "sleep"
            "終業・下校などの時間" -> "after_work"
            "仕事の休憩時間" -> "work_break"
            "平日起きる時間" -> "wakeup"
            "始業・登校などの時間" -> "work1"
            "休日" -> "holidays"
            "業種" -> "work_id"
            "年齢層" -> "age_group"
            "性別" -> "gender"
            "ロボットからの呼名" -> "name"
            else -> ""
        }
    }

    private fun sendUpdate(key: String, value: Any?) {
        // Each request carries a single field, so other profile values are not part of the update
        // body.
        val profileDataSetForUpdate = hashMapOf<String, Any?>(Pair(key, value))

        APIRouter.accountService.postProfiles(profileDataSetForUpdate).enqueue(object : Callback<ProfileResponse> {
            override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>?) {
                // Only a response body that holds a profile is saved and passed to
                // ProfileRepository. A missing body is skipped silently.
                response?.body()
                    ?.profile
                    ?.let {
                        it.save()
                        ProfileRepository.update(it)
                    }
                // The list reloads after every response, including one without a profile, and only
                // while the fragment still has a context, because reloadListView needs it for the
                // adapter.
                if (context != null) reloadListView()
            }

            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                // The same lazily built dialog is reused for every failure; a detached fragment
                // has no context to build it.
                if (context != null) networkErrorDialog.show()
            }
        })
    }
}
