package com.dev.module_file_scan.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController

import com.dev.module_image_processing.ui.HandwrittenEraseScreen
import com.dev.module_image_processing.ui.ManipulationDetectionScreen
import com.dev.module_image_processing.ui.MoireRemoveScreen
import com.dev.module_image_processing.ui.WatermarkRemoveScreen
import com.fwlst.lib_base.utils.MmkvUtils

@Composable
fun TypeScreen(navHostController: NavHostController, type: String) {
    // Matching uses the exact label text; any other label shows nothing.
    when(type){
        "文档扫描" ->{
            // Stores Home as the source route, then opens the camera screen with the HOME
            // argument, once when this label is shown rather than on each recomposition.
            LaunchedEffect(Unit) {
                MmkvUtils.save("sourceRoute","Home")
                navHostController.navigate("module_file_scan/CAMERA/HOME")
            }
        }
        "擦除手写" ->{
            HandwrittenEraseScreen {}
        }
        "除去水印" ->{
            WatermarkRemoveScreen {}
        }
        "Ps检测" -> {
            ManipulationDetectionScreen {}
        }
        "清屏幕纹" -> {
            MoireRemoveScreen {}
        }
        else ->{
            
        }
    }
}
