package de.elnonix.android.apiclient.graphql

import android.content.Context

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.google.gson.Gson

import de.elnonix.android.apiclient.api.model.error.EmptyResponseException
import de.elnonix.android.apiclient.api.model.error.NetworkException
import de.elnonix.android.apiclient.auth.ErrorConverter
import de.elnonix.android.apiclient.auth.KeyValueStorage
import de.elnonix.android.apiclient.auth.OAuthRepository
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.apiclient.auth.getResponse
import de.elnonix.android.apiclient.auth.setResponse
import de.elnonix.android.apiclient.cucina.CucinaErrorConverter
import de.elnonix.android.apiclient.logs.ApolloLog
import de.elnonix.android.apiclient.logs.LogList
import de.elnonix.android.apiclient.type.CustomType

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import java.util.Date

/**
 * The GraphQL client (Apollo 1.0 over OkHttp) that runs the operations of CucinaCustomerRepository
 * and TrackLoginRepository against the GraphQL URL of the selected server configuration. Every
 * request carries the auth, user-agent and API-key headers and passes the certificate-transparency
 * interceptor; DATETIME and DATE scalars go through UtcDateAdapter and LocalDateAdapter. A request
 * answered with 401 refreshes the token once and is sent again; every other failure, and GraphQL
 * errors, reach the callback as a Resource error through the ErrorConverter. Each request and its
 * response are added to the request log that CucinaService.getLogs reads.
 */
open class GraphQLClient(
    private val context: Context,
    private val authHeaderInterceptor: AuthHeaderInterceptor,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val keyValueStorage: KeyValueStorage,
    private val serverConfigRepository: ServerConfigRepository,
    private val oAuthRepository: OAuthRepository,
    private val errorConverter: ErrorConverter,
    private val httpClientFactory: CertificateTransparencyInterceptorFactory,
    private val apiKeyInterceptor: ApiKeyInterceptor
) {
    private val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .addInterceptor(authHeaderInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(apiKeyInterceptor)
            .addInterceptor(RequestLogInterceptor())
        httpClientFactory.createCertificateTransparencyInterceptor()?.let { builder.addNetworkInterceptor(it) }
        builder.build()
    }

    private var apolloClient: ApolloClient? = null
    private var apolloClientUrl: String? = null

    /**
     * Runs the query; the callback gets the converted data (null when convert finds none), or the
     * error.
     */
    fun <D : Operation.Data, T, V : Operation.Variables> query(
        query: Query<D, D, V>,
        callback: (Resource<T>) -> Unit,
        convert: (D) -> T?
    ) {
        enqueue({ apolloClient().query(query) }, callback, convert, false)
    }

    /**
     * Runs the mutation; the callback gets its data, or the error.
     */
    fun <D : Operation.Data, V : Operation.Variables> mutate(
        mutation: Mutation<D, D, V>,
        callback: (Resource<D>) -> Unit
    ) {
        enqueue({ apolloClient().mutate(mutation) }, callback, { it }, false)
    }

    /**
     * One Apollo client per GraphQL URL: a newly selected server configuration gets a new client.
     */
    @Synchronized
    private fun apolloClient(): ApolloClient {
        val url = serverConfigRepository.getSelectedConfiguration().url
        val current = apolloClient
        if (current != null && url == apolloClientUrl) {
            return current
        }
        return ApolloClient.builder()
            .serverUrl(url)
            .okHttpClient(okHttpClient)
            .addCustomTypeAdapter(CustomType.DATETIME, UtcDateAdapter())
            .addCustomTypeAdapter(CustomType.DATE, LocalDateAdapter())
            .build()
            .also {
                apolloClient = it
                apolloClientUrl = url
            }
    }

    private fun <D, T> enqueue(
        call: () -> ApolloCall<D>,
        callback: (Resource<T>) -> Unit,
        convert: (D) -> T?,
        retried: Boolean
    ) {
        call().enqueue(object : ApolloCall.Callback<D>() {
            override fun onResponse(response: Response<D>) {
                callback(toResource(response, convert))
            }

            override fun onFailure(e: ApolloException) {
                if (!retried && e is ApolloHttpException && e.code() == 401) {
                    // The token was refused: refresh it once and send the request again.
                    oAuthRepository.refreshAccessToken(
                        { enqueue(call, callback, convert, true) },
                        { callback(Resource.error(it)) }
                    )
                } else {
                    callback(Resource.error(toException(e)))
                }
            }
        })
    }

    /**
     * GraphQL errors make an error Resource with the first error converted, and keep the errors
     * and whatever data came with them; a response without data and errors is an
     * EmptyResponseException.
     */
    private fun <D, T> toResource(response: Response<D>, convert: (D) -> T?): Resource<T> {
        val data = response.data()
        val errors = response.errors()
        if (response.hasErrors()) {
            val exception = errorConverter.parseGraphQLError(errors.first())
            return Resource(Status.ERROR, data?.let(convert), true, exception, errors)
        }
        if (data == null) {
            return Resource.error(EmptyResponseException())
        }
        return Resource(Status.SUCCESS, convert(data), false, null, errors)
    }

    private fun toException(e: ApolloException): Exception = when (e) {
        is ApolloHttpException -> {
            val body = try {
                e.rawResponse()?.body?.string()
            } catch (ioe: Exception) {
                null
            }
            (errorConverter as? CucinaErrorConverter)?.parseRawResponse(body, e.message)
                ?: Exception(e.message)
        }
        is ApolloNetworkException -> NetworkException(e.message, e)
        else -> e
    }

    /**
     * Adds each GraphQL request to the LogList stored in KeyValueStorage: the operation name as
     * title, the HTTP status and response body as text. Request bodies are left out, as their
     * variables can hold passwords.
     */
    private inner class RequestLogInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val title = request.header("X-APOLLO-OPERATION-NAME") ?: request.url.toString()
            val response = chain.proceed(request)
            val responseBody = response.peekBody(Long.MAX_VALUE).string()
            addLog(ApolloLog(Date(), "${response.code}\n$responseBody", title))
            return response
        }
    }

    private fun addLog(log: ApolloLog) {
        synchronized(LOG_LOCK) {
            val gson = Gson()
            val stored = keyValueStorage.getResponse()?.let { gson.fromJson(it, LogList::class.java) }
            val logs = stored?.logs.orEmpty() + log
            keyValueStorage.setResponse(gson.toJson(LogList(logs)))
        }
    }

    private companion object {
        val LOG_LOCK = Any()
    }
}

/**
 * The name under which the API module builds the GraphQL client.
 */
class ApiClient(
    context: Context,
    authHeaderInterceptor: AuthHeaderInterceptor,
    userAgentInterceptor: UserAgentInterceptor,
    keyValueStorage: KeyValueStorage,
    serverConfigRepository: ServerConfigRepository,
    oAuthRepository: OAuthRepository,
    errorConverter: ErrorConverter,
    httpClientFactory: CertificateTransparencyInterceptorFactory,
    apiKeyInterceptor: ApiKeyInterceptor
) : GraphQLClient(
    context, authHeaderInterceptor, userAgentInterceptor, keyValueStorage, serverConfigRepository,
    oAuthRepository, errorConverter, httpClientFactory, apiKeyInterceptor
)
