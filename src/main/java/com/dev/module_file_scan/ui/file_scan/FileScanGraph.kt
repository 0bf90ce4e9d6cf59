/*
 * Registers Compose Navigation destinations: a nested "fileScan" graph that starts on the camera
 * screen and also holds the edit and sort screens, plus four image-processing screens added
 * straight to the calling builder. The edit screen gets its pages as a JSON list in the route
 * argument and passes only their URIs on. The edit and sort screens both request EditViewModel
 * scoped to the parent graph's back stack entry, so while that entry lives they share one instance
 * and state set while editing is seen when sorting.
 */
package com.dev.module_file_scan.ui.file_scan

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.dev.module_file_scan.ui.file_scan.page.camera.CameraScreen
import com.dev.module_file_scan.ui.file_scan.page.edit.EditScreen
import com.dev.module_file_scan.ui.file_scan.page.edit.EditViewModel
import com.dev.module_file_scan.ui.file_scan.page.sort.SortScreen
import com.dev.module_image_processing.Screen
import com.dev.module_image_processing.ui.HandwrittenEraseScreen
import com.dev.module_image_processing.ui.ManipulationDetectionScreen
import com.dev.module_image_processing.ui.MoireRemoveScreen
import com.dev.module_image_processing.ui.WatermarkRemoveScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun NavGraphBuilder.fileScanGraph(navHostController: NavHostController) {
    navigation(startDestination = "module_file_scan/CAMERA/HOME", route = "fileScan") {
        composable(
            route = "module_file_scan/CAMERA/{from}",
            arguments = listOf(
                navArgument("from") {
                    type = NavType.StringType
                }
            ))

        {
            // True only when the path segment is exactly "CAMERA"; the start route
            // "module_file_scan/CAMERA/HOME" gives false.
            val from = it.arguments?.getString("from") == "CAMERA"
            CameraScreen(navHostController, from)
        }

        composable(
            route = "module_file_scan/Edit/{arg}",
            arguments = listOf(
                navArgument("arg") {
                    type = NavType.StringType
                }
            )
        ) {
            // A missing argument or malformed JSON gives an empty list rather than a crash,
            // because runCatching turns the parse exception into null.
            val list = it.arguments?.getString("arg")?.let { json ->
                runCatching {
                    // The anonymous TypeToken carries the full generic type, so Gson knows the
                    // element type of the list it builds.
                    Gson().fromJson<List<UriAndOrientation>>(
                        json,
                        object : TypeToken<List<UriAndOrientation>>() {}.type
                    )
                }.getOrNull()
            } ?: emptyList()

            // Inside this graph the parent route is "fileScan", so the shared branch is taken; the
            // first branch scopes the ViewModel to this entry alone.
            val editViewModel = if (it.destination.parent?.route == null) {
                viewModel<EditViewModel>()
            } else {
                // 获取上级导航 ViewModel 实例
                val parentEntry: NavBackStackEntry = remember(it) {
                    // remember(it) keeps this lookup across recompositions; getBackStackEntry
                    // throws if the parent graph is not on the back stack.
                    navHostController.getBackStackEntry(it.destination.parent?.route!!)
                }
                viewModel<EditViewModel>(parentEntry)
            }
            EditScreen(
                navHostController,
                uriList = list.map { item -> item.uri },
                vm = editViewModel
            )
        }

        composable(route = "module_file_scan/Sort") {
            // Same scoping as the edit route, which is what lets sorting see the edit screen's
            // ViewModel.
            val editViewModel = if (it.destination.parent?.route == null) {
                viewModel<EditViewModel>()
            } else {
                // 获取上级导航 ViewModel 实例
                val parentEntry: NavBackStackEntry = remember(it) {
                    navHostController.getBackStackEntry(it.destination.parent?.route!!)
                }
                viewModel<EditViewModel>(parentEntry)
            }
            SortScreen(
                navHostController,
                vm = editViewModel
            )
        }
    }
}
/**
 * Each screen's back action pops one entry with navigateUp; these routes sit outside the
 * "fileScan" graph.
 */
fun NavGraphBuilder.imageProcessGraph(navController: NavHostController) {
    composable(Screen.WatermarkRemove.route) { 
        WatermarkRemoveScreen(
            onBack = { navController.navigateUp() }
        )
    }
    composable(Screen.ManipulationDetection.route) {
        ManipulationDetectionScreen(
            onBack = { navController.navigateUp() }
        )
    }
    composable(Screen.HandwrittenErase.route) {
        HandwrittenEraseScreen(
            onBack = { navController.navigateUp() }
        )
    }
    composable(Screen.MoireRemove.route) {
        MoireRemoveScreen(
            onBack = { navController.navigateUp() }
        )
    }
}
