/*
 * Builds and holds two Retrofit clients, one for the API base URL and one for the S3 base URL, and
 * hands out service proxies from them. setup must run before create or cancelAll, because the
 * lateinit clients are uninitialized until then. resetIfNeed rebuilds both clients once more than
 * five minutes have passed since the last setup. API requests get platform and app version query
 * parameters, plus an Authorization header taken from accessToken when each request is sent. Both
 * clients share a logger that pretty-prints JSON lines and logs bodies only in SANDBOX.
 */
package systems.ixnovio.robotsns.network

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.APP_VERSION
import systems.ixnovio.robotsns.model.DebugMemory
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.util.Environment
import systems.ixnovio.robotsns.util.JsonUtils
import systems.ixnovio.robotsns.util.TimeUtils
import java.util.Date

object APIRouter {

    /**
     * The interceptor reads this on every request, so a new token takes effect without rebuilding
     * clients; null sends no Authorization header.
     */
    var accessToken: String? = null

    private lateinit var apiClient: Retrofit
    /**
     * Kept so cancelAll can reach in-flight API calls; the S3 client's calls are not cancelled.
     */
    private lateinit var apiHttpClient: OkHttpClient
    private lateinit var s3Client: Retrofit

    /**
     * Holds object load time until the first setup; after that it holds the time of the last
     * setup.
     */
    private var lastReset: Date = Date()

    private val RESET_BORDER = TimeUtils.minutesToMillis(5)

    fun setup(context: Context) {
        lastReset = Date()
        apiClient = createAPIClient(context)
        s3Client = createS3Client(context)
    }

    fun resetIfNeed(context: Context) {
        // For example, six minutes after the last setup this rebuilds both clients, and setup also
        // moves lastReset to now.
        if (TimeUtils.elapsedSince(lastReset) > RESET_BORDER) {
            setup(context)
        }
    }

    private fun createS3Client(context: Context): Retrofit {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(createLoggingInterceptor())

        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.s3_base_url))
                .addConverterFactory(createGsonConverterFactory())
                .client(builder.build())
                .build()
    }

    private fun createAPIClient(context: Context): Retrofit {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(createLoggingInterceptor())
        // Adds the platform and app version query parameters and the auth token to every API request
        builder.addInterceptor {
            val request = it.request()
            val url = request.url().newBuilder()
                    .addQueryParameter("platform", "android")
                    .addQueryParameter("app_version", APP_VERSION.toString())
                    .build()
            val requestBuilder = request.newBuilder().url(url)
            // The token is read per request, not captured when the client is built.
            accessToken?.let { token ->
                requestBuilder.header("Authorization", "Token $token")
            }
            it.proceed(requestBuilder.build())
        }
        apiHttpClient = builder.build()

        return Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .addConverterFactory(createGsonConverterFactory())
                .client(apiHttpClient)
                .build()
    }

    /**
     * In SANDBOX a stored DebugMemory apiBaseUrl overrides the base URL; outside SANDBOX, or when
     * that value is null, the api_base_url resource is used.
     */
    private fun getBaseUrl(context: Context): String = if (Environment.current == Environment.SANDBOX) {
        loadModel(DebugMemory::class.java).apiBaseUrl
    } else {
        null
    } ?: context.getString(R.string.api_base_url)

    fun cancelAll() {
        // Throws UninitializedPropertyAccessException if setup has not run yet.
        apiHttpClient.dispatcher().cancelAll()
    }

    fun <T> create(service: Class<T>, s3: Boolean = false): T {
        // Services default to the API client; pass s3 = true for the S3 base URL.
        val client = if (s3) s3Client else apiClient
        return client.create(service)
    }

    private fun createGsonConverterFactory() = GsonConverterFactory.create(JsonUtils.defaultGson)

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val logger = HttpLoggingInterceptor.Logger {
            // Lines that do not start with a brace, such as headers or array bodies, are logged as
            // they are.
            if (!it.startsWith("{")) {
                Log.d("API LOG", it)
            } else {
                try {
                    val json = GsonBuilder().setPrettyPrinting().create()
                            .toJson(JsonParser().parse(it))
                    Log.d("API LOG", json)
                } catch (error: JsonSyntaxException) {
                    // Text that starts with a brace but is not valid JSON is logged raw.
                    Log.d("API LOG", it)
                }
            }
        }

        val interceptor = HttpLoggingInterceptor(logger)
        // Bodies carry account data and tokens, so only the SANDBOX build logs them.
        interceptor.level = if (Environment.current == Environment.SANDBOX) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return interceptor
    }
}
