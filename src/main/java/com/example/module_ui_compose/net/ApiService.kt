/*
 * Declares the Retrofit endpoints as suspend functions; each body is parsed by the converter the
 * Retrofit instance was built with.
 */
package com.example.module_ui_compose.net

import com.example.module_ui_compose.net.data.AllResourceBean
import com.example.module_ui_compose.net.data.BaseBean
import com.example.module_ui_compose.net.data.PositionBean
import com.example.module_ui_compose.net.data.SpecificBean
import com.example.module_ui_compose.net.data.SpecificSubBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("static/category?pkg_name=com.test.test")
    suspend fun AllResourceType(): BaseBean<List<AllResourceBean>>


    @GET("statics/category?pkg_name=com.test.test")
    suspend fun SpecificSubType(@Query("category_id") category_id: String): BaseBean<SpecificSubBean>


    /**
     * Same path and package query as AllResourceType, with category_id appended as an extra query
     * parameter.
     */
    @GET("static/category?pkg_name=com.test.test")
    suspend fun SpecificType(@Query("category_id") category_id: String): BaseBean<List<SpecificBean>>


    /**
     * Here the package name is a query parameter, and the response is not wrapped in BaseBean.
     */
    @GET("getIpLocation")
    suspend fun getPosition(@Query("pkg_name") pkg_name: String): PositionBean


}
