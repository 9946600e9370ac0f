/*
 * Describes to Retrofit the HTTP calls the app makes against the server's PHP endpoints, covering
 * sign-in and token refresh, routes, jobs, clients, work orders, users, messages, supplies, images
 * and file exports. Every call is a suspend function returning Retrofit's Response, so a non-2xx
 * status comes back as a value rather than an exception, and the caller must check isSuccessful
 * and handle a possibly null body. Form posts send @Field values, and a null argument is left out
 * of the body; uploads use multipart parts instead. Endpoints whose JSON does not fit a shared
 * model get their own wrapper classes nested here, with @SerializedName mapping snake_case keys.
 */
package com.zentalix.blizzard.data.api

import com.zentalix.blizzard.data.model.ApiResponse
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.ImageUploadResponse
import com.zentalix.blizzard.data.model.ImagesResponse
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.model.LoginResponse
import com.zentalix.blizzard.data.model.Message
import com.zentalix.blizzard.data.model.NotificationCounts
import com.zentalix.blizzard.data.model.RefreshResponse
import com.zentalix.blizzard.data.model.ServiceRequest
import com.zentalix.blizzard.data.model.Supply
import com.zentalix.blizzard.data.model.SupplyBucketSize
import com.zentalix.blizzard.data.model.User
import com.zentalix.blizzard.data.model.WorkOrderResponse
import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * A Retrofit proxy implements this at run time. The relative paths resolve against the base URL
 * that Retrofit instance is built with, and Retrofit requires that base to end in a slash.
 */
interface BlizzardApiService {

    // ========== Authentication ==========

