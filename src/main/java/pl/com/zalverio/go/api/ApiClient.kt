/*
 * Builds Retrofit service proxies on demand and caches each in a nullable field, so a service is
 * created once and then reused until clearServices drops all six. Every proxy gets its own lenient
 * Gson and reads ApiUrlProvider.url at the moment it is built, so a changed URL only reaches
 * services built after clearServices. AuthService is built on a client without interceptors, while
 * the other five services share a client setup that adds TokenInterceptor and then
 * AuthInterceptor, which calls back into authService() when it needs a new token.
 */
package pl.com.zalverio.go.api

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import pl.com.zalverio.go.api.services.AuthService
import pl.com.zalverio.go.api.services.DemoUserService
import pl.com.zalverio.go.api.services.ObjectManagementService
import pl.com.zalverio.go.api.services.ObjectService
import pl.com.zalverio.go.api.services.UserManagementService
import pl.com.zalverio.go.api.services.UserService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * With auth false the client has no interceptors. With auth true, TokenInterceptor is added
     * first and so wraps AuthInterceptor, which means the retry that AuthInterceptor sends goes on
     * down the chain without passing through TokenInterceptor again.
     */
    private fun client(auth: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()

        if (auth)
          // The lambda fetches AuthService only when a refresh happens. That service is built with
          // auth false, so a refresh call that fails with 401 does not start another refresh.
          builder.addInterceptor(TokenInterceptor()).addInterceptor(AuthInterceptor { authService() })

        return builder.build()
    }

    /**
     * Each call builds a new Gson and Retrofit instance. The date pattern holds 'Z' as literal
     * text, so no time zone is parsed from it.
     */
    private fun <T> createService(service: Class<T>, auth: Boolean = true): T {
        val gson = GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .setLenient()
            .create()

        return Retrofit.Builder()
            .baseUrl(ApiUrlProvider.url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client(auth))
            .build()
            .create(service)
    }

    /**
     * Null means the service has not been built yet or was cleared. The accessor below rebuilds it
     * on the next call.
     */
    private var authService: AuthService? = null
    private var userService: UserService? = null
    private var objectService: ObjectService? = null
    private var userManagementService: UserManagementService? = null
    private var objectManagementService: ObjectManagementService? = null
    private var demoUserService: DemoUserService? = null

    /**
     * Call this after the base URL changes so that the next accessor call creates its proxy
     * against the new url.
     */
    fun clearServices() {
        userService = null
        authService = null
        objectService = null
        userManagementService = null
        objectManagementService = null
        demoUserService = null
    }

    fun userService() : UserService {
        userService = userService ?: createService(UserService::class.java)
        return userService!!
    }

    fun authService() : AuthService {
        // This is the only service built with auth false.
        authService = authService ?: createService(AuthService::class.java, false)
        return authService!!
    }

    fun objectService() : ObjectService {
        objectService = objectService ?: createService(ObjectService::class.java)
        return objectService!!
    }

    fun userManagementService() : UserManagementService {
        userManagementService = userManagementService ?: createService(UserManagementService::class.java)
        return userManagementService!!
    }

    fun objectManagementService() : ObjectManagementService {
        objectManagementService = objectManagementService ?: createService(ObjectManagementService::class.java)
        return objectManagementService!!
    }

    fun demoUserService(): DemoUserService {
        demoUserService = demoUserService ?: createService(DemoUserService::class.java)
        return demoUserService!!
    }
}
