/*
 * Checks the models kept with Hawk, which is built before each test. DebugMemory saves, loads
 * through both load and loadModel, and after delete loads again without its url. ActionMemory
 * starts unchecked and records a purchase check by its date. Each AnalysisCategory is stored under
 * its own name, and a name never saved loads as null.
 */
package systems.ixnovio.robotsns.model

import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.ixnovio.robotsns.util.JsonUtils
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PreferencesModelTest {
    @Before
    fun setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
    }

    @Test
    fun savedModelLoadsUntilDeleted() {
        loadModel(DebugMemory::class.java).apply { apiBaseUrl = "http://127.0.0.1:8080/" }.save()
        assertEquals("http://127.0.0.1:8080/", load<DebugMemory>().apiBaseUrl)

        // After delete, loadModel still returns a model, but the saved url is gone.
        load(DebugMemory::class).delete(false)
        assertNull(loadModel(DebugMemory::class.java).apiBaseUrl)
    }

    @Test
    fun purchaseCheckRecordsVersionAndTime() {
        val memory = loadModel(ActionMemory::class.java)
        assertFalse(memory.isPurchaseCheckedInCurrentVersion)
        assertTrue(memory.enoughIntervalFromLastPurchaseCheck)

        // Setting lastPurchaseCheckedDate to now makes the check count for the current version.
        // Being so recent, it also leaves too short an interval for another check.
        memory.apply { lastPurchaseCheckedDate = Date() }.save()
        val loaded = loadModel(ActionMemory::class.java)
        assertTrue(loaded.isPurchaseCheckedInCurrentVersion)
        assertFalse(loaded.enoughIntervalFromLastPurchaseCheck)
    }

    @Test
    fun analysisCategoriesAreStoredApart() {
        listOf("status", "type").forEach { name ->
            JsonUtils.defaultGson.fromJson("""{"name": "$name", "comment": "about $name", "articles": []}""",
                    AnalysisCategory::class.java).save(false)
        }
        assertEquals("about status", AnalysisCategory.load("status")!!.comment)
        assertEquals("about type", AnalysisCategory.load("type")!!.comment)
        // A name that was never saved loads as null.
        assertNull(AnalysisCategory.load("future"))
    }
}
