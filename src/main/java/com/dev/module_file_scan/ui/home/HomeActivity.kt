/*
 * Hosts one navigation graph whose start destination is the home route. The scan, image-processing
 * and conversion graphs are registered on the same controller, so the home screen can navigate
 * into any of them.
 */
package com.dev.module_file_scan.ui.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.ui.file_convert.fileConvertNavigation
import com.dev.module_file_scan.ui.file_scan.fileScanGraph
import com.dev.module_file_scan.ui.file_scan.imageProcessGraph
import com.dev.module_file_scan.ui.main.BaseActivity
import com.dev.module_file_scan.ui.main.NavMenuItem

/** The home page, with the graphs its tiles and records open. */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Remembered across recompositions, so every graph below shares one back stack.
            val controller = rememberNavController()
            NavHost(controller, NavMenuItem.Home.route) {
                // The home screen receives the controller, which it uses to open the other graphs.
                composable(NavMenuItem.Home.route) { HomeScreen(controller) }
                fileScanGraph(controller)
                imageProcessGraph(controller)
                fileConvertNavigation(controller)
            }
        }
    }
}
