package com.dev.module_file_scan.tradition.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dev.module_file_scan.R
import com.dev.module_file_scan.tradition.viewmodel.TrCameraViewModel
import com.dev.module_file_scan.ui.file_scan.action.OnFlashModelAction
import com.dev.module_file_scan.ui.file_scan.action.SelectPictureAction
import com.dev.module_file_scan.ui.file_scan.action.TakePictureAction
import com.dev.module_picture_select.utils.permissionUtilXX.AllowPermissionUseCase
import com.example.module_zqc_docx_tools.wenzi.TextRecognizeActivity
import com.example.module_zqc_docx_tools.wenzi.WhatReco
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Capture screen of the recognitions: a photo or an album pick goes to TextRecognizeActivity in
 * this screen's mode (1 文字识别, 2 表格识别, 3 拍照识物).
 */
class TakePhotoActivity : AppCompatActivity() {

    private val model: TrCameraViewModel by viewModels()

    private val mode by lazy { intent.getIntExtra(KEY_MODE, MODE_TEXT) }

    private fun <T : View> view(id: Int): T = ActivityCompat.requireViewById(this, id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_photo_mdscan)
        val previewView = view<PreviewView>(R.id.previewView)
        val flash = view<TextView>(R.id.ivFlash)
        view<TextView>(R.id.tvTitle).text = when (mode) {
            MODE_STUFF -> "拍照识物"
            MODE_TABLE -> "表格识别"
            else -> "文字识别"
        }
        view<View>(R.id.ivBack).setOnClickListener { finish() }
        view<View>(R.id.ivShutter).setOnClickListener { model.dispatch(TakePictureAction) }
        view<View>(R.id.ivAlbum).setOnClickListener { model.dispatch(SelectPictureAction(this)) }
        flash.setOnClickListener { model.dispatch(OnFlashModelAction) }

        AllowPermissionUseCase.useCamera(this, "相机", "请开启相机权限") {
            model.startCamera(this, previewView)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { model.flashStateFlow.collect { flash.text = if (it) "闪光灯：自动" else "闪光灯：关" } }
                model.pictureFlow.filterNotNull().collect {
                    model.clearValues()
                    WhatReco.WHAT = mode
                    TextRecognizeActivity.start(this@TakePhotoActivity, it)
                }
            }
        }
    }

    companion object {
        private const val KEY_MODE = "key_reco_mode"
        private const val MODE_TEXT = 1
        private const val MODE_TABLE = 2
        private const val MODE_STUFF = 3

        @JvmStatic
        fun startRecoPicText(context: Context) = start(context, MODE_TEXT)

        @JvmStatic
        fun startRecoPicTable(context: Context) = start(context, MODE_TABLE)

        @JvmStatic
        fun startRecoStuff(context: Context) = start(context, MODE_STUFF)

        private fun start(context: Context, mode: Int) {
            context.startActivity(Intent(context, TakePhotoActivity::class.java).putExtra(KEY_MODE, mode))
        }
    }
}
