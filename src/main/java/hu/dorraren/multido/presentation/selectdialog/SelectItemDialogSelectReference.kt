package hu.dorraren.multido.presentation.selectdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import hu.dorraren.multido.domain.objects.DoItem

/** Creates select ref. */
@Composable
private fun SelectItemDialogSelectReference(viewModel: SelectViewModel): (DoItem) -> Unit =
    remember(viewModel) { viewModel::select }
