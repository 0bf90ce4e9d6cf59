/*
 * Tests EditViewModel directly, with no screen. handleImages loads pages from uri strings, and
 * applyFilter, rotate and clearing the view model are checked against editImageListState and
 * errorImageIndexListState. The jobs from handleImages and applyFilter are joined inside
 * runBlocking, so each assertion sees finished work. The @After hook pushes pending snapshot
 * writes through the main looper before the next test starts.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.LogUtils
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.base.apply
import com.dev.module_file_scan.ui.file_scan.page.camera.photo
import com.dev.module_file_scan.ui.file_scan.state.FilterItem
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class EditViewModelTest {

    /**
     * Used both as the view model's Application and as the Context that photo writes its cache
     * files to.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** LogUtils sets itself up on first use and needs a Looper then, as the app's screens give it. */
    @Before
    fun loadLogUtilsOnTheMainThread() {
        LogUtils.getConfig()
    }

    /** The pages were written off the main thread: let the main looper apply them before it is reset. */
    @After
    fun applyStateWrites() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Copies every pixel row by row with a stride of width, so two bitmaps can be compared with
     * contentEquals.
     */
    private fun Bitmap.pixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }

    @Test
    fun unreadablePagesAreReportedByTheirOneBasedNumber() = runBlocking {
        val vm = EditViewModel(app)
        val good = app.photo("good", 20, 30, Color.GREEN)
        // The inputs are good, missing, good, missing, so pages 2 and 4 fail and the two readable
        // copies are kept in order.
        vm.handleImages(app, listOf(good, "file:///missing.jpg", good, "file:///gone/4.jpg")).join()
        assertEquals(listOf(2, 4), vm.errorImageIndexListState)
        assertEquals(2, vm.editImageListState.size)
        // The kept page keeps the source's 20 by 30 size.
        assertEquals(20 to 30, vm.editImageListState[0].dewarpImage.let { it.width to it.height })
    }

    @Test
    fun rotateTurnsThePageAndItsFilterAQuarterTurn() = runBlocking {
        val vm = EditViewModel(app)
        vm.handleImages(app, listOf(app.photo("wide", 40, 20, Color.RED))).join()
        // A filter goes on first, so the check covers filteredImage turning together with the
        // page.
        vm.applyFilter(0, FilterItem.Gray, false).join()
        vm.rotate(0)
        val page = vm.editImageListState[0]
        assertEquals(90, page.rotation)
        // A 40 by 20 picture turned by 90 degrees becomes 20 by 40, and so does its filtered copy.
        assertEquals(20 to 40, page.dewarpImage.width to page.dewarpImage.height)
        assertEquals(20 to 40, page.filteredImage!!.width to page.filteredImage!!.height)
    }

    @Test
    fun aNewFilterReplacesTheOldOneAndApplyAllCoversEveryPage() = runBlocking {
        val vm = EditViewModel(app)
        val page = app.photo("page", 16, 16, Color.rgb(90, 140, 200))
        vm.handleImages(app, listOf(page, page)).join()

        vm.applyFilter(0, FilterItem.Brighten, false).join()
        val brightened = vm.editImageListState[0].filteredImage!!.asAndroidBitmap().getPixel(8, 8)
        // The source's blue channel is 200, and Brighten raises it above that.
        assertTrue(Color.blue(brightened) > 200)
        vm.applyFilter(0, FilterItem.Gray, false).join()
        // The expected result is Gray applied to the unfiltered page, so a match shows that Gray
        // replaced Brighten and was not stacked on it.
        val expected = FilterItem.Gray.apply(vm.editImageListState[0].dewarpImage)!!.asAndroidBitmap()
        assertTrue(expected.pixels().contentEquals(vm.editImageListState[0].filteredImage!!.asAndroidBitmap().pixels()))
        // With false, only page 0 gets the filter.
        assertEquals(null, vm.editImageListState[1].filteredImage)

        // With true, every page gets BlackAndWhite, so each pixel is pure black or pure white.
        vm.applyFilter(0, FilterItem.BlackAndWhite, true).join()
        vm.editImageListState.forEach {
            assertTrue(it.filteredImage!!.asAndroidBitmap().pixels().all { p -> p == Color.BLACK || p == Color.WHITE })
        }
    }

    @Test
    fun leavingTheScreenCancelsItsWork() {
        val store = ViewModelStore()
        // Built through a ViewModelProvider so that store.clear() runs the view model's clearing;
        // isActive then checks it as a CoroutineScope.
        val vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[EditViewModel::class.java]
        store.clear()
        assertFalse(vm.isActive)
    }
}
