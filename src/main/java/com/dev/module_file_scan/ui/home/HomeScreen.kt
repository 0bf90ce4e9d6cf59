/*
 * Builds the scan module's home screen in Compose: a scrolling column with a header image, a
 * four-column grid of tool shortcuts and a panel of today's records from EditViewModel. The grid
 * is filled by featureRegion, which adds a full-width title row (a dot drawn by DotCanvas and a
 * label), a divider, and one FeatureScreen cell for each Feature. Tapping a cell hands the
 * feature's action to AdUtils.checkFunction, together with the screen's Context and the shared
 * NavHostController. NoRecordView is a separate centered image-and-text block.
 */
package com.dev.module_file_scan.ui.home

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.feature8
import com.dev.module_file_scan.ui.file_scan.page.edit.EditViewModel
import com.dev.module_file_scan.utils.noRippleClickable
import com.fwlst.lib_base.utils.AdUtils

/**
 * HomeScreen needs a NavHostController, so the preview passes a locally remembered one.
 */
@Preview(showBackground = true)
@Composable
private fun HomeScreenPreview() {
    HomeScreen(rememberNavController())
}

@Composable
fun HomeScreen(navHostController: NavHostController) {
    // Collection starts from an empty list, so the first frames render no records until the flow
    // emits. Collection pauses while the lifecycle is below STARTED, and the state keeps its last
    // value meanwhile.
    val data = viewModel<EditViewModel>().loadRecordsForTodayFlow().collectAsStateWithLifecycle(emptyList())

    // The grid and the list are lazy layouts nested in a vertically scrolling column, and Compose
    // rejects infinite height for them. Their aspectRatio modifiers derive a fixed height from the
    // width instead: on a 360dp-wide screen the grid is 300dp tall (360 / 1.2) and the records
    // list is 360dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFE5F2FB))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        //顶部图片
        Image(
            painter = painterResource(id = R.mipmap.module_scan_home_img1),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            contentScale = ContentScale.FillHeight
        )
        //第一部分 图标
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2f),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // featureRegion emits two full-width rows first, then places feature8's entries four
            // to a line.
            featureRegion(navHostController, "热门工具", feature8)
        }
        //第二部分 最新记录
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(top = 15.dp)
                .background(Color(0xFFF7FBFE), RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The first row of the panel is always the section heading.
            item(){
                //最新记录 文字
                Text(text = "最新记录", fontSize = 18.sp)
            }
            // This row is added whether or not there are records. It receives the State object
            // itself, so the callee reads the current value when it composes.
            item(){
                //没有记录视图
                homeScreenItem(data)
            }
            // Keys by uid keep each row's identity across list updates; LazyColumn throws if two
            // records share a uid. Records with the same uri count as the same content type when
            // composition is reused.
            items(data.value, key = { it.uid }, contentType = { it.uri }){record->
                //最新记录item
                recordItem(record)
            }
        }
    }
}

/**
 * 定义item image text 竖列显示
 * */
@Composable
fun FeatureScreen(feature: Feature, navHostController: NavHostController, context: Context = LocalContext.current) {
    // context defaults to LocalContext.current and is captured when the cell composes. The click
    // lambda then uses that value.
    Column(
        modifier = Modifier
            .padding(top = 15.dp)
            .noRippleClickable {
                // The feature's action is passed as a callback, so whether and when it runs is
                // decided by checkFunction.
                AdUtils.checkFunction(context) {feature.action(context,navHostController) }
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
    ) {
        Image(
            painter = painterResource(id = feature.cover),
            contentDescription = null,
            modifier = Modifier.padding(top = 3.dp),
            contentScale = ContentScale.FillWidth
        )
        // The title sits 8dp below the cover image, following the column's spacing.
        Text(text = feature.title, fontSize = 12.sp)
    }
}

/**
 * 横向title 左侧圆点
 * */
@Composable
fun DotCanvas() {
    // 1. 在 Composable 函数中获取 Density 对象
    val density = LocalDensity.current

    // 2. 圆点的直径
    val dp = 10.dp

    // 3. 使用 density 对象将 Dp (与密度无关的像素) 转换为 Float (物理像素) 用于绘制
    val sizeInPixels = with(density) {
        // The result is the dot's diameter in pixels. At density 2.0, 10dp becomes 20px, drawn
        // inside a 20dp (40px) canvas, which leaves 5dp of margin on each side.
        dp.toPx()
    }

    // 4. 创建 Canvas，并传入修改器
    Canvas(
        modifier = Modifier.size(20.dp) // 创建一个 20x20 的空间给圆点
    ) {
        // The dot is drawn at the canvas centre, so changing the canvas size does not move it off
        // centre.
        dot(Color(0xFF1464FD), sizeInPixels)
    }
}

/**
 * Canvas DSL 扩展函数
 * color 颜色值
 * dotSize 圆点大小
 * */
private fun DrawScope.dot(color: Color,dotSize:Float){
    // dotSize is treated as a diameter, so it is halved for the radius. The centre comes from the
    // DrawScope's own size, not from any fixed offset.
    drawCircle(
        color = color,
        radius = dotSize/2,
        center = Offset(x = this.size.width / 2, y = this.size.height / 2)
    )
}

/**
 * 首页 图标分类区域块
 * */
fun LazyGridScope.featureRegion(navHostController: NavHostController, title: String, data: List<Feature>) {
    // maxLineSpan equals the column count (4 here), so this header row and the divider row that
    // follows each occupy a whole grid line before the feature cells start.
    item(span = { GridItemSpan(maxLineSpan) }) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //小圆点
            DotCanvas()
            //文本
            Text(text = title, fontSize = 18.sp)
        }
    }
    // 横向占满父容器宽度
    item(span = { GridItemSpan(maxLineSpan) }) {
        //灰色分割线
        Text(text = "", modifier =
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.LightGray)
                .offset(x = 40.dp, y = 2.dp)
        )
    }
    //每个元素是独立的项
    itemsIndexed(data){ _, feature ->
        FeatureScreen(feature,navHostController)
    }
}

/**
 * The default Modifier lets the preview render the block without a caller.
 */
@Preview()
@Composable
fun NoRecordView(modifier:Modifier = Modifier){
    // The caller's modifier is applied first and this padding is appended after it.
    Column(modifier = modifier.padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        // wrapContentSize lets the image keep its own measured size within whatever space the
        // column offers.
        Image(
            painter = painterResource(id = R.mipmap.module_scan_home_img2),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            contentScale = ContentScale.FillBounds
        )
        Column (
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ){
            // The two messages are separate resources stacked as centered lines directly under the
            // image.
            Text(text = stringResource(id = R.string.NoRecord1), color = Color.Gray)
            Text(text = stringResource(id = R.string.NoRecord2), color = Color.Gray)
        }
    }
}
