/*
 * Exposes the conversion history of one format pair as a live list, and deletes chosen entries
 * together with their result files.
 */
package com.dev.module_file_scan.ui.file_convert.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dev.module_file_scan.model.ConvertDatabase
import com.dev.module_file_scan.model.ConvertHistoryEntity
import com.fwlst.lib_base.BaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File

/**
 * 一个格式对的转换历史
 */
class ConvertHistoryViewModel(oriFormat: String, destFormat: String) : ViewModel() {

    /**
     * BaseApp.application must be set before construction, or the !! throws.
     */
    private val dao = ConvertDatabase.getDatabase(BaseApp.application!!).convertHistoryDao()

    /**
     * Collection starts at construction and the list starts empty, so it is already live before
     * the screen subscribes.
     */
    val history: StateFlow<List<ConvertHistoryEntity>> = dao.loadHistoryFlow(oriFormat, destFormat)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * 删除记录及其转换结果文件
     */
    fun deleteHistory(list: List<ConvertHistoryEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Files are deleted before rows; a failed file delete returns false and is ignored.
            list.forEach { File(it.destPath).delete() }
            dao.delete(list)
        }
    }
}
