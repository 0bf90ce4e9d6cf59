/*
 * Holds the edit screen's pages as Compose state and the operations that change them, along with
 * scan-record queries through a database DAO that is opened lazily. Every page edit copies
 * editImageListState, changes the copy and assigns it back, so readers only ever see whole lists.
 * Image processing, filtering and saving run as coroutines on this class's own SupervisorJob
 * scope, so one failing job leaves the others running; the scope is cancelled when the view model
 * is cleared. Record deletion runs on viewModelScope instead.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.dev.module_file_scan.room.ScanDatabase
import com.dev.module_file_scan.room.entity.ScanRecord
import com.dev.module_file_scan.ui.file_scan.state.EditImageState
import com.dev.module_file_scan.ui.file_scan.state.FilterItem
import com.dev.module_image_processing.ext.LoadingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

import org.burnoutcrew.reorderable.ItemPosition
import org.threeten.bp.LocalDate

class EditViewModel constructor(
    application: Application
) : AndroidViewModel(application),
    CoroutineScope by CoroutineScope(SupervisorJob()) {

    /**
     * The database is opened on first use, so nothing is touched until a method reads scanDao.
     */
    internal val scanDao by lazy {
        ScanDatabase.getDatabase(getApplication()).scanDao()
    }

    /**
     * Pages in display order. The state holds a read-only List, so every edit assigns a new list,
     * and that assignment is what notifies Compose readers.
     */
    var editImageListState by mutableStateOf(emptyList<EditImageState>())
        internal set

    var loadingState by mutableStateOf(LoadingState())
        internal set

    /**
     * 加载图像失败时记录到此处
     */
    var errorImageIndexListState by mutableStateOf(emptyList<Int>())
        internal set

    /**
     * Returns the launched Job, which runs on this class's scope rather than viewModelScope.
     */
    fun handleImages(context: Context, uriList: List<String>) = launch {
        uriList.processImages(context, this@EditViewModel)
    }

    fun clearErrorImageList() {
        errorImageIndexListState = emptyList()
    }

    fun rotate(currentPage: Int) {
        // An out-of-range page is ignored. For example, page 3 of a 3-page list does nothing.
        if (currentPage < 0 || currentPage >= editImageListState.size) return
        val list = editImageListState.toMutableStateList()
        val editImageState = list[currentPage]
        // Rotates 90 degrees about the image centre. createBitmap then sizes the result to the
        // rotated bounds, so an 800x600 page becomes 600x800.
        val matrix = Matrix().apply {
            setRotate(
                90f,
                editImageState.dewarpImage.width.toFloat() / 2,
                editImageState.dewarpImage.height.toFloat() / 2
            )
        }
        list[currentPage] = editImageState.copy(
            dewarpImage = Bitmap.createBitmap(
                editImageState.dewarpImage.asAndroidBitmap(),
                0,
                0,
                editImageState.dewarpImage.width,
                editImageState.dewarpImage.height,
                matrix,
                true
            ).asImageBitmap(),
            // A chosen filter's image turns with the page, so the page keeps showing its filter.
            filteredImage = editImageState.filteredImage?.let {
                Bitmap.createBitmap(it.asAndroidBitmap(), 0, 0, it.width, it.height, matrix, true)
                    .asImageBitmap()
            },
            rotation = (editImageState.rotation + 90) % 360
        )
        LogUtils.d("rotate: 旋转" + list[currentPage].rotation)
        editImageListState = list
    }

    fun delete(currentPage: Int) {
        if (currentPage < 0 || currentPage >= editImageListState.size) return
        val list = editImageListState.toMutableStateList()
        // Later pages shift down by one. Removing page 1 from [A,B,C] leaves [A,C].
        list.removeAt(currentPage)
        editImageListState = list
    }

    fun applyFilter(currentPage: Int, filterItem: FilterItem, applyAll: Boolean) = launch {
        // Wrapping the filter in a flow and collecting it runs the filter inside the launched
        // coroutine. The string it emits is discarded by collect().
        flow<String> {
            applyFilterCollect(filterItem, applyAll, currentPage, this@EditViewModel)
        }.collect()
    }

    fun switchPositions(from: ItemPosition, to: ItemPosition) {
        LogUtils.d("switchPositions: $from,$to")
        val list = editImageListState.toMutableList()
        // removeAt runs first, so to.index applies to the shortened list. Moving 0 to 2 in [A,B,C]
        // gives [B,C] and then [B,C,A].
        list.add(
            to.index,
            list.removeAt(from.index)
        )
        editImageListState = list
    }

    /**
     *
     * [saveToPublic]是否保存到公有化目录中，如果为false 就保存到私有化目录中
     * [share] 是否在保存文件之后执行分享
     * [saveCallback] 保存结果的回调
     */
    fun saveToFile(
        context: Context,
        isPdfType: Boolean,
        unSelectList: List<EditImageState>,
        saveToPublic: Boolean = true,
        share: Boolean = false,
        packageName: String? = null,
        saveCallback: (Boolean) -> Unit,
    ) = launch {
        // flowOn moves only the source block onto Dispatchers.IO, and later stages run in the
        // launching coroutine. flatMapConcat finishes each emitted image before it starts the
        // next, so results arrive in source order.
        flow {
            saveToFileSource( editImageListState, unSelectList)
        }
            .flowOn(Dispatchers.IO)
            .flatMapConcat { editableImage ->
                saveToFileResult(editableImage, share, isPdfType, context)
            }
            .transform {
                saveTransformed(it, saveToPublic, context, share, packageName)
            }
            .onEmpty {
                // Runs only when the upstream completes without emitting anything.
                saveToFileEmpty()
            }
            .onStart {
                // Runs before any upstream work starts, even though it is placed after onEmpty in
                // the chain.
                saveToFileStart(saveToPublic)
            }
            .onCompletion {
                // Receives the terminating exception, or null on normal completion, once every
                // item has passed through.
                saveToFileCompletion(action = it)
            }
            .collect(saveToFileCollector(saveCallback, saveToPublic, isPdfType))

    }

    /**
     * The record is dated with the device's local date at the moment of the call.
     */
    internal fun buildScanRecord(uri: String): ScanRecord {
        return ScanRecord(
            uri = uri,
            date = LocalDate.now()
        )
    }

    fun loadRecordsForTodayFlow(): Flow<List<ScanRecord>> {
        // The date is fixed when this is called, so a flow still collected after midnight keeps
        // querying the earlier day.
        return scanDao.loadRecordsForTodayFlow(LocalDate.now())
    }

    fun loadRecords(): Flow<List<ScanRecord>> {
        return scanDao.loadAllRecordsFlow()
    }

    fun deleteRecordById(uid: Int) {
        // Runs on viewModelScope, so the delete is cancelled if the view model is cleared first.
        viewModelScope.launch {
            scanDao.deleteRecordById(uid)
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }

}
