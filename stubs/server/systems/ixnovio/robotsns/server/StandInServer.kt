/*
 * STAND-IN for the app's API server, which can't be had: a small working replacement on
 * localhost for the tests and the start harness. It serves every endpoint the app's Retrofit
 * services call, keeps real state from the requests (accounts and tokens, profiles, robots in use,
 * answers raising the synchro rate, favorites, geolocations and life logs), and reads its content
 * (robots, scenarios, articles, events, restaurants, analyses, weathers) from stubs/server/data.
 * It also serves the robots' asset zips, made at start. The purchase verification is a licence
 * check: it always refuses.
 */
package systems.ixnovio.robotsns.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

class StandInServer private constructor(private val http: HttpServer, private val content: StandInContent) {

    val baseUrl: String
        get() = "http://localhost:${http.address.port}/"

    private val gson = Gson()
    private val accounts = mutableListOf<AccountState>()
    private val scenarioTokens = HashMap<String, ServedScenario>()

    /**
     * While set, every scenario tells the app that the service is in maintenance, with this
     * message; the harness or a test sets it.
     */
    @Volatile
    var maintenanceMessage: String? = null

    fun stop() = http.stop(0)

    private class AccountState(val userId: Int, val token: String) {
        var email: String? = null
        var password: String? = null
        var synchroRate = 0
        var prologueDone = false
        var pushToken: String? = null
        val profile = JsonObject().apply { add("holidays", JsonArray()) }
        val using = linkedSetOf("1")
        val favorites = HashMap<String, MutableSet<String>>()
        val geolocations = JsonArray()
        val logs = sortedMapOf<String, JsonArray>()
        val nextScenario = HashMap<String, String>()
        val sequencePosition = HashMap<String, Int>()
    }

    private class ServedScenario(val name: String, val code: String)

    private class Reply(val status: Int, val body: Any? = null, val type: String = "application/json; charset=utf-8")

