/*
 * Hosts Compose UI inside a Fragment: onCreateView builds a ComposeView and renders whatever the
 * subclass supplies through ComposeContent.
 */
package com.dev.module_ui_composable.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

abstract class AbstractComposeFragment : Fragment() {
   @Composable
   abstract fun ComposeContent()
   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      return ComposeView(requireContext()).apply {
         // Disposes the composition when the view's lifecycle owner is destroyed, so a new
         // composition is made with each onCreateView.
         setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
         setContent {
            ComposeContent()
         }
      }
   }
}
