package com.example.module_ui_compose.net.data

/** The backend's reply: code 200 means data holds the answer. */
data class BaseBean<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)

/** A top-level resource category. */
data class AllResourceBean(val id: String = "", val name: String = "")

/** An entry of a category: a sub-category or a downloadable resource (url, file type). */
data class SpecificBean(val id: String = "", val name: String = "", val type: String = "", val url: String = "")

/** One category with its entries. */
data class SpecificSubBean(val id: String = "", val name: String = "", val list: List<SpecificBean> = emptyList())

/** Where the caller's address lies. */
data class PositionBean(val ip: String = "", val country: String = "", val province: String = "", val city: String = "")
