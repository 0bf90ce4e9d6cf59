/*
 * Hosts the module's navigation. MainScreen builds a Scaffold whose NavHost starts at the home
 * route. That route immediately forwards to a camera route, and the file-scan and image-process
 * graphs are registered on the same controller. BottomNav watches the controller's current
 * back-stack entry and shows a bar only on its menu routes. AddItem draws each entry and navigates
 * with saved state, so switching tabs keeps each tab's back stack.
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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.theme.colorFFE1EBFF
import com.dev.module_file_scan.ui.file_scan.fileScanGraph
import com.dev.module_file_scan.ui.file_scan.imageProcessGraph

@Composable
fun MainScreen(
    controller: NavHostController = rememberNavController(),
    startDestination: String = NavMenuItem.Home.route
) {
    Scaffold(
        containerColor = Color(0xffffffff),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        val modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
        NavHost(
            navController = controller,
            startDestination = startDestination,
            modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            // The home route only forwards to the camera screen
            composable(NavMenuItem.Home.route) {
                // Keyed on Unit, the effect runs once each time the home entry enters composition,
                // not on every recomposition; popping back to home composes it again and forwards
                // again.
                LaunchedEffect(Unit) {
                    controller.navigate("module_file_scan/CAMERA/HOME")
                }
            }
            // Both graph builders add their destinations to this NavHost and receive the same
            // controller for their own navigation.
            fileScanGraph(controller)
            imageProcessGraph(controller)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BottomNavPreview() {
    BottomNav(navHostController = rememberNavController())
}

@Composable
fun BottomNav(navHostController: NavHostController) {
    val items = listOf(
        NavMenuItem.Home,
        NavMenuItem.Mine
    )
    // Reading the entry as state recomposes BottomNav after every navigation; the destination is
    // null until an entry exists.
    val destination = navHostController.currentBackStackEntryAsState().value?.destination
    // The bar appears only when the current route equals the Home or Mine route, so it stays
    // hidden on camera and other graph routes.
    if (items.any { it.route == destination?.route }) {
        Box {
            NavigationBar(
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.White
            ) {
                items.forEach { item ->
                    AddItem(
                        item = item,
                        color = Color.Black,
                        destination = destination,
                        controller = navHostController
                    )
                }
            }
        }
    }
}

@Composable
fun RowScope.AddItem(
    item: NavMenuItem,
    color: Color,
    destination: NavDestination?,
    controller: NavHostController
) {
    // This exact-route match picks the image and label colour. The item's selected flag also
    // checks parent graphs, so it stays highlighted on a nested destination whose parent route
    // matches.
    val selected = destination?.route == item.route
    NavigationBarItem(
        selected = destination?.hierarchy?.any { it.route == item.route } == true,
        onClick = {
            controller.navigate(item.route) {
                // Popping to the graph's start route with saveState keeps the stack from growing
                // with each tab tap. restoreState brings back the target's saved entries, and
                // launchSingleTop avoids a duplicate when the current tab is tapped again.
                controller.graph.startDestinationRoute?.let { route ->
                    popUpTo(route) {
                        this.saveState = true
                    }
                }
                launchSingleTop = true
                restoreState = true
            }
        },
        icon = {
            if (item.iconVector != null) {
                // Icon takes its tint from the item colours, such as selectedIconColor, while the
                // Image below keeps its drawable's own colours.
                Icon(
                    painter = painterResource(id = item.iconVector),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            } else {
                // A menu item with no iconVector must set icons, where first is the selected image
                // and second the unselected one.
                val icons = item.icons!!
                Image(
                    painter = painterResource(id = if (selected) icons.first else icons.second),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
        },
        label = {
            Text(
                text = item.title,
                color = if (selected) colorFF1E6CFF else colorFFE1EBFF,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
            )
        },
        alwaysShowLabel = true,
        colors = NavigationBarItemDefaults.colors(selectedIconColor = color)
    )
}
