/*
 * Builds a nested navigation graph for a file-conversion flow with two destinations: a description
 * screen that uploads files and a history screen that lists past conversions. On the description
 * screen, a gallery permission request and a position check come before file picking. Images go
 * through the photo selector and other formats through the system document picker, then
 * FileConvertViewModel converts the picked URIs. Its state stream drives a progress dialog, error
 * toasts and a result dialog. The history screen copies view-model records into a snapshot list so
 * selection can change locally, and it maps the selected items back to stored entities by id
 * before deleting them. Two helpers build the path strings used to reach each screen.
 */
package com.dev.module_file_scan.ui.file_convert

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.dev.module_file_scan.base.openFile
import com.dev.module_file_scan.base.share
import com.dev.module_file_scan.model.toConvertHistory
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.ui.file_convert.component.ConvertProgressDialog
import com.dev.module_file_scan.ui.file_convert.component.ConvertResultDialog
import com.dev.module_file_scan.ui.file_convert.history.ConvertHistoryScreen
import com.dev.module_file_scan.ui.file_convert.history.ConvertHistoryViewModel
import com.dev.module_image_processing.ext.ImageProcessState
import com.dev.module_picture_select.PhotoSelectorBuilder
import com.dev.module_picture_select.config.PhotoConfig
import com.dev.module_picture_select.mimetype.MimeUtils
import com.fwlst.lib_base.utils.JtXXPermissions
import com.dorvevo.common.utils.PublicFunction
import java.io.File

/**
 * Registers the destinations under `route` as one nested graph that opens on the description
 * screen unless another start destination is passed.
 */
