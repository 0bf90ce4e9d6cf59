/*
 * Builds the document edit screen: a pager of scanned pages with a dot indicator, a bottom bar for
 * rotate, filter and delete, a filter strip, and a modal sheet for choosing pages and format
 * before sharing or saving. EditScreen owns the local UI state (sheet, dialogs, saved flag, filter
 * choice, excluded pages) and passes it down to the smaller composables. Every change to the page
 * list goes through EditViewModel and is addressed by the pager's current page index. Images are
 * loaded once, when the lifecycle reports ON_CREATE, and ShowDialogs reacts to the view model's
 * loading and error state. Back and the top bar close the sheet first, then warn about unsaved
 * work, then finish the activity.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.CheckedTextView
import com.dev.module_file_scan.base.IconCheckedTextView
import com.dev.module_file_scan.base.TextAddImage
import com.dev.module_file_scan.base.TopBar
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.theme.colorFF333333
import com.dev.module_file_scan.theme.colorFFF4F7F9
import com.dev.module_file_scan.ui.file_scan.state.EditImageState
import com.dev.module_file_scan.ui.file_scan.state.FilterItem
import com.dev.module_file_scan.ui.main.RouteUtils
import com.dev.module_image_processing.ext.LoadingDialog
import com.dev.module_image_processing.ext.TipsDialog
import com.fwlst.lib_base.utils.MmkvUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Preview only: it calls viewModel(), so a ViewModelStoreOwner must be in scope, and it passes a
 * one-element uri list.
 */
@Preview(showBackground = true, widthDp = 375, heightDp = 600)
@Composable
private fun EditScreenPreview() {
    val controller = rememberNavController()
    val images = listOf("")
    val viewModel: EditViewModel = viewModel()
    EditScreen(controller, images, viewModel)
}

