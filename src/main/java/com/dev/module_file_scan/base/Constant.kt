/*
 * Defines the fixed menu tables that feature grids render, as lists of Feature entries. Each entry
 * pairs an image resource and a label with an action lambda that receives a context and a
 * NavController. Actions take one of three paths. Some run PublicFunction.checkCanUsedByPosition
 * and then JtXXPermissions.requestGallery, whose callback starts a TakePhotoActivity mode or opens
 * the camera route. Some navigate straight to an image-processing Screen route, and the rest hand
 * a source format, a target format and a key to navigateToConvertDescScreen. The camera route's
 * shared state is the MMKV "sourceRoute" value written just before navigating, and every action
 * that casts its context requires a FragmentActivity.
 */
package com.dev.module_file_scan.base

import androidx.fragment.app.FragmentActivity
import com.dev.module_file_scan.R
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.dev.module_file_scan.ui.file_convert.navigateToConvertDescScreen
import com.dev.module_file_scan.ui.home.Feature
import com.dev.module_image_processing.Screen
import com.fwlst.lib_base.utils.JtXXPermissions
import com.fwlst.lib_base.utils.MmkvUtils
import com.dorvevo.common.utils.PublicFunction

/**
 * Compile-time string constants holding Android application package names.
 */
const val PKG_NAME_QQ = "com.tencent.mobileqq"
const val PKG_NAME_WECHAT = "com.tencent.mm"

/**
 * The first feature grid. Scan entries are gated on usage position 1 and the translation entry on
 * position 2, and the two format-conversion entries skip the gate entirely.
 */
val feature1 = listOf(
    Feature(R.mipmap.module_scan_ic1, "图文扫描",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                // The cast throws ClassCastException if the action is invoked with a context that
                // is not a FragmentActivity, such as an application context. The lambda passed
                // here is the success callback, so the activity starts only after requestGallery
                // reports the permission as granted.
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    TakePhotoActivity.startRecoPicText(context)
                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ic2, "表格扫描",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    TakePhotoActivity.startRecoPicTable(context)
                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ic3, "文档扫描",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    // The value is written before navigate so the camera flow can already read it
                    // when it opens. It is the only thing that tells this entry ("Home") apart
                    // from the feature5 entry ("Documents"), because both navigate to the same
                    // route string.
                    MmkvUtils.save("sourceRoute", "Home")
                    // A literal route string that must match a destination registered in the
                    // NavController's graph. Navigation throws IllegalArgumentException when no
                    // destination matches the route.
                    navController.navigate("module_file_scan/CAMERA/HOME")
                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ic4, "在线翻译",
        action = { context, navController ->
            PublicFunction.checkCanUsedByPosition(
                2,
                true
            )
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic15, "拍照测高",
        action = { context, navController ->
            PublicFunction.checkCanUsedByPosition(
                1,
                true
            )
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic16, "PDF转图片",
        action = { context, navController ->
            navigateToConvertDescScreen(
                navController,
                "PDF",
                "Image",
                "fp_pdf_pic"
            )
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic17, "图片转PDF",
        action = { context, navController ->
            navigateToConvertDescScreen(
                navController,
                "Image",
                "PDF",
                "fp_pic_pdf"
            )
        }
    ),
    Feature(R.mipmap.module_scan_ic8, "通用扫描",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    TakePhotoActivity.startRecoStuff(context)
                }
            }
        }
    )
)
/**
 * Translation grid, where every entry is gated on usage position 2. Only the first two entries go
 * on to request gallery permission after the check passes.
 */
val feature2 = listOf(
    Feature(R.mipmap.module_scan_ocr_ic11, "拍照翻译",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    2,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {

                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic12, "文本翻译",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    2,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {

                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic13, "在线翻译",
        action = { context, navController ->
            PublicFunction.checkCanUsedByPosition(
                2,
                true
            )
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic14, "语音翻译",
        action = { context, navController ->
            PublicFunction.checkCanUsedByPosition(
                2,
                true
            )
        }
    )
)
/**
 * Image-processing tools that navigate directly to routes from the image-processing module's
 * Screen. None of them calls the usage check or the permission request. Only the first entry sets
 * needPurchase = true, and the others take Feature's default for it.
 */
val feature3 = listOf(
    Feature(R.mipmap.module_scan_ocr_ic7, "擦除手写", needPurchase = true,
        action = { context, navController ->
            navController.navigate(Screen.HandwrittenErase.route)
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic8, "去除水印",
        action = { context, navController ->
            navController.navigate(Screen.WatermarkRemove.route)
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic9, "PS检测",
        action = { context, navController ->
            navController.navigate(Screen.ManipulationDetection.route)
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic10, "除屏幕纹",
        action={context, navController ->
            navController.navigate(Screen.MoireRemove.route)
        }
    ),
)
/**
 * Conversion grid whose titles are all empty strings, so entries differ only by image resource and
 * by the format pair and key passed on. Each key is paired with the same formats wherever it also
 * appears in feature1 or feature8, for example fp_pic_pdf with Image to PDF.
 */
val feature4 = listOf(
    Feature(R.mipmap.module_file_scan_new_btn_pdfzword, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "PDF", "Word", "fp_pdf_word")
    }),
    Feature(R.mipmap.module_file_scan_new_btn_pdfzexcel, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "PDF", "Excel", "fp_pdf_excel")
    }),
    Feature(R.mipmap.module_file_scan_new_btn_pdfzppt, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "PDF", "PPT", "fp_pdf_ppt")
    }),
    Feature(R.mipmap.module_file_scan_new_btn_pdfztp, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "PDF", "Image", "fp_pdf_pic")
    }),

    Feature(R.mipmap.module_file_scan_new_btn_tpzword, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "Image", "Word", "fp_pic_word")
    }),
    Feature(R.mipmap.module_file_scan_new_btn_tpzpdf, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "Image", "PDF", "fp_pic_pdf")
    }),

    Feature(R.mipmap.module_file_scan_new_btn_wordztp, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "Word", "Image", "fp_word_pic")
    }),

    Feature(R.mipmap.module_file_scan_new_btn_excelzpdf, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "Excel", "PDF", "fp_excel_pdf")
    }),
    Feature(R.mipmap.module_file_scan_new_btn_wordzpdf, "", action = { context, navController ->
        navigateToConvertDescScreen(navController, "Word", "PDF", "fp_word_pdf")
    })

)
/**
 * Document-page scan grid. It mirrors the scan actions of feature1, with every entry gated on
 * usage position 1 and then on gallery permission.
 */
