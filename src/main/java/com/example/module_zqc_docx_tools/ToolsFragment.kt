/*
 * Renders the tools menu as Compose content inside a data-bound layout and sends each menu action
 * to another activity. initView runs the banner-ad setup first and then installs ToolsScreen,
 * wrapped in ZqcPDFTheme, into the layout's ComposeView. OCR is refused with a toast when the
 * stored count has run out. Resume making first goes through AllowPermissionUseCase, and the PDF
 * and template actions open their activities directly.
 */
package com.example.module_zqc_docx_tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.dev.module_picture_select.utils.permissionUtilXX.AllowPermissionUseCase
import com.example.module_zqc_docx_tools.databinding.FragmentToolsBinding
import com.example.module_zqc_docx_tools.ui_composable.screen.ToolsScreen
import com.example.module_zqc_docx_tools.ui_composable.theme.ZqcPDFTheme
import com.example.module_zqc_docx_tools.utils.ToastUtils
import com.example.module_zqc_resume_make.ui.activity.ModelActivity
import com.fwlst.lib_base.fragment.BaseMvvmFragment
import com.fwlst.lib_base.model.BaseViewModel
import com.fwlst.lib_base.utils.MmkvUtils
import java.io.File

class ToolsFragment : BaseMvvmFragment<FragmentToolsBinding, BaseViewModel>() {

    private var photoFile: File? = null
    private lateinit var takePictureLauncher: ActivityResultLauncher<Intent>

    override fun initLayout(): Int = R.layout.fragment_tools
    override fun initBR(): Int = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 初始化广告
        initBannerAd()
        setupComposeView()
    }

    private fun setupComposeView() {
        // Disposing on the view tree's lifecycle ties the composition to the fragment's view, so
        // it is rebuilt whenever the view is recreated.
        binding.mainFragmentComposeView.apply {
            // 设置Compose视图的组合策略
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // 设置Compose内容
            setContent {
                ZqcPDFTheme {
                    // Each action lambda is remembered with this fragment as its key, so
                    // recomposition passes ToolsScreen the same instances; requireContext() is
                    // called only when an action is clicked.
                    ToolsScreen(
                        onOCRClick = remember(this@ToolsFragment) {
                            {
                                // Reads the remaining OCR count from MMKV and falls back to 1 when
                                // nothing is stored, so a first use is allowed.
                                val num = MmkvUtils.get("BD_OCR_NUM", 1)
                                // Zero or less means no uses are left: a stored 0 shows the toast
                                // and TakePhotoActivity is not started. This code reads the count
                                // but never lowers it.
                                if (num <= 0) {
                                    ToastUtils.showShortToast(requireContext(), "今日次数已用完，明天再来吧~")
                                } else {
                                    TakePhotoActivity.startRecoPicText(requireContext())
                                }
                            }
                        },
                        onPDFEncrypt = remember(this@ToolsFragment) {
                            {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        PDFSelectActivity::class.java
                                    )
                                )
                            }
                        },
                        onResumeMaking = remember(this@ToolsFragment) {
                            {
                                // ModelActivity is started only from the callback given to
                                // AllowPermissionUseCase together with the permission title and
                                // message, never directly.
                                AllowPermissionUseCase.invoke(
                                    requireActivity(),
                                    "所有文件管理",
                                    "请开启必要权限"
                                ) {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            ModelActivity::class.java
                                        )
                                    )
                                }

                            }
                        },
                        onResumeTemp = remember(this@ToolsFragment) {
                            {
                                // Does the same as the explicit Intent used for PDFSelectActivity,
                                // through the reified helper below.
                                navigateActivity<TemplateActivity>()
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Being inline with a reified type lets T::class.java be read at runtime; T must be an
     * Activity subclass.
     */
    private inline fun <reified T : Activity> navigateActivity() {
        startActivity(Intent(requireContext(), T::class.java))
    }


    private fun initBannerAd() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
