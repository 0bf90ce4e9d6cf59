/*
 * Fetches a location for a package name in the view model's scope and publishes each successful
 * result on a shared flow.
 */
package com.example.module_ui_compose.net.model

import androidx.lifecycle.viewModelScope
import com.example.module_ui_compose.net.ApiService
import com.example.module_ui_compose.net.RetrofitClient
import com.example.module_ui_compose.net.data.PositionBean
import com.dorvevo.common.viewModel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PositionModel : BaseViewModel() {
    /**
     * With no replay or buffer, emit waits until every current collector takes the value, and a
     * value emitted while nobody collects is lost.
     */
    private val _positionFlow = MutableSharedFlow<PositionBean>()
    val positionFlow: Flow<PositionBean> = _positionFlow

    fun getPosition(pkgName:String) {
        viewModelScope.launch {
            // Fetch the location for the package and publish it to collectors
            runCatching {
                // Failures are caught and dropped, so nothing is emitted.
                RetrofitClient.retrofit.create(ApiService::class.java).getPosition(pkgName)
            }.onSuccess { _positionFlow.emit(it) }
        }
    }
}