/**
 * 编辑页面
 * @param navHostController NavHostController
 * @param uriList List<String>
 * @param vm EditViewModel
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditScreen(
    navHostController: NavHostController,
    uriList: List<String>,
    vm: EditViewModel
) {
    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded. show and hide
    // are suspend calls, which is why the coroutine scope below exists.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val scope: CoroutineScope = rememberCoroutineScope()
    // pageCount is a lambda that is read on each access, so the pager follows the view model list
    // as pages are deleted without the state being recreated.
    val pagerState = rememberPagerState(pageCount = {
        vm.editImageListState.size
    })
    // context is passed to view model calls and cast to Activity to finish. If it is not an
    // Activity, the safe cast makes finish a no-op.
    val context = LocalContext.current

    // 显示返回提示对话框
    val tipDialogState = remember {
        mutableStateOf(false)
    }

    // 判断是否已经保存成功
    val tag = remember {
        // Set from each saveToFile callback. Once it is true, back finishes the activity without
        // showing the unsaved prompt.
        mutableStateOf(false)
    }

    // 显示底部滤镜view
    val filterViewState = remember {
        mutableStateOf(false)
    }

    // 可分享的文件列表
    val unSelectEditState = remember {
        // Despite the comment above, this holds the pages excluded from sharing, not the selected
        // ones. The sheet shows images.size minus this size as the selected count, and saveToFile
        // receives this list.
        mutableStateOf(emptyList<EditImageState>())
    }
    // 默认分享为pdf
    val checkedPdf = remember {
        mutableStateOf(true)
    }

    // 记录当前滤镜
    var filterItem by remember {
        // Lives in EditScreen, so it survives the filter strip closing, and Apply to all reuses
        // the last filter the user picked.
        mutableStateOf<FilterItem>(FilterItem.Original)
    }
    // 图片数量变化时，当前页不超过最后一页
    LaunchedEffect(vm.editImageListState.size) {
        // Example: three pages, viewing index 2, and one is deleted. The size becomes 2, so the
        // target is min(1, 2) = 1.
        pagerState.scrollToPage(
            minOf(
                vm.editImageListState.size - 1,
                pagerState.currentPage
            )
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Saved with this back stack entry, so coming back from Sort does not load the pages again.
    val imagesHandled = rememberSaveable { mutableStateOf(false) }

    DisposableEffect(lifecycleOwner) {
        // Adding an observer replays events up to the owner's current state, so ON_CREATE still
        // arrives when the owner was already created before this composition. Images are therefore
        // loaded once for each back stack entry.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE && !imagesHandled.value) {
                imagesHandled.value = true
                vm.handleImages(context, uriList)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops the old owner from calling back into this
        // composition after it leaves or after the owner changes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Wraps the suspend show() so that ShowDialogs can open the sheet from a plain click callback.
    fun showSheet() {
        scope.launch {
            sheetState.show()
        }
    }

    // 显示一些弹窗
    ShowDialogs(
        vm,
        context,
        navHostController,
        tipDialogState,
        { showSheet() }
    )

    // The order matters. An open sheet is closed first. Otherwise, unsaved and non-empty work
    // raises the exit prompt. An empty list or a saved result finishes the activity directly.
    BackHandler {
        if (sheetState.isVisible) {
            scope.launch {
                sheetState.hide()
            }
        } else {
            if (!tag.value && vm.editImageListState.isNotEmpty()) {
                tipDialogState.value = true
            } else {
                (context as? Activity)?.finish()
            }
        }
    }

    // All four sheet actions send the current format flag and the excluded pages to saveToFile.
    // The three share actions pass false, true and differ only by target package name, with none
    // given for More. Save-local passes true, false.
    ModalBottomSheetLayout(
        sheetContent = {
            SheetContent(
                vm.editImageListState,
                unSelectEditState,
                checkedPdf,
                onWechat = {
                    vm.saveToFile(
                        context,
                        checkedPdf.value,
                        unSelectEditState.value,
                        false,
                        true,
                        "com.tencent.mm"
                    ) {
                        // The callback's Boolean replaces the saved flag. A false result keeps or
                        // resets it, so back still prompts.
                        tag.value = it
                    }
                },
                onQq = {
                    vm.saveToFile(
                        context,
                        checkedPdf.value,
                        unSelectEditState.value,
                        false,
                        true,
                        "com.tencent.mobileqq"
                    ) {
                        tag.value = it
                    }
                },
                onMore = {
                    vm.saveToFile(
                        context,
                        checkedPdf.value,
                        unSelectEditState.value,
                        false,
                        true
                    ) {
                        tag.value = it
                    }
                },
                onSaveLocal = {
                    vm.saveToFile(
                        context,
                        checkedPdf.value,
                        unSelectEditState.value,
                        true,
                        false
                    ) {
                        tag.value = it
                    }
                }
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetElevation = 8.dp,
        sheetBackgroundColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Applies the same three-step rule as the BackHandler above. A change to one must be
            // copied to the other.
            TopBar({
                if (sheetState.isVisible) {
                    scope.launch {
                        sheetState.hide()
                    }
                } else {
                    if (!tag.value && vm.editImageListState.isNotEmpty()) {
                        tipDialogState.value = true
                    } else {
                        (context as? Activity)?.finish()
                    }
                }
            }, "文件扫描") {
                EditTopBarActions(this, navHostController)
            }
            // weight(1f) gives the pager all the height left after the top bar and the bottom
            // panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                CenterView(vm.editImageListState, pagerState)
            }
            // The filter strip replaces the bottom bar while it is open. Done removes it, which
            // also drops the strip's own Apply to all checkbox state.
            if (filterViewState.value) {
                FilterView(
                    { item, applyAll ->
                        filterItem = item
                        // Applies the filter to the current page, or to all pages when the strip's
                        // checkbox is ticked.
                        vm.applyFilter(pagerState.currentPage, filterItem, applyAll)
                    },
                    {
                        // Runs when the checkbox is turned on and applies the last chosen filter
                        // to every page. Before any choice is made, that filter is Original.
                        vm.applyFilter(pagerState.currentPage, filterItem, true)
                    },
                    {
                        filterViewState.value = false
                    }
                )
            } else {
                // Each action addresses the page the pager shows. After a delete, the pager's page
                // count and the clamp effect above follow the shorter list.
                BottomBar(
                    onSort = {
                        RouteUtils.navTo(
                            navHostController,
                            "module_file_scan/Sort",
                            backStackRouteName = "module_file_scan/Edit/{arg}"
                        )
                    },
                    onRotate = {
                        vm.rotate(pagerState.currentPage)
                    },
                    onFilter = {
                        filterViewState.value = true
                    },
                    onDelete = {
                        vm.delete(pagerState.currentPage)
                    },
                    onSave = {
                        scope.launch {
                            // Same as showSheet. The sheet's exclusions and format choice persist
                            // between openings because they live in EditScreen.
                            sheetState.show()
                        }
                    }
                )
            }
        }
    }

}

@Composable
private fun EditTopBarActions(scope: BoxScope, navHostController: NavHostController) {
    // The top-bar sort action uses the same route and backStackRouteName as the bottom bar's
    // onSort handler in EditScreen.
    Text(
        "排序",
        modifier = with(scope) { Modifier.align(Alignment.CenterEnd) }
            .padding(end = 16.dp)
            .click {
                RouteUtils.navTo(
                    navHostController,
                    "module_file_scan/Sort",
                    backStackRouteName = "module_file_scan/Edit/{arg}"
                )
            },
        color = colorFF333333,
        fontSize = 14.sp
    )
}

@Preview(showBackground = true)
@Composable
private fun SheetContentPreview() {
    val unSelectEditState = remember {
        mutableStateOf(emptyList<EditImageState>())
    }
    // 默认
    val checkedPdf = remember {
        mutableStateOf(true)
    }
    SheetContent(
        listOf(
            EditImageState(
                "",
                ImageBitmap.imageResource(
                    id = R.mipmap.module_img_process_img_clq_syqc
                ),
                0,
                ColorMatrix(),
                null
            ),
            EditImageState(
                "",
                ImageBitmap.imageResource(
                    id = R.mipmap.module_img_process_img_clq_qpmw
                ),
                0,
                ColorMatrix(),
                null
            ),
            EditImageState(
                "",
                ImageBitmap.imageResource(
                    id = R.mipmap.module_img_process_img_clq_sxwzcc
                ),
                0,
                ColorMatrix(),
                null
            )
        ),
        unSelectEditState,
        checkedPdf
    )
}

/**
 * 分享view
 * @param images List<EditImageState>
 * @param unSelectEditState MutableState<List<EditImageState>>
 * @param checkedPdf MutableState<Boolean>
 * @param onWechat Function0<Unit>
 * @param onQq Function0<Unit>
 * @param onMore Function0<Unit>
 * @param onSaveLocal Function0<Unit>
 */