    private class Request(val method: String, val path: String, val query: Map<String, List<String>>,
                          val body: JsonElement, val account: AccountState?) {
        fun param(name: String): String? = query[name]?.firstOrNull()
        val json: JsonObject get() = body as? JsonObject ?: JsonObject()
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")
            val body = if (text.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(text)
            synchronized(this) {
                route(Request(exchange.requestMethod, uri.path, parseQuery(uri.rawQuery), body, accounts.find { it.token == token }))
            }
        } catch (error: Exception) {
            Reply(400, error("bad request: ${error.message}"))
        }
        val bytes = when (val body = reply.body) {
            null -> null
            is ByteArray -> body
            is String -> body.toByteArray()
            else -> gson.toJson(body).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> =
            (raw ?: "").split("&").filter { it.isNotEmpty() }.map {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            }.groupBy({ it.first }, { it.second })

    private fun route(request: Request): Reply {
        val path = request.path
        when ("${request.method} $path") {
            "POST /api/v1/startups" -> return startup(request.account)
            "POST /api/v1/startups/takeover" -> return takeover(request.json)
            "POST /api/v1/purchase/android" -> return Reply(403, error("the receipt could not be verified"))
            "GET /uploads/data_revisions/latest" -> return Reply(200, JsonObject().apply { addProperty("revision", 1) })
        }
        if (request.method == "GET" && path.startsWith("/uploads/")) {
            return content.zips[path]?.let { Reply(200, it, "application/zip") } ?: Reply(404, error("no such file"))
        }
        if (request.method == "GET" && path.startsWith("/pages/")) return page(path)
        val account = request.account ?: return Reply(401, error("unknown token"))
        return when ("${request.method} $path") {
            "POST /api/v1/accounts" -> register(account, request.json)
            "PATCH /api/v1/profiles", "PATCH /api/v1/debugs/profiles" -> Reply(200, JsonObject().apply {
                add("profile", updateProfile(account, request.json))
            })
            "POST /api/v1/devices" -> {
                account.pushToken = request.param("token")
                Reply(204)
            }
            "GET /api/v1/datasets" -> Reply(200, JsonObject().apply { add("questioning_types", content.datasets["questioning_types"]) })
            "GET /api/v1/robots" -> Reply(200, JsonObject().apply {
                add("robots", JsonArray().apply { content.robots.forEach { add(robotJson(it)) } })
                add("using", JsonArray().apply { account.using.forEach { add(it.toInt()) } })
            })
            "GET /api/v1/client_configs" -> Reply(200, JsonObject())
            "GET /api/v1/animations" -> Reply(200, JsonObject().apply { add("animations", content.datasets["animations"]) })
            "GET /api/v1/audios" -> Reply(200, JsonObject().apply { add("audios", content.datasets["audios"]) })
            "GET /api/v1/wallpapers" -> Reply(200, JsonObject().apply { add("wallpapers", content.datasets["wallpapers"]) })
            "DELETE /api/v1/debugs/user_robots" -> {
                account.using.remove(request.param("robot_id"))
                Reply(204)
            }
            "POST /api/v1/debugs/first_scenarios/skip" -> {
                account.prologueDone = true
                Reply(204)
            }
            "POST /api/v2/geolocations" -> Reply(201, addGeolocations(account, request.body))
            "GET /api/v1/lifelogs" -> Reply(200, lifeLogs(account, request.param("last_time")))
            "GET /api/v1/first_scenarios" ->
                Reply(200, serveScenario(account, if (account.prologueDone) "welcome" else "prologue", "first"))
            "GET /api/v1/scenarios" -> homeScenario(account, request.param("code") ?: "")
            "GET /api/v1/scenarios/questioning" -> Reply(200, serveScenario(account, "questioning",
                    request.param("code") ?: "", mapOf("type" to (request.param("questioning_type") ?: ""))))
            "GET /api/v1/scenarios/weather" -> weatherScenario(account, request.param("code") ?: "")
            "POST /api/v1/scenarios/schedule" -> scheduleScenario(account, request.json)
            "POST /api/v1/first_scenarios/answers", "POST /api/v1/answers" -> answer(account, request.json)
            "POST /api/v1/robot_actions" -> {
                // The life log keeps each touch: "<type> <area> <count>", e.g. "tap head 1".
                log(account, "ふれあい", listOf("type", "area", "count").joinToString(" ") { request.json.string(it) ?: "" })
                Reply(201, serveScenario(account, "action", request.json.string("code") ?: ""))
            }
            "POST /api/v1/user_robots" -> addRobot(account, request.json.string("robot_id"))
            "GET /api/v1/events" -> Reply(200, contents(account, "event", content.events) {
                it.string("region") == request.param("region")
            })
            "GET /api/v1/events/favorites" -> Reply(200, contents(account, "event", content.events) { favorited(account, "event", it) })
            "GET /api/v1/restaurants" -> Reply(200, contents(account, "restaurant", content.restaurants) {
                val keyword = request.param("keyword") ?: ""
                it.string("location") == request.param("location") &&
                        (it.string("genre")!!.contains(keyword) || it.string("title")!!.contains(keyword))
            })
            "GET /api/v1/restaurants/favorites" -> Reply(200, contents(account, "restaurant", content.restaurants) {
                favorited(account, "restaurant", it)
            })
            "GET /api/v1/articles" -> Reply(200, articles(content.articles.filter { it.string("category") == request.param("code") }))
            "GET /api/v1/articles/list" -> Reply(200, articles((request.query["identifiers"] ?: emptyList()).mapNotNull { id ->
                content.articles.find { it.string("identifier") == id }
            }))
            "POST /api/v1/favorites" -> favorite(account, request.json, true)
            "DELETE /api/v1/favorites" -> favorite(account, request.json, false)
            "GET /api/v1/analyses/categories" -> analysis(request.param("name") ?: "")
            "GET /api/v1/analyses" -> analyses(account)
            else -> Reply(404, error("no such endpoint: ${request.method} $path"))
        }
    }

    private fun error(message: String) = JsonObject().apply { addProperty("error", message) }

    private fun accountJson(account: AccountState) = JsonObject().apply {
        addProperty("user_id", "${account.userId}")
        addProperty("token", account.token)
        addProperty("synchro_rate", account.synchroRate)
    }

    /**
     * A known token starts the same account again; otherwise a new one is made.
     */
    private fun startup(known: AccountState?): Reply {
        val account = known ?: AccountState(accounts.size + 1, UUID.randomUUID().toString()).also { accounts.add(it) }
        return Reply(if (known == null) 201 else 200, accountJson(account))
    }

    private fun takeover(body: JsonObject): Reply {
        val email = body.string("email")
        val account = accounts.find { email != null && it.email == email && it.password == body.string("password") }
                ?: return Reply(404, error("no account with this email and password"))
        return Reply(200, accountJson(account))
    }

    private fun register(account: AccountState, body: JsonObject): Reply {
        val email = body.string("email")
        val password = body.string("password")
        if (email.isNullOrBlank() || password.isNullOrBlank()) return Reply(422, error("email and password are required"))
        if (accounts.any { it !== account && it.email == email }) return Reply(409, error("this email is already registered"))
        account.email = email
        account.password = password
        return Reply(201, JsonObject().apply { addProperty("email", email) })
    }

    private fun updateProfile(account: AccountState, fields: JsonObject): JsonObject {
        fields.entrySet().forEach { (key, value) -> account.profile.add(key, value) }
        if (fields.size() > 0) log(account, "プロフィール", fields.keySet().joinToString("、") + "を更新した")
        return account.profile
    }

    private fun log(account: AccountState, type: String, text: String) {
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        account.logs.getOrPut(day) { JsonArray() }.add(JsonObject().apply {
            addProperty("type", type)
            addProperty("text", text)
        })
    }

    private fun robotJson(robot: JsonObject) = robot.deepCopy().apply {
        remove("actions")
        remove("color")
        remove("welcome")
        addProperty("zip_url", absolute(robot.string("zip_url")!!))
        addProperty("thumb_url", absolute(robot.string("thumb_url")!!))
    }

    private fun absolute(path: String) = baseUrl + path.removePrefix("/")

    private fun addGeolocations(account: AccountState, body: JsonElement): JsonArray {
        val items = (body as? JsonObject)?.get("geolocations") ?: body
        val added = JsonArray()
        (if (items is JsonArray) items.map { it.asJsonObject } else listOf(items.asJsonObject)).forEach {
            val geolocation = it.deepCopy().apply {
                addProperty("id", account.geolocations.size() + 1)
                addProperty("saved_at", System.currentTimeMillis())
                if (!has("logged_at")) addProperty("logged_at", System.currentTimeMillis())
            }
            account.geolocations.add(geolocation)
            added.add(geolocation)
        }
        return added
    }

    /**
     * One life log a day with logs or positions, from the day of last_time (yyyyMMdd) on.
     */
    private fun lifeLogs(account: AccountState, lastTime: String?): JsonArray {
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        val positions = account.geolocations.map { it.asJsonObject }
                .groupBy { format.format(Date(it.get("logged_at").asLong)) }
        return JsonArray().apply {
            (account.logs.keys + positions.keys).toSortedSet().filter { lastTime == null || it >= lastTime }.forEach { day ->
                add(JsonObject().apply {
                    addProperty("date", day)
                    addProperty("locations_string", gson.toJson(positions[day] ?: emptyList<JsonObject>()))
                    addProperty("logs_string", gson.toJson(account.logs[day] ?: JsonArray()))
                })
            }
        }
    }

    /**
     * A copy of the named script with a token for its answers, its first comment current, and
     * {name} and the given values put into its texts.
     */
    private fun serveScenario(account: AccountState, name: String, code: String, values: Map<String, String> = emptyMap()): JsonObject {
        val scenario = content.scenarios.getAsJsonObject(name).deepCopy()
        val token = UUID.randomUUID().toString()
        scenarioTokens[token] = ServedScenario(name, code)
        val all = values + ("name" to (account.profile.string("name") ?: "きみ"))
        scenario.getAsJsonArray("comments").forEach { comment ->
            val text = comment.asJsonObject.string("text") ?: ""
            comment.asJsonObject.addProperty("text", all.entries.fold(text) { it, (key, value) -> it.replace("{$key}", value) })
        }
        // A choice's page on this server gets its full address: the app opens only "http" extras.
        scenario.getAsJsonArray("comments").flatMap { it.asJsonObject.getAsJsonArray("choices") ?: JsonArray() }
                .map { it.asJsonObject }.filter { it.string("extra")?.startsWith("/") == true }
                .forEach { it.addProperty("extra", absolute(it.string("extra")!!)) }
        scenario.addProperty("token", token)
        scenario.addProperty("situation_type", name)
        scenario.addProperty("comment_key", scenario.getAsJsonArray("comments")[0].asJsonObject.string("key"))
        scenario.add("maintenance", JsonObject().apply {
            addProperty("enabled", maintenanceMessage != null)
            addProperty("message", maintenanceMessage ?: "")
        })
        return scenario
    }

    /**
     * The script an answer chose comes first; otherwise the robot's scripts take turns.
     */
    private fun homeScenario(account: AccountState, code: String): Reply {
        val sequence = content.sequences[code] ?: return Reply(404, error("no robot with code $code"))
        val name = account.nextScenario.remove(code) ?: run {
            val position = account.sequencePosition[code] ?: 0
            account.sequencePosition[code] = position + 1
            sequence[position % sequence.size]
        }
        return Reply(200, serveScenario(account, name, code))
    }

    private fun weatherScenario(account: AccountState, code: String): Reply {
        val day = Calendar.getInstance()
        val weathers = JsonArray()
        content.weathers.forEach {
            weathers.add(it.deepCopy().apply { addProperty("date", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)) })
            day.add(Calendar.DATE, 1)
        }
        val today = content.weathers.first()
        val scenario = serveScenario(account, "weather", code, mapOf("location" to today.string("location")!!,
                "summary" to today.string("summary")!!, "max" to today.get("max_temperature").asString))
        scenario.add("weathers", weathers)
        return Reply(200, scenario)
    }

    private fun scheduleScenario(account: AccountState, body: JsonObject): Reply {
        val schedules = body.getAsJsonArray("schedules") ?: JsonArray()
        val titles = schedules.map { it.asJsonObject.string("title") ?: "" }
        titles.forEach { log(account, "予定", it) }
        val scenario = serveScenario(account, "schedule", body.string("code") ?: "", mapOf("count" to "${titles.size}",
                "first" to (titles.firstOrNull()?.let { "最初は「$it」だよ。" } ?: "")))
        scenario.add("schedules", schedules)
        return Reply(200, scenario)
    }

    /**
     * Each answered choice raises the synchro rate by its "synchro" (1 when not given) and may
     * choose the robot's next script ("then"); a name given with the answer goes into the profile.
     */
    private fun answer(account: AccountState, body: JsonObject): Reply {
        val served = body.string("scenario_token")?.let { scenarioTokens[it] }
        val choices = served?.let { content.scenarios.getAsJsonObject(it.name).getAsJsonArray("comments") }
                ?.flatMap { it.asJsonObject.getAsJsonArray("choices")?.map { choice -> choice.asJsonObject } ?: emptyList() }
                ?: emptyList()
        (body.getAsJsonArray("answers") ?: JsonArray()).forEach { answer ->
            val choiceId = answer.asJsonObject.get("choice_id")?.asInt
            val choice = choices.find { it.get("choice_id")?.asInt == choiceId }
            account.synchroRate += choice?.get("synchro")?.asInt ?: 1
            choice?.string("then")?.let { account.nextScenario[served!!.code] = it }
            choice?.string("text")?.let { log(account, "記録", "「$it」と答えた") }
        }
        body.string("username")?.let { updateProfile(account, JsonObject().apply { addProperty("name", it) }) }
        return Reply(201, JsonObject().apply { addProperty("synchro_rate", account.synchroRate) })
    }

    private fun addRobot(account: AccountState, robotId: String?): Reply {
        val robot = content.robots.find { it.string("id") == robotId } ?: return Reply(404, error("no robot $robotId"))
        if (robot.get("synchro_rate").asInt > account.synchroRate) return Reply(403, error("the synchro rate is too low"))
        account.using.add(robotId!!)
        log(account, "記録", "${robot.string("name")}を迎えた")
        return Reply(201, serveScenario(account, robot.string("welcome") ?: "welcome", robot.string("code")!!))
    }

    private fun favorited(account: AccountState, type: String, item: JsonObject) =
            account.favorites[type]?.contains(item.string("id")) == true

    private fun contents(account: AccountState, type: String, items: List<JsonObject>, filter: (JsonObject) -> Boolean) =
            JsonArray().apply {
                items.filter(filter).forEach {
                    add(it.deepCopy().apply {
                        addProperty("is_favorited", favorited(account, type, it))
                        listOf("url", "website").forEach { key -> string(key)?.let { addProperty(key, absolute(it)) } }
                    })
                }
            }

    private fun articles(items: List<JsonObject>) = JsonArray().apply {
        items.forEach { add(it.deepCopy().apply { addProperty("url", absolute(it.string("url")!!)) }) }
    }

    private fun favorite(account: AccountState, body: JsonObject, add: Boolean): Reply {
        val type = body.string("type_code")
        val items = when (type) {
            "event" -> content.events
            "restaurant" -> content.restaurants
            else -> return Reply(422, error("unknown type_code $type"))
        }
        val id = body.string("identifier")
        if (items.none { it.string("id") == id }) return Reply(404, error("no $type $id"))
        val favorites = account.favorites.getOrPut(type) { linkedSetOf() }
        if (add) favorites.add(id!!) else favorites.remove(id)
        return Reply(if (add) 201 else 200, JsonObject().apply {
            addProperty("identifier", id)
            addProperty("type_code", type)
        })
    }

    /**
     * The category as the app stores it, under the name it asked for.
     */
    private fun analysis(name: String): Reply {
        val category = content.analyses.entrySet().find { it.key.equals(name, ignoreCase = true) }?.value?.asJsonObject
                ?: return Reply(404, error("no analysis category $name"))
        val ids = category.getAsJsonArray("articles").map { it.asString }
        return Reply(200, JsonObject().apply {
            addProperty("name", name)
            addProperty("comment", category.string("comment"))
            add("articles", articles(content.articles.filter { it.string("identifier") in ids }))
        })
    }

    /**
     * The user's analysis: each category's comment once the synchro rate reaches the category's
     * "synchro_rate", and the rates that open the type and future pages.
     */
    private fun analyses(account: AccountState): Reply {
        fun level(name: String) = content.analyses.getAsJsonObject(name).get("synchro_rate").asInt
        fun comment(name: String) = content.analyses.getAsJsonObject(name).string("comment").takeIf { account.synchroRate >= level(name) }
        return Reply(200, JsonObject().apply {
            addProperty("synchronization_rate", account.synchroRate)
            addProperty("required_synchronization_rate", maxOf(0, level("STATUS") - account.synchroRate))
            addProperty("state_comment", comment("STATUS"))
            addProperty("feature_comment", comment("TYPE"))
            addProperty("next_feature_synchronization_rate", level("TYPE"))
            addProperty("future_comment", comment("FUTURE"))
            addProperty("next_future_synchronization_rate", level("FUTURE"))
        })
    }

    /**
     * The plain page an article, event or restaurant links to, or one of the app's own pages
     * (agreement, faq, information, help).
     */
    private fun page(path: String): Reply {
        val id = path.substringAfterLast('/')
        val item = (content.articles + content.events + content.restaurants + content.pages)
                .find { it.string("identifier") == id || it.string("id") == id } ?: return Reply(404, error("no page $id"))
        val text = item.string("text") ?: item.string("content") ?: item.string("address") ?: ""
        return Reply(200, "<html><body><h1>${item.string("title")}</h1><p>$text</p></body></html>", "text/html; charset=utf-8")
    }

    companion object {
        /**
         * Starts the server on localhost; port 0 takes a free one. The data folder defaults to
         * stubs/server/data under the working directory, or the standin.data system property.
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, dataDir: File = File(System.getProperty("standin.data") ?: "stubs/server/data")): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = StandInServer(http, StandInContent(dataDir))
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }
    }
}

internal fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
