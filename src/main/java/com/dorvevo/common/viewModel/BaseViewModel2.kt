package com.dorvevo.common.viewModel

import androidx.lifecycle.ViewModel

/**
 * Base of the view models behind BaseViewModelActivity2 and BaseViewModelFragment2.
 */
open class BaseViewModel2 : ViewModel()