@Composable
private fun SheetContent(
    images: List<EditImageState>,
    unSelectEditState: MutableState<List<EditImageState>>,
    checkedPdf: MutableState<Boolean>,
    onWechat: () -> Unit = {},
    onQq: () -> Unit = {},
    onMore: () -> Unit = {},
    onSaveLocal: () -> Unit = {},
) {
    // verticalScroll lets the sheet content scroll when it is taller than the screen.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Example: 3 images with 1 excluded gives 已选择2张图片.
        Text(
            "已选择${images.size - unSelectEditState.value.size}张图片",
            modifier = Modifier.padding(
                start = 20.dp,
                top = 21.dp
            ),
            color = colorFF333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(14.dp))
        LazyRow(
            contentPadding = PaddingValues(20.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Every page is listed, excluded or not. ShareItem marks each one and toggles its
            // exclusion.
            items(images) {
                ShareItem(it, unSelectEditState)
            }
        }
        Spacer(modifier = Modifier.height(19.dp))
        Text(
            "格式",
            modifier = Modifier.padding(start = 20.dp),
            color = colorFF333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Each row picks its own format, so tapping the row that is already checked keeps it. The
        // image row shows as checked when the flag is false.
        IconCheckedTextView(
            checkedPdf.value,
            "以PDF格式分享",
            R.drawable.module_file_scan_icon_pdffx,
            R.drawable.module_file_scan_icon_xz_zdqb_sel,
            R.drawable.module_file_scan_icon_xz_zdqb_nor,
            Modifier.click(false) {
                checkedPdf.value = true
            }
        )
        Spacer(modifier = Modifier.height(20.dp))
        IconCheckedTextView(
            !checkedPdf.value,
            "以图片格式分享",
            R.drawable.module_file_scan_icon_tpfx,
            R.drawable.module_file_scan_icon_xz_zdqb_sel,
            R.drawable.module_file_scan_icon_xz_zdqb_nor,
            Modifier.click(false) {
                checkedPdf.value = false
            }
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            "分享到",
            modifier = Modifier.padding(start = 20.dp),
            color = colorFF333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(15.dp))
        // SpaceEvenly spreads the four share targets evenly across the width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            TextAddImage(
                R.drawable.module_file_scan_icon_wx,
                "微信",
                iconSize = 40.dp,
                fontSize = 14.sp,
                onClick = onWechat
            )
            TextAddImage(
                R.drawable.module_file_scan_icon_qq,
                "QQ",
                iconSize = 40.dp,
                fontSize = 14.sp,
                onClick = onQq
            )
            TextAddImage(
                R.drawable.module_file_scan_icon_gd,
                "更多",
                iconSize = 40.dp,
                fontSize = 14.sp,
                onClick = onMore
            )
            TextAddImage(
                R.drawable.module_file_scan_icon_bcdxc,
                "保存到本地",
                iconSize = 40.dp,
                fontSize = 14.sp,
                onClick = onSaveLocal
            )
        }
        Spacer(modifier = Modifier.height(29.dp))
    }
}