fun NavGraphBuilder.fileConvertNavigation(
    navHostController: NavHostController,
    startDestination: String = FileConvertRoute.DescScreen.route,
    route: String = "file_convert"
) {
    navigation(startDestination, route) {
        composable(
            FileConvertRoute.DescScreen.route,
            arguments = listOf(
                navArgument("oriFormat") { type = NavType.StringType },
                navArgument("destFormat") { type = NavType.StringType },
                navArgument("event") { type = NavType.StringType }
            )
        ) { entry ->
            val context = LocalContext.current
            // When an argument is missing, the formats fall back to a PDF to Word conversion.
            val oriFormat = entry.arguments?.getString("oriFormat") ?: "PDF"
            val destFormat = entry.arguments?.getString("destFormat") ?: "Word"
            val event = entry.arguments?.getString("event")
            // The view model is scoped to this back stack entry, so a running conversion and its
            // state survive recomposition and configuration changes.
            val viewModel: FileConvertViewModel = viewModel()
            val state = viewModel.fileConvertState.collectAsStateWithLifecycle()

            // OpenDocument returns null when the user cancels the picker, so only a non-null URI
            // starts a single-file conversion.
            val fileLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.OpenDocument()
            ) { uri ->
                if (uri != null) {
                    viewModel.fileConvert(
                        uriList = listOf(uri),
                        context = context,
                        oriFormat = oriFormat,
                        destFormat = destFormat
                    )
                }
            }

            // Saveable, so the result dialog's visibility is kept across configuration changes and
            // process recreation.
            var showDialog by rememberSaveable {
                mutableStateOf(false)
            }

            // Keyed on the state value, so the effect runs again only when a different state
            // arrives, and an error is toasted once per change rather than on every recomposition.
            LaunchedEffect(state.value) {
                (state.value as? ImageProcessState.Error)?.let { ToastUtils.showShort(it.msg) }
            }

            // The progress dialog decides when to call onFinished, and that call raises the flag
            // that lets the result dialog appear.
            ConvertProgressDialog(
                imageState = state.value,
                onFinished = remember(showDialog) {
                    { showDialog = true }
                }
            )

            // The flag outlives the view model's state when the process is restored, so the dialog
            // also waits for a Success, which carries the converted File.
            if (showDialog && state.value is ImageProcessState.Success<*>) {
                // The Success payload is read as a File, and its absolute path is both displayed
                // and opened on click.
                val absolutePath =
                    ((state.value as ImageProcessState.Success<*>).data as File).absolutePath

                ConvertResultDialog(
                    filename = absolutePath,
                    onClose = remember(showDialog) {
                        { showDialog = false }
                    },
                    onFileClick = remember(context, absolutePath) {
                        {
                            openFile(context, absolutePath)
                        }
                    }
                )
            }


            // Back finishes the hosting activity instead of popping, because this screen is the
            // graph's start destination.
            FileConvertDescScreen(
                oriFormat = oriFormat,
                destFormat = destFormat,
                onBackClick = remember(context) {
                    {
                        (context as? Activity)?.finish()
                    }
                },

                onHistoryClick = remember(navHostController, oriFormat, destFormat) {
                    {
                        // Passes the current formats on so the history screen shows only this
                        // conversion pair.
                        navHostController.navigateToConvertHistoryScreen(
                            oriFormat = oriFormat,
                            destFormat = destFormat
                        )
                    }
                },

                onFileUploadClick = remember(context, oriFormat, destFormat, viewModel, fileLauncher) {
                    {
                        val permissions = if (Build.VERSION.SDK_INT >= 33) {
                            listOf(Manifest.permission.READ_MEDIA_IMAGES)
                        } else {
                            listOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }

                        // Assumes the host is a FragmentActivity, and the whole picking flow runs
                        // inside the callback given here.
                        JtXXPermissions.requestGallery(context as FragmentActivity) {
                            // Nothing opens unless this check passes.
                            if (PublicFunction.checkCanUsedByPosition(4, true)) {
                                // Images use the photo selector: up to 9 when the target is PDF,
                                // otherwise exactly one, since minCount is 1.
                                if (oriFormat == "Image") {
                                    PhotoSelectorBuilder.builder(context as Activity)
                                        .mode(PhotoConfig.Mode.PHOTO)
                                        .isCopyToPrivate(false)
                                        .maxCount(if (destFormat == "PDF") 9 else 1)
                                        .minCount(1)
                                        .listener { result ->
                                            val uriList = result.map { Uri.parse(it.uri) }
                                            // The selector returns URI strings, so they are parsed
                                            // into Uri objects before all of them go into one
                                            // conversion call.
                                            viewModel.fileConvert(
                                                uriList = uriList,
                                                context = context,
                                                oriFormat = oriFormat,
                                                destFormat = destFormat
                                            )
                                        }
                                } else {
                                    // For non-image sources, the format's possible extensions
                                    // become MIME types, and OpenDocument uses them to filter
                                    // which documents can be picked.
                                    val items = getPossibleExtensions(oriFormat).map {
                                        MimeUtils.guessMimeTypeFromExtension(it)
                                    }
                                    fileLauncher.launch(items.toTypedArray())
                                }
                            }
                        }
                    }
                }
            )
        }
        composable(
            route = FileConvertRoute.HistoryScreen.route
        ) { entry ->
            val context = LocalContext.current
            // Uses the same fallbacks as the description screen, so a missing argument shows PDF
            // to Word history.
            val oriFormat = entry.arguments?.getString("oriFormat") ?: "PDF"
            val destFormat = entry.arguments?.getString("destFormat") ?: "Word"
            // A factory lambda supplies the formats to the constructor, and it runs only when no
            // view model exists yet for this entry.
            val viewModel: ConvertHistoryViewModel = viewModel {
                ConvertHistoryViewModel(oriFormat, destFormat)
            }

            val state = viewModel.history.collectAsStateWithLifecycle()
            // Rebuilt each time the history flow emits a new list, which also drops any selection
            // flags the user had set.
            val list = remember(state.value) {
                state.value.map { toConvertHistory(it) }.toMutableStateList()
            }


            var showSelections by rememberSaveable { mutableStateOf(false) }

            // Enabled only in selection mode, where back leaves the mode and clears every
            // selection instead of leaving the screen.
            BackHandler(showSelections) {
                showSelections = false
                list.replaceAll { item ->
                    item.copy(selected = false)
                }
            }

            ConvertHistoryScreen(
                history = list,
                selectMode = showSelections,
                onItemClick = remember(context, list) {
                    { index ->
                        openFile(context, list[index].destPath)
                    }
                },
                onShareClick = remember(list, context) {
                    { index ->
                        File(list[index].destPath).share(context)
                    }
                },
                onSelectClick = remember(showSelections, list) {
                    {
                        // The first tap turns on selection mode, and a tap while already in it
                        // selects every item.
                        if (showSelections) {
                            list.replaceAll { item ->
                                item.copy(selected = true)
                            }
                        } else {
                            showSelections = true
                        }
                    }
                },
                onSelectCancelClick = remember(showSelections, list) {
                    {
                        // Leaving selection mode also clears the flags, so no stale selection
                        // remains when the mode is entered again.
                        showSelections = false
                        list.replaceAll { item ->
                            item.copy(selected = false)
                        }
                    }
                },
                onItemSelect = remember(list) {
                    { index ->
                        list[index] = list[index].copy(selected = !list[index].selected)
                    }
                },
                onDelete = remember(viewModel, list, state) {
                    // The label lets the inner return abort the whole delete, so nothing is
                    // removed if any selected item has no entity with its id.
                    onDelete@{
                        // Deletes nothing if any selected item has no matching entity
                        val sels =
                            list.filter { item -> item.selected }.map { a ->
                                state.value.find { b ->
                                    b.id == a.id
                                } ?: return@onDelete
                            }
                        // Receives entities taken from the current state, matched by id. For
                        // example, if items with ids 3 and 7 are selected, those two entities are
                        // deleted.
                        viewModel.deleteHistory(sels)
                    }
                },
                onBackClick = remember(navHostController) {
                    { navHostController.popBackStack() }
                }
            )
        }
    }
}

fun NavHostController.navigateToConvertHistoryScreen(oriFormat: String, destFormat: String) {
    // For example, ("PDF", "Word") navigates to "history/PDF/Word". The values are not encoded, so
    // a slash inside a format would add an extra path segment.
    navigate("history/$oriFormat/$destFormat")
}

fun navigateToConvertDescScreen(
    navHostController: NavHostController,
    oriFormat: String,
    destFormat: String,
    event: String,
    builder: NavOptionsBuilder.() -> Unit = {}
) {
    // For example, ("Image", "PDF", "x") navigates to "desc/Image/PDF/x", and the builder applies
    // options such as popUpTo to this navigation.
    navHostController.navigate("desc/$oriFormat/$destFormat/$event", builder)
}
