package com.dorvevo.common.viewModel

import androidx.lifecycle.ViewModel

/**
 * Base of the app's plain view models; subclasses use viewModelScope.
 */
open class BaseViewModel : ViewModel()