/**
 * 可选中删除加入分享的图片
 * @param state EditImageState
 * @param editImageList MutableState<List<EditImageState>>
 */
@Composable
internal fun ShareItem(state: EditImageState, editImageList: MutableState<List<EditImageState>>) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The thumbnail shows the filtered image but without the page's colorMatrix, unlike the
        // pager.
        Image(
            bitmap = state.filteredImage ?: state.dewarpImage,
            contentDescription = null,
            modifier = Modifier
                .width(182.dp)
                .aspectRatio(182f / 252f),
            contentScale = ContentScale.Crop
        )
        // Because the list holds exclusions, the badge shows the nor icon for excluded pages and
        // the sel icon for included ones.
        Image(
            painter = painterResource(
                if (editImageList.value.contains(
                        state
                    )
                ) {
                    R.drawable.module_file_scan_icon_xz_zdqb_nor
                } else {
                    R.drawable.module_file_scan_icon_xz_zdqb_sel
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(11.dp)
                .size(22.dp)
                .clip(CircleShape)
                .click {
                    // The list is copied, edited, then reassigned. The state notifies readers only
                    // when its value is replaced, so the new list is what triggers recomposition.
                    val list = editImageList.value.toMutableStateList()
                    // Membership uses equals. A page already in the list is removed from the
                    // exclusions; otherwise it is added.
                    if (editImageList.value.contains(state)) {
                        list.remove(state)
                    } else {
                        list.add(state)
                    }
                    // 赋值到文件列表
                    editImageList.value = list
                }
        )
    }
}

/**
 * 显示一些对话框
 */
