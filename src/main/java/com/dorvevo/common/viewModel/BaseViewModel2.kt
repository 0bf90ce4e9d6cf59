package com.dorvevo.common.viewModel

import androidx.lifecycle.ViewModel

/**
 * Base of the text recognition and capture view models (TrTextRecognizeModel, TrCameraViewModel).
 */
open class BaseViewModel2 : ViewModel()
