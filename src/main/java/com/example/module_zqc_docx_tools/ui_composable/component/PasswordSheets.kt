/*
 * Two bottom sheets handle the PDF password. One sets it: both entries must be non-empty and equal
 * before the value is saved under PDF_ENCRYPT_PWD. The other unlocks by comparing one entry with
 * the saved value. Both share PasswordSheet, which draws one masked field per hint, keeps the
 * typed texts as state and passes them all to the caller's check. PasswordSheet hides the sheet
 * only on dismiss.
 */
package com.example.module_zqc_docx_tools.ui_composable.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.example.module_zqc_docx_tools.utils.ToastUtils
import com.fwlst.lib_base.utils.MmkvUtils
import kotlinx.coroutines.launch

/**
 * PDFSelectActivity reads the same key when encrypting, so the saved password becomes the password
 * of the encrypted PDF.
 */
private const val PDF_ENCRYPT_PWD = "PDF_ENCRYPT_PWD"

/**
 * 设置PDF加密密码: the password typed twice is stored, then onConfirmClick runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetWithPasswordActions(sheetState: SheetState, onConfirmClick: () -> Unit) {
    val context = LocalContext.current
    PasswordSheet(sheetState, "设置PDF加密密码", listOf("请输入密码", "请再次输入密码")) { pwd ->
        when {
            // The empty check runs first, so an empty first entry reports the empty-password toast
            // even when the second entry differs.
            pwd[0].isEmpty() -> ToastUtils.showShortToast(context, "密码不能为空")
            pwd[0] != pwd[1] -> ToastUtils.showShortToast(context, "两次输入的密码不一致")
            else -> {
                MmkvUtils.save(PDF_ENCRYPT_PWD, pwd[0])
                onConfirmClick()
            }
        }
    }
}

/**
 * 输入PDF加密密码: onConfirmClick runs only for the stored password.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetWithActions(sheetState: SheetState, onConfirmClick: () -> Unit) {
    val context = LocalContext.current
    // A wrong entry only shows a toast, and the sheet stays open for another try.
    PasswordSheet(sheetState, "输入PDF加密密码", listOf("请输入密码")) { pwd ->
        if (pwd[0] == MmkvUtils.get(PDF_ENCRYPT_PWD, "")) onConfirmClick()
        else ToastUtils.showShortToast(context, "密码错误")
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PasswordSheet(sheetState: SheetState, title: String, hints: List<String>, onConfirm: (List<String>) -> Unit) {
    // The sheet is opened by sheetState.expand() alone, so it is drawn while the state is shown
    // or heading there.
    if (!sheetState.isVisible && sheetState.targetValue == SheetValue.Hidden) return
    val scope = rememberCoroutineScope()
    // One empty string per hint, so values[index] matches each field. The early return drops this
    // state from composition whenever the sheet is hidden, so each opening starts with empty
    // fields.
    var values by remember { mutableStateOf(hints.map { "" }) }
    // A swipe or an outside tap animates the sheet to hidden. Once it is hidden, the check above
    // stops drawing it.
    ModalBottomSheet(onDismissRequest = { scope.launch { sheetState.hide() } }, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            Text(title)
            hints.forEachIndexed { index, hint ->
                OutlinedTextField(
                    value = values[index],
                    onValueChange = { text -> values = values.toMutableList().also { it[index] = text } },
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    label = { Text(hint) },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                )
            }
            Button(onClick = { onConfirm(values) }, modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
                Text("确定")
            }
        }
    }
}