val feature5 = listOf(
    Feature(R.mipmap.module_scan_ocr_ic1, "文档扫描",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    // "Documents" here, against "Home" in feature1, is what the shared camera
                    // route sees as its source. It must be saved before navigate for the same
                    // reason as in feature1.
                    MmkvUtils.save("sourceRoute", "Documents")
                    navController.navigate("module_file_scan/CAMERA/HOME")
                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic2, "图文扫描",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    TakePhotoActivity.startRecoPicText(context)
                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic3, "拍照识物",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                // This entry and the last entry of this list both start TakePhotoActivity through
                // startRecoStuff, so they open the same recognition mode despite different labels
                // and icons.
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    TakePhotoActivity.startRecoStuff(context)
                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic5, "表格扫描",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    TakePhotoActivity.startRecoPicTable(context)
                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic6, "通用扫描",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    1,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {
                    TakePhotoActivity.startRecoStuff(context)
                }
            }
        }
    )
)
/**
 * Uses the same four Screen routes and icons as feature3, but the handwriting-erase entry leaves
 * needPurchase at Feature's default instead of setting it to true.
 */
val feature6 = listOf(
    Feature(R.mipmap.module_scan_ocr_ic7, "擦除手写",
        action = { context, navController ->
            navController.navigate(Screen.HandwrittenErase.route)
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic8, "去除水印",
        action = { context, navController ->
            navController.navigate(Screen.WatermarkRemove.route)
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic9, "PS检测",
        action = { context, navController ->
            navController.navigate(Screen.ManipulationDetection.route)
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic10, "除屏幕纹",
        action = { context, navController ->
            navController.navigate(Screen.MoireRemove.route)
        }),
)
/**
 * Second translation grid, with every entry gated on usage position 2. Unlike feature2, the
 * text-translation entry here only runs the check, while the voice-translation entry also requests
 * gallery permission.
 */
val feature7 = listOf(
    Feature(R.mipmap.module_scan_ocr_ic11, "拍照翻译",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    2,
                    true
                )
            ) {
                // The cast has the same FragmentActivity requirement as in the other gated
                // entries.
                JtXXPermissions.requestGallery(context as FragmentActivity) {

                }
            }
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic12, "文本翻译",
        action = { context, navController ->
            PublicFunction.checkCanUsedByPosition(
                2,
                true
            )
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic13, "在线翻译",
        action = { context, navController ->
            PublicFunction.checkCanUsedByPosition(
                2,
                true
            )
        }
    ),
    Feature(R.mipmap.module_scan_ocr_ic14, "语音翻译",
        action = { context, navController ->
            if (PublicFunction.checkCanUsedByPosition(
                    2,
                    true
                )
            ) {
                JtXXPermissions.requestGallery(context as FragmentActivity) {

                }
            }
        }
    )
)

/**
 * PDF-source conversions with visible labels. Every key matches the one feature4 uses for the same
 * format pair, so both grids reach identical conversion screens.
 */
val feature8 = listOf(
    Feature(R.mipmap.module_tool_wdzh_1,  "PDF转图片"
        ,action = { context, navController ->
            navigateToConvertDescScreen(navController,"PDF","Image","fp_pdf_pic")
        }
    ),
    Feature(R.mipmap.module_tool_wdzh_2,  "PDF转Excel"
        ,action = { context, navController ->
            navigateToConvertDescScreen(navController,"PDF","Excel","fp_pdf_excel")
        }
    ),
    Feature(R.mipmap.module_tool_wdzh_3,  "PDF转Word"
        ,action = { context, navController ->
            navigateToConvertDescScreen(navController,"PDF","Word","fp_pdf_word")
        }
    ),
    Feature(R.mipmap.module_tool_wdzh_4,  "PDF转PPT"
        ,action = { context, navController ->
            navigateToConvertDescScreen(navController,"PDF","PPT","fp_pdf_ppt")
        }
    ),
)

/**
 * A top-level mutable var shared by every caller in the process. A reader sees whatever value was
 * last assigned, and because there is no synchronization, a write on one thread is not guaranteed
 * to be visible to another thread.
 */
var Tian_Api_Key =""
