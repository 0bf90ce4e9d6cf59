/*
 * Shows a tap-through sequence of full-screen guide images, then opens the main screen and closes
 * itself. A remembered index picks the current image, and a button at the bottom advances it. Once
 * the index passes 3, the activity starts MainActivity and finishes, which removes it from the
 * back stack.
 */
package com.dev.module_file_scan.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dev.module_file_scan.R
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.ui.main.MainActivity
import com.dev.module_file_scan.utils.noRippleClickable
import com.dorvevo.common.utils.MyStatusBarUtils

class SplashActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colour string has a zero alpha byte, which means fully transparent in #AARRGGBB
        // notation.
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        setContent {
            // Index 4 is reached only in the click that finishes the activity; it maps to the same
            // image as index 3, so any last frame still shows that page.
            val contents = listOf(R.mipmap.bg_ydy_1, R.mipmap.bg_ydy_2,
                R.mipmap.bg_ydy_3, R.mipmap.bg_ydy_4, R.mipmap.bg_ydy_4)
            // Remembered so the page survives recomposition; it is not saved across configuration
            // changes.
            val contentIndex = remember { mutableIntStateOf(0) }
            val activity = this
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The modulo keeps the lookup inside the list's five entries, whatever the index.
                AsyncImage(model = contents[contentIndex.intValue%contents.size], contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                Text(
                    text = "下一步",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(80.dp)
                        .background(colorFF1E6CFF, RoundedCornerShape(50))
                        .padding(vertical = 16.dp)
                        .align(Alignment.BottomCenter)
                        .noRippleClickable {
                            // Advance the guide page; after the last one open the main screen
                            contentIndex.intValue++
                            if (contentIndex.intValue > 3) {
                                MainActivity.start(activity)
                                activity.finish()
                            }
                        }, color = Color.White, fontSize = 22.sp, textAlign = TextAlign.Center
                )
            }
        }
    }

}
