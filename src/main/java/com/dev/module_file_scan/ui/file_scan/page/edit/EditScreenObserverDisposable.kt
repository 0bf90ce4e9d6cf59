/*
 * Returned from a DisposableEffect. When the effect leaves composition or restarts, dispose()
 * removes the observer from the owner's lifecycle, so it stops receiving events.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 销毁时移除[Lifecycle]生命周期监听
 */
class EditScreenObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }

}