@Composable
private fun ShowDialogs(
    viewModel: EditViewModel,
    context: Context,
    navHostController: NavHostController,
    tipDialogState: MutableState<Boolean>,
    showSheet: () -> Unit
) {
    // Loading and error dialogs read view model state directly, so they appear as soon as that
    // state changes.
    if (viewModel.loadingState.show) {
        LoadingDialog(viewModel.loadingState.content)
    }
    if (viewModel.errorImageIndexListState.isNotEmpty()) {
        // Example: error indices 1 and 3 print as [1, 3], and dropping the brackets gives 第1,
        // 3张扫描失败. When no page was loaded, back and outside taps cannot dismiss the dialog, so the
        // user must press a button.
        TipsDialog(
            title = "扫描提示",
            content = "第${
                viewModel.errorImageIndexListState.toList().toString().filter {
                    it != '[' && it != ']'
                }
            }张扫描失败，请重新扫描",
            leftBtn = "关闭",
            rightBtn = if (viewModel.editImageListState.isEmpty()) {
                "扫描"
            } else {
                "知道了"
            },
            properties = DialogProperties(
                dismissOnBackPress = viewModel.editImageListState.isNotEmpty(),
                dismissOnClickOutside = viewModel.editImageListState.isNotEmpty()
            ),
            leftAction = {
                viewModel.clearErrorImageList()
                if (viewModel.editImageListState.isEmpty()) {
                    // With no page left there is nothing to edit, so either button leaves the
                    // screen. Otherwise the buttons only clear the errors, which hides the dialog.
                    navHostController.navigateUp()
                }
            },
            rightAction = {
                viewModel.clearErrorImageList()
                if (viewModel.editImageListState.isEmpty()) {
                    navHostController.navigateUp()
                }
            }
        )
    }
    // Leaving finishes the activity and discards the results. Saving closes this dialog and opens
    // the share sheet, where the user picks the actual action.
    if (tipDialogState.value) {
        TipsDialog(
            title = "提示",
            content = "还未保存，退出会丢失结果，您确定要退出吗？",
            leftBtn = "取消",
            rightBtn = "保存",
            leftAction = {
                tipDialogState.value = false
                (context as? Activity)?.finish()
            },
            rightAction = {
                tipDialogState.value = false
                showSheet()
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CenterViewPreview() {
    val colorMatrix = ColorMatrix(
        floatArrayOf(
            0.6f,
            0.6f,
            0.6f,
            0f,
            0f,
            0.6f,
            0.6f,
            0.6f,
            0f,
            0f,
            0.6f,
            0.6f,
            0.6f,
            0f,
            0f,
            0f,
            0f,
            0f,
            1f,
            0f
        )
    )
    // The page count is fixed at 3 to match the three sample states below.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 3 })
    CenterView(
        listOf(
            EditImageState(
                "",
                ImageBitmap.imageResource(
                    id = R.mipmap.module_img_process_img_clq_syqc
                ),
                0,
                colorMatrix,
                null
            ),
            EditImageState(
                "",
                ImageBitmap.imageResource(
                    id = R.mipmap.module_img_process_img_clq_qpmw
                ),
                0,
                colorMatrix,
                null
            ),
            EditImageState(
                "",
                ImageBitmap.imageResource(
                    id = R.mipmap.module_img_process_img_clq_sxwzcc
                ),
                0,
                colorMatrix,
                null
            )
        ), pagerState
    )
}

/**
 * 上半部分
 * @param editImageList List<EditImageState>
 * @param pagerState PagerState
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CenterView(
    editImageList: List<EditImageState>,
    pagerState: PagerState
) {
    // The dot row keeps its own list state so that it can be scrolled to follow the pager.
    val scrollState = rememberLazyListState()

    LaunchedEffect(pagerState) {
        // snapshotFlow emits whenever currentPage changes, from swipes and from the clamp scroll
        // in EditScreen alike. The dot row then animates so the current dot stays in view.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            // 平滑滚动LazyRow到对应位置
            scrollState.animateScrollToItem(page)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorFFF4F7F9),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // When the list is empty, both the pager and the dots are skipped, leaving only the
        // background.
        if (editImageList.isNotEmpty()) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The index comes from the pager, whose count is read from the same list through
                // pageCount, so the index stays within this list.
                val state = editImageList[it]
                // The chosen filter's image is shown when there is one, with the page's colorMatrix
                // applied as a draw-time ColorFilter.
                Image(
                    bitmap = state.filteredImage ?: state.dewarpImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.colorMatrix(state.colorMatrix)
                )
            }
            LazyRow(
                modifier = Modifier
                    .height(32.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                state = scrollState
            ) {
                // One dot per page. The highlight reads pagerState.currentPage, so the dots
                // recompose as the pager settles on a page.
                items(editImageList.size) {
                    // 页码指示点，当前页高亮
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 3.dp)
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(
                                if (pagerState.currentPage == it) colorFF1E6CFF else Color.LightGray
                            )
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BottomBarPreview() {
    BottomBar()
}

/**
 * A stateless bar: every action is a callback, and the no-op defaults let the preview call it with
 * no arguments.
 */
@Composable
private fun BottomBar(
    onSort : () -> Unit = {},
    onRotate: () -> Unit = {},
    onFilter: () -> Unit = {},
    onDelete: () -> Unit = {},
    onSave: () -> Unit = {},
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(17.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            TextAddImage(
                R.mipmap.module_file_scan_icon_xz_wjsm,
                "旋转",
                onClick = onRotate
            )
            TextAddImage(
                R.mipmap.module_file_scan_icon_lj_wjsm,
                "滤镜",
                onClick = onFilter
            )
            TextAddImage(
                R.mipmap.module_file_scan_icon_sc_wjsm,
                "删除",
                onClick = onDelete
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Modifier order shapes the button. Horizontal padding insets the pill, the background
        // paints it, and vertical padding sits inside the blue. click comes after both paddings,
        // so it covers only the text area inside the pill.
        Text(
            "保存文件",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 38.dp)
                .background(
                    color = colorFF1E6CFF,
                    shape = CircleShape
                )
                .padding(vertical = 11.dp)
                .click(false, onClick = onSave),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun FilterViewPreview() {
    FilterView()
}

@Composable
private fun FilterView(
    onFilter: (FilterItem, Boolean) -> Unit = { f, _ -> },
    onApplyAll: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    val filters = remember {
        listOf(
            FilterItem.Original,
            FilterItem.Brighten,
            FilterItem.Sharpen,
            FilterItem.BlackAndWhite,
            FilterItem.Gray,
        )
    }
    // Local to the strip, so the checkbox resets to off each time the strip opens.
    val checkedState = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(17.dp))
        LazyRow(
            horizontalArrangement = Arrangement.Center,
            contentPadding = PaddingValues(18.dp)
        ) {
            // Labels come from FilterItem's toString(), so the text shown depends on how each item
            // renders itself.
            items(filters) { item ->
                Text(
                    item.toString(),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .click {
                            // Passes the checkbox state along, so a pick applies to all pages
                            // while the box is ticked.
                            onFilter(item, checkedState.value)
                        },
                    color = colorFF333333,
                    fontSize = 14.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CheckedTextView(
                checkedState.value,
                "应用到所有页面",
                R.drawable.module_file_scan_icon_xz_zdqb_sel,
                R.drawable.module_file_scan_icon_xz_zdqb_nor,
            ) {
                // Only the change from off to on triggers onApplyAll. Unticking applies nothing
                // and leaves the pages as they are.
                checkedState.value = it
                if (checkedState.value) {
                    onApplyAll()
                }
            }
            Text(
                "完成",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .background(
                        color = colorFF1E6CFF,
                        shape = CircleShape
                    )
                    .padding(horizontal = 31.dp, vertical = 12.dp)
                    .click(false) {
                        // Done only hides the strip, because each filter was already applied when
                        // it was tapped.
                        onClose()
                    },
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )

        }
        Spacer(modifier = Modifier.height(13.dp))
    }
}

/**
 * Reads the stored sourceRoute and pops back to the matching route, keeping that route on the
 * stack. Any other stored value leaves the back stack unchanged.
 */
private fun NavHostController.previousBack() {
    val previousRoute = MmkvUtils.get("sourceRoute", "")
    if (previousRoute == "Home") {
        popBackStack("module_file_scan/HOME", inclusive = false)
    } else if (previousRoute == "Documents") {
        popBackStack("module_file_scan/DOCUMENTS", inclusive = false)
    }
}

/**
 * Pops every destination above the home route while keeping home itself. If the route is not on
 * the stack, popBackStack returns false and changes nothing.
 */
private fun NavHostController.backToHome() {
    popBackStack("module_file_scan/HOME", inclusive = false)
}

/**
 * Same as backToHome, but for the documents route.
 */
private fun NavHostController.backToDocument() {
    popBackStack("module_file_scan/DOCUMENTS", inclusive = false)
}
