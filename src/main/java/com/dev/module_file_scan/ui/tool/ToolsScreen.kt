/*
 * Builds a tools page in Jetpack Compose: a scaffold with a column holding a bold title, a
 * promotional image-and-text row, and a four-column lazy grid of features. The grid is filled by
 * the featureTool extension, called once per section, which adds a full-width header and then one
 * cell per Feature drawn by FeatureScreen. The NavHostController passes unchanged from
 * ToolsScreen's parameter to every cell, and the call order in the grid decides the order of the
 * sections on screen.
 */
package com.dev.module_file_scan.ui.tool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.feature5
import com.dev.module_file_scan.base.feature6
import com.dev.module_file_scan.base.feature7
import com.dev.module_file_scan.ui.home.DotCanvas
import com.dev.module_file_scan.ui.home.Feature
import com.dev.module_file_scan.ui.home.FeatureScreen

@Composable
fun ToolsScreen(controller: NavHostController = rememberNavController()) {
    // WindowInsets(0) and an empty bottomBar leave innerPadding at zero on every side, so
    // consumeWindowInsets below only marks nothing as consumed for the children.
    Scaffold(modifier = Modifier.fillMaxSize(), containerColor = Color(0xFFE5F2FB), contentWindowInsets = WindowInsets(0), bottomBar = {
    }) { innerPadding ->
        Column(modifier = Modifier
            .fillMaxSize()
            .consumeWindowInsets(innerPadding), verticalArrangement = Arrangement.SpaceEvenly) {
            Text(
                text = "工具", modifier = Modifier
                    .padding(24.dp)
                    .align(alignment = Alignment.CenterHorizontally), fontSize = 18.sp,  fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.module_scan_tool_ic1),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = "开通VIP会员尊享所有特权",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Because weight(1f) gives the grid all the height left after the title and the row,
            // the column's SpaceEvenly has no free space to spread. With four fixed columns, 15dp
            // padding and 15dp gaps, a 360dp-wide grid gives cells of (360 − 30 − 45) / 4 =
            // 71.25dp.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(
                        Color(0xFFF7FBFE),
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                    ),
                contentPadding = PaddingValues(15.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // Each call appends a header and its cells after the previous section, so
                // reordering these three lines reorders the sections.
                featureTool(controller,"扫描识别", feature5)
                featureTool(controller,"图片处理", feature6)
                featureTool(controller,"翻译工具", feature7)
            }

        }
    }
}

// Adds a full-width section header followed by one grid cell per feature.
   fun LazyGridScope.featureTool(
    navHostController: NavHostController,
    title: String,
    data: List<Feature>
) {
    // maxLineSpan is 4 in this grid, so the header takes a whole row. If the previous section
    // ended with only 2 cells on its row, the header cannot fit in the 2 free columns and starts a
    // new line.
    this.item (span = {
        GridItemSpan(
            maxLineSpan
        )
    }){
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            DotCanvas()
            Text(
                text = title,
                modifier = Modifier,
                fontSize = 18.sp
            )
        }
    }
    // The index is ignored, and no key is given, so each cell is keyed by its position in the
    // grid.
    itemsIndexed(data)
    { _, it ->
        FeatureScreen(it, navHostController)
    }
}
