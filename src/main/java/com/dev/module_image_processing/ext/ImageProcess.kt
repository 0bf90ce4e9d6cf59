package com.dev.module_image_processing.ext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Setting names of the image service's two credentials (app id, secret code). */
const val SERVICE_APP_ID = "app.services.app_id"
const val SERVICE_SECRET_CODE = "app.services.secret_code"

/**
 * Runs a remote image job: emits [ImageProcessState.Start], then what [block] answers. [block]
 * gets the two service credentials [app id, secret code] from the settings (empty when unset, and
 * the service refuses then); any failure becomes [ImageProcessState.Error].
 */
fun imageProcess(block: suspend (List<String>) -> Flow<ImageProcessState>): Flow<ImageProcessState> =
    flow {
        emit(ImageProcessState.Start)
        val credentials = listOf(
            System.getProperty(SERVICE_APP_ID, ""),
            System.getProperty(SERVICE_SECRET_CODE, "")
        )
        emitAll(block(credentials))
    }.catch {
        emit(ImageProcessState.Error("图片处理失败：${it.message ?: it.javaClass.simpleName}"))
    }.flowOn(Dispatchers.IO)
