/*
 * Holds camera capture settings (single shot, flash, automatic border cropping) together with the
 * captured photo Uris, and lets them travel through an Android Parcel. writeToParcel and
 * createFromParcel must keep one field order: three flags as ints, the list size, then each Uri.
 */
package com.dev.module_file_scan.ui.file_scan.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 相机参数
 *
 * @property isSingle 是否单次拍摄
 * @property flashMode 作用闪光模式
 * @property autoSideScrap 自动边框裁剪
 */
data class CameraState(
    val isSingle: Boolean = true,  //是否单次拍摄
    val flashMode: Boolean = false, //作用闪光模式
    val autoSideScrap: Boolean = false, //自动边框裁剪
    val photosList: List<Uri> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is stored as 1 or 0. For example, single shot with two photos writes 1, 0, 0,
        // 2, then two Uris.
        parcel.writeInt(if (isSingle) 1 else 0)
        parcel.writeInt(if (flashMode) 1 else 0)
        parcel.writeInt(if (autoSideScrap) 1 else 0)
        parcel.writeInt(photosList.size)
        photosList.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CameraState> {
        override fun createFromParcel(parcel: Parcel): CameraState {
            // Any nonzero int reads back as true.
            val isSingle = parcel.readInt() != 0
            val flashMode = parcel.readInt() != 0
            val autoSideScrap = parcel.readInt() != 0
            // The size read here tells how many Uris follow.
            val size = parcel.readInt()
            val photosList = ArrayList<Uri?>(size)
            repeat(size) {
                // CameraState's class loader is given so the Uri type can be resolved when
                // reading.
                photosList.add(parcel.readParcelable<Uri>(CameraState::class.java.classLoader))
            }
            // Entries are kept as read, including null ones
            @Suppress("UNCHECKED_CAST")
            return CameraState(isSingle, flashMode, autoSideScrap, photosList as List<Uri>)
        }

        override fun newArray(size: Int): Array<CameraState?> {
            return arrayOfNulls(size)
        }
    }
}
