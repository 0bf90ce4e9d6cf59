/*
 * Loads the resume templates once, when the model is created, and holds them as Compose state. The
 * init coroutine asks the backend for every resource category, picks the one whose name equals
 * TEMPLATE_CATEGORY and fetches that category's items into templates. Any failure along the way
 * leaves templates at its empty list and sets message for the screen to show.
 */
package com.example.module_zqc_docx_tools.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.dorvevo.common.viewModel.BaseViewModel
import com.example.module_ui_compose.net.ApiService
import com.example.module_ui_compose.net.RetrofitClient
import com.example.module_ui_compose.net.data.SpecificBean
import kotlinx.coroutines.launch

/**
 * The resume templates of the backend's "简历模板" category, and the state of their download.
 */
class TemplateViewModel : BaseViewModel() {
    /**
     * Replaced as a whole list on success, so observers see one change; only this class can write
     * it.
     */
    var templates by mutableStateOf<List<SpecificBean>>(emptyList())
        private set
    var message by mutableStateOf<String?>(null)
        private set
    /** Percent of the running download, null when none runs. */
    var progress by mutableStateOf<Int?>(null)
    var downloadedPath by mutableStateOf<String?>(null)

    init {
        viewModelScope.launch {
            runCatching {
                val api = RetrofitClient.retrofit.create(ApiService::class.java)
                // first throws when no category name matches exactly, which runCatching routes to
                // the same failure message as a network error; a null data list counts as empty.
                val category = api.AllResourceType().data.orEmpty().first { it.name == TEMPLATE_CATEGORY }
                api.SpecificType(category.id).data.orEmpty()
            }.onSuccess { templates = it }.onFailure { message = "模板加载失败，请稍后重试" }
        }
    }

    companion object {
        const val TEMPLATE_CATEGORY = "简历模板"
    }
}
