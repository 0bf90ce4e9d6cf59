/*
 * Hosts the app's navigation shell in a plain white Scaffold and defines one bottom bar item
 * layout for switching top-level tabs. MainScreenCopy builds a single NavHost on the given
 * controller. Home immediately forwards to a conversion screen picked by position, Documents shows
 * the tools screen, and the scan, image and convert graphs join the same host. BottomNav1 watches
 * the controller's back stack and draws its bar only on tab routes. AddItem1 renders one item and
 * navigates with tab-style back stack handling.
 */
package com.dev.module_file_scan.ui.main

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.theme.colorFFE1EBFF
import com.dev.module_file_scan.ui.file_convert.fileConvertNavigation
import com.dev.module_file_scan.ui.file_convert.navigateToConvertDescScreen
import com.dev.module_file_scan.ui.file_scan.fileScanGraph
import com.dev.module_file_scan.ui.file_scan.imageProcessGraph
import com.dev.module_file_scan.ui.tool.ToolsScreen

/**
 * The controller is shared with every registered graph, so all screens use one back stack.
 * position is read only by the Home route.
 */
@Composable
fun MainScreenCopy(
    controller: NavHostController = rememberNavController(),
    startDestination: String = NavMenuItem.Home.route,
    position: Int = 0
) {
    // With zero content insets and no top or bottom bar, the padding passed in is zero, so the
    // NavHost fills the whole area and no system bar insets are applied here.
    Scaffold(containerColor = Color.White,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) {
        // All four transitions are None, so pushing, switching and popping are instant.
        NavHost(
            navController = controller,
            startDestination = startDestination,
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            composable(NavMenuItem.Home.route) { //首页-转换
                // Home only forwards, and leaves the back stack as it does, so it never runs again
                // and Back on the convert screen leaves the shell. A position outside 0..3
                // navigates nowhere and leaves Home blank.
                LaunchedEffect(Unit) {
                    val popHome: NavOptionsBuilder.() -> Unit = { popUpTo(NavMenuItem.Home.route) { inclusive = true } }
                    // For example, position 1 opens the convert screen with "PDF", "Excel" and
                    // "fp_pdf_excel".
                    when (position) {
                        0 -> navigateToConvertDescScreen(controller, "PDF", "Image", "fp_pdf_pic", popHome)
                        1 -> navigateToConvertDescScreen(controller, "PDF", "Excel", "fp_pdf_excel", popHome)
                        2 -> navigateToConvertDescScreen(controller, "PDF", "Word", "fp_pdf_word", popHome)
                        3 -> navigateToConvertDescScreen(controller, "PDF", "PPT", "fp_pdf_ppt", popHome)
                    }
                }
            }
            composable(NavMenuItem.Documents.route) { //首页-Tool
                ToolsScreen(controller)
            }
            // These builders add their destinations to this same NavHost, so their routes resolve
            // on this controller.
            fileScanGraph(controller)
            imageProcessGraph(controller)
            fileConvertNavigation(controller)
        }
    }
}

@Preview
@Composable
private fun BottomNavPreview1() {
    BottomNav(rememberNavController())
}

@Composable
fun BottomNav1(navHostController: NavHostController) {
    val tabs = listOf(
        NavMenuItem.Home,
        NavMenuItem.Mine,
    )
    // Read as state, so the bar recomposes on every navigation.
    val navBackEntry by navHostController.currentBackStackEntryAsState()
    val currentDestination = navBackEntry?.destination
    // This needs an exact route match. The bar is hidden before any entry exists (null
    // destination) and on every non-tab route.
    val showBottomBar = tabs.any { it.route == currentDestination?.route }
    if (showBottomBar) {
        Box() {
            NavigationBar(
                modifier = Modifier
                    .fillMaxWidth(), containerColor = Color.White
            ) {
                tabs.forEach { screen ->
                    AddItem(screen, Color.Black, currentDestination, navHostController)
                }
            }
        }
    }
}

@Composable
fun RowScope.AddItem1(
    screen: NavMenuItem,
    color: Color,
    currentDestination: NavDestination?,
    navHostController: NavHostController
) {
    // selected compares only the current route and drives the icon and label colour.
    // selectedDestination also matches parent graphs and drives the item's selected state. Inside
    // a nested graph routed as screen.route, the item is marked selected but keeps the unselected
    // icon and colour.
    val selected = currentDestination?.route == screen.route
    val selectedDestination =
        currentDestination?.hierarchy?.any { it.route == screen.route } == true
    // Only the selected icon colour is overridden. It tints the Icon branch, while the Image
    // branch draws untinted.
    val customColor = NavigationBarItemDefaults.colors(
        selectedIconColor = color
    )
    NavigationBarItem(
        selected = selectedDestination,
        onClick = {
            navHostController.navigate(screen.route) {
                // Popping to the graph's start destination with saved state keeps tab copies from
                // stacking. If the graph has no start route, nothing is popped.
                navHostController.graph.startDestinationRoute?.let { screen_route ->
                    popUpTo(screen_route) { saveState = true }
                }
                // Reselecting the top tab adds no duplicate, and restoreState brings back state
                // saved when that tab was popped.
                launchSingleTop = true
                restoreState = true
            }
        },
        icon = {
            if (screen.iconVector != null) {
                Icon(
                    painterResource(screen.iconVector),
                    null,
                    modifier = Modifier.size(20.dp)
                )
            } else {
                Image(
                    painter = if (selected) {
                        painterResource(id = screen.icons!!.first)
                    } else {
                        painterResource(id = screen.icons!!.second)
                    },
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
        },
        label = {
            Text(
                text = screen.title,
                color = if (selected) colorFF1E6CFF else colorFFE1EBFF,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
        },
        alwaysShowLabel = true,
        colors = customColor
    )
}
