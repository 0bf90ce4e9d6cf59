/*
 * Route strings for the four image tool pages, each under the module_image_processing prefix.
 */
package com.dev.module_image_processing

/** Navigation routes of the image tool pages. */
sealed class Screen(val route: String) {
    object WatermarkRemove : Screen("module_image_processing/WatermarkRemove")
    object MoireRemove : Screen("module_image_processing/MoireRemove")
    object HandwrittenErase : Screen("module_image_processing/HandwrittenErase")
    object ManipulationDetection : Screen("module_image_processing/ManipulationDetection")
}
