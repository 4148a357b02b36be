/*
 * STAND-IN API server content (see StandInServer): the data files of stubs/server/data, and the
 * robots' asset zips made from them at start.
 */
package systems.ixnovio.robotsns.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

internal class StandInContent(private val dataDir: File) {
    private fun read(name: String) = JsonParser.parseString(File(dataDir, name).readText())

    val robots: List<JsonObject> = read("robots.json").asJsonArray.map { it.asJsonObject }
    val datasets: JsonObject = read("datasets.json").asJsonObject

    private val scenarioData = read("scenarios.json").asJsonObject
    val scenarios: JsonObject = scenarioData.getAsJsonObject("scenarios")
    val sequences: Map<String, List<String>> = scenarioData.getAsJsonObject("sequences").entrySet()
            .associate { (code, names) -> code to names.asJsonArray.map { it.asString } }

    private val contentData = read("contents.json").asJsonObject
    val articles: List<JsonObject> = contentData.getAsJsonArray("articles").map { it.asJsonObject }
    val events: List<JsonObject> = contentData.getAsJsonArray("events").map { it.asJsonObject }
    val restaurants: List<JsonObject> = contentData.getAsJsonArray("restaurants").map { it.asJsonObject }
    val analyses: JsonObject = contentData.getAsJsonObject("analyses")
    val weathers: List<JsonObject> = contentData.getAsJsonArray("weathers").map { it.asJsonObject }
    val pages: List<JsonObject> = contentData.getAsJsonArray("pages").map { it.asJsonObject }

    /**
     * By path: each robot's thumbnail zip (thumb.png in its colour) and animation zip (model.json
     * and one .mtn motion per action).
     */
    val zips: Map<String, ByteArray> = robots.flatMap { robot ->
        val code = robot.string("code")!!
        val actions = robot.getAsJsonArray("actions").map { it.asString }
        val model = JsonObject().apply { addProperty("model", code) }
        listOf(
                robot.string("thumb_url")!! to zip(mapOf("thumb.png" to png(Color.decode(robot.string("color"))))),
                robot.string("zip_url")!! to zip(mapOf("model.json" to model.toString().toByteArray()) +
                        actions.associate { "$it.mtn" to motion(it, code) })
        )
    }.toMap()

    /** A motion of a device's length: 2.5 seconds, 75 frames at 30 frames a second. */
    private fun motion(action: String, code: String): ByteArray =
            "# motion $action of $code\n\$fps=30\nPARAM_ANGLE_X=${List(75) { "0" }.joinToString(",")}\n".toByteArray()

    private fun png(color: Color): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            this.color = color
            fillRect(0, 0, 64, 64)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun zip(files: Map<String, ByteArray>): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            files.forEach { (name, content) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(content)
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }
}