    @FormUrlEncoded
    @POST("api/auth/login.php")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("device_id") deviceId: String? = null
    ): Response<LoginResponse>

    // Legacy login endpoint
    @FormUrlEncoded
    @POST("api/login.php")
    suspend fun loginLegacy(
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<LoginResponse>

    /**
     * Exchanges a refresh token for new credentials. As in login, a null deviceId is not posted at
     * all.
     */
    @FormUrlEncoded
    @POST("api/auth/refresh.php")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("device_id") deviceId: String? = null
    ): Response<RefreshResponse>

    /**
     * Ends one session by naming its refresh token, in contrast to logoutAll below.
     */
    @FormUrlEncoded
    @POST("api/auth/logout.php")
    suspend fun logout(
        @Field("refresh_token") refreshToken: String
    ): Response<ApiResponse>

    /**
     * A bodyless POST with no parameters. Unlike logout, nothing in the call itself names a
     * refresh token or picks out a session.
     */
    @POST("api/auth/logout_all.php")
    suspend fun logoutAll(): Response<ApiResponse>

    /**
     * Returns the user in UserResponse together with a separate list of route names.
     */
    @GET("api/get_user_info.php")
    suspend fun getCurrentUser(): Response<UserResponse>

    // ========== Routes ==========

    @GET("api/get_routes.php")
    suspend fun getRoutes(): Response<RoutesResponse>

    /**
     * A null color is dropped from the form, so in that case the server receives only route_name.
     */
    @FormUrlEncoded
    @POST("api/add_route.php")
    suspend fun addRoute(
        @Field("route_name") routeName: String,
        @Field("color") color: String?
    ): Response<ApiResponse>

    /**
     * Either name or color may be null, and each null one is omitted. For example, updateRoute(4,
     * null, value) posts only route_id and color.
     */
    @FormUrlEncoded
    @POST("api/update_route.php")
    suspend fun updateRoute(
        @Field("route_id") routeId: Int,
        @Field("route_name") routeName: String?,
        @Field("color") color: String?
    ): Response<ApiResponse>

    /**
     * Deletes a route by its numeric id, whereas resetRouteStatus addresses a route by its name
     * string.
     */
    @FormUrlEncoded
    @POST("api/delete_route.php")
    suspend fun deleteRoute(
        @Field("route_id") routeId: Int
    ): Response<ApiResponse>

    @FormUrlEncoded
    @POST("api/reset_route_status.php")
    suspend fun resetRouteStatus(
        @Field("route") route: String
    ): Response<ApiResponse>

    /**
     * The entire new ordering travels as a single string field. How it is encoded is left to the
     * caller and must match what the server parses.
     */
    @FormUrlEncoded
    @POST("api/update_route_sort.php")
    suspend fun updateRouteSort(
        @Field("routes") routes: String
    ): Response<ApiResponse>

    /**
     * Reorders the jobs within one route. The route is named as a string, and all the client ids
     * are packed into one string field.
     */
    @FormUrlEncoded
    @POST("api/update_job_sort.php")
    suspend fun updateJobSort(
        @Field("route_name") routeName: String,
        @Field("client_ids") clientIds: String
    ): Response<ApiResponse>

    // ========== Jobs & Clients ==========

    @GET("api/get_jobs.php")
    suspend fun getJobs(
        @Query("route") route: String? = null,
        @Query("search") search: String? = null
    ): Response<JobsResponse>

    // Note: This API returns flat job record and separate client object, not nested
    @GET("api/get_job.php")
    suspend fun getJob(
        @Query("job_id") jobId: Int
    ): Response<JobResponse>

    /**
     * jobStatus is sent verbatim as a string, and no set of allowed values is enforced here.
     */
    @FormUrlEncoded
    @POST("api/update_job_status.php")
    suspend fun updateJobStatus(
        @Field("job_id") jobId: Int,
        @Field("job_status") jobStatus: String
    ): Response<ApiResponse>

    /**
     * Both filters are optional query parameters. A null search or highlight leaves that parameter
     * out of the URL entirely.
     */
    @GET("api/get_clients.php")
    suspend fun getClients(
        @Query("search") search: String? = null,
        @Query("highlight") highlight: Int? = null
    ): Response<ClientsResponse>

    @FormUrlEncoded
    @POST("api/save_client.php")
    suspend fun saveClient(
        @FieldMap fields: Map<String, String>
    ): Response<ApiResponse>

    // ========== Service Requests (Work Orders) ==========

    @GET("api/get_service_requests.php")
    suspend fun getServiceRequests(
        @Query("status") status: String? = null,
        @Query("job_id") jobId: Int? = null,
        @Query("client_id") clientId: Int? = null,
        @Query("search") search: String? = null
    ): Response<ServiceRequestsResponse>

    // This endpoint has a unique response format - returns success + work_orders array
    data class ServiceRequestsResponse(
        val success: Boolean,
        @SerializedName("work_orders") val workOrders: List<ServiceRequest>?
    )

    /**
     * Takes an arbitrary field map like saveClient, but answers with WorkOrderResponse rather than
     * the generic ApiResponse.
     */
    @FormUrlEncoded
    @POST("api/save_work_order.php")
    suspend fun saveWorkOrder(
        @FieldMap fields: Map<String, String>
    ): Response<WorkOrderResponse>

    /**
     * Changes only the status of one work order, addressed by work_order_id.
     */
    @FormUrlEncoded
    @POST("api/update_service_request_status.php")
    suspend fun updateServiceRequestStatus(
        @Field("work_order_id") workOrderId: Int,
        @Field("status") status: String
    ): Response<ApiResponse>
    
    // ========== Work Order Images ==========
    
    @Multipart
    @POST("api/upload_work_order_image.php")
    suspend fun uploadWorkOrderImage(
        @Part("work_order_id") workOrderId: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<ImageUploadResponse>

    // ========== Users ==========

    @GET("api/get_users.php")
    suspend fun getUsers(): Response<UsersResponse>

    /**
     * The reply is decoded into ActiveUsersResponse, whose users list may be null when the key is
     * missing.
     */
    @GET("api/get_active_users.php")
    suspend fun getActiveUsers(): Response<ActiveUsersResponse>

    /**
     * The field map supplies every user attribute, and nothing here checks which keys are present.
     */
    @FormUrlEncoded
    @POST("api/create_user.php")
    suspend fun createUser(
        @FieldMap fields: Map<String, String>
    ): Response<ApiResponse>

    /**
     * Uses the same map-based form as createUser, so the caller decides which key identifies the
     * user being changed.
     */
    @FormUrlEncoded
    @POST("api/update_user.php")
    suspend fun updateUser(
        @FieldMap fields: Map<String, String>
    ): Response<ApiResponse>

    @FormUrlEncoded
    @POST("api/delete_user.php")
    suspend fun deleteUser(
        @Field("user_id") userId: Int
    ): Response<ApiResponse>

    // ========== Messaging ==========

    @GET("api/get_incoming_messages.php")
    suspend fun getIncomingMessages(
        @Query("status") status: String? = null,
        @Query("type") type: String? = null,
        @Query("limit") limit: Int = 100,
        @Query("offset") offset: Int = 0
    ): Response<MessagesResponse>

    /**
     * Marks one message read. messageType is posted alongside the id and passed through exactly as
     * given.
     */
    @FormUrlEncoded
    @POST("api/mark_message_read.php")
    suspend fun markMessageRead(
        @Field("message_id") messageId: Int,
        @Field("message_type") messageType: String
    ): Response<ApiResponse>

    // This endpoint has unique response format - returns success + messages array
    data class MessagesResponse(
        val success: Boolean,
        val messages: List<Message>?,
        val total: Int?
    )

    /**
     * Wrapper for getActiveUsers. When the JSON lacks the users key, Gson leaves the list null
     * rather than empty.
     */
    data class ActiveUsersResponse(
        val success: Boolean,
        val users: List<User>?
    )

    // ========== Notifications ==========

    @GET("api/get_notification_counts.php")
    suspend fun getNotificationCounts(): Response<NotificationCounts>

    // ========== Exports ==========

    @GET("api/export_client_list.php")
    suspend fun exportClientList(
        @Query("route") route: String? = null
    ): Response<ResponseBody>

    @GET("api/export_job_sheets.php")
    suspend fun exportJobSheets(
        @Query("route") route: String? = null
    ): Response<ResponseBody>

    /**
     * Unlike the other two exports, the route is required here, so the parameter always appears in
     * the URL.
     */
    @GET("api/export_route_sheet.php")
    suspend fun exportRouteSheet(
        @Query("route") route: String
    ): Response<ResponseBody>

    // ========== Supplies ==========
    
    @GET("api/get_supplies.php")
    suspend fun getSupplies(
        @Query("supply_type") supplyType: String? = null
    ): Response<SuppliesResponse>
    
    /**
     * Takes no parameters, and the list is read from the bucket_sizes key of
     * SupplyBucketSizesResponse.
     */
    @GET("api/get_supply_bucket_sizes.php")
    suspend fun getSupplyBucketSizes(): Response<SupplyBucketSizesResponse>
    
    /**
     * A null removal time or notes is left out of the form. An empty notes string still posts an
     * empty notes field, and date and time go as plain strings in whatever format the server parses.
     */
    @FormUrlEncoded
    @POST("api/log_supply_removal.php")
    suspend fun logSupplyRemoval(
        @Field("supply_id") supplyId: Int,
        @Field("removal_date") removalDate: String,
        @Field("removal_time") removalTime: String?,
        @Field("bucket_size_id") bucketSizeId: Int,
        @Field("bucket_count") bucketCount: Int,
        @Field("user_id") userId: Int,
        @Field("notes") notes: String?
    ): Response<SupplyRemovalResponse>
    
    // Supply response data classes
    data class SuppliesResponse(
        val success: Boolean,
        val supplies: List<Supply>?
    )
    
    /**
     * Maps the JSON key bucket_sizes onto bucketSizes. Without the annotation, Gson would look for
     * a key named bucketSizes and leave the list null.
     */
    data class SupplyBucketSizesResponse(
        val success: Boolean,
        @SerializedName("bucket_sizes") val bucketSizes: List<SupplyBucketSize>?
    )
    
    /**
     * Every field except success is nullable, so a reply carrying only success and message still
     * decodes. tons_removed arrives as a Double.
     */
    data class SupplyRemovalResponse(
        val success: Boolean,
        val message: String?,
        @SerializedName("removal_id") val removalId: Int?,
        @SerializedName("tons_removed") val tonsRemoved: Double?,
        val supply: Supply?,
        val user: User?
    )

    // ========== Images ==========

    @Multipart
    @POST("api/upload_image.php")
    suspend fun uploadImage(
        @Part("client_id") clientId: RequestBody,
        @Part image: MultipartBody.Part,
        @Part("image_type") imageType: RequestBody,
        @Part("description") description: RequestBody?
    ): Response<ImageUploadResponse>

    /**
     * Fetches the images for one client by plain integer id. uploadImage, by contrast, sends the
     * client id as a multipart RequestBody.
     */
    @GET("api/get_client_images.php")
    suspend fun getClientImages(
        @Query("client_id") clientId: Int
    ): Response<ImagesResponse>

    /**
     * A null imageId or imagePath omits that field from the form, leaving the other as the only
     * identifier sent.
     */
    @FormUrlEncoded
    @POST("api/delete_image.php")
    suspend fun deleteImage(
        @Field("image_id") imageId: Int?,
        @Field("image_path") imagePath: String?
    ): Response<ApiResponse>

    // ========== Response Wrappers ==========

    // This API returns nested structure: {success, user, routes}
    data class UserResponse(
        val success: Boolean,
        val user: User?,
        val routes: List<String>?  // Extra field, not part of User model
    )

    // This API returns flat job + client separately, not nested
    data class JobResponse(
        val success: Boolean,
        val job: Job?,
        val client: Client?
    )
}
